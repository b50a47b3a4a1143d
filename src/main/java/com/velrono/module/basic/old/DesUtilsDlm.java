package com.velrono.module.basic.old;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * DES (ECB, PKCS5 padding) with a text key, giving upper-case hex text fit for a URL.
 */
public class DesUtilsDlm {

    private final Cipher encryptCipher;

    /**
     * The key's UTF-8 bytes, cut or zero-padded to DES's 8 bytes.
     */
    public DesUtilsDlm(String key) throws Exception {
        byte[] keyBytes = Arrays.copyOf(key.getBytes(StandardCharsets.UTF_8), 8);
        SecretKeyFactory factory = SecretKeyFactory.getInstance("DES");
        encryptCipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        encryptCipher.init(Cipher.ENCRYPT_MODE, factory.generateSecret(new DESKeySpec(keyBytes)));
    }

    public String encrypt(String text) throws Exception {
        byte[] encrypted = encryptCipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
        StringBuilder builder = new StringBuilder(encrypted.length * 2);
        for (byte b : encrypted) {
            builder.append(String.format("%02X", b & 0xff));
        }
        return builder.toString();
    }
}
