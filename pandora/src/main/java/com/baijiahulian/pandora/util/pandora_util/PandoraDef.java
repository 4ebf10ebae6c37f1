/*
 * Short key strings for the key/value pairs packed into the k field of a Pandora link;
 * PandoraUtil.main uses the same aid, cid and p keys.
 */
package com.baijiahulian.pandora.util.pandora_util;

public class PandoraDef {
    public static final String ADVERTISERID_KEY = "aid";
    public static final String CAMPAIGNID_KEY = "cid";
    public static final String USERID_KEY = "uid";
    public static final String ROLE_KEY = "role";
    public static final String CPC_KEY = "p";
    public static final String SEARCHID_KEY = "sid";
    public static final String PAYTYPE = "type";
    public static final String RANK = "r";
    public static final String ADGROUP_KEY = "gid";
}
