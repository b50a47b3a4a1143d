/*
 * Lets a teacher view one student's term comments, edit them unless the evaluation result is
 * published, save them and step to the previous or next student. The server's comment markup is
 * split on "</div>" into per-dimension records in mCommentsList. Their plain text is joined into
 * one text box, and a parallel list of CommentsDimension ranges, led by a tab-prefix entry,
 * records which span of that text belongs to which record. The TextWatcher keeps those ranges
 * current on every edit and writes the text back into each record's markup, so modifyComments can
 * send both forms. Saves go through modifyComments, preceded by addCommentsTemplate when joining
 * the personal comment bank is ticked; templates picked elsewhere return as a
 * SelectedCommentsEvent on RxBus.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.glide.GlideUtils;
import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.common.QualityGrowthNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.CommentsList;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.CommentsTemplateEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.event.SelectedCommentsEvent;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;

import java.util.ArrayList;
import java.util.Map;

/**
 * describe ：编辑查看评语（教师）
 */

public class ViewOrModifyReviewsActivity extends OldBaseActivity {

    private ImageView mStudentAvatar;
    private TextView mStudentName;
    private TextView mSectionAndClassName;
    private TextView mPreviousOneServing;
    private TextView mProgress;
    private TextView mNextOneServing;
    private EditText mCommentsContent;
    private TextView mCommentsContentWithPublishStatus;
    private String mUserId;
    private String mUserAvatar;
    private String mYear;
    private String mSemesterId;
    /**
     * Records parsed from the server markup, one per non-blank "</div>" piece; each keeps its
     * markup in comments and its plain text in comments_str, and is matched to a range by
     * constant_id.
     */
    private final ArrayList<CommentsList> mCommentsList = new ArrayList<>();
    /**
     * Character ranges in mCommentsContent, laid end to end; index 0 is the tab-prefix entry with
     * an empty id, so entry i+1 covers record i of mCommentsList.
     */
    private final ArrayList<CommentsDimension> mCommentsDimensionList = new ArrayList<>();
    /**
     * Set just before a programmatic setText so that the next onTextChanged skips range tracking;
     * that callback clears it again.
     */
    private boolean mIsReplace = false;

    /**
     * True for read-only viewing: the plain text view replaces the editor, and the save button,
     * template button, counter, hint and join option are hidden.
     */
    private boolean mIsPublishTheEvaluationResult;

    /**
     * End of the tab-prefix entry, 4 after parsing two or more records; onTextChanged handles
     * edits before, at and after it differently.
     */
    private int minStartIndex;
    /**
     * End of the last range, which follows the text length; an edit starting at or past it extends
     * the last entry.
     */
    private int maxEndIndex;

    /**
     * Last known editor text, set by parseHtmlLabel and refreshed in afterTextChanged;
     * onTextChanged treats new text equal to it as a reset rather than a user edit.
     */
    private String parseHtmlLabelText;
    /**
     * Toggled by the join-bank option; while true, every save first posts mCommentsList through
     * addCommentsTemplate.
     */
    private boolean mIsJoinPersonalCommentBank;

