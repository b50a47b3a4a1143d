package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.base.mvvm.BaseApplication;
import com.velrono.module.basic.http.HttpRequestHeadUtil;
import com.velrono.module.basic.old.AddQualityRecordMediaAdapter;
import com.velrono.module.basic.old.AddQualityRecordTypeAdapter;
import com.velrono.module.basic.old.AppRequestHeadUtil;
import com.velrono.module.basic.old.BakHelper;
import com.velrono.module.basic.old.BottomDateSelector;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.ContentEditText;
import com.velrono.module.basic.old.DateUtil;
import com.velrono.module.basic.old.FileSizeUtil;
import com.velrono.module.basic.old.GridViewForScrollView;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.InputMethodUtils;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.NetWorkBean;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.QualityDocument;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.UpLoadRecordType;
import com.velrono.module.basic.old.UpLogUtils;
import com.velrono.module.basic.old.quality.BLRError;
import com.velrono.module.basic.old.quality.BLRLogBean;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.old.quality.QualityRecordEnclosure;
import com.velrono.module.basic.old.quality.QualityRecordMedia;
import com.velrono.module.basic.old.quality.QualityRecordType;
import com.velrono.module.basic.utils.FileUtils;
import com.velrono.module.basic.utils.MD5;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.basic.utils.cos.CosUploadEntity;
import com.velrono.module.basic.utils.cos.CosUploadListener;
import com.velrono.module.basic.utils.cos.TransferUploadManager;
import com.velrono.module.basic.utils.oss.OSSUploadEntity;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.common.QualityGrowthNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.MaterialScoreItemLevelAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.EvaluationDimensionEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.UploadRewardAndPunishmentRecordUserListEntity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.event.KeyPointDetailEvent;
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.QualityDocumentFragment;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.UploadingFilesDialog;
import com.velrono.module.qualitygrowth.view.ExitUploadDialog;
import com.velrono.module.qualitygrowth.view.ScoringItemsAndGradesDialog;
import com.velrono.module.resource.noviceguide.NoviceGuide;
import com.velrono.module.resource.noviceguide.NoviceGuideEntity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.RxBus;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.io.File;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.autosize.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three callbacks: View clicks for the back button, the visibility row and the document
 * toggle; the uploading dialog's cancel action; and the scoring dialog's selection, which writes
 * synth_type_id and synth_type_score_id.
 */
