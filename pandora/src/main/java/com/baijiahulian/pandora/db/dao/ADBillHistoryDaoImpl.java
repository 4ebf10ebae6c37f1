/*
 * Reads ADBillHistory rows from the DS_AD data source for one user over a create_time window. The
 * two getBillBatch overloads build parameterized HQL and pass the bounds to findByHQL or
 * findByHQLForPaging. getTotalCount instead formats a count statement with single-quoted time
 * literals, escaped by escapeLiteral, and hands it to getCount.
 */
package com.baijiahulian.pandora.db.dao;

import com.baijiahulian.pandora.db.datasource.util.DataSourceDef;
import com.baijiahulian.pandora.db.model.ADBillHistory;

import java.util.Date;
import java.util.List;

import org.springframework.stereotype.Repository;

@Repository("ADBillHistoryDao")
public class ADBillHistoryDaoImpl extends BaseDaoImpl<ADBillHistory> implements ADBillHistoryDao {

    @SuppressWarnings("unchecked")
	public ADBillHistoryDaoImpl() {	
    	setDataSourceType(DataSourceDef.DATASOURCE.DS_AD);
    }

	@Override
	public List<ADBillHistory> getBillBatch(int user_id, int user_role, Date start_time, Date end_time) {
		
		String hql = "from ADBillHistory " + " as adBill where "
                + "adBill.user_id=? and "
                + "adBill.user_role=? and "
                + "adBill.create_time<=? and "
                + "adBill.create_time>=?";
        // Arguments bind in placeholder order: user_id, user_role, then end_time for the upper
        // bound and start_time for the lower. Both ends are inclusive, so a row created exactly at
        // start_time is returned.
        return findByHQL(hql, user_id,user_role,end_time,start_time);
	}
	
	
	public List<ADBillHistory> getBillBatch(int user_id, int user_role, String start_time, String end_time, int offset, int limit)
	{
		
		String hql = "from ADBillHistory " + " as adBill where "
                + "adBill.user_id=? and "
                + "adBill.user_role=? and "
                + "adBill.create_time<=? and "
                + "adBill.create_time>=?" + "order by adBill.create_time desc";
        // Applies the same filter as the Date overload but with string bounds and newest rows
        // first. offset and limit go to findByHQLForPaging as its start and end arguments.
        return findByHQLForPaging(hql,offset, limit, user_id,user_role,end_time,start_time);
	}

	public int getTotalCount(int user_id, int user_role, String start_time, String end_time) {
		
		String timeStart = escapeLiteral(start_time);
		String timeEnd = escapeLiteral(end_time);
		// Counts rows whose create_time lies strictly between the two escaped bounds, filtered by
		// user_id. The format string supplies the single quotes around each time.
		String sql = String.format("select count(*) from ADBillHistory where user_id=%d and create_time<'%s' and create_time>'%s'",
				user_id,timeEnd,timeStart);
		return getCount(sql);
	}

	// doubles single quotes so the value stays inside its quoted literal
	private static String escapeLiteral(String value) {
		// Null passes through unchanged; for example it's becomes it''s.
		return value == null ? null : value.replace("'", "''");
	}
    
}
