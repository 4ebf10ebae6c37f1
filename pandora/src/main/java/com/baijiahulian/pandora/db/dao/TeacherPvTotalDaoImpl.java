/*
 * Looks up a user's TeacherPvTotal on the DS_CDB_EXT data source with a parameterized HQL query
 * and returns its view_times. A main method prints the count for one user.
 */
package com.baijiahulian.pandora.db.dao;

import com.baijiahulian.pandora.db.datasource.util.DataSourceDef;
import com.baijiahulian.pandora.db.model.TeacherPvTotal;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("TeacherPvTotalDao")
public class TeacherPvTotalDaoImpl extends BaseDaoImpl<TeacherPvTotal> implements TeacherPvTotalDao {

    @SuppressWarnings("unchecked")
	public TeacherPvTotalDaoImpl() {	
    	setDataSourceType(DataSourceDef.DATASOURCE.DS_CDB_EXT);//选择数据源
    }

	@Override
	public int getViewTimes(int user_id) {
		
		String hql = "from TeacherPvTotal " + " as pvTotal where "
                + "pvTotal.user_id=?";
        List<TeacherPvTotal> list = findByHQL(hql, user_id);
        // Returns -1 when the user has no row. When several rows match, the first row's view_times
        // is returned.
        if(list.size()>0)
        	return list.get(0).getView_times();
        else
        	return -1;
	}
	
	
	public static void main(String[] args)
	{
		TeacherPvTotalDaoImpl dao = new TeacherPvTotalDaoImpl();
		
		// Builds the DAO with new rather than taking it from Spring, then reads user 376263's
		// count.
		int viewTimes = dao.getViewTimes(376263);
		
		System.out.println(viewTimes);
	}
    
}
