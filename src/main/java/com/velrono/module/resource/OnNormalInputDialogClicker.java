/*
 * Receives input-dialog button presses, plus the still-open dialog for the callback to close.
 */
package com.velrono.module.resource;

import android.app.Dialog;

public interface OnNormalInputDialogClicker {
    void onPositive(String content, Dialog dialog);
    void onNegative(Dialog dialog);
}
