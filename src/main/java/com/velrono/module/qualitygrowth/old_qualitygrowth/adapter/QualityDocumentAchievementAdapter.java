/*
 * Fills a ListView with QualityAchievement rows, each row holding two alternative blocks. getView
 * reuses recycled rows through a HoldView kept in the view's tag. section_id chooses between a
 * block showing achievement and score and a block showing a single titled score, and chooseType
 * adjusts the content inside each block. Both values are set from outside and read on every
 * getView.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.module.basic.old.quality.QualityAchievement;
import com.velrono.module.qualitygrowth.R;

import java.util.List;

public class QualityDocumentAchievementAdapter extends BaseAdapter {
    private Context context;
    private List<QualityAchievement> list;
    /**
     * Starts at 0, which gives the single-score block the "期中成绩" title. Changing this value does
     * not refresh the list by itself, so call setList or notifyDataSetChanged afterwards.
     */
    private int chooseType = 0;
    private String section_id;

    public void setSection_id(String section_id){
        this.section_id = section_id;
    }

    public int getChooseType() {
        return chooseType;
    }

    public void setChooseType(int chooseType) {
        this.chooseType = chooseType;
    }

    public QualityDocumentAchievementAdapter(Context context, List<QualityAchievement> list){
        this.context = context;
        this.list = list;
    }

    /**
     * Replaces the list and redraws at once. A null list shows as empty, because getCount returns
     * 0 for it.
     */
    public void setList(List<QualityAchievement> list){
        this.list = list;
        notifyDataSetChanged();
    }
    @Override
    public int getCount() {
        return null != list ? list.size() : 0;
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
    public View getView(int position, View convertView, ViewGroup parent) {
        HoldView holdView;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.item_quality_document_achievement_list,null);
            holdView = new HoldView(convertView);
            convertView.setTag(holdView);
        }else{
            holdView = (HoldView)convertView.getTag();
        }
        QualityAchievement item = list.get(position);
        holdView.tv_quality_doucument_achievement_title.setText(item.title);
        // setSection_id must be called before the list is first drawn, because equals is called on
        // section_id here. Only the exact value "800002" shows the achievement and score block;
        // any other value shows the single-score block.
        if(section_id.equals("800002")) {
            holdView.mSenior.setVisibility(View.VISIBLE);
            holdView.mNoSenior.setVisibility(View.GONE);
            // chooseType 1 hides the lv_xuefen row and its divider, and any other value shows
            // them. Both branches set visibility each time, so a recycled row is reset.
            if(chooseType == 1){
                holdView.lv_xuefen.setVisibility(View.GONE);
                holdView.line.setVisibility(View.GONE);
            }else{
                holdView.lv_xuefen.setVisibility(View.VISIBLE);
                holdView.line.setVisibility(View.VISIBLE);
            }
            holdView.tv_quality_achievement.setText(item.achievement);
            holdView.tv_quality_achievement_score.setText(item.score);
        }else{
            holdView.mNoSenior.setVisibility(View.VISIBLE);
            holdView.mSenior.setVisibility(View.GONE);
            // chooseType 0 titles the score "期中成绩", and any other value titles it "期末成绩".
            holdView.mNoSeniorTitle.setText(chooseType == 0 ? "期中成绩" : "期末成绩");
            holdView.mNoSeniorScore.setText(item.achievement);
        }
        return convertView;
    }

    class HoldView{
        @BindView(R.id.tv_quality_doucument_achievement_title)
        TextView tv_quality_doucument_achievement_title;

        @BindView(R.id.no_senior_title)
        TextView mNoSeniorTitle;
        @BindView(R.id.no_senior_score)
        TextView mNoSeniorScore;
        @BindView(R.id.no_senior)
        LinearLayout mNoSenior;

        @BindView(R.id.tv_quality_achievement)
        TextView tv_quality_achievement;
        @BindView(R.id.tv_quality_achievement_score)
        TextView tv_quality_achievement_score;
        @BindView(R.id.senior)
        LinearLayout mSenior;

        @BindView(R.id.lv_xuefen)
        LinearLayout lv_xuefen;
        @BindView(R.id.line)
        View line;

        HoldView(View view){
            ButterKnife.bind(this,view);
        }
    }
}
