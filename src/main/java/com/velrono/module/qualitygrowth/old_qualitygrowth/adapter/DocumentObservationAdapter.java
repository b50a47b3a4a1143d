/*
 * Binds each QualityDocument observation point to a RecyclerView row: a title, an average-score
 * line, an expandable description, and then one of three things, which are a nested list of
 * uploaded records, a subject score table for the training-program item, or a no-material
 * placeholder. The user type from MyApplication and the document status given to the constructor
 * decide the score wording, whether the upload button shows, and which background and flag
 * drawables mark the row. Taps inside the nested record list go back to the host through the two
 * listener interfaces, carrying the outer row position and, for rejections, the record index.
 * Users whose type is not 600004 may also get a one-time guide over the first row, and the opt-out
 * is stored per user in SharedPreManager.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.adapter;

import android.app.Activity;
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
import com.velrono.module.basic.old.onMultiItemChildClickListener;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.resource.noviceguide.NoviceGuide;
import com.velrono.module.resource.noviceguide.NoviceGuideEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.ctetin.expandabletextviewlibrary.app.StatusType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static com.velrono.module.basic.utils.StringUtils.isTrimEmpty;

/**
 * 单个观察点列表
 */

public class DocumentObservationAdapter extends BaseQuickAdapter<QualityDocument, BaseViewHolder> {

    /**
     * Activity that the novice guide is attached to.
     */
    private final Activity mActivity;
    /**
     * Compared against 0 to 4 below to choose the score wording, the upload visibility and whether
     * the guide may show.
     */
    private final int mDocumentStatus;
    /**
     * Only the adapter built for fragment position 0 can show the guide.
     */
    private final int mFragmentPosition;
    /**
     * Cleared once the guide has been shown, so later binds of row 0 in this adapter do not show
     * it again.
     */
    private boolean mShowGuide;
    private final onClickRejectionHonorMaterial rejectionHonorMaterialListener;
    private final onClickScoringItem scoringItemListener;

    /**
     * Scratch list reused across binds of training-program rows; it is cleared at the start of
     * each such bind and copied before it is handed to the score adapter.
     */
    private final List<DocumentAchievementEntity> mAchievementList = new ArrayList<>();
    /**
     * Do-not-show-again toggle shared by every guide this adapter shows; it is read when the
     * guide's confirm button is tapped.
     */
    private boolean notShowAgain = false;

    public DocumentObservationAdapter(List<QualityDocument> data, Activity activity, int documentStatus, int fragmentPosition, boolean showGuide, onClickRejectionHonorMaterial listener, onClickScoringItem clickScoringItem) {
        super(R.layout.item_quality_document_list_list_eerduosi, data);
        mActivity = activity;
        mDocumentStatus = documentStatus;
        mFragmentPosition = fragmentPosition;
        mShowGuide = showGuide;
        rejectionHonorMaterialListener = listener;
        scoringItemListener = clickScoringItem;
    }

