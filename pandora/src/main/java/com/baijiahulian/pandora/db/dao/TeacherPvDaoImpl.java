/*
 * Pages through a user's TeacherPv rows on the DS_CDB_EXT data source, ordered by date. The string
 * date bounds are inclusive and bound as HQL parameters.
 */
package com.baijiahulian.pandora.db.dao;

import com.baijiahulian.pandora.db.datasource.util.DataSourceDef;
import com.baijiahulian.pandora.db.model.TeacherPv;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("TeacherPvDao")
public class TeacherPvDaoImpl extends BaseDaoImpl<TeacherPv> implements TeacherPvDao {

    @SuppressWarnings("unchecked")
	public TeacherPvDaoImpl() {	
    	setDataSourceType(DataSourceDef.DATASOURCE.DS_CDB_EXT);
    }

	@Override
	public List<TeacherPv> getBillBatch(int user_id, String start_time, String end_time, int offset, int limit) {
		
        String hql = "from TeacherPv " + " as teacherPv where "
                + "teacherPv.user_id=? and "
                + "teacherPv.date<=? and "
                + "teacherPv.date>=?" + "order by teacherPv.date";
        // Binds user_id, then end_time, then start_time to match the upper-then-lower placeholder
        // order. offset and limit go to findByHQLForPaging.
        return findByHQLForPaging(hql,offset, limit, user_id,end_time,start_time);
	}
	
	
	public static void main(String[] args)
	{
		TeacherPvDaoImpl dao = new TeacherPvDaoImpl();
		
		
		
		// Requests offset 0 and limit 2 for user 1245053 over a fixed date range, and ignores the
		// returned list.
		dao.getBillBatch(1245053, "2015-10-01", "2015-10-07", 0, 2);
	}
    
}
