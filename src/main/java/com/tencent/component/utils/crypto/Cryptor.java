/*
 * Turns strings into self-contained byte arrays and back under one key. encrypt writes the IV and
 * then the padded cipher text, and decrypt reads the same layout, so only a Cryptor built from the
 * same key material can read the output. Each call builds its own Cipher, so the only shared state
 * is the derived key and the random source.
 */
package com.tencent.component.utils.crypto;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts strings with AES-128/CBC under a key derived (SHA-256, first 16 bytes) from the given
 * key material. The random 16-byte IV is stored in front of the cipher text.
 */
public class Cryptor {
    private final SecretKeySpec key;
    private final SecureRandom random = new SecureRandom();

    public Cryptor(byte[] keyMaterial) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(keyMaterial);
            this.key = new SecretKeySpec(Arrays.copyOf(digest, 16), "AES");
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    public byte[] encrypt(String plain) throws GeneralSecurityException {
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, key, new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(plain.getBytes(StandardCharsets.UTF_8));
        // copyOf keeps the 16 IV bytes and grows the array; for a 5-byte UTF-8 string, PKCS5 pads
        // the body to 16 bytes, giving 32 in all.
        byte[] out = Arrays.copyOf(iv, 16 + body.length);
        System.arraycopy(body, 0, out, 16, body.length);
        return out;
    }

    public String decrypt(byte[] data) throws GeneralSecurityException {
        if (data == null || data.length < 16) {
            throw new GeneralSecurityException("cipher text too short");
        }
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, key, new IvParameterSpec(data, 0, 16));
        return new String(cipher.doFinal(data, 16, data.length - 16), StandardCharsets.UTF_8);
    }
}
