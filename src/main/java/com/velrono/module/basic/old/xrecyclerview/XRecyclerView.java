/*
 * Extends RecyclerView so that a caller's adapter sits between two rows the view owns: a pull-down
 * header at position 0 and a load-more footer at the end, with each caller position p shown at p +
 * 1. Touch handling grows the header as the finger pulls and decides on release, while scroll
 * handling checks at each stop whether the last rows are in view. Both paths and the caller's
 * completion calls share isLoadingData, isNoMore and the header's state. A completion call must
 * follow each onRefresh or onLoadMore before the next one can fire.
 */
package com.velrono.module.basic.old.xrecyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.List;

/**
 * RecyclerView with pull-to-refresh and load-more. The adapter given to setAdapter is wrapped
 * with a refresh header (first row) and a load-more footer (last row); getAdapter returns the
 * caller's adapter. Pulling down at the top past the header's height and releasing calls
 * LoadingListener.onRefresh (when pull refresh is enabled); coming to rest with the last row in
 * view calls onLoadMore once (when loading more is enabled and no-more is not set) until
 * loadMoreComplete, setNoMore, loadMoreEnd or stopLoad ends that load.
 */
public class XRecyclerView extends RecyclerView {

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    /**
     * View types of the two added rows; the caller's adapter must not use 10000 or 10001 for its
     * own rows, or those rows would be built as header or footer.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;

    private LoadingListener mLoadingListener;
    private WrapAdapter mWrapAdapter;
    private final ArrowRefreshHeader mRefreshHeader;
    private final LoadingMoreFooter mFootView;
    private View mEmptyView;

    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * True from the moment onLoadMore is sent until loadMoreComplete, setNoMore, loadMoreEnd,
     * stopLoad or setLoadingMoreEnabled(false) clears it; while it is true, checkLoadMore sends
     * nothing.
     */
    private boolean isLoadingData = false;
    /**
     * Set by setNoMore(true) or loadMoreEnd; cleared by setNoMore(false), which refreshComplete
     * and each refresh started by a pull also call.
     */
    private boolean isNoMore = false;
    private float mDragRate = 3f;
    /**
     * Raw Y of the previous touch event, -1 meaning none yet; onTouchEvent resets it on every
     * action other than down and move.
     */
    private float mLastY = -1;

