package com.velrono.module.resource.banner.holder;

import android.content.Context;
import android.view.View;

/**
 * Makes the page view of one banner item.
 */
public interface BaseBannerViewHolder<T> {

    View createView(Context context, int position, T data);
}
