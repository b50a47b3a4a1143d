/*
 * Wraps a PopupWindow built by a fluent Builder. The setters record the layout, size, animation
 * and a ViewInterface callback. create() inflates the layout, configures the window and hands the
 * inflated view to the callback before returning the wrapper. The wrapper only forwards show,
 * dismiss and state queries to the PopupWindow it holds.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Popup built from a layout: new CommonPopupWindow.Builder(context).setView(layoutRes)
 * .setWidthAndHeight(w, h).setAnimationStyle(style).setViewOnclickListener(vi).create().
 * The ViewInterface gets the inflated view and the layout id to fill in. The popup is focusable
 * and closes on an outside touch.
 */
public class CommonPopupWindow {

    /** Fills the popup's views once its layout is inflated. */
    public interface ViewInterface {
        void getChildView(View view, int layoutResId);
    }

    private final PopupWindow popupWindow;

    private CommonPopupWindow(PopupWindow popupWindow) {
        this.popupWindow = popupWindow;
    }

    /** Shows the popup in parent's window, placed by gravity and offset by x, y. */
    public void showAtLocation(View parent, int gravity, int x, int y) {
        popupWindow.showAtLocation(parent, gravity, x, y);
    }

    public boolean isShowing() {
        return popupWindow.isShowing();
    }

    public void dismiss() {
        popupWindow.dismiss();
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener listener) {
        popupWindow.setOnDismissListener(listener);
    }

    public static class Builder {

        private final Context context;
        private int layoutResId;
        private int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        private int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        /**
         * -1 marks "not set", which leaves the PopupWindow's default animation in place.
         */
        private int animationStyle = -1;
        private ViewInterface listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setView(int layoutResId) {
            this.layoutResId = layoutResId;
            return this;
        }

        public Builder setWidthAndHeight(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Builder setAnimationStyle(int animationStyle) {
            this.animationStyle = animationStyle;
            return this;
        }

        public Builder setViewOnclickListener(ViewInterface listener) {
            this.listener = listener;
            return this;
        }

        public CommonPopupWindow create() {
            // Inflated without a parent, so the layout root's own size attributes are not applied;
            // the popup's size comes from width and height, which default to WRAP_CONTENT. setView
            // must have been called first.
            View contentView = LayoutInflater.from(context).inflate(layoutResId, null);
            PopupWindow popupWindow = new PopupWindow(contentView, width, height, true);
            if (animationStyle != -1) {
                popupWindow.setAnimationStyle(animationStyle);
            }
            // A transparent background together with setOutsideTouchable lets a touch outside the
            // popup dismiss it.
            popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            popupWindow.setOutsideTouchable(true);
            // Runs before the popup is shown, so the callback can bind views and listeners on the
            // content ahead of showAtLocation.
            if (listener != null) {
                listener.getChildView(contentView, layoutResId);
            }
            return new CommonPopupWindow(popupWindow);
        }
    }
}
