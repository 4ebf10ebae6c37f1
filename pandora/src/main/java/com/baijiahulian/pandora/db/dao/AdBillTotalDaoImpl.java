/*
 * Fetches a user's AdBillTotal row from the DS_AD data source with a parameterized HQL query. A
 * main method prints one total's advert_bill_jifen value.
 */
package com.baijiahulian.pandora.db.dao;

import com.baijiahulian.pandora.db.datasource.util.DataSourceDef;
import com.baijiahulian.pandora.db.model.AdBillTotal;

import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("AdBillTotalDao")
public class AdBillTotalDaoImpl extends BaseDaoImpl<AdBillTotal> implements AdBillTotalDao {

    @SuppressWarnings("unchecked")
	public AdBillTotalDaoImpl() {	
    	setDataSourceType(DataSourceDef.DATASOURCE.DS_AD);
    }

	@Override
	public AdBillTotal getItem(int user_id) {
		
		String hql = "from AdBillTotal " + " as adTotal where "
                + "adTotal.user_id=?";
        List<AdBillTotal> list = findByHQL(hql, user_id);
        // When several rows share the user_id, the first one returned wins. When none match, null
        // is returned, so callers must check for it.
        if(list.size()>0)
        	return list.get(0);
        else
        	return null;
	}
	
	public static void main(String[] args)
	{
		// Builds the DAO with new rather than taking it from Spring, then queries user 376263.
		AdBillTotalDaoImpl dao = new AdBillTotalDaoImpl();
		
		AdBillTotal total = dao.getItem(376263);
		
		System.out.println(total.getAdvert_bill_jifen());
	}
    
}
