/*
 * Binds one record to a reusable row view for record lists and record detail pages, and turns taps
 * on that row into listener callbacks. The constructor inflates the layout and finds the child
 * views once, and the setters store display flags that setData reads when it binds. setData then
 * rebuilds every visible part of the row from the record: title, content, labels, media grid,
 * likes, comments, upload retry, audit badge and option icon. Many click handlers change the bound
 * record in place and call setData again, so the record is the shared state and re-binding is how
 * the row refreshes. The flags must be set before setData, because most of them are read only
 * during binding.
 */
package com.velrono.module.basic.old;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.velrono.module.basic.R;
import com.velrono.module.basic.old.quality.AddRecordJob;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.old.quality.QualityRecordComment;
import com.velrono.module.basic.old.quality.QualityRecordMedia;
import com.velrono.module.basic.old.quality.QualityRecordSupplyer;
import com.velrono.module.basic.old.quality.report.ReportTypeDialog;
import com.velrono.module.basic.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 档案的条目 公用的组件
 */
public class RecordItemView extends FrameLayout {
    LinearLayout all_layout;
    View line;
    View view;
    ImageView sys_user_image;
    TextView tv_report;
    ImageView img_record_edit;
    ImageView img_record_option;
    TextView img_comment;
    TextView img_good;
    TextView secret_lock;
    UserNameView tv_quality_record_name;
    TextView tv_quality_file_added;
    TextView tv_quality_record_time;
    ContentEditText tv_record_main_content;
    TextView tv_show_all_content;
    ContentEditText tv_record_title;
    TextView tv_upload_evidence_material_type;
    TextView tv_good_pepople;
    TextView tv_record_label;
    /**
     * Public so a host can reach the media grid directly; init gives it the media adapter, and
     * setData sets the adapter's list for each bound record.
     */
    public GridViewForScrollView grid_record_media;
    /**
     * Public so a host can reach the comment adapter; setData gives it only the filtered comments,
     * so its positions match the filtered list the item-click handler reads.
     */
    public QualityRecordCommentsAdapter commentsAdapter;
    ListView list_comments;
    TextView evaluation_material;
    LinearLayout ll_supply_names;
    LinearLayout upload_status_layout;
    TextView upload_status_text;
    TextView tv_division;
    private QualityRecordMediaAdapter adapter;
    private RecordOptionListener listener;
    private RecordUploadFailListener uploadFailListener;
    /**
     * Chooses the extra line under the header: 1 shows evaluation_standard, 2 shows remarks, and
     * any other value hides it.
     */
    public int rating_type = 0;

    /**
     * Created lazily on the first report tap and then reused for the life of this view, even after
     * it is bound to other records.
     */
    private ReportTypeDialog mReportTypeDialog;
    /**
     * Number of records the user may still select. Checking a record decrements it, unchecking
     * increments it, and checking is refused once it reaches 0.
     */
    public int choose_left;
    public boolean isShowLabel = true;
    LinearLayout violation_record_layout;
    ImageView violation_record_img;
    TextView violation_record_text;

    /**
     * Adapter position of the bound record; -1 until setData runs. The report dialog callback
     * reads this field rather than a captured value.
     */
    int position = -1;

    /**
     * When true, setData shows the selection checkbox and hides the option icon at first; the
     * option-icon block later in setData still makes the final choice for that icon.
     */
    private boolean checkedStatus;
    private Context mContext;
    private boolean isShowOptionImg = true;
    private boolean isActivityOrTopic = false;
    private Boolean isShowCommentAndSupply = true;
    private boolean isShowReport = false;
    private String if_graduation = CacheConfig.getMemberName("if_graduation");
    private boolean isRecordDetail = false;
    private boolean showCircleRadius = false;
    private boolean isTopicRecord = false;
    private boolean is_supply_names_visible = false;

    /**
     * Turns on the uploader-type tag. It also widens checkOption, so a user of type 600004 may see
     * the option icon on records they did not create.
     */
    private boolean showUploadEvidenceMaterialType;

    public void setTopicRecord(boolean topicRecord) {
        isTopicRecord = topicRecord;
    }

    public void setRecordDetail(boolean recordDetail) {
        isRecordDetail = recordDetail;
    }

    public void setRecordOptionListener(RecordOptionListener listener) {
        this.listener = listener;
    }

    public void setRecordUploadFailListener(RecordUploadFailListener listener) {
        this.uploadFailListener = listener;
    }

    private int mQuality_document_status;

    /**
     * The value is only stored here; setData does not read it.
     */
    public void setQuality_document_status(int quality_document_status) {
        this.mQuality_document_status = quality_document_status;
    }

    /**
     * Sets the remaining selection count. The host must set it before binding, because the toggle
     * handlers in setData read and change it.
     */
    public void setChooseLeft(int choose_left) {
        this.choose_left = choose_left;
    }

    public void setRatingType(int rating_type) {
        this.rating_type = rating_type;
    }

    public void setShowLabel(boolean showLabel) {
        this.isShowLabel = showLabel;
    }

    public void setShowCircleRadius(boolean showCircleRadius) {
        this.showCircleRadius = showCircleRadius;
    }

    /**
     * Forces the comment list and the like-names row visible. The next setData call may hide them
     * again, depending on isRecordDetail and examine_status.
     */
    public void setCommentlistVisibe() {
        list_comments.setVisibility(VISIBLE);
        is_supply_names_visible = true;
        ll_supply_names.setVisibility(VISIBLE);
    }

    /**
     * The icon is changed only when checkOption allows it. Before any record is bound, checkOption
     * returns false, so the call only stores the flag and setData applies it later.
     */
    public void setShowOptionImg(boolean showOptionImg) {
        isShowOptionImg = showOptionImg;
        if (img_record_option != null && checkOption()) {
            img_record_option.setVisibility(isShowOptionImg ? VISIBLE : GONE);
        }
    }

    public void setCheckedStatus(boolean checkedStatus) {
        this.checkedStatus = checkedStatus;
    }

