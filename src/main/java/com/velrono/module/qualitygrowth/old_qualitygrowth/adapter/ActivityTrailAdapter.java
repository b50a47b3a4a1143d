/*
 * Renders a feed of quality-record cards, each with a cover, title, body text, a type label,
 * comment and like counts, and a media grid. Body text longer than four lines collapses behind a
 * toggle. The expand state is stored on each record in contentState, so the first bind measures
 * the text and later binds reuse the result. Taps on the card, comment or like go to the
 * listener's onGoToDetail, and a tap on the theme area goes to onGoToActivityDetail.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.GridViewForScrollView;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.QualityRecordMediaAdapter;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.qualitygrowth.R;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * A plain RecyclerView.Adapter over a list passed in by the caller. The list is used directly, so
 * it must be non-null and changes to it need the usual notify calls.
 */
public class ActivityTrailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private Context mContext;
    private List<QualityRecord> mData;
    /**
     * Read only at click time, so it may be set before or after rows are bound. While it is null,
     * taps do nothing.
     */
    OnActivityTrailClickListener onActivityTrailClickListener;

    public ActivityTrailAdapter(Context context, List<QualityRecord> data) {
        this.mData = data;
        this.mContext = context;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every row uses the same layout, wrapped in the inner holder type so BaseViewHolder's
        // view lookup is available.
        View mView = LayoutInflater.from(mContext).inflate(R.layout.item_activity_trail, parent, false);
        return new ActivityQualityRecordHolder(mView);
    }

    @Override
    public void onBindViewHolder(final BaseViewHolder holder, final int position) {
        // The position and record are captured here and used by all click handlers below. A click
        // therefore reports the position the row had when it was bound.
        final QualityRecord activityTrail = mData.get(position);

        ((RelativeLayout) holder.getView(R.id.ll_item)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActivityTrailClickListener != null) {
                    onActivityTrailClickListener.onGoToDetail(position, activityTrail);
                }
            }
        });
        // The theme area is the only place that leads to onGoToActivityDetail. The card body,
        // comment count and like count all lead to onGoToDetail.
        holder.getView(R.id.rl_theme).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActivityTrailClickListener != null) {
                    onActivityTrailClickListener.onGoToActivityDetail(position, activityTrail);
                }
            }
        });

        MUtils.loadImage(mContext, activityTrail.cover_url, R.drawable.default_icon_daily_record, (ImageView) holder.getView(R.id.img_cover));
        holder.setText(R.id.tv_title, activityTrail.title);
        holder.setText(R.id.tv_record_main_content, activityTrail.content);
        // With no subtype the label is "#" plus the type name; otherwise the subtype is added
        // after a hyphen.
        if (MyTools.isNullOrAirForString(activityTrail.xtype_name)) {
            holder.setText(R.id.tv_record_label, "#" + activityTrail.type_name);
        } else {
            holder.setText(R.id.tv_record_label, "#" + activityTrail.type_name + "-" + activityTrail.xtype_name);
        }
        // Labels longer than 10 characters are cut to their first 10 plus "...". For example,
        // "#Sports-Basketball" (18 chars) becomes "#Sports-Ba...".
        if (((TextView) holder.getView(R.id.tv_record_label)).getText().toString().length() > 10) {
            String TypeName = ((TextView) holder.getView(R.id.tv_record_label)).getText().toString().substring(0, 10) + "...";
            holder.setText(R.id.tv_record_label, TypeName);
        }
        holder.setText(R.id.tv_time, activityTrail.time);

        // The comment view shows the comment count as text, and is left blank when the list is
        // null or empty rather than showing 0.
        if (activityTrail.commentsList != null) {
            if (activityTrail.commentsList.size() > 0) {
                holder.setText(R.id.img_comment, "" + activityTrail.commentsList.size());
            } else {
                holder.setText(R.id.img_comment, "");
            }
        } else {
            holder.setText(R.id.img_comment, "");
        }
        holder.getView(R.id.img_comment).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActivityTrailClickListener != null) {
                    onActivityTrailClickListener.onGoToDetail(position, activityTrail);
                }
            }
        });
        // Any nonzero is_support marks the like icon as selected. The like count below is set
        // separately from supplyerList, and is blank when that list is null or empty.
        if (activityTrail.is_support == 0) {
            holder.getView(R.id.img_good).setSelected(false);
        } else {
            holder.getView(R.id.img_good).setSelected(true);
        }

        if (activityTrail.supplyerList != null && activityTrail.supplyerList.size() > 0) {
            holder.setText(R.id.img_good, "" + activityTrail.supplyerList.size());
        } else {
            holder.setText(R.id.img_good, "");
        }
        holder.getView(R.id.img_good).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onActivityTrailClickListener != null) {
                    onActivityTrailClickListener.onGoToDetail(position, activityTrail);
                }
            }
        });

        final TextView tv_record_main_content = (TextView) holder.getView(R.id.tv_record_main_content);
        final TextView tv_show_all_content = (TextView) holder.getView(R.id.tv_show_all_content);

        // The toggle is made visible again first, because a recycled holder may have hidden it for
        // a short record. State 1 below hides it again.
        holder.setVisible(R.id.tv_show_all_content, true);

        // contentState: 1 = short content, 2 = collapsed, 3 = expanded, other = not measured yet
        switch (activityTrail.contentState) {
            case 1:
                tv_show_all_content.setVisibility(View.GONE);
                break;
            case 3:
                tv_record_main_content.setMaxLines(200);
                tv_show_all_content.setText("收起");
                break;
            case 2:
                tv_record_main_content.setMaxLines(4);
                tv_show_all_content.setText("查看全文");
                break;
            default:
                // Line count is only known after layout, so it is measured once just before the
                // first draw. The listener then removes itself so it does not run again on later
                // draws. A recycled holder may still cap the lines, so the cap is lifted first.
                tv_record_main_content.setMaxLines(200);
                tv_record_main_content.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Example: a body that lays out to 6 lines is capped at 4 and stored as
                        // state 2, while one of 3 lines hides the toggle and is stored as state 1.
                        if (tv_record_main_content.getLineCount() > 4) {
                            tv_record_main_content.setMaxLines(4);
                            tv_show_all_content.setVisibility(View.VISIBLE);
                            tv_show_all_content.setText("查看全文");
                            activityTrail.contentState = 2;
                        } else {
                            tv_show_all_content.setVisibility(View.GONE);
                            activityTrail.contentState = 1;
                        }
                        tv_record_main_content.getViewTreeObserver().removeOnPreDrawListener(this);
                        return true;
                    }
                });
                break;
        }

        // The toggle expands from any state other than 3, and collapses only from 3. It writes the
        // new state back to the record so that rebinding after a scroll keeps it.
        tv_show_all_content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TextView textView = (TextView) view;
                if (activityTrail.contentState != 3) {
                    tv_record_main_content.setMaxLines(200);
                    textView.setText("收起");
                    activityTrail.contentState = 3;
                } else {
                    tv_record_main_content.setMaxLines(4);
                    textView.setText("查看全文");
                    activityTrail.contentState = 2;
                }
            }
        });

        // A new media adapter is built on every bind from the record's media list, so the grid
        // always shows the current record.
        final QualityRecordMediaAdapter adapter = new QualityRecordMediaAdapter(mContext, activityTrail.midiaList);
        ((GridViewForScrollView) holder.getView(R.id.grid_record_media)).setAdapter(adapter);

        // Only the first card hides its top divider. The else branch shows it again on recycled
        // holders that were once at position 0.
        if (position == 0) {//第一个去掉顶部线
            holder.setVisible(R.id.view2, false);
        } else {
            holder.setVisible(R.id.view2, true);
        }
    }

    /**
     * Replaces any earlier listener; passing null turns off all card taps.
     */
    public void setOnActivityTrailClickListener(OnActivityTrailClickListener onActivityTrailClickListener) {
        this.onActivityTrailClickListener = onActivityTrailClickListener;
    }

    public class ActivityQualityRecordHolder extends BaseViewHolder {
        ActivityQualityRecordHolder(View itemView) {
            super(itemView);
        }
    }

    public interface OnActivityTrailClickListener {
        void onGoToDetail(int position, QualityRecord activityTrail);

        void onGoToActivityDetail(int position, QualityRecord activityTrail);
    }

    /**
     * The count comes straight from the caller's list.
     */
    @Override
    public int getItemCount() {
        return mData.size();
    }

}
