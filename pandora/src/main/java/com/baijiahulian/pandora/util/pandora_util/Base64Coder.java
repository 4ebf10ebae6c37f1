package com.baijiahulian.pandora.util.pandora_util;

import java.util.Base64;

/**
 * Standard Base64, as the k parameter of a tracking URL carries it.
 */
public class Base64Coder {
    private static final Base64Coder instance = new Base64Coder();

    private Base64Coder() {
    }

    public static Base64Coder getInstance() {
        return instance;
    }

    public static byte[] encode(byte[] in) {
        return Base64.getEncoder().encode(in);
    }
}