    /**
     * Built on the first back press in edit mode and reused after that.
     */
    private MyRemindDialog mCancelDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_edit_comments);
        // Registration lets SelectedCommentsEvent reach getSelectedComments; onDestroy unregisters
        // it.
        RxBus.get().register(this);
        // The extras must supply a numeric year and a non-null semester id, because initViews
        // parses the year and calls equals on the semester id.
        if (getIntent() != null) {
            mUserId = getIntent().getStringExtra("user_id");
            mUserAvatar = getIntent().getStringExtra("user_avatar");
            mYear = getIntent().getStringExtra("year");
            mSemesterId = getIntent().getStringExtra("semester_id");
            mIsPublishTheEvaluationResult = getIntent().getBooleanExtra("is_publish_the_evaluation_result", false);
        }
        initViews();
    }

    @Override
    protected void onDestroy() {
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    private void initViews() {
        ImageView backtrack = findViewById(R.id.backtrack);
        TextView title = findViewById(R.id.title);
        TextView complete = findViewById(R.id.complete);
        mStudentAvatar = findViewById(R.id.student_avatar);
        mStudentName = findViewById(R.id.student_name);
        mSectionAndClassName = findViewById(R.id.section_and_class_name);
        TextView commentsName = findViewById(R.id.comments_name);
        TextView commentTemplate = findViewById(R.id.comment_template);
        mPreviousOneServing = findViewById(R.id.previous_one_serving);
        mProgress = findViewById(R.id.progress);
        mNextOneServing = findViewById(R.id.next_one_serving);
        mCommentsContent = findViewById(R.id.comments_content);
        ScrollView commentsContentWithPublishStatusLayout = findViewById(R.id.comments_content_with_publish_status_layout);
        mCommentsContentWithPublishStatus = findViewById(R.id.comments_content_with_publish_status);
        TextView joinPersonalCommentBank = findViewById(R.id.join_personal_comment_bank);
        TextView enterTheNumberOfCharacters = findViewById(R.id.enter_the_number_of_characters);
        TextView commentsHint = findViewById(R.id.comments_hint);

        if (mContext != null) {
            GlideUtils.loadCircleImageWithPlaceHolder(mContext, mUserAvatar, R.drawable.default_student_icon, mStudentAvatar);
        }
        // For example, year "2023" gives "2024", whose last two digits build "2023-24学年…评语";
        // semester id "101000" picks 上学期, and any other value picks 下学期.
        String nextYear = String.valueOf(Integer.parseInt(mYear) + 1);
        String semesterName = mSemesterId.equals("101000") ? "上学期" : "下学期";
        commentsName.setText(mYear + "-" + nextYear.substring(2) + "学年" + semesterName + "评语");

        enterTheNumberOfCharacters.setVisibility(mIsPublishTheEvaluationResult ? View.GONE : View.VISIBLE);
        enterTheNumberOfCharacters.setText(String.format(getString(R.string.word_count), 0));
        commentsHint.setVisibility(mIsPublishTheEvaluationResult ? View.GONE : View.VISIBLE);
        title.setText(getString(mIsPublishTheEvaluationResult ? R.string.view_reviews : R.string.view_or_edit_comments));

        // 返回
        backtrack.setOnClickListener(v -> {
            // View-only mode leaves at once; edit mode first shows a dialog whose sure button
            // leaves and whose done button only closes it.
            if (mIsPublishTheEvaluationResult) {
                onBackPressed();
            } else {
                if (mCancelDialog == null) {
                    mCancelDialog = new MyRemindDialog(this, v1 -> {
                        if (v1.getId() == R.id.sure) {
                            onBackPressed();
                        } else if (v1.getId() == R.id.done) {
                            mCancelDialog.dismiss();
                        }
                    }, getString(R.string.edit_records_will_not_be_retained_after_logout),
                            getString(R.string.confirm), getString(R.string.cancel), false);
                }
                mCancelDialog.show();
            }
        });

        // 完成
        complete.setVisibility(mIsPublishTheEvaluationResult ? View.GONE : View.VISIBLE);
        // Saves with type -1, so a successful save finishes the activity instead of loading
        // another student.
        complete.setOnClickListener(v -> {
            if (mIsJoinPersonalCommentBank) {
                addCommentsTemplate(-1);
            } else {
                modifyComments(-1);
            }
        });

        // 评语模板
        commentTemplate.setVisibility(mIsPublishTheEvaluationResult ? View.GONE : View.VISIBLE);
        commentTemplate.setOnClickListener(v -> {
            // Hands the current records to the template picker; chosen templates come back through
            // getSelectedComments.
            ARouter.getInstance().build("/qualitygrowth/activity/select_document")
                    .withParcelableArrayList("comments_list", mCommentsList)
                    .navigation();
        });

        // 上一份
        mPreviousOneServing.setOnClickListener(v -> {
            // Saves the current student first; the previous one (type 0) loads only after the save
            // succeeds.
            if (mIsJoinPersonalCommentBank) {
                addCommentsTemplate(0);
            } else {
                modifyComments(0);
            }
        });

        // 下一份
        mNextOneServing.setOnClickListener(v -> {
            // Same as for previous, but with type 1 so the next student loads after the save.
            if (mIsJoinPersonalCommentBank) {
                addCommentsTemplate(1);
            } else {
                modifyComments(1);
            }
        });

        // Exactly one of the editor and the read-only text is visible, and both receive the same
        // text from parseHtmlLabel and getSelectedComments.
        if (mIsPublishTheEvaluationResult) {
            mCommentsContent.setVisibility(View.GONE);
            commentsContentWithPublishStatusLayout.setVisibility(View.VISIBLE);
            mCommentsContentWithPublishStatus.setVisibility(View.VISIBLE);
        } else {
            mCommentsContent.setVisibility(View.VISIBLE);
            commentsContentWithPublishStatusLayout.setVisibility(View.GONE);
            mCommentsContentWithPublishStatus.setVisibility(View.GONE);
        }

        //  解决EditText与ScrollView滑动冲突
        mCommentsContent.setOnTouchListener((v, event) -> {
            // Keeps the enclosing scroll container from taking the gesture so the EditText can
            // scroll its own text, and releases it on ACTION_UP; returning false lets the EditText
            // still handle the touch.
            v.getParent().requestDisallowInterceptTouchEvent(true);
            switch (event.getAction() & MotionEvent.ACTION_MASK) {
                case MotionEvent.ACTION_MOVE:
                    mCommentsContent.setFocusable(true);
                    break;
                case MotionEvent.ACTION_UP:
                    mCommentsContent.setFocusable(true);
                    mCommentsContent.setFocusableInTouchMode(true);
                    v.getParent().requestDisallowInterceptTouchEvent(false);
                    break;
                default:
                    break;
            }
            return false;
        });

        // Tracks every change to the editor in mCommentsDimensionList, then copies the ranges into
        // the records and updates the counter.
        mCommentsContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text equal to parseHtmlLabelText comes from parseHtmlLabel's setText or from an
                // edit that changed nothing, so the ranges are left alone and only mIsReplace is
                // cleared.
                if (!s.toString().equals(parseHtmlLabelText)) {
                    // The first change after getSelectedComments' setText is skipped, because that
                    // method has already rebuilt the ranges.
                    if (mIsReplace) {
                        mIsReplace = false;
                    } else {
                        // Typing at the end: with four tabs plus "GoodNice" and maxEndIndex 12,
                        // inserting "!" at 12 moves the last end to 13 and its text becomes
                        // "Nice!"; both branches add count - before.
                        if (start >= maxEndIndex) {
                            if (mCommentsDimensionList != null && mCommentsDimensionList.size() > 0) {
                                if (before < count) { // 增加
                                    mCommentsDimensionList.get(mCommentsDimensionList.size() - 1).endIndex = mCommentsDimensionList.get(mCommentsDimensionList.size() - 1).endIndex + (count - before);
                                } else { // 减少
                                    mCommentsDimensionList.get(mCommentsDimensionList.size() - 1).endIndex = mCommentsDimensionList.get(mCommentsDimensionList.size() - 1).endIndex - (before - count);
                                }
                                maxEndIndex = mCommentsDimensionList.get(mCommentsDimensionList.size() - 1).endIndex;
                                mCommentsDimensionList.get(mCommentsDimensionList.size() - 1).comments = mCommentsContent.getText().toString().substring(mCommentsDimensionList.get(mCommentsDimensionList.size() - 1).startIndex);
                            }
                        } else {
                            // number is the length change (count - before) and editedIndex is the index
                            // of the entry that absorbed it. If no range matches, both stay at the
                            // defaults, so the shift loop below moves nothing.
                            int number = 0;
                            int editedIndex = -1;
                            // There is no break, so every entry whose range holds start is
                            // adjusted; later entries are shifted only afterwards.
                            for (int i = 0; i < mCommentsDimensionList.size(); i++) {
                                // An edit right at the end of the prefix matches on [start, end),
                                // so it lands in the entry starting there: start 4 goes to the
                                // first record [4,8), not to the prefix [0,4).
                                if (start == minStartIndex) {
                                    if (start >= mCommentsDimensionList.get(i).startIndex && start < mCommentsDimensionList.get(i).endIndex) {
                                        editedIndex = i;
                                        number = count - before;
                                        mCommentsDimensionList.get(i).endIndex = mCommentsDimensionList.get(i).endIndex + (count - before);
                                        mCommentsDimensionList.get(i).comments = mCommentsContent.getText().toString().substring(mCommentsDimensionList.get(i).startIndex, mCommentsDimensionList.get(i).endIndex);
                                    }
                                } else if (start < minStartIndex) {
                                    if (start >= mCommentsDimensionList.get(i).startIndex && start < mCommentsDimensionList.get(i).endIndex) {
                                        editedIndex = i;
                                        number = count - before;
                                        mCommentsDimensionList.get(i).endIndex = mCommentsDimensionList.get(i).endIndex + (count - before);
                                        minStartIndex = mCommentsDimensionList.get(i).endIndex;
                                        mCommentsDimensionList.get(i).comments = mCommentsContent.getText().toString().substring(mCommentsDimensionList.get(i).startIndex, mCommentsDimensionList.get(i).endIndex);
                                    }
                                } else {
                                    // Elsewhere an insertion matches a range on (start, end], so
                                    // typing exactly at a boundary extends the entry ending there
                                    // rather than the one starting there. A deletion or replacement
                                    // matches on [start, end).
                                    if (before > 0 ? (start >= mCommentsDimensionList.get(i).startIndex && start < mCommentsDimensionList.get(i).endIndex) : (start > mCommentsDimensionList.get(i).startIndex && start <= mCommentsDimensionList.get(i).endIndex)) {
                                        editedIndex = i;
                                        number = count - before;
                                        mCommentsDimensionList.get(i).endIndex = mCommentsDimensionList.get(i).endIndex + (count - before);
                                        mCommentsDimensionList.get(i).comments = mCommentsContent.getText().toString().substring(mCommentsDimensionList.get(i).startIndex, mCommentsDimensionList.get(i).endIndex);
                                    }
                                }
                            }

                            // Worked example: inserting "!" at 8 into four tabs plus "GoodNice"
                            // matches the first record on (4,8], making it [4,9) "Good!"; the
                            // second record then shifts from [8,12) to [9,13), and maxEndIndex
                            // becomes 13.
                            for (int j = 0; j < mCommentsDimensionList.size(); j++) {
                                if (j > editedIndex) {
                                    mCommentsDimensionList.get(j).startIndex = mCommentsDimensionList.get(j).startIndex + number;
                                    mCommentsDimensionList.get(j).endIndex = mCommentsDimensionList.get(j).endIndex + number;
                                }
                            }
                            maxEndIndex = mCommentsDimensionList.get(mCommentsDimensionList.size() - 1).endIndex;
                        }
                    }
                } else {
                    mIsReplace = false;
                }

                // Copies each range's text into the record with the same constant_id and rebuilds
                // that record's markup as whatever precedes its first "<p>", then "<p>", the text
                // and "</p></div>". For example "<div><p>Good</p></div>" with text "Good!" becomes
                // "<div><p>Good!</p></div>".
                if (mCommentsDimensionList != null) {
                    for (int i = 0; i < mCommentsDimensionList.size(); i++) {
                        for (int j = 0; j < mCommentsList.size(); j++) {
                            if (mCommentsList.get(j).constant_id.equals(mCommentsDimensionList.get(i).constant_id)) {
                                // 保存评语内容
                                String contStr = mCommentsDimensionList.get(i).comments;
                                mCommentsList.get(j).comments_str = contStr;

                                // 重构后台要的html标签
                                String[] commentParts = mCommentsList.get(j).comments.split("<p>");
                                StringBuilder cStringBuffer = new StringBuilder();
                                if (commentParts != null && commentParts.length > 0) {
                                    cStringBuffer.append(commentParts[0]);
                                    cStringBuffer.append("<p>");
                                    cStringBuffer.append(contStr);
                                    cStringBuffer.append("</p></div>");
                                }
                                mCommentsList.get(j).comments = cStringBuffer.toString();
                            }
                        }
                    }
                }

                // The count is the editor's full length, so any prefix tabs are included.
                enterTheNumberOfCharacters.setText(String.format(getString(R.string.word_count), mCommentsContent.getText().length()));
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Stores the text as it now stands, so the next onTextChanged can tell a user edit
                // from a reset to the same text.
                parseHtmlLabelText = s.toString();
            }
        });

        if (mContext != null) {
            if (mIsPublishTheEvaluationResult) {
                joinPersonalCommentBank.setVisibility(View.GONE);
            } else {
                // setCompoundDrawables draws with the bounds as set, so both icons get 14dp by
                // 14dp bounds shifted down 1dp.
                Drawable selectedDrawable = ContextCompat.getDrawable(mContext, R.drawable.score_select_checked);
                if (selectedDrawable != null) {
                    selectedDrawable.setBounds(0, DensityUtil.dip2px(mContext, 1.0f), DensityUtil.dip2px(mContext, 14f), DensityUtil.dip2px(mContext, 15f));
                }
                Drawable unselectedDrawable = ContextCompat.getDrawable(mContext, R.drawable.icon_unselected_gray);
                if (unselectedDrawable != null) {
                    unselectedDrawable.setBounds(0, DensityUtil.dip2px(mContext, 1.0f), DensityUtil.dip2px(mContext, 14f), DensityUtil.dip2px(mContext, 15f));
                }
                joinPersonalCommentBank.setVisibility(View.VISIBLE);
                joinPersonalCommentBank.setCompoundDrawables(unselectedDrawable, null, null, null);
                joinPersonalCommentBank.setCompoundDrawablePadding(DensityUtil.dip2px(mContext, 5f));
                //  加入个人评语模板
                joinPersonalCommentBank.setOnClickListener(v -> {
                    // Only flips the flag and its icon; it takes effect at the next save, previous
                    // or next press.
                    mIsJoinPersonalCommentBank = !mIsJoinPersonalCommentBank;
                    joinPersonalCommentBank.setCompoundDrawables(mIsJoinPersonalCommentBank ? selectedDrawable : unselectedDrawable, null, null, null);
                });
            }
        }
        // Loads the student named by the intent extras; parseHtmlLabel then fills the editor.
        getCommentsDetails(-1);
    }

    /**
     * 获取评语详情
     *
     * @param type -1: 首次进入或修改评语完成，0: 上一份，1: 下一份
     */
    private void getCommentsDetails(int type) {
        // Sends mUserId with type, then replaces mUserId with the user id in the response, so
        // later saves and steps use the student now shown.
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        addSub(QualityGrowthNet.getCommentsDetails(mUserId, mYear, mSemesterId, type)
                .subscribe(entity -> {
                    if (entity.getResponseStatus().getResultcode() == 0) {
                        mUserId = String.valueOf(entity.getUser_id());
                        if (mContext != null) {
                            GlideUtils.loadCircleImageWithPlaceHolder(mContext, entity.getImage_id(), R.drawable.default_student_icon, mStudentAvatar);
                        }
                        mStudentName.setText(entity.getFull_name());
                        mSectionAndClassName.setText(String.format(getString(R.string.brackets), entity.getClass_name()));
                        mProgress.setText(String.format(getString(R.string.viewpager_indicator), entity.getSchedule_total(), entity.getSutdent_total()));

                        // Previous and next stay clickable only when the response flag is 1; these
                        // calls run after initViews set the listeners, so they override the
                        // clickable state the listeners set.
                        mPreviousOneServing.setClickable(1 == entity.getPrevious_is_click());
                        mNextOneServing.setClickable(1 == entity.getNext_is_click());

                        // Html.fromHtml turns the comments into text, which parseHtmlLabel then
                        // splits into records and ranges.
                        parseHtmlLabel(Html.fromHtml(entity.getComments()).toString(), entity.getFull_name());
                    } else {
                        ToastUtils.showShortSafe(entity.getResponseStatus().getMsg());
                    }
                }, e -> {
                    ToastUtils.showShortSafe(e.getMessage());
                    MUtils.endnet();
                }, () -> MUtils.endnet()));
    }

    /**
     * 添加评语模板
     *
     * @param type -1: 首次进入或修改评语完成，0: 上一份，1: 下一份
     */
    private void addCommentsTemplate(int type) {
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        // The save continues only when the template upload returns result code 0; modifyComments
        // then starts its own loading indicator and carries type on, so a previous or next press
        // still moves on after both calls succeed.
        addSub(QualityGrowthNet.addCommentsTemplate(mCommentsList, MyApplication.getUserId_2())
                .subscribe(entity -> {
                    if (entity.getResultcode() == 0) {
                        modifyComments(type);
                    } else {
                        ToastUtils.showShortSafe(entity.getMsg());
                        MUtils.endnet();
                    }
                }, e -> {
                    ToastUtils.showShortSafe(e.getMessage());
                    MUtils.endnet();
                }, () -> MUtils.endnet()));
    }

    /**
     * 修改评语
     *
     * @param type -1: 首次进入或修改评语完成，0: 上一份，1: 下一份
     */
    private void modifyComments(int type) {
        if (mContext != null) {
            MUtils.startnet(mContext);
        }
        // Sends two strings: every record's markup joined in order, and every range's plain text
        // joined in order, including the prefix entry's tabs.
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder stringBuilder2 = new StringBuilder();
        for (int i = 0; i < mCommentsList.size(); i++) {
            stringBuilder.append(mCommentsList.get(i).comments);
        }
        for (int i = 0; i < mCommentsDimensionList.size(); i++) {
            stringBuilder2.append(mCommentsDimensionList.get(i).comments);
        }
        addSub(QualityGrowthNet.modifyGraduateFileComment(stringBuilder.toString(), stringBuilder2.toString(), mUserId, mYear, mSemesterId)
                .subscribe(entity -> {
                    if (entity.getResultcode() == 0) {
                        if (!mIsPublishTheEvaluationResult) {
                            ToastUtils.showShortSafe("保存成功");
                        }
                        // Type 0 or 1 loads the previous or next student after a successful save;
                        // -1 closes the screen.
                        if (-1 != type) {
                            getCommentsDetails(type);
                        } else {
                            ViewOrModifyReviewsActivity.this.finish();
                        }
                    } else {
                        ToastUtils.showShortSafe(entity.getMsg());
                        // A non-zero result ends the indicator here; otherwise the error or
                        // complete callback ends it.
                        MUtils.endnet();
                    }
                }, e -> {
                    ToastUtils.showShortSafe(e.getMessage());
                    MUtils.endnet();
                }, () -> MUtils.endnet()));
    }

    /**
     * 解析html标签
     *
     * @param valueStr html标签 ＋ 评语
     * @param name     学生姓名
     */
    private void parseHtmlLabel(String valueStr, String name) {
        // Both lists are rebuilt from scratch, so the ranges and records of the student shown
        // before are replaced.
        mCommentsList.clear();
        mCommentsDimensionList.clear();
        // Each non-blank piece becomes one record, and "</div>" is appended again so the stored
        // markup keeps its closing tag.
        String[] str = valueStr.split("</div>");
        StringBuilder stringBuilder = new StringBuilder();

        for (String s : str) {
            if (!StringUtils.isTrimEmpty(s)) {
                CommentsList item = new CommentsList();
                item.comments = s + "</div>";
                // Fixed widths: the id is the six characters starting one past the end of "-id=",
                // the evaluation is the single character one past the end of "-evaluation=", and
                // the plain text lies between the first "<p>" and the last "</p>".
                item.constant_id = s.substring(s.indexOf("-id=") + 5, s.indexOf("-id=") + 11);
                item.evaluation = s.substring(s.indexOf("-evaluation=") + 13, s.indexOf("-evaluation=") + 14);
                item.comments_str = s.substring(s.indexOf("<p>") + 3, s.lastIndexOf("</p>"));
                mCommentsList.add(item);

                CommentsDimension itemDimension = new CommentsDimension();
                itemDimension.constant_id = item.constant_id;
                itemDimension.evaluation = item.evaluation;
                itemDimension.comments = item.comments_str;
                mCommentsDimensionList.add(itemDimension);
            }
        }

        // Leading entry with an empty id; record ids here are always six characters, so it never
        // matches a record and only holds the tab prefix.
        CommentsDimension commentsDimension = new CommentsDimension();
        commentsDimension.constant_id = "";
        commentsDimension.evaluation = "";
        commentsDimension.comments = "";

        // Lays the records end to end. With two or more records the text starts with four tabs,
        // giving prefix [0,4), "Good" [4,8), "Nice" [8,12), minStartIndex 4 and maxEndIndex 12.
        // With a single record no tabs are added and the prefix stays empty at [0,0).
        for (int i = 0; i < mCommentsList.size(); i++) {
            if (i != mCommentsList.size() - 1) {
                if (i == 0) {
                    stringBuilder.append("\t\t\t\t");
                    commentsDimension.comments = stringBuilder.toString();
                    commentsDimension.startIndex = 0;
                    commentsDimension.endIndex = stringBuilder.length();
                    minStartIndex = stringBuilder.length();
                }
                mCommentsDimensionList.get(i).comments = mCommentsDimensionList.get(i).comments;
                mCommentsDimensionList.get(i).startIndex = stringBuilder.length();
                stringBuilder.append(mCommentsList.get(i).comments_str);
            } else {
                mCommentsDimensionList.get(i).comments = mCommentsList.get(i).comments_str;
                mCommentsDimensionList.get(i).startIndex = stringBuilder.length();
                stringBuilder.append(mCommentsList.get(i).comments_str);
                maxEndIndex = stringBuilder.length();
            }
            mCommentsDimensionList.get(i).endIndex = stringBuilder.length();
        }
        // The prefix is inserted only after the loop so that loop index i lines up with
        // mCommentsList; from here on, entry i+1 matches record i.
        mCommentsDimensionList.add(0, commentsDimension);

        // Set before setText so that the resulting onTextChanged sees equal text and leaves the
        // new ranges alone.
        parseHtmlLabelText = stringBuilder.toString();

        mCommentsContent.setText(parseHtmlLabelText);
        mCommentsContent.setSelection(parseHtmlLabelText.length());
        mCommentsContentWithPublishStatus.setText(parseHtmlLabelText);
    }

    /**
     * 评语记录
     */
    public static class CommentsDimension {
        /**
         * startIndex is inclusive and endIndex exclusive, as passed to substring on the editor
         * text; both shift when text before them changes length.
         */
        public int startIndex;
        public int endIndex;
        /**
         * Links the range to the mCommentsList record whose markup it rewrites.
         */
        public String constant_id;
        public String evaluation;
        public String comments;
    }

    /**
     * 接收指定的评语
     * @param selectedCommentsEvent 接收事件
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void getSelectedComments(SelectedCommentsEvent selectedCommentsEvent) {
        // Selections are keyed by constant_id; records without a selection keep their current
        // text.
        Map<String, CommentsTemplateEntity.CommentsListBean> selectedCommentsMap = selectedCommentsEvent.selectedCommentsMap;
        if (selectedCommentsMap != null && selectedCommentsMap.size() > 0) {

            // Replaces both the markup and the plain text of each selected record.
            for (int i = 0; i < mCommentsList.size(); i++) {
                if (selectedCommentsMap.get(mCommentsList.get(i).constant_id) != null) {
                    mCommentsList.get(i).comments = selectedCommentsMap.get(mCommentsList.get(i).constant_id).getComments();
                    mCommentsList.get(i).comments_str = (selectedCommentsMap.get(mCommentsList.get(i).constant_id).getComments_str());
                }
            }

            StringBuilder stringBuilder = new StringBuilder();
            // Rebuilds the ranges end to end: the prefix keeps its range and each later entry
            // starts where the previous one ended. With prefix [0,4), "Good" [4,8) and "Nice"
            // [8,12), choosing "Great" for the first gives [4,9) and [9,13).
            for (int i = 0; i < mCommentsDimensionList.size(); i++) {
                if (selectedCommentsMap.get(mCommentsDimensionList.get(i).constant_id) != null) {
                    mCommentsDimensionList.get(i).comments = selectedCommentsMap.get(mCommentsDimensionList.get(i).constant_id).getComments_str();
                }
                if (i != 0) {
                    mCommentsDimensionList.get(i).startIndex = mCommentsDimensionList.get(i - 1).endIndex;
                    mCommentsDimensionList.get(i).endIndex = mCommentsDimensionList.get(i).startIndex + mCommentsDimensionList.get(i).comments.length();
                }

                stringBuilder.append(mCommentsDimensionList.get(i).comments);
            }
            // Recomputed from the rebuilt ranges, giving minStartIndex 4 and maxEndIndex 13 in the
            // example above.
            if (mCommentsDimensionList.size() > 0) {
                minStartIndex = mCommentsDimensionList.get(0).endIndex;
                maxEndIndex = mCommentsDimensionList.get(mCommentsDimensionList.size() - 1).endIndex;
            }
            // The ranges already match the text set below, so its onTextChanged must not shift
            // them again; the markup sync in that callback still runs.
            mIsReplace = true;
            mCommentsContent.setText(stringBuilder.toString());
            mCommentsContent.setSelection(stringBuilder.toString().length());
            // Keeps the read-only view showing the same text as the editor.
            mCommentsContentWithPublishStatus.setText(stringBuilder.toString());
        }
    }
}
