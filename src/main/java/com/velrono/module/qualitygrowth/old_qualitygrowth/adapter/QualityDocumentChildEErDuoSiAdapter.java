/*
 * Binds each QualityDocument into one row with several parts: the numbered title with a red tag
 * when upload is required, an optional synopsis, an add icon, and a body. The add icon's
 * visibility depends on the logged-in user's type id, the item's uploader_type and the
 * adapter-wide documentStatus. The body is one of three things: a nested list of the item's
 * records, a score table with an evaluation line for the "修习项目" item when the EErDuoSi flag is
 * set, or an empty-content hint. For user types 600003 and 600005, the first row of the first
 * fragment can also pop up a novice guide, which each user id can opt out of through a
 * comma-joined list in SharedPreManager. Taps on a record's scoring layout reach the listener with
 * the outer row position, and taps on the add icon go through the base adapter's child-click
 * listener.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.DocumentAchievementEntity;
import com.velrono.module.basic.old.DocumentScoreAdapter;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.QualityDocument;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.resource.noviceguide.NoviceGuide;
import com.velrono.module.resource.noviceguide.NoviceGuideEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Describe: 二级子 实证资料
 **/

public class QualityDocumentChildEErDuoSiAdapter extends BaseQuickAdapter<QualityDocument, BaseViewHolder> {

    /**
     * Passed to the novice guide builder as the activity it relies on; rows bind through the base
     * adapter's mContext instead.
     */
    private Activity activity;
    /**
     * Read on every bind, compared with 0 to 4: 4 suppresses the guide, and the add icon needs 0,
     * 1 or 3 for types 600003/600005 and 0, 1 or 2 for 600004.
     */
    private int documentStatus;
    /**
     * The guide is considered only when this is 0, so among adapters built with different
     * positions only the one at 0 can show it.
     */
    private int mFragmentPosition;
    /**
     * Cleared right after the guide is shown, so each adapter instance shows it at most once,
     * however often row 0 is rebound.
     */
    private boolean mShowGuide;

    /**
     * Shared by every guide this adapter shows; it keeps its last toggled value, so a later guide
     * starts with the previous choice while its icon shows the layout's default image.
     */
    private boolean notShowAgain = false;


    /**
     * The listener is stored for the record click handler and may be null; that handler checks for
     * null before calling it.
     */
    public QualityDocumentChildEErDuoSiAdapter(List<QualityDocument> datas, Activity activity, int documentStatus, int fragmentPosition, boolean showGuide, onClickScoringLevelListener listener) {
        super(R.layout.item_quality_document_child_list_eerduosi, datas);
        this.activity = activity;
        this.documentStatus = documentStatus;
        this.mFragmentPosition = fragmentPosition;
        this.mShowGuide = showGuide;
        this.listener = listener;


    }

    /**
     * Replaced with a new list on each bind of a score row, so every DocumentScoreAdapter keeps
     * its own list and never sees rows of another item.
     */
    private List<DocumentAchievementEntity> mAchievementList = new ArrayList<>();
    /**
     * Defaults to false, so the score table branch is unused until setEErDuoSi(true); rows already
     * on screen change only when rebound.
     */
    private boolean isEErDuoSi = false;

    public  boolean isEErDuoSi() {
        return isEErDuoSi;
    }

    public void setEErDuoSi(boolean EErDuoSi) {
        isEErDuoSi = EErDuoSi;
    }

