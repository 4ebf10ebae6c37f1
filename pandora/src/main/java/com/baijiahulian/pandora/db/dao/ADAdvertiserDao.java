/*
 * Declares the advertiser repository: the shared BaseDao operations plus a no-argument test
 * method.
 */
package com.baijiahulian.pandora.db.dao;

import com.baijiahulian.pandora.db.model.ADAdvertiser;

public interface ADAdvertiserDao extends BaseDao<ADAdvertiser>{
    void test();
}
