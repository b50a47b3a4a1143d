/*
 * Sorts UserSortModel items by getSortLetters(): equal letters give 0, "@" always comes first, "#"
 * always last, and other letters follow String.compareTo. The letters must be non-null.
 */
package com.velrono.module.basic.old;

import java.util.Comparator;

public class UserPinyinComparator  implements Comparator<UserSortModel> {

    @Override
    public int compare(UserSortModel lhs, UserSortModel rhs) {
        if (lhs.getSortLetters().equals(rhs.getSortLetters())) {
            return 0;
        } else if (lhs.getSortLetters().equals("@")
                || rhs.getSortLetters().equals("#")) {
            return -1;
        } else if (lhs.getSortLetters().equals("#")
                || rhs.getSortLetters().equals("@")) {
            return 1;
        } else {
            return lhs.getSortLetters().compareTo(rhs.getSortLetters());
        }
    }
}
