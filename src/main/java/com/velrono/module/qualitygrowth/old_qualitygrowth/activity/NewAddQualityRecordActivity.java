/*
 * Lets a user write a quality-growth daily record and publish it in one of three ways. The record
 * holds a title with an optional "#tag#" span, a body, up to nine pictures or videos, a category,
 * a privacy setting and an add-to-document flag. onCreate reads the intent extras, initView wires
 * the editors and their length caps, and initData seeds the category and the media grid, and in
 * edit mode the existing record's text and files. The publish click checks the input, copies
 * attached media into enclosureData and calls uploadRecord. For edits and new records,
 * uploadRecord saves a copy in SharedPreferences and queues an AddRecordJob whose body comes from
 * getDoInBackGroundParams; in add-to-document mode it posts at once through AddRecordRequest,
 * which rebuilds the same fields itself.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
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
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.AddQualityRecordMediaAdapter;
import com.velrono.module.basic.old.AddQualityRecordTypeAdapter;
import com.velrono.module.basic.old.BakHelper;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.ContentEditText;
import com.velrono.module.basic.old.FileSizeUtil;
import com.velrono.module.basic.old.GridViewForScrollView;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.QualityDocument;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.UpLoadRecordType;
import com.velrono.module.basic.old.quality.AddRecordJob;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.old.quality.QualityRecordComment;
import com.velrono.module.basic.old.quality.QualityRecordEnclosure;
import com.velrono.module.basic.old.quality.QualityRecordMedia;
import com.velrono.module.basic.old.quality.QualityRecordSupplyer;
import com.velrono.module.basic.old.quality.QualityRecordType;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.QualityDocumentFragment;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.UploadingFilesDialog;
import com.velrono.module.qualitygrowth.view.ExitUploadDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener for the back, category, privacy and add-to-document views, and
 * UploadingFilesDialog.ActionListener so the uploading dialog can report a cancel.
 */
