package com.baijiahulian.pandora.shadow.fiend.util;

public class TransferUtil {

    /**
     * The 4-byte big-endian form of value, the length prefix of an ASP record.
     */
    public static byte[] int2byte(int value) {
        return new byte[]{(byte) (value >>> 24), (byte) (value >>> 16), (byte) (value >>> 8), (byte) value};
    }

    /**
     * first followed by second, in a new array.
     */
    public static byte[] byteMerge(byte[] first, byte[] second) {
        byte[] merged = new byte[first.length + second.length];
        System.arraycopy(first, 0, merged, 0, first.length);
        System.arraycopy(second, 0, merged, first.length, second.length);
        return merged;
    }
}