    /**
     * Forwards the caller's change notices to the wrapper, shifting each position by one for the
     * header: an insert at caller position 0 becomes an insert at wrapped position 1. Full
     * changes, inserts and removals also rerun checkEmpty, so the empty view follows the row
     * count.
     */
    private final AdapterDataObserver mDataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            if (mWrapAdapter != null) {
                mWrapAdapter.notifyDataSetChanged();
            }
            checkEmpty();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeInserted(positionStart + 1, itemCount);
            checkEmpty();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount);
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            mWrapAdapter.notifyItemRangeChanged(positionStart + 1, itemCount, payload);
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            mWrapAdapter.notifyItemRangeRemoved(positionStart + 1, itemCount);
            checkEmpty();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            mWrapAdapter.notifyItemMoved(fromPosition + 1, toPosition + 1);
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mRefreshHeader = new ArrowRefreshHeader(context);
        mFootView = new LoadingMoreFooter(context);
        mFootView.setVisibility(GONE);
    }

    public void setLoadingListener(LoadingListener listener) {
        mLoadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
        if (!enabled) {
            mRefreshHeader.reset();
        }
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        if (!enabled) {
            isLoadingData = false;
            mFootView.setVisibility(GONE);
        }
    }

    /** Pull distance divisor: the header grows by the finger's travel divided by this rate. */
    public void setDragRate(float rate) {
        // Rates of 0.5 or less are ignored and the previous rate stays; with the default 3, a
        // 90-pixel finger move grows the header by 30 pixels.
        if (rate > 0.5f) {
            mDragRate = rate;
        }
    }

    /** Shown instead of this list while the caller's adapter has no rows (replaces, and hides, the previous one). */
    public void setEmptyView(View emptyView) {
        if (mEmptyView != null && mEmptyView != emptyView) {
            mEmptyView.setVisibility(GONE);
        }
        mEmptyView = emptyView;
        checkEmpty();
    }

    /** Ends a refresh started by pulling. */
    public void refreshComplete() {
        mRefreshHeader.refreshComplete();
        // Also clears the no-more mark, so the refreshed list can send onLoadMore again.
        setNoMore(false);
    }

    /** Ends a load-more started by reaching the end; later loads are allowed. */
    public void loadMoreComplete() {
        isLoadingData = false;
        mFootView.setState(LoadingMoreFooter.STATE_COMPLETE);
    }

    /** Marks (or clears) the end of the data: the footer says so and no further onLoadMore is sent. */
    public void setNoMore(boolean noMore) {
        isLoadingData = false;
        isNoMore = noMore;
        mFootView.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    /** The last page has been loaded. */
    public void loadMoreEnd() {
        setNoMore(true);
    }

    /** Ends whichever load (refresh or load-more) is running. */
    public void stopLoad() {
        // Only a running refresh is completed, so a header at rest never shows the done label.
        if (mRefreshHeader.getState() == ArrowRefreshHeader.STATE_REFRESHING) {
            mRefreshHeader.refreshComplete();
        }
        if (isLoadingData) {
            loadMoreComplete();
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Read before mWrapAdapter is replaced, so the observer is taken off the caller's previous
        // adapter, not off the wrapper.
        Adapter old = getAdapter();
        if (old != null) {
            old.unregisterAdapterDataObserver(mDataObserver);
        }
        // A null adapter leaves no wrapper, so getAdapter then returns null and checkEmpty shows
        // the empty view, if one is set.
        if (adapter == null) {
            mWrapAdapter = null;
            super.setAdapter(null);
            checkEmpty();
            return;
        }
        // A new wrapper is made for each adapter; the list observes the wrapper, and the caller's
        // adapter reports its changes through mDataObserver.
        mWrapAdapter = new WrapAdapter(adapter);
        super.setAdapter(mWrapAdapter);
        adapter.registerAdapterDataObserver(mDataObserver);
        checkEmpty();
    }

    /** The caller's adapter (not the wrapper with header and footer), or null. */
    @Override
    public Adapter getAdapter() {
        return mWrapAdapter == null ? null : mWrapAdapter.adapter;
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        super.setLayoutManager(layout);
        if (layout instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) layout;
            // Wraps the span lookup in place at this call, so set any custom lookup on the grid
            // before passing the grid here; one set afterwards replaces this wrapper, and header
            // and footer no longer span the full row.
            final GridLayoutManager.SpanSizeLookup inner = grid.getSpanSizeLookup();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Header and footer take the whole row; other rows ask the earlier lookup with
                    // the caller's position, e.g. wrapped position 3 asks about caller row 2, and
                    // max(0, …) keeps position 0 in range when no wrapper exists.
                    if (mWrapAdapter != null && (mWrapAdapter.isRefreshHeader(position) || mWrapAdapter.isFooter(position))) {
                        return grid.getSpanCount();
                    }
                    return inner.getSpanSize(Math.max(0, position - 1));
                }
            });
        }
    }

    /**
     * Swaps visibility between the empty view and this list, counting only the caller's rows: with
     * no adapter or zero rows the list itself is GONE, so it cannot be pulled to refresh until a
     * row arrives.
     */
    private void checkEmpty() {
        if (mEmptyView == null) {
            return;
        }
        Adapter adapter = getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        mEmptyView.setVisibility(empty ? VISIBLE : GONE);
        setVisibility(empty ? GONE : VISIBLE);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Load-more is checked only when scrolling comes to rest, not on each scrolled pixel.
        if (state == SCROLL_STATE_IDLE) {
            checkLoadMore();
        }
    }

    private void checkLoadMore() {
        if (mLoadingListener == null || !loadingMoreEnabled || isLoadingData || isNoMore
                || mWrapAdapter == null || mRefreshHeader.getState() == ArrowRefreshHeader.STATE_REFRESHING) {
            return;
        }
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        int lastVisible;
        // Linear and grid layouts (GridLayoutManager extends LinearLayoutManager) and staggered
        // grids are handled; with any other layout manager load-more never fires.
        if (layoutManager instanceof LinearLayoutManager) {
            lastVisible = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // Each span reports its own last visible row and the largest counts, so one column
            // reaching the end is enough.
            int[] lastPositions = ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(null);
            lastVisible = -1;
            for (int p : lastPositions) {
                lastVisible = Math.max(lastVisible, p);
            }
        } else {
            return;
        }
        int total = layoutManager.getItemCount();
        // The wrapped count includes the header and footer; the caller's rows must not be empty.
        if (mWrapAdapter.adapter.getItemCount() > 0 && lastVisible >= total - 2) {
            // Set before calling the listener so that a scroll stop during the load sends nothing
            // more. With 10 caller rows total is 12, the footer is at 11 and caller row 10 is
            // last, so seeing row 10 or beyond starts the load.
            isLoadingData = true;
            mFootView.setState(LoadingMoreFooter.STATE_LOADING);
            mLoadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The first event after a reset takes its own Y as the previous one, so its delta is zero.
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
                if (isOnTop() && pullRefreshEnabled && mLoadingListener != null
                        && mRefreshHeader.getState() != ArrowRefreshHeader.STATE_REFRESHING) {
                    // The finger's travel is divided by mDragRate; an upward move shrinks a header
                    // that is already showing.
                    mRefreshHeader.onMove(deltaY / mDragRate);
                    // When the pull leaves the header showing, the move is not passed to
                    // RecyclerView, so the list does not scroll under the pull.
                    if (mRefreshHeader.getVisibleHeight() > 0) {
                        return false;
                    }
                }
                break;
            default:
                // Up, cancel and every other action that is not down or move end the gesture, and
                // the next event starts from a fresh Y.
                mLastY = -1;
                if (isOnTop() && pullRefreshEnabled && mLoadingListener != null) {
                    // A refresh starts only when the header was pulled past its full height;
                    // no-more is cleared before onRefresh so the next page can load.
                    if (mRefreshHeader.releaseAction()) {
                        setNoMore(false);
                        mLoadingListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * The header row has a parent only while it is laid out in this list, which the code takes to
     * mean the list is at its top.
     */
    private boolean isOnTop() {
        return mRefreshHeader.getParent() != null;
    }

    /** Wraps the caller's adapter with the refresh header at 0 and the footer at the end. */
    private class WrapAdapter extends Adapter<ViewHolder> {

        /**
         * The caller's adapter, which getAdapter returns; a position in it is the wrapped position
         * minus one.
         */
        private final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
            // Copied once, before super.setAdapter registers the list as an observer, since
            // RecyclerView rejects a stable-id change after that; a later change on the caller's
            // adapter is not followed.
            setHasStableIds(adapter.hasStableIds());
        }

        boolean isRefreshHeader(int position) {
            return position == 0;
        }

        /**
         * Depends on the caller's current count: with 3 caller rows the wrapped count is 5 and the
         * footer is at 4.
         */
        boolean isFooter(int position) {
            return position == getItemCount() - 1;
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == TYPE_REFRESH_HEADER) {
                return new SimpleViewHolder(mRefreshHeader);
            } else if (viewType == TYPE_FOOTER) {
                return new SimpleViewHolder(mFootView);
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            if (isRefreshHeader(position) || isFooter(position)) {
                return;
            }
            // bindViewHolder (not onBindViewHolder) makes the caller's adapter the holder's binding
            // adapter, so getAdapterPosition answers through getAdapter(), which names it.
            adapter.bindViewHolder(holder, position - 1);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position, @NonNull List<Object> payloads) {
            if (isRefreshHeader(position) || isFooter(position)) {
                return;
            }
            // Payloads are not passed on; the caller's row is bound in full, as in the
            // two-argument bind.
            adapter.bindViewHolder(holder, position - 1);
        }

        @Override
        public int getItemCount() {
            // Header and footer are always counted, so with no caller rows the count is 2.
            return adapter.getItemCount() + 2;
        }

        @Override
        public int getItemViewType(int position) {
            if (isRefreshHeader(position)) {
                return TYPE_REFRESH_HEADER;
            }
            if (isFooter(position)) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - 1);
        }

        @Override
        public long getItemId(int position) {
            if (isRefreshHeader(position) || isFooter(position)) {
                return NO_ID;
            }
            return adapter.getItemId(position - 1);
        }

        @Override
        public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
            adapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
            adapter.onDetachedFromRecyclerView(recyclerView);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            // Header and footer holders are never handed to the caller's adapter, which did not
            // create them; in a staggered grid they span every column.
            if (holder instanceof SimpleViewHolder) {
                ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
                if (lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                    ((StaggeredGridLayoutManager.LayoutParams) lp).setFullSpan(true);
                }
                return;
            }
            adapter.onViewAttachedToWindow(holder);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewDetachedFromWindow(holder);
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewRecycled(@NonNull ViewHolder holder) {
            if (!(holder instanceof SimpleViewHolder)) {
                adapter.onViewRecycled(holder);
            }
        }
    }

    private static class SimpleViewHolder extends ViewHolder {
        SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** The pull-to-refresh header: a text line whose height follows the pull. */
    static class ArrowRefreshHeader extends LinearLayout {

        /**
         * States are ordered: onMove changes the state only while it is at most
         * RELEASE_TO_REFRESH, and releaseAction starts a refresh only from a state below
         * REFRESHING.
         */
        static final int STATE_NORMAL = 0;
        static final int STATE_RELEASE_TO_REFRESH = 1;
        static final int STATE_REFRESHING = 2;
        static final int STATE_DONE = 3;

        private final TextView mStatusText;
        private final ProgressBar mProgress;
        private final int mMeasuredHeight;
        private int mState = STATE_NORMAL;

        ArrowRefreshHeader(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            // 56 dp in pixels, e.g. 168 px at density 3: the header must be pulled past this to
            // arm a refresh and is held at it while refreshing, which at drag rate 3 means more
            // than 504 px of finger travel.
            mMeasuredHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
            mProgress = new ProgressBar(context);
            int size = mMeasuredHeight / 2;
            addView(mProgress, new LayoutParams(size, size));
            mStatusText = new TextView(context);
            mStatusText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mStatusText.setPadding(size / 3, 0, 0, 0);
            addView(mStatusText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            // Starts at height 0, so the header row takes no space until pulled.
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0));
            setState(STATE_NORMAL);
        }

        int getState() {
            return mState;
        }

        void setState(int state) {
            mState = state;
            // The progress circle shows only while refreshing; each state sets its own label text.
            mProgress.setVisibility(state == STATE_REFRESHING ? VISIBLE : GONE);
            switch (state) {
                case STATE_RELEASE_TO_REFRESH:
                    mStatusText.setText("释放立即刷新");
                    break;
                case STATE_REFRESHING:
                    mStatusText.setText("正在刷新...");
                    break;
                case STATE_DONE:
                    mStatusText.setText("刷新完成");
                    break;
                default:
                    mStatusText.setText("下拉刷新");
                    break;
            }
        }

        int getVisibleHeight() {
            ViewGroup.LayoutParams lp = getLayoutParams();
            return lp == null ? 0 : lp.height;
        }

        void setVisibleHeight(int height) {
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp == null) {
                lp = new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            }
            // Negative heights become 0, so pushing up by more than the header's height leaves it
            // closed.
            lp.height = Math.max(0, height);
            setLayoutParams(lp);
        }

        void onMove(float delta) {
            // A closed header opens only on a downward move; once open, moves either way resize
            // it.
            if (getVisibleHeight() > 0 || delta > 0) {
                setVisibleHeight((int) delta + getVisibleHeight());
                // While refreshing or done, moving resizes the header but keeps its label.
                if (mState <= STATE_RELEASE_TO_REFRESH) {
                    setState(getVisibleHeight() > mMeasuredHeight ? STATE_RELEASE_TO_REFRESH : STATE_NORMAL);
                }
            }
        }

        /** Called on release; true when a refresh starts. */
        boolean releaseAction() {
            boolean refreshing = false;
            if (getVisibleHeight() > mMeasuredHeight && mState < STATE_REFRESHING) {
                setState(STATE_REFRESHING);
                refreshing = true;
            }
            // Snaps to full height while refreshing, otherwise back to 0; e.g. a release at 100 px
            // with a 168 px threshold closes the header with no refresh.
            setVisibleHeight(mState == STATE_REFRESHING ? mMeasuredHeight : 0);
            return refreshing;
        }

        void refreshComplete() {
            setState(STATE_DONE);
            // The done label stays for 200 ms, then the header closes and returns to its normal
            // state.
            postDelayed(this::reset, 200);
        }

        void reset() {
            setVisibleHeight(0);
            setState(STATE_NORMAL);
        }
    }

    /** The load-more footer: progress while loading, a note when there is nothing more. */
    static class LoadingMoreFooter extends LinearLayout {

        static final int STATE_LOADING = 0;
        static final int STATE_COMPLETE = 1;
        static final int STATE_NOMORE = 2;

        private final TextView mText;
        private final ProgressBar mProgress;
        private final int mHeight;

        LoadingMoreFooter(Context context) {
            super(context);
            setOrientation(HORIZONTAL);
            setGravity(Gravity.CENTER);
            // 48 dp in pixels; the progress circle is half of it and the text is padded by a
            // quarter of it.
            int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
            mHeight = height;
            setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
            mProgress = new ProgressBar(context);
            addView(mProgress, new LayoutParams(height / 2, height / 2));
            mText = new TextView(context);
            mText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            mText.setPadding(height / 4, 0, 0, 0);
            addView(mText, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }

        /** A hidden footer also takes no height, since the list still lays out GONE rows. */
        @Override
        public void setVisibility(int visibility) {
            super.setVisibility(visibility);
            ViewGroup.LayoutParams lp = getLayoutParams();
            if (lp != null) {
                lp.height = visibility == VISIBLE ? mHeight : 0;
                setLayoutParams(lp);
            }
        }

        void setState(int state) {
            switch (state) {
                case STATE_LOADING:
                    mProgress.setVisibility(VISIBLE);
                    mText.setText("正在加载...");
                    setVisibility(VISIBLE);
                    break;
                case STATE_NOMORE:
                    mProgress.setVisibility(GONE);
                    mText.setText("没有更多了");
                    setVisibility(VISIBLE);
                    break;
                // COMPLETE, or any other unlisted state, hides the footer, and through
                // setVisibility also sets its height to 0.
                default:
                    setVisibility(GONE);
                    break;
            }
        }
    }
}
