/*
 * Runs key/value, hash and list operations on one Redis database through pooled Jedis connections,
 * with each public method a self-contained round trip. State shared across calls is the pool, the
 * password and database index fixed at construction, and a static lock common to every instance in
 * the JVM. Because auth and select run on every borrow, the database in effect never depends on
 * what a connection did before. No call depends on another, and batchGet alone skips printing its
 * error.
 */
package com.baijiahulian.pandora.util.pandora_util;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import redis.clients.jedis.Jedis;
import redis.clients.jedis.JedisPool;
import redis.clients.jedis.JedisPoolConfig;

/**
 * Wraps a Jedis pool. Each call borrows a connection, authenticates, selects redisDB, and returns
 * the connection in finally; a connection whose call failed may still owe a reply, so it is dropped
 * instead. Errors are printed and swallowed. Readers then return null (expire returns 0), and
 * writers return silently.
 */
public class RedisClient
{
    /**
     * Used only to encode the key of the byte-array get and set; the String-based calls leave
     * encoding to Jedis.
     */
    private static final Charset UTF8 = Charset.forName("utf8");
    /**
     * Static, so one monitor serializes the guarded hash updates of all RedisClient instances in
     * this JVM; it does not coordinate with other processes writing the same hash.
     */
    private static Object lock = new Object();
    private int redisDB = 1;
    private String redisPasswd = "";
    private JedisPool jedisPool;
    public RedisClient(String redisIP, int redisPort,int redisDB,String redisPasswd)
    {
        this.redisDB = redisDB;
        this.redisPasswd = redisPasswd;
        JedisPoolConfig config = new JedisPoolConfig();
        // Up to 1000 idle connections are kept, and a borrow on an exhausted pool waits up to 6000
        // ms before throwing into the methods' catch blocks.
        config.setMaxIdle(1000);
        config.setMaxWait(6000);
        this.jedisPool = new JedisPool(config, redisIP, redisPort);
    }

    // A connection whose call failed may still owe a reply, so it is dropped instead of pooled.
    // Returns null, which leaves release in the caller's finally nothing to return.
    private Jedis dropBroken(Jedis jedis) {
        if (jedis != null) {
            jedisPool.returnBrokenResource(jedis);
        }
        return null;
    }

    // A failed borrow leaves jedis null, and null is not put back into the pool.
    private void release(Jedis jedis) {
        if (jedis != null) {
            jedisPool.returnResource(jedis);
        }
    }

