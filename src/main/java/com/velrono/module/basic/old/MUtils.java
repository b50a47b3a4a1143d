package com.velrono.module.basic.old;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Helpers shared by the legacy screens: the loading dialog around requests, image loading, list
 * dividers and the RxJava 1 threading of network Observables.
 */
public class MUtils {

    private static BufferDialog sLoading;

    /**
     * Shows the loading dialog over the given screen (one at a time; a second call while it shows
     * does nothing). Contexts that are no live Activity show nothing.
     */
    public static void startnet(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        Activity activity = (Activity) context;
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        if (sLoading != null && sLoading.isShowing()) {
            if (sLoading.getOwnerActivity() == activity) {
                return;
            }
            endnet();
        }
        sLoading = new BufferDialog(activity, "");
        sLoading.setOwnerActivity(activity);
        sLoading.showDialog();
    }

    /**
     * Same as startnet(Context); the loading dialog shows no text, so the message is not shown.
     */
    public static void startnet(Context context, String message) {
        startnet(context);
    }

    /**
     * Hides the loading dialog, if one shows.
     */
    public static void endnet() {
        BufferDialog dialog = sLoading;
        sLoading = null;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        Activity owner = dialog.getOwnerActivity();
        if (owner != null && owner.isDestroyed()) {
            return;
        }
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            // its window went away with the screen
        }
    }

    /**
     * Runs the Observable on the io scheduler and delivers on the main thread.
     */
    public static <T> Observable.Transformer<T, T> schedulers() {
        return observable -> observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Loads an image URL; the placeholder (if not -1) shows while loading and on failure.
     */
    public static void loadImage(Context context, String url, int placeholder, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        RequestOptions options = new RequestOptions();
        if (placeholder != -1) {
            options = options.placeholder(placeholder).error(placeholder);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    /**
     * Loads an image URL cut to a circle (avatars); the placeholder shows while loading and for a
     * missing or failing image.
     */
    public static void loadImage2Round(Context context, String url, int placeholder, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            Glide.with(context).load(placeholder).apply(RequestOptions.circleCropTransform()).into(imageView);
            return;
        }
        Glide.with(context).load(url)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(placeholder))
                .into(imageView);
    }

    /**
     * Loads a drawable resource cut to a circle (the example data of the evaluation screens).
     */
    public static void loadImage2Round(Context context, int resId, int placeholder, int error, ImageView imageView) {
        if (!canLoad(context, imageView)) {
            return;
        }
        Glide.with(context).load(resId)
                .apply(RequestOptions.circleCropTransform().placeholder(placeholder).error(error))
                .into(imageView);
    }

    private static boolean canLoad(Context context, ImageView imageView) {
        if (context == null || imageView == null) {
            return false;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    /**
     * Blank space of {@code space} pixels after every item but the last: below each item, or to
     * its right when {@code horizontal}.
     */
    public static RecyclerView.ItemDecoration spaceDivider(final int space, final boolean horizontal) {
        return new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                int position = parent.getChildAdapterPosition(view);
                if (position == RecyclerView.NO_POSITION || position == state.getItemCount() - 1) {
                    return;
                }
                if (horizontal) {
                    outRect.right = space;
                } else {
                    outRect.bottom = space;
                }
            }
        };
    }

    /**
     * Blank space of {@code dp} density-independent pixels below every item but the last.
     */
    public static RecyclerView.ItemDecoration spaceDivider(Context context, int dp) {
        return spaceDivider(DensityUtil.dip2px(context, dp), false);
    }

    /**
     * The platform's thin line between the items of a vertical list.
     */
    public static RecyclerView.ItemDecoration defDivider(Context context) {
        return new DividerItemDecoration(context, DividerItemDecoration.VERTICAL);
    }

    /**
     * The text cut to {@code limit} characters, with "..." added when it was longer.
     */
    public static String setTextLengthLimit(Context context, String text, int limit) {
        if (text == null || text.length() <= limit) {
            return text;
        }
        return text.substring(0, limit) + "...";
    }

    /**
     * Position of the first student whose sort letter is {@code section}, -1 when there is none.
     */
    public static int getPositionForSection(char section, List<StudentFileList.StudentInfo> list) {
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            String letters = list.get(i).sortLetters;
            if (!TextUtils.isEmpty(letters) && Character.toUpperCase(letters.charAt(0)) == Character.toUpperCase(section)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * The content Uri a picker result carries, null when it carries none.
     */
    public static Uri getUri(Intent data, Context context) {
        return data == null ? null : data.getData();
    }
}
