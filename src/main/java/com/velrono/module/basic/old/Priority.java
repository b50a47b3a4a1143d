/*
 * Seven ordered priority levels: three UI tiers, default, three background tiers.
 */
package com.velrono.module.basic.old;

public enum Priority {
    UI_TOP, UI_NORMAL, UI_LOW, DEFAULT, BG_TOP, BG_NORMAL, BG_LOW
}
