/*
 * Connects MyChildActivity's ButterKnife fields and its back-button click to views looked up by
 * id, and releases them again in unbind.
 */
package com.velrono.module.mine.view.oldview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.mine.R;

public class MyChildActivity_ViewBinding implements Unbinder {
    private MyChildActivity target;

    private View topLeftView;

    /**
     * Uses the window's decor view as the root to search, so the views can be found after
     * setContentView has run.
     */
    public MyChildActivity_ViewBinding(MyChildActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MyChildActivity_ViewBinding(MyChildActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView fails with the quoted field and method names if the layout has no
        // top_left view.
        view = Utils.findRequiredView(source, R.id.top_left, "field 'mShutDown' and method 'onViewClicked'");
        target.mShutDown = Utils.castView(view, R.id.top_left, "field 'mShutDown'", ImageView.class);
        topLeftView = view;
        // The debouncing listener routes taps on top_left to onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.top_text, "field 'mTitle'", TextView.class);
        target.mChildRv = Utils.findRequiredViewAsType(source, R.id.child_rv, "field 'mChildRv'", RecyclerView.class);
        target.mAddChild = Utils.findRequiredViewAsType(source, R.id.add_child, "field 'mAddChild'", TextView.class);
    }

    @Override
    public void unbind() {
        MyChildActivity target = this.target;
        // A second unbind throws because target has already been set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mShutDown = null;
        target.mTitle = null;
        target.mChildRv = null;
        target.mAddChild = null;

        // Removes the click listener so the view no longer points back to the activity.
        topLeftView.setOnClickListener(null);
        topLeftView = null;
    }
}
