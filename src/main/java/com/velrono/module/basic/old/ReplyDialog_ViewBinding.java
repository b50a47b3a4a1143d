/*
 * Connects ReplyDialog's annotated fields to views inside a given source view and routes clicks on
 * the send view to onViewClicked. unbind undoes all of it.
 */
package com.velrono.module.basic.old;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.basic.R;

public class ReplyDialog_ViewBinding implements Unbinder {
    private ReplyDialog target;
    private View sendView;

    public ReplyDialog_ViewBinding(ReplyDialog target) {
        this(target, target);
    }

    public ReplyDialog_ViewBinding(ReplyDialog target, View source) {
        this.target = target;
        // Each lookup names the field in its message, so a missing view id fails with a readable
        // error instead of leaving a null field.
        target.mContent = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContent'", NoEmojiEditText.class);
        target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
        target.rootView = Utils.findRequiredView(source, R.id.rootView, "field 'rootView'");
        View view = Utils.findRequiredView(source, R.id.send, "field 'mSend' and method 'onViewClicked'");
        target.mSend = Utils.castView(view, R.id.send, "field 'mSend'", TextView.class);
        sendView = view;
        // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so one
        // burst sends once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ReplyDialog target = this.target;
        // A second unbind throws, because target is cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.mContent = null;
        target.contentLayout = null;
        target.rootView = null;
        target.mSend = null;

        sendView.setOnClickListener(null);
        sendView = null;
    }
}
