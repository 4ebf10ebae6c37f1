/*
 * Checks the singleton config reader: init reports failure for a missing file, a loaded key comes
 * back as its string, and an absent key gives null.
 */
package com.baijiahulian.pandora.util.pandora_util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;

import org.junit.Test;

public class ConfigUtilTest {

    @Test
    public void loadedKeysAreReadAndMissingOnesAreNull() throws Exception {
        File file = File.createTempFile("config", ".properties");
        file.deleteOnExit();
        FileWriter writer = new FileWriter(file);
        writer.write("redis.port=6380\n");
        writer.close();

        assertFalse(ConfigUtil.getInstance().init(file.getPath() + ".missing"));
        // Relies on no earlier init in this JVM having loaded redis.port into the shared instance.
        assertNull(ConfigUtil.getInstance().getValue("redis.port"));

        assertTrue(ConfigUtil.getInstance().init(file.getPath()));
        assertEquals("6380", ConfigUtil.getInstance().getValue("redis.port"));
        assertNull(ConfigUtil.getInstance().getValue("redis.host"));
    }
}
