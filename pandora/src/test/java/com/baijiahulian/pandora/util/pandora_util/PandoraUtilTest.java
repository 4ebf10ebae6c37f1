/*
 * Checks how tracking URLs are built. The URL is the endpoint with the id and the URL-encoded
 * target in u, followed by any extra pairs joined by bars and Base64-encoded into a trailing k.
 * Pairs may be given as a map or a string, and an optional hour stamp is added as dt. A flag in
 * the properties file switches the endpoint to its test form.
 */
package com.baijiahulian.pandora.util.pandora_util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.FileWriter;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLDecoder;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;

import org.junit.Test;

public class PandoraUtilTest {
    private static final String TARGET = "http://www.school.example/496719308?source=test&x=1";

    // the pairs that the k parameter of url carries
    private static HashSet<String> pairs(String url) {
        // Everything after &k= is taken as k, so k has to be the last parameter.
        String k = url.substring(url.indexOf("&k=") + 3);
        // The pairs go into a set, so the check does not depend on the order in which they are
        // joined.
        return new HashSet<String>(Arrays.asList(new String(Base64.getDecoder().decode(k)).split("\\|")));
    }

    @Test
    public void mapPairsTravelInK() throws Exception {
        HashMap<String, String> map = new HashMap<String, String>();
        map.put("aid", "281");
        map.put("cid", "320");
        String url = PandoraUtil.getPandoraUrl("360_onebox", TARGET, map);

        String prefix = "http://ads.example/ap/info.json?id=360_onebox&u=";
        assertTrue(url.startsWith(prefix));
        assertEquals(TARGET, URLDecoder.decode(url.substring(prefix.length(), url.indexOf("&k=")), "UTF-8"));
        assertEquals(new HashSet<String>(Arrays.asList("aid=281", "cid=320")), pairs(url));
        PandoraUtil.main(new String[0]);
    }

    @Test
    public void needDateAddsTheHour() throws Exception {
        String dt = "dt=" + new SimpleDateFormat("yyMMddHH").format(new Date());
        assertEquals(new HashSet<String>(Arrays.asList("p=10", dt)), pairs(PandoraUtil.getPandoraUrl("1", TARGET, "p=10", true)));
        assertEquals(new HashSet<String>(Arrays.asList(dt)), pairs(PandoraUtil.getPandoraUrl("1", TARGET, new HashMap<String, String>(), true)));
        // An empty pair string without a date leaves out k altogether.
        assertFalse(PandoraUtil.getPandoraUrl("1", TARGET, "").contains("&k="));
    }

    @Test
    public void isTestPicksTheTestEndpoint() throws Exception {
        File dir = new File(System.getProperty("java.io.tmpdir"), "pandora-is-test");
        dir.mkdirs();
        FileWriter writer = new FileWriter(new File(dir, "pandora_util.properties"));
        writer.write("isTest=true\n");
        writer.close();
        URL[] urls = {dir.toURI().toURL(), PandoraUtil.class.getProtectionDomain().getCodeSource().getLocation(),
                org.slf4j.Logger.class.getProtectionDomain().getCodeSource().getLocation()};
        // With the system loader's parent as its parent, this loader loads PandoraUtil afresh. It
        // then reads the properties file from the temporary folder listed first, not the one on
        // the test classpath.
        URLClassLoader loader = new URLClassLoader(urls, ClassLoader.getSystemClassLoader().getParent());

        Object url = loader.loadClass(PandoraUtil.class.getName()).getMethod("getPandora_url").invoke(null);

        assertEquals("http://test-ads.example/ap/info.json", url);
        loader.close();
    }
}
