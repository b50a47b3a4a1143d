/*
 * Orders ClassPeople items by the public sortLetters field: equal letters give 0, "@" comes first,
 * "#" last, and other letters follow String.compareTo.
 */
package com.velrono.module.basic.old;

import java.util.Comparator;

public class UserPinyinComparatorClassPeople implements Comparator<ClassPeople> {

    @Override
    public int compare(ClassPeople lhs, ClassPeople rhs) {
        if (lhs.sortLetters.equals(rhs.sortLetters)) {
            return 0;
        } else if (lhs.sortLetters.equals("@")
                || rhs.sortLetters.equals("#")) {
            return -1;
        } else if (lhs.sortLetters.equals("#")
                || rhs.sortLetters.equals("@")) {
            return 1;
        } else {
            return lhs.sortLetters.compareTo(rhs.sortLetters);
        }
    }
}
