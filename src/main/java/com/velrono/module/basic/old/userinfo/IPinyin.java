/*
 * Declares one method, getSortLetters, through which implementers supply a sort-letter string.
 */
package com.velrono.module.basic.old.userinfo;

public interface IPinyin {
	public String getSortLetters();
}
