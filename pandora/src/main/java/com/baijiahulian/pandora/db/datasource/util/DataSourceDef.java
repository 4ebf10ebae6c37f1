package com.baijiahulian.pandora.db.datasource.util;

public class DataSourceDef {
    /**
     * The databases a DAO can read and write; each has its url, user and password in
     * datasource.properties under its own name.
     */
    public enum DATASOURCE {
        DS_AD, DS_JIFEN, DS_CDB_EXT
    }

    // returned by JFUserDao when no integral is found
    public static final int ERRO_INTEGRAL = -1;
}
