/*
 * Base for the banner's image loaders: each page gets a new plain ImageView, and the remaining
 * ImageLoaderInterface methods are left to subclasses.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.old.utils;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoaderInterface;

/**
 * @describe 图片加载父类对象
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }

}
