/*
 * Declares the bill-total repository: BaseDao operations plus a single-row lookup by user id.
 */
package com.baijiahulian.pandora.db.dao;

import com.baijiahulian.pandora.db.model.AdBillTotal;

public interface AdBillTotalDao extends BaseDao<AdBillTotal>{
	
	AdBillTotal getItem(int user_id);
}
