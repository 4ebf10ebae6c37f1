/*
 * Spring repository for ADAdvertiser entities that selects the DS_AD data source when constructed.
 * It adds a test method that runs one fixed update statement through the inherited excute.
 */
package com.baijiahulian.pandora.db.dao;

import com.baijiahulian.pandora.db.datasource.util.DataSourceDef;
import com.baijiahulian.pandora.db.model.ADAdvertiser;

import org.springframework.stereotype.Repository;

@Repository("ADAdvertiserDao")
public class ADAdvertiserDaoImpl extends BaseDaoImpl<ADAdvertiser> implements ADAdvertiserDao {

    @SuppressWarnings("unchecked")
	public ADAdvertiserDaoImpl() {	
    	setDataSourceType(DataSourceDef.DATASOURCE.DS_AD);
    }
    
    public void test()
    {
    	// Selects DS_AD again just before running the statement, instead of relying only on the
    	// constructor's choice.
    	setDataSourceType(DataSourceDef.DATASOURCE.DS_AD);
    	// Builds a fixed statement that sets advertiser 1's name to test. The int that excute
    	// returns is discarded.
    	String sql = String.format("update ADAdvertiser advertiser set advertiser.name='%s' where advertiser.id=%d",
    			"test",1);
    	excute(sql);
    }
}
