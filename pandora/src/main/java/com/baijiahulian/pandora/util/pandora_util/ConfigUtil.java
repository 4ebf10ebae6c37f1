/*
 * Process-wide holder for settings read from a properties file: init loads the file into one
 * shared Properties object, and getValue reads from it afterwards. Until init succeeds, every
 * lookup returns null.
 */
package com.baijiahulian.pandora.util.pandora_util;

import java.io.FileInputStream;
import java.util.Properties;

import org.apache.log4j.Logger;

public class ConfigUtil {
    private Properties property = new Properties();
    private static final Logger LOG = Logger.getLogger(ConfigUtil.class);

    private static final ConfigUtil instance = new ConfigUtil();

    private ConfigUtil()
    {

    }

    public static ConfigUtil getInstance()
    {
        return instance;
    }

    /**
     * Repeated calls merge into the same Properties, with later files overwriting equal keys. Any
     * failure returns false, and the cause is not logged.
     */
    public boolean init(String filePath){
        try {
            FileInputStream in = new FileInputStream(filePath);
            try {
                property.load(in);
            } finally {
                in.close();
            }
            return true;
        } catch (Exception e) {
            LOG.error("ConfigUtil load  fail.");
            return false;
        }

    }
    public String getValue(String key)
    {
        try
        {
            return property.getProperty(key);
        }
        catch(Exception e)
        {
            return null;
        }
    }

}
