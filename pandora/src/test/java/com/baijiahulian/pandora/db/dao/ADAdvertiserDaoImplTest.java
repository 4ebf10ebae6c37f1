/*
 * Checks the advertiser DAO's test method, which is expected to rename row 1 to test. Before that,
 * the test makes sure the row exists and sets its name to something else.
 */
package com.baijiahulian.pandora.db.dao;

import static org.junit.Assert.assertEquals;

import com.baijiahulian.pandora.db.model.ADAdvertiser;

import org.junit.Test;

public class ADAdvertiserDaoImplTest {

    @Test
    public void testRenamesAdvertiserOne() {
        ADAdvertiserDaoImpl dao = new ADAdvertiserDaoImpl();
        // insert ignore leaves an existing row 1 as it is, so reruns do not fail.
        dao.excute("insert ignore into ADAdvertiser (id, name) values (1, 'advertiser')");
        assertEquals(1, dao.getCount("select count(*) from ADAdvertiser where id=1"));
        ADAdvertiser advertiser = dao.findById(1);
        advertiser.setName("before");
        dao.update(advertiser);
        assertEquals("before", dao.findById(1).getName());

        dao.test();

        assertEquals("test", dao.findById(1).getName());
    }
}
