/*
 * Hashes a string's UTF-8 bytes with MD5 and returns the digest as 32 lowercase hex digits.
 */
package com.wq.baseRequest.utils;

import java.security.MessageDigest;

/**
 * @Title: MD5Util
 * @Description: MD5，32位小写十六进制
 */
public class MD5Util {

    public static String stringToMD5(String string) throws Exception {
        byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
        StringBuilder hex = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // High nibble first, then low nibble. Each nibble is written separately, so byte 0x0A
            // gives "0a" and leading zeros are kept.
            hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
        }
        return hex.toString();
    }

    /**
     * Same result as stringToMD5, but it prints the exception and returns null instead of
     * throwing.
     */
    public static String MD5(String string) {
        try {
            return stringToMD5(string);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
