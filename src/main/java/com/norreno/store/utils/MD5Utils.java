/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the hex digest.
 */
package com.norreno.store.utils;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 摘要
 */
public class MD5Utils {

    private MD5Utils() {
    }

    /**
     * @return 字符串 UTF-8 字节的 MD5，32 位小写十六进制
     */
    public static String ecode(String text) {
        try {
            // A null text throws NullPointerException here. The 16-byte digest becomes 32 hex
            // characters.
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(Charset.forName("UTF-8")));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Masking gives a value from 0 to 255 and %02x pads it, so the byte 0x0a yields
                // "0a", not "a".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Unchecked, since every Java platform must provide MD5.
            throw new IllegalStateException(e);
        }
    }
}
