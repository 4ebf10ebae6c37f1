/*
 * Checks the bill-history range queries on six rows saved before each test and deleted after it:
 * one row per day at 10:00 for three days, in each of two roles. The random user id keeps other
 * users' rows out of the results.
 */
package com.baijiahulian.pandora.db.dao;

import static org.junit.Assert.assertEquals;

import com.baijiahulian.pandora.db.model.ADBillHistory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

public class ADBillHistoryDaoImplTest {
    private final ADBillHistoryDaoImpl dao = new ADBillHistoryDaoImpl();
    private final SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private final int userId = new Random().nextInt(1000000000);
    private final List<Integer> saved = new ArrayList<Integer>();

    @Before
    public void saveBills() throws Exception {
        for (String time : new String[]{"2015-10-01 10:00:00", "2015-10-02 10:00:00", "2015-10-03 10:00:00"}) {
            for (int role : new int[]{2, 6}) {
                ADBillHistory bill = new ADBillHistory();
                bill.setUser_id(userId);
                bill.setUser_role(role);
                bill.setCreate_time(format.parse(time));
                dao.save(bill);
                // The id is read after save has filled it in, so the cleanup can delete each row.
                saved.add(bill.getId());
            }
        }
    }

    @After
    public void deleteBills() {
        for (int id : saved) {
            dao.delete(id);
        }
    }

    @Test
    public void byDatesIncludesBothBounds() throws Exception {
        List<ADBillHistory> bills = dao.getBillBatch(userId, 2,
                format.parse("2015-10-01 10:00:00"), format.parse("2015-10-02 10:00:00"));
        // For role 2, the range from 10:00 on the first day to 10:00 on the second matches both
        // rows, so both bounds are included.
        assertEquals(2, bills.size());
    }

    @Test
    public void pagedByStringsComesNewestFirst() {
        List<ADBillHistory> bills = dao.getBillBatch(userId, 2, "2015-10-01 00:00:00", "2015-10-04 00:00:00", 1, 5);
        // Start 1 with size 5 over all three days skips the newest role-2 row, leaving the second
        // day and then the first.
        assertEquals(2, bills.size());
        assertEquals("2015-10-02 10:00:00", format.format(bills.get(0).getCreate_time()));
        assertEquals("2015-10-01 10:00:00", format.format(bills.get(1).getCreate_time()));
    }

    /**
     * Between 10:00 on the first day and 10:00 on the third, both excluded, only the second day
     * remains, and its two rows (one per role) give 2.
     */
    @Test
    public void totalCountExcludesBothBounds() {
        // its SQL counts the user's rows of every role
        assertEquals(2, dao.getTotalCount(userId, 2, "2015-10-01 10:00:00", "2015-10-03 10:00:00"));
    }
}
