/*
 * Drives both list actions from its own touch and scroll handling. Touch moves at the top of the
 * list change the height of the header row. On release, the header either snaps to its full height
 * and starts a refresh or collapses to zero. Scroll state and footer taps go through
 * startLoadMore, which the mPullLoading flag gates. The host must call stopRefresh and
 * stopLoadMore when its work is done, or no new refresh or load can start.
 */
package com.velrono.module.basic.old.quality.listview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * ListView with pull-to-refresh and load-more. A header grows as the list is pulled down at the
 * top; releasing it past its full height calls IXListViewListener.onRefresh(id) when pull
 * refresh is enabled. With pull load enabled a footer row ("点击加载更多") ends the list;
 * tapping it, or coming to rest at the end of the list, calls onLoadMore(id) once until
 * stopLoadMore. id is the number given to setXListViewListener.
 */
public class XListView extends ListView implements AbsListView.OnScrollListener {

    public interface IXListViewListener {
        void onRefresh(int id);

        void onLoadMore(int id);
    }

    /**
     * Finger travel is divided by this, so a 90 px drag grows the header by 50 px.
     */
    private static final float OFFSET_RADIO = 1.8f;

    private IXListViewListener mListener;
    private int mListenerId;
    private boolean mEnablePullRefresh = true;
    private boolean mEnablePullLoad = true;
    private boolean mPullRefreshing;
    private boolean mPullLoading;
    /**
     * -1 marks that no touch position has been recorded yet.
     */
    private float mLastY = -1;
    private String mRefreshTime;

    private final LinearLayout mHeaderView;
    private final TextView mHeaderText;
    private final TextView mHeaderTime;
    /**
     * The 60 dp threshold: a release beyond this height starts a refresh, and the header rests at
     * this height while refreshing.
     */
    private final int mHeaderHeight;
    private final TextView mFooterView;

    public XListView(Context context) {
        this(context, null);
    }

    public XListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    public XListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The list registers itself as its own scroll listener; a later setOnScrollListener call
        // would replace it and stop load-more on scroll.
        super.setOnScrollListener(this);
        mHeaderHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 60, getResources().getDisplayMetrics());

        mHeaderView = new LinearLayout(context);
        mHeaderView.setOrientation(LinearLayout.VERTICAL);
        mHeaderView.setGravity(Gravity.CENTER);
        mHeaderText = new TextView(context);
        mHeaderText.setText("下拉刷新");
        mHeaderTime = new TextView(context);
        mHeaderTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        mHeaderView.addView(mHeaderText);
        mHeaderView.addView(mHeaderTime);
        // The header starts at height 0, so it is hidden until the list is pulled.
        mHeaderView.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
        // Added as not selectable, so taps on it are not item clicks.
        addHeaderView(mHeaderView, null, false);

        mFooterView = new TextView(context);
        mFooterView.setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 14, getResources().getDisplayMetrics());
        mFooterView.setPadding(pad, pad, pad, pad);
        mFooterView.setText("点击加载更多");
        mFooterView.setOnClickListener(v -> startLoadMore());
        // Wrapped so that a hidden footer takes no height in the list.
        LinearLayout footerContainer = new LinearLayout(context);
        footerContainer.addView(mFooterView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // The footer is added before any adapter, so it always stays the last row.
        addFooterView(footerContainer, null, false);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Applies the current pull-load setting to the footer each time an adapter is set.
        mFooterView.setVisibility(mEnablePullLoad ? VISIBLE : GONE);
    }

    public void setXListViewListener(IXListViewListener listener, int id) {
        mListener = listener;
        mListenerId = id;
    }

    public void setPullRefreshEnable(boolean enable) {
        mEnablePullRefresh = enable;
        if (!enable) {
            setHeaderHeight(0);
        }
    }

    public void setPullLoadEnable(boolean enable) {
        mEnablePullLoad = enable;
        // Clears any load in progress so the footer can start a new one.
        mPullLoading = false;
        mFooterView.setText("点击加载更多");
        mFooterView.setVisibility(enable ? VISIBLE : GONE);
        mFooterView.setClickable(enable);
    }

    /** Stamps the current time as the last refresh time shown in the header. */
    public void setRefreshTime() {
        // Formats the time as month-day hour:minute in the default locale.
        mRefreshTime = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault()).format(new Date());
        mHeaderTime.setText("最后更新：" + mRefreshTime);
    }

    /**
     * Resetting a flag that is already false changes nothing; the header text and height are reset
     * in every case.
     */
    public void stopRefresh() {
        if (mPullRefreshing) {
            mPullRefreshing = false;
        }
        mHeaderText.setText("下拉刷新");
        setHeaderHeight(0);
    }

    public void stopLoadMore() {
        if (mPullLoading) {
            mPullLoading = false;
            mFooterView.setText("点击加载更多");
        }
    }

    private void startLoadMore() {
        // Only one load runs at a time, and nothing starts while pull load is disabled or no
        // listener is set.
        if (!mEnablePullLoad || mPullLoading || mListener == null) {
            return;
        }
        mPullLoading = true;
        mFooterView.setText("正在加载...");
        mListener.onLoadMore(mListenerId);
    }

    private int getHeaderHeight() {
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        // Reads 0 before layout params exist.
        return lp == null ? 0 : lp.height;
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = mHeaderView.getLayoutParams();
        if (lp == null) {
            return;
        }
        // Clamped so an upward drag can shrink the header to 0 but no further.
        lp.height = Math.max(0, height);
        mHeaderView.setLayoutParams(lp);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Covers a gesture whose first event here is a MOVE without a DOWN.
        if (mLastY == -1) {
            mLastY = ev.getRawY();
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                mLastY = ev.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // The header grows only at the top of the list, and only while it is already open
                // or the finger moves down; upward moves on a closed header fall through to normal
                // scrolling.
                if (mEnablePullRefresh && !mPullRefreshing && getFirstVisiblePosition() == 0
                        && (getHeaderHeight() > 0 || deltaY > 0)) {
                    // For example, a header at 40 px and a 36 px downward move give 40 + 20 = 60
                    // px.
                    setHeaderHeight(getHeaderHeight() + (int) (deltaY / OFFSET_RADIO));
                    mHeaderText.setText(getHeaderHeight() > mHeaderHeight ? "松开刷新数据" : "下拉刷新");
                    // Keeps the header row in view while it is being dragged.
                    setSelection(0);
                    // Consuming the move stops the list from also scrolling it.
                    return true;
                }
                break;
            default:
                // The default branch handles UP, CANCEL and any other action, and it ends the
                // gesture.
                mLastY = -1;
                if (getFirstVisiblePosition() == 0 && mEnablePullRefresh && !mPullRefreshing) {
                    if (getHeaderHeight() > mHeaderHeight) {
                        mPullRefreshing = true;
                        mHeaderText.setText("正在刷新...");
                        // The header is held at its full height until stopRefresh collapses it.
                        setHeaderHeight(mHeaderHeight);
                        if (mListener != null) {
                            mListener.onRefresh(mListenerId);
                        }
                    } else {
                        setHeaderHeight(0);
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && getAdapter() != null
                && getLastVisiblePosition() >= getAdapter().getCount() - 1) {
            startLoadMore();
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
