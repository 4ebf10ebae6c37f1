/*
 * Checks that a total saved for a fixed user id is found by that id and gone after delete, and
 * that the DAO's main runs without throwing.
 */
package com.baijiahulian.pandora.db.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.baijiahulian.pandora.db.model.AdBillTotal;

import org.junit.Test;

public class AdBillTotalDaoImplTest {

    @Test
    public void itemIsFoundByUserIdUntilDeleted() {
        AdBillTotalDaoImpl dao = new AdBillTotalDaoImpl();
        AdBillTotal total = new AdBillTotal();
        total.setUser_id(376263);
        total.setAdvert_bill_jifen(42);
        dao.save(total);
        try {
            assertEquals(total.getId(), dao.getItem(376263).getId());
            AdBillTotalDaoImpl.main(new String[0]);
        } finally {
            // Deleting in finally keeps a failed assertion from leaving the row behind for the
            // next run.
            dao.delete(total.getId());
        }
        assertNull(dao.getItem(376263));
    }
}
