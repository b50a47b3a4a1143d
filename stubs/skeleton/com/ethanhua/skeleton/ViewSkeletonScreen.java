// Stand-in for Skeleton 1.1 ViewSkeletonScreen (not served here): swaps a view in its parent for
// a placeholder layout (same place, same layout params) and swaps it back on hide.
package com.ethanhua.skeleton;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class ViewSkeletonScreen implements SkeletonScreen {

    private final View mActualView;
    private final View mSkeletonView;

    private ViewSkeletonScreen(Builder builder) {
        mActualView = builder.mView;
        LayoutInflater inflater = LayoutInflater.from(mActualView.getContext());
        ViewGroup parent = (ViewGroup) mActualView.getParent();
        if (builder.mShimmer) {
            int color = mActualView.getResources().getColor(builder.mShimmerColor, mActualView.getContext().getTheme());
            ShimmerLayout shimmer = new ShimmerLayout(mActualView.getContext(), color, builder.mShimmerAngle,
                    builder.mShimmerDuration);
            shimmer.addView(inflater.inflate(builder.mSkeletonResId, shimmer, false));
            mSkeletonView = shimmer;
        } else {
            mSkeletonView = inflater.inflate(builder.mSkeletonResId, parent, false);
        }
    }

    @Override
    public void show() {
        swap(mActualView, mSkeletonView);
    }

    @Override
    public void hide() {
        swap(mSkeletonView, mActualView);
    }

    private static void swap(View out, View in) {
        if (!(out.getParent() instanceof ViewGroup) || in.getParent() != null) {
            return;
        }
        ViewGroup parent = (ViewGroup) out.getParent();
        int index = parent.indexOfChild(out);
        ViewGroup.LayoutParams params = out.getLayoutParams();
        parent.removeViewAt(index);
        parent.addView(in, index, params);
    }

    public static class Builder {

        private final View mView;
        private int mSkeletonResId;
        private boolean mShimmer = true;
        /**
         * The default highlight here is plain white, while the Skeleton library defaults to its
         * own shimmer colour resource.
         */
        private int mShimmerColor = android.R.color.white;
        private int mShimmerAngle = 20;
        private int mShimmerDuration = 1000;

        public Builder(View view) {
            mView = view;
        }

        /** The placeholder layout. */
        public Builder load(int skeletonLayoutResID) {
            mSkeletonResId = skeletonLayoutResID;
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

        public ViewSkeletonScreen show() {
            ViewSkeletonScreen screen = new ViewSkeletonScreen(this);
            screen.show();
            return screen;
        }
    }
}
