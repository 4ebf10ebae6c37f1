/*
 * Declares the campaign repository: BaseDao operations plus a budget lookup by campaign id.
 */
package com.baijiahulian.pandora.db.dao;

import com.baijiahulian.pandora.db.model.ADCampaign;

public interface ADCampaignDao extends BaseDao<ADCampaign>{
	
	public int getbudgetById(int id);
}