    /**
     * Declares Exception but catches everything inside, so a null result cannot distinguish a
     * missing key from a failure. The return value is computed before finally puts the connection
     * back.
     */
    public byte[] getValue(String key) throws Exception
    {
        Jedis jedis = null;
        try {
            jedis = jedisPool.getResource();
            jedis.auth(redisPasswd);
            jedis.select(redisDB);
            return jedis.get(key.getBytes (UTF8));
        } catch (Exception e) {
            e.printStackTrace();
            jedis = dropBroken(jedis);
        } finally {
            release(jedis);
        }

        return null;
    }
    public void setValue(String key, byte[] value) throws Exception
    {
        Jedis jedis = null;
        try {
            jedis = jedisPool.getResource();
            jedis.auth(redisPasswd);
            jedis.select(redisDB);
            // The caller cannot tell whether the value was stored.
            jedis.set(key.getBytes(UTF8), value);
        } catch(Exception e) {
            e.printStackTrace();
            jedis = dropBroken(jedis);
        } finally {
            release(jedis);
        }
    }
    /**
     * Returns a boxed Boolean; unboxing a null result directly into a boolean throws
     * NullPointerException.
     */
    public Boolean exist(String key) {
        Jedis jedis = null;
        try {
            jedis = jedisPool.getResource();
            jedis.auth(redisPasswd);
            jedis.select(redisDB);
            return jedis.exists(key);
        } catch(Exception e) {
            e.printStackTrace();
            jedis = dropBroken(jedis);
        } finally {
            release(jedis);
        }

        return null;
    }
    public Boolean hexist(String map, String key) {
        Jedis jedis = null;
        try {
            jedis = jedisPool.getResource();
            jedis.auth(redisPasswd);
            jedis.select(redisDB);
            return jedis.hexists(map, key);
        } catch(Exception e) {
            e.printStackTrace();
            jedis = dropBroken(jedis);
        } finally {
            release(jedis);
        }

        return null;
    }
    public void mapInc(String name, String key, int incValue) {
        Jedis jedis = null;
        try {
            jedis = jedisPool.getResource();
            jedis.auth(redisPasswd);
            jedis.select(redisDB);
            // HINCRBY treats an absent hash or field as 0, so a first call with incValue 5 stores
            // 5; negative values decrement.
            jedis.hincrBy(name, key, incValue);
        } catch(Exception e) {
            e.printStackTrace();
            jedis = dropBroken(jedis);
        } finally {
            release(jedis);
        }
    }
    public void setMap(String map, String key, String value) {
        Jedis jedis = null;
        try {
            jedis = jedisPool.getResource();
            jedis.auth(redisPasswd);
            jedis.select(redisDB);
            jedis.hset(map, key, value);
        } catch(Exception e) {
            e.printStackTrace();
            jedis = dropBroken(jedis);
        } finally{
            release(jedis);
        }
    }
    public void setMap(String key, Map<String, String> value) {
        Jedis jedis = null;
        try {
            jedis = jedisPool.getResource();
            jedis.auth(redisPasswd);
            jedis.select(redisDB);
            // HMSET writes every map entry in one command and leaves other fields of the hash
            // untouched.
            jedis.hmset(key, value);
        } catch(Exception e) {
            e.printStackTrace();
            jedis = dropBroken(jedis);
        } finally {
            release(jedis);
        }
    }
    public void changeMapValue(String name, String key, String value) {
        Jedis jedis = null;
        try {
            jedis = jedisPool.getResource();
            jedis.auth(redisPasswd);
            jedis.select(redisDB);
            // Only the single HSET is inside the lock, so it is ordered against rmMapValue's
            // check-and-delete but not against setMap or mapInc on the same hash.
            synchronized(lock) {
                jedis.hset(name, key, value);
            }
        } catch(Exception e) {
            e.printStackTrace();
            jedis = dropBroken(jedis);
        } finally {
            release(jedis);
        }

    }
    public Iterator<String> getMapIter(String name) {
        Jedis jedis = null;
        try {
            jedis = jedisPool.getResource();
            jedis.auth(redisPasswd);
            jedis.select(redisDB);
            // HKEYS returns the whole key set in one reply, so the iterator walks an in-memory set
            // and stays usable after the connection is released.
            return jedis.hkeys(name).iterator();
        } catch(Exception e) {
            e.printStackTrace();
            jedis = dropBroken(jedis);
        } finally {
            release(jedis);
        }
        return null;
    }

    public String getMapValue(String name, String key) {
        Jedis jedis = null;
        try {
            jedis = jedisPool.getResource();
            jedis.auth(redisPasswd);
            jedis.select(redisDB);
            return jedis.hget(name, key);
        } catch(Exception e) {
            e.printStackTrace();
            jedis = dropBroken(jedis);
        } finally {
            release(jedis);
        }
        return null;
    }

    public void rmMapValue(String name, String key) {
        Jedis jedis = null;
        try {
            jedis = jedisPool.getResource();
            jedis.auth(redisPasswd);
            jedis.select(redisDB);
            synchronized(lock) {
                // Holding the lock keeps the existence check and HDEL together against
                // changeMapValue in this JVM; HDEL on a missing field would change nothing anyway.
                if (jedis.hexists(name, key)) {
                    jedis.hdel(name, key);
                }
            }
        } catch(Exception e) {
            e.printStackTrace();
            jedis = dropBroken(jedis);
        } finally {
            release(jedis);
        }

    }

