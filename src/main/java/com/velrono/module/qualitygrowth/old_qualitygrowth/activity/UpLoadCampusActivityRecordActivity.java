/*
 * Lets a user write text about a campus activity, attach up to nine images or videos, and submit
 * it as a new record or as an edit of an existing one. onCreate reads the activity details and
 * edit data from the launching Intent, fills the header and then sets up the editor and media
 * grid. Pressing confirm runs a fixed chain: uploadPreparation builds the attachment lists,
 * getStudentFileStatus checks whether the term archive can still be linked, uploadMedia sends new
 * files, and upLoadRecord saves the record. After saving, associateToFile or
 * addOrRemoveDailyRecord updates the archive and the screen finishes. The steps share the static
 * attachment lists, the mPosition upload cursor, and the is_uploading and mUnableAssociate flags.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.content.Intent;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velrono.module.basic.base.mvvm.BaseApplication;
import com.velrono.module.basic.http.HttpRequestHeadUtil;
import com.velrono.module.basic.old.AddQualityRecordMediaAdapter;
import com.velrono.module.basic.old.AppRequestHeadUtil;
import com.velrono.module.basic.old.BakDateUtil;
import com.velrono.module.basic.old.DateUtil;
import com.velrono.module.basic.old.DensityUtil;
import com.velrono.module.basic.old.FileSizeUtil;
import com.velrono.module.basic.old.GridViewForScrollView;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.NetWorkBean;
import com.velrono.module.basic.old.NoEmojiEditText;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.QualityDocument;
import com.velrono.module.basic.old.UpLogUtils;
import com.velrono.module.basic.old.quality.BLRError;
import com.velrono.module.basic.old.quality.BLRLogBean;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.old.quality.QualityRecordEnclosure;
import com.velrono.module.basic.old.quality.QualityRecordMedia;
import com.velrono.module.basic.utils.FileUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.basic.utils.cos.CosUploadEntity;
import com.velrono.module.basic.utils.cos.CosUploadListener;
import com.velrono.module.basic.utils.cos.TransferUploadManager;
import com.velrono.module.basic.utils.oss.OSSUploadEntity;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.CampusActivitiesNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.UploadingFilesDialog;
import com.velrono.module.qualitygrowth.view.ExitUploadDialog;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import me.jessyan.autosize.utils.LogUtils;

/*******************************************************/
/*******************    上传校园活动记录页面  *******************/
/*******************************************************/

