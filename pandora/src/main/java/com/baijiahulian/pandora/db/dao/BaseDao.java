/*
 * Generic data-access contract over entity type T. It covers save, update, delete and find by id,
 * HQL queries with positional arguments (optionally paged), and raw statements that return an int.
 */
package com.baijiahulian.pandora.db.dao;

import java.io.Serializable;
import java.util.List;

public interface BaseDao<T> {
    public abstract void save(T e);
    public abstract void update(T e);
    public abstract void delete(Serializable id);
    public abstract T findById(Serializable id);

    /**
     * HQL， 嵌套注意使用括号，知道这个原理的看得出
     **/
    public abstract List<T> findByHQL(String queryStr, Object... objects);
    /**
     * Implementations in this package pass an offset as start and a page size as end.
     */
    public abstract List<T> findByHQLForPaging(String queryStr, int start, int end, Object... objects);

    /**
     * SQL 增删改
     **/
    public abstract int excute(String updateSql);
    
    public abstract int getCount(String updateSql);
}
