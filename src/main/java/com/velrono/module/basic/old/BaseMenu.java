/*
 * Base class for popup menus hosted in a PopupWindow. The constructor sets up a full-width,
 * focusable, outside-touchable popup. Subclasses then call initView with their layout to inflate
 * and bind it, and one of the show methods displays it. show() dims the activity window to 0.6
 * alpha. On dismissal, the popup first calls any listener registered through addOnDismissListener,
 * then restores full alpha and clears the dim flag.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;

import com.velrono.module.basic.R;

public abstract class BaseMenu extends FrameLayout {
    protected Activity mContext;
    public PopupWindow popupWindow;
    private String title = "切换档案";

    PopupWindow.OnDismissListener mOnDismissListener;



    public BaseMenu(Activity context) {
        super(context);
        this.mContext = context;
        init();
    }

    public BaseMenu(Activity context, String title) {
        super(context);
        this.title = title;
        this.mContext = context;
        init();
    }

    /**
     * Must run after init() has created popupWindow. The inflated view, attached to this
     * FrameLayout, becomes the popup's content, and ButterKnife binds the subclass's annotated
     * fields against it.
     */
    protected void initView(int resource) {
        View v = View.inflate(mContext, resource, this);
        setTitle(v,title);
        ButterKnife.bind(this);
        popupWindow.setContentView(v);
    }

    /**
     * Holds a single listener; a second call replaces the first.
     */
    public void addOnDismissListener(PopupWindow.OnDismissListener onDismissListener){
        this.mOnDismissListener = onDismissListener;
    }


    protected void init() {
        popupWindow = new MPopupWindow(mContext);
        popupWindow.setOnDismissListener(() -> {
            if(mOnDismissListener != null) mOnDismissListener.onDismiss();


            WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
            lp.alpha = 1f;
            mContext.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            mContext.getWindow().setAttributes(lp);
        });

        // Full screen width with height sized to the content; MPopupWindow resets the height when
        // the popup is shown as a dropdown.
        popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.bottomIn);
        popupWindow.setFocusable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
    }

    public void show() {
        changeWindowAlpha();
        // Anchors on the first child of the activity's content frame and pins the popup to the
        // bottom centre.
        View v = ((ViewGroup) mContext.findViewById(android.R.id.content)).getChildAt(0);
        popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    protected void changeWindowAlpha() {
        WindowManager.LayoutParams lp = mContext.getWindow().getAttributes();
        lp.alpha = 0.6f;
        mContext.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        mContext.getWindow().setAttributes(lp);
    }


    public void showAsDown(View view) {
        showAsDown(view,0,0);
    }

    public void showAsDown(View view, int xoff, int yoff) {
        // isShown() checks this FrameLayout, which is the popup's content once initView has run,
        // so a call while the popup is already visible is ignored; unlike show(), this path does
        // not dim the window.
        if (isShown()) return;
        popupWindow.showAsDropDown(view, xoff, yoff);
    }


    public void showAsCenter(View view, int xoff, int yoff) {
        if (isShown()) return;
        popupWindow.showAtLocation(view, Gravity.CENTER, xoff, yoff);
    }

    /**
     * Dismissing also runs the listener set up in init, which restores the window's alpha.
     */
    public void dimiss() {
        popupWindow.dismiss();
    }


    /**
     * Hook called from initView with the inflated view and the stored title, which is the default
     * text unless the two-argument constructor set one; it does nothing here.
     */
    public void setTitle(View view,String title){}


    class MPopupWindow extends PopupWindow {
        MPopupWindow(Activity context) {
            super(context);
        }

        /**
         * On API 23 and up, the height becomes the space from the anchor's visible bottom edge to
         * the bottom of the display; for example, a 1920 px display with the anchor ending at 400
         * px gives a 1520 px popup.
         */
        public void showAsDropDown(View view, int xoff, int yoff) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                Rect rect = new Rect();
                view.getGlobalVisibleRect(rect);
                int h = view.getResources().getDisplayMetrics().heightPixels - rect.bottom;
                setHeight(h);
            }
            super.showAsDropDown(view, xoff, yoff);
        }
    }


}
