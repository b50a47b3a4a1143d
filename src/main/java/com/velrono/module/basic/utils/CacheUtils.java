package com.velrono.module.basic.utils;

import com.velrono.module.basic.old.CacheConfig;

/**
 * Reads of the login cache for code outside basic.old.
 */
public final class CacheUtils {

    private CacheUtils() {
    }

    /**
     * Id of the signed-in user, "" when nobody has signed in.
     */
    public static String getUserId() {
        return CacheConfig.getUserId();
    }
}
