// Stand-in for Skeleton 1.1 RecyclerViewSkeletonScreen (not served here): shows count rows of a
// placeholder layout in a RecyclerView in place of its adapter, and puts the adapter back on hide.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class RecyclerViewSkeletonScreen implements SkeletonScreen {

    private final RecyclerView mRecyclerView;
    private final RecyclerView.Adapter mActualAdapter;
    private final SkeletonAdapter mSkeletonAdapter;
    private final boolean mFrozen;
    private final RecyclerView.OnItemTouchListener mBlockTouch = new RecyclerView.SimpleOnItemTouchListener() {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            return true;
        }
    };

    private RecyclerViewSkeletonScreen(Builder builder) {
        mRecyclerView = builder.mRecyclerView;
        mActualAdapter = builder.mActualAdapter;
        mFrozen = builder.mFrozen;
        int color = mRecyclerView.getResources().getColor(builder.mShimmerColor, mRecyclerView.getContext().getTheme());
        mSkeletonAdapter = new SkeletonAdapter(builder.mItemResId, builder.mItemCount, builder.mShimmer,
                color, builder.mShimmerAngle, builder.mShimmerDuration);
    }

    @Override
    public void show() {
        mRecyclerView.setAdapter(mSkeletonAdapter);
        if (mFrozen) {
            mRecyclerView.addOnItemTouchListener(mBlockTouch);
        }
    }

    @Override
    public void hide() {
        mRecyclerView.removeOnItemTouchListener(mBlockTouch);
        mRecyclerView.setAdapter(mActualAdapter);
    }

    public static class Builder {

        private final RecyclerView mRecyclerView;
        private RecyclerView.Adapter mActualAdapter;
        private int mItemResId;
        private int mItemCount = 10;
        private boolean mShimmer = true;
        private int mShimmerColor = android.R.color.white;
        private int mShimmerAngle = 20;
        private int mShimmerDuration = 1000;
        private boolean mFrozen = true;

        public Builder(RecyclerView recyclerView) {
            mRecyclerView = recyclerView;
        }

        /** The adapter to show again on hide. */
        public Builder adapter(RecyclerView.Adapter adapter) {
            mActualAdapter = adapter;
            return this;
        }

        /** The placeholder row layout. */
        public Builder load(int skeletonLayoutResID) {
            mItemResId = skeletonLayoutResID;
            return this;
        }

        public Builder count(int itemCount) {
            mItemCount = itemCount;
            return this;
        }

        public Builder shimmer(boolean shimmer) {
            mShimmer = shimmer;
            return this;
        }

        /** The shimmer highlight colour, a colour resource. */
        public Builder color(int shimmerColor) {
            mShimmerColor = shimmerColor;
            return this;
        }

        public Builder angle(int shimmerAngle) {
            mShimmerAngle = shimmerAngle;
            return this;
        }

        public Builder duration(int shimmerDuration) {
            mShimmerDuration = shimmerDuration;
            return this;
        }

        /** Whether the placeholder rows ignore touches (no scrolling) while shown. */
        public Builder frozen(boolean frozen) {
            mFrozen = frozen;
            return this;
        }

        public RecyclerViewSkeletonScreen show() {
            RecyclerViewSkeletonScreen screen = new RecyclerViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }

    private static final class SkeletonAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int mLayoutResId;
        private final int mCount;
        private final boolean mShimmer;
        private final int mColor;
        private final int mAngle;
        private final int mDuration;

        SkeletonAdapter(int layoutResId, int count, boolean shimmer, int color, int angle, int duration) {
            mLayoutResId = layoutResId;
            mCount = count;
            mShimmer = shimmer;
            mColor = color;
            mAngle = angle;
            mDuration = duration;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            View row;
            if (mShimmer) {
                ShimmerLayout shimmer = new ShimmerLayout(parent.getContext(), mColor, mAngle, mDuration);
                View content = inflater.inflate(mLayoutResId, shimmer, false);
                shimmer.addView(content);
                shimmer.setLayoutParams(new RecyclerView.LayoutParams(content.getLayoutParams()));
                row = shimmer;
            } else {
                row = inflater.inflate(mLayoutResId, parent, false);
            }
            return new RecyclerView.ViewHolder(row) {
            };
        }

        /**
         * Binds nothing, so the shimmer runs only because ShimmerLayout starts itself when
         * attached; the library's adapter sets the shimmer duration, angle and colour and starts
         * the animation here, on each bind.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public int getItemCount() {
            return mCount;
        }
    }
}
