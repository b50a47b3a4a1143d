package com.velrono.module.basic.old;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

import com.velrono.module.basic.R;

/**
 * ListView whose rows are wider than the list: a left part as wide as the row and a right part
 * getRightViewWidth() wide (the adapter sizes them). While IS_OPEN is true a horizontal swipe on
 * a row slides it left to reveal its right part (and closes the row open before); a swipe back or
 * hiddenRight closes it. With IS_OPEN false the list behaves as a plain ListView. The right width
 * comes from the attribute right_width (default 90dp).
 */
public class SwipeListView extends ListView {

    /** Whether rows may be swiped open. */
    public boolean IS_OPEN = true;

    private final int mRightViewWidth;
    private final int mTouchSlop;
    private float mFirstX;
    private float mFirstY;
    private int mStartScrollX;
    private boolean mIsHorizontal;
    private boolean mIsVertical;
    private View mCurrentItemView;
    private View mOpenItemView;

    public SwipeListView(Context context) {
        this(context, null);
    }

    public SwipeListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public SwipeListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        int defaultWidth = (int) (90 * context.getResources().getDisplayMetrics().density + 0.5f);
        int width = defaultWidth;
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SwipeListView);
            width = a.getDimensionPixelSize(R.styleable.SwipeListView_right_width, defaultWidth);
            a.recycle();
        }
        mRightViewWidth = width;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getRightViewWidth() {
        return mRightViewWidth;
    }

    /** Slides row view back so that only its left part shows. */
    public void hiddenRight(View view) {
        if (view == null) {
            return;
        }
        view.scrollTo(0, 0);
        if (view == mOpenItemView) {
            mOpenItemView = null;
        }
    }

    /** Slides row view left so that its right part shows. */
    public void showRight(View view) {
        if (view == null) {
            return;
        }
        if (mOpenItemView != null && mOpenItemView != view) {
            hiddenRight(mOpenItemView);
        }
        view.scrollTo(mRightViewWidth, 0);
        mOpenItemView = view;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mFirstX = ev.getX();
                mFirstY = ev.getY();
                mIsHorizontal = false;
                mIsVertical = false;
                int position = pointToPosition((int) mFirstX, (int) mFirstY);
                mCurrentItemView = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                mStartScrollX = mCurrentItemView == null ? 0 : mCurrentItemView.getScrollX();
                if (mOpenItemView != null && mOpenItemView != mCurrentItemView) {
                    hiddenRight(mOpenItemView);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (IS_OPEN && mCurrentItemView != null && !mIsVertical) {
                    float dx = ev.getX() - mFirstX;
                    float dy = ev.getY() - mFirstY;
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mIsHorizontal = true;
                        return true;
                    } else if (Math.abs(dy) > mTouchSlop) {
                        mIsVertical = true;
                    }
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!IS_OPEN || mCurrentItemView == null) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - mFirstX;
                float dy = ev.getY() - mFirstY;
                if (!mIsHorizontal && !mIsVertical) {
                    if (Math.abs(dx) > mTouchSlop && Math.abs(dx) > Math.abs(dy)) {
                        mIsHorizontal = true;
                    } else if (Math.abs(dy) > mTouchSlop) {
                        mIsVertical = true;
                    }
                }
                if (mIsHorizontal) {
                    int x = (int) (mStartScrollX - dx);
                    mCurrentItemView.scrollTo(Math.max(0, Math.min(mRightViewWidth, x)), 0);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mIsHorizontal) {
                    mIsHorizontal = false;
                    if (mCurrentItemView.getScrollX() > mRightViewWidth / 2) {
                        showRight(mCurrentItemView);
                    } else {
                        hiddenRight(mCurrentItemView);
                    }
                    // Ends the gesture for the list without a row click.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(ev);
    }
}
