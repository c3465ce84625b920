package com.welvario.com.utils;

public class ByteUtils {

    /**
     * Length of the used part of a zero-terminated buffer filled by the device layer: the index of
     * the first 0 byte, or the whole length when there is none.
     */
    public static int checkByteArrayUesdLength(byte[] bytes) {
        if (bytes == null) {
            return 0;
        }
        for (int i = 0; i < bytes.length; i++) {
            // Stops at the first 0, so later bytes are ignored, e.g. {'a','b',0,'c'} gives 2.
            if (bytes[i] == 0) {
                return i;
            }
        }
        return bytes.length;
    }
}
