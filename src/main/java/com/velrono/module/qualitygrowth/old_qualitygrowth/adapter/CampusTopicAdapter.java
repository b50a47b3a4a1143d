/*
 * Binds topic records to rows inside a rounded white card: the first row rounds the top corners,
 * the last rounds the bottom corners, and the rest are square. Each row shows the title, an HTML
 * description with images loaded through Glide, view and discussion counts, and a cover. A tap
 * opens TopicDetailActivity for a result with code 100, carrying the user id, year and semester id
 * given to the constructor. Inline images wider than the given width are scaled down before they
 * are drawn.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.RoundedImageView;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.TopicDetailActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.TopicEntity.TopicManagerLsitBean;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

import java.util.List;

/**
 * 校园圈主题
 *
 */
public class CampusTopicAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context mContext;
    /**
     * Kept as passed, with no copy and no null replacement; getItemCount counts a null or empty
     * list as zero rows.
     */
    private final List<TopicManagerLsitBean> mTopicList;
    private final String mUserId;
    private final String mYear;
    private final String mSemesterId;
    private final float mWidth;

    public CampusTopicAdapter(Context context, List<TopicManagerLsitBean> topicList,
                              String userId, String year, String semesterId, float width) {
        mContext = context;
        mTopicList = topicList;
        mUserId = userId;
        mYear = year;
        mSemesterId = semesterId;
        mWidth = width;
    }

    // 调整图片
    private static Bitmap resizeBitmap(Bitmap bitmap, int newWidth, int newHeight) {
        // Each scale factor is the target size over the source size. For 2000x1000 to 1000x500
        // both are 0.5, and createBitmap applies them with filtering into a new bitmap.
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_campus_topics, null);
        return new TopicHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        TopicHolder topicHolder = ((TopicHolder) holder);

        // The background depends on where the row sits in the list. With three rows, row 0 gets
        // top corners, row 2 bottom corners and row 1 plain white. With a single row the first
        // check wins, so it gets only the top-corner background.
        topicHolder.mLayout.setBackgroundResource(position == 0 ? R.drawable.bg_circle_topleft_topright_white :
                (mTopicList.size() - 1 == position ? R.drawable.bg_circle_bottomleft_bottomright_white : R.drawable.bg_white));

        // The listener is set again on every bind, so a recycled holder opens the topic for the
        // position it was last bound to.
        topicHolder.mLayout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // mContext must be an Activity because the screen is started for a result; request
                // code 100 comes back in the host's onActivityResult. The semester id is sent
                // under the key term_id.
                Intent intent = new Intent(mContext, TopicDetailActivity.class);
                intent.putExtra("topic_manager_id", mTopicList.get(position).getTopic_manager_id());
                intent.putExtra("user_id", mUserId);
                intent.putExtra("year", mYear);
                intent.putExtra("term_id", mSemesterId);
                ((Activity) mContext).startActivityForResult(intent, 100);
            }
        });

        topicHolder.mTitle.setText(mTopicList.get(position).getTitle());
        // API 24 and later take a flags argument; older versions use the two-argument form. Both
        // pass a new URLImageParser tied to this row's content view, which handles each img tag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            topicHolder.mContent.setText(
                    Html.fromHtml(mTopicList.get(position).getDescribes(), Html.FROM_HTML_MODE_LEGACY
                            , new URLImageParser(mContext, topicHolder.mContent), null));
        } else {
            topicHolder.mContent.setText(
                    Html.fromHtml(mTopicList.get(position).getDescribes()
                            , new URLImageParser(mContext, topicHolder.mContent), null));
        }
        topicHolder.mPageViews.setText(String.valueOf(mTopicList.get(position).getClick_count()));
        topicHolder.mDiscuss.setText(String.valueOf(mTopicList.get(position).getRecord_count()));
        MUtils.loadImage(mContext,
                mTopicList.get(position).getDescribes_url(), R.drawable.icon_campus_activity_default_bg, topicHolder.mCover);
    }

    @Override
    public int getItemCount() {
        // Returns 0 for a null list, so the adapter can be built before its data arrives.
        if (mTopicList != null && mTopicList.size() > 0) {
            return mTopicList.size();
        }
        return 0;
    }

    /**
     * Caches the row views found in item_campus_topics, including the rounded cover view.
     */
    public class TopicHolder extends RecyclerView.ViewHolder {

        LinearLayout mLayout;
        TextView mTitle;
        TextView mContent;
        TextView mPageViews;
        TextView mDiscuss;
        RoundedImageView mCover;

        public TopicHolder(View view) {
            super(view);
            mLayout = view.findViewById(R.id.layout);
            mTitle = view.findViewById(R.id.title);
            mContent = view.findViewById(R.id.content);
            mPageViews = view.findViewById(R.id.page_views);
            mDiscuss = view.findViewById(R.id.discuss);
            mCover = view.findViewById(R.id.cover);
        }
    }

    /**
     * Empty drawable for an inline image. It draws no image of its own until setBitmap is called
     * from the Glide callback.
     */
    private class UrlDrawable extends BitmapDrawable {

        private Bitmap bitmap;

        @Override
        public void draw(Canvas canvas) {
            super.draw(canvas);
            if (this.bitmap != null) {
                // Uses the width of the drawable's bounds, not of the canvas. onResourceReady sets
                // the bounds to the bitmap's own size, so the gap below is normally 0 and the
                // image starts at the left edge. With bounds 1000 wide and an 800 bitmap, it would
                // be offset by 100.
                int canvasWidth = getBounds().width();    // 获取绘制区域的宽度
                int bitmapWidth = bitmap.getWidth();
                int corp = canvasWidth - bitmapWidth;   // 空白的距离
                canvas.drawBitmap(this.bitmap, corp / 2, 0, getPaint());   // 开始画图
            }
        }

        public void setBitmap(Bitmap bitmap) {
            this.bitmap = bitmap;
        }
    }

    /**
     * Image getter for Html.fromHtml. It returns the empty drawable right away and fills it when
     * Glide finishes loading the source URL.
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
                            // The scale is mWidth over the bitmap width, applied to both sides to
                            // keep proportions. Example: mWidth 720 and a 1440x960 bitmap give 0.5
                            // and bounds of 720x480. A bitmap no wider than mWidth keeps its own
                            // size.
                            if (resource.getWidth() > mWidth) {
                                float screenScale = mWidth / resource.getWidth();   // 缩放的比率
                                int sWidth = (int) (resource.getWidth() * screenScale);
                                int sHeight = (int) (resource.getHeight() * screenScale);
                                drawable.setBounds(0, 0, sWidth, sHeight);   // 开始缩放
                                drawable.setBitmap(resizeBitmap(resource, sWidth, sHeight));
                            } else {
                                drawable.setBounds(0, 0, resource.getWidth(), resource.getHeight());
                                drawable.setBitmap(resource);
                            }

                            // Setting the same text again makes the TextView lay out the image
                            // span again with the bounds set above. invalidate alone only redraws;
                            // it does not measure again.
                            mTextView.invalidate();
                            mTextView.setText(mTextView.getText());
                        }
                    });
            return drawable;
        }
    }
}
