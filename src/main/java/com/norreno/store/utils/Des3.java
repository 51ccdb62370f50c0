/*
 * Encrypts a string with Triple DES in CBC mode, using a fixed key and IV, and returns Base64
 * text.
 */
package com.norreno.store.utils;

import android.util.Base64;

import java.nio.charset.Charset;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESedeKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 * 3DES 编码：密码等敏感字段按约定编码后再提交给服务器（DESede/CBC/PKCS5Padding，结果 Base64）。
 * 密钥和向量是本项目与服务器约定的常量。
 */
public class Des3 {

    /**
     * 密钥（24 字节）
     */
    private static final String SECRET_KEY = "norrenoStoreDes3Key24Chr";
    /**
     * 向量（8 字节）
     */
    private static final String IV = "01234567";
    private static final Charset ENCODING = Charset.forName("UTF-8");

    private Des3() {
    }

    public static String encode(String plainText) {
        try {
            // DESedeKeySpec needs at least 24 key bytes and uses the first 24.
            DESedeKeySpec spec = new DESedeKeySpec(SECRET_KEY.getBytes(ENCODING));
            SecretKey key = SecretKeyFactory.getInstance("desede").generateSecret(spec);
            Cipher cipher = Cipher.getInstance("desede/CBC/PKCS5Padding");
            // CBC needs an 8-byte IV, which is the DES block size.
            cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(IV.getBytes(ENCODING)));
            // PKCS5 padding always adds at least one byte and fills a whole 8-byte block, so 5
            // bytes give 8 and 8 bytes give 16.
            byte[] encrypted = cipher.doFinal(plainText.getBytes(ENCODING));
            // NO_WRAP keeps the Base64 on one line, and 16 bytes encode to 24 characters.
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any crypto failure becomes an unchecked exception, so callers need no try block.
            throw new IllegalStateException(e);
        }
    }
}