public class EmpiricalMaterialActivity extends OldBaseActivity implements View.OnClickListener,
        UploadingFilesDialog.ActionListener, ScoringItemsAndGradesDialog.ScoringItemsAndGradesListener {
    protected static final String TAG = "AddQualityRecordActivity";

    private ImageView img_add_to_document;
    private TextView tv_add_to_document;

    private GridView typeGrid;
    private GridViewForScrollView mediaGrid;

    private List<QualityRecordEnclosure> enclosureData;

    /**
     * Checkable type chips. The grid's click handler flips isChecked, and AddRecordRequest joins
     * the ids of the checked chips into the comma-separated types field. initData creates the list
     * empty.
     */
    private List<QualityRecordType> typeData;
    /**
     * Attachment tiles in display order. Type 1 entries are images, type 2 videos and type 3 the
     * add tile, which sits last whenever there are fewer than nine attachments. onActivityResult,
     * uploadRecord and onBackPressed all rely on that trailing tile when they count or strip
     * entries.
     */
    private List<QualityRecordMedia> mediaData;
    private AddQualityRecordTypeAdapter typeAdapter;
    private AddQualityRecordMediaAdapter mediaAdapter;
    /**
     * Values copied from the launching intent. topic_manager_id, term and year come from integer
     * extras turned into strings, so a missing extra becomes "0". type and xtype change later if a
     * KeyPointDetailEvent arrives.
     */
    private String user_id;
    private String topic_manager_id;
    private String term;
    private String year;
    private String studentfile_id;
    private String type;
    private String xtype;
    private String sort_identification;

    /**
     * onActivityResult matches PictureConfig.CHOOSE_REQUEST for picked files and
     * REQUEST_CODE_PERMISSON and REQUEST_CODE_TYPE for the two settings screens started from
     * onClick.
     */
    final private static int REQUEST_MEDIA = 100;
    final private static int REQUEST_CODE_PERMISSON = 101;
    final private static int REQUEST_CODE_TYPE = 102;

    /**
     * Built in AddRecordRequest.onPostExecute only when the record was added from a document, and
     * returned to the caller under the "record" extra.
     */
    private QualityRecord qualityRecord;

    /**
     * Category id sent as the "type" request field. It is set from the upload record type's
     * big_id, from the edited record's type, or from the type screen's result.
     */
    private int chooseType;

    /**
     * Chosen category. When present, its id replaces xtype in the request. Its title is compared
     * with temp_xtype_name to detect a category change while editing. Deleting the title's # span
     * clears it.
     */
    private QualityDocument selectedQualityDocument;

    private TextView tv_material_requirements, tv_permisson;
    private TextView tv_select_material_standard, tv_material_standard_synopsis;
    private LinearLayout material_standard_layout;

    private String typeName;
    /**
     * "2" is shown as 公开 and "1" as 私密. After a successful edit the string is parsed into
     * editQualityRecord.privilege_type, so it must stay numeric.
     */
    private String privilege_type = "2";
    private String full_name;
    boolean is_deleteing = false; //editext 正在删除

    /**
     * 1 when the record goes into the document, 0 otherwise, and sent as is_studentfile. Ticking
     * the toggle forces public visibility, and choosing private visibility sets it back to 0.
     */
    private int isAddToMyDocument = 0;
    private boolean isShowAddToMyDocument = true;
    private boolean isEdit = false;

    private boolean isCreateNewRecord = false;
    private int position = 0;
    /**
     * Cleared when the user confirms a reminder dialog, so the re-entered uploadRecord call skips
     * the reminder checks and goes on to upload.
     */
    private boolean isShowRemindDialog = true;
    private MyRemindDialog remindDialog;
    /**
     * Running count of upload callbacks for the current batch, reset by uploadMedia. Success and
     * failure callbacks both advance it. Success callbacks use it with uploadPositionList to find
     * which enclosure gets the result.
     */
    private int index = 0;

    /**
     * True when the current item has rating type 2. uploadRecord in the isEErDuoSi path then
     * refuses to submit without a score id, and onBackPressed treats a new record as changed.
     */
    private boolean mObjectiveScore = false;

    private ContentEditText quality_conttent, quality_title;
    private TextView tv_observation_point;
    private LinearLayout score_item_level_layout;
    private ImageView score_item_level_check_status;
    private TextView score_item_level_description;
    private RecyclerView rv_score_item_level;
    private LinearLayout key_point_and_material_standard_layout;
    MaterialScoreItemLevelAdapter mScoreItemLevelAdapter;

    UpLoadRecordType upLoadRecordType;
    TextView tv_record_hint;
    /**
     * Record passed in under "eidt_quality_record" when editing. It is updated in place during
     * submission and returned under "editQualityRecord" together with editPosition.
     */
    private QualityRecord editQualityRecord;
    private int editPosition;
    private CacheConfig cacheConfig;

    /**
     * Snapshot of the edited record, taken in initData. onBackPressed compares the current form
     * against these values to decide whether to ask before leaving.
     */
    private String mEditTitle = "";
    private String mEditContent = "";
    private List<QualityRecordMedia> mEditMediaList = new ArrayList<>();
    /**
     * Media entries holding only play_url. They are collected during AddRecordRequest in document
     * mode and attached to the returned record.
     */
    private List<QualityRecordMedia> updateRecordMediaList;
    private String mEditType = "";
    private String mEditXType = "";
    private int mEditSynthTypeScoreId;
    private String mEditRemark = "";
    private String temp_xtype_name;//修改分类

    /**
     * Set when launched from a document. initData then locks visibility to public and ticks the
     * document toggle. AddRecordRequest sends studentfile_id, type, xtype, year and term_id from
     * the intent.
     */
    private boolean isAddRecordToDocument;

    /**
     * Topic mode. It hides the record hint, and AddRecordRequest sends topic_manager_id for a new
     * record or is_topic 1 for an edited record that has no topic yet.
     */
    private boolean is_topic;

    private BottomDateSelector mBottomDateSelector;
    private FrameLayout layout_quality_title;
    private LinearLayout layout_content_size, layout_award_time, layout_award_name,
            layout_granting_department;
    private ContentEditText award_name, granting_department;
    private TextView award_time;

    /**
     * The flags below are set in onCreate before initView runs. isHonors swaps the title and
     * content fields for the award fields, and it also decides which fields are submitted and
     * which are filled when editing.
     */
    private boolean isEErDuoSi = false;//地区码0477
    private boolean isHonors = false;//荣誉
    private boolean isNegative = false;//负面

    // 网络不可用
    private boolean netWorkUnAvailable = false;
    // 是否在上传文件
    private boolean is_uploading;

    private boolean isAddQualityDocument;//添加评价资料时传入学年、学期
    //编辑后缓存图片上传结果
    private static final ArrayList<OSSUploadEntity> uploadMediaList = new ArrayList<>();
    /**
     * These static lists are shared by every instance of the activity and are cleared at the start
     * of each submission. enclosuresList holds one entry per attachment in grid order,
     * uploadMediaList holds the subset still to upload, and uploadPositionList holds the
     * enclosuresList index of each of those. Upload result n therefore lands in enclosuresList at
     * index uploadPositionList(n).
     */
    private static final ArrayList<QualityRecordEnclosure> enclosuresList = new ArrayList<>();
    private static final ArrayList<Integer> uploadPositionList = new ArrayList<>();

    /**
     * Builds a remote file name from three parts: the MD5 hex digest of the user id joined by "_"
     * to the current time in milliseconds, a random UUID with its dashes removed, and the original
     * extension, or ".jpg" when the name has no dot. For clip.mp4 the result ends with the
     * dashless UUID and ".mp4". For a name without a dot, such as IMG, it ends with ".jpg". The
     * time and the UUID make repeated calls for one file give different names.
     */
    public static String formatUploadUrl(File file) {
        int dotindex = file.getName().lastIndexOf(".");
        String uuid;
        String remote_file_name;
        uuid = UUID.randomUUID().toString().replaceAll("-", "");
        if (dotindex != -1)
            remote_file_name = uuid + file.getName().substring(dotindex);
        else
            remote_file_name = uuid + ".jpg";
        return MD5.hexdigest(CacheConfig.getUserId() + "_" + System.currentTimeMillis()) + remote_file_name;
    }

    /**
     * Rejects a whole insertion when any character in it falls in the supplementary ranges written
     * as surrogate pairs or in U+2600 to U+27FF. Returning "" drops the entire inserted chunk, not
     * just the matching character, so a paste containing one such symbol inserts nothing.
     * Returning null keeps the insertion unchanged.
     */
    InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile(
                "[\uD83C\uDC00-\uD83C\uDFFF]|[\uD83D\uDC00-\uD83D\uDFFF]|[\u2600-\u27FF]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            Matcher emojiMatcher = emoji.matcher(source);
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    };
    /**
     * Replaced each time a watcher installs a length limit. The emoji filter is always paired with
     * a LengthFilter sized for that field.
     */
    InputFilter[] emojiFilters = {emojiFilter};

    /**
     * Validates the form and starts submission. With isEErDuoSi, the award name, award date and
     * granting department must be non-blank, then type, xtype and synth_type_id must be set, and
     * for an objective item a score id too. Otherwise type, xtype, synth_type_id and
     * synth_type_score_id must be set and title and content non-empty. Each failed check shows a
     * toast and returns. The remaining steps are the same in both paths apart from which fields
     * are sent as content and title.
     */
    public void uploadRecord() {

        if (isEErDuoSi) {
            if (!StringUtils.isTrimEmpty(award_name.getContentText()) && !StringUtils.isTrimEmpty(award_time.getText().toString())
                    && !StringUtils.isTrimEmpty(granting_department.getContentText())) {
                if (!StringUtils.isTrimEmpty(type) && !StringUtils.isTrimEmpty(xtype) && synth_type_id != 0) {
                    // An objective item (rating type 2) must have a level chosen. The toast
                    // wording depends on the same "0477" comparison that picks the labels in
                    // initView.
                    if (mObjectiveScore && synth_type_score_id == 0) {
                        if (SharedPreManager.getString("", "").equals("0477")) {
                            Toast.makeText(this, "请选择材料所属等级", Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(this, "请选择材料所属关键指标及等级", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        // While editing, any pending queued upload of this record is cancelled
                        // first. The job in MyApplication.mJobList keyed by link_id is marked
                        // cancelled, and the matching entry is removed from the JSON list stored
                        // under QualityRecordList in the UploadQualityRecord preferences. A
                        // link_id of 0 skips this step.
                        if (isEdit) {
                            if (editQualityRecord.link_id != 0) {
                                if (MyApplication.mJobList != null) {
                                    if (MyApplication.mJobList.get(editQualityRecord.link_id) != null) {
                                        MyApplication.mJobList.get(editQualityRecord.link_id).setIscancle(true);
                                        final SharedPreferences mSharedPreferences = getSharedPreferences("UploadQualityRecord", MODE_PRIVATE);
                                        String json = mSharedPreferences.getString("QualityRecordList", "");
                                        if (!TextUtils.isEmpty(json)) {
                                            Gson gson = new Gson();
                                            Type type = new TypeToken<ArrayList<QualityRecord>>() {
                                            }.getType();
                                            List<QualityRecord> qualityRecordList = new ArrayList<>();
                                            qualityRecordList = gson.fromJson(json, type);
                                            // Only the first entry with a matching link_id is
                                            // removed. The loop breaks right after writing the
                                            // shortened list back.
                                            if (qualityRecordList.size() > 0) {
                                                for (int index = 0; index < qualityRecordList.size(); index++) {
                                                    if (qualityRecordList.get(index).link_id == editQualityRecord.link_id) {
                                                        qualityRecordList.remove(index);
                                                        mSharedPreferences.edit().putString("QualityRecordList", new Gson().toJson(qualityRecordList)).apply();
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            // The reminder applies only to records already in a document, shown by
                            // a non-empty graduation or terminal extinfo id. If the document
                            // toggle is unticked, the user must confirm removal; if it stays
                            // ticked but the category title differs from temp_xtype_name, the user
                            // must confirm the change. Confirming clears isShowRemindDialog and
                            // calls uploadRecord again, which repeats the checks above but skips
                            // this block. Cancelling only closes the dialog, and in both cases
                            // this call returns.
                            if (isShowRemindDialog && (!MyTools.isNullOrAirForString(editQualityRecord.graduation_studentfile_extinfo_id) || !MyTools.isNullOrAirForString(editQualityRecord.terminal_studentfile_extinfo_id))) {
                                if (isAddToMyDocument == 0) {
                                    remindDialog = new MyRemindDialog(this, view -> {
                                        int viewId = view.getId();
                                        if (viewId == R.id.sure) {
                                            remindDialog.dismiss();
                                            isShowRemindDialog = false;
                                            uploadRecord();
                                        } else if (viewId == R.id.done) {
                                            remindDialog.dismiss();
                                        }
                                    }, "日常记录将从档案中移除", "确定", "取消", false);
                                    remindDialog.show();
                                    return;
                                } else if (selectedQualityDocument != null && !temp_xtype_name.equals(selectedQualityDocument.title)) {
                                    remindDialog = new MyRemindDialog(this, view -> {
                                        int viewId = view.getId();
                                        if (viewId == R.id.sure) {
                                            isShowRemindDialog = false;
                                            uploadRecord();
                                            remindDialog.dismiss();
                                        } else if (viewId == R.id.done) {
                                            remindDialog.dismiss();
                                        }
                                    }, "确认要修改此日常记录的分类吗？", "确定", "取消", false);
                                    remindDialog.show();
                                    return;
                                }
                            }
                        }
                        // Clearing the static lists here keeps entries from an earlier or
                        // cancelled attempt out of this one.
                        uploadMediaList.clear();
                        enclosuresList.clear();
                        uploadPositionList.clear();
                        // While there are fewer than nine attachments the list ends with the add
                        // tile, so a size of 1 means nothing is attached and the record is sent
                        // straight away. User type 600004 goes through
                        // uploadRewardAndPunishmentRecord. Types 600003 and 600005 go through
                        // AddRecordRequest with the award date as content and the award name as
                        // title. Any other type sends nothing.
                        if (mediaData.size() < 2) {//没有附件
                            if (MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
                                uploadRewardAndPunishmentRecord();
                            } else if (MyApplication.getUserInfo().getUser_type_id().equals("600003")
                                    || MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                                AddRecordRequest request = new AddRecordRequest(this);
                                request.execute(award_time.getText().toString(), award_name.getContentText());
                            }
                            return;
                        }
                        // The trailing add tile is dropped before the loop so only real
                        // attachments become enclosures. For example, two images plus the tile
                        // give a list of two.
                        List<QualityRecordMedia> qualityRecordMedia_s = new ArrayList<>();
                        if (mediaData.get(mediaData.size() - 1).type == 3) {
                            qualityRecordMedia_s.addAll(mediaData);
                            qualityRecordMedia_s.remove(mediaData.size() - 1);
                        } else {
                            qualityRecordMedia_s.addAll(mediaData);
                        }
                        // all_exist stays true only if no attachment has is_exist set, and
                        // onActivityResult sets is_exist on every newly picked file. Each
                        // attachment gets an enclosure, and each flagged one also gets an upload
                        // entry and its position. For example, [stored image, new video, tile]
                        // gives two enclosures, one upload entry and positions [1], so the video's
                        // upload result is written into enclosuresList index 1.
                        boolean all_exist = true;
                        for (int i = 0; i < qualityRecordMedia_s.size(); i++) {
                            QualityRecordEnclosure enclosure = new QualityRecordEnclosure();
                            enclosure.bizCode = qualityRecordMedia_s.get(i).type == 2 ? "SYNTH_DAILY:VIDEO" : "SYNTH_DAILY:PIC";
                            // local_url falls back to real_path, and filename falls back to
                            // file_name. Files picked in onActivityResult set only real_path and
                            // file_name.
                            enclosure.local_url = StringUtils.isEmpty(qualityRecordMedia_s.get(i).local_url) ? qualityRecordMedia_s.get(i).real_path : qualityRecordMedia_s.get(i).local_url;
                            enclosure.filename = StringUtils.isEmpty(qualityRecordMedia_s.get(i).filename) ? qualityRecordMedia_s.get(i).file_name : qualityRecordMedia_s.get(i).filename;
                            enclosure.filetype = qualityRecordMedia_s.get(i).filetype;
                            enclosure.qcloud_url = qualityRecordMedia_s.get(i).qcloud_url;
                            enclosure.qcloud_fileid = qualityRecordMedia_s.get(i).qcloud_fileid;
                            enclosure.daily_record_file_id = qualityRecordMedia_s.get(i).daily_record_file_id;
                            enclosuresList.add(enclosure); // 缓存上传结果
                            if (qualityRecordMedia_s.get(i).is_exist) {
                                all_exist = false;
                                OSSUploadEntity mOSSUploadEntity = new OSSUploadEntity();
                                mOSSUploadEntity.bizCode = qualityRecordMedia_s.get(i).type == 2 ? "SYNTH_DAILY:VIDEO" : "SYNTH_DAILY:PIC";
                                mOSSUploadEntity.filePath = StringUtils.isEmpty(qualityRecordMedia_s.get(i).local_url) ? qualityRecordMedia_s.get(i).real_path : qualityRecordMedia_s.get(i).local_url;
                                mOSSUploadEntity.fileName = StringUtils.isEmpty(qualityRecordMedia_s.get(i).filename) ? qualityRecordMedia_s.get(i).file_name : qualityRecordMedia_s.get(i).filename;
                                mOSSUploadEntity.fileFormat = qualityRecordMedia_s.get(i).filetype;
                                uploadMediaList.add(mOSSUploadEntity);
                                uploadPositionList.add(i);
                            }
                        }
                        // Nothing new to upload, so the enclosures are submitted as they are,
                        // routed by user type id as above.
                        if (all_exist) {
                            if (MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
                                uploadRewardAndPunishmentRecord();
                            } else if (MyApplication.getUserInfo().getUser_type_id().equals("600003")
                                    || MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                                AddRecordRequest request = new AddRecordRequest(this);
                                request.execute(award_time.getText().toString(), award_name.getContentText());
                            }
                        } else {
                            // Pending entries become COS upload entities, each with the absolute
                            // path, the name after the last "/", and a biz code from
                            // FileUtils.getFileMediaType on the path. uploadMedia submits the
                            // record once the batch completes.
                            ArrayList<OSSUploadEntity> uploadFileList = (ArrayList<OSSUploadEntity>) uploadMediaList.clone();
                            ArrayList<CosUploadEntity> list = new ArrayList<>();
                            for (int index = 0; index < uploadFileList.size(); index++) {
                                CosUploadEntity cosUploadEntity = new CosUploadEntity();
                                cosUploadEntity.setFileAbsolutePath(uploadFileList.get(index).filePath);
                                cosUploadEntity.setFileName(uploadFileList.get(index).filePath.substring(uploadFileList.get(index).filePath.lastIndexOf("/")+1));
                                cosUploadEntity.setBizCode(FileUtils.getFileMediaType(uploadFileList.get(index).filePath));
                                list.add(cosUploadEntity);
                            }
                            uploadMedia(list);
                        }
                    }
                } else {
                    // Reached when type, xtype or synth_type_id is missing, with the same
                    // "0477"-dependent wording as above.
                    if (SharedPreManager.getString("", "").equals("0477")) {
                        Toast.makeText(this, "请选择材料所属等级", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(this, "请选择材料所属关键指标及等级", Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                if (isHonors) {
                    Toast.makeText(this, "奖项名称、获奖时间、授予部门不能为空", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(this, "标题、内容不能为空", Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            // This path checks category and score first, then title and content with
            // TextUtils.isEmpty, so whitespace-only text passes here, unlike the trimmed checks in
            // the isEErDuoSi path.
            if (!StringUtils.isTrimEmpty(type) && !StringUtils.isTrimEmpty(xtype) && synth_type_id != 0 && synth_type_score_id != 0) {
                if (!TextUtils.isEmpty(quality_title.getContentText()) && !TextUtils.isEmpty(quality_conttent.getContentText())) {
                    // Same queued-upload cancellation and reminder dialogs as in the isEErDuoSi
                    // path above, including the re-entry after confirmation.
                    if (isEdit) {
                        if (editQualityRecord.link_id != 0) {
                            if (MyApplication.mJobList != null) {
                                if (MyApplication.mJobList.get(editQualityRecord.link_id) != null) {
                                    MyApplication.mJobList.get(editQualityRecord.link_id).setIscancle(true);
                                    final SharedPreferences mSharedPreferences = getSharedPreferences("UploadQualityRecord", MODE_PRIVATE);
                                    String json = mSharedPreferences.getString("QualityRecordList", "");
                                    if (!TextUtils.isEmpty(json)) {
                                        Gson gson = new Gson();
                                        Type type = new TypeToken<ArrayList<QualityRecord>>() {
                                        }.getType();
                                        List<QualityRecord> qualityRecordList = new ArrayList<>();
                                        qualityRecordList = gson.fromJson(json, type);
                                        if (qualityRecordList.size() > 0) {
                                            for (int index = 0; index < qualityRecordList.size(); index++) {
                                                if (qualityRecordList.get(index).link_id == editQualityRecord.link_id) {
                                                    qualityRecordList.remove(index);
                                                    mSharedPreferences.edit().putString("QualityRecordList", new Gson().toJson(qualityRecordList)).apply();
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        if (isShowRemindDialog && (!MyTools.isNullOrAirForString(editQualityRecord.graduation_studentfile_extinfo_id) || !MyTools.isNullOrAirForString(editQualityRecord.terminal_studentfile_extinfo_id))) {
                            if (isAddToMyDocument == 0) {
                                remindDialog = new MyRemindDialog(this, view -> {
                                    int viewId = view.getId();
                                    if (viewId == R.id.sure) {
                                        remindDialog.dismiss();
                                        isShowRemindDialog = false;
                                        uploadRecord();
                                    } else if (viewId == R.id.done) {
                                        remindDialog.dismiss();
                                    }
                                }, "日常记录将从档案中移除", "确定", "取消", false);
                                remindDialog.show();
                                return;
                            } else if (selectedQualityDocument != null && !temp_xtype_name.equals(selectedQualityDocument.title)) {
                                remindDialog = new MyRemindDialog(this, view -> {
                                    int viewId = view.getId();
                                    if (viewId == R.id.sure) {
                                        isShowRemindDialog = false;
                                        uploadRecord();
                                        remindDialog.dismiss();
                                    } else if (viewId == R.id.done) {
                                        remindDialog.dismiss();
                                    }
                                }, "确认要修改此日常记录的分类吗？", "确定", "取消", false);
                                remindDialog.show();
                                return;
                            }
                        }
                    }
                    // From here the flow matches the path above, except that content and title
                    // come from quality_conttent and quality_title.
                    uploadMediaList.clear();
                    enclosuresList.clear();
                    uploadPositionList.clear();
                    if (mediaData.size() < 2) {//没有附件
                        if (MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
                            uploadRewardAndPunishmentRecord();
                        } else if (MyApplication.getUserInfo().getUser_type_id().equals("600003")
                                || MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                            AddRecordRequest request = new AddRecordRequest(this);
                            request.execute(quality_conttent.getContentText(), quality_title.getContentText());
                        }
                    } else {
                        List<QualityRecordMedia> qualityRecordMedia_s = new ArrayList<>();
                        if (mediaData.get(mediaData.size() - 1).type == 3) {
                            qualityRecordMedia_s.addAll(mediaData);
                            qualityRecordMedia_s.remove(mediaData.size() - 1);
                        } else {
                            qualityRecordMedia_s.addAll(mediaData);
                        }
                        boolean all_exist = true;
                        for (int i = 0; i < qualityRecordMedia_s.size(); i++) {
                            QualityRecordEnclosure enclosure = new QualityRecordEnclosure();
                            enclosure.bizCode = qualityRecordMedia_s.get(i).type == 2 ? "SYNTH_DAILY:VIDEO" : "SYNTH_DAILY:PIC";
                            enclosure.local_url = StringUtils.isEmpty(qualityRecordMedia_s.get(i).local_url) ? qualityRecordMedia_s.get(i).real_path : qualityRecordMedia_s.get(i).local_url;
                            enclosure.filename = StringUtils.isEmpty(qualityRecordMedia_s.get(i).filename) ? qualityRecordMedia_s.get(i).file_name : qualityRecordMedia_s.get(i).filename;
                            enclosure.filetype = qualityRecordMedia_s.get(i).filetype;
                            enclosure.qcloud_url = qualityRecordMedia_s.get(i).qcloud_url;
                            enclosure.qcloud_fileid = qualityRecordMedia_s.get(i).qcloud_fileid;
                            enclosure.daily_record_file_id = qualityRecordMedia_s.get(i).daily_record_file_id;
                            enclosuresList.add(enclosure); // 缓存上传结果
                            if (qualityRecordMedia_s.get(i).is_exist) {
                                all_exist = false;
                                OSSUploadEntity mOSSUploadEntity = new OSSUploadEntity();
                                mOSSUploadEntity.bizCode = qualityRecordMedia_s.get(i).type == 2 ? "SYNTH_DAILY:VIDEO" : "SYNTH_DAILY:PIC";
                                mOSSUploadEntity.filePath = StringUtils.isEmpty(qualityRecordMedia_s.get(i).local_url) ? qualityRecordMedia_s.get(i).real_path : qualityRecordMedia_s.get(i).local_url;
                                mOSSUploadEntity.fileName = StringUtils.isEmpty(qualityRecordMedia_s.get(i).filename) ? qualityRecordMedia_s.get(i).file_name : qualityRecordMedia_s.get(i).filename;
                                mOSSUploadEntity.fileFormat = qualityRecordMedia_s.get(i).filetype;
                                uploadMediaList.add(mOSSUploadEntity);
                                uploadPositionList.add(i);
                            }
                        }
                        if (all_exist) {
                            if (MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
                                uploadRewardAndPunishmentRecord();
                            } else if (MyApplication.getUserInfo().getUser_type_id().equals("600003")
                                    || MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                                AddRecordRequest request = new AddRecordRequest(this);
                                request.execute(quality_conttent.getContentText(), quality_title.getContentText());
                            }
                        } else {
                            ArrayList<OSSUploadEntity> uploadFileList = (ArrayList<OSSUploadEntity>) uploadMediaList.clone();
                            ArrayList<CosUploadEntity> list = new ArrayList<>();
                            for (int index = 0; index < uploadFileList.size(); index++) {
                                CosUploadEntity cosUploadEntity = new CosUploadEntity();
                                cosUploadEntity.setFileAbsolutePath(uploadFileList.get(index).filePath);
                                cosUploadEntity.setFileName(uploadFileList.get(index).filePath.substring(uploadFileList.get(index).filePath.lastIndexOf("/")+1));
                                cosUploadEntity.setBizCode(FileUtils.getFileMediaType(uploadFileList.get(index).filePath));
                                list.add(cosUploadEntity);
                            }
                            uploadMedia(list);
                        }
                    }
                } else {
                    Toast.makeText(this, "标题、内容不能为空", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(this, "请选择材料所属关键指标及等级", Toast.LENGTH_SHORT).show();
            }
        }
    }

    /**
     * Reads the intent before any view work, because initView uses type, synth_type_id and
     * isHonors, and initData uses the edit and document flags. mFinalType and mFinalXType keep the
     * starting type and xtype so onBackPressed can tell whether a KeyPointDetailEvent changed
     * them. The activity registers with RxBus here and unregisters in onDestroy. It also adds
     * itself to MyApplication.activities, all of which a successful plain submission finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_empirical_materials);
        RxBus.get().register(this);
        MyApplication.activities.add(this);
        user_id = getIntent().getStringExtra("user_id");
        full_name = getIntent().getStringExtra("full_name");
        // A missing year or term becomes "0" here. AddRecordRequest turns "0" into an empty string
        // when isAddQualityDocument is set.
        topic_manager_id = getIntent().getIntExtra("topic_manager_id", 0) + "";
        term = getIntent().getIntExtra("term", 0) + "";
        year = getIntent().getIntExtra("year", 0) + "";
        studentfile_id = getIntent().getStringExtra("studentfile_id");
        type = getIntent().getStringExtra("type");
        mFinalType = type;
        xtype = getIntent().getStringExtra("xtype");
        mFinalXType = xtype;
        mRatingType = getIntent().getIntExtra("rating_type", 0);
        synth_type_id = getIntent().getIntExtra("synth_type_id", 0);
        is_topic = getIntent().getBooleanExtra("is_topic", false);
        isShowAddToMyDocument = getIntent().getBooleanExtra("isShowAddToMyDocument", true);

        isAddRecordToDocument = getIntent().getBooleanExtra("isAddRecordToDocument", false);
        isAddQualityDocument = getIntent().getBooleanExtra("isAddQualityDocument", false);
        sort_identification = getIntent().getStringExtra("sort_identification");
        synth_type_score_id = getIntent().getIntExtra("synth_type_score_id", 0);
        isCreateNewRecord = getIntent().getBooleanExtra("isCreateNewRecord", false);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        editPosition = getIntent().getIntExtra("editPosition", -1);
        cacheConfig = new CacheConfig(this);
        upLoadRecordType = (UpLoadRecordType) getIntent().getSerializableExtra("upLoadRecordType");

        // isEErDuoSi is set when the preference read here equals "0477". The same comparison picks
        // label and toast wording in initView, uploadRecord and getKeyPointSelectEvent.
        if (!StringUtils.isTrimEmpty(SharedPreManager.getString("", "")) && SharedPreManager.getString("", "").equals("0477")) {
            isEErDuoSi = true;
        }
        // isHonors and isNegative compare the scoring item name extra with two string resources. A
        // blank or missing extra leaves the name empty.
        if (getIntent() != null) {
            String rewardPunishmentName = "";
            if (!StringUtils.isTrimEmpty(getIntent().getStringExtra("scoring_items_name"))) {
                rewardPunishmentName = getIntent().getStringExtra("scoring_items_name");
            }
            if (rewardPunishmentName != null) {
                isHonors = rewardPunishmentName.equals(getString(R.string.honors_program));
                isNegative = rewardPunishmentName.equals(getString(R.string.negative_program));
            }
        }
        initView();
        initData();
    }

    /**
     * Screen Y positions of the two highlighted sections, captured after layout. showGuide adds
     * the heights declared below them to place its arrows.
     */
    int mOneTopMargin = 0;
    int mTwoTopMargin = 0;

    /**
     * Binds views, chooses the award or title layout, installs the length watchers and the date
     * picker, then finds the current item in the cached synth_type_list. The first pass over the
     * tree labels the key point and collects the siblings of the item matching synth_type_id into
     * mSynthSubTypeList. The second pass reads that item's rating type, standard text, material
     * requirements and score levels. It ends by measuring two layouts for the guide.
     */
    @Override
    public void initView() {
        key_point_and_material_standard_layout = findViewById(R.id.key_point_and_material_standard_layout);
        img_add_to_document = findViewById(R.id.img_add_to_document);
        tv_add_to_document = findViewById(R.id.tv_add_to_document);
        tv_record_hint = findViewById(R.id.tv_record_hint);
        typeGrid = (GridView) findViewById(R.id.grid_quality_add_type);
        mediaGrid = (GridViewForScrollView) findViewById(R.id.grid_quality_add_media);
        tv_permisson = findViewById(R.id.tv_permisson);
        quality_conttent = findViewById(R.id.quality_conttent);
        quality_title = findViewById(R.id.et_quality_title);
        tv_observation_point = findViewById(R.id.tv_observation_point);
        tv_select_material_standard = findViewById(R.id.tv_select_material_standard);
        tv_material_standard_synopsis = findViewById(R.id.tv_material_standard_synopsis);
        material_standard_layout = findViewById(R.id.material_standard_layout);
        score_item_level_layout = findViewById(R.id.score_item_level_layout);
        score_item_level_check_status = findViewById(R.id.score_item_level_check_status);
        score_item_level_description = findViewById(R.id.score_item_level_description);
        rv_score_item_level = findViewById(R.id.rv_score_item_level);
        tv_material_requirements = findViewById(R.id.tv_material_requirements);

        layout_quality_title = findViewById(R.id.layout_quality_title);
        layout_content_size = findViewById(R.id.layout_content_size);
        layout_award_name = findViewById(R.id.layout_award_name);
        layout_award_time = findViewById(R.id.layout_award_time);
        layout_granting_department = findViewById(R.id.layout_granting_department);
        award_name = findViewById(R.id.award_name);
        award_time = findViewById(R.id.award_time);
        granting_department = findViewById(R.id.granting_department);

        findViewById(R.id.top_back).setOnClickListener(this);
        // The img_top_term view is the submit control; onMultiClickListener calls uploadRecord.
        findViewById(R.id.img_top_term).setOnClickListener(onMultiClickListener);
        findViewById(R.id.tv_permisson).setOnClickListener(this);

        img_add_to_document.setOnClickListener(this);
        // Created here and shown only by uploadMedia. This activity is its cancel listener through
        // cancelUplodading.
        uploadingFilesDialog = new UploadingFilesDialog(this);
        uploadingFilesDialog.setActionListener(this);

        // Honors items hide the title, content and word count and show award name, award date and
        // granting department instead.
        if (isHonors) {
            layout_quality_title.setVisibility(View.GONE);
            quality_conttent.setVisibility(View.GONE);
            layout_content_size.setVisibility(View.GONE);
            layout_award_name.setVisibility(View.VISIBLE);
            layout_award_time.setVisibility(View.VISIBLE);
            layout_granting_department.setVisibility(View.VISIBLE);
            tv_material_requirements.setTextSize(15);
        } else {
            layout_quality_title.setVisibility(View.VISIBLE);
            quality_conttent.setVisibility(View.VISIBLE);
            layout_content_size.setVisibility(View.VISIBLE);
            layout_award_name.setVisibility(View.GONE);
            layout_award_time.setVisibility(View.GONE);
            layout_granting_department.setVisibility(View.GONE);
            tv_material_requirements.setTextSize(13);
        }

        if (SharedPreManager.getString("", "").equals("0477")) {
            tv_observation_point.setText(getString(R.string.select_key_metrics_eeds));
            tv_select_material_standard.setText(getString(R.string.select_scoring_items_and_grades_eeds));
        } else {
            tv_observation_point.setText(getString(R.string.select_key_metrics));
            tv_select_material_standard.setText(getString(R.string.select_scoring_items_and_grades));
        }
        // The title limit is 30 characters plus the length of the # span, so a span such as
        // #abcd#, which is 6 characters, allows 36 in total. Once the limit is exceeded, the emoji
        // and length filters are installed and the overflow from the limit to the end is deleted.
        // The cursor then goes to its old end position or the new end, whichever is smaller.
        quality_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int selectionEnd = quality_title.getSelectionEnd();
                if (s.length() > (30 + quality_title.spanlength)) {
                    emojiFilters = new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(30 + quality_title.spanlength)};
                    quality_title.setFilters(emojiFilters);
                    quality_title.getText().delete(30 + quality_title.spanlength, s.length());
                    quality_title.setSelection(Math.min(selectionEnd, quality_title.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        quality_conttent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter label is looked up and refreshed on every change, before the limit
                // logic below runs.
                TextView tv_content_left = (TextView) findViewById(R.id.tv_content_left);
                tv_content_left.setText(String.format(getResources().getString(R.string.word_count), quality_conttent.getContentText().length()));
                // Once the content passes 1500 characters, the emoji and length filters are
                // installed and the new insertion is cut so the total is exactly 1500. prefix is
                // the text before the insertion, suffix the text after it, and keptInsertion keeps
                // only as much of the inserted text as still fits. Example: 1490 characters exist
                // and 20 are pasted at offset 100. The length is then 1510, prefix is 100 and
                // suffix is 1390. keptInsertion keeps 1500 - 100 - 1390 = 10 pasted characters,
                // and the cursor returns to offset 100.
                if (s.length() > 1500) {
                    emojiFilters = new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(1500)};
                    quality_conttent.setFilters(emojiFilters);
                    CharSequence prefix = s.subSequence(0, start); // 不会超出上限
                    CharSequence suffix = s.subSequence(start + count, s.length()); // 不会超出上限
                    // If the whole text is the insertion, or nothing was inserted, the text is
                    // kept and only the cursor moves to the end. The LengthFilter installed above
                    // then limits later input.
                    if (prefix.length() == 0 && suffix.length() == 0) {
                        quality_conttent.setSelection(s.length());
                    } else if (s.length() > 1500 && count == 0) {
                        quality_conttent.setSelection(s.length());
                    } else {
                        CharSequence keptInsertion = s.subSequence(start, 1500 - prefix.length() - suffix.length() + start);
                        quality_conttent.setText(String.format("%s%s%s", prefix, keptInsertion, suffix));
                        quality_conttent.setSelection(start);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // 奖项名称
        award_name.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Same 30-plus-span rule as the title field, using this field's own span length.
                int selectionEnd = award_name.getSelectionEnd();
                if (s.length() > (30 + award_name.spanlength)) {
                    emojiFilters = new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(30 + award_name.spanlength)};
                    award_name.setFilters(emojiFilters);
                    award_name.getText().delete(30 + award_name.spanlength, s.length());
                    award_name.setSelection(Math.min(selectionEnd, award_name.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // 获奖时间
        mBottomDateSelector = BottomDateSelector.with(this).title("获奖时间").offsetYear(1990).build();
        // The picked date is written as year, 年, month, 月, day, 日. This text is sent as content
        // for award records, and the click handler below parses the same shape back.
        mBottomDateSelector.setSelectedCallBack((year, month, day) -> {
            String date = year + "年" + month + "月" + day + "日";
            award_time.setText(date);
        });
        // The keyboard is hidden before the picker opens. When editing, the picker is positioned
        // from editQualityRecord.content, using the number before 年, the one between 年 and 月 and
        // the one between 月 and 日. Content in any other shape makes substring or parseInt throw.
        award_time.setOnClickListener(v -> {
            InputMethodUtils.hideSoftInput(this);
            mBottomDateSelector.show();
            if (isEdit) {
                mBottomDateSelector.setCurrentYear(Integer.parseInt(editQualityRecord.content.substring(0, editQualityRecord.content.indexOf("年"))));
                mBottomDateSelector.setCurrentMonth(Integer.parseInt(editQualityRecord.content.substring(editQualityRecord.content.indexOf("年") + 1, editQualityRecord.content.indexOf("月"))));
                mBottomDateSelector.setCurrentDay(Integer.parseInt(editQualityRecord.content.substring(editQualityRecord.content.indexOf("月") + 1, editQualityRecord.content.indexOf("日"))));
            }
        });
        // 授予部门
        granting_department.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Granting department allows 50 characters plus its span length; otherwise it
                // works like the title watcher.
                int selectionEnd = granting_department.getSelectionEnd();
                if (s.length() > (50 + granting_department.spanlength)) {
                    emojiFilters = new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(50 + granting_department.spanlength)};
                    granting_department.setFilters(emojiFilters);
                    granting_department.getText().delete(50 + granting_department.spanlength, s.length());
                    granting_department.setSelection(Math.min(selectionEnd, granting_department.length()));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // synth_type_list is read from CacheConfig as JSON and parsed into three levels: top
        // entries matched by constant_id, their synth_subtype_list entries, and those entries' own
        // synth_subtype_list items matched by synth_type_id. type is parsed as an integer to find
        // the top entry, so a null or non-numeric type throws here.
        String synthTypeListObjectString = CacheConfig.getMemberName("synth_type_list");
        mQualityTypeList = new Gson().fromJson(synthTypeListObjectString, new TypeToken<ArrayList<EvaluationDimensionEntity.SynthTypeListBean>>() {
        }.getType());
        // mSynthSubTypeList receives every item under the middle entry that contains the matching
        // item, including the match itself. initData later searches it for the edited record's
        // level.
        mSynthSubTypeList.clear();
        for (int i = 0; i < mQualityTypeList.size(); i++) {
            if (mQualityTypeList.get(i).getConstant_id() == Integer.parseInt(type)) {
                if (mQualityTypeList.get(i).getSynth_subtype_list() != null && mQualityTypeList.get(i).getSynth_subtype_list().size() > 0) {
                    for (int j = 0; j < mQualityTypeList.get(i).getSynth_subtype_list().size(); j++) {
                        for (int k = 0; k < mQualityTypeList.get(i).getSynth_subtype_list().get(j).getSynth_subtype_list().size(); k++) {
                            if (mQualityTypeList.get(i).getSynth_subtype_list().get(j).getSynth_subtype_list().get(k).getSynth_type_id() == synth_type_id) {
                                tv_observation_point.setText(String.format("%s - %s.%s", mQualityTypeList.get(i).getConstant_value(),
                                        mQualityTypeList.get(i).getSynth_subtype_list().get(j).getSort_identification(),
                                        mQualityTypeList.get(i).getSynth_subtype_list().get(j).getConstant_value()));
                                mSynthSubTypeList.addAll(mQualityTypeList.get(i).getSynth_subtype_list().get(j).getSynth_subtype_list());
                            }
                        }
                    }
                }
            }
        }
        // Second pass over the same tree, configuring the matched item. With isEErDuoSi the dialog
        // label uses the top and middle entries; otherwise it uses the item itself. The visible
        // standard label is the item's sort_identification and constant_value in both cases.
        for (int i = 0; i < mQualityTypeList.size(); i++) {
            if (mQualityTypeList.get(i).getConstant_id() == Integer.parseInt(type)) {
                for (int k = 0; k < mQualityTypeList.get(i).getSynth_subtype_list().size(); k++) {
                    for (int l = 0; l < mQualityTypeList.get(i).getSynth_subtype_list().get(k).getSynth_subtype_list().size(); l++) {
                        if (mQualityTypeList.get(i).getSynth_subtype_list().get(k).getSynth_subtype_list().get(l).getSynth_type_id() == synth_type_id) {
                            mRatingType = mQualityTypeList.get(i).getSynth_subtype_list().get(k).getSynth_subtype_list().get(l).getRating_type();
                            if (isEErDuoSi) {
                                mDimensionAndKeyIndicatorDialogStr = mQualityTypeList.get(i).getConstant_value() + "-" + mQualityTypeList.get(i).getSynth_subtype_list().get(k).getSort_identification() + "." + mQualityTypeList.get(i).getSynth_subtype_list().get(k).getConstant_value();
                            } else {
                                mDimensionAndKeyIndicatorDialogStr = mQualityTypeList.get(i).getSynth_subtype_list().get(k).getSynth_subtype_list().get(l).getSort_identification() + "." + mQualityTypeList.get(i).getSynth_subtype_list().get(k).getSynth_subtype_list().get(l).getConstant_value();
                            }
                            mDimensionsAndKeyIndicatorsStr = mQualityTypeList.get(i).getSynth_subtype_list().get(k).getSynth_subtype_list().get(l).getSort_identification() + "." + mQualityTypeList.get(i).getSynth_subtype_list().get(k).getSynth_subtype_list().get(l).getConstant_value();
                            mDimensionAndKeyIndicatorSynopsis = mQualityTypeList.get(i).getSynth_subtype_list().get(k).getSynopsis();
                            mMaterialRequirements = mQualityTypeList.get(i).getSynth_subtype_list().get(k).getSynth_subtype_list().get(l).getMaterial_requirements();
                            tv_select_material_standard.setText(mDimensionsAndKeyIndicatorsStr);
                            tv_material_standard_synopsis.setText(mQualityTypeList.get(i).getSynth_subtype_list().get(k).getSynth_subtype_list().get(l).getSynopsis());
                            // Rating type 2 is the objective case, where the user picks a level
                            // from the item's type_score_list. An empty list shows the evaluation
                            // standard as a single checked row. Otherwise the levels are laid out
                            // in min(size, 3) columns, so five levels take three columns and two
                            // levels take two, and a single level is selected automatically.
                            if (2 == mQualityTypeList.get(i).getSynth_subtype_list().get(k).getSynth_subtype_list().get(l).getRating_type()) {
                                mObjectiveScore = true;
                                List<EvaluationDimensionEntity.SynthTypeListBean.SynthSubtypeListBean.SynthSubtypesListBean.TypeScoreListBean> typeScoreListBeanList = new ArrayList<>(mQualityTypeList.get(i).getSynth_subtype_list().get(k).getSynth_subtype_list().get(l).getType_score_list());
                                if (typeScoreListBeanList.size() == 0) {
                                    score_item_level_layout.setVisibility(View.VISIBLE);
                                    rv_score_item_level.setVisibility(View.GONE);
                                    score_item_level_check_status.setImageResource(R.drawable.icon_radio_checked);
                                    score_item_level_description.setText(mQualityTypeList.get(i).getSynth_subtype_list().get(k).getSynth_subtype_list().get(l).getEvaluation_standard());
                                } else {
                                    score_item_level_layout.setVisibility(View.GONE);
                                    rv_score_item_level.setVisibility(View.VISIBLE);
                                    if (typeScoreListBeanList.size() >= 3) {
                                        rv_score_item_level.setLayoutManager(new GridLayoutManager(mContext, 3));
                                    } else if (typeScoreListBeanList.size() == 0) {
                                        rv_score_item_level.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
                                    } else {
                                        rv_score_item_level.setLayoutManager(new GridLayoutManager(mContext, typeScoreListBeanList.size()));
                                    }
                                    if (1 == typeScoreListBeanList.size()) {
                                        typeScoreListBeanList.get(0).setChecked(true);
                                        synth_type_score_id = typeScoreListBeanList.get(0).getSynth_type_score_id();
                                    }
                                    mScoreItemLevelAdapter = new MaterialScoreItemLevelAdapter(typeScoreListBeanList, mRatingType);
                                    if (2 == mRatingType) {
                                        // Tapping a level checks only that position and stores its
                                        // synth_type_score_id, which uploadRecord requires for
                                        // objective items.
                                        mScoreItemLevelAdapter.setOnItemClickListener((adapter, view, position) -> {
                                            if (typeScoreListBeanList.size() > 0) {
                                                for (int index = 0; index < typeScoreListBeanList.size(); index++) {
                                                    typeScoreListBeanList.get(index).setChecked(index == position);
                                                    if (index == position) {
                                                        synth_type_score_id = typeScoreListBeanList.get(index).getSynth_type_score_id();
                                                    }
                                                }
                                                mScoreItemLevelAdapter.notifyDataSetChanged();
                                            }
                                        });
                                    }
                                    rv_score_item_level.setAdapter(mScoreItemLevelAdapter);
                                }
                            } else {
                                // Any other rating type shows the evaluation standard as a fixed
                                // checked row. If no score id came in the intent, the first
                                // level's id is used, so the other path's synth_type_score_id
                                // check can pass.
                                mObjectiveScore = false;
                                score_item_level_layout.setVisibility(View.VISIBLE);
                                rv_score_item_level.setVisibility(View.GONE);
                                score_item_level_check_status.setImageResource(R.drawable.icon_radio_checked);
                                score_item_level_description.setText(mQualityTypeList.get(i).getSynth_subtype_list().get(k).getSynth_subtype_list().get(l).getEvaluation_standard());
                                if (mQualityTypeList.get(i).getSynth_subtype_list().get(k).getSynth_subtype_list().get(l).getType_score_list() != null) {
                                    if (mQualityTypeList.get(i).getSynth_subtype_list().get(k).getSynth_subtype_list().get(l).getType_score_list().size() > 0) {
                                        if (synth_type_score_id == 0) {
                                            synth_type_score_id = mQualityTypeList.get(i).getSynth_subtype_list().get(k).getSynth_subtype_list().get(l).getType_score_list().get(0).getSynth_type_score_id();
                                        }
                                    }
                                }
                            }
                            // The material requirements line is shown through the
                            // material_requirements format only when the item has non-blank
                            // requirements.
                            if (!StringUtils.isTrimEmpty(mMaterialRequirements)) {
                                tv_material_requirements.setText(String.format(getString(R.string.material_requirements), mMaterialRequirements));
                                tv_material_requirements.setVisibility(View.VISIBLE);
                            } else {
                                tv_material_requirements.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            }
        }
        TextView tv_content_left = findViewById(R.id.tv_content_left);
        tv_content_left.setText(String.format(getResources().getString(R.string.word_count), quality_conttent.getContentText().length()));
        initRecordSpan();
        // post runs after the first layout pass, when getLocationOnScreen gives real coordinates.
        // The global layout listeners record the heights once and then remove themselves, so later
        // layouts do not overwrite the values.
        key_point_and_material_standard_layout.post(() -> {
            int[] positions = new int[2];
            key_point_and_material_standard_layout.getLocationOnScreen(positions);
            mOneTopMargin = positions[1];
        });
        material_standard_layout.post(() -> {
            int[] positions = new int[2];
            material_standard_layout.getLocationOnScreen(positions);
            mTwoTopMargin = positions[1];
        });
        key_point_and_material_standard_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mOneHeight = key_point_and_material_standard_layout.getHeight();
                key_point_and_material_standard_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
        material_standard_layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mTwoHeight = material_standard_layout.getHeight();
                material_standard_layout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });
    }

    int mOneHeight = 0;
    int mTwoHeight = 0;
    /**
     * Toggled by the guide's checkbox. When it is set at the last step, the user id is added to
     * the show_empirical_material_guide list, so GetSystemTime will not show the guide again.
     */
    private boolean notShowAgain = false;

    /**
     * Shows a highlight guide in one or two steps: first the key point section, then, for rating
     * type 2, the material standard section. Each step's arrow moves below its section, to screen
     * Y plus height, when both values were measured; otherwise it keeps its layout position. The
     * not-again checkbox on step one is hidden when step two follows, so the choice is made on the
     * last step shown.
     */
    private void showGuide() {
        List<NoviceGuideEntity> noviceGuideEntityList = new ArrayList<>();
        NoviceGuideEntity noviceGuideEntity = new NoviceGuideEntity(key_point_and_material_standard_layout, 20, false);
        noviceGuideEntityList.add(noviceGuideEntity);
        NoviceGuide.Builder builder = new NoviceGuide.Builder(this)
                .focusView(noviceGuideEntityList)
                .setRadius(20)
                .setPadding(0, 0, 0, 0)
                .setRelyActivity(this)
                .setLayout(R.layout.layout_empirical_material_guide_one, (guide, view) -> {
                    if (mOneHeight != 0 && mOneTopMargin != 0) {
                        ImageView guideArrow = view.findViewById(R.id.guide_arrow);
                        ConstraintLayout.LayoutParams guideArrowLayoutParam = (ConstraintLayout.LayoutParams) guideArrow.getLayoutParams();
                        guideArrowLayoutParam.setMargins(
                                0, mOneTopMargin + mOneHeight - 0, 0, 0);
                        guideArrow.setLayoutParams(guideArrowLayoutParam);
                    }
                    view.findViewById(R.id.know_it).setOnClickListener(v -> {
                        guide.dismiss();
                        if (2 == mRatingType) {
                            List<NoviceGuideEntity> noviceGuideEntityListTwo = new ArrayList<>();
                            NoviceGuideEntity noviceGuideEntityTwo = new NoviceGuideEntity(material_standard_layout, 20, false);
                            noviceGuideEntityListTwo.add(noviceGuideEntityTwo);
                            NoviceGuide.Builder builderTwo = new NoviceGuide.Builder(this)
                                    .focusView(noviceGuideEntityListTwo)
                                    .setRadius(20)
                                    .setPadding(0, 0, 0, 0)
                                    .setRelyActivity(this)
                                    .setLayout(R.layout.layout_empirical_material_guide_two, (guideTwo, viewTwo) -> {
                                        if (mTwoHeight != 0 && mTwoTopMargin != 0) {
                                            ImageView guideArrowTwo = viewTwo.findViewById(R.id.guide_arrow);
                                            ConstraintLayout.LayoutParams guideArrowLayoutParamTwo = (ConstraintLayout.LayoutParams) guideArrowTwo.getLayoutParams();
                                            guideArrowLayoutParamTwo.setMargins(
                                                    0, mTwoTopMargin + mTwoHeight - 0, 0, 0);
                                            guideArrowTwo.setLayoutParams(guideArrowLayoutParamTwo);
                                        }
                                        viewTwo.findViewById(R.id.know_it).setOnClickListener(vTwo -> {
                                            guideTwo.dismiss();
                                            // The preference holds comma-separated user ids. The
                                            // current id is appended after a comma, or stored
                                            // alone when the value is blank. For example, "12"
                                            // becomes "12,34" for user 34.
                                            if (notShowAgain) {
                                                if (!StringUtils.isTrimEmpty(SharedPreManager.getString("show_empirical_material_guide"))) {
                                                    SharedPreManager.putString("show_empirical_material_guide", SharedPreManager.getString("show_empirical_material_guide") + "," + MyApplication.getUserId_2());
                                                } else {
                                                    SharedPreManager.putString("show_empirical_material_guide", MyApplication.getUserId_2());
                                                }
                                            }
                                        });
                                        ImageView not_prompt_again_guide_material_two = viewTwo.findViewById(R.id.not_prompt_again);
                                        not_prompt_again_guide_material_two.setOnClickListener(vTwo -> {
                                            notShowAgain = !notShowAgain;
                                            not_prompt_again_guide_material_two.setImageResource(notShowAgain ? R.drawable.icon_novice_guide_not_prompt_again_checked : R.drawable.icon_novice_guide_not_prompt_again_unchecked);
                                        });
                                    });
                            builderTwo.build().show();
                        } else {
                            if (notShowAgain) {
                                if (!StringUtils.isTrimEmpty(SharedPreManager.getString("show_empirical_material_guide"))) {
                                    SharedPreManager.putString("show_empirical_material_guide", SharedPreManager.getString("show_empirical_material_guide") + "," + MyApplication.getUserId_2());
                                } else {
                                    SharedPreManager.putString("show_empirical_material_guide", MyApplication.getUserId_2());
                                }
                            }
                        }
                    });
                    ImageView not_prompt_again_guide_material_one = view.findViewById(R.id.not_prompt_again);
                    not_prompt_again_guide_material_one.setVisibility(2 == mRatingType ? View.GONE : View.VISIBLE);
                    not_prompt_again_guide_material_one.setOnClickListener(v -> {
                        notShowAgain = !notShowAgain;
                        not_prompt_again_guide_material_one.setImageResource(notShowAgain ? R.drawable.icon_novice_guide_not_prompt_again_checked : R.drawable.icon_novice_guide_not_prompt_again_unchecked);
                    });
                });
        builder.build().show();
    }

    /**
     * When an upload record type came in the intent, the title starts with a # span holding its
     * name, and the cursor goes after it. The content hint comes from the type id, and chooseType
     * takes its big_id. Deleting the span clears the type, the chosen category and
     * topic_manager_id, and resets the title limit to a plain 30 characters because no span length
     * is left to allow for.
     */
    private void initRecordSpan() {
        if (is_topic) {
            tv_record_hint.setVisibility(View.GONE);
        }
        if (upLoadRecordType != null) {
            quality_title.addAtSpan("#", upLoadRecordType.getName() + "#");
            quality_title.setSelection(quality_title.getText().length());
            quality_title.setOnSpanListener(new ContentEditText.OnSpanListener() {
                @Override
                public void onDelete() {
                    selectedQualityDocument = null;
                    quality_conttent.setHint("记录我做了什么");
                    tv_record_hint.setVisibility(View.GONE);
                    upLoadRecordType = null;
                    topic_manager_id = null;
                    emojiFilters = new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(30)};
                    quality_title.setFilters(emojiFilters);
                }

                @Override
                public void onTextChange() {
                    tv_record_hint.setVisibility(View.GONE);
                }
            });
            quality_conttent.setHint(UpLoadRecordType.getHintTextById(upLoadRecordType.id));
            chooseType = upLoadRecordType.big_id;
        } else {
            tv_record_hint.setVisibility(View.GONE);
        }
    }

    /**
     * Siblings of the current item, filled by initView and replaced by getKeyPointSelectEvent.
     * initData searches their type_score_list for the edited record's remarks.
     */
    private ArrayList<EvaluationDimensionEntity.SynthTypeListBean.SynthSubtypeListBean.SynthSubtypesListBean> mSynthSubTypeList = new ArrayList<>();

    /**
     * Starts the server time request, sets up the type grid, the attachment grid with its trailing
     * add tile and document mode, and, when editing, fills every field from the passed record. It
     * depends on initView having run, both for mSynthSubTypeList and for the bound views.
     */
    public void initData() {
        GetSystemTime getSystemTime = new GetSystemTime();
        getSystemTime.execute();
        enclosureData = new ArrayList<>();
        typeData = new ArrayList<>();
        typeAdapter = new AddQualityRecordTypeAdapter(this, typeData);
        typeGrid.setAdapter(typeAdapter);
        if (upLoadRecordType != null) {
            selectedQualityDocument = new QualityDocument();
            selectedQualityDocument.title = upLoadRecordType.title;
            selectedQualityDocument.description = upLoadRecordType.description;
            selectedQualityDocument.sort_identification = upLoadRecordType.sort_identification;
            selectedQualityDocument.isSelected = true;
            typeName = upLoadRecordType.big_name;
        }

        // Adding from a document sets public visibility and a ticked document toggle. Both
        // controls are disabled, so these values hold until submission.
        if (isAddRecordToDocument) {
            //档案中添加进来
            if (selectedQualityDocument == null) {
                selectedQualityDocument = new QualityDocument();
            }
            selectedQualityDocument.id = xtype;
            selectedQualityDocument.description = getIntent().getStringExtra("xtype_name");
            selectedQualityDocument.sort_identification = getIntent().getStringExtra("sort_identification");
            tv_permisson.setText("公开");
            privilege_type = "2";
            tv_permisson.setEnabled(false);
            //必须加到档案中
            isAddToMyDocument = 1;
            img_add_to_document.setImageResource(R.drawable.zfb_ckbox2);
            img_add_to_document.setEnabled(false);
        }

        typeGrid.setOnItemClickListener((parent, view, position, id) -> {
            // Chips whose checkable flag is false ignore taps. Other chips toggle and the grid
            // redraws.
            QualityRecordType type = typeData.get(position);
            if (!type.checkable) return;
            type.isChecked = !type.isChecked;
            typeAdapter.notifyDataSetChanged();
        });

        // The grid starts with only the add tile (type 3), which uploadRecord and onActivityResult
        // both expect at the end of the list.
        mediaData = new ArrayList<QualityRecordMedia>();
        QualityRecordMedia media = new QualityRecordMedia();
        media.type = 3;
        mediaData.add(media);
        mediaAdapter = new AddQualityRecordMediaAdapter(this, mediaData, () -> {
        });
        mediaGrid.setAdapter(mediaAdapter);
        mediaGrid.setOnItemClickListener((parent, view, position, id) -> {
            // Only the add tile opens the picker. Its request code CHOOSE_REQUEST matches the
            // check in onActivityResult.
            if (mediaData.get(position).type == 3) {
                RxPermissions rxPermissions = new RxPermissions(this);
                rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE).subscribe(aBoolean -> {
                    if (aBoolean) {
                        // maxSelectNum(10 - size) caps the total at nine attachments, because the
                        // list holds the attachments plus the tile. With three attachments the
                        // size is 4, so six more may be picked.
                        PictureSelector.create(EmpiricalMaterialActivity.this)
                                .openGallery(PictureMimeType.ofAll())
                                .maxSelectNum(10 - mediaData.size())
                                .imageSpanCount(3)
                                .selectionMode(PictureConfig.MULTIPLE)
                                .previewImage(true)
                                .previewVideo(true)
                                .isCamera(true)
                                .imageFormat(".png")
                                .isGif(true)
                                .forResult(PictureConfig.CHOOSE_REQUEST);
                    } else {
                        ToastUtils.showShortSafe("选择图片和视频需要读写SD卡权限");
                    }
                });
            }
        });

        // Edit mode first takes the snapshot that onBackPressed compares against. A blank remark
        // is stored as "" so the comparison below never sees null.
        if (isEdit) {
            editQualityRecord = (QualityRecord) getIntent().getSerializableExtra("eidt_quality_record");
            if (editQualityRecord != null) {
                mEditTitle = editQualityRecord.title;
                mEditContent = editQualityRecord.content;
                mEditMediaList.clear();
                mEditMediaList.addAll(editQualityRecord.midiaList);
                mEditType = editQualityRecord.type;
                mEditXType = editQualityRecord.xtype;
                mEditSynthTypeScoreId = editQualityRecord.synth_type_score_id;
                mEditRemark = StringUtils.isTrimEmpty(editQualityRecord.remarks) ? "" : editQualityRecord.remarks;
            }

            // The level whose remarks equal the saved remark is marked checked. Rating type 1
            // labels its indicator as sort_identification "." constant_value, and rating type 2
            // uses "-" between them.
            if (mSynthSubTypeList != null && mSynthSubTypeList.size() > 0) {
                for (int j = 0; j < mSynthSubTypeList.size(); j++) {
                    for (int k = 0; k < mSynthSubTypeList.get(j).getType_score_list().size(); k++) {
                        if (mEditRemark.equals(mSynthSubTypeList.get(j).getType_score_list().get(k).getRemarks())) {
                            mSynthSubTypeList.get(j).getType_score_list().get(k).setChecked(true);
                            if (1 == mSynthSubTypeList.get(j).getRating_type()) {//等级管理
                                String full_sort_identification = mSynthSubTypeList.get(j).getSort_identification() + "."
                                        + mSynthSubTypeList.get(j).getConstant_value();
                                tv_select_material_standard.setText(full_sort_identification);
                                tv_material_standard_synopsis.setText(mSynthSubTypeList.get(j).getSynopsis());
                            } else if (2 == mSynthSubTypeList.get(j).getRating_type()) {
                                String full_sort_identification = mSynthSubTypeList.get(j).getSort_identification() + "-"
                                        + mSynthSubTypeList.get(j).getConstant_value();
                                tv_select_material_standard.setText(full_sort_identification);
                                tv_material_standard_synopsis.setText(mSynthSubTypeList.get(j).getSynopsis());
                            }
                        }
                    }
                }
            }

            // 重置
            if (editQualityRecord != null) {
                // contentState is reset to 0 on the record object that is returned after a
                // successful save.
                editQualityRecord.contentState = 0;
            }

            // A private record (privilege type 1) starts with the private label and value. Any
            // other value keeps the public default.
            if (editQualityRecord.privilege_type == 1) {
                privilege_type = "1";
                tv_permisson.setText("私密");
            }

            // temp_xtype_name keeps the loaded category name for the change check in uploadRecord.
            // The membership test just below is the same one uploadRecord uses; ticking the toggle
            // here is what makes a later untick trigger the removal confirmation.
            temp_xtype_name = editQualityRecord.xtype_name;

            //此日常记录是否添加到我的档案
            if (!MyTools.isNullOrAirForString(editQualityRecord.graduation_studentfile_extinfo_id) || !MyTools.isNullOrAirForString(editQualityRecord.terminal_studentfile_extinfo_id)) {
                img_add_to_document.setImageResource(R.drawable.zfb_ckbox2);
                isAddToMyDocument = 1;
            }
            award_name.setText(StringUtils.isTrimEmpty(editQualityRecord.title) ? "" : editQualityRecord.title);
            award_time.setText(StringUtils.isTrimEmpty(editQualityRecord.content) ? "" : editQualityRecord.content);
            granting_department.setText(StringUtils.isTrimEmpty(editQualityRecord.division) ? "" : editQualityRecord.division);
            // The title is rebuilt from scratch: a # span from the record's type_explain_id or
            // topic title, then the title text. When daily_examine_status is 3 or 2 and
            // shield_title is non-blank, that masked title is used instead. Its <strong> tags are
            // removed, and each ****** run is coloured with edittext_color at the indices
            // getViolationIndexList computed.
            quality_title.setCanDeleteSpan(true);
            quality_title.setText("");
            if (editQualityRecord.type_explain_id != 0) {
                quality_title.addAtSpan("#", BakHelper.getRecordNameById(editQualityRecord.type_explain_id) + "#");
                if (3 == editQualityRecord.daily_examine_status && !StringUtils.isTrimEmpty(editQualityRecord.shield_title)) {
                    String reviewed_title = editQualityRecord.shield_title;
                    ArrayList<ViolationIndex> violationIndexArrayList = new ArrayList<>();
                    getViolationIndexList(reviewed_title, violationIndexArrayList);
                    reviewed_title = reviewed_title.replace("<strong>", "").replace("</strong>", "");
                    SpannableString spannableString = new SpannableString(reviewed_title);
                    ForegroundColorSpan foregroundColorSpan;
                    if (mContext != null) {
                        for (int i = 0; i < violationIndexArrayList.size(); i++) {
                            foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.edittext_color));
                            spannableString.setSpan(foregroundColorSpan, violationIndexArrayList.get(i).firstIndex, violationIndexArrayList.get(i).lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    quality_title.append(spannableString);
                } else if (2 == editQualityRecord.daily_examine_status && !StringUtils.isTrimEmpty(editQualityRecord.shield_title)) {
                    String reviewed_title = editQualityRecord.shield_title;
                    ArrayList<ViolationIndex> violationIndexArrayList = new ArrayList<>();
                    getViolationIndexList(reviewed_title, violationIndexArrayList);
                    reviewed_title = reviewed_title.replace("<strong>", "").replace("</strong>", "");
                    SpannableString spannableString = new SpannableString(reviewed_title);
                    ForegroundColorSpan foregroundColorSpan;
                    if (mContext != null) {
                        for (int i = 0; i < violationIndexArrayList.size(); i++) {
                            foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.edittext_color));
                            spannableString.setSpan(foregroundColorSpan, violationIndexArrayList.get(i).firstIndex, violationIndexArrayList.get(i).lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    quality_title.append(spannableString);
                } else {
                    quality_title.append(editQualityRecord.title);
                }
            } else if (editQualityRecord.topic_manager_id != 0) {
                quality_title.addAtSpan("#", editQualityRecord.topic_title + "#");
                if (3 == editQualityRecord.daily_examine_status && !StringUtils.isTrimEmpty(editQualityRecord.shield_title)) {
                    String reviewed_title = editQualityRecord.shield_title;
                    ArrayList<ViolationIndex> violationIndexArrayList = new ArrayList<>();
                    getViolationIndexList(reviewed_title, violationIndexArrayList);
                    reviewed_title = reviewed_title.replace("<strong>", "").replace("</strong>", "");
                    SpannableString spannableString = new SpannableString(reviewed_title);
                    ForegroundColorSpan foregroundColorSpan;
                    if (mContext != null) {
                        for (int i = 0; i < violationIndexArrayList.size(); i++) {
                            foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.edittext_color));
                            spannableString.setSpan(foregroundColorSpan, violationIndexArrayList.get(i).firstIndex, violationIndexArrayList.get(i).lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    quality_title.setText(spannableString);
                } else if (2 == editQualityRecord.daily_examine_status && !StringUtils.isTrimEmpty(editQualityRecord.shield_title)) {
                    String reviewed_title = editQualityRecord.shield_title;
                    ArrayList<ViolationIndex> violationIndexArrayList = new ArrayList<>();
                    getViolationIndexList(reviewed_title, violationIndexArrayList);
                    reviewed_title = reviewed_title.replace("<strong>", "").replace("</strong>", "");
                    SpannableString spannableString = new SpannableString(reviewed_title);
                    ForegroundColorSpan foregroundColorSpan;
                    if (mContext != null) {
                        for (int i = 0; i < violationIndexArrayList.size(); i++) {
                            foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.edittext_color));
                            spannableString.setSpan(foregroundColorSpan, violationIndexArrayList.get(i).firstIndex, violationIndexArrayList.get(i).lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    quality_title.setText(spannableString);
                } else {
                    quality_title.append(editQualityRecord.title);
                }
            } else {
                if (3 == editQualityRecord.daily_examine_status && !StringUtils.isTrimEmpty(editQualityRecord.shield_title)) {
                    String reviewed_title = editQualityRecord.shield_title;
                    ArrayList<ViolationIndex> violationIndexArrayList = new ArrayList<>();
                    getViolationIndexList(reviewed_title, violationIndexArrayList);
                    reviewed_title = reviewed_title.replace("<strong>", "").replace("</strong>", "");
                    SpannableString spannableString = new SpannableString(reviewed_title);
                    ForegroundColorSpan foregroundColorSpan;
                    if (mContext != null) {
                        for (int i = 0; i < violationIndexArrayList.size(); i++) {
                            foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.edittext_color));
                            spannableString.setSpan(foregroundColorSpan, violationIndexArrayList.get(i).firstIndex, violationIndexArrayList.get(i).lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    quality_title.setText(spannableString);
                } else if (2 == editQualityRecord.daily_examine_status && !StringUtils.isTrimEmpty(editQualityRecord.shield_title)) {
                    String reviewed_title = editQualityRecord.shield_title;
                    ArrayList<ViolationIndex> violationIndexArrayList = new ArrayList<>();
                    getViolationIndexList(reviewed_title, violationIndexArrayList);
                    reviewed_title = reviewed_title.replace("<strong>", "").replace("</strong>", "");
                    SpannableString spannableString = new SpannableString(reviewed_title);
                    ForegroundColorSpan foregroundColorSpan;
                    if (mContext != null) {
                        for (int i = 0; i < violationIndexArrayList.size(); i++) {
                            foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.edittext_color));
                            spannableString.setSpan(foregroundColorSpan, violationIndexArrayList.get(i).firstIndex, violationIndexArrayList.get(i).lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    quality_title.setText(spannableString);
                } else {
                    quality_title.append(editQualityRecord.title);
                }
            }
            // Deleting the span while editing clears the record's type_explain_id and
            // topic_manager_id, so the saved record loses that tag, and resets the title limit to
            // 30.
            quality_title.setOnSpanListener(new ContentEditText.OnSpanListener() {
                @Override
                public void onDelete() {
                    selectedQualityDocument = null;
                    quality_conttent.setHint("记录我做了什么");
                    tv_record_hint.setVisibility(View.GONE);
                    editQualityRecord.type_explain_id = 0;
                    editQualityRecord.topic_manager_id = 0;
                    emojiFilters = new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(30)};
                    quality_title.setFilters(emojiFilters);
                }

                @Override
                public void onTextChange() {
                    tv_record_hint.setVisibility(View.GONE);
                }
            });

            // Honors records keep the award date in content and the granting department in
            // division. Other records show content, preferring the masked shield_contents when
            // examine_contents_status is 3 or 2.
            if (isHonors) {
                award_time.setText(editQualityRecord.content);
                granting_department.setText(editQualityRecord.division);
            } else {
                if (3 == editQualityRecord.examine_contents_status && !StringUtils.isTrimEmpty(editQualityRecord.shield_contents)) {
                    String contents = editQualityRecord.shield_contents;
                    ArrayList<ViolationIndex> violationIndexArrayList = new ArrayList<>();
                    getViolationIndexList(contents, violationIndexArrayList);
                    contents = contents.replace("<strong>", "").replace("</strong>", "");
                    SpannableString spannableString = new SpannableString(contents);
                    ForegroundColorSpan foregroundColorSpan;
                    if (mContext != null) {
                        for (int i = 0; i < violationIndexArrayList.size(); i++) {
                            foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.edittext_color));
                            spannableString.setSpan(foregroundColorSpan, violationIndexArrayList.get(i).firstIndex, violationIndexArrayList.get(i).lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    quality_conttent.setText(spannableString);
                } else if (2 == editQualityRecord.examine_contents_status && !StringUtils.isTrimEmpty(editQualityRecord.shield_contents)) {
                    String contents = editQualityRecord.shield_contents;
                    ArrayList<ViolationIndex> violationIndexArrayList = new ArrayList<>();
                    getViolationIndexList(contents, violationIndexArrayList);
                    contents = contents.replace("<strong>", "").replace("</strong>", "");
                    SpannableString spannableString = new SpannableString(contents);
                    ForegroundColorSpan foregroundColorSpan;
                    if (mContext != null) {
                        for (int i = 0; i < violationIndexArrayList.size(); i++) {
                            foregroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.edittext_color));
                            spannableString.setSpan(foregroundColorSpan, violationIndexArrayList.get(i).firstIndex, violationIndexArrayList.get(i).lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    quality_conttent.setText(spannableString);
                } else {
                    quality_conttent.setText(editQualityRecord.content);
                }
            }

            // The edited record's attachments replace the grid contents. The add tile is appended
            // only when there are fewer than nine, as in onActivityResult.
            mediaData.clear();
            mediaData.addAll(editQualityRecord.midiaList);
            if (mediaData.size() < 9) {
                QualityRecordMedia temp = new QualityRecordMedia();
                temp.type = 3;
                mediaData.add(temp);
            }
            mediaAdapter.notifyDataSetChanged();
            // chooseType and the selected category come from the record, so an unchanged
            // submission keeps its category. parseInt throws if the stored type is not numeric.
            chooseType = Integer.parseInt(editQualityRecord.type);
            selectedQualityDocument = new QualityDocument();
            selectedQualityDocument.id = editQualityRecord.xtype;
            selectedQualityDocument.title = editQualityRecord.xtype_name;
            selectedQualityDocument.description = editQualityRecord.xtype_name;
            selectedQualityDocument.sort_identification = editQualityRecord.sort_identification;
            typeName = editQualityRecord.type_name;
        }
        // quality_document_status comes from CacheConfig. A missing or non-numeric value leaves
        // status at 0, and only status 2 or 4 hides the document toggle.
        int status = 0;
        try {
            status = Integer.parseInt(CacheConfig.getMemberName("quality_document_status"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (status == 2 || status == 4) {
            img_add_to_document.setVisibility(View.GONE);
            tv_add_to_document.setVisibility(View.GONE);
        }
    }

    /**
     * Handles back, the visibility row and the document toggle. Ticking the toggle also sets
     * visibility to public; in the other direction, onActivityResult unticks it when private is
     * chosen.
     */
    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.top_back) {
            onBackPressed();
        } else if (viewId == R.id.tv_record_type) {
            Intent intent = new Intent(EmpiricalMaterialActivity.this, QualityTypeSettingActivity.class);
            intent.putExtra("typeName", typeName);
            if (selectedQualityDocument != null) {
                intent.putExtra("qualityDocument", selectedQualityDocument);
            }
            startActivityForResult(intent, REQUEST_CODE_TYPE);
        } else if (viewId == R.id.tv_permisson) {
            Intent privilege_intent = new Intent(EmpiricalMaterialActivity.this, PermissionSettingActivity.class);
            // The visibility screen receives 0 for public and 1 for private, read from the label
            // text.
            if (tv_permisson.getText().toString().equals("公开")) {
                privilege_intent.putExtra("permission", 0);
            } else {
                privilege_intent.putExtra("permission", 1);
            }
            startActivityForResult(privilege_intent, REQUEST_CODE_PERMISSON);
        } else if (viewId == R.id.img_add_to_document) {
            if (isAddToMyDocument == 0) {
                isAddToMyDocument = 1;
                img_add_to_document.setImageResource(R.drawable.zfb_ckbox2);
                //自动设为公开
                tv_permisson.setText("公开");
                privilege_type = "2";
            } else {
                isAddToMyDocument = 0;
                img_add_to_document.setImageResource(R.drawable.zfb_ckbox1);
            }
        }
    }

    /**
     * Acts only on RESULT_OK, so a cancelled pick or screen leaves everything unchanged.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == PictureConfig.CHOOSE_REQUEST) {
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                if (selectList != null && selectList.size() > 0) {
                    // 去掉末尾的添加按钮
                    mediaData.remove(mediaData.size() - 1);
                    for (LocalMedia localMedia : selectList) {
                        // getPictureType is a MIME type such as image/png. The part before "/"
                        // selects image or video, and the part after it is checked against the
                        // allowed formats. Images over 10 MB, videos over 200 MB, unlisted formats
                        // and missing files are skipped with a toast, and the rest of the
                        // selection is still added.
                        String mediaType = localMedia.getPictureType().substring(0, localMedia.getPictureType().indexOf("/"));
                        if ("image".equals(mediaType)) {
                            String format = localMedia.getPictureType().substring(localMedia.getPictureType().indexOf("/") + 1);
                            if (!"jpg".equalsIgnoreCase(format) && !"jpeg".equalsIgnoreCase(format)
                                    && !"bmp".equalsIgnoreCase(format) && !"png".equalsIgnoreCase(format)
                                    && !"gif".equalsIgnoreCase(format)) {
                                ToastUtils.showShortSafe("请上传以下格式的附件：mp4、avi、rm、rmvb、wmv、flv、mpg、mkv、wav、jpg、jpeg、bmp、gif、png");
                                continue;
                            }
                            if (new File(localMedia.getPath()).exists()) {
                                if (FileSizeUtil.getFileOrFilesSize(localMedia.getPath(), FileSizeUtil.SIZETYPE_MB) > 10) {
                                    ToastUtils.showShortSafe("图片文件单个不能超过10M");
                                    continue;
                                }
                                // New picks store the local path in both qcloud_url and real_path
                                // and set is_exist, which uploadRecord reads as needing upload.
                                // The file name and extension are cut from the path.
                                QualityRecordMedia recordMedia = new QualityRecordMedia();
                                recordMedia.type = 1;
                                recordMedia.qcloud_url = localMedia.getPath();
                                recordMedia.real_path = localMedia.getPath();
                                recordMedia.file_name = localMedia.getPath().substring(localMedia.getPath().lastIndexOf("/") + 1);
                                recordMedia.filetype = localMedia.getPath().substring(localMedia.getPath().lastIndexOf(".") + 1);
                                recordMedia.is_exist = true;
                                mediaData.add(recordMedia);
                            } else {
                                ToastUtils.showShortSafe("文件不存在，请重新选择其他附件");
                            }
                        } else if ("video".equals(mediaType)) {
                            String format = localMedia.getPictureType().substring(localMedia.getPictureType().indexOf("/") + 1);
                            if (!"mp4".equalsIgnoreCase(format) && !"avi".equalsIgnoreCase(format) && !"rm".equalsIgnoreCase(format)
                                    && !"rmvb".equalsIgnoreCase(format) && !"wmv".equalsIgnoreCase(format)
                                    && !"flv".equalsIgnoreCase(format) && !"mpg".equalsIgnoreCase(format)
                                    && !"mkv".equalsIgnoreCase(format) && !"wav".equalsIgnoreCase(format)) {
                                ToastUtils.showShortSafe("请上传以下格式的附件：mp4、avi、rm、rmvb、wmv、flv、mpg、mkv、wav、jpg、jpeg、bmp、gif、png");
                                continue;
                            }
                            if (new File(localMedia.getPath()).exists()) {
                                if (FileSizeUtil.getFileOrFilesSize(localMedia.getPath(), FileSizeUtil.SIZETYPE_MB) > 200) {
                                    ToastUtils.showShortSafe("视频文件单个不能超过200M");
                                    continue;
                                }
                                QualityRecordMedia recordMedia = new QualityRecordMedia();
                                recordMedia.type = 2;
                                recordMedia.qcloud_url = localMedia.getPath();
                                recordMedia.real_path = localMedia.getPath();
                                recordMedia.file_name = localMedia.getPath().substring(localMedia.getPath().lastIndexOf("/") + 1);
                                recordMedia.filetype = localMedia.getPath().substring(localMedia.getPath().lastIndexOf(".") + 1);
                                recordMedia.is_exist = true;
                                mediaData.add(recordMedia);
                            } else {
                                ToastUtils.showShortSafe("文件不存在，请重新选择其他附件");
                            }
                        }
                    }
                    // The tile comes back only when there are fewer than nine items. For example,
                    // eight attachments plus one pick give nine and no tile.
                    if (mediaData.size() < 9) {
                        QualityRecordMedia addMedia = new QualityRecordMedia();
                        addMedia.type = 3;
                        mediaData.add(addMedia);
                    }
                    mediaAdapter.notifyDataSetChanged();
                }
            } else if (requestCode == REQUEST_CODE_PERMISSON) {
                // Choosing private also unticks the document toggle.
                if (data.getIntExtra("back_permisson", 0) == 0) {
                    tv_permisson.setText("公开");
                    privilege_type = "2";
                } else {
                    tv_permisson.setText("私密");
                    privilege_type = "1";
                    isAddToMyDocument = 0;
                    img_add_to_document.setImageResource(R.drawable.zfb_ckbox1);
                }
            } else if (requestCode == REQUEST_CODE_TYPE) {
                // The type screen returns the category, its type id and its type name. While
                // editing, the type name is also copied into the record.
                selectedQualityDocument = (QualityDocument) data.getSerializableExtra("qualityDocument");
                chooseType = data.getIntExtra("type", 0);
                typeName = data.getStringExtra("type_name");
                if (selectedQualityDocument != null) {
                    String recordTypeText = typeName + "-"
                            + (TextUtils.isEmpty(selectedQualityDocument.sort_identification) ? "" : selectedQualityDocument.sort_identification + ".")
                            + (!TextUtils.isEmpty(selectedQualityDocument.description) ? selectedQualityDocument.description : "");
                }
                if (isEdit) {
                    editQualityRecord.type_name = typeName;
                }
            }
        }
    }

    /**
     * Posts the record as JSON to synth/uploadDailyRecordApp.json while showing a loading dialog.
     * execute takes the content as its first argument and the title as its second. doInBackground
     * reads form state and the static enclosuresList; onPostExecute sets the activity result and
     * navigates according to the mode flags.
     */
    class AddRecordRequest extends AsyncTask<String, String, String> {
        BufferDialog dialog;
        Activity activity;

        public AddRecordRequest(Activity activty) {
            this.activity = activty;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new BufferDialog(activity, "图片上传中...");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... strings) {
            HttpConnection http = new HttpConnection();
            CacheConfig cache = new CacheConfig(activity);
            String types = "";
            // Checked type ids are joined with commas, so checking 3 and 7 gives "3,7". If nothing
            // is checked the string is empty.
            for (int i = 0; i < typeData.size(); i++) {
                QualityRecordType type = typeData.get(i);
                if (type.isChecked) {
                    if (TextUtils.isEmpty(types)) {
                        types += type.id;
                    } else {
                        types += "," + type.id;
                    }
                }
            }
            //从档案中添加时，把当前类型也加进去
            if (isAddRecordToDocument) {
                // Appended unless the ids already include it: type "5" with "3,7" gives "3,7,5".
                if (!Arrays.asList(types.split(",")).contains(type)) {
                    types += (TextUtils.isEmpty(types) ? "" : ",") + type;
                }
            }
            // Later puts overwrite earlier keys, so their order matters. In document mode, type
            // and xtype from the intent replace chooseType and the selected category id. When
            // editing, a non-zero terminal_studentfile_id replaces the document's studentfile_id.
            JSONObject jobject = new JSONObject();
            try {
                jobject.put("types", types);
                jobject.put("type", chooseType + "");
                jobject.put("xtype", selectedQualityDocument != null ? selectedQualityDocument.id : xtype);
                jobject.put("synth_type_id", synth_type_id);
                jobject.put("synth_type_score_id", synth_type_score_id);
                jobject.put("contents", strings[0]);
                jobject.put("title", strings[1]);
                jobject.put("privilege_type", privilege_type);
                if (isAddRecordToDocument) {
                    jobject.put("studentfile_id", studentfile_id);
                    jobject.put("type", type);
                    jobject.put("xtype", xtype);
                    jobject.put("year", year);
                    jobject.put("term_id", term);
                }

                //修改时上传daily_record_id
                if (isEdit && editQualityRecord.link_id == 0) {
                    // daily_record_id identifies the record to update. It is sent only when
                    // editing a record whose link_id is 0.
                    jobject.put("daily_record_id", editQualityRecord.daily_record_id);
                }

                jobject.put("sort_identification", sort_identification);
                jobject.put("is_studentfile", isAddToMyDocument + "");
                // A year or term of "0", left by a missing extra, is sent as an empty string.
                if (isAddQualityDocument) {
                    //添加我的评价
                    jobject.put("year", year.equals("0") ? "" : year);
                    jobject.put("term_id", term.equals("0") ? "" : term);
                }

                // For user type 600005 the user_id is the current child's; otherwise it is the
                // logged-in user's.
                if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                    jobject.put("user_id", MyApplication.getCurrentChild().getUser_id());
                } else {
                    jobject.put("user_id", MyApplication.getUserInfo().getUser_id());
                }
                jobject.put("user_type_id", MyApplication.getUserInfo().getUser_type_id());

                if (!StringUtils.isTrimEmpty(granting_department.getContentText())) {
                    jobject.put("division", granting_department.getContentText()); // 授予单位
                }

                // update
                updateRecordMediaList = new ArrayList<>();
                // Each enclosure becomes one JSON attachment in attachmentList. In document mode a
                // media entry holding only play_url is kept for the returned record. When editing,
                // the record's title, content and media list are rewritten from the submitted
                // values. With no enclosures, an edited record still gets the new title and
                // content, and its media list becomes empty.
                List<QualityRecordMedia> editRecordMediaList = new ArrayList<>();
                JSONArray jArray = new JSONArray();
                if (enclosuresList.size() > 0) {
                    for (QualityRecordEnclosure enclosure : enclosuresList) {
                        JSONObject jobject_e = new JSONObject();
                        jobject_e.put("filename", enclosure.filename);
                        jobject_e.put("filetype", enclosure.filetype);
                        jobject_e.put("filesize", enclosure.filesize);
                        jobject_e.put("local_url", enclosure.local_url);
                        jobject_e.put("qcloud_url", enclosure.qcloud_url);
                        jobject_e.put("qcloud_fileid", enclosure.qcloud_fileid);
                        jobject_e.put("bizCode", enclosure.bizCode);
                        jArray.put(jobject_e);

                        if (isAddRecordToDocument) {
                            QualityRecordMedia record = new QualityRecordMedia();
                            record.play_url = enclosure.qcloud_url;
                            updateRecordMediaList.add(record);
                        }

                        if (isEdit) {
                            editQualityRecord.title = strings[1];
                            editQualityRecord.content = strings[0];
                            // update media
                            QualityRecordMedia record = new QualityRecordMedia();
                            record.play_url = enclosure.qcloud_url;
                            record.filename = enclosure.filename;
                            record.filetype = enclosure.filetype;
                            record.local_url = enclosure.local_url;
                            record.qcloud_url = enclosure.qcloud_url;
                            record.qcloud_fileid = enclosure.qcloud_fileid;
                            editRecordMediaList.add(record);
                        }
                    }
                } else {
                    if (isEdit) {
                        editQualityRecord.title = strings[1];
                        editQualityRecord.content = strings[0];
                    }
                }
                if (isEdit) {
                    editQualityRecord.midiaList = editRecordMediaList;
                }

                jobject.put("attachmentList", jArray);
                if (isEdit) {
                    if (editQualityRecord.terminal_studentfile_id != 0) {
                        jobject.put("studentfile_id", editQualityRecord.terminal_studentfile_id);
                    }
                }
                // In topic mode a new record sends topic_manager_id. An edited record sends
                // is_topic 1 only when it has no topic yet.
                if (is_topic) {
                    if (isEdit) {
                        if (editQualityRecord.topic_manager_id == 0) {
                            jobject.put("is_topic", 1);
                        }
                    } else {
                        jobject.put("topic_manager_id", topic_manager_id);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A JSONException only skips the remaining puts; the request is still posted with
            // whatever was added.
            return http.taskPost(activity, URLConfig.HOME_URL1, "synth/uploadDailyRecordApp.json", jobject.toString(), CacheConfig.getUserId());
        }

        /**
         * A null result only dismisses the dialog. Code 0 means success, and 110000 shows the
         * connection message. Any other code shows the server message, except that one known limit
         * message is replaced by a shorter one.
         */
        @Override
        protected void onPostExecute(String result) {
            dialog.dismiss();
            super.onPostExecute(result);
            if (result != null) {
                try {
                    int code = JsonUtil.getReturnCode(result);
                    if (code == 0) {
                        try {
                            JSONObject jobject = new JSONObject(result);
                            // Document mode returns a new QualityRecord built from the ids in the
                            // response, the content field, the cached name and avatar, the current
                            // time and the play_url media collected in doInBackground.
                            if (isAddRecordToDocument) {
                                qualityRecord = new QualityRecord();
                                qualityRecord.daily_record_id = jobject.optInt("daily_record_id");
                                qualityRecord.terminal_studentfile_extinfo_id = jobject.optInt("terminal_studentfile_extinfo_id") + "";
                                qualityRecord.graduation_studentfile_extinfo_id = jobject.optInt("graduation_studentfile_extinfo_id") + "";
                                qualityRecord.content = quality_conttent.getContentText();
                                qualityRecord.name = CacheConfig.getMemberName("quality_evaluation_full_name");
                                qualityRecord.img_head_url = CacheConfig.getMemberName("quality_evaluation_head_url");
                                SimpleDateFormat sim = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                qualityRecord.time = sim.format(new Date(System.currentTimeMillis()));
                                String type = "# ";
                                for (QualityRecordType t : typeData) {
                                    if (t.isChecked) {
                                        type = type + t.content + " ";
                                    }
                                }
                                qualityRecord.midiaList = updateRecordMediaList;
                                qualityRecord.creator_id = CacheConfig.getUserId();
                                qualityRecord.type_name = getIntent().getStringExtra("typeName");
                                qualityRecord.xtype_name = selectedQualityDocument != null ? selectedQualityDocument.title : null;
                                Intent intent = new Intent();
                                intent.putExtra("record", qualityRecord);
                                setResult(RESULT_OK, intent);
                            } else {
                                setResult(RESULT_OK);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        Toast.makeText(EmpiricalMaterialActivity.this, "发布成功", Toast.LENGTH_LONG).show();
                        // After a successful edit, the record gets the final category, type,
                        // visibility, a cleared link_id and upload status, and is returned with
                        // its list position. removeFromDocument is added when the toggle is off.
                        if (isEdit) {
                            Intent intent = new Intent();
                            editQualityRecord.type_name = typeName;
                            editQualityRecord.xtype_name = selectedQualityDocument != null ? selectedQualityDocument.description : getIntent().getStringExtra("xtype_name");
                            // A blank type falls back to chooseType as a string.
                            editQualityRecord.type = StringUtils.isTrimEmpty(type) ? "" + chooseType : type;
                            editQualityRecord.xtype = selectedQualityDocument != null ? selectedQualityDocument.id : xtype;
                            editQualityRecord.sort_identification = selectedQualityDocument != null ? selectedQualityDocument.sort_identification : sort_identification;
                            editQualityRecord.privilege_type = Integer.parseInt(privilege_type);
                            editQualityRecord.link_id = 0;
                            editQualityRecord.uploadStatus = 0;
                            intent.putExtra("editQualityRecord", editQualityRecord);
                            intent.putExtra("position", editPosition);
                            //清除档案
                            if (isAddToMyDocument == 0) {
                                intent.putExtra("removeFromDocument", true);
                            }
                            setResult(RESULT_OK, intent);
                            finish();
                        } else if (isAddRecordToDocument) {
                            setResult(RESULT_OK);
                            finish();
                        } else if (is_topic) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // A plain new record finishes every tracked activity, including this
                            // one, and opens a record list with CLEAR_TOP. User type 600005 gets
                            // the parent-child list; other users get the main list with year and
                            // term.
                            for (Activity a : MyApplication.activities) {
                                a.finish();
                            }
                            MyApplication.activities.clear();

                            Intent intent = new Intent();
                            if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                                intent.setClass(EmpiricalMaterialActivity.this, ParentChildRecordListActivity.class);
                                intent.putExtra("type", 0);
                            } else {
                                intent.setClass(EmpiricalMaterialActivity.this, MainComprehensiveQualityStudentActivity.class);
                                intent.putExtra("type", 0);
                                intent.putExtra("type_record", 0);
                                intent.putExtra("year", year);
                                intent.putExtra("term_id", term);
                            }
                            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(intent);
                        }
                    } else if (code == 110000) {
                        Toast.makeText(EmpiricalMaterialActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                    } else {
                        String message = JsonUtil.getReturnMsg(result);
                        if (message.equals("当前类型添加日常记录不能超过5个")) {
                            Toast.makeText(EmpiricalMaterialActivity.this, "此分类最多遴选5条日常记录", Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(EmpiricalMaterialActivity.this, JsonUtil.getReturnMsg(result), Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (NullPointerException e) {
                    // A null pointer while handling the response shows the generic data-failure
                    // toast instead of crashing the callback.
                    e.printStackTrace();
                    Toast.makeText(EmpiricalMaterialActivity.this, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Fetches the server time from synth/getTime.json at startup. If the cached if_graduation flag
     * is "1" and compare_date of graduatefile_edit_begintime against that time does not return 1,
     * the document toggle is hidden. Whatever the response, it then decides whether to show the
     * guide.
     */
    public class GetSystemTime extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... strings) {
            HttpConnection http = new HttpConnection();
            JSONObject jobject = new JSONObject();
            return http.taskPost(EmpiricalMaterialActivity.this, URLConfig.HOME_URL1, "synth/getTime.json", jobject.toString(), CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                int code = JsonUtil.getReturnCode(result);
                if (code == 0) {
                    try {
                        JSONObject jobject = new JSONObject(result);
                        String time = jobject.optString("time");
                        if (CacheConfig.getMemberName("if_graduation").equals("1")) {
                            if (QualityDocumentFragment.compare_date(CacheConfig.getMemberName("graduatefile_edit_begintime"), time) != 1) {
                                img_add_to_document.setVisibility(View.GONE);
                                tv_add_to_document.setVisibility(View.GONE);
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (code == 110000) {
                    Toast.makeText(EmpiricalMaterialActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(EmpiricalMaterialActivity.this, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }
            // The guide shows unless the current user id is already in the comma-separated
            // show_empirical_material_guide list. An exact match is required, so id 3 is not found
            // in "13,23".
            boolean already_show = false;
            String str = SharedPreManager.getString("show_empirical_material_guide");
            List<String> showGuideList = Arrays.asList(str.split(","));
            if (showGuideList.size() > 0) {
                for (int i = 0; i < showGuideList.size(); i++) {
                    if (MyApplication.getUserId_2().equals(showGuideList.get(i))) {
                        already_show = true;
                        break;
                    }
                }
                if (!already_show) {
                    showGuide();
                }
            }
        }
    }

    /**
     * Clearing is_uploading makes the next uploadCompleted callback return without submitting.
     * This method only hides the dialog; it does not call the upload manager.
     */
    @Override
    public void cancelUplodading() {
        is_uploading = false;
        uploadingFilesDialog.dismiss();
    }

    /**
     * Dismisses the upload dialog and unregisters from RxBus, matching the registration in
     * onCreate.
     */
    @Override
    protected void onDestroy() {
        if (uploadingFilesDialog != null) {
            uploadingFilesDialog.dismiss();
        }
        RxBus.get().unregister(this);
        super.onDestroy();
    }

    private UploadingFilesDialog uploadingFilesDialog;
    /**
     * The chosen level. 0 means none: the non-isEErDuoSi validation rejects it, and
     * uploadRewardAndPunishmentRecord sends it as an empty string.
     */
    private int synth_type_score_id;
    /**
     * Rating type of the current item. 2 means objective level selection and also adds the guide's
     * second step.
     */
    private int mRatingType;
    /**
     * The scoring item id, taken from the intent or from the scoring dialog. 0 fails validation in
     * both paths.
     */
    private int synth_type_id;
    private ArrayList<EvaluationDimensionEntity.SynthTypeListBean> mQualityTypeList;
    private String mDimensionsAndKeyIndicatorsStr; //选择的评价、关键指标
    private String mDimensionAndKeyIndicatorDialogStr; //弹窗对话框维度关键指标
    private String mMaterialRequirements; //材料要求
    private String mDimensionAndKeyIndicatorSynopsis; //选择的维度关键指标简介

    /**
     * Uploads the new attachments as one batch and submits the record when the batch completes. A
     * null or empty list does nothing. The counter and is_uploading are reset before the batch
     * starts, so every callback of this batch sees fresh state.
     */
    private void uploadMedia(ArrayList<CosUploadEntity> uploadFileList) {
        if (uploadFileList != null && uploadFileList.size() > 0) {
            index = 0;
            is_uploading = true;
            uploadingFilesDialog.show();
            uploadingFilesDialog.setUpdateHintContent("正在上传附件请耐心等待...（1/" + uploadFileList.size() + "）");
            uploadingFilesDialog.setUploadingText("取消上传");
            TransferUploadManager.Companion.batchUpload(this, MyApplication.getUserId_2(), uploadFileList, new CosUploadListener() {

                // An authentication failure only hides the dialog and shows the message; the
                // record is not submitted.
                @Override
                public void authenticationFailed(String s) {
                    LogUtils.d("@@@ authentication failed message = " + s);
                    uploadingFilesDialog.dismiss();
                    ToastUtils.showShortSafe(s);
                }

                @Override
                public void uploadProgress(String uploadProgress) {
                    uploadingFilesDialog.setUpdateHintContent("正在上传附件请耐心等待..." + "(" + uploadProgress + ")");
                }

                @Override
                public void singleFileUploadSuccess(String fileid, String url) {
                    // Results are written by a running counter: the n-th finished upload fills
                    // the enclosuresList entry at uploadPositionList position n. The counter is
                    // reset to 0 in uploadMedia. Writes stop once it reaches the number of queued files.
                    if (enclosuresList != null && !enclosuresList.isEmpty()) {
                        if (index < uploadPositionList.size()) {
                            enclosuresList.get(uploadPositionList.get(index)).qcloud_fileid = fileid;
                            enclosuresList.get(uploadPositionList.get(index)).qcloud_url = url;
                        }
                        index++;
                    }
                }

                // A failed file still advances the counter, so it keeps counting finished files.
                // The failure is then logged through UpLogUtils with the file list, network type,
                // request headers and time.
                @Override
                public void singleFileUploadFail(String msg, int errorCode) {
                    uploadingFilesDialog.dismiss();
                    index++;
                    LogUtils.d("@@@ upload file fail message = " + msg + "\n" + "code = " + errorCode);
                    ToastUtils.showShortSafe(msg);
                    BLRLogBean logBean = new BLRLogBean();
                    logBean.setBLRParameter(uploadFileList.toString());
                    logBean.setBLRUrl("");
                    logBean.setBLRNetStatus(AppRequestHeadUtil.getNetWorkTypeStirng(getApplicationContext()));
                    logBean.setBLRHeader(HttpRequestHeadUtil.getHttpRequestHead(BaseApplication.getInstance().getBaseContext()));
                    logBean.setBLRDate(DateUtil.getDateString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm"));
                    BLRError errorMsg = new BLRError();
                    errorMsg.setErrorCode(errorCode);
                    errorMsg.setErrorDescription(msg);
                    logBean.setBLRError(errorMsg);
                    UpLogUtils.logInfo(logBean);
                }

                // is_uploading stops a submission after a cancel or a second completion call: the
                // first call clears it and submits, and later calls return. Honors items send the
                // award date and name as content and title; other items send the content and title
                // fields.
                @Override
                public void uploadCompleted() {
                    LogUtils.d("@@@ upload file completed!");
                    if (!is_uploading) {
                        return;
                    }
                    is_uploading = false;
                    uploadingFilesDialog.dismiss();
                    ToastUtils.showShortSafe("附件上传成功");
                    if (MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
                        uploadRewardAndPunishmentRecord();
                    } else if (MyApplication.getUserInfo().getUser_type_id().equals("600003")
                            || MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                        AddRecordRequest request = new AddRecordRequest(EmpiricalMaterialActivity.this);
                        if (isHonors) {
                            request.execute(award_time.getText().toString(), award_name.getContentText());
                        } else {
                            request.execute(quality_conttent.getContentText(), quality_title.getContentText());
                        }
                    }
                }
            });
        }
    }

    /**
     * Submission entry point, bound to img_top_term in initView.
     */
    OnMultiClickListener onMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            uploadRecord();
        }
    };

    /**
     * Called by the scoring dialog. It stores the chosen item and level and shows the label the
     * dialog supplies.
     */
    @Override
    public void selectScoringItemsAndGrades(int ratingType, int synth_type_id, int synth_type_score_id, String scoringItemsAndGrades) {
        this.synth_type_id = synth_type_id;
        this.synth_type_score_id = synth_type_score_id;
        tv_select_material_standard.setText(scoringItemsAndGrades);
    }

    /**
     * Span bounds in the tag-free text. firstIndex is inclusive and lastIndex exclusive, as
     * setSpan with SPAN_EXCLUSIVE_EXCLUSIVE expects.
     */
    static class ViolationIndex {
        public int firstIndex;
        public int lastIndex;
    }

    private ExitUploadDialog mQuitUploadDialog;
    private String mFinalType;
    private String mFinalXType;

    /**
     * Finds each <strong>******</strong> marker and records where its six asterisks sit once
     * earlier marker tags are gone. After each hit it strips the first <strong> and </strong> and
     * recurses on the shorter string, so each index is relative to the stripped text. For example,
     * "ab<strong>******</strong>cd" gives 2 to 8, which covers the asterisks in "ab******cd".
     * Reassigning str is local; callers strip the tags themselves.
     */
    private void getViolationIndexList(String str, ArrayList<ViolationIndex> list) {
        if (str.contains("<strong>******</strong>")) {
            ViolationIndex violationIndex = new ViolationIndex();
            violationIndex.firstIndex = str.indexOf("<strong>******</strong>");
            violationIndex.lastIndex = str.indexOf("<strong>******</strong>") + 6;
            str = str.replaceFirst("<strong>", "").replaceFirst("</strong>", "");
            list.add(violationIndex);
        }
        if (str.contains("<strong>******</strong>")) {
            getViolationIndexList(str, list);
        }
    }

    /**
     * Asks before leaving when the form differs from its starting state. In edit mode it compares
     * title, content, attachments, type and xtype, and score id with the snapshot from initData. A
     * new record counts as changed if it has any title or content text, any attachment, a changed
     * type or xtype, or an objective item. An unchanged form closes normally.
     */
    @Override
    public void onBackPressed() {
        if (isEdit) {
            boolean isEqualtTitle = quality_title.getText() != null && !StringUtils.isTrimEmpty(quality_title.getText().toString()) && mEditTitle.equals(quality_title.getText().toString());
            boolean isEqualtContent = quality_conttent.getText() != null && !StringUtils.isTrimEmpty(quality_conttent.getText().toString()) && mEditContent.equals(quality_conttent.getText().toString());
            boolean isEqualMedia = false;
            // Attachments match when the counts agree and every original qcloud_url is found among
            // the current ones. A list that started with nine items has no add tile, so counts are
            // compared directly; otherwise the trailing tile is left out. For example, original A
            // and B against current A, B and the tile gives 2 matches out of 2, so the media count
            // as unchanged.
            if (!mEditMediaList.isEmpty()) { //待编辑图片列表
                //设置标记为0
                int qcloudUrlEdit = 0;
                if (9 == mEditMediaList.size()) {
                    if (mediaData.size() == mEditMediaList.size()) {
                        for (int mEditMediaListIndex = 0; mEditMediaListIndex < mEditMediaList.size(); mEditMediaListIndex++) {
                            for (int mediaDataIndex = 0; mediaDataIndex < mediaData.size(); mediaDataIndex++) {
                                if (mEditMediaList.get(mEditMediaListIndex).qcloud_url.equals(mediaData.get(mediaDataIndex).qcloud_url)) {
                                    qcloudUrlEdit++;
                                }
                            }
                        }
                    }
                } else { //非9张图片
                    if (mediaData.size() - 1 == mEditMediaList.size()) {
                        for (int mEditMediaListIndex = 0; mEditMediaListIndex < mEditMediaList.size(); mEditMediaListIndex++) {
                            for (int mediaDataIndex = 0; mediaDataIndex < mediaData.size() - 1; mediaDataIndex++) {
                                if (mEditMediaList.get(mEditMediaListIndex).qcloud_url.equals(mediaData.get(mediaDataIndex).qcloud_url)) {
                                    qcloudUrlEdit++;
                                }
                            }
                        }
                    }
                }
                if (mEditMediaList.size() != qcloudUrlEdit) {
                    isEqualMedia = false;
                } else {
                    isEqualMedia = true;
                }
            } else {//之前无图片
                // With no original attachments, only the lone add tile counts as unchanged.
                if (1 != mediaData.size()) {
                    isEqualMedia = false;
                } else {//之前无图 当前无图
                    isEqualMedia = true;
                }
            }
            boolean isEqualType = mEditType.equals(type) && mEditXType.equals(xtype);
            boolean isSynthTypeScoreIdChecked = mEditSynthTypeScoreId == synth_type_score_id ? true : false;
            if (!(isEqualtTitle && isEqualtContent && isEqualMedia && isEqualType && isSynthTypeScoreIdChecked)) {
                // The dialog is built once and reused. Exiting sets RESULT_OK and finishes;
                // continuing just dismisses the dialog.
                if (mQuitUploadDialog == null) {
                    mQuitUploadDialog = new ExitUploadDialog(this, new OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View view) {
                            int eiId = view.getId();
                            if (eiId == R.id.continue_upload) {
                                mQuitUploadDialog.dismiss();
                            } else if (eiId == R.id.exit_upload) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    }, "退出上传确认", "退出后编辑记录将不会保留，是否确认退出", "确认", "取消", false);
                }
                mQuitUploadDialog.show();
            } else {
                super.onBackPressed();
            }
        } else {
            if ((quality_title.getText() != null && !StringUtils.isTrimEmpty(quality_title.getText().toString())) ||
                    (quality_conttent.getText() != null && !StringUtils.isTrimEmpty(quality_conttent.getText().toString())) ||
                    mediaData.size() > 1 ||
                    !(type.equals(mFinalType) && xtype.equals(mFinalXType)) ||
                    mObjectiveScore
            ) {
                if (mQuitUploadDialog == null) {
                    mQuitUploadDialog = new ExitUploadDialog(this, new OnMultiClickListener() {
                        @Override
                        public void onMultiClick(View view) {
                            int eiId = view.getId();
                            if (eiId == R.id.continue_upload) {
                                mQuitUploadDialog.dismiss();
                            } else if (eiId == R.id.exit_upload) {
                                setResult(RESULT_OK);
                                finish();
                            }
                        }
                    }, "退出上传确认", "退出后编辑记录将不会保留，是否确认退出", "确认", "取消", false);
                }
                mQuitUploadDialog.show();
            } else {
                super.onBackPressed();
            }
        }
    }

    /**
     * 接收断网和恢复网络的状态
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void receiveNetWorkStatusChange(NetWorkBean netWorkBean) {
        // The network counts as unavailable when it is not CONNECTED or reports itself
        // unavailable. An event without NetworkInfo leaves the flag as it was.
        NetworkInfo networkInfo = netWorkBean.getNetworkInfo();
        if (networkInfo != null) {
            netWorkUnAvailable = NetworkInfo.State.CONNECTED != networkInfo.getState() || !networkInfo.isAvailable();
        }
    }

    /**
     * Applies a key point picked elsewhere. type and xtype take the event's categories, the label
     * shows its text, and the level label resets to the prompt. mSynthSubTypeList is replaced by
     * the event's list, or emptied when the event has none. synth_type_id and synth_type_score_id
     * keep their values until the scoring dialog reports a choice.
     */
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void getKeyPointSelectEvent(KeyPointDetailEvent event) {
        type = String.valueOf(event.LargeCategory);
        xtype = String.valueOf(event.SmallCategory);
        String keyPointSelect = event.CategoryText;

        tv_observation_point.setText(keyPointSelect);
        if (SharedPreManager.getString("", "").equals("0477")) {
            tv_select_material_standard.setText(getString(R.string.select_scoring_items_and_grades_eeds));
        } else {
            tv_select_material_standard.setText(getString(R.string.select_scoring_items_and_grades));
        }
        mSynthSubTypeList.clear();
        if (event.SynthSubTypeList != null && event.SynthSubTypeList.size() > 0) {
            mSynthSubTypeList.addAll(event.SynthSubTypeList);
        }
    }

    /**
     * Submits the record through QualityGrowthNet for user type 600004. Each enclosure becomes a
     * media entry, with its name copied to both filename and file_name and local_url copied to
     * real_path. The record is sent for a single user built from user_id, studentfile_id and
     * full_name. Honors items send award name, date and department; others send title and content
     * with an empty division. A score id of 0 is sent as "" and the edit flag as "true" or "".
     */
    private void uploadRewardAndPunishmentRecord() {
        ArrayList<QualityRecordMedia> mediaList = new ArrayList<>();
        if (enclosuresList.size() > 0) {
            for (QualityRecordEnclosure enclosure : enclosuresList) {
                QualityRecordMedia record = new QualityRecordMedia();
                record.filename = enclosure.filename;
                record.file_name = enclosure.filename;
                record.local_url = enclosure.local_url;
                record.qcloud_url = enclosure.qcloud_url;
                record.qcloud_fileid = enclosure.qcloud_fileid;
                record.real_path = enclosure.local_url;
                record.filetype = enclosure.filetype;
                record.daily_record_file_id = enclosure.daily_record_file_id;
                mediaList.add(record);
            }
        }
        ArrayList<UploadRewardAndPunishmentRecordUserListEntity> synthUserRewardPunishList = new ArrayList<>();
        synthUserRewardPunishList.add(new UploadRewardAndPunishmentRecordUserListEntity(user_id, studentfile_id, full_name));
        // MUtils.startnet is paired with MUtils.endnet on a failed status, on an error and on
        // completion. A successful status finishes with RESULT_OK.
        if (mContext != null) {
            MUtils.startnet(mContext);
        }

        String title = "";
        String content = "";
        String division = "";

        if (isHonors) { //荣誉参数
            title = award_name.getContentText();
            content = award_time.getText().toString();
            division = granting_department.getContentText();
        } else {
            title = quality_title.getContentText();
            content = quality_conttent.getContentText();
        }

        addSub(QualityGrowthNet.uploadRewardAndPunishmentRecord(
                title,
                content,
                division,
                type,
                xtype,
                String.valueOf(synth_type_id),
                String.valueOf(synth_type_score_id == 0 ? "" : synth_type_score_id),
                isEdit ? "true" : "",
                synthUserRewardPunishList,
                mediaList).subscribe(status -> {
            if (status.getResultcode() == 0) {
                setResult(RESULT_OK);
                finish();
            } else {
                MUtils.endnet();
                ToastUtils.showShortSafe(status.getMsg());
            }

        }, throwable -> {
            MUtils.endnet();
            ToastUtils.showShortSafe(throwable.getMessage());

        }, () -> {
            MUtils.endnet();
        }));

    }
}
