/*
 * Turns a string into a fixed 32-character MD5 hex digest; one static method, no state.
 */
package com.welvario.com.superfileview;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要工具
 */
public class Md5Tool {

    /**
     * 返回 key 的 UTF-8 字节的 MD5，32 位小写十六进制
     */
    public static String hashKey(String key) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                // Masking with 0xFF keeps byte -1 as ff instead of ffffffff.
                String hex = Integer.toHexString(0xFF & b);
                // toHexString drops a leading zero, so 0x0a gives a; padding keeps two characters
                // per byte.
                if (hex.length() == 1) {
                    sb.append('0');
                }
                sb.append(hex);
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
