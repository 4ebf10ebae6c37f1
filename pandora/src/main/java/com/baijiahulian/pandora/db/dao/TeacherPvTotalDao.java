/*
 * Declares the page-view total repository: BaseDao operations plus a view-count lookup by user.
 */
package com.baijiahulian.pandora.db.dao;

import com.baijiahulian.pandora.db.model.TeacherPvTotal;

public interface TeacherPvTotalDao extends BaseDao<TeacherPvTotal>{
	
	int getViewTimes(int user_id);
}
