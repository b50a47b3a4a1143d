/*
 * Row of a selectable list: a display name and a checked flag that starts false.
 */
package com.velrono.module.basic.old;

public class Nation {
    public String nation_name;
    public boolean is_checked=false;
}
