/*
 * Checks whether text is exactly a mainland mobile number; a leading "+86", spaces or dashes make
 * it fail, and null gives false.
 */
package com.velrono.module.basic.utils;

import java.util.regex.Pattern;

public final class RegexUtils {

    /** Mainland mobile number: 11 digits, "1", then 3-9. */
    private static final Pattern MOBILE_EXACT = Pattern.compile("^1[3-9]\\d{9}$");

    private RegexUtils() {
    }

    public static boolean isMobileExact(CharSequence input) {
        return input != null && MOBILE_EXACT.matcher(input).matches();
    }
}
