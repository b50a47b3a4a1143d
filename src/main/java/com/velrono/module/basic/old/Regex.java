package com.velrono.module.basic.old;

import java.util.regex.Pattern;

public class Regex {

    /**
     * Whether the whole text matches the regular expression; false for null text.
     */
    public static boolean checkString(String text, String regex) {
        return text != null && Pattern.compile(regex).matcher(text).matches();
    }
}
