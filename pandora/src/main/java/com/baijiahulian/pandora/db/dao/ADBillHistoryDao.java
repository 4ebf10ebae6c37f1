/*
 * Declares bill-history queries for one user and role: a fetch over a Date range, a paged fetch
 * over a string range, and a count over a string time range.
 */
package com.baijiahulian.pandora.db.dao;

import com.baijiahulian.pandora.db.model.ADBillHistory;

import java.util.Date;
import java.util.List;

public interface ADBillHistoryDao extends BaseDao<ADBillHistory>{
	List<ADBillHistory> getBillBatch(int user_id, int user_role, Date start_time, Date end_time);
	List<ADBillHistory> getBillBatch(int user_id, int user_role, String start_time, String end_time, int offset, int limit);
	int getTotalCount(int user_id, int user_role, String start_time, String end_time);
}
