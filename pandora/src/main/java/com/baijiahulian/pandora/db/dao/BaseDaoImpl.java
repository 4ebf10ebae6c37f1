/*
 * Generic DAO over Hibernate. A subclass names the entity type and the constructor reads it back.
 * Every public operation hands a lambda to inTransaction, which opens a session from the factory
 * of the currently set data source, commits on success and rolls back on a runtime exception.
 * Factories sit in a static map shared by all DAOs and are built once per data source under a
 * lock. setDataSourceType must be called before the first operation, because the factory lookup
 * uses it.
 */
package com.baijiahulian.pandora.db.dao;

import com.baijiahulian.pandora.db.datasource.util.DataSourceDef.DATASOURCE;
import com.baijiahulian.pandora.db.model.ADAdvertiser;
import com.baijiahulian.pandora.db.model.ADBillHistory;
import com.baijiahulian.pandora.db.model.ADCampaign;
import com.baijiahulian.pandora.db.model.AdBillTotal;
import com.baijiahulian.pandora.db.model.JFUser;
import com.baijiahulian.pandora.db.model.TeacherPv;
import com.baijiahulian.pandora.db.model.TeacherPvTotal;

import java.io.InputStream;
import java.io.Serializable;
import java.lang.reflect.ParameterizedType;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.Function;

import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.Transaction;
import org.hibernate.boot.MetadataSources;
import org.hibernate.boot.registry.StandardServiceRegistryBuilder;
import org.hibernate.cfg.AvailableSettings;
import org.hibernate.query.Query;
import org.mariadb.jdbc.MariaDbDataSource;

/**
 * Hibernate implementation of BaseDao. Each data source has one SessionFactory, made on first use
 * from datasource.properties; every call runs in a session and transaction of its own.
 */
public class BaseDaoImpl<T> implements BaseDao<T> {
    /**
     * Every factory maps only these classes, so an entity used by a DAO has to be listed here
     * before it can be queried.
     */
    private static final Class<?>[] ENTITIES = {ADAdvertiser.class, ADBillHistory.class, ADCampaign.class,
            AdBillTotal.class, JFUser.class, TeacherPv.class, TeacherPvTotal.class};
    /**
     * An EnumMap is not thread-safe; it is read and written only inside the synchronized
     * getSessionFactory.
     */
    private static final Map<DATASOURCE, SessionFactory> sessionFactories =
            new EnumMap<DATASOURCE, SessionFactory>(DATASOURCE.class);

    private final Class<T> entityClass;
    private DATASOURCE dataSourceType;

    @SuppressWarnings("unchecked")
    public BaseDaoImpl() {
        // Works only for a subclass that names the type, as in extends BaseDaoImpl<ADCampaign>; a
        // plain new BaseDaoImpl<ADCampaign>() has Object as its superclass and fails the cast.
        entityClass = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
    }

    /**
     * Picks the database that this DAO's next calls use.
     */
    public void setDataSourceType(DATASOURCE dataSourceType) {
        this.dataSourceType = dataSourceType;
    }

    private static synchronized SessionFactory getSessionFactory(DATASOURCE type) {
        SessionFactory sessionFactory = sessionFactories.get(type);
        if (sessionFactory == null) {
            try {
                Properties settings = new Properties();
                InputStream in = BaseDaoImpl.class.getResourceAsStream("/datasource.properties");
                // Keys are the enum name plus .url, .user or .password, such as DS_AD.url, plus
                // one shared hibernate.dialect. A missing resource makes load throw, and that
                // exception is wrapped below.
                settings.load(in);
                in.close();
                // Hibernate's own pool keeps a thread that outlives main, the driver's DataSource none.
                MariaDbDataSource dataSource = new MariaDbDataSource(settings.getProperty(type + ".url"));
                dataSource.setUser(settings.getProperty(type + ".user"));
                dataSource.setPassword(settings.getProperty(type + ".password"));
                MetadataSources sources = new MetadataSources(new StandardServiceRegistryBuilder()
                        .applySetting(AvailableSettings.DIALECT, settings.getProperty("hibernate.dialect"))
                        .applySetting(AvailableSettings.DATASOURCE, dataSource)
                        .build());
                for (Class<?> entity : ENTITIES) {
                    sources.addAnnotatedClass(entity);
                }
                sessionFactory = sources.buildMetadata().buildSessionFactory();
            } catch (Exception e) {
                throw new IllegalStateException("cannot set up data source " + type, e);
            }
            // The factory is cached only after a successful build, so a failed setup is tried
            // again on the next call.
            sessionFactories.put(type, sessionFactory);
        }
        return sessionFactory;
    }

    private <R> R inTransaction(Function<Session, R> work) {
        // Each call gets a new session, so the entities it returns are detached once the session
        // closes, and later changes to them reach the database only through update.
        Session session = getSessionFactory(dataSourceType).openSession();
        Transaction transaction = session.beginTransaction();
        try {
            R result = work.apply(session);
            transaction.commit();
            return result;
        } catch (RuntimeException e) {
            // After the rollback the exception is rethrown, and finally closes the session on both
            // paths.
            transaction.rollback();
            throw e;
        } finally {
            session.close();
        }
    }

    // binds each ? by its argument's own type, not by the type of the property it is compared with
    private static <Q extends Query<?>> Q bind(Session session, Q query, Object... objects) {
        for (int i = 0; i < objects.length; i++) {
            // The class name of each argument picks the Hibernate type, so an int argument boxes
            // to Integer and binds as an integer. A null argument throws NullPointerException
            // here.
            query.setParameter(i, objects[i], session.getTypeHelper().heuristicType(objects[i].getClass().getName()));
        }
        return query;
    }

    @Override
    public void save(final T e) {
        // With identity generation the insert runs at once and the generated id is written into e,
        // which callers then read with getId.
        inTransaction(session -> session.save(e));
    }

    @Override
    public void update(final T e) {
        inTransaction(session -> {
            session.update(e);
            return null;
        });
    }

    @Override
    public void delete(final Serializable id) {
        inTransaction(session -> {
            // The row is loaded first because Session.delete takes an entity, not an id.
            session.delete(session.get(entityClass, id));
            return null;
        });
    }

    @Override
    public T findById(final Serializable id) {
        // Returns null when no row has that id.
        return inTransaction(session -> session.get(entityClass, id));
    }

    @Override
    public List<T> findByHQL(final String queryStr, final Object... objects) {
        return inTransaction(session -> bind(session, session.createQuery(queryStr, entityClass), objects).list());
    }

    /**
     * start is the first row, end the number of rows.
     */
    @Override
    public List<T> findByHQLForPaging(final String queryStr, final int start, final int end, final Object... objects) {
        // With start 2 and end 2 it skips two rows and returns the third and fourth.
        return inTransaction(session -> bind(session, session.createQuery(queryStr, entityClass), objects)
                .setFirstResult(start).setMaxResults(end).list());
    }

    @Override
    public int excute(final String updateSql) {
        return inTransaction(session -> session.createNativeQuery(updateSql).executeUpdate());
    }

    @Override
    public int getCount(final String updateSql) {
        // Expects SQL that gives one numeric value, like select count(*); casting to Number
        // accepts whichever integer type the driver returns.
        return inTransaction(session -> ((Number) session.createNativeQuery(updateSql).uniqueResult()).intValue());
    }
}
