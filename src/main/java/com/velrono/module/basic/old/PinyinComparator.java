/*
 * Orders SortModel by sort letter. Equal letters tie, "@" sorts before everything and "#" after
 * everything, and the rest use String.compareTo. For example: "@" < "A" < "Z" < "#".
 */
package com.velrono.module.basic.old;

import java.util.Comparator;

public class PinyinComparator implements Comparator<SortModel> {

	public int compare(SortModel o1, SortModel o2) {
		// Both sort letters must be non-null, or an equals call below throws NullPointerException.
		if (o1.getSortLetters().equals(o2.getSortLetters())) {
			return 0;
		}
		if (o1.getSortLetters().equals("@")
				|| o2.getSortLetters().equals("#")) {
			return -1;
		} else if (o1.getSortLetters().equals("#")
				|| o2.getSortLetters().equals("@")) {
			return 1;
		} else {
			return o1.getSortLetters().compareTo(o2.getSortLetters());
		}
	}

}