public class UpLoadCampusActivityRecordActivity extends OldBaseActivity implements TextWatcher , UploadingFilesDialog.ActionListener {
    private static final int REQUEST_MEDIA = 100;
    /**
     * Static, so the list belongs to the class rather than to one screen; uploadPreparation clears
     * it at the start of each attempt. It holds only the entries that still need uploading, in the
     * same order as uploadPositionList.
     */
    private static ArrayList<OSSUploadEntity> uploadMediaList = new ArrayList<>(); // 需要上传的附件
    /**
     * One enclosure for every attached media item, in grid order. After an upload, the cloud URL
     * and file id are written into the matching entry here, and the whole list is sent with the
     * record.
     */
    private static ArrayList<QualityRecordEnclosure> enclosuresList = new ArrayList<>();// 上传的总附件
    /**
     * For each queued upload k, the index in enclosuresList that it belongs to. For example, grid
     * media [already uploaded, new, new] gives [1, 2], so the first upload result updates
     * enclosure 1.
     */
    private static ArrayList<Integer> uploadPositionList = new ArrayList<>();
    @BindView(R.id.tv_name) TextView tv_name;
    @BindView(R.id.tv_zhubanfang) TextView tv_zhubanfang;
    @BindView(R.id.tv_time) TextView tv_time;
    @BindView(R.id.tv_teacher)
    TextView tv_teacher;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.xImageList) GridViewForScrollView xImageList;
    @BindView(R.id.xInput) NoEmojiEditText xInput;
    @BindView(R.id.xWord_Count) TextView xWord_Count;
    @BindView(R.id.layout_record_type) LinearLayout layout_record_type;
    @BindView(R.id.tv_record_type) TextView tv_record_type;
    @BindView(R.id.vie_bg) View vie_bg;
    /**
     * When true, the time header uses BakDateUtil's date-only format instead of its time format.
     */
    private boolean isDailyActivity;// 是否是日常表现
    private int synth_activity_field_id; // 活动id
    private String year;
    private String term_id;
    private String type;
    private  String xtype;
    private String typeName;
    private String xtypeName;
    private String activityTypeName;
    private String activityXTypeName;
    private String activityName;
    private String activityTutor;
    private String activityAddress;
    private String activityOrganizer;
    private String start_time;
    private String end_time;
    private TextView xConfirm;
    private AddQualityRecordMediaAdapter mAdaper;
    /**
     * Cleared in uploadPreparation. No other shown code reads it.
     */
    private List<QualityRecordEnclosure> enclosureData = new ArrayList<>();
    /**
     * Cursor into uploadPositionList. uploadMedia resets it, and each success or failure callback
     * moves it forward by one, so it counts finished files.
     */
    private int mPosition = 0;
    private int mAnnexCount;// 附件个数
    /**
     * Set when a batch upload starts and cleared by cancelUplodading or uploadCompleted.
     * uploadCompleted checks it so that a cancelled batch does not go on to submit the record.
     */
    private boolean is_uploading;// 是否正在上传
    private UploadingFilesDialog uploadingFilesDialog;// 上传中dialog
    /**
     * Grid backing list: picked or existing media items (type 1 image, type 2 video), followed by
     * one type 3 add tile at the end while there are fewer than nine media items.
     */
    private List<QualityRecordMedia> mediaData = new ArrayList<>();
    private boolean isEdit;
    /**
     * Position of the record in the caller's list, read only in edit mode and returned unchanged
     * in the result Intent. It is -1 when absent.
     */
    private int edit_position = -1;
    private QualityRecord editQualityRecord;
    private QualityRecord qualityRecord;
    /**
     * The archive category that the record is filed under. In edit mode initView rebuilds it from
     * the record, so it is non-null there; its id replaces xtype when the record is sent.
     */
    private QualityDocument selectedQualityDocument;
    // 自定义提示框
    private MyRemindDialog UnableAssociateDialog;
    // 是否暂无法关联至档案
    private boolean mUnableAssociate;
    private String recordType;
    private boolean isAddToDocument;
    private static final int REQUEST_CODE_TYPE = 101;
    @BindView(R.id.mSyncAddToArchiveLayout)
    LinearLayout mSyncAddToArchiveLayout;
    @BindView(R.id.mSyncAddToArchiveIcon)
    ImageView mSyncAddToArchiveIcon;
    /**
     * Whether the saved record should also be linked to the archive. It starts on, and the layout
     * click listener in initView toggles it.
     */
    private boolean mSyncAddToArchiveStatus = true;
    /**
     * Updated by receiveNetWorkStatusChange; no shown method reads it.
     */
    private boolean netWorkUnAvailable = false;
    private ExitUploadDialog mQuitUploadDialog;
    /**
     * Fills the header from the Intent values and hides every optional row whose value is empty.
     * Each hidden organizer, time, teacher or address row also hides its label (the id ending in
     * an underscore) and shrinks the vie_bg background by 16dp. For example, a missing organizer
     * and address shrink it by 32dp. The name row has no label and no height change.
     */
    public void initActivityDeailView(){
        if(!TextUtils.isEmpty(activityName)){
            tv_name.setText(activityName);
        }else{
            tv_name.setVisibility(View.GONE);
        }
        tv_name.setText(activityName);
        if(!TextUtils.isEmpty(activityOrganizer)){
            tv_zhubanfang.setText(activityOrganizer);
        }else{
            // The new height is written into the existing LayoutParams object. Later reductions in
            // this method start from the value already reduced.
            vie_bg.getLayoutParams().height = vie_bg.getLayoutParams().height - DensityUtil.dip2px(UpLoadCampusActivityRecordActivity.this,16);
            tv_zhubanfang.setVisibility(View.GONE);
            findViewById(R.id.tv_zhubanfang_).setVisibility(View.GONE);
        }
        if(!TextUtils.isEmpty(start_time)){
            // Daily activities show only the date range; other activities show the time range from
            // start_time to end_time.
            if (isDailyActivity){
                tv_time.setText(BakDateUtil.getActivityDateString(start_time,end_time));

            }else{
                tv_time.setText(BakDateUtil.getActivityTimeString(start_time,end_time));
            }
        }else{
            vie_bg.getLayoutParams().height = vie_bg.getLayoutParams().height - DensityUtil.dip2px(UpLoadCampusActivityRecordActivity.this,16);
            tv_time.setVisibility(View.GONE);
            findViewById(R.id.tv_time_).setVisibility(View.GONE);
        }
        if(! TextUtils.isEmpty(activityTutor)){
            tv_teacher.setText(activityTutor);
        }else{
            tv_teacher.setVisibility(View.GONE);
            findViewById(R.id.tv_teacher_).setVisibility(View.GONE);
            vie_bg.getLayoutParams().height = vie_bg.getLayoutParams().height - DensityUtil.dip2px(UpLoadCampusActivityRecordActivity.this,16);
        }
        if(! TextUtils.isEmpty(activityAddress)){
            tv_address.setText(activityAddress);
        }else{
            vie_bg.getLayoutParams().height = vie_bg.getLayoutParams().height - DensityUtil.dip2px(UpLoadCampusActivityRecordActivity.this,16);
            tv_address.setVisibility(View.GONE);
            findViewById(R.id.tv_address_).setVisibility(View.GONE);
        }


    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_campus_activity_record);
        // Binding has to happen before initActivityDeailView and initView, because both use the
        // @BindView fields.
        ButterKnife.bind(this);
        // A missing activity id becomes 0.
        synth_activity_field_id = getIntent().getIntExtra("synth_activity_field_id",0); // 活动id
        year = getIntent().getStringExtra("year");
        term_id = getIntent().getStringExtra("term_id");
        type =  getIntent().getStringExtra("type") ;
        xtype = getIntent().getStringExtra("xtype");
        typeName = getIntent().getStringExtra("typeName");
        xtypeName = getIntent().getStringExtra("xtypeName");
        // The original category names are kept separately, because typeName can later be replaced
        // by the category chosen on the type screen, and initView resets typeName from this copy.
        activityTypeName = getIntent().getStringExtra("typeName");
        activityXTypeName = getIntent().getStringExtra("xtypeName");
        activityName = getIntent().getStringExtra("activityName");
        activityTutor = getIntent().getStringExtra("activityTutor");
        activityAddress = getIntent().getStringExtra("activityAddress");
        activityOrganizer = getIntent().getStringExtra("activityOrganizer");
        start_time = getIntent().getStringExtra("start_time");
        end_time = getIntent().getStringExtra("end_time");
        isDailyActivity = getIntent().getBooleanExtra("isDailyActivity",false);
        isEdit = getIntent().getBooleanExtra("isEdit",false);
        isAddToDocument = getIntent().getBooleanExtra("isAddToDocument",false);
        // Kept as the record before editing. upLoadRecord uses its archive ids to choose between a
        // first link and an update.
        qualityRecord = (QualityRecord) getIntent().getSerializableExtra("qualityRecord");
       // Runs after the extras are read, because the header depends on them.
       initActivityDeailView();
        initView();
    }

    @Override
    protected void onDestroy() {
        // Dismissing the upload dialog before the window is torn down avoids a leaked-window error
        // if the screen closes mid-upload.
        if (uploadingFilesDialog !=null){
            uploadingFilesDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the grid and the category label stay as they were.
        if (resultCode == RESULT_OK) {// 判断返回成功
            if (PictureConfig.CHOOSE_REQUEST == requestCode){
                List<LocalMedia> emImages = PictureSelector.obtainMultipleResult(data);
                if( emImages!=null && emImages.size() > 0 ){
                    // Precondition: the picker is opened only from the add tile, so the last entry
                    // is that tile. It is removed so that new media go before it, and it is
                    // appended again below if there is room.
                    mediaData.remove(mediaData.size()-1);// 移除添加按钮
                    for (LocalMedia media : emImages){
                        // 操作类型
                        String type = media.getPictureType().substring(0,media.getPictureType().indexOf("/"));
                        if("image".equals(type)){
                                // 判断文件类型
                                String file_type = media.getPictureType().substring(media.getPictureType().indexOf("/")+1);
                                if("jpg".equalsIgnoreCase(file_type) || "jpeg".equalsIgnoreCase(file_type)  //
                                        || "bmp".equalsIgnoreCase(file_type) || "png".equalsIgnoreCase(file_type)
                                        || "gif".equalsIgnoreCase(file_type)
                                ){
                                    // 本地文件是否存在
                                    File file = new File(media.getPath());
                                    if(file.exists()){
                                        // 判断文件大小是否超过10M
                                        double file_size = FileSizeUtil.getFileOrFilesSize(media.getPath(),FileSizeUtil.SIZETYPE_MB);
                                        // The size is measured in megabytes, so images up to and
                                        // including 10 MB are accepted.
                                        if (file_size > 10 ){
                                            ToastUtils.showShortSafe("图片文件单个不能超过10M");
                                        }else{
                                            QualityRecordMedia media2 = new QualityRecordMedia();
                                            media2.type = 1;
                                            // Before upload, the cloud URL holds the local path.
                                            // It is replaced by the real URL only when the upload
                                            // of this file succeeds.
                                            media2.qcloud_url = media.getPath();
                                            media2.real_path = media.getPath();
                                            // Name and extension come from the path:
                                            // "/sdcard/DCIM/a.b.jpg" gives file_name "a.b.jpg" and
                                            // filetype "jpg".
                                            media2.file_name = media.getPath().substring(media.getPath().lastIndexOf("/")+1);
                                            media2.filetype = media.getPath().substring(media.getPath().lastIndexOf(".")+1);
                                            // Marks the item as new. uploadPreparation queues only
                                            // items with this flag for upload.
                                            media2.is_exist = true;// 是否需要上传
                                            mediaData.add(media2);
                                        }
                                    }else{
                                        ToastUtils.showShortSafe("文件不存在，请重新选择其他附件");
                                    }
                                }else{
                                    ToastUtils.showShortSafe("请上传以下格式的附件：mp4、avi、rm、rmvb、wmv、flv、mpg、mkv、wav、jpg、jpeg、bmp、gif、png");
                                }
                        }else if("video".equals(type)){
                            // 判断文件类型
                            String file_type = media.getPictureType().substring(media.getPictureType().indexOf("/")+1);
                            if("mp4".equalsIgnoreCase(file_type) || "avi".equalsIgnoreCase(file_type)  //
                                    || "rm".equalsIgnoreCase(file_type) || "rmvb".equalsIgnoreCase(file_type)
                                    || "wmv".equalsIgnoreCase(file_type) || "flv".equalsIgnoreCase(file_type)
                                    || "mpg".equalsIgnoreCase(file_type) || "mkv".equalsIgnoreCase(file_type)
                                    || "wav".equalsIgnoreCase(file_type)
                            ){
                                // 本地文件是否存在
                                File file = new File(media.getPath());
                                if(file.exists()){
                                    // 判断文件大小是否超过200M
                                    double file_size = FileSizeUtil.getFileOrFilesSize(media.getPath(),FileSizeUtil.SIZETYPE_MB);
                                    // Videos have a larger limit than images: up to and including
                                    // 200 MB.
                                    if (file_size > 200 ){
                                        ToastUtils.showShortSafe("视频文件单个不能超过200M");
                                    }else{
                                        QualityRecordMedia media2 = new QualityRecordMedia();
                                        media2.type = 2;
                                        media2.qcloud_url = media.getPath();
                                        media2.real_path = media.getPath();
                                        media2.file_name = media.getPath().substring(media.getPath().lastIndexOf("/")+1);
                                        media2.filetype = media.getPath().substring(media.getPath().lastIndexOf(".")+1);
                                        media2.is_exist = true;// 是否需要上传
                                        mediaData.add(media2);
                                    }
                                }else{
                                    ToastUtils.showShortSafe("文件不存在，请重新选择其他附件");
                                }
                            }else{
                                ToastUtils.showShortSafe("请上传以下格式的附件：mp4、avi、rm、rmvb、wmv、flv、mpg、mkv、wav、jpg、jpeg、bmp、gif、png");
                            }
                        }
                    }
                    // The add tile is shown again only while there are fewer than 9 entries.
                    if(mediaData.size()<9){
                        QualityRecordMedia media = new QualityRecordMedia();
                        media.type = 3;
                        mediaData.add(media);
                    }
                    mAdaper.notifyDataSetChanged();
                }

            }else  if (REQUEST_CODE_TYPE == requestCode) {
                selectedQualityDocument = (QualityDocument) data.getSerializableExtra("qualityDocument");
                typeName = data.getStringExtra("type_name");
                // A missing type extra becomes the string "0".
                type = String.valueOf(data.getIntExtra("type",0)) ;
                if(selectedQualityDocument!=null){
                    // The label is built as typeName, "-", then sort_identification with a dot,
                    // then description; empty parts are dropped. For example, "Sports", "2" and
                    // "Football club" give "Sports-2.Football club".
                    recordType = typeName+"-"+( TextUtils.isEmpty(selectedQualityDocument.sort_identification)?"" :selectedQualityDocument.sort_identification+".")+(TextUtils.isEmpty(selectedQualityDocument.description)? "" : selectedQualityDocument.description);
                    tv_record_type.setText(recordType);
                    // Labels longer than 10 characters are cut to their first 10 plus an ellipsis,
                    // so the example above becomes "Sports-2.F...".
                    if(tv_record_type.getText().toString().length()>10){
                        String mRecordType = tv_record_type.getText().toString().substring(0,10)+"...";
                        tv_record_type.setText(mRecordType);
                    }
                }
                // In edit mode the new category name is also stored on the edited record, so the
                // result Intent carries it.
                if(isEdit){
                    editQualityRecord.type_name = typeName;
                }
            }

        }

    }

    @Override
    public void initView() {
        setTitle("发布活动记录");
        // The title-bar button starts the submission chain through uploadPreparation.
        xConfirm = addTextView("确定");
        xConfirm.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View view) {
                uploadPreparation();
            }
        });
        // Sets the initial character count before the TextWatcher is attached; onTextChanged keeps
        // it current afterwards.
        xWord_Count.setText(String.format(getResources().getString(R.string.word_count),xInput.getText().toString().length()));

        // 上传图片 视频
        QualityRecordMedia media = new QualityRecordMedia();
        // Type 3 is the add tile; the grid starts with only this entry.
        media.type = 3;
        mediaData.add(media);
        mAdaper = new AddQualityRecordMediaAdapter(this,mediaData,new AddQualityRecordMediaAdapter.CallBack() {
            @Override
            public void finishLearning( ) {
            }
        });
        xImageList.setAdapter(mAdaper);
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
            // Turns off nested scrolling on the grid, which sits inside a scrolling layout.
            xImageList.setNestedScrollingEnabled(false);
        }
        xInput.addTextChangedListener(this);
        xImageList.setOnItemClickListener((parent, view, position, id) -> {
            // Only the add tile opens the picker, picking at most what fits in 9 items. Taps on
            // media tiles are not handled here.
            if( mediaData.get(position).type ==3){ // 添加文件
                // The maximum selection is 10 minus the list size, and the size includes the tile.
                // For example, 3 media plus the tile give 6 more, for at most 9 media in total.
                PictureSelector.create(UpLoadCampusActivityRecordActivity.this)
                        .openGallery(PictureMimeType.ofAll())
                        .maxSelectNum(10 - mediaData.size())
                        .imageSpanCount(4)
                        .selectionMode(PictureConfig.MULTIPLE)
                        .previewImage(true)
                        .previewVideo(true)
                        .isCamera(true)
                        .imageFormat(PictureMimeType.PNG)
                        .isGif(true)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
            }
        });

        uploadingFilesDialog = new UploadingFilesDialog(this);
        // The dialog reports cancel actions back through the ActionListener, which this class
        // implements.
        uploadingFilesDialog.setActionListener(this);
        if( isEdit ){
            // Edit data is read from the same "qualityRecord" extra as qualityRecord, so both
            // fields start from the same record.
            editQualityRecord = (QualityRecord) getIntent().getSerializableExtra("qualityRecord");
            edit_position =  getIntent().getIntExtra("position",-1);
            xInput.setText(editQualityRecord.content);
            mediaData.clear();
            // Existing media replace the default tile. A tile is appended only when fewer than
            // nine are present.
            mediaData.addAll(editQualityRecord.midiaList);
            if(mediaData.size()<9){
                QualityRecordMedia media2 = new QualityRecordMedia();
                media2.type = 3;
                mediaData.add(media2);
            }
            mAdaper.notifyDataSetChanged();
            // Rebuilds the current category from the record's xtype and the Intent's xtypeName, so
            // upLoadRecord sends the same category unless the user picks another.
            selectedQualityDocument = new QualityDocument();
            selectedQualityDocument.id = editQualityRecord.xtype;
            selectedQualityDocument.description = xtypeName;
            selectedQualityDocument.sort_identification=qualityRecord.sort_identification;
        }
        // Resets the label prefix to the original category name, replacing anything set earlier
        // during setup.
        typeName=activityTypeName;
        // New records show only the category and a trailing dash; edits add sort_identification
        // and description. The same 10-character cut as in onActivityResult follows.
        tv_record_type.setText(typeName+"-"+(isEdit?selectedQualityDocument.sort_identification+"."+selectedQualityDocument.description:""));
        if(tv_record_type.getText().toString().length()>10){
            String mRecordType = tv_record_type.getText().toString().substring(0,10)+"...";
            tv_record_type.setText(mRecordType);
        }

        // Each tap flips the archive-link flag and swaps the checkbox icon to match. The flag is
        // read later in getStudentFileStatus and upLoadRecord.
        mSyncAddToArchiveLayout.setOnClickListener((v)->{
            mSyncAddToArchiveStatus = !mSyncAddToArchiveStatus;
            if(mSyncAddToArchiveStatus){
                mSyncAddToArchiveIcon.setImageResource(R.drawable.prepareclass_resource_choose_selected);
            }else{
                mSyncAddToArchiveIcon.setImageResource(R.drawable.prepareclass_resource_choose);
            }
        });
    }
    /**
     * Clearing is_uploading makes the later uploadCompleted callback return early, so a cancelled
     * batch never submits the record. Files already sent are not reverted here.
     */
    public void cancelUplodading(){
        is_uploading = false;
        uploadingFilesDialog.dismiss();
    }
    /** 上传准备操作 */
    private void uploadPreparation(){
        // Empty text stops submission before any list is touched.
        if (TextUtils.isEmpty(xInput.getText().toString())){
            ToastUtils.showShortSafe("内容不能为空");
            return;
        }
        // The attachment lists are static and shared, so they are reset on every attempt to avoid
        // carrying entries over from a previous try.
        enclosureData.clear();
        uploadMediaList.clear();
        enclosuresList.clear();
        uploadPositionList.clear();
        mPosition = 0;
        // 电子档案关联
        if(this.mediaData.size()<2){
            getStudentFileStatus(false);
        }else{
            List<QualityRecordMedia> newMediaData = new ArrayList<>();
            // The add tile is dropped by index, so newMediaData holds only real media and its
            // indexes match enclosuresList.
            if(mediaData.get(mediaData.size()-1).type ==3){// 不上传更多按钮
                newMediaData.addAll(mediaData);
                newMediaData.remove(mediaData.size()-1);
            }else{
                newMediaData.addAll(mediaData);
            }
            // 检查后是否需要上传附件
            boolean isNoUpload = true;
            // 构建上传的附件
            for (int i = 0 ; i < newMediaData.size();i++){
                QualityRecordEnclosure enclosure = new QualityRecordEnclosure();
                // Videos (type 2) get the video code; every other type, including images, gets the
                // picture code.
                enclosure.bizCode= newMediaData.get(i).type == 2 ?"SYNTH_DAILY:VIDEO":"SYNTH_DAILY:PIC";
                // The existing local_url and filename are preferred. Newly picked items, which set
                // only real_path and file_name, fall back to those.
                enclosure.local_url = StringUtils.isEmpty(newMediaData.get(i).local_url)?newMediaData.get(i).real_path:newMediaData.get(i).local_url;
                enclosure.filename  = StringUtils.isEmpty(newMediaData.get(i).filename)?newMediaData.get(i).file_name:newMediaData.get(i).filename;
                enclosure.filetype = newMediaData.get(i).filetype;
                enclosure.qcloud_url = newMediaData.get(i).qcloud_url;
                enclosure.qcloud_fileid = newMediaData.get(i).qcloud_fileid;
                enclosure.daily_record_file_id = newMediaData.get(i).daily_record_file_id;
                enclosuresList.add(enclosure);
                // Only newly picked items are queued. Index i is recorded so the upload result can
                // be written back into enclosure i, while the other enclosures keep their existing
                // cloud URL and file id.
                if(newMediaData.get(i).is_exist){
                    isNoUpload = false;
                    OSSUploadEntity mediaEntity = new OSSUploadEntity();
                    mediaEntity.bizCode = newMediaData.get(i).type == 2 ?"SYNTH_DAILY:VIDEO":"SYNTH_DAILY:PIC";
                    mediaEntity.filePath = StringUtils.isEmpty(newMediaData.get(i).local_url)?newMediaData.get(i).real_path:newMediaData.get(i).local_url;
                    mediaEntity.fileName = StringUtils.isEmpty(newMediaData.get(i).filename)?newMediaData.get(i).file_name:newMediaData.get(i).filename;
                    mediaEntity.fileFormat = newMediaData.get(i).filetype;
                    uploadMediaList.add(mediaEntity);
                    uploadPositionList.add(i);
                }
            }
            // 上传的前置条件
            // 检测附件是否需要上传
            if(isNoUpload){
                //无需上传附件去上传信息
                getStudentFileStatus(false);
            }else{
                // The flag tells getStudentFileStatus to upload the queued files before saving the
                // record.
                getStudentFileStatus(true);
            }
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Recomputed from the full text on every change, so pasting and deleting keep the count
        // right.
        xWord_Count.setText(String.format(getResources().getString(R.string.word_count),s.toString().length()));
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
    @Override
    public void afterTextChanged(Editable s) {
    }
    // 处理地址长度问题
    private String withTrailingLineBreak(String msg){
        if( !TextUtils.isEmpty(msg)){
            msg = msg + "\n";
        }else{
            msg = "\n";
        }
        return msg;
    }

    /** 上传信息**/
    private void upLoadRecord(){
        MUtils.startnet(this);
        // Only user types 600003 (own id) and 600005 (current child's id) produce an id here; any
        // other type sends an empty string.
        String studentid = "";
        if( MyApplication.getUserInfo().getUser_type_id().equals("600003")){
            studentid = MyApplication.getUserInfo().getUser_id();
        }else if(MyApplication.getUserInfo().getUser_type_id().equals("600005")){
            studentid = MyApplication.getCurrentChild().getUser_id();
        }
        String content = xInput.getText().toString();
        if (selectedQualityDocument!=null) {
            // A selected category always overrides the xtype passed in the Intent.
            xtype=selectedQualityDocument.id;
        }
        // For edits the existing record id is sent; new records send null. The attachments are the
        // enclosuresList that uploadMedia filled with cloud URLs.
        subscribeNet(CampusActivitiesNet.uploadCampusActivityRecord(mSyncAddToArchiveStatus,(isEdit?editQualityRecord.daily_record_id+"":null),studentid, MyApplication.getUserInfo().getUser_type_id(),
                synth_activity_field_id, type, xtype, activityName, content, year, term_id, enclosuresList), uploadResult -> {
            if(uploadResult.getResponseStatus().getResultcode() == 0){
                if(isEdit){
                    Intent intent = new Intent();
                    // 构建Media
                    List<QualityRecordMedia> midiaList = new ArrayList<>();
                    if (enclosuresList.size() != 0) {
                        for (QualityRecordEnclosure enclosure : enclosuresList) {
                            QualityRecordMedia recorderMd = new QualityRecordMedia();
                            recorderMd.play_url = enclosure.qcloud_url; // 播放的时候使用云地址
                            recorderMd.filename = enclosure.filename;
                            recorderMd.filetype = enclosure.filetype;
                            recorderMd.local_url = enclosure.local_url;
                            recorderMd.qcloud_url = enclosure.qcloud_url;
                            recorderMd.qcloud_fileid = enclosure.qcloud_fileid;// fileid
                            recorderMd.daily_record_file_id = enclosure.daily_record_file_id;
                            midiaList.add(recorderMd);
                        }
                    }
                    editQualityRecord.midiaList = midiaList;
                    editQualityRecord.content = content;
                    intent.putExtra("editQualityRecord",editQualityRecord);
                    intent.putExtra("position",edit_position);
                    intent.putExtra("type_id",type);
                    intent.putExtra("xtype_id",xtype);
                    intent.putExtra("typeName",typeName);
                    // selectedQualityDocument is always set in edit mode by initView, so these
                    // reads have a value.
                    intent.putExtra("xtypeName",selectedQualityDocument.description);
                    intent.putExtra("sort_identification",selectedQualityDocument.sort_identification);
                    setResult(RESULT_OK,intent);
                }else{
                    setResult(RESULT_OK);
                }
                if(mSyncAddToArchiveStatus){
                    // 暂无法关联至档案时，不再去关联到档案中
                    if(mUnableAssociate){
                        if (uploadingFilesDialog != null) {
                            uploadingFilesDialog.dismiss();
                        }
                        ToastUtils.showShortSafe("上传成功!");
                        finish();
                    }else{
                        // 更新的时候
                        if(isEdit){
                            // 之前没有关联成功过，手动同步
                            if (qualityRecord.terminal_studentfile_id == 0&&qualityRecord.graduation_studentfile_id==0) {
                                associateToFile(qualityRecord.daily_record_id + "",qualityRecord.synth_type_id!=0?qualityRecord.synth_type_id+"":"",qualityRecord.synth_type_score_id!=0?qualityRecord.synth_type_score_id+"":"");
                            } else{//只更新
                                if (uploadingFilesDialog != null) {
                                    uploadingFilesDialog.dismiss();
                                }
                                // A record that was already linked is only refreshed in the
                                // archive through its extinfo id.
                                addOrRemoveDailyRecord();
                            }
                        }else {
                            //new add
                            associateToFile(uploadResult.daily_record_id+"","","");
                        }
                    }
                }else{
                    if (uploadingFilesDialog != null) {
                        uploadingFilesDialog.dismiss();
                    }
                    // With linking turned off, the record still goes through
                    // addOrRemoveDailyRecord. Without an edited record, that method simply reports
                    // success and finishes.
                    addOrRemoveDailyRecord();
                }



            }else{
                ToastUtils.showShortSafe( uploadResult.getResponseStatus().getMsg());
            }
        });
    }

    // 取得档案状态
    private void getStudentFileStatus(final boolean isUpLoad){
        MUtils.startnet(this);
        String studentId = "";
        // Unlike upLoadRecord and associateToFile, this lookup also takes the user's own id for
        // type 600004.
        if(MyApplication.getUserInfo().getUser_type_id().equals("600003") || MyApplication.getUserInfo().getUser_type_id().equals("600004")){
            studentId =  MyApplication.getUserInfo().getUser_id();
        }else if(MyApplication.getUserInfo().getUser_type_id().equals("600005")){
            studentId = MyApplication.getCurrentChild().getUser_id();
        }
        addSub(CampusActivitiesNet.getStudentFileStatus(studentId,year,term_id).subscribe(studentFileStatus -> {
            if(studentFileStatus.getResponseStatus().getResultcode() == 0){
                // Archive statuses 1 and 3 allow linking. Any other status sets mUnableAssociate,
                // which upLoadRecord reads later.
                if(1 == studentFileStatus.getStufile_status() || 3 == studentFileStatus.getStufile_status()){
                    mUnableAssociate = false;
                    //文件上传 或者直接上传
                    if (isUpLoad) {
                        // The queued entries are converted to COS upload entities. The name is the
                        // text after the last slash, and bizCode comes from FileUtils based on the
                        // path, not from the SYNTH_DAILY code. The same conversion appears in the
                        // two branches below.
                        ArrayList<OSSUploadEntity> uploadArrayList = (ArrayList<OSSUploadEntity>) uploadMediaList.clone();
                        ArrayList<CosUploadEntity> cosUploadEntities = new ArrayList<>();
                        for ( int i = 0; i < uploadArrayList.size(); i++ ) {
                            CosUploadEntity cosUploadEntity = new CosUploadEntity();
                            cosUploadEntity.setFileAbsolutePath(uploadArrayList.get(i).filePath);
                            cosUploadEntity.setFileName(uploadArrayList.get(i).filePath.substring(uploadArrayList.get(i).filePath.lastIndexOf("/")+1));
                            cosUploadEntity.setBizCode(FileUtils.getFileMediaType(uploadArrayList.get(i).filePath));
                            cosUploadEntities.add(cosUploadEntity);
                        }
                        uploadMedia(cosUploadEntities);
                    } else {
                        upLoadRecord();
                    }
                }else {
                    mUnableAssociate = true;
                    //文件上传 或者直接上传
                    if(mSyncAddToArchiveStatus){
                        // 暂无法关联至档案
                        UnableAssociateDialog = new MyRemindDialog(this, v -> {
                            int id1 = v.getId();
                            // Closing the dialog stops the chain; nothing is uploaded or saved.
                            if (id1 == R.id.done) {//关闭
                                if (UnableAssociateDialog != null) {
                                    UnableAssociateDialog.dismiss();
                                }
                            }else if (id1 == R.id.sure) {
                                // Publishing anyway follows the same path as an open archive, but
                                // mUnableAssociate stays true so linking is skipped.
                                if (isUpLoad) {
                                    ArrayList<OSSUploadEntity> uploadArrayList = (ArrayList<OSSUploadEntity>) uploadMediaList.clone();
                                    ArrayList<CosUploadEntity> cosUploadEntities = new ArrayList<>();
                                    for ( int i = 0; i < uploadArrayList.size(); i++ ) {
                                        CosUploadEntity cosUploadEntity = new CosUploadEntity();
                                        cosUploadEntity.setFileAbsolutePath(uploadArrayList.get(i).filePath);
                                        cosUploadEntity.setFileName(uploadArrayList.get(i).filePath.substring(uploadArrayList.get(i).filePath.lastIndexOf("/")+1));
                                        cosUploadEntity.setBizCode(FileUtils.getFileMediaType(uploadArrayList.get(i).filePath));
                                        cosUploadEntities.add(cosUploadEntity);
                                    }
                                    uploadMedia(cosUploadEntities);
                                } else {
                                    upLoadRecord();
                                }
                            }
                        }, "本学期档案已提交，无法同步关联至档案","发布", "取消",false);
                        UnableAssociateDialog.show();
                    }else{
                        if (isUpLoad) {
                            ArrayList<OSSUploadEntity> uploadArrayList = (ArrayList<OSSUploadEntity>) uploadMediaList.clone();
                            ArrayList<CosUploadEntity> cosUploadEntities = new ArrayList<>();
                            for ( int i = 0; i < uploadArrayList.size(); i++ ) {
                                CosUploadEntity cosUploadEntity = new CosUploadEntity();
                                cosUploadEntity.setFileAbsolutePath(uploadArrayList.get(i).filePath);
                                cosUploadEntity.setFileName(uploadArrayList.get(i).filePath.substring(uploadArrayList.get(i).filePath.lastIndexOf("/")+1));
                                cosUploadEntity.setBizCode(FileUtils.getFileMediaType(uploadArrayList.get(i).filePath));
                                cosUploadEntities.add(cosUploadEntity);
                            }
                            uploadMedia(cosUploadEntities);
                        }else{
                            upLoadRecord();
                        }
                    }

                }
            }else{
                // A failed status check stops the chain. The progress started by startnet is ended
                // here, on error and on completion.
                MUtils.endnet();
                ToastUtils.showShortSafe(studentFileStatus.getResponseStatus().getMsg());
            }
        }, throwable -> {
            MUtils.endnet();
            ToastUtils.showShortSafe(throwable.getMessage());
        }, () -> MUtils.endnet()));
    }
    /**
     * 关联记录到档案，文件上传成功，上传记录成功后
     */
    // 关联记录到档案
    private void associateToFile(final String daily_record_id,final String synth_type_id,final String synth_type_score_id){
        // Called only after the record has saved. It links the record to the archive and closes
        // the screen on success.
        MUtils.startnet(this);
        String studentId = "";
        if( MyApplication.getUserInfo().getUser_type_id().equals("600003")){
            studentId = MyApplication.getUserInfo().getUser_id();
        }else if(MyApplication.getUserInfo().getUser_type_id().equals("600005")){
            studentId =MyApplication.getCurrentChild().getUser_id();
        }
        addSub(
                CampusActivitiesNet.associateToFile(studentId,daily_record_id,synth_type_id,synth_type_score_id).subscribe(status -> {
                            // The upload dialog is dismissed on every outcome before the result is
                            // handled.
                            if (uploadingFilesDialog != null) {
                                uploadingFilesDialog.dismiss();
                            }
                            if (status.getResponseStatus().getResultcode() == 0) {
                                ToastUtils.showShortSafe("关联成功");
                                finish();
                            }else if(-1 == status.getResponseStatus().getResultcode()){
                                UnableAssociateDialog = new MyRemindDialog(this, v -> {
                                    int id = v.getId();
                                    if (id == R.id.sure) {
                                        if (UnableAssociateDialog != null) {
                                            UnableAssociateDialog.dismiss();
                                            finish();
                                        }
                                    }
                                }, status.getResponseStatus().getMsg(), "关闭", "", true);
                                UnableAssociateDialog.show();
                            }else{
                                // Any other code leaves the screen open with a toast, so the user
                                // can submit again.
                                ToastUtils.showShortSafe(status.getResponseStatus().getMsg());
                                MUtils.endnet();
                            }
                        }, throwable -> {
                    if (uploadingFilesDialog != null) {
                        uploadingFilesDialog.dismiss();
                    }
                    ToastUtils.showShortSafe(throwable.getMessage());
                    MUtils.endnet();
                }, () -> MUtils.endnet())
        );
    }
    /*******************************************************/
    /**************    同步骤的内容和附件至档案     *****************/
    /*******************************************************/
    /*
       不需要上传附件和上传附件且支持上传
      */
    // 关联到档案
    private void addOrRemoveDailyRecord(){
        // Refreshes an already linked record in the archive using its extinfo id.
        MUtils.startnet(this);
        String studentfile_extinfo_id = "";
        if(editQualityRecord!=null){
            // The graduation id takes priority; the terminal id is used only when the graduation
            // id is blank.
            if (!StringUtils.isTrimEmpty(editQualityRecord.graduation_studentfile_extinfo_id)) {
                studentfile_extinfo_id = editQualityRecord.graduation_studentfile_extinfo_id;
            } else if (!StringUtils.isTrimEmpty(editQualityRecord.terminal_studentfile_extinfo_id)) {
                studentfile_extinfo_id = editQualityRecord.terminal_studentfile_extinfo_id;
            }
        }
        // With no extinfo id, for example a new record or a record that was never linked, it
        // reports success and finishes without a network call.
        if (StringUtils.isTrimEmpty(studentfile_extinfo_id)) {
            ToastUtils.showShortSafe("上传成功!");
            finish();
            return;
        }
        addSub( CampusActivitiesNet.addOrRemoveDailyRecord(studentfile_extinfo_id).subscribe(response -> {
                            // On success the screen closes; on failure it stays open with the
                            // server message.
                            if (response.getResponseStatus().getResultcode() == 0) {
                                ToastUtils.showShortSafe("上传成功!");
                                finish();
                            }else{
                                if (uploadingFilesDialog != null) {
                                    uploadingFilesDialog.dismiss();
                                }
                                ToastUtils.showShortSafe( response.getResponseStatus().getMsg());
                                MUtils.endnet();
                            }
                        }, throwable -> {
                    if (uploadingFilesDialog != null) {
                        uploadingFilesDialog.dismiss();
                    }
                    ToastUtils.showShortSafe(throwable.getMessage());
                    MUtils.endnet();
                }, () -> MUtils.endnet())
        );
    }

    /***************/
    /******** 多文件上传方法****************************/
    /*********************************/
    // 上传图片
    private void uploadMedia(ArrayList<CosUploadEntity> uploadArrayList){
        // Resets the cursor so that the first callback maps to uploadPositionList index 0. The
        // hint starts at 1 of N and is then replaced by the listener's progress text.
        mPosition = 0;
        is_uploading = true;
        uploadingFilesDialog.show();
        uploadingFilesDialog.setUpdateHintContent("正在上传附件请耐心等待..."+"（1/"+uploadArrayList.size()+"）");
        uploadingFilesDialog.setUploadingText("取消上传");
        // Uploads run under the user id from MyApplication.getUserId_2. The listener below drives
        // the rest of the chain.
        TransferUploadManager.Companion.batchUpload(getApplicationContext(), MyApplication.getUserId_2(), uploadArrayList, new CosUploadListener() {
            @Override
            public void authenticationFailed(String message) {
                LogUtils.d("@@@ authentication failed message = "+ message);
                // A failed authentication closes the dialog but leaves is_uploading set, and the
                // record is not submitted.
                uploadingFilesDialog.dismiss();
                ToastUtils.showShortSafe(message);
            }

            @Override
            public void uploadProgress(String progress) {
                uploadingFilesDialog.setUpdateHintContent("正在上传附件请耐心等待..."+"("+progress+")");
            }

            @Override
            public void singleFileUploadSuccess(String fileId, String url) {
                // Precondition: results arrive in queue order, because mPosition counts callbacks
                // rather than naming the file. For example, with uploadPositionList [1, 2], the
                // first success fills enclosure 1 and the second fills enclosure 2.
                if(uploadPositionList.size()>0&&enclosuresList.size()>0){
                    enclosuresList.get(uploadPositionList.get(mPosition)).qcloud_url =url;
                    enclosuresList.get(uploadPositionList.get(mPosition)).qcloud_fileid =fileId;
                }
                mPosition++;
            }

            @Override
            public void singleFileUploadFail(String message, int errorCode) {
                LogUtils.d("@@@ upload file fail message = "+ message +"\ncode = "+errorCode);
                // The cursor also moves on a failure so later successes stay aligned. The failed
                // enclosure keeps its local path as qcloud_url.
                mPosition++;
                // Builds an error log entry holding the upload list, network type, request
                // headers, time, error code and message, and passes it to UpLogUtils.
                BLRLogBean bean = new BLRLogBean();
                bean.setBLRParameter(uploadArrayList.toString());
                bean.setBLRUrl("");
                bean.setBLRNetStatus(AppRequestHeadUtil.getNetWorkTypeStirng(getApplicationContext()));
                bean.setBLRHeader(HttpRequestHeadUtil.getHttpRequestHead(BaseApplication.getInstance().getBaseContext()));
                bean.setBLRDate(DateUtil.getDateString(new Date(System.currentTimeMillis()),"yyyy-MM-dd HH:mm"));
                BLRError blr_error = new BLRError();
                blr_error.setErrorCode(errorCode);
                blr_error.setErrorDescription(message);
                bean.setBLRError(blr_error);
                UpLogUtils.logInfo(bean);
            }

            @Override
            public void uploadCompleted() {
                LogUtils.d("@@@ upload file completed!");
                // Skipped after cancelUplodading, so a cancelled batch never saves the record.
                if (!is_uploading) {
                    return;
                }
                is_uploading = false;
                uploadingFilesDialog.dismiss();
                ToastUtils.showShortSafe("附件上传成功");
                // The record is saved once the batch is completed, even if some single files
                // failed.
                upLoadRecord();
            }
        });

    }
    /*******************************************************/
    /**************    监听网络状态     *****************/
    /*******************************************************/
    @Subscribe(thread = EventThread.MAIN_THREAD)
    public void receiveNetWorkStatusChange(NetWorkBean netWorkBean) {
        // A null NetworkInfo leaves the flag unchanged. Otherwise the flag is true unless the
        // network is both connected and available.
        NetworkInfo mNetworkInfo = netWorkBean.getNetworkInfo();
        if (null != mNetworkInfo) {
            if (NetworkInfo.State.CONNECTED != mNetworkInfo.getState() || !mNetworkInfo.isAvailable()) {
                netWorkUnAvailable = true;
            } else {
                netWorkUnAvailable = false;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // The exit dialog is built once and reused on later presses.
        if(mQuitUploadDialog == null){
            mQuitUploadDialog = new ExitUploadDialog(this, new OnMultiClickListener() {
                @Override
                public void onMultiClick(View v) {
                    int clickId = v.getId();
                    if(clickId == R.id.continue_upload){
                        mQuitUploadDialog.dismiss();
                    }else if(clickId == R.id.exit_upload){
                        // Back never closes the screen directly; only the exit button in the
                        // dialog finishes it, and nothing entered is saved.
                        finish();
                    }
                }
            }, "退出上传确认", "是否确认退出当前上传操作? 确认后将不会保存当前内容", "退出上传", "继续上传", false);
        }
        mQuitUploadDialog.show();
    }
}