    public void del(String name) {
        Jedis jedis = null;
        try {
            jedis = jedisPool.getResource();
            jedis.auth(redisPasswd);
            jedis.select(redisDB);
            jedis.del(name);
        } catch(Exception e) {
            e.printStackTrace();
            jedis = dropBroken(jedis);
        } finally {
            release(jedis);
        }

    }

    public String getListValue(String name, int slot) {
        Jedis jedis = null;
        try {
            jedis = jedisPool.getResource();
            jedis.auth(redisPasswd);
            jedis.select(redisDB);
            // LRANGE slot..slot+1 fetches up to two elements and only the first is kept: slot 0 on
            // [c, b, a] returns [c, b] and yields c. An out-of-range slot gives an empty list,
            // get(0) throws, and null comes back after the connection is dropped.
            return jedis.lrange(name, slot, slot + 1).get(0);
        } catch(Exception e) {
            e.printStackTrace();
            jedis = dropBroken(jedis);
        } finally {
            release(jedis);
        }
        return null;
    }

    public void addListValue(String key, String value) {
        Jedis jedis = null;
        try {
            jedis = jedisPool.getResource();
            jedis.auth(redisPasswd);
            jedis.select(redisDB);
            // LPUSH inserts at the head, so the newest value sits at index 0 for getListValue.
            jedis.lpush(key, value);
        } catch(Exception e) {
            e.printStackTrace();
            jedis = dropBroken(jedis);
        } finally {
            release(jedis);
        }
    }

    public void changeListValue(String key, long slot, String value) {
        Jedis jedis = null;
        try {
            jedis = jedisPool.getResource();
            jedis.auth(redisPasswd);
            jedis.select(redisDB);
            // LSET on an index outside the list gets an error reply from Redis, which is printed
            // and leaves the list unchanged.
            jedis.lset(key, slot, value);
        } catch(Exception e) {
            e.printStackTrace();
            jedis = dropBroken(jedis);
        } finally {
            release(jedis);
        }
    }

    public Set<String> getMapKeyList(String name) {
        Jedis jedis = null;
        try {
            jedis = jedisPool.getResource();
            jedis.auth(redisPasswd);
            jedis.select(redisDB);
            // Same HKEYS reply as getMapIter, returned as the set itself.
            return jedis.hkeys(name);
        } catch(Exception e) {
            e.printStackTrace();
            jedis = dropBroken(jedis);
        } finally {
            release(jedis);
        }
        return null;
    }

    public List<String> batchGet(List<String> keys) {
        Jedis jedis = null;
        try {
            jedis = jedisPool.getResource();
            jedis.auth(redisPasswd);
            jedis.select(redisDB);
            // MGET returns one entry per key in the same order, with null for a missing key, so
            // result.get(i) belongs to keys.get(i).
            return jedis.mget(keys.toArray(new String[0]));
        }
        catch (Exception e)
        {
            jedis = dropBroken(jedis);
            return null;
        }
        finally
        {
            release(jedis);
        }
    }
    /**
     * Manual check against a local Redis on the default port and database 1; it prints null if the
     * connection or password fails.
     */
    public static void main(String[] args)
    {
        RedisClient redisClient = new RedisClient("127.0.0.1", 6379, 1, "123");
        List<String> keys = new ArrayList<String>();
        keys.add("a");
        keys.add("b");
        keys.add("f");
        keys.add("d");
        keys.add("e");
        List<String> result = redisClient.batchGet(keys);
        System.out.println(result);
    }

    public Long expire(String key, int seconds) {
        Jedis jedis = null;
        try {
            jedis = jedisPool.getResource();
            jedis.auth(redisPasswd);
            jedis.select(redisDB);
            // Redis answers 1 when the timeout was set and 0 when the key does not exist, which a
            // failed call's 0 makes indistinguishable.
            return jedis.expire(key, seconds);
        } catch(Exception e) {
            e.printStackTrace();
            jedis = dropBroken(jedis);
        } finally {
            release(jedis);
        }

        return 0L;
    }
}
