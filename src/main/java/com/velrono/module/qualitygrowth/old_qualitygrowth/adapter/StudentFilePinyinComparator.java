/*
 * Orders pinyin items by sort letter. "@" goes before every other letter and "#" after them, and
 * all other letters are compared as strings.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import com.velrono.module.basic.old.userinfo.IPinyin;

import java.util.Comparator;

public class StudentFilePinyinComparator<T extends IPinyin> implements Comparator<T> {

    @Override
    public int compare(IPinyin o1, IPinyin o2) {
        // 这里主要是用来对ListView里面的数据根据ABCDEFG...来排序
        if (o1.getSortLetters().equals(o2.getSortLetters())) {
            return 0;
        } else if (o1.getSortLetters().equals("@") || o2.getSortLetters().equals("#")) {
            return -1;
        } else if (o1.getSortLetters().equals("#") || o2.getSortLetters().equals("@")) {
            return 1;
        } else {
            // For example, "B" against "A" returns a positive value, so A comes first.
            return o1.getSortLetters().compareTo(o2.getSortLetters());
        }
    }
}
