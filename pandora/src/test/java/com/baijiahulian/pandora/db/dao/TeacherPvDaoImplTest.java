/*
 * Checks that the page-view DAO returns a user's days inside a date range, both ends included, in
 * pages ordered oldest first, even though the rows are saved newest first.
 */
package com.baijiahulian.pandora.db.dao;

import static org.junit.Assert.assertEquals;

import com.baijiahulian.pandora.db.model.TeacherPv;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Random;

import org.junit.Test;

public class TeacherPvDaoImplTest {

    @Test
    public void daysComeOldestFirstInPages() throws Exception {
        TeacherPvDaoImpl dao = new TeacherPvDaoImpl();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        int userId = new Random().nextInt(1000000000);
        // 2015-09-30 to 2015-10-08, saved newest first
        TeacherPv[] days = new TeacherPv[9];
        for (int i = days.length - 1; i >= 0; i--) {
            days[i] = new TeacherPv();
            days[i].setUser_id(userId);
            // Index i lies i days after the first date, so days[0] is the day before the range and
            // days[8] the day after it.
            days[i].setDate(new Date(format.parse("2015-09-30").getTime() + i * 86400000L));
            dao.save(days[i]);
        }
        try {
            // Indexes 1 to 7 fall inside the range, giving seven rows.
            assertEquals(7, dao.getBillBatch(userId, "2015-10-01", "2015-10-07", 0, 100).size());
            // Start 2 with size 2 skips the first two days of the range and returns the third and
            // fourth.
            List<TeacherPv> page = dao.getBillBatch(userId, "2015-10-01", "2015-10-07", 2, 2);
            assertEquals("2015-10-03", format.format(page.get(0).getDate()));
            assertEquals("2015-10-04", format.format(page.get(1).getDate()));
            TeacherPvDaoImpl.main(new String[0]);
        } finally {
            for (TeacherPv day : days) {
                dao.delete(day.getId());
            }
        }
    }
}
