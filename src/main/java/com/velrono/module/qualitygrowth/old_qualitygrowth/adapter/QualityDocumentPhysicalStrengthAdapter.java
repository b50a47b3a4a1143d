/*
 * Feeds a list with physical-fitness score rows. The row titled "总分" is drawn with a total-score
 * layout and every other row with a per-item layout. getItemViewType picks the layout from the
 * title, and getView inflates or recycles the matching row and reads its holder back from the view
 * tag. The two static holder classes get their views from ButterKnife bindings. Data comes in
 * through the constructor or setList, which also refreshes the list. In a per-item row, a missing
 * value shows "--" or hides the extra-points block, while the total row writes its values
 * unchecked.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.quality.QualityPhysicalStrength;
import com.velrono.module.qualitygrowth.R;

import java.util.List;

public class QualityDocumentPhysicalStrengthAdapter extends BaseAdapter {

    private Context context;
    /**
     * May be null; getCount then reports zero rows, so the list asks for no positions.
     */
    private List<QualityPhysicalStrength> list;
    /**
     * The two view-type values must stay within 0 to getViewTypeCount() - 1, which BaseAdapter
     * requires for recycling rows by type.
     */
    public static final int TYPE_TOTAL = 0;
    public static final int TYPE_DEFAULT = 1;
    public String section_id;

    public QualityDocumentPhysicalStrengthAdapter(Context context, List<QualityPhysicalStrength> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list reference rather than copying its contents, then triggers a redraw;
     * passing null shows an empty list.
     */
    public void setList(List<QualityPhysicalStrength> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // Must equal the number of distinct values getItemViewType can return, here TYPE_TOTAL and
        // TYPE_DEFAULT.
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // An exact, case-sensitive title match decides the layout: a row titled "总分" gets
        // TYPE_TOTAL, and any other title gets TYPE_DEFAULT. A null title throws
        // NullPointerException.
        return list.get(position).title.equals("总分") ? TYPE_TOTAL : TYPE_DEFAULT;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView holdView = null;
        HoldView_total holdView_total = null;
        // Computed once, so the inflation branch, the tag cast and the binding branch all agree on
        // the same layout.
        int type = getItemViewType(position);
        if (convertView == null) {
            if (type == TYPE_TOTAL) {
                // Inflating with a null root ignores the layout_* attributes on the row layout's
                // top view.
                convertView = LayoutInflater.from(context).inflate(R.layout.item_quality_document_physical_strength_list_zongfen, null);
                holdView_total = new HoldView_total(convertView);
                // The holder is stored as the tag so that a recycled row skips inflation and view
                // lookups.
                convertView.setTag(holdView_total);
            } else if (type == TYPE_DEFAULT) {
                convertView = LayoutInflater.from(context).inflate(R.layout.item_quality_document_physical_strength_list, null);
                holdView = new HoldView(convertView);
                convertView.setTag(holdView);
            }
        } else {
            if (type == TYPE_TOTAL) {
                // The cast holds because the list only hands back a convertView of the same view
                // type, which getViewTypeCount and getItemViewType make possible.
                holdView_total = (HoldView_total) convertView.getTag();
            } else if (type == TYPE_DEFAULT) {
                holdView = (HoldView) convertView.getTag();
            }
        }
        QualityPhysicalStrength physicalStrength = list.get(position);
        if (type == TYPE_TOTAL) {
            //1.总分段
            holdView_total.mNoSenior.setVisibility(View.GONE);
            // senior is shown and no_senior hidden on every bind, so a recycled view never keeps
            // the other state.
            holdView_total.mSenior.setVisibility(View.VISIBLE);
            holdView_total.tv_quality_total_score.setText(physicalStrength.total_score);
            holdView_total.tv_quality_standard_score.setText(physicalStrength.standard_score);
            holdView_total.tv_quality_total_extra_point.setText(physicalStrength.additional_score);
            // The level is upper-cased, so total_score_level must be non-null; the other three
            // values are set as given, without a "--" fallback.
            holdView_total.tv_quality_total_rank.setText(physicalStrength.total_score_level.toUpperCase());
        } else if (type == TYPE_DEFAULT) {
            //2.普通分段
            holdView.tv_quality_doucument_physical_strengh_title.setText(physicalStrength.title);
            // Visibility is reset here for the same reason as in the total row.
            holdView.mNoSenior.setVisibility(View.GONE);
            holdView.mSenior.setVisibility(View.VISIBLE);
            // score, achievement and grade each fall back to "--" when
            // MyTools.isNullOrAirForString returns true, so a recycled row never shows the
            // previous row's text. Only grade is upper-cased, for example "a" becomes "A".
            if (!MyTools.isNullOrAirForString(physicalStrength.score)) {
                holdView.tv_quality_achievement_score.setText(physicalStrength.score);
            } else {
                holdView.tv_quality_achievement_score.setText("--");
            }
            if (!MyTools.isNullOrAirForString(physicalStrength.achievement)) {
                holdView.tv_quality_achievement.setText(physicalStrength.achievement);
            } else {
                holdView.tv_quality_achievement.setText("--");
            }
            if (!MyTools.isNullOrAirForString(physicalStrength.grade)) {
                holdView.tv_quality_achievement_grade.setText(physicalStrength.grade.toUpperCase());
            } else {
                holdView.tv_quality_achievement_grade.setText("--");
            }
            // Unlike the other fields, a missing additional_score hides the whole rl_extra_point
            // block instead of showing "--". Setting visibility in both branches keeps a recycled
            // row from showing an old bonus.
            if (!MyTools.isNullOrAirForString(physicalStrength.additional_score)) {
                holdView.rl_extra_point.setVisibility(View.VISIBLE);
                holdView.tv_quality_extra_point.setText(physicalStrength.additional_score);
            } else {
                holdView.rl_extra_point.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


    /**
     * Holder for per-item rows. Its fields are filled by
     * QualityDocumentPhysicalStrengthAdapter$HoldView_ViewBinding when ButterKnife.bind runs in
     * the constructor.
     */
    static class HoldView {
        @BindView(R.id.tv_quality_doucument_physical_strengh_title)
        TextView tv_quality_doucument_physical_strengh_title; //标题
        @BindView(R.id.no_senior)
        RelativeLayout mNoSenior;
        @BindView(R.id.tv_quality_achievement)
        TextView tv_quality_achievement; //成绩
        @BindView(R.id.tv_quality_achievement_score)
        TextView tv_quality_achievement_score;//成绩分
        @BindView(R.id.tv_quality_achievement_grade)
        TextView tv_quality_achievement_grade; //等级
        @BindView(R.id.no_senior_achievement)
        TextView noSeniorSchievement;
        @BindView(R.id.senior)
        LinearLayout mSenior;
        @BindView(R.id.rl_extra_point)
        RelativeLayout rl_extra_point;//加分RL
        @BindView(R.id.tv_quality_extra_point)
        TextView tv_quality_extra_point;  //加分

        HoldView(View view) {
            ButterKnife.bind(this, view);
        }
    }

    /**
     * Holder for the total row, bound the same way through its own ViewBinding class.
     */
    static class HoldView_total {
        @BindView(R.id.tv_quality_total_score)
        TextView tv_quality_total_score; //总分
        @BindView(R.id.tv_quality_standard_score)
        TextView tv_quality_standard_score; //标准分
        @BindView(R.id.tv_quality_total_extra_point)
        TextView tv_quality_total_extra_point; //加分
        @BindView(R.id.tv_quality_total_rank)
        TextView tv_quality_total_rank;  //等级
        @BindView(R.id.no_senior)
        RelativeLayout mNoSenior;
        @BindView(R.id.no_senior_achievement)
        TextView noSeniorSchievement;
        @BindView(R.id.senior)
        LinearLayout mSenior;

        HoldView_total(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
