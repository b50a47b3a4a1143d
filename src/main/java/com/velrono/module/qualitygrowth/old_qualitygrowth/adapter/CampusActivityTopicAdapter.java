/*
 * Binds topic records to campus activity cards. Each card shows the title, an HTML description
 * whose inline images load asynchronously, view and discussion counts, and a cover image. The user
 * id, year and term id given to the constructor are sent on every tap to TopicDetailActivity,
 * which is started for a result with request code 100. The width passed in is the widest an inline
 * description image may be drawn. URLImageParser returns an empty UrlDrawable at once; when Glide
 * delivers the bitmap, it sizes that drawable and sets the TextView text again so the new bounds
 * take effect.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.TopicDetailActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.TopicEntity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.ArrayList;
import java.util.List;

/**
 * 校园活动
 *
 */

public class CampusActivityTopicAdapter extends RecyclerView.Adapter<CampusActivityTopicAdapter.TopicHolder> {
    private Context mContext;
    /**
     * The constructor replaces a null list with an empty one, so getItemCount and binding never
     * see null.
     */
    private List<TopicEntity.TopicManagerLsitBean> mData;
    private String user_id;
    private String year;
    private String term_id;
    /**
     * Maximum width, in pixels, for inline description images. Wider bitmaps are scaled down to it
     * with their aspect ratio kept.
     */
    private float mWidth;

    public CampusActivityTopicAdapter(Context mContext, List<TopicEntity.TopicManagerLsitBean> mData, String user_id,
                                      String year, String term_id, float width) {
        this.mContext = mContext;
        this.mData = mData;
        if (this.mData == null) {
            this.mData = new ArrayList<>();
        }
        this.user_id = user_id;
        this.year = year;
        this.term_id = term_id;
        this.mWidth = width;
    }

    /**
     * Scales the whole bitmap by separate x and y factors into a new, filtered bitmap. Example:
     * 2160x1440 to 1080x720 gives factors of 0.5 and 0.5. The input needs a non-zero width and
     * height, since each factor divides by them.
     */
    private static Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth / 1f, scaleHeight / 1f);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    @NonNull
    @Override
    public TopicHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_campus_topics, parent, false);
        return new TopicHolder(view);
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(@NonNull TopicHolder holder, final int position) {
        holder.mTitle.setText(mData.get(position).getTitle());
        // Android N and later take a flags argument. Both branches pass URLImageParser as the
        // image getter, so each img tag in the description is loaded through Glide, and neither
        // passes a tag handler.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            holder.mContent.setText(
                    Html.fromHtml(mData.get(position).getDescribes(), Html.FROM_HTML_MODE_LEGACY
                            , new URLImageParser(mContext, holder.mContent), null));
        } else {
            holder.mContent.setText(
                    Html.fromHtml(mData.get(position).getDescribes()
                            , new URLImageParser(mContext, holder.mContent), null));
        }
        holder.mPageViews.setText(String.valueOf(mData.get(position).getClick_count()));
        holder.mDiscuss.setText(String.valueOf(mData.get(position).getRecord_count()));
        // The cover is loaded from the describes_url field, with the default campus activity
        // background resource passed alongside the URL.
        MUtils.loadImage(mContext,
                mData.get(position).getDescribes_url(), R.drawable.icon_campus_activity_default_bg, holder.mCover);
        // The listener captures the position given to this bind, so a tap opens the detail screen
        // for that list entry.
        holder.mTopicLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // mContext must be an Activity because the screen is started for a result; the
                // host gets request code 100 in onActivityResult.
                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                intent.putExtra("topic_manager_id", mData.get(position).getTopic_manager_id());
                intent.putExtra("user_id", user_id);
                intent.putExtra("year", year);
                intent.putExtra("term_id", term_id);
                ((Activity) mContext).startActivityForResult(intent, 100);
            }
        });
    }

    /**
     * Caches the child views of item_campus_topics, so binding does not repeat findViewById.
     */
    public class TopicHolder extends RecyclerView.ViewHolder {

        ConstraintLayout mTopicLayout;
        TextView mTitle;
        TextView mContent;
        TextView mPageViews;
        TextView mDiscuss;
        ImageView mCover;

        public TopicHolder(@NonNull View itemView) {
            super(itemView);
            mTopicLayout = itemView.findViewById(R.id.topic_layout);
            mTitle = itemView.findViewById(R.id.title);
            mContent = itemView.findViewById(R.id.content);
            mPageViews = itemView.findViewById(R.id.page_views);
            mDiscuss = itemView.findViewById(R.id.discuss);
            mCover = itemView.findViewById(R.id.cover);
        }
    }

    /**
     * Empty drawable handed to Html.fromHtml. It has no bitmap and zero bounds until the Glide
     * callback fills it in.
     */
    private class UrlDrawable extends BitmapDrawable {

        private Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            if (this.bitmap != null) {
                int canvasWidth = canvas.getWidth(); // 获取画布的宽
                int bitmapWidth = bitmap.getWidth();
                // Gap between the canvas width and the bitmap width; half of it becomes the left
                // offset that centres the image. Example: a 1080 canvas and an 800 bitmap give a
                // gap of 280 and an offset of 140.
                int corp = canvasWidth - bitmapWidth;   // 空白的距离
                canvas.drawBitmap(this.bitmap, corp / 2, 0, getPaint());   // 开始画图
            }
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    /**
     * Html.ImageGetter that starts an asynchronous Glide load for each image source and returns
     * the empty drawable immediately. It keeps the TextView so the text can be refreshed once the
     * bitmap arrives.
     */
    public class URLImageParser implements Html.ImageGetter {

        Context mContext;
        TextView mTextView;

        public URLImageParser(Context context, TextView textView) {
            this.mContext = context;
            this.mTextView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            final UrlDrawable drawable = new UrlDrawable();
            Glide.with(mContext)
                    .asBitmap()
                    .load(source)
                    .into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                            float mScreenWidth = mWidth;
                            if (resource != null) {
                                // Only bitmaps wider than mWidth are shrunk. Example: mWidth 1080
                                // and a 2160x1440 bitmap give a scale of 0.5 and bounds of
                                // 1080x720. An 800x600 bitmap keeps its own size.
                                if (resource.getWidth() > mScreenWidth) {
                                    float screenScale = mScreenWidth / resource.getWidth();   // 缩放的比率
                                    int sWidth = (int) (resource.getWidth() * screenScale);
                                    int sHeight = (int) (resource.getHeight() * screenScale);
                                    drawable.setBounds(0, 0, sWidth, sHeight);   // 开始缩放
                                    drawable.setBitmap(resizeBitmap(resource, sWidth, sHeight));
                                } else {
                                    drawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                                    drawable.setBitmap(resource);
                                }

                                // The bounds were not known when fromHtml built the spans. Setting
                                // the same text again makes the TextView measure the image spans
                                // again with the new bounds, then redraw.
                                mTextView.invalidate();
                                mTextView.setText(mTextView.getText());
                            }
                        }
                    });
            return drawable;
        }
    }
}
