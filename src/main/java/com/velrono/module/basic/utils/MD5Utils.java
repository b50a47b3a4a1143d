/*
 * Computes the MD5 of a file's content by streaming it through a MessageDigest in 8 KB chunks, so
 * a large file is never held in memory whole, and hexes the result with MD5.toHex.
 */
package com.velrono.module.basic.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class MD5Utils {

    private MD5Utils() {
    }

    /**
     * The MD5 of a file's content as 32 lower-case hex digits, "" when it cannot be read.
     */
    public static String getMD5OfFile(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                // Only the first read bytes are fed in; the rest of the buffer may still hold data
                // from the previous chunk.
                digest.update(buffer, 0, read);
            }
            return MD5.toHex(digest.digest());
        } catch (IOException | NoSuchAlgorithmException e) {
            // A missing or unreadable file gives "" rather than an exception, so callers must test
            // for it.
            return "";
        }
    }
}
