package com.baijiahulian.pandora.util.pandora_util;

import java.util.Base64;

/**
 * Standard Base64, as the k parameter of a tracking URL carries it.
 */
public class Base64Coder {
    public static byte[] encode(byte[] in) {
        return Base64.getEncoder().encode(in);
    }
}
