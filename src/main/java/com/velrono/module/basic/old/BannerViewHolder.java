/*
 * Builds each banner page for an advert carousel: it inflates the advert layout and loads the
 * item's image URL into the cover view through MUtils.loadImage2Round, with
 * R.drawable.default_image as the fallback.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import com.velrono.module.basic.R;
import com.velrono.module.resource.banner.holder.BaseBannerViewHolder;

public class BannerViewHolder implements BaseBannerViewHolder<AdvertBean.AdvertListBean> {

    @Override
    public View createView(Context context, int position, AdvertBean.AdvertListBean data) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_advert, null);
        ImageView ad_cover = (ImageView) view.findViewById(R.id.ad_cover);
        MUtils.loadImage2Round(context,data.getImg_url(), R.drawable.default_image, ad_cover);
        return view;
    }
}