    public void setActivityOrTopic(boolean isActivityOrTopic) {
        this.isActivityOrTopic = isActivityOrTopic;
    }

    public void setIsShowCommentAndSupply(boolean isShowComment) {
        this.isShowCommentAndSupply = isShowComment;
    }

    public void setShowReport(boolean showReport) {
        isShowReport = showReport;
    }

    public boolean isShowUploadEvidenceMaterialType() {
        return showUploadEvidenceMaterialType;
    }

    public void setShowUploadEvidenceMaterialType(boolean showUploadEvidenceMaterialType) {
        this.showUploadEvidenceMaterialType = showUploadEvidenceMaterialType;
    }

    public RecordItemView(Context context) {
        this(context, null);
    }

    public RecordItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Every constructor ends here, so the layout is inflated exactly once for each instance,
     * whether the view is built in code or from XML.
     */
    public RecordItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        init();
    }

    /**
     * 初始化view
     */
    private void init() {
        // Passing this as the root attaches the inflated layout to this FrameLayout, so the
        // findViewById calls below search that tree.
        view = View.inflate(mContext, R.layout.item_quality_record_list, this);
        all_layout = findViewById(R.id.all_layout);
        sys_user_image = findViewById(R.id.sys_user_image);
        tv_report = findViewById(R.id.tv_report);
        img_record_edit = findViewById(R.id.img_record_edit);
        img_record_option = findViewById(R.id.img_record_option);
        img_comment = findViewById(R.id.img_comment);
        img_good = findViewById(R.id.img_good);
        secret_lock = findViewById(R.id.secret_lock);
        tv_quality_record_name = findViewById(R.id.tv_quality_record_name);
        tv_quality_file_added = findViewById(R.id.tv_quality_file_added);
        tv_quality_record_time = findViewById(R.id.tv_quality_record_time);
        tv_record_main_content = findViewById(R.id.tv_record_main_content);
        tv_record_title = findViewById(R.id.tv_record_title);
        tv_upload_evidence_material_type = findViewById(R.id.tv_upload_evidence_material_type);
        tv_good_pepople = findViewById(R.id.tv_good_pepople);
        tv_record_label = findViewById(R.id.tv_record_label);
        tv_show_all_content = findViewById(R.id.tv_show_all_content);
        tv_division = findViewById(R.id.tv_division);
        grid_record_media = findViewById(R.id.grid_record_media);
        list_comments = findViewById(R.id.list_comments);
        ll_supply_names = findViewById(R.id.ll_supply_names);
        evaluation_material = findViewById(R.id.evaluation_material);
        upload_status_layout = findViewById(R.id.upload_status_layout);
        upload_status_text = findViewById(R.id.upload_status_text);
        line = findViewById(R.id.line);
        // Both adapters start with a null list; setData gives them real data for each bound
        // record.
        adapter = new QualityRecordMediaAdapter(mContext, null);
        commentsAdapter = new QualityRecordCommentsAdapter(mContext, null);
        grid_record_media.setAdapter(adapter);
        list_comments.setAdapter(commentsAdapter);
        violation_record_layout = findViewById(R.id.violation_record_layout);
        violation_record_img = findViewById(R.id.violation_record_img);
        violation_record_text = findViewById(R.id.violation_record_text);
    }

    public static final int I_HAVE_SUPPLY = 1;
    public static final int I_HAVE_NOT_SUPPLY = 0;
    private QualityRecord qualityRecord;

    /**
     * 更新单个listview 条目的视图
     *
     * @param qualityRecord
     * @param position
     */
    public void setData(final QualityRecord qualityRecord, final int position) {
        // Stored in fields so later callbacks (the pre-draw listener, the reused report dialog,
        // checkOption) see the record currently bound, not the one from an earlier bind.
        this.qualityRecord = qualityRecord;
        this.position = position;
        // The background is set only when the flag is true and never reset, so a recycled row
        // keeps the rounded background once it has been applied.
        if (showCircleRadius) {
            all_layout.setBackground(ContextCompat.getDrawable(mContext,
                    R.drawable.bg_circle_radius_20_white_solid));
        }
        if (checkedStatus) {
            img_record_edit.setVisibility(VISIBLE);
            img_record_option.setVisibility(GONE);
        } else {
            img_record_edit.setVisibility(GONE);
            img_record_option.setVisibility(VISIBLE);
        }
        // Touch is turned off on both rich-text fields so taps go to the click listeners set below
        // (content toggles selection) instead of editing.
        tv_record_title.setCanTouch(false);
        tv_record_main_content.setCanTouch(false);
        tv_report.setVisibility(isShowReport ? VISIBLE : View.GONE);
        // A record that was already reported sends reportType -1 right away instead of opening the
        // type dialog, so the listener can tell a repeat tap from a new report.
        if (1 == qualityRecord.is_report_accusation) {
            tv_report.setText(mContext.getString(R.string.reported));
            tv_report.setOnClickListener(view -> {
                if (listener != null) {
                    listener.reportClick(position, -1);
                }
            });
        } else {
            tv_report.setText(mContext.getString(R.string.report));
            tv_report.setOnClickListener(view -> {
                if (mReportTypeDialog == null) {
                    // the dialog is reused, so it reports the current position
                    mReportTypeDialog = new ReportTypeDialog(mContext, reportType -> {
                        if (listener != null) {
                            listener.reportClick(this.position, reportType);
                            if (mReportTypeDialog != null) {
                                mReportTypeDialog.dismiss();
                            }
                        }
                    });
                }
                mReportTypeDialog.showAtLocation(this.view, Gravity.BOTTOM, 0, 0);
            });
        }
        // Selection toggle, shared in the same form by the content text and the blank area of the
        // media grid. For example, with choose_left 1, checking sets isChecked and leaves 0; a
        // second unchecked record is then refused until one is unchecked, which brings it back to
        // 1. setData re-binds to swap the checkbox image.
        img_record_edit.setOnClickListener(view -> {
            if (qualityRecord.isChecked) {
                qualityRecord.isChecked = false;
                choose_left++;
            } else {
                if (choose_left == 0) {
                    return;
                }
                qualityRecord.isChecked = true;
                choose_left--;
            }
            setData(qualityRecord, position);
        });

        // Checked against the rating_type field on every bind, so changing the type needs a new
        // setData call to take effect.
        if (1 == rating_type) {
            evaluation_material.setVisibility(View.VISIBLE);
            evaluation_material.setText(qualityRecord.evaluation_standard);
        } else if (2 == rating_type) {
            evaluation_material.setVisibility(View.VISIBLE);
            evaluation_material.setText(qualityRecord.remarks);
        } else {
            evaluation_material.setVisibility(View.GONE);
        }
        // uploadStatus: 0 none, 1 uploading, 2 upload failed
        upload_status_layout.setVisibility(isRecordDetail || qualityRecord.uploadStatus == 0
                ? GONE : VISIBLE);
        // Status 0 gets no text here because the layout above is already hidden for it.
        if (qualityRecord.uploadStatus == 1) {
            upload_status_text.setText(mContext.getString(R.string.uploading));
        } else if (qualityRecord.uploadStatus == 2) {
            upload_status_text.setText(mContext.getString(R.string.upload_again));
        }
        // The click handler is always attached, but it does something only when the upload has
        // failed (status 2), so taps while uploading or idle are ignored.
        upload_status_layout.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                if (qualityRecord.uploadStatus == 2) {
                    // Set to uploading and shown before the job is queued, so a second tap does
                    // nothing while the retry is under way.
                    qualityRecord.uploadStatus = 1;
                    upload_status_text.setText(mContext.getString(R.string.uploading));
                    // The saved request body is read from a private preferences file under the key
                    // "obj" plus link_id; without it no retry can be built.
                    SharedPreferences sharedPreferences = getContext().getSharedPreferences("UploadQualityRecord",
                            Context.MODE_PRIVATE);
                    String obj = sharedPreferences.getString("obj" + qualityRecord.link_id, "");
                    if (!TextUtils.isEmpty(obj)) {
                        List<QualityRecordMedia> listMedia = new ArrayList<>();
                        // The record's media list is copied into a new list so the placeholder
                        // added below does not end up in the record itself.
                        if (qualityRecord.midiaList != null) {
                            for (QualityRecordMedia media : qualityRecord.midiaList) {
                                listMedia.add(media);
                            }
                        }
                        // An extra item with type 3 is appended only while the list has fewer than
                        // 9 entries, so a list that already holds 9 media items is sent unchanged.
                        if (listMedia.size() < 9) {
                            QualityRecordMedia head = new QualityRecordMedia();
                            head.type = 3;
                            listMedia.add(head);
                        }

                        AddRecordJob addRecordJob = new AddRecordJob(obj, listMedia, qualityRecord.link_id);
                        // The job runs in the background through the app's job manager, and is
                        // also stored in mJobList under link_id so it can be found by that key
                        // later.
                        MyApplication.getJobManager().addJobInBackground(addRecordJob);
                        MyApplication.mJobList.put(qualityRecord.link_id, addRecordJob);
                        if (uploadFailListener != null) {
                            uploadFailListener.recordUploadFail(qualityRecord.link_id);
                        }
                    } else {
                        // No saved request means nothing can be retried, so the status goes back
                        // to failed and the row again offers a retry.
                        qualityRecord.uploadStatus = 2;
                        upload_status_text.setText(mContext.getString(R.string.upload_again));
                    }
                }
            }
        });

        // The shown comment count includes every comment written by the current user, whatever its
        // status, plus other users' comments with status "0". For example, 2 of the user's own
        // plus 3 others of which 1 has status "0" gives 3. The same filter is repeated below to
        // build the adapter list.
        if (qualityRecord.commentsList != null && qualityRecord.commentsList.size() > 0) {
            List<QualityRecordComment> list = new ArrayList<>();
            for (int i = 0; i < qualityRecord.commentsList.size(); i++) {
                if (MyApplication.getUserId_2().equals(String.valueOf(qualityRecord.commentsList.get(i).user_id))) {
                    list.add(qualityRecord.commentsList.get(i));
                } else {
                    if (qualityRecord.commentsList.get(i).status.equals("0")) {
                        list.add(qualityRecord.commentsList.get(i));
                    }
                }
            }
            img_comment.setText(String.valueOf(list.size()));
        } else {
            img_comment.setText("");
        }
        // Replying is allowed only for records with a daily_record_id and no link_id; for other
        // records a tap on the comment icon does nothing.
        img_comment.setOnClickListener(v -> {
            if (qualityRecord.daily_record_id != 0 && qualityRecord.link_id == 0) {
                listener.replyRecord(position);
            }
        });
        // The like icon's selected state follows is_support: 0 shows not liked, and any other
        // value shows liked.
        if (qualityRecord.is_support == I_HAVE_NOT_SUPPLY) {
            img_good.setSelected(false);
        } else {
            img_good.setSelected(true);
        }
        // An empty or missing supporter list shows no number rather than "0".
        if (qualityRecord.supplyerList != null) {
            if (qualityRecord.supplyerList.size() > 0) {
                img_good.setText(qualityRecord.supplyerList.size() + "");
            } else {
                img_good.setText("");
            }
        } else {
            img_good.setText("");
        }
        // Like and unlike are applied to the local record first, so the row updates right away;
        // the listener receives SUPPLY_RECORD or REMOVE_SUPPLY_RECORD to carry out the change. The
        // same daily_record_id / link_id gate as replying applies.
        img_good.setOnClickListener(v -> {
            if (qualityRecord.daily_record_id != 0 && qualityRecord.link_id == 0) {
                if (qualityRecord.is_support == I_HAVE_NOT_SUPPLY) {   // 我要点赞
                    qualityRecord.is_support = I_HAVE_SUPPLY;
                    QualityRecordSupplyer mQualityRecordSupplyer = new QualityRecordSupplyer();
                    // For user type 600005 the supporter name is the current child's full name
                    // followed by 的家长; any other type uses the cached quality_full_name.
                    if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                        mQualityRecordSupplyer.name = MyApplication.getCurrentChild().getFull_name() + "的家长";
                    } else {
                        mQualityRecordSupplyer.name = CacheConfig.getMemberName("quality_full_name");
                    }
                    mQualityRecordSupplyer.user_type_id = MyApplication.getUserInfo().getUser_type_id();
                    // Integer.parseInt throws NumberFormatException if the cached user id is not a
                    // plain number.
                    mQualityRecordSupplyer.id = Integer.parseInt(CacheConfig.getUserId());
                    if (qualityRecord.supplyerList != null) {
                        qualityRecord.supplyerList.add(mQualityRecordSupplyer);
                    } else {
                        qualityRecord.supplyerList = new ArrayList<>();
                        qualityRecord.supplyerList.add(mQualityRecordSupplyer);
                    }
                    listener.supplyRecord(position, SUPPLY_RECORD);
                } else { // 取消点赞
                    qualityRecord.is_support = I_HAVE_NOT_SUPPLY;
                    // 遍历移除点赞
                    if (qualityRecord.supplyerList != null) {
                        // A supporter matches the current user by id or by parent_user_id. Only
                        // the first match is removed, and the break right after the removal keeps
                        // the for-each loop from advancing over a changed list, which would throw
                        // ConcurrentModificationException.
                        for (QualityRecordSupplyer supply : qualityRecord.supplyerList) {
                            if (("" + supply.id).equals(MyApplication.getUserInfo().getUser_id())
                                    || MyApplication.getUserInfo().getUser_id().equals(supply.parent_user_id)) {
                                qualityRecord.supplyerList.remove(supply);
                                break;
                            }
                        }
                    }
                    listener.supplyRecord(position, REMOVE_SUPPLY_RECORD);
                }
                // Re-binding redraws the count, the icon state and the names line from the updated
                // supporter list.
                setData(qualityRecord, position);
            }
        });

        if (qualityRecord.supplyerList != null && qualityRecord.supplyerList.size() > 0) {
            // The names line is shown only on the detail page; in lists it is built but stays
            // hidden.
            if (isRecordDetail) {
                ll_supply_names.setVisibility(View.VISIBLE);
            } else
                ll_supply_names.setVisibility(View.GONE);
            StringBuilder name = new StringBuilder();
            // Activity and topic rows list names from the newest supporter backwards; other rows
            // list them in stored order.
            if (isActivityOrTopic) {
                // More than three supporters: only the three newest are named, and the third gets
                // no trailing separator. With 5 supporters a..e, i runs 4, 3, 2, giving "e、d、c"
                // and then "等5人觉得很赞".
                if (qualityRecord.supplyerList.size() > 3) {
                    for (int i = qualityRecord.supplyerList.size() - 1; i >= qualityRecord.supplyerList.size() - 3; i--) {
                        QualityRecordSupplyer mQualityRecordSupplyer = qualityRecord.supplyerList.get(i);
                        if (i == qualityRecord.supplyerList.size() - 3) {
                            name.append(mQualityRecordSupplyer.name);
                        } else {
                            name.append(mQualityRecordSupplyer.name).append("、");
                        }
                    }                } else {
                    // Three or fewer supporters: every name from last to first, with a separator
                    // after all but index 0.
                    for (int i = qualityRecord.supplyerList.size() - 1; i >= 0; i--) {
                        QualityRecordSupplyer mQualityRecordSupplyer = qualityRecord.supplyerList.get(i);
                        if (i == 0) {
                            name.append(mQualityRecordSupplyer.name);
                        } else {
                            name.append(mQualityRecordSupplyer.name).append("、");
                        }
                    }
                }
            } else {
                // Index 0 is appended first, so every later name is preceded by a separator and
                // the text never ends with one.
                name.append(qualityRecord.supplyerList.get(0).name);
                for (int i = 1; i < qualityRecord.supplyerList.size(); i++) {
                    QualityRecordSupplyer mQualityRecordSupplyer = qualityRecord.supplyerList.get(i);
                    name.append("、").append(mQualityRecordSupplyer.name);
                }
            }
            // The total count comes from the full list size, not from how many names were written
            // out.
            tv_good_pepople.setText(name + "等" + qualityRecord.supplyerList.size() + "人觉得很赞");
        } else {
            ll_supply_names.setVisibility(View.GONE);
        }

        // The checkbox image follows isChecked on every bind, which is why the toggle handlers
        // call setData again.
        if (qualityRecord.isChecked) {
            img_record_edit.setImageResource(R.drawable.icon_teaching_material_checked);
        } else {
            img_record_edit.setImageResource(R.drawable.icon_teaching_material_unchecked);
        }
        // setName also receives the user type id; an empty name just clears the text.
        if (!MyTools.isNullOrAirForString(qualityRecord.name)) {
            tv_quality_record_name.setName(qualityRecord.name, "", qualityRecord.user_type_id);
        } else {
            tv_quality_record_name.setText("");
        }
        // The "synced to archive" mark is shown only on activity or topic rows whose record has
        // either archive extinfo id, and only to the record's creator.
        if (isActivityOrTopic && (!StringUtils.isTrimEmpty(qualityRecord.terminal_studentfile_extinfo_id)
                || !StringUtils.isTrimEmpty(qualityRecord.graduation_studentfile_extinfo_id))) {
            if (MyApplication.getUserId_2().equals(qualityRecord.creator_id)) {
                tv_quality_file_added.setVisibility(VISIBLE);
                Drawable di = ContextCompat.getDrawable(mContext, R.drawable.icon_step_success);
                if (di != null) {
                    //要让图片显示出来，必须给它设置绘制区域，
                    di.setBounds(0, 2, 36, 38);
                    tv_quality_file_added.setCompoundDrawables(di, null, null, null);
                }
                tv_quality_file_added.setText("已同步关联至档案");
            } else {
                tv_quality_file_added.setVisibility(GONE);
            }
        } else {
            tv_quality_file_added.setVisibility(GONE);
        }
        // The time is formatted by BakDateUtil; the true argument picks one of its formatting
        // modes.
        tv_quality_record_time.setText(BakDateUtil.formatDate(qualityRecord.time, true));
        tv_record_main_content.setOnClickListener(v -> {
            if (qualityRecord.isChecked) {
                qualityRecord.isChecked = false;
                choose_left++;
            } else {
                if (choose_left == 0) {
                    return;
                }
                qualityRecord.isChecked = true;
                choose_left--;
            }
            setData(qualityRecord, position);
        });
        tv_record_main_content.setText(qualityRecord.content);
        tv_show_all_content.setVisibility(VISIBLE);
        // contentState caches the folding result for each record: 1 short text with no toggle, 2
        // folded to 5 lines, 3 expanded to 200 lines. Any other value, such as 0 on a first bind,
        // measures the text once before drawing.
        switch (qualityRecord.contentState) {
            case 1:
                tv_show_all_content.setVisibility(GONE);
                break;
            case 2:
                tv_record_main_content.setMaxLines(5);
                tv_show_all_content.setText("查看全文");
                break;
            case 3:
                tv_record_main_content.setMaxLines(200);
                tv_show_all_content.setText("收起");
                break;
            default:
                // The line count is known only after layout, so the check runs just before the
                // first draw and then removes its own listener so it runs once.
                tv_record_main_content.getViewTreeObserver().addOnPreDrawListener(
                        new ViewTreeObserver.OnPreDrawListener() {
                            @Override
                            public boolean onPreDraw() {
                                if (tv_record_main_content.getLineCount() > 5) {
                                    tv_record_main_content.setMaxLines(5);
                                    tv_show_all_content.setVisibility(VISIBLE);
                                    tv_show_all_content.setText("查看全文");
                                    // Written through the field rather than the captured
                                    // parameter, so if the view was re-bound before drawing, the
                                    // state goes to the record that is shown at that point.
                                    RecordItemView.this.qualityRecord.contentState = 2;
                                } else {
                                    tv_show_all_content.setVisibility(GONE);
                                    RecordItemView.this.qualityRecord.contentState = 1;
                                }
                                tv_record_main_content.getViewTreeObserver().removeOnPreDrawListener(this);
                                // Returning true lets the current draw go ahead with the new
                                // max-lines value.
                                return true;
                            }
                        });
                break;
        }
        // Toggles between folded and expanded. Only folding calls hideAllContent, which gives the
        // host a chance to react, for example by scrolling back to the row.
        tv_show_all_content.setOnClickListener(v -> {
            TextView textView=(TextView) v;
            if (qualityRecord.contentState == 3) {
                tv_record_main_content.setMaxLines(5);
                textView.setText("查看全文");
                qualityRecord.contentState = 2;
                listener.hideAllContent(position);
            } else {
                tv_record_main_content.setMaxLines(200);
                textView.setText("收起");
                qualityRecord.contentState = 3;
            }
        });
        if (isShowLabel) {
            // With no xtype_name the label is the optional sort_identification plus a dot, then
            // type_name. For example "3" and "Art" give "#3.Art"; if both are empty the label is
            // hidden.
            if (MyTools.isNullOrAirForString(qualityRecord.xtype_name)) {
                String labelNmae = new StringBuilder().append(TextUtils.isEmpty(qualityRecord.sort_identification) ? ""
                                : qualityRecord.sort_identification + ".")
                        .append(qualityRecord.type_name).toString();
                if (StringUtils.isTrimEmpty(labelNmae)) {
                    tv_record_label.setVisibility(GONE);
                } else {
                    tv_record_label.setVisibility(VISIBLE);
                    tv_record_label.setText("#" + labelNmae);
                }
            } else {
                // With xtype_name set, the label is always shown as "#", the optional prefix,
                // xtype_name, "-" and remarks.
                tv_record_label.setVisibility(VISIBLE);
                tv_record_label.setText(new StringBuilder().append("#").append(TextUtils.isEmpty(qualityRecord.sort_identification)
                                ? "" : qualityRecord.sort_identification + ".").append(qualityRecord.xtype_name)
                        .append("-").append(qualityRecord.remarks).toString());
            }
        } else {
            tv_record_label.setVisibility(GONE);
        }

        // Labels of 16 or more characters are cut to their first 16 and get "..." added; a
        // 20-character label becomes 19 characters. The check also runs while the label is hidden,
        // because the text stays set.
        if (tv_record_label.getText().toString().length() >= 16) {
            tv_record_label.setText(tv_record_label.getText().toString().substring(0, 16) + "...");
        }

        // User type 600003 loads the avatar from img_head_url and every other type from image_id;
        // both use the default icon for that user type.
        if (qualityRecord.user_type_id.equals("600003")) {
            MUtils.loadImage2Round(sys_user_image.getContext(), qualityRecord.img_head_url,
                    BakHelper.getDefUserIcon(qualityRecord.user_type_id), sys_user_image);
        } else {
            MUtils.loadImage2Round(sys_user_image.getContext(), qualityRecord.image_id,
                    BakHelper.getDefUserIcon(qualityRecord.user_type_id), sys_user_image);
        }
        // The adapter is set again after its list changes, so the grid rebuilds its cells for the
        // new record.
        adapter.setList(qualityRecord.midiaList);
        grid_record_media.setAdapter(adapter);//图片九宫格适配器
        // A tap on the grid's empty area toggles selection the same way as the checkbox.
        grid_record_media.setOnTouchBlankPositionListener(event -> {
            if (qualityRecord.isChecked) {
                qualityRecord.isChecked = false;
                choose_left++;
            } else {
                if (choose_left == 0) {
                    return;
                }
                qualityRecord.isChecked = true;
                choose_left--;
            }
            setData(qualityRecord, position);
        });

        if (qualityRecord.commentsList != null && qualityRecord.commentsList.size() > 0) {
            List<QualityRecordComment> list = new ArrayList<>();
            for (int i = 0; i < qualityRecord.commentsList.size(); i++) {
                if (MyApplication.getUserId_2().equals(String.valueOf(qualityRecord.commentsList.get(i).user_id))) {
                    list.add(qualityRecord.commentsList.get(i));
                } else {
                    if (qualityRecord.commentsList.get(i).status.equals("0")) {
                        list.add(qualityRecord.commentsList.get(i));
                    }
                }
            }
            // The adapter gets the filtered list, so item positions in the click handler below
            // index the same list.
            commentsAdapter.setList(list);
            commentsAdapter.setTopic(isTopicRecord);
            list_comments.setAdapter(commentsAdapter);
            if (isRecordDetail) {
                list_comments.setVisibility(View.VISIBLE);
            } else
                list_comments.setVisibility(View.GONE);
            // position1 is a position in the filtered list, and position is the row's position in
            // the host list; both are needed to target a comment.
            list_comments.setOnItemClickListener((parent, view, position1, id) -> {
                //如果是自己点击，给出删除，不是就回复
                QualityRecordComment comment = list.get(position1);
                // The current user owns a comment when they wrote it or are its genearch_user_id,
                // but deleting also needs the same user type. An owner with a different type gets
                // a reply instead, like everyone else.
                if (MyApplication.getUserInfo().getUser_id().equals(comment.user_id + "")
                        || MyApplication.getUserInfo().getUser_id().equals(comment.genearch_user_id)) {
                    if (MyApplication.getUserInfo().getUser_type_id().equals(comment.user_type_id)) {
                        listener.deleteComment(position, comment.synth_discussion_id);
                    } else {
                        listener.replyRecordOthers(position, comment.synth_discussion_id, comment.user_id, comment.user_name);
                    }
                } else {
                    listener.replyRecordOthers(position, comment.synth_discussion_id, comment.user_id, comment.user_name);
                }
            });
        } else {
            list_comments.setVisibility(View.GONE);
        }
        // The archive flags are computed at tap time from the bound record, so they reflect any
        // changes made since the last bind.
        img_record_option.setOnClickListener(v -> {
            if (listener != null) {
                boolean isSavedToTerminalArchives = !MyTools.isNullOrAirForString(qualityRecord.terminal_studentfile_extinfo_id);
                boolean isSavedToGraduatedArchives = !MyTools.isNullOrAirForString(qualityRecord.graduation_studentfile_extinfo_id);
                // "Never saved" means both archive ids are 0, which is separate from whether the
                // extinfo ids are set.
                boolean isArchivesNeverSaved = qualityRecord.terminal_studentfile_id == 0 && qualityRecord.graduation_studentfile_id == 0;
                listener.recordOptionClick(position, isSavedToTerminalArchives, isSavedToGraduatedArchives,
                        qualityRecord.stufile_status, isArchivesNeverSaved);
            }
        });
        // This block decides the option icon's final visibility and overrides the checkedStatus
        // choice made earlier. The uploader-type block further down may hide it again.
        if (isShowOptionImg) {
            if (checkOption()) {
                img_record_option.setVisibility(VISIBLE);
            } else {
                img_record_option.setVisibility(GONE);
            }
        } else {
            img_record_option.setVisibility(GONE);
        }
        // The divider is changed only on the detail page: it is shown when there are supporters or
        // comments. In lists its visibility is left as it was.
        if (isRecordDetail) {
            if ((qualityRecord.supplyerList != null && qualityRecord.supplyerList.size() > 0)
                    || (qualityRecord.commentsList != null && qualityRecord.commentsList.size() > 0)) {
                line.setVisibility(View.VISIBLE);
            } else {
                line.setVisibility(View.GONE);
            }
        }

        // Status 2 marks a title or content to show as private and 3 as trash; both replace normal
        // text with shield text. Trash spans use judge_item_color and private spans use
        // report_item_color.
        int daily_examine_status = qualityRecord.daily_examine_status;
        int examine_contents_status = qualityRecord.examine_contents_status;
        boolean toPrivate_title = 2 == daily_examine_status;
        boolean toPrivate_content = 2 == examine_contents_status;
        boolean toTrash_title = 3 == daily_examine_status;
        boolean toTrash_content = 3 == examine_contents_status;

        // Normal title path, used when the daily status is neither 2 nor 3.
        if (!toPrivate_title && !toTrash_title) {
            if (!StringUtils.isTrimEmpty(qualityRecord.title)) {
                tv_record_title.setVisibility(View.VISIBLE);
                // Activity records show the title wrapped in # with the uncommit color, with no
                // tag prefix.
                if (qualityRecord.synth_activity_field_id > 0) {
                    tv_record_title.setText("#" + qualityRecord.title + "#");
                    tv_record_title.setTextColor(getResources().getColor(R.color.document_uncommit));
                } else {
                    tv_record_title.setText("");
                    // Other titles get a tag span first, taken from the record type name or else
                    // from the topic title, then the title text. setSelection(0) puts the cursor
                    // back at the start after appending.
                    if (qualityRecord.type_explain_id != 0) {
                        tv_record_title.addAtSpan("#", BakHelper.getRecordNameById(qualityRecord.type_explain_id) + "#");
                        tv_record_title.append(qualityRecord.title);
                        tv_record_title.setSelection(0);
                    } else if (qualityRecord.topic_manager_id != 0) {
                        tv_record_title.addAtSpan("#", qualityRecord.topic_title + "#");
                        tv_record_title.append(qualityRecord.title);
                        tv_record_title.setSelection(0);
                    } else {
                        tv_record_title.setText(qualityRecord.title);
                    }
                    tv_record_title.setTextColor(getResources().getColor(R.color.main_text_color));
                }
            } else {
                tv_record_title.setText("");
            }
        } else {
            // Shielded title path. Activity records keep the "#title#" prefix and then append the
            // shield text; other records append it after the optional tag span.
            if (qualityRecord.synth_activity_field_id > 0) {
                tv_record_title.setText("#" + qualityRecord.title + "#");
                tv_record_title.setTextColor(getResources().getColor(R.color.document_uncommit));
                if (!StringUtils.isTrimEmpty(qualityRecord.shield_title)) {
                    String shield_title = qualityRecord.shield_title;
                    // The marker positions must be collected before the tags are stripped, because
                    // the indexes refer to the stripped text.
                    ArrayList<ViolationIndex> list = new ArrayList<>();
                    getViolationIndexList(shield_title, list);
                    // Every <strong> and </strong> is removed, not only those around markers, so
                    // the span ranges line up with the text actually shown.
                    shield_title = shield_title.replace("<strong>", "").replace("</strong>", "");
                    SpannableString spannableString = new SpannableString(shield_title);
                    //最后进入span流程
                    if (mContext != null) {
                        for (int i = 0; i < list.size(); i++) {
                            spannableString.setSpan(new ForegroundColorSpan
                                            (ContextCompat.getColor(mContext,
                                                    toTrash_title ? R.color.judge_item_color
                                                            : R.color.report_item_color)),
                                    list.get(i).firstIndex, list.get(i).lastIndex,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    tv_record_title.append(spannableString);
                }
            } else {
                // Starts from empty so a recycled row does not keep an older title in front of the
                // tag and shield text.
                tv_record_title.setText("");
                if (qualityRecord.type_explain_id != 0) {
                    tv_record_title.addAtSpan("#", BakHelper.getRecordNameById(qualityRecord.type_explain_id) + "#");
                    tv_record_title.setSelection(0);
                } else if (qualityRecord.topic_manager_id != 0) {
                    tv_record_title.addAtSpan("#", qualityRecord.topic_title + "#");
                    tv_record_title.setSelection(0);
                }
                tv_record_title.setTextColor(getResources().getColor(R.color.main_text_color));
                if (!StringUtils.isTrimEmpty(qualityRecord.shield_title)) {
                    String shield_title = qualityRecord.shield_title;
                    ArrayList<ViolationIndex> list = new ArrayList<>();
                    getViolationIndexList(shield_title, list);
                    shield_title = shield_title.replace("<strong>", "").replace("</strong>", "");
                    SpannableString spannableString = new SpannableString(shield_title);
                    //最后进入span流程
                    if (mContext != null) {
                        for (int i = 0; i < list.size(); i++) {
                            spannableString.setSpan(new ForegroundColorSpan
                                            (ContextCompat.getColor(mContext,
                                                    toTrash_title ? R.color.judge_item_color
                                                            : R.color.report_item_color)),
                                    list.get(i).firstIndex, list.get(i).lastIndex,
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    tv_record_title.append(spannableString);
                }
            }
        }
        // Shown only when the host turns it on. A record with user type 600004 gets the teacher
        // text, and 600003 or 600005 gets the student text.
        if (mContext != null && showUploadEvidenceMaterialType) {
            tv_upload_evidence_material_type.setVisibility(View.VISIBLE);
            if (qualityRecord.user_type_id.equals("600004")) {
                tv_upload_evidence_material_type.setText(mContext.getString(R.string.teacher_upload));
                // Runs after the option-icon block, so for records of type 600004 a viewer of any
                // other type loses the option icon even if it was shown above.
                if (!MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
                    img_record_option.setVisibility(View.GONE);
                }
            } else if (qualityRecord.user_type_id.equals("600003")
                    || qualityRecord.user_type_id.equals("600005")) {
                tv_upload_evidence_material_type.setText(mContext.getString(R.string.student_upload));
            } else if (qualityRecord.user_type_id.equals("600005")) {
                tv_upload_evidence_material_type.setText(mContext.getString(R.string.student_upload));
            }
        } else {
            tv_upload_evidence_material_type.setVisibility(View.GONE);
        }

        // Normal content only resets the text color; the text itself was already set above.
        if (!toPrivate_content && !toTrash_content) {
            if (mContext != null) {
                tv_record_main_content.setTextColor(ContextCompat.getColor(mContext, R.color.main_text_color));
            }
        } else {
            // Shielded content replaces the whole content text with the shield text and its
            // colored marker spans. With no shield text, the content is cleared.
            if (!StringUtils.isTrimEmpty(qualityRecord.shield_contents)) {
                String shield_contents = qualityRecord.shield_contents;
                ArrayList<ViolationIndex> list = new ArrayList<>();
                getViolationIndexList(shield_contents, list);
                shield_contents = shield_contents.replace("<strong>", "").replace("</strong>", "");
                SpannableString spanAll = new SpannableString(shield_contents);
                //最后进入span流程
                if (mContext != null) {
                    for (int i = 0; i < list.size(); i++) {
                        spanAll.setSpan(new ForegroundColorSpan
                                        (ContextCompat.getColor(mContext,
                                                toTrash_content ? R.color.judge_item_color
                                                        : R.color.report_item_color)),
                                list.get(i).firstIndex, list.get(i).lastIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                tv_record_main_content.setText(spanAll);
            } else {
                tv_record_main_content.setText("");
            }
        }
        /*审验信息start*/
        if (3 == qualityRecord.examine_status) {
            // Status 3 shows a red violation badge with its icon and hides likes and comments.
            // Status 2 shows a yellow "审核中" badge without the icon and hides the same views. These
            // lines run late in setData, so they override the visibility set earlier.
            violation_record_layout.setVisibility(VISIBLE);
            if (mContext != null) {
                violation_record_layout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_3_red_solid));
            }
            violation_record_img.setVisibility(VISIBLE);
            violation_record_text.setText("违规记录");
            if (mContext != null) {
                violation_record_text.setTextColor(ContextCompat.getColor(mContext, R.color.judge_item_color));
            }

            img_comment.setVisibility(GONE);
            img_good.setVisibility(GONE);
            ll_supply_names.setVisibility(GONE);
            list_comments.setVisibility(GONE);
        } else if (2 == qualityRecord.examine_status) {
            violation_record_layout.setVisibility(VISIBLE);
            if (mContext != null) {
                violation_record_layout.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_circle_radius_3_yellow_solid));
            }
            violation_record_img.setVisibility(GONE);
            violation_record_text.setText("审核中");
            if (mContext != null) {
                violation_record_text.setTextColor(ContextCompat.getColor(mContext, R.color.report_item_color));
            }

            img_comment.setVisibility(GONE);
            img_good.setVisibility(GONE);
            ll_supply_names.setVisibility(GONE);
            list_comments.setVisibility(GONE);
        } else {
            violation_record_layout.setVisibility(GONE);
            // For records not under audit, the comment and like icons follow
            // isShowCommentAndSupply; the names row and comment list keep the visibility chosen
            // earlier.
            if (isShowCommentAndSupply) {
                img_comment.setVisibility(VISIBLE);
                img_good.setVisibility(VISIBLE);
            } else {
                img_comment.setVisibility(GONE);
                img_good.setVisibility(GONE);
            }
        }
        /*审验信息end*/
        if (!StringUtils.isTrimEmpty(qualityRecord.xtype_name)
                && qualityRecord.xtype_name.contains("荣誉项目")) {
            // getText().toString() drops every span, so after this the title and content are plain
            // text with the award prefixes, and any tag or shield coloring is gone.
            String title = tv_record_title.getText().toString();
            title = "获奖名称: " + title;
            tv_record_title.setText(title);
            title = tv_record_main_content.getText().toString();
            title = "获奖时间: " + title;
            tv_record_main_content.setText(title);
            tv_division.setVisibility(VISIBLE);
            // An empty or blank division shows "授予部门: 无"; otherwise the division is appended after
            // the same prefix.
            String division = StringUtils.isTrimEmpty(qualityRecord.division) ? "授予部门: 无" : "授予部门: " + qualityRecord.division;
            tv_division.setText(division);
        } else {
            tv_division.setVisibility(GONE);
        }
    }

    /**
     * A half-open range [firstIndex, lastIndex) of one masked six-asterisk run, measured in the
     * text after the strong tags are removed. It is used with SPAN_EXCLUSIVE_EXCLUSIVE.
     */
    static class ViolationIndex {
        public int firstIndex;
        public int lastIndex;
    }

    /**
     * Adds one range per "<strong>******</strong>" marker, recursing once for each marker. Each
     * call strips the first tag pair so the next index is measured in shorter text. Example:
     * "ab<strong>******</strong>cd<strong>******</strong>" gives [2,8). The stripped text
     * "ab******cd<strong>******</strong>" then gives [10,16), which matches the final text
     * "ab******cd******".
     */
    private void getViolationIndexList(String shield_title, ArrayList<ViolationIndex> list) {
        // Text with no marker adds nothing and returns without recursing.
        if (shield_title.contains("<strong>******</strong>")) {
            ViolationIndex violationIndex = new ViolationIndex();
            // Because the opening tag is removed next, the marker's start index is where the six
            // asterisks begin in the stripped text, and adding 6 covers exactly those asterisks.
            violationIndex.firstIndex = shield_title.indexOf("<strong>******</strong>");
            violationIndex.lastIndex =
                    shield_title.indexOf("<strong>******</strong>") + 6;
            // replaceFirst strips only the first tag of each kind, so the recursion below sees one
            // marker fewer each time, and the recursion depth equals the number of markers.
            shield_title = shield_title.replaceFirst("<strong>", "")
                    .replaceFirst("</strong>", "");
            list.add(violationIndex);
        }
        if (shield_title.contains("<strong>******</strong>")) {
            getViolationIndexList(shield_title, list);
        }
    }

    /**
     * Passed to supplyRecord so the host knows whether the local change was a like (1) or an
     * unlike (0).
     */
    public static final int SUPPLY_RECORD = 1;
    public static final int REMOVE_SUPPLY_RECORD = 0;

    /**
     * Host callbacks for row actions. Each one receives the row's adapter position from setData so
     * the host can find the record in its own list.
     */
    public interface RecordOptionListener {
        /**
         * reportType is a value chosen in ReportTypeDialog, or -1 when the record was already
         * reported.
         */
        void reportClick(int position, int reportType);

        void recordOptionClick(int position, boolean isSavedToTerminalArchives,
                               boolean isSavedToGraduatedArchives, int stufile_status,
                               boolean isArchivesNeverSaved);

        /**
         * Called only for records with a daily_record_id and no link_id.
         */
        void replyRecord(int position);

        void deleteComment(int position, int synth_discussion_id);

        void replyRecordOthers(int position, int synth_discussion_id, int comment_user_id, String comment_user_name);

        /**
         * Called after the like change has already been applied to the local record.
         */
        void supplyRecord(int position, int supplyType);

        /**
         * Called only when the user folds expanded content, not when it expands.
         */
        void hideAllContent(int position);
    }

    /**
     * In this view it is called after a retry job has been queued, with the record's link_id.
     */
    public interface RecordUploadFailListener {
        void recordUploadFail(int linkId);
    }

    /**
     * 检测是否有权限更新selected 和  记录checkbox状态
     */
    private boolean checkOption() {
        // With no bound record this returns false. Otherwise it is true for the record's creator,
        // or for a user of type 600004 while the uploader-type tag is on.
        return qualityRecord != null && (qualityRecord.
                creator_id.equals((MyApplication.getUserId_2()))
                || (showUploadEvidenceMaterialType && MyApplication.getUserInfo().getUser_type_id()
                .equals("600004")));
    }
}
