/*
 * Checks that a stored view count of 0 comes back as 0 and that -1 comes back once the row is
 * deleted, so the two cases can be told apart.
 */
package com.baijiahulian.pandora.db.dao;

import static org.junit.Assert.assertEquals;

import com.baijiahulian.pandora.db.model.TeacherPvTotal;

import java.util.Random;

import org.junit.Test;

public class TeacherPvTotalDaoImplTest {

    @Test
    public void viewTimesOrMinusOneWhenThereIsNone() {
        TeacherPvTotalDaoImpl dao = new TeacherPvTotalDaoImpl();
        TeacherPvTotal total = new TeacherPvTotal();
        total.setUser_id(new Random().nextInt(1000000000));
        total.setView_times(0);
        dao.save(total);
        try {
            assertEquals(0, dao.getViewTimes(total.getUser_id()));
            TeacherPvTotalDaoImpl.main(new String[0]);
        } finally {
            dao.delete(total.getId());
        }
        // Runs after the finally block has deleted the row.
        assertEquals(-1, dao.getViewTimes(total.getUser_id()));
    }
}