    @Override
    protected void convert(BaseViewHolder helper, QualityDocument item) {
        // When mContext is null nothing is bound, and the row keeps whatever the recycled view
        // last showed.
        if (mContext != null) {
            //需要加 序号
            String title = item.sort_identification + "." + item.title;
            // The span covers the last four characters, which are exactly the tag: for title "3.X"
            // the text has 7 characters and characters 3 to 7 turn red.
            if (1 == item.is_upload) {
                String text = title + "【必传】";
                SpannableString spannableString = new SpannableString(text);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#F46060")), text.length() - 4, text.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                helper.setText(R.id.tv_quality_document_key_indicator, spannableString);
            } else {
                helper.setText(R.id.tv_quality_document_key_indicator, title);
            }

            //使用简介
            if (!StringUtils.isTrimEmpty(item.synopsis)) {
                // Visibility is set in both branches because views are recycled, and a synopsis
                // left visible from another item would otherwise remain.
                helper.getView(R.id.tv_quality_document_key_indicator_synopsis).setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_quality_document_key_indicator_synopsis, item.synopsis);
            } else {
                helper.getView(R.id.tv_quality_document_key_indicator_synopsis).setVisibility(View.GONE);
            }
            //添加图标
            String userTypeId = MyApplication.getUserInfo().getUser_type_id();
            // Any user type other than the three listed hides the add icon and never shows the
            // guide.
            switch (userTypeId) {
                case "600003":
                    int displayImage = 0;
                    // Visibility takes two conditions: the uploader_type must be 1, 3, 5 or 7, and
                    // the status must be 0, 1 or 3. For example uploader_type 5 with status 3
                    // shows the icon, while the same type with status 2 hides it.
                    if (1 == item.uploader_type || 3 == item.uploader_type || 5 == item.uploader_type || 7 == item.uploader_type) {
                        if (0 == documentStatus || 1 == documentStatus || 3 == documentStatus) {
                            displayImage = 1;
                        }
                    }
                    if (0 == displayImage) {
                        helper.setVisible(R.id.img_quality_document_option, false);
                    } else {
                        helper.setVisible(R.id.img_quality_document_option, true);
                        helper.setImageResource(R.id.img_quality_document_option, R.drawable.icon_add_new);
                    }
                    // All four conditions must hold: the status is not 4, this is fragment 0, the
                    // row is at adapter position 0, and the guide has not yet been shown by this
                    // adapter.
                    if (4 != documentStatus && mFragmentPosition == 0 && helper.getAdapterPosition() == 0 && mShowGuide) {
                        String showGuideSp = SharedPreManager.getString("show_student_personal_file_guide");
                        // split always yields at least one element (an empty string gives [""]),
                        // so the size check passes whenever a string is stored.
                        List<String> ids = Arrays.asList(showGuideSp.split(","));
                        boolean optedOut = false;
                        if (ids.size() > 0) {
                            for (int i = 0; i < ids.size(); i++) {
                                // Ids are matched exactly against each comma-separated entry, so
                                // the leading comma added when saving leaves an empty first entry
                                // that matches no id.
                                if (MyApplication.getUserId_2().equals(ids.get(i))) {
                                    optedOut = true;
                                    break;
                                }
                            }
                            if (!optedOut) {
                                List<NoviceGuideEntity> entities = new ArrayList<>();
                                // Focuses the top layout of this first row with a corner value of
                                // 20.
                                entities.add(new NoviceGuideEntity(helper.getView(R.id.layout_key_indicator_top), 20, false));
                                NoviceGuide noviceGuide = new NoviceGuide.Builder(mContext).focusView(entities).setRadius(20).setPadding(0, 0, 0, 0)
                                        .setRelyActivity(activity).setLayout(R.layout.layout_student_personal_file_guide_two, ((guide, view) -> {
                                            view.findViewById(R.id.know_it).setOnClickListener(view1 -> {
                                                guide.dismiss();
                                                if (notShowAgain) {
                                                    // The id is saved only when the user confirms with
                                                    // "know it" while opted out; dismissing the guide
                                                    // any other way saves nothing.
                                                    SharedPreManager.putString("show_student_personal_file_guide", SharedPreManager.getString("show_student_personal_file_guide") + "," + MyApplication.getUserId_2());
                                                }
                                            });
                                            ImageView notShowAgainImg = view.findViewById(R.id.not_show_again);
                                            notShowAgainImg.setOnClickListener(view1 -> {
                                                // Each tap flips the shared flag and swaps the icon,
                                                // so an even number of taps leaves the guide allowed
                                                // to return.
                                                notShowAgain = !notShowAgain;
                                                notShowAgainImg.setImageResource(notShowAgain ? R.drawable.icon_novice_guide_not_prompt_again_checked : R.drawable.icon_novice_guide_not_prompt_again_unchecked);
                                            });
                                        }))
                                        .build();
                                noviceGuide.show();
                                // Cleared only after show(), so when the user has opted out the
                                // flag stays true and the stored list is read again each time row
                                // 0 binds.
                                mShowGuide = false;
                            }
                        }
                    }
                    break;
                case "600004":
                    int display = 0;
                    // Unlike 600003, this user type checks uploader_type 2, 3, 6 or 7 and status
                    // 0, 1 or 2, and it never shows the guide.
                    if (2 == item.uploader_type || 3 == item.uploader_type || 6 == item.uploader_type || 7 == item.uploader_type) {
                        if (0 == documentStatus || 1 == documentStatus || 2 == documentStatus) {
                            display = 1;
                        }
                    }
                    if (display == 0) {
                        helper.setVisible(R.id.img_quality_document_option, false);
                    } else {
                        //需要展示的几个类型 单独提取
                        if (item.data_type.equals("1") || item.data_type.equals("2") || item.data_type.equals("5")) {
                            helper.setVisible(R.id.img_quality_document_option, false);
                        } else {
                            helper.setVisible(R.id.img_quality_document_option, true);
                            helper.setImageResource(R.id.img_quality_document_option, R.drawable.icon_add_new);
                        }
                    }
                    break;
                case "600005":
                    int displayImage_parent = 0;
                    // Same as 600003 except uploader_type 5 is not accepted; the guide logic after
                    // it, and the key it uses, are identical.
                    if (1 == item.uploader_type || 3 == item.uploader_type || 7 == item.uploader_type) {
                        if (0 == documentStatus || 1 == documentStatus || 3 == documentStatus) {
                            displayImage_parent = 1;
                        }
                    }
                    if (0 == displayImage_parent) {
                        helper.setVisible(R.id.img_quality_document_option, false);
                    } else {
                        helper.setVisible(R.id.img_quality_document_option, true);
                        helper.setImageResource(R.id.img_quality_document_option, R.drawable.icon_add_new);
                    }
                    // Shares the opt-out key with 600003, so an id stored under either user type
                    // suppresses the guide for both.
                    if (4 != documentStatus && mFragmentPosition == 0 && helper.getAdapterPosition() == 0 && mShowGuide) {
                        String showGuideSp = SharedPreManager.getString("show_student_personal_file_guide");
                        List<String> ids = Arrays.asList(showGuideSp.split(","));
                        boolean optedOut = false;
                        if (ids.size() > 0) {
                            for (int i = 0; i < ids.size(); i++) {
                                if (MyApplication.getUserId_2().equals(ids.get(i))) {
                                    optedOut = true;
                                    break;
                                }
                            }
                            if (!optedOut) {
                                List<NoviceGuideEntity> entities = new ArrayList<>();
                                entities.add(new NoviceGuideEntity(helper.getView(R.id.layout_key_indicator_top), 20, false));
                                NoviceGuide noviceGuide = new NoviceGuide.Builder(mContext).focusView(entities).setRadius(20).setPadding(0, 0, 0, 0)
                                        .setRelyActivity(activity).setLayout(R.layout.layout_student_personal_file_guide_two, ((guide, view) -> {
                                            view.findViewById(R.id.know_it).setOnClickListener(view1 -> {
                                                guide.dismiss();
                                                if (notShowAgain) {
                                                    SharedPreManager.putString("show_student_personal_file_guide", SharedPreManager.getString("show_student_personal_file_guide") + "," + MyApplication.getUserId_2());
                                                }
                                            });
                                            ImageView notShowAgainImg = view.findViewById(R.id.not_show_again);
                                            notShowAgainImg.setOnClickListener(view1 -> {
                                                notShowAgain = !notShowAgain;
                                                notShowAgainImg.setImageResource(notShowAgain ? R.drawable.icon_novice_guide_not_prompt_again_checked : R.drawable.icon_novice_guide_not_prompt_again_unchecked);
                                            });
                                        }))
                                        .build();
                                noviceGuide.show();
                                mShowGuide = false;
                            }
                        }
                    }
                    break;
                default:
                    helper.setVisible(R.id.img_quality_document_option, false);
                    break;
            }
            // Records take priority: an item with records shows them even in EErDuoSi mode and
            // hides both the description and the evaluation line.
            if (null != item.recordList && item.recordList.size() > 0) {
                helper.setVisible(R.id.tv_quality_doucument_description, false);
                helper.setVisible(R.id.list_record_for_document, true);
                helper.getView(R.id.evaluation_layout).setVisibility(View.GONE);
                // A new child adapter and layout manager are created on every bind, so a recycled
                // row never keeps another item's records.
                QualityRecordForDocumentAdapter qualityRecordForDocumentAdapter = new QualityRecordForDocumentAdapter(mContext, item.recordList);
                ((RecyclerView) helper.getView(R.id.list_record_for_document)).setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                ((RecyclerView) helper.getView(R.id.list_record_for_document)).setNestedScrollingEnabled(false);
                ((RecyclerView) helper.getView(R.id.list_record_for_document)).setHasFixedSize(true);
                ((RecyclerView) helper.getView(R.id.list_record_for_document)).setAdapter(qualityRecordForDocumentAdapter);
                qualityRecordForDocumentAdapter.setOnItemChildClickListener((adapter, view, position) -> {
                    //评分
                    if (view.getId() == R.id.layout_quality_record) {
                        if (listener != null) {
                            // The position is read when the tap happens, not at bind time, so it
                            // stays correct after rows above are inserted or removed; it is -1 if
                            // the row is no longer in the adapter.
                            listener.clickScoringLevel(helper.getAdapterPosition());
                        }
                    }
                });
            } else {
                // A score table is built only when the flag is on and the title is exactly "修习项目";
                // any other empty item gets the "暂无实证材料" hint.
                if (isEErDuoSi && item.title.equals("修习项目")) {
                    helper.setVisible(R.id.tv_quality_doucument_description, false);
                    helper.setVisible(R.id.list_record_for_document, false);
                    ((RecyclerView) helper.getView(R.id.achievement_rv)).setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                    // A fresh list is built for every bound row before it is handed to a new
                    // score adapter.
                    mAchievementList = new ArrayList<>();
                    // The first entry acts as the header row for the subject and score columns.
                    mAchievementList.add(new DocumentAchievementEntity("科目", "得分"));
                    if (item.termScoreList != null && item.termScoreList.size() > 0) {
                        for (int i = 0; i < item.termScoreList.size(); i++) {
                            // A blank score is shown as "—", while any other text, such as "/" or
                            // a letter grade, is shown unchanged.
                            mAchievementList.add(new DocumentAchievementEntity(item.termScoreList.get(i).subject_name, StringUtils.isTrimEmpty(item.termScoreList.get(i).score) ? "—" : item.termScoreList.get(i).score));
                        }
                    } else {
                        // With no term scores the table holds just the header and this placeholder
                        // row.
                        mAchievementList.add(new DocumentAchievementEntity("成绩暂未上传", ""));
                    }
                    // The total row is added only under this parent type name, and it appears even
                    // when there are no term scores, showing "0.0".
                    if (item.parent_type_name.equals("学业水平")) {
                        float sum = 0;
                        if (item.termScoreList != null && item.termScoreList.size() > 0) {
                            for (int i = 0; i < item.termScoreList.size(); i++) {
                                // Blank, "/" and any other non-numeric score (a grade such as "A"
                                // or "缺考") count as 0. Scores "85", "", "/", "A" and "90.5" give
                                // 175.5.
                                // String.valueOf on a float always shows a decimal, so whole sums
                                // appear as "170.0".
                                sum = sum + (StringUtils.isTrimEmpty(item.termScoreList.get(i).score) || item.termScoreList.get(i).score.equals("/") || !item.termScoreList.get(i).score.trim().matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)") ? Float.parseFloat("0") : Float.parseFloat(item.termScoreList.get(i).score));
                            }
                        }
                        // The total follows the placeholder or score rows, so it is always the
                        // last table entry.
                        mAchievementList.add(new DocumentAchievementEntity("总分", String.valueOf(sum)));
                    }
                    ((RecyclerView) helper.getView(R.id.achievement_rv)).setAdapter(new DocumentScoreAdapter(mAchievementList));
                    // The evaluation line is shown only in this branch; the other two branches
                    // hide it again for recycled rows.
                    helper.getView(R.id.evaluation_layout).setVisibility(View.VISIBLE);
                    // A blank totalScore is replaced with "暂无评分" before it is put into the hint
                    // resource.
                    String evaluationScore = String.format(mContext.getString(R.string.evaluation_score_hint),StringUtils.isTrimEmpty(item.totalScore) ? "暂无评分" : item.totalScore);
                    SpannableString spannableString = new SpannableString(evaluationScore);
                    // Colors everything after the first ':' of the formatted hint; if the hint has
                    // no ':', indexOf gives -1 and the whole text is colored.
                    spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.main_color)), evaluationScore.indexOf(":") + 1, evaluationScore.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                    helper.setText(R.id.achievement_score, spannableString);
                } else {
                    // The text color is set again because the description view is shared across
                    // rows, and the hint must not take on another color.
                    helper.setText(R.id.tv_quality_doucument_description, "暂无实证材料");
                    helper.setTextColor(R.id.tv_quality_doucument_description, ContextCompat.getColor(mContext, R.color.empty_content_color));
                    helper.setVisible(R.id.tv_quality_doucument_description, true);
                    helper.setVisible(R.id.list_record_for_document, false);
                    helper.getView(R.id.evaluation_layout).setVisibility(View.GONE);
                }
            }

            //加入点击
            helper.addOnClickListener(R.id.img_quality_document_option);

        }
    }

    /**
     * No refresh is triggered; the new status takes effect as each row is bound again.
     */
    public void setDocumentStatus(int documentStatus) {
        this.documentStatus = documentStatus;
    }

    private onClickScoringLevelListener listener;

    /**
     * Receives the outer adapter position of the row whose record scoring layout was tapped.
     */
    public interface onClickScoringLevelListener {
        void clickScoringLevel(int position);
    }
}
