package com.velrono.module.basic.glide;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import android.graphics.drawable.Drawable;

/**
 * Glide image loading. A source "drawable://&lt;id&gt;" loads that drawable resource.
 */
public class GlideUtils {

    /**
     * The prefix is 11 characters long; request() strips exactly that many to get the id text.
     */
    private static final String DRAWABLE_SCHEME = "drawable://";

    public static void loadImage(Context context, String url, ImageView imageView) {
        // No options are set here, so a failing or null source leaves Glide's default behaviour
        // with no placeholder.
        if (canLoad(context, imageView)) {
            request(context, url).into(imageView);
        }
    }

    /**
     * Loads an image; the placeholder shows while loading and for a missing or failing image.
     */
    public static void LoadImageWithPlaceHolder(Context context, String url, int placeholder, ImageView imageView) {
        if (canLoad(context, imageView)) {
            // One drawable covers loading, a failed load, and fallback, which Glide shows when the
            // source is null.
            request(context, url)
                    .apply(new RequestOptions().placeholder(placeholder).error(placeholder).fallback(placeholder))
                    .into(imageView);
        }
    }

    /**
     * Like LoadImageWithPlaceHolder, cut to a circle.
     */
    public static void loadCircleImageWithPlaceHolder(Context context, String url, int placeholder, ImageView imageView) {
        if (canLoad(context, imageView)) {
            // circleCropTransform() crops the image to a circle, and the same placeholder options
            // are added to it.
            request(context, url)
                    .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder).fallback(placeholder))
                    .into(imageView);
        }
    }

    private static RequestBuilder<Drawable> request(Context context, String url) {
        if (url != null && url.startsWith(DRAWABLE_SCHEME)) {
            try {
                return Glide.with(context).load(Integer.parseInt(url.substring(DRAWABLE_SCHEME.length())));
            } catch (NumberFormatException e) {
                // not a resource id: let Glide fail on it as a URL
            }
        }
        // A null url also ends up here and is passed to Glide as a null model.
        return Glide.with(context).load(url);
    }

    private static boolean canLoad(Context context, ImageView imageView) {
        // A null context or view skips the load quietly instead of failing.
        if (context == null || imageView == null) {
            return false;
        }
        // Glide refuses to start a load for a destroyed Activity, so finishing and destroyed
        // Activities are filtered out first.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        // Non-Activity contexts, such as the application, are always allowed.
        return true;
    }
}
