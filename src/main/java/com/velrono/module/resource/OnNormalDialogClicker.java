/*
 * Receives button presses from the plain dialog, after it has been dismissed.
 */
package com.velrono.module.resource;

public interface OnNormalDialogClicker {
    void onPositive();

    void onNegative();
}
