/*
 * Spring repository for ADCampaign entities on the DS_AD data source. It adds one lookup that
 * loads a campaign by primary key and returns its budget.
 */
package com.baijiahulian.pandora.db.dao;

import com.baijiahulian.pandora.db.datasource.util.DataSourceDef;
import com.baijiahulian.pandora.db.model.ADCampaign;

import org.springframework.stereotype.Repository;

@Repository("ADCampaignDao")
public class ADCampaignDaoImpl extends BaseDaoImpl<ADCampaign> implements ADCampaignDao {

    @SuppressWarnings("unchecked")
	public ADCampaignDaoImpl() {	
    	setDataSourceType(DataSourceDef.DATASOURCE.DS_AD);
    }
    
    public int getbudgetById(int id) {
    	setDataSourceType(DataSourceDef.DATASOURCE.DS_AD);
        // The int id is autoboxed to Integer to fit findById's Serializable parameter.
        ADCampaign e = findById(id);
        return e.getBudget();
    }
}
