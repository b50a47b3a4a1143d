/*
 * Holds one nation name together with a selection flag that starts false.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

public class Nation {
    public String nation_name;
    public boolean is_checked = false;
}
