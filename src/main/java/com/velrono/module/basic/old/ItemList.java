package com.velrono.module.basic.old;

/**
 * A list item ordered by sort_no (OldBaseFragment.comp).
 */
public class ItemList {

    public int sort_no;
}
