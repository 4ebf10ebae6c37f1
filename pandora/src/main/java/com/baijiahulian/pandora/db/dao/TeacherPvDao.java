/*
 * Declares a paged lookup of TeacherPv rows for one user between two date strings.
 */
package com.baijiahulian.pandora.db.dao;

import com.baijiahulian.pandora.db.model.TeacherPv;

import java.util.List;

public interface TeacherPvDao extends BaseDao<TeacherPv>{
	List<TeacherPv> getBillBatch(int user_id, String start_time, String end_time, int offset, int limit);
}
