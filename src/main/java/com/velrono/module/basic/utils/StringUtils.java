package com.velrono.module.basic.utils;

import java.util.Random;

public final class StringUtils {

    private static final String[] NETWORK_ERROR_INFO = {
            "网络不给力，请稍后再试",
            "网络连接异常，请检查网络后重试",
            "服务器开小差了，请稍后再试"
    };
    private static final Random RANDOM = new Random();

    private StringUtils() {
    }

    /**
     * True for null and "".
     */
    public static boolean isEmpty(CharSequence s) {
        return s == null || s.length() == 0;
    }

    /**
     * True for null and text that is empty after trimming.
     */
    public static boolean isTrimEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    /**
     * One of the messages shown when a request fails for network reasons, picked at random.
     */
    public static String randonErrorInfo() {
        return NETWORK_ERROR_INFO[RANDOM.nextInt(NETWORK_ERROR_INFO.length)];
    }
}
