/*
 * Connects the four share rows in a ShareDialog's view tree to its onViewClicked method and
 * removes those connections again in unbind. The one-argument constructor searches the dialog
 * window's decor view, so it needs the dialog's content to be set already. Each row gets
 * ButterKnife's DebouncingOnClickListener, which drops rapid repeat clicks before they reach the
 * dialog.
 */
package com.velrono.module.basic.old;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velrono.module.basic.R;

public class ShareDialog_ViewBinding implements Unbinder {
    private ShareDialog target;

    /**
     * Kept so unbind can detach the listeners; in order they hold the layout_weixin,
     * layout_weixin_circle, layout_qq and layout_qq_zone rows.
     */
    private View view7f0b0666;
    private View view7f0b0667;
    private View view7f0b0628;
    private View view7f0b0629;

    public ShareDialog_ViewBinding(ShareDialog target) {
        this(target, target.getWindow().getDecorView());
    }

    public ShareDialog_ViewBinding(final ShareDialog target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from source, and its message includes the
        // given description.
        view = Utils.findRequiredView(source, R.id.layout_weixin, "method 'onViewClicked'");
        view7f0b0666 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_weixin_circle, "method 'onViewClicked'");
        view7f0b0667 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_qq, "method 'onViewClicked'");
        view7f0b0628 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_qq_zone, "method 'onViewClicked'");
        view7f0b0629 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // Because target is cleared first, a second unbind fails fast with this exception instead
        // of touching views that are already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        view7f0b0666.setOnClickListener(null);
        view7f0b0666 = null;
        view7f0b0667.setOnClickListener(null);
        view7f0b0667 = null;
        view7f0b0628.setOnClickListener(null);
        view7f0b0628 = null;
        view7f0b0629.setOnClickListener(null);
        view7f0b0629 = null;
    }
}