public class NewAddQualityRecordActivity extends OldBaseActivity implements View.OnClickListener, UploadingFilesDialog.ActionListener {
    protected static final String TAG = "NewAddQualityRecord";
    private static final int REQUEST_MEDIA = 100;
    /**
     * Request codes for the privacy screen, the category selector and the storage-plus-camera
     * permission prompt; onActivityResult and onRequestPermissionsResult branch on them, while the
     * media picker uses PictureConfig.CHOOSE_REQUEST.
     */
    private static final int REQUEST_CODE_PERMISSON = 101;
    private static final int REQUEST_CODE_TYPE = 102;
    private static final int REQUEST_CODE_REQUEST_SYSTEM_PERMISSION = 103;
    boolean is_deleteing = false;
    /**
     * Rejects the whole insertion, not only the matching characters, when any character of the
     * inserted text falls in the pattern's ranges. Returning an empty string replaces the
     * insertion with nothing, while null keeps it as typed, so pasting a sentence that holds one
     * matching symbol drops the entire paste.
     */
    InputFilter emojiFilter = new InputFilter() {
        Pattern emoji = Pattern.compile(
                "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
                Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);

        @Override
        public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
            Matcher emojiMatcher = emoji.matcher(charSequence);
            if (emojiMatcher.find()) {
                return "";
            }
            return null;
        }
    };
    /**
     * Starts with only the emoji filter; the watchers and span listeners replace this array with
     * emoji-plus-LengthFilter pairs as caps change, so it holds whichever array was installed
     * last, on either editor.
     */
    InputFilter[] emojiFilters = {emojiFilter};
    /**
     * Category handed in by the caller; when present it supplies the title tag, the body hint,
     * chooseType and the first selectedQualityDocument, and it is set to null when the user
     * deletes the tag span.
     */
    UpLoadRecordType upLoadRecordType;
    private ContentEditText quality_title, quality_conttent;
    private GridView typeGrid;
    private GridViewForScrollView mediaGrid;
    private TextView tv_permisson, tv_record_type, tv_add_to_document;
    private ImageView img_add_to_document;
    private AddQualityRecordTypeAdapter typeAdapter;
    private AddQualityRecordMediaAdapter mediaAdapter;
    private List<QualityRecordType> typeData;
    private List<QualityRecordMedia> mediaData;
    /**
     * Filled by the publish click from mediaData just before uploadRecord; each entry becomes one
     * object of the attachmentList JSON array.
     */
    private List<QualityRecordEnclosure> enclosureData;
    private UploadingFilesDialog uploadingFilesDialog;
    /**
     * Passed on unchanged to the daily record detail screen when a new record is published from
     * there.
     */
    private int record_id, record_position;
    private String typeName, recordType;
    /**
     * Chosen category; publishing stops with a toast unless it is non-null and its id,
     * sort_identification and description are all non-empty.
     */
    private QualityDocument selectedQualityDocument;
    /**
     * Set true when publishing with attached media and cleared again when every file was collected
     * or the uploading dialog is cancelled.
     */
    private boolean is_uploading;
    /**
     * Replaced by a fresh list in uploadRecord, getDoInBackGroundParams and AddRecordRequest; in
     * add-to-document mode it gathers one play_url-only media item per enclosure.
     */
    private List<QualityRecordMedia> updateRecordMediaList;
    /**
     * "2" goes with the 公开 label and "1" with 私密; the value is sent as privilege_type.
     */
    private String privilege_type = "2";
    private QualityRecord qualityRecord;
    private boolean isTopic, isAddQualityDocument;
    private String term;
    private String year;
    /**
     * Top-level category id sent as "type"; it comes from upLoadRecordType.big_id, the edited
     * record's type or the category selector's result.
     */
    private int chooseType;
    private boolean isDailyRecordDetail;
    private String studentfile_id, type, xtype;
    private boolean isAddRecordToDocument;
    /**
     * 0 or 1, sent as is_studentfile. Checking it forces the public setting, and choosing private
     * on the privacy screen sets it back to 0.
     */
    private int isAddToMyDocument = 0;
    TextView tv_record_hint;
    private boolean isShowAddToMyDocument = true;
    private CacheConfig cacheConfig;
    private boolean isEdit = false;
    /**
     * Record under edit, read from the "eidt_quality_record" extra; its title, content and
     * midiaList are overwritten each time request data is built.
     */
    private QualityRecord editQualityRecord;
    private boolean isCreateNewRecord = false;
    /**
     * Counts the enclosures copied during the last publish click.
     */
    private int position = 0;
    /**
     * Position in the caller's list, returned in the result so the caller can update that row; -1
     * when the extra is absent.
     */
    private int editPosition;
    /**
     * Category title the record had when editing began; publishing compares the current title with
     * it to decide whether a category change needs confirming.
     */
    private String temp_xtype_name;
    private MyRemindDialog remindDialog;
    /**
     * Set false once the user confirms a remind dialog, so the publish click that the dialog
     * triggers again skips it.
     */
    private boolean isShowRemindDialog = true;
    private ExitUploadDialog mQuitUploadDialog;
    /**
     * Publish handler bound to img_top_term. It checks the input, may stop to confirm with a
     * dialog, then gathers the already uploaded media into enclosureData and hands off to
     * uploadRecord.
     */
    OnMultiClickListener onMultiClickListener = new OnMultiClickListener() {
        @Override
        public void onMultiClick(View v) {
            // A category picked in the selector that lacks sort_identification or description
            // blocks publishing with this same toast, just as an empty title or body does.
            if (TextUtils.isEmpty(quality_conttent.getContentText())
                    || TextUtils.isEmpty(quality_title.getContentText())
                    || selectedQualityDocument == null
                    || TextUtils.isEmpty(selectedQualityDocument.id)
                    || TextUtils.isEmpty(selectedQualityDocument.sort_identification)
                    || TextUtils.isEmpty(selectedQualityDocument.description)) {
                Toast.makeText(NewAddQualityRecordActivity.this, "标题、内容不能为空，分类标签是必须选择的哦", Toast.LENGTH_SHORT).show();
                return;
            }

            // Only edits of a record linked to a graduation or terminal extinfo id ask for
            // confirmation, the same test initData uses to pre-check add-to-document, and only
            // until the user has confirmed once.
            if (isEdit && isShowRemindDialog
                    && !(MyTools.isNullOrAirForString(editQualityRecord.graduation_studentfile_extinfo_id)
                    && MyTools.isNullOrAirForString(editQualityRecord.terminal_studentfile_extinfo_id))) {
                // With add-to-document now unchecked, the user is warned that the record will
                // leave the document before anything is sent.
                if (isAddToMyDocument == 0) {
                    remindDialog = new MyRemindDialog(NewAddQualityRecordActivity.this, v1 -> {
                        int id = v1.getId();
                        if (id == R.id.sure) {
                            remindDialog.dismiss();
                            isShowRemindDialog = false;
                            // performClick re-enters this listener; with isShowRemindDialog now
                            // false, the second pass goes straight on to the upload.
                            findViewById(R.id.img_top_term).performClick();
                        } else if (id == R.id.done) {
                            remindDialog.dismiss();
                        }
                    }, "日常记录将从档案中移除", "确定", "取消", false);
                    remindDialog.show();
                    return;
                } else {
                    // With add-to-document still checked, confirmation is asked only when the
                    // category title differs from the one the edit started with.
                    if (!temp_xtype_name.equals(selectedQualityDocument.title)) {
                        remindDialog = new MyRemindDialog(NewAddQualityRecordActivity.this, v1 -> {
                            int id = v1.getId();
                            if (id == R.id.sure) {
                                remindDialog.dismiss();
                                isShowRemindDialog = false;
                                findViewById(R.id.img_top_term).performClick();
                            } else if (id == R.id.done) {
                                remindDialog.dismiss();
                            }
                        }, "确认要修改此日常记录的分类吗？", "确定", "取消", false);
                        remindDialog.show();
                        return;
                    }
                }
            }
            // Reset before each attempt so a repeated click does not add the same enclosures
            // twice.
            enclosureData.clear();
            position = 0;
            // Two or more entries means at least one real file while the type-3 tile is present,
            // and nine files without the tile also pass.
            if (mediaData.size() >= 2) {
                is_uploading = true;
                boolean allUploaded = true;
                // Example: three files plus the tile give size 4 and realMediaCount 3; nine files
                // with no tile give 9.
                int realMediaCount = (mediaData.get(mediaData.size() - 1).type == 3) ? mediaData.size() - 1 : mediaData.size();
                for (int i = 0; i < realMediaCount; i++) {
                    QualityRecordMedia qualityRecordMedia = mediaData.get(i);
                    // Entries added from the picker carry is_exist true; the first such entry
                    // stops the copy, so enclosureData then holds only the entries before it and
                    // allUploaded stays false.
                    if (qualityRecordMedia.is_exist) {
                        allUploaded = false;
                        break;
                    }
                    QualityRecordEnclosure qualityRecordEnclosure = new QualityRecordEnclosure();
                    qualityRecordEnclosure.filename = qualityRecordMedia.filename;
                    qualityRecordEnclosure.filetype = qualityRecordMedia.filetype;
                    try {
                        // filesize is a string on the media item; a value that does not parse is
                        // logged and leaves the enclosure's filesize at its default.
                        qualityRecordEnclosure.filesize = Long.parseLong(qualityRecordMedia.filesize);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    qualityRecordEnclosure.local_url = qualityRecordMedia.local_url;
                    qualityRecordEnclosure.qcloud_url = qualityRecordMedia.qcloud_url;
                    qualityRecordEnclosure.qcloud_fileid = qualityRecordMedia.qcloud_fileid;
                    qualityRecordEnclosure.daily_record_file_id = qualityRecordMedia.daily_record_file_id;
                    enclosureData.add(qualityRecordEnclosure);
                    position++;
                }
                // Only when every real entry was copied is the uploading state cleared and the
                // dialog dismissed; either way uploadRecord runs next.
                if (allUploaded) {
                    is_uploading = false;
                    uploadingFilesDialog.dismiss();
                }
                uploadRecord();
            } else {
                uploadRecord();
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before initView and initData because both depend on them;
        // upLoadRecordType in particular must be set before initRecordSpan runs inside initView.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_quality_add);
        // Registered in the shared activity list, which the new-record path clears after it has
        // queued its job.
        MyApplication.activities.add(this);
        record_id = getIntent().getIntExtra("record_id", 0);
        record_position = getIntent().getIntExtra("position", 0);
        isTopic = getIntent().getBooleanExtra("isTopic", false);
        term = getIntent().getStringExtra("term");
        year = getIntent().getStringExtra("year");
        // A missing studentfile_id extra becomes the string "0".
        studentfile_id = "" + getIntent().getIntExtra("studentfile_id", 0);
        type = getIntent().getStringExtra("type");
        xtype = getIntent().getStringExtra("xtype");
        isShowAddToMyDocument = getIntent().getBooleanExtra("isShowAddToMyDocument", true);
        isAddRecordToDocument = getIntent().getBooleanExtra("isAddRecordToDocument", false);
        isAddQualityDocument = getIntent().getBooleanExtra("isAddQualityDocument", false);
        isDailyRecordDetail = getIntent().getBooleanExtra("fromDailyRecordDetail", false);
        isCreateNewRecord = getIntent().getBooleanExtra("isCreateNewRecord", false);
        isEdit = getIntent().getBooleanExtra("isEdit", false);
        editPosition = getIntent().getIntExtra("editPosition", -1);
        cacheConfig = new CacheConfig(this);
        upLoadRecordType = (UpLoadRecordType) getIntent().getSerializableExtra("upLoadRecordType");
        initView();
        initData();
    }

    @Override
    public void initView() {
        img_add_to_document = findViewById(R.id.img_add_to_document);
        tv_add_to_document = findViewById(R.id.tv_add_to_document);
        tv_record_hint = findViewById(R.id.tv_record_hint);

        typeGrid = findViewById(R.id.grid_quality_add_type);
        mediaGrid = findViewById(R.id.grid_quality_add_media);
        tv_permisson = findViewById(R.id.tv_permisson);
        quality_conttent = findViewById(R.id.quality_conttent);
        quality_title = findViewById(R.id.et_quality_title);
        tv_record_type = findViewById(R.id.tv_record_type);
        // 返回键
        findViewById(R.id.top_back).setOnClickListener(this);
        // 发布
        findViewById(R.id.img_top_term).setOnClickListener(onMultiClickListener);
        // 权限设置
        findViewById(R.id.tv_permisson).setOnClickListener(this);
        tv_record_type.setOnClickListener(this);

        findViewById(R.id.img_go).setOnClickListener(this);
        img_add_to_document.setOnClickListener(this);
        uploadingFilesDialog = new UploadingFilesDialog(this);
        // The dialog reports a cancel through cancelUplodading.
        uploadingFilesDialog.setActionListener(this);

        quality_title.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                int selection = NewAddQualityRecordActivity.this.quality_title.getSelectionEnd();
                // The title may hold the category tag span plus 30 more characters. With a tag
                // span of length 5 the cap is 35. The cap is installed once the text goes past
                // it, and the text beyond it is cut.
                if (s.length() > quality_title.spanlength + 30) {
                    emojiFilters = new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(
                            quality_title.spanlength + 30)};
                    quality_title.setFilters(emojiFilters);
                    quality_title.getText().delete(quality_title.spanlength + 30, s.length());
                    // The cursor is clamped because the cut can leave it past the new end: a
                    // cursor at 40 with a cap of 35 lands at 35.
                    quality_title.setSelection(Math.min(selection, quality_title.length()));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Keeps the body to at most 1500 characters and refreshes the word-count label on every
        // change, using getContentText rather than the raw text for the count.
        quality_conttent.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                ((TextView) findViewById(R.id.tv_content_left)).setText(String.format(
                        getResources().getString(R.string.word_count), quality_conttent.getContentText().length()));
                // Once over 1500 the LengthFilter is installed for later input and the current
                // change is trimmed; prefix and suffix are the text on either side of the count
                // characters inserted at start.
                if (s.length() > 1500) {
                    emojiFilters = new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(1500)};
                    quality_conttent.setFilters(emojiFilters);
                    CharSequence prefix = s.subSequence(0, start);
                    CharSequence suffix = s.subSequence(start + count, s.length());
                    // When the whole text is the insertion, as after a setText, or when nothing
                    // was inserted (count 0), only the cursor moves to the end.
                    if (prefix.length() == 0 && suffix.length() == 0) {
                        quality_conttent.setSelection(s.length());
                    } else if (s.length() > 1500 && count == 0) {
                        quality_conttent.setSelection(s.length());
                    } else {
                        // Keeps as much of the insertion as fits. Example: prefix 1000, suffix 400
                        // and a 200-character paste make 1600; 1500 - 1000 - 400 = 100 characters
                        // are kept, the text becomes 1500 long and the cursor returns to start,
                        // 1000. The setText re-enters this watcher, which finds 1500 and stops.
                        CharSequence keptInsertion = s.subSequence(start, 1500 - prefix.length() - suffix.length() + start);
                        quality_conttent.setText(String.format("%s%s%s", prefix, keptInsertion, suffix));
                        quality_conttent.setSelection(start);
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        ((TextView) findViewById(R.id.tv_content_left)).setText(String.format(
                getResources().getString(R.string.word_count), (quality_conttent.getContentText().length())));
        initRecordSpan();
    }

    /**
     * Puts the caller's category into the title as a "#name#" tag span and reacts to its removal;
     * without a category the hint row is hidden.
     */
    private void initRecordSpan() {
        if (upLoadRecordType != null) {
            quality_title.addAtSpan("#", upLoadRecordType.getName() + "#");
            quality_title.setSelection(quality_title.getText().length());
            quality_title.setOnSpanListener(new ContentEditText.OnSpanListener() {
                @Override
                public void onDelete() {
                    // Deleting the tag drops the category, so publishing will demand a new one,
                    // and the title cap falls back to 30 because no span remains.
                    selectedQualityDocument = null;
                    tv_record_type.setText("添加分类标签");
                    quality_conttent.setHint("记录你都做了什么");
                    tv_record_hint.setVisibility(View.GONE);
                    upLoadRecordType = null;
                    emojiFilters = new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(30)};
                    quality_title.setFilters(emojiFilters);
                }

                @Override
                public void onTextChange() {
                    tv_record_hint.setVisibility(View.GONE);
                }
            });
            // The body hint follows the category id, and chooseType follows its big_id.
            quality_conttent.setHint(UpLoadRecordType.getHintTextById(upLoadRecordType.id));
            chooseType = upLoadRecordType.big_id;
        } else {
            tv_record_hint.setVisibility(View.GONE);
        }
    }


    /**
     * Must run after initView, since it fills the views found there. It starts the server-time
     * check, seeds the category and media grid, applies add-to-document and edit modes, then hides
     * the add-to-document toggle for some cached document statuses.
     */
    public void initData() {
        // Runs asynchronously; its answer may later hide the add-to-document toggle.
        new GetSystemTime().execute();

        enclosureData = new ArrayList<QualityRecordEnclosure>();

        typeData = new ArrayList<QualityRecordType>();
        typeAdapter = new AddQualityRecordTypeAdapter(this, typeData);
        typeGrid.setAdapter(typeAdapter);

        if (upLoadRecordType != null) {
            selectedQualityDocument = new QualityDocument();
            selectedQualityDocument.id = upLoadRecordType.small_id;
            selectedQualityDocument.title = upLoadRecordType.title;
            selectedQualityDocument.description = upLoadRecordType.description;
            selectedQualityDocument.sort_identification = upLoadRecordType.sort_identification;
            selectedQualityDocument.isSelected = true;
            recordType = upLoadRecordType.big_name + "-" + selectedQualityDocument.description;
            typeName = upLoadRecordType.big_name;
            // The label is big_name, a dash, then sort_identification and a dot when present, then
            // description. Example: "A", "3", "B" gives "A-3.B", and an empty sort_identification
            // gives "A-B"; this replaces the value set just above.
            recordType = typeName + "-" + (TextUtils.isEmpty(selectedQualityDocument.sort_identification) ? "" : (selectedQualityDocument.sort_identification + ".")) + (TextUtils.isEmpty(selectedQualityDocument.description) ? "" : selectedQualityDocument.description);
            tv_record_type.setText(recordType);
            // A label over ten characters shows its first ten followed by "..."; the full text
            // stays in recordType.
            if (tv_record_type.getText().toString().length() > 10) {
                String substring = tv_record_type.getText().toString().substring(0, 10) + "...";
                tv_record_type.setText(substring);
            }
        }

        // Add-to-document mode fixes the category to the intent's typeName and xtype, forces
        // public visibility and locks add-to-document on, and disables the controls that could
        // change them.
        if (isAddRecordToDocument) {
            tv_record_type.setEnabled(false);
            typeName = getIntent().getStringExtra("typeName");
            if (!TextUtils.isEmpty(getIntent().getStringExtra("xtype_name"))) {
                recordType = typeName + "-" + getIntent().getStringExtra("xtype_name");
            } else {
                recordType = typeName;
            }

            tv_record_type.setText(recordType);
            if (tv_record_type.getText().toString().length() > 10) {
                String substring = tv_record_type.getText().toString().substring(0, 10) + "...";
                tv_record_type.setText(substring);
            }

            ImageView img_go = findViewById(R.id.img_go);
            img_go.setEnabled(false);
            img_go.setImageResource(R.drawable.icon_go_inside);
            if (selectedQualityDocument == null) {
                selectedQualityDocument = new QualityDocument();
            }
            // The category id comes from the xtype extra, replacing any id taken from
            // upLoadRecordType above, while description and sort_identification keep whatever they
            // already held.
            selectedQualityDocument.id = xtype;
            selectedQualityDocument.title = getIntent().getStringExtra("xtype_description");

            tv_permisson.setText("公开");
            privilege_type = "2";
            tv_permisson.setEnabled(false);
            // 勾选并锁定“添加到档案”
            isAddToMyDocument = 1;
            img_add_to_document.setImageResource(R.drawable.zfb_ckbox2);
            img_add_to_document.setEnabled(false);
        }

        // Only checkable types toggle; the checked ones are joined into the "types" field at
        // publish time.
        typeGrid.setOnItemClickListener((parent, view, position, id) -> {
            QualityRecordType typeItem = typeData.get(position);
            // 分类无法被选中 直接返回
            if (!typeItem.checkable) {
                return;
            }
            typeItem.isChecked = typeItem.isChecked != true;
            typeAdapter.notifyDataSetChanged();
        });

        // mediaData starts with one type-3 entry, the tile that opens the picker; code that reads
        // real files skips or drops this trailing entry.
        mediaData = new ArrayList<QualityRecordMedia>();
        QualityRecordMedia tempMedia = new QualityRecordMedia();
        tempMedia.type = 3;
        mediaData.add(tempMedia);
        mediaAdapter = new AddQualityRecordMediaAdapter(this, mediaData, () -> {
        });
        mediaGrid.setAdapter(mediaAdapter);
        mediaGrid.setOnItemClickListener((parent, view, position, id) -> {
            QualityRecordMedia record = mediaData.get(position);
            // Only the type-3 tile reacts: it asks for storage and camera permission, and the
            // picker opens from onRequestPermissionsResult once both are granted.
            if (record.type == 3) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_CODE_REQUEST_SYSTEM_PERMISSION);
            }
        });


        // Edit mode restores the existing record into the form: privacy, add-to-document state,
        // title with its tag, body, media and category.
        if (isEdit) {
            editQualityRecord = (QualityRecord) getIntent().getSerializableExtra("eidt_quality_record");
            editQualityRecord.contentState = 0;
            if (editQualityRecord.privilege_type == 1) {
                privilege_type = "1";
                tv_permisson.setText("私密");
            }
            temp_xtype_name = editQualityRecord.xtype_name;
            // A record linked to either extinfo id starts with add-to-document checked.
            if (!MyTools.isNullOrAirForString(editQualityRecord.graduation_studentfile_extinfo_id) || !MyTools.isNullOrAirForString(editQualityRecord.terminal_studentfile_extinfo_id)) {
                img_add_to_document.setImageResource(R.drawable.zfb_ckbox2);
                isAddToMyDocument = 1;
            }
            // The title is cleared and rebuilt so that any tag span comes first and the text
            // follows it.
            quality_title.setCanDeleteSpan(true);
            quality_title.setText("");
            // A non-zero type_explain_id means the record had a tag, whose name comes from
            // BakHelper.getRecordNameById.
            if (editQualityRecord.type_explain_id != 0) {
                quality_title.addAtSpan("#", BakHelper.getRecordNameById(editQualityRecord.type_explain_id) + "#");
                // For examine status 3 or 2 with a non-blank shield_title, the screened title is
                // shown instead of the stored one: its strong tags are stripped and each masked
                // run is coloured with edittext_color. Both status branches do the same work.
                if (3 == editQualityRecord.daily_examine_status && !StringUtils.isTrimEmpty(editQualityRecord.shield_title)) {
                    String title1 = editQualityRecord.shield_title;
                    ArrayList<ViolationIndex> mViolationIndex = new ArrayList<>();
                    getViolationIndexList(title1, mViolationIndex);
                    String newContent = title1.replace("<strong>", "").replace("</strong>", "");
                    SpannableString mSpannableString = new SpannableString(newContent);
                    if (mContext != null) {
                        for (int i = 0; i < mViolationIndex.size(); i++) {
                            // The indexes come from getViolationIndexList, which measures them in
                            // tag-free text, so they line up with newContent.
                            mSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.edittext_color)), mViolationIndex.get(i).firstIndex, mViolationIndex.get(i).lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    quality_title.append(mSpannableString);
                } else if (2 == editQualityRecord.daily_examine_status && !StringUtils.isTrimEmpty(editQualityRecord.shield_title)) {
                    String title1 = editQualityRecord.shield_title;
                    ArrayList<ViolationIndex> mViolationIndex = new ArrayList<>();
                    getViolationIndexList(title1, mViolationIndex);
                    String newContent = title1.replace("<strong>", "").replace("</strong>", "");
                    SpannableString mSpannableString = new SpannableString(newContent);
                    if (mContext != null) {
                        for (int i = 0; i < mViolationIndex.size(); i++) {
                            mSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.edittext_color)), mViolationIndex.get(i).firstIndex, mViolationIndex.get(i).lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    quality_title.append(mSpannableString);
                } else {
                    quality_title.append(editQualityRecord.title);

                }
            } else {
                // Without a tag the screened title replaces the text through setText instead of
                // being appended.
                if (3 == editQualityRecord.daily_examine_status && !StringUtils.isTrimEmpty(editQualityRecord.shield_title)) {
                    String title1 = editQualityRecord.shield_title;
                    ArrayList<ViolationIndex> mViolationIndex = new ArrayList<>();
                    getViolationIndexList(title1, mViolationIndex);
                    String newContent = title1.replace("<strong>", "").replace("</strong>", "");
                    SpannableString mSpannableString = new SpannableString(newContent);
                    if (mContext != null) {
                        for (int i = 0; i < mViolationIndex.size(); i++) {
                            mSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.edittext_color)), mViolationIndex.get(i).firstIndex, mViolationIndex.get(i).lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    quality_title.setText(mSpannableString);
                } else if (2 == editQualityRecord.daily_examine_status && !StringUtils.isTrimEmpty(editQualityRecord.shield_title)) {
                    String title1 = editQualityRecord.shield_title;
                    ArrayList<ViolationIndex> mViolationIndex = new ArrayList<>();
                    getViolationIndexList(title1, mViolationIndex);
                    String newContent = title1.replace("<strong>", "").replace("</strong>", "");
                    SpannableString mSpannableString = new SpannableString(newContent);
                    if (mContext != null) {
                        for (int i = 0; i < mViolationIndex.size(); i++) {
                            mSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.edittext_color)), mViolationIndex.get(i).firstIndex, mViolationIndex.get(i).lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        }
                    }
                    quality_title.setText(mSpannableString);
                } else {
                    quality_title.append(editQualityRecord.title);

                }
            }
            // Same role as the listener in initRecordSpan, except that deleting the tag also sets
            // the edited record's type_explain_id to 0, which then goes out in the request.
            quality_title.setOnSpanListener(new ContentEditText.OnSpanListener() {
                @Override
                public void onDelete() {
                    selectedQualityDocument = null;
                    tv_record_type.setText("添加分类标签");
                    quality_conttent.setHint("记录你都做了什么");
                    tv_record_hint.setVisibility(View.GONE);
                    editQualityRecord.type_explain_id = 0;
                    emojiFilters = new InputFilter[]{emojiFilter, new InputFilter.LengthFilter(30)};
                    quality_title.setFilters(emojiFilters);
                }

                @Override
                public void onTextChange() {
                    tv_record_hint.setVisibility(View.GONE);
                }
            });
            // The body follows the same rule, using examine_contents_status and shield_contents.
            if (3 == editQualityRecord.examine_contents_status && !StringUtils.isTrimEmpty(editQualityRecord.shield_contents)) {
                String shield_contents = editQualityRecord.shield_contents;
                ArrayList<ViolationIndex> mViolationIndex = new ArrayList<>();
                getViolationIndexList(shield_contents, mViolationIndex);
                String newContent = shield_contents.replace("<strong>", "").replace("</strong>", "");
                SpannableString mSpannableString = new SpannableString(newContent);
                if (mContext != null) {
                    for (int i = 0; i < mViolationIndex.size(); i++) {
                        mSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.edittext_color)), mViolationIndex.get(i).firstIndex, mViolationIndex.get(i).lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                quality_conttent.setText(mSpannableString);
            } else if (2 == editQualityRecord.examine_contents_status && !StringUtils.isTrimEmpty(editQualityRecord.shield_contents)) {
                String shield_contents = editQualityRecord.shield_contents;
                ArrayList<ViolationIndex> mViolationIndex = new ArrayList<>();
                getViolationIndexList(shield_contents, mViolationIndex);
                String newContent = shield_contents.replace("<strong>", "").replace("</strong>", "");
                SpannableString mSpannableString = new SpannableString(newContent);
                if (mContext != null) {
                    for (int i = 0; i < mViolationIndex.size(); i++) {
                        mSpannableString.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.edittext_color)), mViolationIndex.get(i).firstIndex, mViolationIndex.get(i).lastIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                quality_conttent.setText(mSpannableString);

            } else {
                quality_conttent.setText(editQualityRecord.content);
            }
            // The tile added earlier is discarded, the record's files are copied in, and a new
            // tile is appended only while there is room; nine files leave none.
            mediaData.clear();

            if (editQualityRecord != null && editQualityRecord.midiaList != null && editQualityRecord.midiaList.size() > 0) {
                mediaData.addAll(editQualityRecord.midiaList);
            }
            if (mediaData.size() < 9) {
                QualityRecordMedia placeholder = new QualityRecordMedia();
                placeholder.type = 3;
                mediaData.add(placeholder);
            }

            mediaAdapter.notifyDataSetChanged();
            // A null type gives chooseType 0; otherwise the string must parse as an int.
            chooseType = (editQualityRecord.type != null) ? Integer.parseInt(editQualityRecord.type) : 0;
            // Title and description both take xtype_name, the value temp_xtype_name holds, so
            // publishing without changing the category skips the change confirmation.
            selectedQualityDocument = new QualityDocument();
            selectedQualityDocument.id = editQualityRecord.xtype;
            selectedQualityDocument.title = editQualityRecord.xtype_name;
            selectedQualityDocument.description = editQualityRecord.xtype_name;
            selectedQualityDocument.sort_identification = editQualityRecord.sort_identification;
            typeName = editQualityRecord.type_name;
            // Same label form as above, e.g. type_name "A", sort_identification "3" and xtype_name
            // "B" give "A-3.B".
            recordType = typeName + "-" + ((!TextUtils.isEmpty(editQualityRecord.sort_identification)) ? editQualityRecord.sort_identification + "." : "") +
                    selectedQualityDocument.description;
            tv_record_type.setText(recordType);
            if (tv_record_type.getText().toString().length() > 10) {
                String substring = tv_record_type.getText().toString().substring(0, 10) + "...";
                tv_record_type.setText(substring);
            }
        }
        // A missing or non-numeric cached status throws and leaves 0, which keeps the toggle
        // visible; only 2 or 4 hide it.
        int documentStatus = 0;
        try {
            documentStatus = Integer.parseInt(CacheConfig.getMemberName("quality_document_status"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (documentStatus == 2 || documentStatus == 4) {
            img_add_to_document.setVisibility(View.GONE);
            tv_add_to_document.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick(View v) {
        Postcard p;
        int id = v.getId();
        if (id == R.id.top_back) {
            onBackPressed();
        } else if (id == R.id.tv_record_type) {
            p = ARouter.getInstance().build("/qualiltygrowth/activity/select_evaluation_dimension");
            p.withString("typeName", typeName);
            if (selectedQualityDocument != null) {
                p.withSerializable("qualityDocument", selectedQualityDocument);
            }
            p.navigation(this, REQUEST_CODE_TYPE);
        } else if (id == R.id.img_go) {
            p = ARouter.getInstance().build("/qualiltygrowth/activity/select_evaluation_dimension");
            p.withString("typeName", typeName);
            if (selectedQualityDocument != null) {
                p.withSerializable("qualityDocument", selectedQualityDocument);
            }
            p.navigation(this, REQUEST_CODE_TYPE);
        } else if (id == R.id.tv_permisson) {
            // The label decides the value passed: 0 for 公开, 1 for anything else.
            p = ARouter.getInstance().build("/qualitygrowth/activity/setting_privacy_rights");
            if (tv_permisson.getText().toString().equals("公开")) {
                p.withInt("permission", 0);
            } else {
                p.withInt("permission", 1);
            }
            p.navigation(this, REQUEST_CODE_PERMISSON);
        } else if (id == R.id.img_add_to_document) {
            // Checking add-to-document forces public visibility, while unchecking leaves privacy
            // as it was; together with the privacy result handler this keeps a record in the
            // document from being private.
            if (isAddToMyDocument == 0) {
                isAddToMyDocument = 1;
                img_add_to_document.setImageResource(R.drawable.zfb_ckbox2);
                tv_permisson.setText("公开");
                privilege_type = "2";

            } else {
                isAddToMyDocument = 0;
                img_add_to_document.setImageResource(R.drawable.zfb_ckbox1);
            }
        } else if (id == R.id.img_top_term) {
            Log.d("Tag", "@@@ lalala");
        }
    }

    @Override
    public void cancelUplodading() {
        is_uploading = false;
        uploadingFilesDialog.dismiss();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Cancelled pickers and selectors change nothing.
        if (RESULT_OK == resultCode) {
            // 图片选择器
            if (PictureConfig.CHOOSE_REQUEST == requestCode) {
                // The same request code is passed to forResult in onRequestPermissionsResult.
                List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(intent);
                if (selectList != null && selectList.size() > 0) {
                    // Removes the trailing type-3 tile before appending picks; the picker opens
                    // only from that tile, so here the last entry is the tile.
                    mediaData.remove(mediaData.size() - 1);
                    for (LocalMedia localMedia : selectList) {
                        // getPictureType returns a MIME type such as "image/png"; the part before
                        // the slash picks image or video handling, and the part after it is
                        // checked against that kind's allowed list.
                        String type = localMedia.getPictureType().substring(0, localMedia.getPictureType().indexOf("/"));
                        if ("image".equals(type)) {
                            String filetype = localMedia.getPictureType().substring(localMedia.getPictureType().indexOf("/") + 1);
                            if ("jpg".equalsIgnoreCase(filetype) || "jpeg".equalsIgnoreCase(filetype) || "bmp".equalsIgnoreCase(filetype) || "png".equalsIgnoreCase(filetype) || "gif".equalsIgnoreCase(filetype)) {
                                File file = new File(localMedia.getPath());
                                if (file.exists()) {
                                    // Images over 10 MB, like videos over 200 MB, missing files
                                    // and unlisted subtypes, are skipped with a toast; the
                                    // remaining picks are still added.
                                    double size = FileSizeUtil.getFileOrFilesSize(localMedia.getPath(), FileSizeUtil.SIZETYPE_MB);
                                    if (size > 10) {
                                        ToastUtils.showShortSafe("图片文件单个不能超过10M");
                                        continue;
                                    }
                                    QualityRecordMedia mMedia = new QualityRecordMedia();
                                    mMedia.type = 1;
                                    // qcloud_url holds the local path for now; the name and
                                    // extension are cut after the last slash and the last dot,
                                    // e.g. "/a/b/c.jpg" gives "c.jpg" and "jpg".
                                    mMedia.qcloud_url = localMedia.getPath();
                                    mMedia.real_path = localMedia.getPath();
                                    mMedia.file_name = localMedia.getPath().substring(localMedia.getPath().lastIndexOf("/") + 1);
                                    mMedia.filetype = localMedia.getPath().substring(localMedia.getPath().lastIndexOf(".") + 1);
                                    // is_exist marks a file still to be uploaded; the publish
                                    // click stops collecting enclosures at such an entry.
                                    mMedia.is_exist = true;
                                    mediaData.add(mMedia);
                                } else {
                                    ToastUtils.showShortSafe("文件不存在，请重新选择其他附件");
                                    continue;
                                }
                            } else {
                                ToastUtils.showShortSafe("请上传以下格式的附件：mp4、avi、rm、rmvb、wmv、flv、mpg、mkv、wav、jpg、jpeg、bmp、gif、png");
                                continue;
                            }
                        } else if ("video".equals(type)) {
                            String filetype = localMedia.getPictureType().substring(localMedia.getPictureType().indexOf("/") + 1);
                            if ("mp4".equalsIgnoreCase(filetype) || "avi".equalsIgnoreCase(filetype) ||
                                    "rm".equalsIgnoreCase(filetype) || "rmvb".equalsIgnoreCase(filetype) ||
                                    "wmv".equalsIgnoreCase(filetype) || "flv".equalsIgnoreCase(filetype) ||
                                    "mpg".equalsIgnoreCase(filetype) || "mkv".equalsIgnoreCase(filetype) ||
                                    "wav".equalsIgnoreCase(filetype)) {
                                File file = new File(localMedia.getPath());
                                if (file.exists()) {
                                    double size = FileSizeUtil.getFileOrFilesSize(localMedia.getPath(), FileSizeUtil.SIZETYPE_MB);
                                    if (size > 200) {
                                        ToastUtils.showShortSafe("视频文件单个不能超过200M");
                                        continue;
                                    }
                                    QualityRecordMedia mMedia = new QualityRecordMedia();
                                    mMedia.type = 2;
                                    mMedia.qcloud_url = localMedia.getPath();
                                    mMedia.real_path = localMedia.getPath();
                                    mMedia.file_name = localMedia.getPath().substring(localMedia.getPath().lastIndexOf("/") + 1);
                                    mMedia.filetype = localMedia.getPath().substring(localMedia.getPath().lastIndexOf(".") + 1);
                                    mMedia.is_exist = true;
                                    mediaData.add(mMedia);
                                } else {
                                    ToastUtils.showShortSafe("文件不存在，请重新选择其他附件");
                                    continue;
                                }
                            } else {
                                ToastUtils.showShortSafe("请上传以下格式的附件：mp4、avi、rm、rmvb、wmv、flv、mpg、mkv、wav、jpg、jpeg、bmp、gif、png");
                                continue;
                            }
                        }
                    }
                    // The tile comes back only while fewer than nine entries remain.
                    if (mediaData.size()<9){
                        QualityRecordMedia placeholder = new QualityRecordMedia();
                        placeholder.type = 3;
                        mediaData.add(placeholder);
                    }
                    mediaAdapter.notifyDataSetChanged();
                }
            }
            else if (REQUEST_CODE_PERMISSON == requestCode) {
                // 0 means public; any other value sets private and unchecks add-to-document.
                if (intent.getIntExtra("back_permisson", 0) == 0) {
                    tv_permisson.setText("公开");
                    privilege_type = "2";
                } else {
                    tv_permisson.setText("私密");
                    privilege_type = "1";
                    //变隐私，自动取消添加到档案
                    isAddToMyDocument = 0;
                    img_add_to_document.setImageResource(R.drawable.zfb_ckbox1);
                }
            } else if (REQUEST_CODE_TYPE == requestCode) {
                // The selector may return no category; then the label stays unchanged while
                // chooseType and typeName are still replaced.
                selectedQualityDocument = (QualityDocument) intent.getSerializableExtra("qualityDocument");
                chooseType = intent.getIntExtra("type", 0);
                typeName = intent.getStringExtra("type_name");
                if (selectedQualityDocument != null) {
                    recordType = typeName + "-" + (TextUtils.isEmpty(selectedQualityDocument.sort_identification) ? ""
                            : selectedQualityDocument.sort_identification + ".")
                            + (!TextUtils.isEmpty(selectedQualityDocument.description)
                            ? selectedQualityDocument.description
                            : "");
                    tv_record_type.setText(recordType);
                    if (tv_record_type.getText().toString().length() > 10) {
                        String substring = tv_record_type.getText().toString().substring(0, 10) + "...";
                        tv_record_type.setText(substring);
                    }
                }
                // In edit mode the new top-level name is written straight into the edited record.
                if (isEdit) {
                    editQualityRecord.type_name = typeName;
                }

            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Anything short of both permissions granted leaves the picker closed. The picker allows
        // 10 minus the current entries, the tile included, so the total stays within nine: three
        // files plus the tile leave 10 - 4 = 6 more.
        if (REQUEST_CODE_REQUEST_SYSTEM_PERMISSION == requestCode && grantResults.length == 2 && grantResults[0] == PackageManager.PERMISSION_GRANTED && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofAll())
                    .maxSelectNum(10 - mediaData.size())
                    .imageSpanCount(4)
                    .selectionMode(PictureConfig.MULTIPLE)
                    .previewImage(true)
                    .previewVideo(true)
                    .isCamera(true)
                    .imageFormat(".png")
                    .isGif(true)
                    .forResult(PictureConfig.CHOOSE_REQUEST);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Runs after the publish click has filled enclosureData and takes one of three paths. An edit
     * saves locally and queues a job; add-to-document posts at once through AddRecordRequest; a
     * new record saves locally, queues a job and jumps to a list or detail screen.
     */
    private void uploadRecord() {
        String strType = "";
        // Joins the checked type ids with commas, e.g. ids 4 and 7 give "4,7".
        for (int i = 0; i < typeData.size(); i++) {
            QualityRecordType typeItem = typeData.get(i);
            if (!typeItem.isChecked) {
                continue;
            }
            if (TextUtils.isEmpty(strType)) {
                strType = strType + typeItem.id;
            } else {
                strType = strType + "," + typeItem.id;
            }
        }
        // The document's type is appended unless strType already holds it as one of its ids.
        if (isAddRecordToDocument && !Arrays.asList(strType.split(",")).contains(type)) {
            // Example: strType "4,7" with type "9" becomes "4,7,9", with type "7" it stays as is,
            // and an empty strType becomes "9".
            strType = strType + (TextUtils.isEmpty(strType) ? "" : ",") + type;
        }
        // Reset on each call; in add-to-document mode it gets one play_url entry per enclosure.
        updateRecordMediaList = new ArrayList<QualityRecordMedia>();
        List<QualityRecordMedia> tempRecordMediaList = new ArrayList<>();
        if (enclosureData.size() == 0) {
            if (isEdit) {
                editQualityRecord.title = quality_title.getContentText();
                editQualityRecord.content = quality_conttent.getContentText();
            }
        } else {
            for (QualityRecordEnclosure enclosure : enclosureData) {
                if (isAddRecordToDocument) {
                    QualityRecordMedia recordMedia = new QualityRecordMedia();
                    recordMedia.play_url = enclosure.qcloud_url;
                    updateRecordMediaList.add(recordMedia);
                }
                if (isEdit) {
                    editQualityRecord.title = quality_title.getContentText();
                    editQualityRecord.content = quality_conttent.getContentText();

                    QualityRecordMedia qualityRecordMedia = new QualityRecordMedia();
                    qualityRecordMedia.play_url = enclosure.qcloud_url;
                    qualityRecordMedia.filename = enclosure.filename;
                    qualityRecordMedia.filetype = enclosure.filetype;
                    qualityRecordMedia.local_url = enclosure.local_url;
                    qualityRecordMedia.qcloud_url = enclosure.qcloud_url;
                    qualityRecordMedia.qcloud_fileid = enclosure.qcloud_fileid;
                    qualityRecordMedia.daily_record_file_id = enclosure.daily_record_file_id;
                    tempRecordMediaList.add(qualityRecordMedia);
                }
            }
        }
        // The edited record's media becomes a copy of mediaData with its last entry removed.
        if (isEdit) {
            List<QualityRecordMedia> mediaCopy = new ArrayList<QualityRecordMedia>();

            for (QualityRecordMedia item : mediaData) {
                mediaCopy.add(item);
            }
            if (mediaCopy.size() >= 2) {
                mediaCopy.remove(mediaCopy.size() - 1);
            }
            editQualityRecord.midiaList = mediaCopy;
        }
        // The result set here holds unless a later setResult replaces it, which the edit path
        // below always does.
        if (isAddRecordToDocument) {
            qualityRecord = new QualityRecord();
            qualityRecord.content = quality_conttent.getContentText();
            qualityRecord.name = CacheConfig.getMemberName("quality_evaluation_full_name");
            qualityRecord.img_head_url = CacheConfig.getMemberName("quality_evaluation_head_url");
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            qualityRecord.time = sdf.format(new Date(System.currentTimeMillis()));
            String types = "# ";
            for (int i = 0; i < typeData.size(); i++) {
                QualityRecordType typeItem = typeData.get(i);
                if (typeItem.isChecked == false) {
                    continue;
                }
                types = types + typeItem.content + " ";
            }
            qualityRecord.midiaList = updateRecordMediaList;
            qualityRecord.creator_id = CacheConfig.getUserId();
            qualityRecord.type_name = getIntent().getStringExtra("typeName");
            // xtype_name uses the category title, which add-to-document mode set from the
            // xtype_description extra.
            qualityRecord.xtype_name = selectedQualityDocument.title;
            Intent data = new Intent();
            data.putExtra("record", qualityRecord);
            setResult(RESULT_OK, data);
        } else {

            setResult(RESULT_OK);
        }
        // Edit path: a fresh record is built from the form and the edited record, saved to the
        // local upload list under a link_id and queued as an AddRecordJob, and then the activity
        // returns it to the caller.
        if (isEdit) {
            qualityRecord = new QualityRecord();
            qualityRecord.privilege_type = editQualityRecord.privilege_type;
            qualityRecord.real_name = editQualityRecord.real_name;
            qualityRecord.isEdit = true;
            qualityRecord.daily_record_id = editQualityRecord.daily_record_id;
            qualityRecord.title = quality_title.getContentText();
            qualityRecord.content = quality_conttent.getContentText();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            qualityRecord.time = sdf.format(new Date(System.currentTimeMillis()));
            String types = "# ";
            for (int i = 0; i < typeData.size(); i++) {
                QualityRecordType typeItem = typeData.get(i);
                if (typeItem.isChecked == false) {
                    continue;
                }
                types = types + typeItem.content + " ";
            }
            qualityRecord.midiaList = updateRecordMediaList;
            qualityRecord.creator_id = CacheConfig.getUserId();
            // Without a caller category the ids come from the edited record and chooseType; with
            // one they come from upLoadRecordType and the current selection.
            if (upLoadRecordType == null) {
                qualityRecord.type = String.valueOf(chooseType);
                qualityRecord.xtype = editQualityRecord.xtype;
                qualityRecord.type_explain_id = editQualityRecord.type_explain_id;
            } else {
                qualityRecord.type = upLoadRecordType.big_id + "";
                qualityRecord.xtype = selectedQualityDocument.id + "";
                qualityRecord.type_explain_id = upLoadRecordType.id;
            }
            qualityRecord.sort_identification = selectedQualityDocument.sort_identification;
            // type_name is the label text before its first dash, e.g. "A-3.B" gives "A".
            qualityRecord.type_name = recordType.substring(0, recordType.indexOf("-"));
            qualityRecord.xtype_name = selectedQualityDocument.description;

            qualityRecord.user_type_id = MyApplication.getUserInfo().getUser_type_id();
            qualityRecord.commentsList = new ArrayList<>();
            // Comments and supplyers are copied into new lists, so later additions to the edited
            // record's lists do not reach this record.
            List<QualityRecordComment> commentsCopy = new ArrayList<QualityRecordComment>();
            if (editQualityRecord != null && editQualityRecord.commentsList != null) {
                for (QualityRecordComment item2 : editQualityRecord.commentsList) {
                    commentsCopy.add(item2);
                }
                qualityRecord.commentsList.addAll(commentsCopy);
            }
            qualityRecord.supplyerList = new ArrayList<>();
            List<QualityRecordSupplyer> supplyersCopy = new ArrayList<QualityRecordSupplyer>();
            if (editQualityRecord != null && editQualityRecord.supplyerList != null) {
                for (QualityRecordSupplyer item2 : editQualityRecord.supplyerList) {
                    supplyersCopy.add(item2);
                }
                qualityRecord.supplyerList.addAll(supplyersCopy);
            }
            qualityRecord.is_support = editQualityRecord.is_support;

            // midiaList is updateRecordMediaList plus a copy of mediaData without a trailing
            // type-3 tile; when mediaData holds only the tile, midiaList becomes null.
            List<QualityRecordMedia> mediaCopy = new ArrayList<QualityRecordMedia>();
            for (QualityRecordMedia item3 : mediaData) {
                mediaCopy.add(item3);
            }
            if (mediaCopy.size() >= 2) {
                if (mediaCopy.get(mediaCopy.size() - 1).type == 3)
                    mediaCopy.remove(mediaCopy.size() - 1);
                qualityRecord.midiaList.addAll(mediaCopy);
            } else {
                qualityRecord.midiaList = null;
            }


            // For user type 600005 the user id and class come from MyApplication.getCurrentChild()
            // and the name gets a suffix; otherwise they come from the logged-in user and the
            // cached member name.
            if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                qualityRecord.name = CacheConfig.getMemberName("quality_evaluation_full_name") + "的家长";
                qualityRecord.img_head_url = MyApplication.getUserInfo().getImg_head_url();
                qualityRecord.image_id = MyApplication.getUserInfo().getImg_head_url();
                qualityRecord.link_user_id = MyApplication.getCurrentChild().getUser_id();
                qualityRecord.link_user_type = MyApplication.getUserInfo().getUser_type_id();
                qualityRecord.link_class_id = MyApplication.getCurrentChild().getClass_id();
            } else {
                qualityRecord.name = CacheConfig.getMemberName("quality_evaluation_full_name");
                qualityRecord.img_head_url = CacheConfig.getMemberName("quality_evaluation_head_url");
                qualityRecord.image_id = CacheConfig.getMemberName("quality_evaluation_head_url");
                qualityRecord.link_user_id = MyApplication.getUserInfo().getUser_id();
                qualityRecord.link_user_type = MyApplication.getUserInfo().getUser_type_id();
                qualityRecord.link_class_id = MyApplication.getUserInfo().getStudent().getClass_info().getClass_id();
            }
            qualityRecord.uploadStatus = 1;
            // These preferences keep a JSON list of pending records under QualityRecordList, the
            // highest link_id issued so far under Link_id, and each record's request JSON under
            // "obj" plus its link_id.
            SharedPreferences uploadQualityRecord = this.getSharedPreferences("UploadQualityRecord", Context.MODE_PRIVATE);


            //保存编辑之后数据到本地
            if (!TextUtils.isEmpty(uploadQualityRecord.getString("QualityRecordList", ""))) {
                // An edit of a record that already has a link_id replaces every stored entry with
                // that id, and raises Link_id to at least it so later ids do not collide.
                if (editQualityRecord.link_id != 0) {
                    qualityRecord.link_id = editQualityRecord.link_id;
                    // 将编辑之后的记录信息存入本地缓存
                    uploadQualityRecord.edit().putInt("Link_id", Math.max(uploadQualityRecord.getInt("Link_id", 0), editQualityRecord.link_id)).apply();
                    String QualityRecordJUST = uploadQualityRecord.getString("QualityRecordList", "");
                    List<QualityRecord> mList = new Gson().fromJson(QualityRecordJUST, new TypeToken<List<QualityRecord>>() {
                    }.getType());
                    //修改
                    for (int i = 0; i < mList.size(); i++) {
                        QualityRecord qualityRecord = mList.get(i);
                        if (qualityRecord.link_id == this.qualityRecord.link_id) {
                            mList.set(i, this.qualityRecord);
                        }
                    }
                    //保存修改过之后的list
                    String js = new Gson().toJson(mList);
                    uploadQualityRecord.edit().putString("QualityRecordList", js).apply();
                } else {
                    // Otherwise the record gets the next id, one past Link_id, and goes to the
                    // head of the list; Link_id 5 gives 6.
                    int link_id = uploadQualityRecord.getInt("Link_id", 0) + 1;
                    // 更新link_id
                    qualityRecord.link_id = link_id;
                    //将编辑之后的记录信息存入本地缓存
                    uploadQualityRecord.edit().putInt("Link_id", link_id).apply();
                    String QualityRecordJUST = uploadQualityRecord.getString("QualityRecordList", "");
                    List<QualityRecord> mList = new Gson().fromJson(QualityRecordJUST, new TypeToken<List<QualityRecord>>() {
                    }.getType());
                    mList.add(0, qualityRecord);
                    String js = new Gson().toJson(mList);
                    uploadQualityRecord.edit().putString("QualityRecordList", js).apply();
                }

            } else {
                // With no stored list, the record starts a new one with link_id 1.
                qualityRecord.link_id = 1;

                List<QualityRecord> mRecords = new ArrayList<>();
                Gson gson = new Gson();
                mRecords.add(this.qualityRecord);
                String js = gson.toJson(mRecords);
                uploadQualityRecord.edit().putString("QualityRecordList", js).apply();
                uploadQualityRecord.edit().putInt("Link_id", 1).apply();
            }
            // The request body is stored under the record's id. getDoInBackGroundParams also
            // replaces updateRecordMediaList, but qualityRecord keeps the list it was given
            // earlier.
            uploadQualityRecord.edit().putString("obj" + qualityRecord.link_id, getDoInBackGroundParams().toString()).apply();

            // If a job is still registered for this link_id, it is flagged cancelled and given the
            // new body and media before mJobList swaps in the new job below.
            if (editQualityRecord.link_id != 0 && isEdit == true) {
                if (MyApplication.mJobList != null && MyApplication.mJobList.get(qualityRecord.link_id) != null) {
                    MyApplication.mJobList.get(qualityRecord.link_id).setIscancle(true);
                    MyApplication.mJobList.get(qualityRecord.link_id).resetData(getDoInBackGroundParams().toString(), mediaData);
                }
            }
            AddRecordJob addRecordJob = new AddRecordJob(getDoInBackGroundParams().toString(), mediaData, qualityRecord.link_id);
            // The job is handed to the job manager only when no other job is registered; either
            // way it is stored in mJobList under its link_id, replacing any earlier entry.
            if (MyApplication.mJobList.size() == 0) {
                MyApplication.getJobManager().addJobInBackground(addRecordJob);
            }
            MyApplication.mJobList.put(qualityRecord.link_id, addRecordJob);
            // The result carries the rebuilt record, the list position and, when add-to-document
            // is unchecked, removeFromDocument; a detail-screen caller also gets the record as
            // "record".
            Intent data = new Intent();
            qualityRecord.xtype_name = selectedQualityDocument.title;
            data.putExtra("editQualityRecord", qualityRecord);
            if (isDailyRecordDetail) {
                data.putExtra("record", qualityRecord);
            }
            data.putExtra("position", editPosition);
            if (isAddToMyDocument == 0) {
                data.putExtra("removeFromDocument", true);

            }
            setResult(RESULT_OK, data);
            finish();
        } else if (isAddRecordToDocument) {
            // Add-to-document posts at once; content goes first and title second, matching arg0[0]
            // and arg0[1] in doInBackground.
            AddRecordRequest addRecordRequest = new AddRecordRequest(this);
            addRecordRequest.execute(quality_conttent.getContentText(), quality_title.getContentText());
        } else {

            // New-record path: the same local save as an edit without a prior link_id, after which
            // the job is always handed to the job manager.
            qualityRecord = new QualityRecord();
            qualityRecord.isEdit = false;
            qualityRecord.title = quality_title.getContentText();
            qualityRecord.content = quality_conttent.getContentText();
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            qualityRecord.time = sdf.format(new Date(System.currentTimeMillis()));
            String types = "# ";
            for (int i = 0; i < typeData.size(); i++) {
                QualityRecordType typeItem = typeData.get(i);
                if (!typeItem.isChecked) {
                    continue;
                }
                types = types + typeItem.content + " ";
            }
            qualityRecord.midiaList = updateRecordMediaList;
            qualityRecord.creator_id = CacheConfig.getUserId();
            if (upLoadRecordType == null) {
                qualityRecord.type = String.valueOf(chooseType);
                qualityRecord.xtype = selectedQualityDocument.id;
                qualityRecord.type_explain_id = 0;
            } else {
                qualityRecord.type = upLoadRecordType.big_id + "";
                qualityRecord.xtype = selectedQualityDocument.id;
                qualityRecord.type_explain_id = upLoadRecordType.id;
            }
            qualityRecord.sort_identification = selectedQualityDocument.sort_identification;
            qualityRecord.type_name = recordType.substring(0, recordType.indexOf("-"));
            qualityRecord.xtype_name = selectedQualityDocument.description;

            qualityRecord.user_type_id = MyApplication.getUserInfo().getUser_type_id();
            qualityRecord.commentsList = new ArrayList<>();
            List<QualityRecordMedia> mediaCopy = new ArrayList<QualityRecordMedia>();
            for (QualityRecordMedia item3 : mediaData) {
                mediaCopy.add(item3);
            }
            if (mediaCopy.size() >= 2) {
                if (mediaCopy.get(mediaCopy.size() - 1).type == 3)
                    mediaCopy.remove(mediaCopy.size() - 1);
                // updateRecordMediaList was reset at the start of this call and stays empty
                // outside add-to-document mode, so midiaList ends up as the media entries minus
                // the tile.
                qualityRecord.midiaList.addAll(mediaCopy);
            } else {
                qualityRecord.midiaList = null;
            }

            if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                qualityRecord.name = CacheConfig.getMemberName("quality_evaluation_full_name") + "的家长";
                qualityRecord.img_head_url = MyApplication.getUserInfo().getImg_head_url();
                qualityRecord.image_id = MyApplication.getUserInfo().getImg_head_url();
                qualityRecord.link_user_id = MyApplication.getCurrentChild().getUser_id();
                qualityRecord.link_user_type = MyApplication.getUserInfo().getUser_type_id();
                qualityRecord.link_class_id = MyApplication.getCurrentChild().getClass_id();
            } else {
                qualityRecord.name = CacheConfig.getMemberName("quality_evaluation_full_name");
                qualityRecord.img_head_url = CacheConfig.getMemberName("quality_evaluation_head_url");
                qualityRecord.image_id = CacheConfig.getMemberName("quality_evaluation_head_url");
                qualityRecord.link_user_id = MyApplication.getUserInfo().getUser_id();
                qualityRecord.link_user_type = MyApplication.getUserInfo().getUser_type_id();
                qualityRecord.link_class_id = MyApplication.getUserInfo().getStudent().getClass_info().getClass_id();
            }
            qualityRecord.uploadStatus = 1;
            SharedPreferences uploadQualityRecord = this.getSharedPreferences("UploadQualityRecord", Context.MODE_PRIVATE);
            //保存编辑之后数据到本地
            if (!TextUtils.isEmpty(uploadQualityRecord.getString("QualityRecordList", ""))) {
                int link_id = uploadQualityRecord.getInt("Link_id", 0) + 1;
                // 更新link_id
                qualityRecord.link_id = link_id;
                // 将编辑之后的记录信息存入本地缓存
                uploadQualityRecord.edit().putInt("Link_id", link_id).apply();
                String QualityRecordJUST = uploadQualityRecord.getString("QualityRecordList", "");
                List<QualityRecord> mList = new Gson().fromJson(QualityRecordJUST, new TypeToken<List<QualityRecord>>() {
                }.getType());
                mList.add(0, qualityRecord);
                String js = new Gson().toJson(mList);
                uploadQualityRecord.edit().putString("QualityRecordList", js).apply();
            } else {
                qualityRecord.link_id = 1;
                List<QualityRecord> mRecords = new ArrayList<>();
                Gson gson = new Gson();
                mRecords.add(qualityRecord);
                String js = gson.toJson(mRecords);
                uploadQualityRecord.edit().putString("QualityRecordList", js).apply();
                uploadQualityRecord.edit().putInt("Link_id", 1).apply();
            }

            uploadQualityRecord.edit().putString("obj" + qualityRecord.link_id, getDoInBackGroundParams().toString()).apply();

            AddRecordJob addRecordJob = new AddRecordJob(getDoInBackGroundParams().toString(), mediaData, qualityRecord.link_id);
            MyApplication.mJobList.put(qualityRecord.link_id, addRecordJob);

            MyApplication.getJobManager().addJobInBackground(addRecordJob);

            // Clearing the activity list happens after the job is queued; this activity was added
            // to that list in onCreate.
            MyApplication.activities.clear();

            Postcard p;
            // From the detail screen the record goes back to daily_record_detail with the received
            // record_id, position, term, year and isTopic; otherwise it goes to the list screen
            // for the user's type.
            if (isDailyRecordDetail) {
                p = ARouter.getInstance().build("/qualitygrowth/activity/daily_record_detail");
                p.withInt("record_id", record_id);
                p.withSerializable("record", qualityRecord);
                p.withInt("record_position", record_position);
                p.withString("term_id", term);
                p.withString("year", year);
                p.withBoolean("isTopic", isTopic);
                p.withSerializable("record", qualityRecord);
            } else {
                if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                    p = ARouter.getInstance().build("/qualitygrowth/activity/daily_record_list_parent");
                    p.withInt("type", 0);
                } else {
                    p = ARouter.getInstance().build("/qualitygrowth/activity/daily_record_list_student");
                    p.withInt("type", 0);
                    p.withInt("type_record", 0);
                    p.withString("year", year);
                    p.withString("term_id", term);
                }
                p.withSerializable("QualityRecord", qualityRecord);
            }

            setResult(RESULT_OK);
            // LogisticsCenter.completion resolves the route to its destination class and extras.
            // These go into a plain Intent with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance
            // of that screen is brought forward and the screens above it are closed.
            LogisticsCenter.completion(p);
            Class<?> destination = p.getDestination();
            Intent intent = new Intent(mContext, destination);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.putExtras(p.getExtras());
            startActivity(intent);
            finish();

        }

    }

    /**
     * Builds the upload request body from the form. It also replaces updateRecordMediaList and, in
     * edit mode, overwrites the edited record's title, content and midiaList. Returns null if any
     * put throws a JSONException.
     */
    public JSONObject getDoInBackGroundParams() {
        HttpConnection con = new HttpConnection();
        CacheConfig cacheConfig = new CacheConfig(this);
        JSONArray array;
        JSONObject attachmentJson;
        String strType = "";
        for (int i = 0; i < typeData.size(); i++) {
            QualityRecordType typeItem = typeData.get(i);
            if (!typeItem.isChecked) {
                continue;
            }
            if (TextUtils.isEmpty(strType)) {
                strType = strType + typeItem.id;
            } else {
                strType = strType + "," + typeItem.id;
            }
        }
        if (isAddRecordToDocument && !Arrays.asList(strType.split(",")).contains(type)) {
            strType = strType + (TextUtils.isEmpty(strType) ? "" : ",") + type;
        }
        JSONObject jo = new JSONObject();
        try {
            jo.put("types", strType);
            // type and xtype come from the selection, but add-to-document mode overwrites both
            // with the intent's type and xtype a few lines down.
            jo.put("type", chooseType + "");
            jo.put("xtype", selectedQualityDocument.id);
            jo.put("contents", quality_conttent.getContentText());
            jo.put("title", quality_title.getContentText());
            jo.put("privilege_type", privilege_type);
            if (isAddRecordToDocument) {
                jo.put("studentfile_id", studentfile_id);
                jo.put("type", type);
                jo.put("xtype", xtype);
                jo.put("year", year);
                jo.put("term_id", term);
            }
            // daily_record_id is sent only when the edited record's id is non-zero.
            if (isEdit && editQualityRecord.daily_record_id != 0) {
                jo.put("daily_record_id", editQualityRecord.daily_record_id);
            }
            jo.put("is_studentfile", isAddToMyDocument + "");

            // A year or term of "0" is sent as an empty string; this runs after the
            // add-to-document block, so it wins when both flags are set.
            if (isAddQualityDocument) {
                jo.put("year", year.equals("0") ? "" : year);
                jo.put("term_id", term.equals("0") ? "" : term);
            }
            // For user type 600005 the user_id is the current child's; otherwise it is the
            // logged-in user's.
            if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                jo.put("user_id", MyApplication.getCurrentChild().getUser_id());

            } else {
                jo.put("user_id", MyApplication.getUserInfo().getUser_id());

            }
            jo.put("user_type_id", MyApplication.getUserInfo().getUser_type_id());
            updateRecordMediaList = new ArrayList<QualityRecordMedia>();
            List<QualityRecordMedia> tempRecordMediaList = new ArrayList<>();
            array = new JSONArray();
            // attachmentList gets one object per enclosure with its name, type, size and both
            // URLs; daily_record_file_id goes only onto the edited record's media, not into the
            // JSON.
            if (enclosureData.size() == 0) {
                if (isEdit) {
                    editQualityRecord.title = quality_title.getContentText();
                    editQualityRecord.content = quality_conttent.getContentText();
                }
            } else {

                for (QualityRecordEnclosure enclosure : enclosureData) {
                    attachmentJson = new JSONObject();
                    attachmentJson.put("filename", enclosure.filename);
                    attachmentJson.put("filetype", enclosure.filetype);
                    attachmentJson.put("filesize", enclosure.filesize);
                    attachmentJson.put("local_url", enclosure.local_url);
                    attachmentJson.put("qcloud_url", enclosure.qcloud_url);
                    attachmentJson.put("qcloud_fileid", enclosure.qcloud_fileid);
                    array.put(attachmentJson);
                    if (isAddRecordToDocument) {
                        QualityRecordMedia recordMedia = new QualityRecordMedia();
                        recordMedia.play_url = enclosure.qcloud_url;
                        updateRecordMediaList.add(recordMedia);
                    }
                    if (isEdit) {
                        editQualityRecord.title = quality_title.getContentText();
                        editQualityRecord.content = quality_conttent.getContentText();
                        QualityRecordMedia recordMedia = new QualityRecordMedia();
                        recordMedia.play_url = enclosure.qcloud_url;
                        recordMedia.filename = enclosure.filename;
                        recordMedia.filetype = enclosure.filetype;
                        recordMedia.local_url = enclosure.local_url;
                        recordMedia.qcloud_url = enclosure.qcloud_url;
                        recordMedia.qcloud_fileid = enclosure.qcloud_fileid;
                        recordMedia.daily_record_file_id = enclosure.daily_record_file_id;
                        tempRecordMediaList.add(recordMedia);
                    }

                }
            }
            if (isEdit) {
                List<QualityRecordMedia> mediaCopy = new ArrayList<QualityRecordMedia>();

                for (QualityRecordMedia item : mediaData) {
                    mediaCopy.add(item);
                }
                if (mediaCopy.size() >= 2) {
                    mediaCopy.remove(mediaCopy.size() - 1);
                }
                editQualityRecord.midiaList = mediaCopy;
            }
            jo.put("attachmentList", array);
            // In edit mode type_explain_id comes from the edited record, which is 0 after its tag
            // was deleted; otherwise it is sent only with a caller category.
            if (isEdit) {
                jo.put("type_explain_id", editQualityRecord.type_explain_id);
            } else {
                if (upLoadRecordType != null) {
                    jo.put("type_explain_id", upLoadRecordType.id);
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jo;
    }

    @Override
    public void onBackPressed() {
        if (mQuitUploadDialog == null) {
            mQuitUploadDialog = new ExitUploadDialog(this, new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    if (v.getId() == R.id.continue_upload) {
                        mQuitUploadDialog.dismiss();
                    } else if (v.getId() == R.id.exit_upload) {
                        finish();
                    }
                }
            }, "退出上传确认", "是否确认退出当前上传操作? 确认后将不会保存当前内容", "退出上传", "继续上传", false);
        }
        mQuitUploadDialog.show();
    }

    /**
     * Posts a record at once in add-to-document mode while a BufferDialog is shown. doInBackground
     * builds the fields getDoInBackGroundParams builds but takes content and title from its
     * arguments; onPostExecute sets the result and leaves or navigates on success.
     */
    class AddRecordRequest extends AsyncTask<String, String, String> {

        BufferDialog dialog;
        /**
         * Used as the context for the HTTP call, the cache and the loading dialog.
         */
        Activity activity;

        public AddRecordRequest(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected String doInBackground(String... arg0) {
            HttpConnection con = new HttpConnection();
            CacheConfig cacheConfig = new CacheConfig(activity);
            String strType = "";
            for (int i = 0; i < typeData.size(); i++) {
                QualityRecordType typeItem = typeData.get(i);
                if (typeItem.isChecked == false) {
                    continue;
                }
                if (TextUtils.isEmpty(strType)) {
                    strType = strType + typeItem.id;
                } else {
                    strType = strType + "," + typeItem.id;
                }
            }
            if (isAddRecordToDocument && !Arrays.asList(strType.split(",")).contains(type)) {
                strType = strType + (TextUtils.isEmpty(strType) ? "" : ",") + type;
            }
            JSONObject jo = new JSONObject();
            try {
                jo.put("types", strType);
                jo.put("type", chooseType + "");
                jo.put("xtype", selectedQualityDocument.id);
                jo.put("contents", arg0[0]);
                jo.put("title", arg0[1]);
                jo.put("privilege_type", privilege_type);
                if (isAddRecordToDocument) {
                    jo.put("studentfile_id", studentfile_id);
                    jo.put("type", type);
                    jo.put("xtype", xtype);
                    jo.put("year", year);
                    jo.put("term_id", term);
                }
                // Unlike getDoInBackGroundParams, daily_record_id is added whenever isEdit is set,
                // even when it is 0.
                if (isEdit) {
                    jo.put("daily_record_id", editQualityRecord.daily_record_id);
                }
                jo.put("is_studentfile", isAddToMyDocument + "");
                if (isAddQualityDocument) {
                    jo.put("year", year.equals("0") ? "" : year);
                    jo.put("term_id", term.equals("0") ? "" : term);
                }
                if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                    jo.put("user_id", MyApplication.getCurrentChild().getUser_id());

                } else {
                    jo.put("user_id", MyApplication.getUserInfo().getUser_id());

                }
                jo.put("user_type_id", MyApplication.getUserInfo().getUser_type_id());
                updateRecordMediaList = new ArrayList<QualityRecordMedia>();
                List<QualityRecordMedia> tempRecordMediaList = new ArrayList<>();
                JSONArray array = new JSONArray();
                if (enclosureData.size() == 0) {
                    if (isEdit) {
                        editQualityRecord.title = arg0[1];
                        editQualityRecord.content = arg0[0];
                    }
                } else {
                    for (QualityRecordEnclosure enclosure : enclosureData) {
                        JSONObject attachmentJson = new JSONObject();
                        attachmentJson.put("filename", enclosure.filename);
                        attachmentJson.put("filetype", enclosure.filetype);
                        attachmentJson.put("filesize", enclosure.filesize);
                        attachmentJson.put("local_url", enclosure.local_url);
                        attachmentJson.put("qcloud_url", enclosure.qcloud_url);
                        attachmentJson.put("qcloud_fileid", enclosure.qcloud_fileid);
                        array.put(attachmentJson);
                        if (isAddRecordToDocument) {
                            QualityRecordMedia recordMedia = new QualityRecordMedia();
                            recordMedia.play_url = enclosure.qcloud_url;
                            updateRecordMediaList.add(recordMedia);
                        }
                        if (isEdit) {
                            editQualityRecord.title = arg0[1];
                            editQualityRecord.content = arg0[0];

                            QualityRecordMedia recordMedia = new QualityRecordMedia();
                            recordMedia.play_url = enclosure.qcloud_url;
                            recordMedia.filename = enclosure.filename;
                            recordMedia.filetype = enclosure.filetype;
                            recordMedia.local_url = enclosure.local_url;
                            recordMedia.qcloud_url = enclosure.qcloud_url;
                            recordMedia.qcloud_fileid = enclosure.qcloud_fileid;
                            recordMedia.daily_record_file_id = enclosure.daily_record_file_id;
                            tempRecordMediaList.add(recordMedia);
                        }
                    }
                }
                if (isEdit) {
                    List<QualityRecordMedia> mediaCopy = new ArrayList<QualityRecordMedia>();

                    for (QualityRecordMedia item : mediaData) {
                        mediaCopy.add(item);
                    }
                    if (mediaCopy.size() >= 2) {
                        mediaCopy.remove(mediaCopy.size() - 1);
                    }
                    editQualityRecord.midiaList = mediaCopy;
                }
                jo.put("attachmentList", array);
                // type_explain_id is sent only when a caller category is present.
                if (upLoadRecordType != null) {
                    jo.put("type_explain_id", upLoadRecordType.id);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // The raw response string goes to onPostExecute, which does nothing more than dismiss
            // the dialog when it is null.
            return con.taskPost(activity, URLConfig.HOME_URL1,
                    "synth/uploadDailyRecordApp.json", jo.toString(),
                    CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String returnStr) {
            // The dialog is dismissed first, so it closes even when the response is null and
            // nothing else happens.
            dialog.dismiss();
            super.onPostExecute(returnStr);
            if (returnStr != null) {
                try {
                    // Code 0 is success. Code 110000 shows the connection message and any other
                    // code the server's message; a NullPointerException while reading the response
                    // shows the load-failure message.
                    int code = JsonUtil.getReturnCode(returnStr);
                    if (code == 0) {
                        JSONObject resultObject;
                        try {
                            resultObject = new JSONObject(returnStr);
                            // In add-to-document mode the returned record gets the server's
                            // daily_record_id and extinfo ids; optInt turns a missing field into
                            // 0, so a missing extinfo id reads "0".
                            if (isAddRecordToDocument) {
                                qualityRecord = new QualityRecord();
                                qualityRecord.daily_record_id = resultObject.optInt("daily_record_id");
                                qualityRecord.terminal_studentfile_extinfo_id = resultObject.optInt("terminal_studentfile_extinfo_id") + "";
                                qualityRecord.graduation_studentfile_extinfo_id = resultObject.optInt("graduation_studentfile_extinfo_id") + "";
                                qualityRecord.content = quality_conttent.getContentText();
                                qualityRecord.name = CacheConfig.getMemberName("quality_evaluation_full_name");
                                qualityRecord.img_head_url = CacheConfig.getMemberName("quality_evaluation_head_url");
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                qualityRecord.time = sdf.format(new Date(System.currentTimeMillis()));
                                String types = "# ";
                                for (int i = 0; i < typeData.size(); i++) {
                                    QualityRecordType typeItem = typeData.get(i);
                                    if (typeItem.isChecked == false) {
                                        continue;
                                    }
                                    types = types + typeItem.content + " ";
                                }
                                qualityRecord.midiaList = updateRecordMediaList;
                                qualityRecord.creator_id = CacheConfig.getUserId();
                                qualityRecord.type_name = getIntent().getStringExtra("typeName");
                                qualityRecord.xtype_name = selectedQualityDocument.title;
                                Intent data = new Intent();
                                data.putExtra("record", qualityRecord);
                                setResult(RESULT_OK, data);
                            } else {

                                setResult(RESULT_OK);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // After the result is set, edit and add-to-document finish; a plain new
                        // record goes to the list screen for the user's type with CLEAR_TOP.
                        if (isEdit) {
                            Intent data = new Intent();
                            editQualityRecord.xtype_name = selectedQualityDocument.title;
                            data.putExtra("editQualityRecord", editQualityRecord);
                            data.putExtra("position", editPosition);
                            if (isAddToMyDocument == 0) {
                                data.putExtra("removeFromDocument", true);
                            }
                            setResult(RESULT_OK, data);
                            finish();
                        } else {
                            if (isAddRecordToDocument) {
                                finish();
                            } else {

                                Postcard p;
                                if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
                                    p = ARouter.getInstance().build("/qualitygrowth/activity/daily_record_list_parent");
                                    p.withInt("type", 0);
                                } else {
                                    p = ARouter.getInstance().build("/qualitygrowth/activity/daily_record_list_student");
                                    p.withInt("type", 0);
                                    p.withInt("type_record", 0);
                                    p.withString("year", year);
                                    p.withString("term_id", term);
                                }
                                p.withFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                p.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                p.navigation();
                            }
                        }
                    } else {
                        if (code == 110000) {
                            Toast.makeText(NewAddQualityRecordActivity.this,
                                    R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                        } else {
                            Toast.makeText(NewAddQualityRecordActivity.this,
                                    JsonUtil.getReturnMsg(returnStr),
                                    Toast.LENGTH_LONG).show();
                        }
                    }
                } catch (NullPointerException e) {
                    e.printStackTrace();
                    Toast.makeText(NewAddQualityRecordActivity.this,
                            R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }
        }

        @Override
        protected void onPreExecute() {
            // The loading dialog is shown on the main thread before the background post starts.
            super.onPreExecute();
            dialog = new BufferDialog(activity, "图片上传中...");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

    }
    /**
     * Asks the server for its time. It hides the add-to-document toggle when the cached
     * if_graduation value is "1" and QualityDocumentFragment.compare_date does not return 1 for
     * graduatefile_edit_begintime against that time.
     */
    public class GetSystemTime extends AsyncTask<String, String, String> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected String doInBackground(String... arg0) {
            HttpConnection con = new HttpConnection();
            // The request body is an empty JSON object.
            return con.taskPost(NewAddQualityRecordActivity.this,
                    URLConfig.HOME_URL1, "synth/getTime.json", "{}",
                    CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            if (result != null) {
                int code = JsonUtil.getReturnCode(result);
                if (code == 0) {
                    JSONObject jsonObject;
                    try {
                        jsonObject = new JSONObject(result);
                        String systemTime = jsonObject.optString("time");
                        if (CacheConfig.getMemberName("if_graduation").equals("1")
                                && QualityDocumentFragment.compare_date(CacheConfig.getMemberName("graduatefile_edit_begintime"), systemTime) != 1) {
                            img_add_to_document.setVisibility(View.GONE);
                            tv_add_to_document.setVisibility(View.GONE);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // On a failure code, 110000 shows the connection message and anything else the
                    // load-failure message; the toggle stays as it is.
                    if (code == 110000) {
                        Toast.makeText(NewAddQualityRecordActivity.this,
                                R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(NewAddQualityRecordActivity.this,
                                R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG)
                                .show();
                    }
                }
            }

        }

    }
    /**
     * Half-open range [firstIndex, lastIndex) of one masked run in the tag-free text, used
     * directly as span bounds.
     */
    static class ViolationIndex {
        public int firstIndex;
        public int lastIndex;
    }

    //找到违规字段段所在位置
    private void getViolationIndexList(String shield_explain, ArrayList<ViolationIndex> mViolationIndex) {
        // Records each "<strong>******</strong>" run in order. After measuring a run it strips the
        // first tags and recurses on the shorter string, so each index counts text whose earlier
        // tags are already gone. Example: "ab<strong>******</strong>cd<strong>******</strong>"
        // gives [2, 8); the recursion on "ab******cd<strong>******</strong>" then gives [10, 16),
        // which matches "ab******cd******".
        String shield_title = shield_explain;
        if (shield_title.contains("<strong>******</strong>")) {
            ViolationIndex mIndex = new ViolationIndex();
            mIndex.firstIndex = shield_title.indexOf("<strong>******</strong>");
            mIndex.lastIndex = shield_title.indexOf("<strong>******</strong>") + "******".length();
            // replaceFirst removes the first opening and closing tags in the string, which belong
            // to this run as long as no other strong pair comes before it.
            shield_title = shield_title.replaceFirst("<strong>", "").replaceFirst("</strong>", "");
            mViolationIndex.add(mIndex);
        }
        if (shield_title.contains("<strong>******</strong>")) {
            getViolationIndexList(shield_title, mViolationIndex);
        }
    }
}
