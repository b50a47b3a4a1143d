package com.velrono.module.basic.old;

import android.os.Build;

/**
 * Chinese text to pinyin, for sorting and searching name lists by letter.
 */
public class CharacterParser {

    private static CharacterParser sInstance;
    private final Object transliterator;

    private CharacterParser() {
        Object t = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            t = android.icu.text.Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
        transliterator = t;
    }

    public static synchronized CharacterParser getInstance() {
        if (sInstance == null) {
            sInstance = new CharacterParser();
        }
        return sInstance;
    }

    /**
     * The text in lower-case pinyin without tones or spaces, e.g. "张三" gives "zhangsan"; other
     * characters are kept. "" for null. Before Android 10 (no Han-Latin transliterator) the text
     * is only lower-cased.
     */
    public String getSelling(String chs) {
        if (chs == null) {
            return "";
        }
        String result;
        if (transliterator != null) {
            result = ((android.icu.text.Transliterator) transliterator).transliterate(chs);
        } else {
            result = chs.toLowerCase();
        }
        return result.replaceAll("\\s+", "");
    }

    /**
     * The upper-case first letter of the text's pinyin, "#" when it is no letter A-Z.
     */
    public String getFirstChar(String chs) {
        String selling = getSelling(chs);
        if (selling.isEmpty()) {
            return "#";
        }
        String first = selling.substring(0, 1).toUpperCase();
        return first.matches("[A-Z]") ? first : "#";
    }
}
