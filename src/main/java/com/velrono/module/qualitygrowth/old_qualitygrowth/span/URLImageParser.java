/*
 * Supplies images to Html.fromHtml. getDrawable hands back an empty UrlDrawable at once and lets
 * Glide fetch the source in the background. When the image arrives, it is drawn into a bitmap and
 * scaled down proportionally if it is wider than mWidth. That bitmap and its bounds go to the same
 * UrlDrawable, and the TextView's text is set again so it lays out at the new size.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class URLImageParser implements Html.ImageGetter {
    Context mContext;
    TextView mTextView;
    /**
     * The widest an image may be, in pixels. Wider images shrink proportionally; narrower ones
     * keep their size.
     */
    int mWidth;

    public URLImageParser(Context context, TextView textView, int width) {
        this.mContext = context;
        this.mTextView = textView;
        this.mWidth = width;
    }

    // 缩放图片
    public static Bitmap resizeBitmap(Bitmap bm, int newWidth, int newHeight) {
        int width = bm.getWidth();
        int height = bm.getHeight();
        Matrix matrix = new Matrix();
        // Each axis gets its own factor. For example, 800×600 to 400×300 gives 0.5 and 0.5. The
        // trailing / 1.0F changes nothing, and filtering is on for smoother scaling.
        matrix.postScale((float) newWidth / width / 1.0F, (float) newHeight / height / 1.0F);
        return Bitmap.createBitmap(bm, 0, 0, width, height, matrix, true);
    }

    @Override
    public Drawable getDrawable(String source) {

        UrlDrawable urlDrawable = new UrlDrawable();

        Glide.with(mContext).load(source).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(Drawable resource, Transition<? super Drawable> transition) {
                float widthLimit = mWidth;
                // Drawables without an intrinsic size report -1, which makes createBitmap throw.
                Bitmap bitmap = Bitmap.createBitmap(resource.getIntrinsicWidth(), resource.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(bitmap);
                resource.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                resource.draw(canvas);
                if (resource.getIntrinsicWidth() > widthLimit) {
                    // For example, a 720px limit and a 1440×900 image give a ratio of 0.5, so the
                    // result is 720×450.
                    float ratio = widthLimit / resource.getIntrinsicWidth();
                    int maxWidth = (int) (resource.getIntrinsicWidth() * ratio);
                    int maxHeight = (int) (resource.getIntrinsicHeight() * ratio);

                    urlDrawable.setBounds(0, 0, maxWidth, maxHeight);
                    urlDrawable.setBitmap(resizeBitmap(bitmap, maxWidth, maxHeight));
                } else {
                    urlDrawable.setBounds(0, 0, resource.getIntrinsicWidth(), resource.getIntrinsicHeight());
                    urlDrawable.setBitmap(bitmap);
                }
                // Setting the same text again lays the lines out anew with the drawable's new bounds.
                mTextView.setText(mTextView.getText());
            }
        });

        // This is returned before Glide finishes, so the text first lays out with the drawable as
        // it is at this point.
        return urlDrawable;
    }
}
