/*
 * Builds tracking links to an info.json endpoint chosen once at class load. The base form is
 * endpoint?id=...&u=<encoded target>. The longer overloads add k=<encoded pairs>, built from a map
 * or a ready string and optionally carrying an hour stamp. They all funnel into the four-argument
 * String version, which calls the two-argument one for the base.
 */
package com.baijiahulian.pandora.util.pandora_util;

import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class PandoraUtil {
    private static Logger logger = LoggerFactory.getLogger(PandoraUtil.class);
    private static String pandora_url_prod = "http://ads.example/ap/info.json";
    private static String pandora_url_test = "http://test-ads.example/ap/info.json";
    private static String pandora_url;

    // picks the test or production endpoint from pandora_util.properties
    static {
        boolean isTest = false;
        try {
            InputStream in = PandoraUtil.class.getResourceAsStream("/pandora_util.properties");
            Properties prop = new Properties();
            // If the properties resource is missing, getResourceAsStream gives null and load
            // throws; the catch leaves isTest false, so the production endpoint is used.
            prop.load(in);
            String value = prop.getProperty("isTest", "false");
            // Only the exact lowercase string true selects the test endpoint; TRUE or yes stay on
            // production.
            if ("true".equals(value)) isTest = true;
            else isTest = false;
            in.close();
            logger.info("PandoraUtil init success.");
        } catch (Exception e) {
            logger.error("PandoraUtil init failed.", e);
        }
        if (isTest) pandora_url = pandora_url_test;
        else pandora_url = pandora_url_prod;
        logger.info("PandoraUtil pandora_url[" + pandora_url + "]");
    }

    public static String getPandora_url() {
        return pandora_url;
    }

    public static String getPandoraUrl(String id, String url, HashMap<String, String> k_field, boolean need_date) throws UnsupportedEncodingException {
        StringBuilder sbu = new StringBuilder();
        // Joins entries as key=value separated by |, e.g. aid=281|cid=320|p=10; HashMap iteration
        // order is not fixed, so pair order may vary.
        for (Map.Entry entry : k_field.entrySet()) {
            if (!sbu.toString().equals("")) sbu.append("|");
            sbu.append(entry.getKey()).append("=").append(entry.getValue());
        }
        return getPandoraUrl(id, url, sbu.toString(), need_date);
    }

    public static String getPandoraUrl(String id, String url, String k_field, boolean need_date) throws UnsupportedEncodingException {
        StringBuilder pandoraUrl = new StringBuilder();
        pandoraUrl.append(getPandoraUrl(id, url));
        if (need_date) {
            SimpleDateFormat df = new SimpleDateFormat("yyMMddHH");
            String dt = df.format(new Date());
            // The separator is added only when pairs already exist, so an empty k_field yields
            // just dt=<yyMMddHH>, an eight-digit year, month, day and hour stamp in the JVM's
            // default time zone.
            if (!"".equals(k_field)) k_field = k_field + "|";
            k_field = k_field + "dt=" + dt;
        }
        // With no pairs and no date, the k parameter is left out entirely.
        if (!k_field.equals("")) {
            pandoraUrl.append("&k=").append(encodeK(k_field));
        }
        return pandoraUrl.toString();
    }

    public static String getPandoraUrl(String id, String url, HashMap<String, String> k_field) throws UnsupportedEncodingException {
        return getPandoraUrl(id, url, k_field, false);
    }


    public static String getPandoraUrl(String id, String url, String k_field) throws UnsupportedEncodingException {
        return getPandoraUrl(id, url, k_field, false);
    }

    public static String getPandoraUrl(String id, String url) throws UnsupportedEncodingException {
        StringBuilder pandoraUrl = new StringBuilder();
        pandoraUrl.append(pandora_url).append("?").append("id=").append(id);
        pandoraUrl.append("&").append("u=").append(URLEncoder.encode(url, "utf8"));
        return pandoraUrl.toString();
    }

    /**
     * Takes the bytes in the platform default charset and wraps Base64Coder.encode's result in a
     * String; the k value is not URL-encoded afterwards.
     */
    private static String encodeK(String k_field) {
        return new String(Base64Coder.encode(k_field.getBytes()));
    }

    public static void main(String[] args) throws UnsupportedEncodingException {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("aid", "281");
        map.put("cid", "320");
        map.put("p", "10");
        String url = PandoraUtil.getPandoraUrl("360_onebox", "http://www.school.example/496719308?source=test", map);
        System.out.println(url);

    }

}