    @Override
    protected void convert(final BaseViewHolder helper, QualityDocument item) {
        // Without a context no string resources can be read, so the row is left unbound.
        if (mContext == null) return;

        //名称
        String titleStr = ((isTrimEmpty(item.sort_identification)) ? "" : item.sort_identification) + "." +
                ((isTrimEmpty(item.title)) ? "" : item.title);
        // A missing part becomes empty, so "3" and "Reading" give "3.Reading", and a row with
        // neither part shows just ".".
        helper.setText(R.id.scoring_items_name, titleStr);


        //平均分
        String score;
        // Users whose type is not 600004 get the before-approval wording in statuses 0 to 3 and
        // the after-approval wording otherwise; 600004 users get the after-approval wording only
        // in status 4. Each branch fills in totalScore, or a placeholder when it is blank.
        if (!MyApplication.getUserInfo().getUser_type_id().equals("600004") ||
                4 == mDocumentStatus) {
            if (!MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
                if (
                        0 == mDocumentStatus ||
                                1 == mDocumentStatus ||
                                2 == mDocumentStatus ||
                                3 == mDocumentStatus) {
                    score = String.format(mContext.getString(R.string.score_before_approval),
                            isTrimEmpty(item.totalScore) ? "暂无评分" : item.totalScore);
                } else {
                    score = String.format(mContext.getString(R.string.score_after_approval),
                            isTrimEmpty(item.totalScore) ? "暂无评分" : item.totalScore);
                }
            } else {
                score = String.format(mContext.getString(R.string.score_after_approval),
                        isTrimEmpty(item.totalScore) ? "暂无评分" : item.totalScore);
            }
        } else {
            score = String.format(mContext.getString(R.string.score_before_approval),
                    isTrimEmpty(item.totalScore) ? "暂无评分" : item.totalScore);
        }
        SpannableString scoreStr = new SpannableString(score);
        // Colouring runs from two characters past the first ':' to the end; if the formatted text
        // has no ':', indexOf returns -1 and colouring starts at index 1.
        scoreStr.setSpan(new ForegroundColorSpan(mContext.getResources()
                .getColor(R.color.average_score_item_text_color)), score.indexOf(":") + 2, score.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        helper.setText(R.id.scoring_items_score, scoreStr);

        //说明
        ((ExpandableTextView) helper.getView(R.id.scoring_items_describe)).setContent(isTrimEmpty(item.synopsis) ? "" : item.synopsis.replace("\n", ""));
        ((ExpandableTextView) helper.getView(R.id.scoring_items_describe)).setExpandOrContractClickListener(type -> onClick(type), false);

        //附件列表
        if (item.recordList != null && item.recordList.size() > 0) {
            // With records present, the nested material list replaces both the placeholder and the
            // score panel.
            helper.getView(R.id.layout_no_material).setVisibility(View.GONE);
            helper.getView(R.id.material_rv).setVisibility(View.VISIBLE);
            helper.getView(R.id.evaluation_score_layout).setVisibility(View.GONE);
            // The third argument is true only when the title equals the honors_program string.
            DocumentScoringItemsAdapter mDocumentScoringItemAdapter =
                    new DocumentScoringItemsAdapter(item.recordList, mDocumentStatus, mContext.getString(R.string.honors_program).equals(item.title));
            //点击驳回理由
            mDocumentScoringItemAdapter.setOnItemChildClickListener(new onMultiItemChildClickListener() {
                @Override
                public void onMultiItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                    // Rejection taps report the outer row from helper.getAdapterPosition()
                    // together with the tapped record's index, while taps on the honor material
                    // layout report only the outer row.
                    if (R.id.rejection_honor_material == view.getId()) {
                        if (rejectionHonorMaterialListener != null)
                            rejectionHonorMaterialListener.clickRejectionHonorMaterial(helper.getAdapterPosition(), position);
                    }

                    if (R.id.honor_material_layout == view.getId()) {
                        if (scoringItemListener != null)
                            scoringItemListener.clickScoringItem(helper.getAdapterPosition());
                    }
                }
            });
            ((RecyclerView) helper.getView(R.id.material_rv)).setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            ((RecyclerView) helper.getView(R.id.material_rv)).setAdapter(mDocumentScoringItemAdapter);

        }
        else if (item.title.equals(mContext.getString(R.string.training_program))) {
            // Training-program item without records: the nested list shows a score table instead
            // of materials, and the evaluation score panel is shown.
            helper.getView(R.id.layout_no_material).setVisibility(View.GONE);
            helper.getView(R.id.material_rv).setVisibility(View.VISIBLE);
            float totalScore = 0;
            //评分信息
            mAchievementList.clear();
            // Header row of the table, added before any subject rows.
            mAchievementList.add(new DocumentAchievementEntity("科目", "得分"));
            // One row per subject, with a blank score shown as a dash.
            if (item.termScoreList != null && item.termScoreList.size() > 0) {
                for (int i = 0; i < item.termScoreList.size(); i++) {
                    mAchievementList.add(new DocumentAchievementEntity(item.termScoreList.get(i).subject_name,
                            isTrimEmpty(item.termScoreList.get(i).score) ? "—" : item.termScoreList.get(i).score));
                }

            } else
                mAchievementList.add(new DocumentAchievementEntity("成绩暂未上传", ""));
            // A total row is added only for these two parent type names. Blank, "/", "缺考" and
            // any other non-numeric score (a grade such as "A" or "优秀") count as 0. For example,
            // "90", "/", "A" and "85.5" give 175.5, shown as "175.5".
            if (item.parent_type_name.equals("学业水平") || item.parent_type_name.equals("身心健康")) {
                //总分
                totalScore = 0;
                if (item.termScoreList != null && item.termScoreList.size() > 0) {
                    for (int i = 0; i < item.termScoreList.size(); i++) {
                        // After trimming, the pattern accepts an optional sign followed by digits
                        // with an optional decimal part, or a decimal that starts with a dot.
                        // parseFloat gets the untrimmed value, and Float.parseFloat ignores
                        // surrounding whitespace.
                        if (!isTrimEmpty(item.termScoreList.get(i).score) && !item.termScoreList.get(i).score.equals("/") && !item.termScoreList.get(i).score.equals("缺考")
                                && item.termScoreList.get(i).score.trim().matches("[+-]?(\\d+\\.?\\d*|\\.\\d+)"))
                            totalScore += Float.parseFloat(item.termScoreList.get(i).score);
                        else
                            totalScore += Float.parseFloat("0");
                    }
                }
                // String.valueOf of a float always has a decimal part, so a total of 170 shows as
                // "170.0".
                mAchievementList.add(new DocumentAchievementEntity("总分", String.valueOf(totalScore)));
            }
            ((RecyclerView) helper.getView(R.id.material_rv)).setLayoutManager(
                    new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            ((RecyclerView) helper.getView(R.id.material_rv)).setAdapter(new DocumentScoreAdapter(new ArrayList<>(mAchievementList)));

            //显示评分信息
            helper.getView(R.id.evaluation_score_layout).setVisibility(View.VISIBLE);
            String scoreText = String.format(mContext.getString(R.string.evaluation_score_hint),
                    (isTrimEmpty(item.totalScore) ? "暂无评分" : item.totalScore));
            SpannableString spannableString = new SpannableString(scoreText);
            // Here colouring starts one character past the first ':', while the average-score line
            // skips two.
            spannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.main_color)), scoreText.indexOf(":") + 1, scoreText.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.achievement_score, spannableString);

        } else {
            // With no records and no training-program title, only the no-material placeholder
            // shows.
            helper.getView(R.id.layout_no_material).setVisibility(View.VISIBLE);
            helper.getView(R.id.material_rv).setVisibility(View.GONE);
            helper.getView(R.id.evaluation_score_layout).setVisibility(View.GONE);
        }
        //是否可上传文件 数据载入 状态设置
        if ("600004".equals(MyApplication.getUserInfo().getUser_type_id())) {
            // For the 600004 user type, uploader types 2, 3, 6 and 7 get the grey background and
            // teacher flag. Upload is offered only while the status is 0 to 3 and data_type is not
            // "1", "2" or "5".
            if (
                    2 == item.uploader_type ||
                            3 == item.uploader_type ||
                            6 == item.uploader_type ||
                            7 == item.uploader_type
            ) {
                if (
                        0 == mDocumentStatus ||
                                1 == mDocumentStatus ||
                                2 == mDocumentStatus ||
                                3 == mDocumentStatus
                ) {
                    if (item.data_type.equals("1") ||
                            item.data_type.equals("2") ||
                            item.data_type.equals("5")) {
                        helper.getView(R.id.upload_material).setVisibility(View.GONE);
                    } else {
                        helper.getView(R.id.upload_material).setVisibility(View.VISIBLE);
                    }
                } else {
                    helper.getView(R.id.upload_material).setVisibility(View.GONE);
                }
                helper.setBackgroundRes(R.id.observation_point_layout, R.drawable.bg_circle_radius_20_f5f5f5_solid);
                helper.setBackgroundRes(R.id.scoring_items_flag, R.drawable.bg_scoring_items_teacher_flag);
            } else {
                // Other uploader types never show upload; their background depends on the records.
                helper.getView(R.id.upload_material).setVisibility(View.GONE);
                if (item.recordList != null && item.recordList.size() > 0) {
                    // One rejected record marks the whole row as rejected. For example, three
                    // records with only the second rejected give the ffecec background and the
                    // reject flag.
                    boolean reject = false;
                    for (int index = 0; index < item.recordList.size(); index++) {
                        if (item.recordList.get(index).reject_status) {
                            reject = true;
                            break;
                        }
                    }
                    if (reject) {                                                                 //该条目驳回
                        helper.setBackgroundRes(R.id.observation_point_layout, R.drawable.bg_circle_radius_20_ffecec_solid);
                        helper.setBackgroundRes(R.id.scoring_items_flag, R.drawable.bg_scoring_items_reject_flag);
                    } else {
                        helper.setBackgroundRes(R.id.observation_point_layout, R.drawable.bg_circle_radius_20_fffad9_solid);
                        helper.setBackgroundRes(R.id.scoring_items_flag, R.drawable.bg_scoring_items_student_flag);
                    }
                } else {
                    helper.setBackgroundRes(R.id.observation_point_layout, R.drawable.bg_circle_radius_20_f5f5f5_solid);
                    helper.setBackgroundRes(R.id.scoring_items_flag, R.drawable.bg_scoring_items_teacher_flag);
                }
                // Uploader type -1 overrides the record-based styling with the grey background and
                // teacher flag, even when a record is rejected.
                if (-1 == item.uploader_type) {
                    helper.setBackgroundRes(R.id.observation_point_layout, R.drawable.bg_circle_radius_20_f5f5f5_solid);
                    helper.setBackgroundRes(R.id.scoring_items_flag, R.drawable.bg_scoring_items_teacher_flag);
                }
            }
        } else {

            // For every other user type, uploader types 1, 3 and 7, plus 5 when the user type is
            // 600003, are styled from their records. With no records they still get the fffad9
            // student style, where the 600004 branch uses grey.
            if (1 == item.uploader_type ||
                    3 == item.uploader_type ||
                    (5 == item.uploader_type &&
                            MyApplication.getUserInfo().getUser_type_id().equals("600003")) ||
                    7 == item.uploader_type
            ) {
                if (item.recordList != null && item.recordList.size() > 0) {
                    boolean reject = false;
                    for (int index = 0; index < item.recordList.size(); index++) {
                        if (item.recordList.get(index).reject_status) {
                            reject = true;
                            break;
                        }
                    }
                    if (reject) {                                                                 //该条目驳回
                        helper.setBackgroundRes(R.id.observation_point_layout, R.drawable.bg_circle_radius_20_ffecec_solid);
                        helper.setBackgroundRes(R.id.scoring_items_flag, R.drawable.bg_scoring_items_reject_flag);
                    } else {
                        helper.setBackgroundRes(R.id.observation_point_layout, R.drawable.bg_circle_radius_20_fffad9_solid);
                        helper.setBackgroundRes(R.id.scoring_items_flag, R.drawable.bg_scoring_items_student_flag);
                    }
                } else {
                    helper.setBackgroundRes(R.id.observation_point_layout, R.drawable.bg_circle_radius_20_fffad9_solid);
                    helper.setBackgroundRes(R.id.scoring_items_flag, R.drawable.bg_scoring_items_student_flag);
                }
                // Upload is offered in statuses 0, 1 and 3 but not 2, unlike the 0 to 3 range used
                // for 600004 users.
                if (
                        0 == mDocumentStatus ||
                                1 == mDocumentStatus ||
                                3 == mDocumentStatus) { //是否可上传文件
                    helper.getView(R.id.upload_material).setVisibility(View.VISIBLE);
                } else {
                    helper.getView(R.id.upload_material).setVisibility(View.GONE);
                }
            } else {
                // The remaining uploader types get grey, the teacher flag and no upload.
                helper.setBackgroundRes(R.id.observation_point_layout, R.drawable.bg_circle_radius_20_f5f5f5_solid);
                helper.setBackgroundRes(R.id.scoring_items_flag, R.drawable.bg_scoring_items_teacher_flag);
                helper.getView(R.id.upload_material).setVisibility(View.GONE);
            }
            // The guide is considered only outside status 4, in the adapter for fragment position
            // 0, for row 0, and while mShowGuide is still true.
            if (
                    4 != mDocumentStatus &&
                            0 == mFragmentPosition && 0 == helper.getAdapterPosition() && mShowGuide
            ) {
                // The preference holds comma-separated ids of users who opted out; for example,
                // "12,34" with a current id of "34" suppresses the guide.
                List<String> strings = Arrays.asList(SharedPreManager.getString("show_student_personal_file_guide").split(","));
                if (strings.size() > 0) {
                    boolean optedOut = false;
                    for (int i = 0; i < strings.size(); i++) {
                        // Only whole entries match, so id "3" does not match the entry "34".
                        if (MyApplication.getUserId_2().equals(strings.get(i))) {
                            optedOut = true;
                            break;
                        }
                    }
                    if (!optedOut) {
                        List<NoviceGuideEntity> entityList = new ArrayList<>();
                        entityList.add(new NoviceGuideEntity(helper.getView(R.id.layout_key_indicator_top), 20f, false));
                        // Highlights this row's layout_key_indicator_top with a 20f corner radius
                        // and no padding, over the given activity.
                        new NoviceGuide.Builder(mContext)
                                .focusView(entityList).setRadius(20f).setPadding(0, 0, 0, 0)
                                .setRelyActivity(mActivity).setLayout(R.layout.layout_student_personal_file_guide_two,
                                        (guide, guideView) -> {
                                            guideView.findViewById(R.id.know_it).setOnClickListener(view -> {
                                                // The guide is always dismissed. The opt-out is
                                                // saved only if the toggle is on at that moment, by
                                                // appending "," and the user id, so "12" becomes
                                                // "12,7" for id 7.
                                                guide.dismiss();
                                                if (notShowAgain)
                                                    SharedPreManager.putString("show_student_personal_file_guide",
                                                            SharedPreManager.getString("show_student_personal_file_guide") + "," +
                                                                    MyApplication.getUserId_2());
                                            });
                                            ImageView notShowAgainImg = guideView.findViewById(R.id.not_show_again);
                                            notShowAgainImg.setOnClickListener(view11 -> {
                                                // Each tap flips the shared flag and swaps the
                                                // checkbox icon to match it.
                                                notShowAgain = !notShowAgain;
                                                notShowAgainImg.setImageResource((notShowAgain) ?
                                                        R.drawable.icon_novice_guide_not_prompt_again_checked :
                                                        R.drawable.icon_novice_guide_not_prompt_again_unchecked);
                                            });
                                        }).build().show();
                        // Set only after the guide is shown, so an opted-out user leaves
                        // mShowGuide true.
                        mShowGuide = false;
                    }
                }
            }
        }
        // Registers these child views so their clicks reach the listener set through
        // setOnItemChildClickListener on this adapter.
        helper.addOnClickListener(R.id.scoring_items_top_layout);
        helper.addOnClickListener(R.id.scoring_items_describe_layout);
        helper.addOnClickListener(R.id.scoring_items_describe);
        helper.addOnClickListener(R.id.layout_material);
        helper.addOnClickListener(R.id.upload_material);
    }

    //展开、收起说明时无需额外处理
    private static void onClick(StatusType type) {
    }

    /**
     * 点击评分项
     */
    public interface onClickScoringItem {
        /**
         * position is the outer row, taken from helper.getAdapterPosition().
         */
        void clickScoringItem(int position);
    }

    /**
     * 点击驳回的荣誉材料
     */
    public interface onClickRejectionHonorMaterial {
        /**
         * position1 is the outer row, and position2 is the index of the tapped record in the
         * nested list.
         */
        void clickRejectionHonorMaterial(int position1, int position2);
    }
}
