/*
 * Builds and shows two kinds of prompt from an Activity: a plain message with two buttons, and one
 * with a text input. Each method creates a fresh dialog, wires its click listener to an optional
 * caller callback, sets title, message and button labels, then shows it. The plain dialog
 * dismisses itself before calling back. The input dialog leaves closing to the callback, which
 * receives the dialog instance.
 */
package com.velrono.module.resource;

import android.app.Activity;

import com.velrono.module.resource.weigets.MessageDialog;
import com.velrono.module.resource.weigets.MsgInputDialog;

public class DialogUtils {

    public static void showNormalDialog(Activity context, String title, String msg, String positiveTxt, String negativeTxt, OnNormalDialogClicker onNormalDialogClicker) {
        MessageDialog messageDialog = new MessageDialog(context);
        messageDialog.setOnExecuteClickListener(new MessageDialog.OnExecuteClickListener() {
            @Override
            public void onPositiveClick() {
                // The dialog is dismissed before the callback runs, so it closes even when the
                // callback is null.
                messageDialog.dismiss();
                if (onNormalDialogClicker != null) {
                    onNormalDialogClicker.onPositive();
                }
            }

            @Override
            public void onNegativeClick() {
                messageDialog.dismiss();
                if (onNormalDialogClicker != null) {
                    onNormalDialogClicker.onNegative();
                }
            }
        });

        messageDialog.setTitle(title);
        messageDialog.setMessage(msg);
        messageDialog.setNegativeTxt(negativeTxt);
        messageDialog.setPositiveTxt(positiveTxt);
        if (!messageDialog.isShowing()) {
            messageDialog.show();
        }

    }

    public static void showNormalEditDialog(Activity context, String title, String msg, String hint, String positiveTxt, String negativeTxt, OnNormalInputDialogClicker onNormalDialogClicker) {
        MsgInputDialog messageDialog = new MsgInputDialog(context);
        messageDialog.setOnExecuteClickListener(new MsgInputDialog.OnExecuteClickListener() {
            @Override
            public void onPositiveClick(String content) {
                // There is no dismiss here: the callback gets the dialog and decides whether to
                // close it, for example after checking content. With a null callback, neither
                // button closes the dialog.
                if (onNormalDialogClicker != null) {
                    onNormalDialogClicker.onPositive(content, messageDialog);
                }
            }

            @Override
            public void onNegativeClick() {
                if (onNormalDialogClicker != null) {
                    onNormalDialogClicker.onNegative(messageDialog);
                }
            }
        });

        messageDialog.setTitle(title);
        messageDialog.setMessage(msg);
        messageDialog.setNegativeTxt(negativeTxt);
        messageDialog.setPositiveTxt(positiveTxt);
        messageDialog.setTextHint(hint);
        if (!messageDialog.isShowing()) {
            messageDialog.show();
        }

    }
}
