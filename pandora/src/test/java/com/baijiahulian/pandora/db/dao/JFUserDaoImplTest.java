/*
 * Checks reading, setting and deducting a user's integral on a freshly saved row, and that Spring
 * can find the DAO by its bean name.
 */
package com.baijiahulian.pandora.db.dao;

import static org.junit.Assert.assertEquals;

import com.baijiahulian.pandora.db.datasource.util.DataSourceDef;
import com.baijiahulian.pandora.db.model.JFUser;

import java.util.Random;

import org.junit.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class JFUserDaoImplTest {

    @Test
    public void integralIsReadSetAndDeducted() {
        JFUserDao dao = new JFUserDaoImpl();
        JFUser user = new JFUser();
        user.setUser_id(new Random().nextInt(1000000000));
        user.setUser_role(2);
        user.setIntegral(100);
        dao.save(user);
        try {
            assertEquals(100, dao.getIntegralByUserId(user.getUser_id(), 2));
            // The same user in role 6 has no row, so the lookup gives ERRO_INTEGRAL.
            assertEquals(DataSourceDef.ERRO_INTEGRAL, dao.getIntegralByUserId(user.getUser_id(), 6));

            assertEquals(0, dao.setIntegralByUserId(user.getUser_id(), 2, 50));
            assertEquals(0, dao.deductIntegral(user.getUser_id(), 20));

            // The one-argument lookup takes the row's own id, not the user id: 50 set minus 20
            // deducted leaves 30.
            assertEquals(30, dao.getIntegralByUserId(user.getId()));
            dao.test();
        } finally {
            dao.delete(user.getId());
        }
    }

    @Test
    public void springPicksTheDaoUpByItsRepositoryName() {
        AnnotationConfigApplicationContext context =
                new AnnotationConfigApplicationContext("com.baijiahulian.pandora.db.dao");
        JFUserDao dao = context.getBean("JFUserDao", JFUserDao.class);
        // The DAO is used after the context is closed, and the lookup of user -1, which has no
        // row, still gives an answer.
        context.close();
        assertEquals(DataSourceDef.ERRO_INTEGRAL, dao.getIntegralByUserId(-1, 2));
    }
}
