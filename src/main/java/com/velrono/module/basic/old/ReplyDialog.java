/*
 * Shows a full-height popup with a reply box and a send button, built on the popupWindow inherited
 * from BaseMenu. init sets up the popup and closes it on taps outside the input area.
 * showAsLocation opens it over a RecyclerView, collapses an enclosing app bar, raises the keyboard
 * and scrolls the list so the chosen item sits just above the input bar. Send passes the text to
 * OnSendClickListener and clears the box, and the @BindView fields are assigned by
 * ReplyDialog_ViewBinding.
 */
package com.velrono.module.basic.old;

import android.app.Activity;
import android.graphics.Rect;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velrono.module.basic.R;
import com.google.android.material.appbar.AppBarLayout;

public class ReplyDialog extends BaseMenu {

    private static final String TAG = "ReplyDialog";

    @BindView(R.id.content)
    NoEmojiEditText mContent;

    @BindView(R.id.contentLayout)
    View contentLayout;

    /**
     * Extra bottom padding in pixels, kept on rootView while the popup is at full height.
     * onSizeChanged drops it or restores it.
     */
    private int bottomH;

    @BindView(R.id.rootView)
    View rootView;

    @BindView(R.id.send)
    TextView mSend;

    private OnSendClickListener mSendClickListener;

    public void setBottomH(int h) {
        this.bottomH = h;
        rootView.setPadding(0,0,0,bottomH);
    }

    public ReplyDialog(Activity context) {
        super(context);
    }

    /**
     * 设置输入框hint
     *
     * @param hint
     */
    public void setHintText(String hint) {
        mContent.setHint(hint);
    }

    @OnClick(R.id.send)
    public void onViewClicked() {
        mSendClickListener.send(mContent.getText().toString());
        mContent.setText("");
    }


    public interface OnSendClickListener {
        void send(String text);
    }

    public void setSendClickListener(OnSendClickListener sendClickListener) {
        mSendClickListener = sendClickListener;
    }

    @Override
    protected void init() {
        super.init();
        initView(R.layout.dialog_reply_layout);
        popupWindow.setAnimationStyle(R.style.fadeIn);
        popupWindow.setHeight(WindowManager.LayoutParams.FILL_PARENT);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        // On finger lift, any point above or below contentLayout's vertical range closes the
        // popup. Returning true marks every touch as handled.
        setOnTouchListener((v, event) -> {
            int top = contentLayout.getTop();
            int bottom = contentLayout.getBottom();
            int eY = (int) event.getY();
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (eY < top || eY > bottom) {
                    dimiss();
                }
            }
            return true;
        });

    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // A shrinking height is taken as the keyboard opening, so the bottom padding is removed. A
        // growing or equal height restores bottomH.
        if (h < oldh) {
            rootView.setPadding(0,0,0,0);
        }else {
            rootView.setPadding(0,0,0,bottomH);
        }
    }

    /**
     * Set on each showAsLocation call so the list scrolls only on the first layout pass that
     * reports a keyboard.
     */
    private boolean needChangeList = false;

    private ViewTreeObserver.OnGlobalLayoutListener mLayoutListener;

    public void showAsLocation(RecyclerView recyclerView, int position) {
        needChangeList = true;
        ViewParent parent = recyclerView.getParent();
        // Walks up to the nearest CoordinatorLayout ancestor, collapses its first AppBarLayout
        // child with animation, and stops. With no such ancestor, nothing is collapsed.
        while (parent != null) {
            if (parent instanceof CoordinatorLayout) {
                CoordinatorLayout coordinatorLayout = (CoordinatorLayout) parent;
                for (int i = 0; i < coordinatorLayout.getChildCount(); i++) {
                    View childAt = coordinatorLayout.getChildAt(i);
                    if (childAt instanceof AppBarLayout) {
                        ((AppBarLayout) childAt).setExpanded(false, true);
                        break;
                    }
                }

                break;
            }
            parent = parent.getParent();
        }
        popupWindow.showAtLocation(recyclerView, Gravity.TOP, 0, 0);
        mContent.setFocusable(true);
        mContent.setFocusableInTouchMode(true);
        mContent.requestFocus();
        // Removes the listener from an earlier call, so only the current one scrolls the list
        // toward the current position.
        if (mLayoutListener != null) {
            mContent.getViewTreeObserver().removeOnGlobalLayoutListener(mLayoutListener);
        }
        mLayoutListener = () -> {
            Rect r = new Rect();
            mContent.getWindowVisibleDisplayFrame(r);
            int screenHeight = mContext.getWindowManager().getDefaultDisplay().getHeight();
            //获取键盘高度
            int keyboardHeight = screenHeight - (r.bottom);
            // A zero difference means the keyboard has not appeared yet, so the list is left alone
            // until a later layout pass.
            if (keyboardHeight != 0) {
                if (needChangeList) {
                    needChangeList = false;

                    LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                    int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();
                    // Converts the adapter position to an index among the laid-out children. If
                    // that item is off screen, getChildAt returns null and no scroll happens.
                    int dIndex = position - firstVisibleItemPosition;
                    View childAt = recyclerView.getChildAt(dIndex);
                    int[] loc = new int[2];
                    if (childAt != null) {
                        childAt.getLocationInWindow(loc);

                        // Example: screen height 2000, keyboard 800, item top at 1400 and item
                        // height 100 give commentLoc 500. With a 100 px input bar, the list
                        // scrolls by 900 - 500 = 400, which moves the item's bottom to 1100, the
                        // top edge of the input bar.
                        int commentLoc = screenHeight - loc[1] - childAt.getHeight();
                        recyclerView.smoothScrollBy(0, (keyboardHeight + contentLayout.getHeight()) - commentLoc);
                    }
                }

            }

        };
        mContent.getViewTreeObserver().addOnGlobalLayoutListener(mLayoutListener);
        mContent.postDelayed(() -> {
            InputMethodUtils.showSoftInput(mContent);
        }, 200);
    }

    @Override
    public void dimiss() {
        mContent.setText("");
        InputMethodUtils.hideSoftInput(mContent);
        super.dimiss();
    }
}
