/*
 * Turns text into its MD5 digest written as hex.
 */
package com.nd.hy.android.commune.data.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class EncoderUtil {

    /** Lower-case hex MD5 of the UTF-8 text. */
    public static String encodeByMD5(String text) throws NoSuchAlgorithmException {
        byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder hex = new StringBuilder();
        for (byte b : digest) {
            // b & 0xff gives an int from 0 to 255, so byte -1 prints "ff". %02x pads 10 to "0a",
            // so the 16 digest bytes always give 32 characters.
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
