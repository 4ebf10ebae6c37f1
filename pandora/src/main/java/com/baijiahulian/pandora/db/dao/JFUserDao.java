/*
 * Declares the JFUser repository: integral reads by user, or by user and role, an absolute set, a
 * relative deduction, and a test query.
 */
package com.baijiahulian.pandora.db.dao;

import com.baijiahulian.pandora.db.model.JFUser;

public interface JFUserDao extends BaseDao<JFUser>{
	
	int getIntegralByUserId(int user_id);
	int getIntegralByUserId(int user_id, int user_role);
	int deductIntegral(int user_id, int fee);
	int setIntegralByUserId(int user_id, int user_role, int fee);
	void test();
}
