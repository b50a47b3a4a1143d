/*
 * Binds an alphabetical student roster in which each letter group gets a header and a divider
 * between its rows. Each row also shows a rank area whose content depends on three things: the
 * viewer's role, the publicity content type, and a region flag read once from stored preferences
 * when the adapter is built. Teachers always see the rank area; other viewers see it only for
 * content types 1 and 3. The rank area is either a colored result text or a tappable button
 * reported through BaseQuickAdapter's child-click mechanism.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.StudentFileList;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.holder.ArchivesHolder;
import com.chad.library.adapter.base.BaseQuickAdapter;

import java.util.List;

/**
 * 描述: 成长档案公示列表adapter
 **/
public class ArchivesPublicityAdapter extends BaseQuickAdapter<StudentFileList.StudentInfo, ArchivesHolder> {

    //是否是老师
    private final boolean mIsTeacher;
    //公示内容类型
    private int mPublicityContent;
    //鄂尔多斯地区
    private boolean isEerduosiRegion = false;
    private String mSectionID;

    /**
     * The region flag is decided only here, so a preference change after the adapter is built does
     * not affect it.
     */
    public ArchivesPublicityAdapter(List data, boolean isTeacher, int publicityContent) {
        super(R.layout.monitor_details_item, data);
        this.mIsTeacher = isTeacher;
        this.mPublicityContent = publicityContent;
        if (!StringUtils.isTrimEmpty(SharedPreManager.getString("", ""))) {
            //鄂尔多斯版本
            if (SharedPreManager.getString("", "").equals("0477")) {
                isEerduosiRegion = true;
            }
        }
    }

    @Override
    protected void convert(ArchivesHolder helper, StudentFileList.StudentInfo item) {
        int position = helper.getAdapterPosition();
        // Headers are correct only if the data is already sorted so that equal sortLetters are
        // adjacent. A letter gets its header on the first row of its run, either position 0 or a
        // row whose letter differs from the one before.
        if (position == 0 || !item.sortLetters.equals(mData.get(position - 1).sortLetters)) {
            helper.catalog.setVisibility(View.VISIBLE);
            helper.catalog.setText(item.sortLetters);
        } else {
            helper.catalog.setVisibility(View.GONE);
        }

        // Teachers always get the rank area, whatever the publicity content type.
        if (mIsTeacher) {
            helper.tv_rank.setVisibility(View.VISIBLE);
            if (isEerduosiRegion) {
                if (mContext != null) {
                    String rankText = mContext.getString(R.string.archivers_publicity_ranking_result);
                    // Three outcomes: a blank evaluation shows the not-generated text in yellow;
                    // resultStatus 0 shows the not-published text in red; otherwise the evaluation
                    // itself is shown in the main color.
                    String result = String.format(rankText, StringUtils.isTrimEmpty(item.evaluation) ? "未生成等第" : item.resultStatus == 0 ? "未发布等第" : item.evaluation);
                    SpannableString resultSpan = new SpannableString(result);
                    int resultColor = StringUtils.isTrimEmpty(item.evaluation) ? R.color.evaluation_standard_yellow : item.resultStatus == 0 ? R.color.evaluation_standard_red : R.color.main_color;
                    // Only the text after the first ':' in the formatted string is colored. If the
                    // string has no ':', indexOf returns -1, the start becomes 0, and the whole
                    // text is colored. The region variant registers no click, so it is display
                    // only.
                    resultSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(resultColor)), result.indexOf(":") + 1, result.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                    helper.tv_rank.setText(resultSpan);
                }
            } else {
                // Outside the region, the rank area is a fixed outlined button, and its taps are
                // registered as a child click on tv_rank.
                helper.tv_rank.setText("等第结果");
                if (mContext != null){
                    helper.tv_rank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_40_blue_stroke));
                }
                helper.addOnClickListener(R.id.tv_rank);
            }
        } else {
            // Non-teachers see the same rank area only when the publicity content type is 1 or 3;
            // for every other type it is hidden.
            if (1 == mPublicityContent || 3 == mPublicityContent) {
                helper.tv_rank.setVisibility(View.VISIBLE);
                if (isEerduosiRegion){
                    if (mContext != null) {
                        String rankText = mContext.getString(R.string.archivers_publicity_ranking_result);
                        String result = String.format(rankText, StringUtils.isTrimEmpty(item.evaluation) ? "未生成等第" : item.resultStatus == 0 ? "未发布等第" : item.evaluation);
                        SpannableString resultSpan = new SpannableString(result);
                        int resultColor = StringUtils.isTrimEmpty(item.evaluation) ? R.color.evaluation_standard_yellow : item.resultStatus == 0 ? R.color.evaluation_standard_red : R.color.main_color;
                        resultSpan.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(resultColor)), result.indexOf(":") + 1, result.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                        helper.tv_rank.setText(resultSpan);
                    }
                }else {
                    helper.tv_rank.setText("等第结果");
                    if (mContext != null){
                        helper.tv_rank.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_40_blue_stroke));
                    }
                    helper.addOnClickListener(R.id.tv_rank);
                }
            } else {
                helper.tv_rank.setVisibility(View.GONE);
            }
        }
        // The divider is hidden on the last row and on the last row of each letter group, so it
        // appears only between rows that share a letter.
        helper.bottom_line.setVisibility((position == getItemCount() - 1 || !item.sortLetters.equals(mData.get(position + 1).sortLetters)) ? View.GONE : View.VISIBLE);
        // Records with status 2 or 4 show the old name and old photo instead of the current ones.
        helper.userName.setText(item.status == 2 || item.status == 4 ? item.old_real_name : item.full_name);
        MUtils.loadImage2Round(mContext, item.status == 2 || item.status == 4 ? item.old_id_photo : item.id_photo, R.drawable.default_student_icon, helper.userIcon);
    }


    public void setSectionID(String sectionID) {
        mSectionID = sectionID;
    }
}
