package com.bratanor.hyperinutils.helpers;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Hashes of texts, as lower-case hex.
 */
public class HashingHelper {

    public static String hashing_sha256(String text) {
        try {
            // A null text throws. The text is encoded as UTF-8, and the 32 digest bytes give 64
            // hex characters.
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            // SHA-256 is a required algorithm of every Java platform.
            throw new IllegalStateException(e);
        }
    }
}
