package com.nd.hy.android.commune.data.utils;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public class EncDec {

    /** DES (ECB, PKCS5 padding) of data, keyed by the first 8 bytes of key. */
    public static byte[] encrypt(String key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, SecretKeyFactory.getInstance("DES")
                .generateSecret(new DESKeySpec(key.getBytes(StandardCharsets.UTF_8))));
        return cipher.doFinal(data);
    }
}
