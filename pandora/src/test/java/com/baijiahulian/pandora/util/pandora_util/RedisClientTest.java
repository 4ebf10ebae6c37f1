/*
 * Exercises the Redis client's string, hash and list calls against a live server, each under a
 * fresh key that the test deletes at the end. It also covers two failure cases: a reply that
 * arrives after the read timeout, and a wrong password.
 */
package com.baijiahulian.pandora.util.pandora_util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.Socket;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

/**
 * Runs against the Redis with password 123 on 127.0.0.1:6380 that .ci/run starts.
 */
public class RedisClientTest {
    private final RedisClient client = new RedisClient("127.0.0.1", 6380, 1, "123");
    /**
     * JUnit makes a new instance for each test, so each test gets its own key.
     */
    private final String key = "pandora-test-" + System.nanoTime();

    @Test
    public void valuesAreSetReadAndDeleted() throws Exception {
        assertFalse(client.exist(key));
        // expire gives 0 for a key that does not exist yet and 1 once it does.
        assertEquals(Long.valueOf(0), client.expire(key, 60));
        client.setValue(key, "值".getBytes("UTF-8"));
        assertArrayEquals("值".getBytes("UTF-8"), client.getValue(key));
        assertTrue(client.exist(key));
        assertEquals(Long.valueOf(1), client.expire(key, 60));
        // batchGet decodes each value as a string and puts null in place of a missing key; an
        // empty key list gives null, not an empty list.
        assertEquals(Arrays.asList("值", null), client.batchGet(Arrays.asList(key, key + "-none")));
        assertNull(client.batchGet(Arrays.<String>asList()));

        client.del(key);
        assertNull(client.getValue(key));
    }

    @Test
    public void mapFieldsAreSetChangedCountedAndRemoved() {
        Map<String, String> fields = new HashMap<String, String>();
        fields.put("a", "1");
        fields.put("b", "2");
        client.setMap(key, fields);
        client.setMap(key, "c", "3");
        client.changeMapValue(key, "a", "10");
        client.mapInc(key, "b", 5);
        // Incrementing b from 2 by 5 gives 7, and incrementing the missing field n starts it from
        // 0, giving 2.
        client.mapInc(key, "n", 2);
        client.rmMapValue(key, "c");
        // Removing a field that is not there is expected to do nothing.
        client.rmMapValue(key, "none");

        assertEquals("10", client.getMapValue(key, "a"));
        assertEquals("7", client.getMapValue(key, "b"));
        assertEquals("2", client.getMapValue(key, "n"));
        assertTrue(client.hexist(key, "a"));
        assertFalse(client.hexist(key, "c"));
        HashSet<String> iterated = new HashSet<String>();
        for (Iterator<String> it = client.getMapIter(key); it.hasNext(); ) {
            iterated.add(it.next());
        }
        assertEquals(new HashSet<String>(Arrays.asList("a", "b", "n")), iterated);
        assertEquals(iterated, client.getMapKeyList(key));
        client.del(key);
    }

    @Test
    public void listValuesArePushedToTheFrontAndChanged() {
        client.addListValue(key, "old");
        // Each add pushes to the front, so the list is now new, old, and index 1 holds old.
        client.addListValue(key, "new");
        client.changeListValue(key, 1, "older");

        assertEquals("new", client.getListValue(key, 0));
        assertEquals("older", client.getListValue(key, 1));
        // An index past the end gives null.
        assertNull(client.getListValue(key, 2));
        client.del(key);
    }

    @Test
    public void aConnectionThatTimedOutIsNotLentAgain() throws Exception {
        client.setValue(key, "v".getBytes("UTF-8"));
        Socket admin = new Socket("127.0.0.1", 6380);
        try {
            // Pauses every client for 3000 ms over a separate raw connection; the two +OK lines
            // confirm that both AUTH and the pause took effect before the client is tried.
            admin.getOutputStream().write("AUTH 123\r\nCLIENT PAUSE 3000\r\n".getBytes("UTF-8"));
            BufferedReader replies = new BufferedReader(new InputStreamReader(admin.getInputStream(), "UTF-8"));
            assertEquals("+OK", replies.readLine());
            assertEquals("+OK", replies.readLine());
            // the server answers after the 2 s read timeout, on the connection that gave up waiting
            assertNull(client.getValue(key));
            Thread.sleep(2000);
            // The 2 s timeout plus this 2 s sleep outlast the 3 s pause, and TRUE shows that this
            // call got its own reply, not the late one meant for the earlier get.
            assertEquals(Boolean.TRUE, client.exist(key));
        } finally {
            admin.close();
            client.del(key);
        }
    }

    @Test
    public void aWrongPasswordGivesNullNotFalse() {
        // null marks the failed call, as distinct from false for a key that is missing.
        assertNull(new RedisClient("127.0.0.1", 6380, 1, "wrong").exist(key));
    }
}
