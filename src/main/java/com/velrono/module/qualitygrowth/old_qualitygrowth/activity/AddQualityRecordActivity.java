/*
 * Lets the user write or edit a daily quality record: a title that may start with a tag span, body
 * text, up to nine image or video attachments, a category, a public or private setting and an
 * archive flag. onCreate reads the launch extras, and initView and initData then fill the screen;
 * when editing, they rebuild it from the passed QualityRecord. The submit button runs
 * uploadRecord. It fills the static enclosuresList and uploadPositionList, and only when local
 * files are new does it pass them to uploadMedia, whose callbacks write the returned cloud URLs
 * back into those lists. AddRecordRequest then posts everything, and on success the flow may
 * continue with AssociateToFile or addOrRemoveDailyRecord before it sets a result and finishes or
 * reopens the record list screen.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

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
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.velrono.module.basic.base.mvvm.BaseApplication;
import com.velrono.module.basic.http.HttpRequestHeadUtil;
import com.velrono.module.basic.old.AddQualityRecordMediaAdapter;
import com.velrono.module.basic.old.AddQualityRecordTypeAdapter;
import com.velrono.module.basic.old.AppRequestHeadUtil;
import com.velrono.module.basic.old.BakHelper;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.ContentEditText;
import com.velrono.module.basic.old.DateUtil;
import com.velrono.module.basic.old.FileSizeUtil;
import com.velrono.module.basic.old.GridViewForScrollView;
import com.velrono.module.basic.old.HttpConnection;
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
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.QualityDocumentFragment;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.CampusActivitiesNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.UploadingFilesDialog;
import com.velrono.module.qualitygrowth.view.ExitUploadDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.hwangjr.rxbus.annotation.Subscribe;
import com.hwangjr.rxbus.thread.EventThread;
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
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.jessyan.autosize.utils.LogUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handles taps through onClick, which branches on view id. Implements
 * UploadingFilesDialog.ActionListener, so the upload dialog's cancel button reaches
 * cancelUplodading.
 */
public class AddQualityRecordActivity extends OldBaseActivity implements View.OnClickListener, UploadingFilesDialog.ActionListener {

	// 记录类型
	private TextView tv_record_type;
	// 文件库 标签
	private ImageView img_add_to_document;
	private TextView tv_add_to_document;
	// 权限声明
	private TextView tv_permisson;
	private GridView typeGrid;
	private GridViewForScrollView mediaGrid;
	// 内容
	private ContentEditText quality_conttent;
	// 标题
	private ContentEditText quality_title;
	// 添加记录 提示
	TextView tv_record_hint;
	private TextView tv_annex_hint;
	private AddQualityRecordTypeAdapter typeAdapter;
	private AddQualityRecordMediaAdapter mediaAdapter;
	private List<QualityRecordEnclosure> enclosureData;
	private List<QualityRecordType> typeData;
	/**
	 * Backs the media grid. Type 1 is an image and type 2 a video. While there are fewer than nine
	 * items, the last entry is an add tile of type 3, and several methods rely on that: the picker
	 * count, the removal in onActivityResult and the size check in uploadRecord.
	 */
	private List<QualityRecordMedia> mediaData;

	/**
	 * Read from int extras and turned into strings, so a missing extra becomes "0".
	 * AddRecordRequest sends "" in its place when isAddQualityDocument is set.
	 */
	private String year;
	private String term;
	/**
	 * Category id, taken from upLoadRecordType.big_id, from the edited record's type or from the
	 * picker result. The edit paths use it for editQualityRecord.type when the type extra is
	 * blank.
	 */
	private int chooseType;
	private int mAnnexCount;
	/**
	 * Category name shown before the dash in tv_record_type and passed to the category picker.
	 */
	private String typeName;
	protected static final String TAG = "AddQualityRecordActivity";

	boolean is_deleteing = false;

	private UploadingFilesDialog uploadingFilesDialog;
	private ExitUploadDialog mQuitUploadDialog;

	/**
	 * Set when a batch upload starts and cleared by cancelUplodading or by uploadCompleted. If it
	 * is false, uploadCompleted returns early, so a cancelled upload never submits the record.
	 */
	private boolean is_uploading;
	//uploadMediaList记录待上传的本地文件
	private static ArrayList<OSSUploadEntity> uploadMediaList = new ArrayList<>();
	//enclosuresList更新enclosuresList,用于录入请求完成之后的媒体数据请求
	private static ArrayList<QualityRecordEnclosure> enclosuresList = new ArrayList<>();
	//uploadPositionList记录更新enclosuresList,用于录入请求完成之后的媒体数据请求
	private static ArrayList<Integer> uploadPositionList = new ArrayList<>();

	private static final int REQUEST_MEDIA = 100;
	/**
	 * Result from PermissionSettingActivity carries back_permisson: 0 means public, anything else
	 * private.
	 */
	private static final int REQUEST_CODE_PERMISSON = 101;
	/**
	 * Result from QualityTypeSettingActivity carries the chosen QualityDocument, type and
	 * type_name.
	 */
	private static final int REQUEST_CODE_TYPE = 102;
	/**
	 * Category name of the record as it was when editing began. uploadRecord compares it with the
	 * current selection to decide whether to ask for confirmation of a category change.
	 */
	private String temp_xtype_name;

	InputFilter emojiFilter = new InputFilter() {
		// The character class matches U+1F000 to U+1F7FF, written as surrogate pairs, and U+2600
		// to U+27FF. The case flags do not affect these ranges.
		Pattern emoji = Pattern.compile(
				"[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]",
				Pattern.UNICODE_CASE | Pattern.CASE_INSENSITIVE);
		@Override
		public CharSequence filter(CharSequence source, int start, int end,
				Spanned dest, int dstart, int dend) {
			Matcher emojiMatcher = emoji.matcher(source);
			// Returning "" drops the whole inserted chunk, not only the matching characters.
			// Pasting three characters where one is in range inserts nothing.
			if (emojiMatcher.find()) {
				return "";
			}
			// null tells the framework to accept the source unchanged.
			return null;
		}
	};
	/**
	 * The title and content watchers replace this array when they add a length limit, and each
	 * then sets it on its own field.
	 */
	InputFilter[] emojiFilters = { emojiFilter };

	/**
	 * Sent only when the record is being added to an archive.
	 */
	private String studentfile_id;
	/**
	 * Like xtype, set only from the launch extras. uploadRecord refuses to submit unless both are
	 * non-blank.
	 */
	private String type;
	private String xtype;
	/**
	 * "0" when the extra is missing. Set to null when the title tag is deleted, and sent as
	 * topic_manager_id only for new topic records.
	 */
	private String topic_manager_id;
	private boolean is_topic;
	private String sort_identification;
	/**
	 * Currently chosen category document. Its id, description and sort_identification are copied
	 * into an edited record on success, and it becomes null when the title tag is deleted.
	 */
	private QualityDocument selectedQualityDocument;
	/**
	 * Built by AddRecordRequest only when isAddRecordToDocument is true, then returned to the
	 * caller as the "record" extra.
	 */
	private QualityRecord qualityRecord;
	/**
	 * "2" goes with the public label and "1" with the private label. Ticking the archive box
	 * forces "2", and picking private clears the archive box, so private and archived never hold
	 * together.
	 */
	private String privilege_type = "2";
	// 是否添加到我的档案
	private int isAddToMyDocument = 0;
	/**
	 * When true, initData locks the category, permission and archive controls, and the request
	 * adds studentfile_id, year and term_id.
	 */
	private boolean isAddRecordToDocument;
	/**
	 * When true, the request sends year and term_id as "" instead of "0".
	 */
	private boolean isAddQualityDocument;
	private boolean isEdit = false;
	/**
	 * Record passed in for editing. Its title, content, media and category fields are overwritten
	 * before it is returned to the caller.
	 */
	private QualityRecord editQualityRecord;
	private boolean isCreateNewRecord = false;

	/**
	 * Rebuilt in each AddRecordRequest. It holds one entry per attachment with only play_url set
	 * and becomes the media list of the returned archive record.
	 */
	private List<QualityRecordMedia> updateRecordMediaList;
	/**
	 * Index into uploadPositionList for the next upload callback. Both success and failure advance
	 * it, so the index stays lined up with the files' order.
	 */
	private int mPosition = 0;
	private MyRemindDialog remindDialog;
	/**
	 * Cleared once the user confirms a reminder dialog, so the next uploadRecord call skips the
	 * dialogs and submits.
	 */
	private boolean isShowRemindDialog = true;
	private MyRemindDialog UnableAssociateDialog;

	/**
	 * Submit button handler, attached to img_top_term in initView.
	 */
	OnMultiClickListener onMultiClickListener = new OnMultiClickListener() {
		public void onMultiClick(View v) {
			uploadRecord();
		}
	};
	private CacheConfig cacheConfig;
	// 传入的记录类型
	UpLoadRecordType upLoadRecordType;
	private ArrayList<String> mPictureLimitList = new ArrayList<>();
	private ArrayList<Integer> mPicturePositionLimitList = new ArrayList<>();
	private ArrayList<String> mVideoLimitList = new ArrayList<>();
	/**
	 * -1 when absent. Returned unchanged as the "position" extra, so the caller can find the
	 * edited item.
	 */
	private int editPosition;
	/**
	 * Hides the sync-to-archive row when false. onCreate then also forces mSyncAddToArchiveStatus
	 * off, so AssociateToFile is never called.
	 */
	private boolean mShowLinkToDocument = true;
	/**
	 * Decides whether a successful save is followed by AssociateToFile (new records, or edited
	 * ones not yet in an archive) or, for other edits, by addOrRemoveDailyRecord.
	 */
	private boolean mSyncAddToArchiveStatus = true;
	/**
	 * Value 2 replaces the attachment hint text in initView. Defaults to 1.
	 */
	private int mTopicType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quality_add);
		// Registers this screen in MyApplication.activities. The success path finishes and clears
		// every activity in that list before it opens the record list screen.
		MyApplication.activities.add(this);
		// getIntExtra returns 0 for a missing extra, so each id becomes the string "0" rather than
		// null.
		topic_manager_id = getIntent().getIntExtra("topic_manager_id", 0) + "";
		mTopicType = getIntent().getIntExtra("topic_type",1);
		term = getIntent().getIntExtra("term", 0) + "";
		year = getIntent().getIntExtra("year", 0) + "";
		studentfile_id = getIntent().getIntExtra("studentfile_id", 0) + "";
		type = getIntent().getStringExtra("type");
		xtype = getIntent().getStringExtra("xtype");
		is_topic = getIntent().getBooleanExtra("is_topic", false);
		isAddRecordToDocument = getIntent().getBooleanExtra(
				"isAddRecordToDocument", false);
		// With the link row hidden there is no way to turn syncing back on, so syncing is forced
		// off here.
		mShowLinkToDocument = getIntent().getBooleanExtra("link_to_document",true);
		if (!mShowLinkToDocument) {
			mSyncAddToArchiveStatus = false;
		}
		isAddQualityDocument = getIntent().getBooleanExtra("isAddQualityDocument", false);
		sort_identification = getIntent().getStringExtra("sort_identification");
		isCreateNewRecord = getIntent()
				.getBooleanExtra("isCreateNewRecord", false);
		isEdit = getIntent().getBooleanExtra("isEdit", false);
		editPosition = getIntent().getIntExtra("editPosition", -1);
		cacheConfig = new CacheConfig(this);

		// null when the screen opens without a preset record type. initRecordSpan and initData
		// then skip the tag span and the category prefill.
		upLoadRecordType = (UpLoadRecordType) getIntent().getSerializableExtra("upLoadRecordType");

		// initView must run first because initData writes into the views it looks up.
		initView();
		initData();
	}

	@Override
	public void initView() {
		img_add_to_document = (ImageView) findViewById(R.id.img_add_to_document);
		tv_add_to_document = (TextView) findViewById(R.id.tv_add_to_document);
		tv_record_hint = (TextView) findViewById(R.id.tv_record_hint);

		typeGrid = (GridView) findViewById(R.id.grid_quality_add_type);
		mediaGrid = (GridViewForScrollView) findViewById(R.id.grid_quality_add_media);
		tv_permisson = (TextView) findViewById(R.id.tv_permisson);
		quality_conttent = (ContentEditText) findViewById(R.id.quality_conttent);
		quality_title = (ContentEditText) findViewById(R.id.et_quality_title);
		tv_record_type = (TextView) findViewById(R.id.tv_record_type);
		tv_annex_hint = (TextView)findViewById(R.id.tv_annex_hint);

		findViewById(R.id.top_back).setOnClickListener(this);
		findViewById(R.id.img_top_term).setOnClickListener(onMultiClickListener);
		findViewById(R.id.tv_permisson).setOnClickListener(this);
		tv_record_type.setOnClickListener(this);
		findViewById(R.id.img_go).setOnClickListener(this);
		img_add_to_document.setOnClickListener(this);
		// Created once here and reused by uploadMedia, AssociateToFile, addOrRemoveDailyRecord and
		// onDestroy.
		uploadingFilesDialog = new UploadingFilesDialog(AddQualityRecordActivity.this);
		uploadingFilesDialog.setActionListener(this);
		//标题文字数量
		quality_title.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,int after) {

			}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// The title limit is the field's spanlength plus 30. With spanlength 8 the limit
				// is 38, so typing up to 40 characters deletes positions 38 to 40, and the cursor
				// is clamped to the new length.
				int position=quality_title.getSelectionEnd();
				if(s.length()>quality_title.spanlength+30){
					emojiFilters = new InputFilter[]{emojiFilter,
							new InputFilter.LengthFilter(quality_title.spanlength+30)};
					quality_title.setFilters(emojiFilters);
					quality_title.getText().delete(quality_title.spanlength+30, s.length());
					quality_title.setSelection(Math.min(position, quality_title.length()));
				}
			}

			@Override
			public void afterTextChanged(Editable s) { }
		});
		//限制1500字
		quality_conttent.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				((TextView) findViewById(R.id.tv_content_left)).setText(String.format(getResources().getString(R.string.word_count), quality_conttent.getContentText().length()));

				// The length filter installed here only limits later input. The branches below
				// deal with text that is already over 1500.
				if(s.length()>1500){
					emojiFilters=new InputFilter[]{emojiFilter,new InputFilter.LengthFilter(1500)};
					quality_conttent.setFilters(emojiFilters);

					CharSequence prefix=s.subSequence(0,start);
					CharSequence suffix=s.subSequence(start+count,s.length());
					// Empty prefix and suffix means the whole text was replaced at once. Only the
					// cursor moves, to the end.
					if(prefix.length()==0&&suffix.length()==0){
						quality_conttent.setSelection(s.length());
					}
					else if(s.length()-count>1500){
						// The text was already over 1500 without the new characters, so nothing is
						// cut and only the cursor moves to the end.
						quality_conttent.setSelection(s.length());
					}else{
						// A replacement is cut so that the kept part of the new text fills exactly
						// up to 1500. Example: 1510 characters after replacing 5 at start 100 with
						// 15 gives a prefix of 100 and a suffix of 1395, so 5 new characters are
						// kept and the result is 1500. The setText below runs this watcher again,
						// but 1500 no longer passes the check.
						CharSequence keptInsertion=s.subSequence(start,1500-prefix.length()-suffix.length()+start);
						quality_conttent.setText(String.format("%s%s%s",prefix,keptInsertion,suffix));
						quality_conttent.setSelection(start);
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) { }
		});
		//字数计算初始设置
		((TextView) findViewById(R.id.tv_content_left)).setText(String.format(getResources().getString(R.string.word_count), quality_conttent.getContentText().length()));
		initRecordSpan();
		LinearLayout linkToDocumentLayout = (LinearLayout) findViewById(R.id.sync_add_to_archive_layout);
		ImageView linkIcon = (ImageView)findViewById(R.id.sync_add_to_archive_icon);
		// Toggles archive syncing and swaps the icon between its selected and unselected
		// drawables.
		linkToDocumentLayout.setOnClickListener(v -> {
			mSyncAddToArchiveStatus = !mSyncAddToArchiveStatus;
			linkIcon.setImageResource(mSyncAddToArchiveStatus ? R.drawable.prepareclass_resource_choose_selected : R.drawable.prepareclass_resource_choose);
		});
		// The row is only laid out when the link_to_document extra is true or absent.
		linkToDocumentLayout.setVisibility(mShowLinkToDocument ? View.VISIBLE : View.GONE);
		// Topic type 2 shows a longer hint with the 10 MB image and 200 MB video limits that
		// onActivityResult enforces.
		if(2==mTopicType){
			tv_annex_hint.setText("图片文件单个不能超过10M，视频文件单个不能超过200M，视频最佳时长为1分钟左右，要求画质清晰，声像同步");

		}
	}

	/**
	 * Puts the preset record type into the title as a tag span and wires what happens when the
	 * user deletes that tag. Without a preset type it only hides the hint.
	 */
	private void initRecordSpan() {

		if (is_topic) {
			tv_record_hint.setVisibility(View.GONE);
		}
		if (upLoadRecordType != null) {
			// The tag is the type name wrapped in '#'. The cursor then moves to the end, so typing
			// continues after the tag.
			quality_title.addAtSpan("#", upLoadRecordType.getName() + "#");
			quality_title.setSelection(quality_title.getText().length());
			quality_title.setOnSpanListener(new ContentEditText.OnSpanListener() {

				@Override
				public void onDelete() {
					// Deleting the tag undoes the preset: the category and preset type are
					// cleared, the topic id becomes null, and the title limit drops to a flat 30
					// characters.
					selectedQualityDocument = null;
					tv_record_type.setText("添加分类标签");
					quality_conttent.setHint("记录你都做了什么");
					tv_record_hint.setVisibility(View.GONE);
					upLoadRecordType = null;
					topic_manager_id=null;
					emojiFilters = new InputFilter[]{emojiFilter,
							new InputFilter.LengthFilter(30)};
					quality_title.setFilters(emojiFilters);

				}

				@Override
				public void onTextChange() {
					tv_record_hint.setVisibility(View.GONE);
				}
			});
			//自动填写

			quality_conttent.setHint(UpLoadRecordType
					.getHintTextById(upLoadRecordType.id));
			// The preset type's big_id becomes the category id used if the record is later edited.
			chooseType = upLoadRecordType.big_id;
		} else {
			tv_record_hint.setVisibility(View.GONE);
		}
	}

	/**
	 * Builds the screen's state in order: it starts the server time check, applies the preset type
	 * or the archive lock, sets up the grids and, when editing, loads the existing record. It then
	 * hides the archive box when the cached document status is 2 or 4.
	 */
	public void initData() {
		// Runs in the background; its result may later hide the archive checkbox.
		new GetSystemTime().execute();
		enclosureData = new ArrayList<>();

		typeData = new ArrayList<>();

		typeAdapter = new AddQualityRecordTypeAdapter(this, typeData);
		typeGrid.setAdapter(typeAdapter);
		// Prefills the category label from the preset type as name-sort.title.
		if (upLoadRecordType != null) {
			selectedQualityDocument=new QualityDocument();
			selectedQualityDocument.title=upLoadRecordType.title;
			selectedQualityDocument.description=upLoadRecordType.description;
			selectedQualityDocument.sort_identification=upLoadRecordType.sort_identification;
			selectedQualityDocument.isSelected=true;
			typeName = upLoadRecordType.big_name;
			tv_record_type
					.setText(typeName +"-"+(TextUtils.isEmpty(selectedQualityDocument.sort_identification) ? "" : selectedQualityDocument.sort_identification+ ".") + (TextUtils.isEmpty(selectedQualityDocument.title) ? "" : selectedQualityDocument.title));
			// Labels longer than 10 characters are cut to the first 10 plus "...".
			// "Sports-1.2.Running" becomes "Sports-1.2...".
			if (tv_record_type.getText().toString().length() > 10) {
				String sub=tv_record_type.getText().toString().substring(0, 10)+"...";
				tv_record_type.setText(sub);
			}
		}
		// Adding straight into an archive fixes the category, permission and archive flag. All
		// three controls are disabled, and the record is forced public and archived.
		if (isAddRecordToDocument) {
			tv_record_type.setEnabled(false);
			typeName = getIntent().getStringExtra("typeName");

			tv_record_type
					.setText(typeName +"-"+ (TextUtils.isEmpty(sort_identification) ? ""
							: sort_identification+ ".")
							+ getIntent()
							.getStringExtra("xtype_name"));
			if (tv_record_type.getText().toString().length() > 10) {
				String sub=tv_record_type.getText().toString().substring(0, 10)+"...";
				tv_record_type.setText(sub);
			}
			ImageView imgGo = (ImageView)findViewById(R.id.img_go);
			imgGo.setEnabled(false);
			imgGo.setImageResource(R.drawable.icon_go_inside);
			if (selectedQualityDocument==null) {
				selectedQualityDocument=new QualityDocument();
			}
			selectedQualityDocument.id=xtype;
			selectedQualityDocument.description=getIntent().getStringExtra("xtype_name");
			selectedQualityDocument.sort_identification=getIntent().getStringExtra("sort_identification");
			tv_permisson.setText("公开");
			privilege_type = "2";
			tv_permisson.setEnabled(false);
			isAddToMyDocument = 1;
			img_add_to_document.setImageResource(R.drawable.zfb_ckbox2);
			img_add_to_document.setEnabled(false);
		}
		// 记录类型选择
		typeGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int position, long arg3) {
				// Items that are not checkable ignore taps. Others flip isChecked, and
				// AddRecordRequest joins the ids of checked items into "types".
				QualityRecordType qualityRecordType = typeData.get(position);
				if (!qualityRecordType.checkable) {
					return;
				}
				qualityRecordType.isChecked = !qualityRecordType.isChecked;
				typeAdapter.notifyDataSetChanged();
			}
		});

		mediaData = new ArrayList<>();
		// The grid starts with only the add tile.
		QualityRecordMedia media = new QualityRecordMedia();
		media.type = 3;
		mediaData.add(media);
		// The delete callback does nothing, so the adapter handles deletion itself.
		mediaAdapter = new AddQualityRecordMediaAdapter(this, mediaData, new AddQualityRecordMediaAdapter.onItemDelete() {
			@Override
			public void deletedItem() {

			}
		});
		mediaGrid.setAdapter(mediaAdapter);
		//多媒体选择
		mediaGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Only the add tile opens the gallery, picking at most what fits in 9 items. Request code
				// CHOOSE_REQUEST is handled in onActivityResult.
				if (mediaData.get(position).type == 3) {
					PictureSelector.create(AddQualityRecordActivity.this)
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
		});
		//编辑状态
		if (isEdit) {
			// The record comes from the eidt_quality_record extra and is used without a null
			// check, so editing requires that extra.
			editQualityRecord = (QualityRecord) getIntent().getSerializableExtra("eidt_quality_record");
			editQualityRecord.contentState = 0;
			// Only privilege_type 1 switches to private. Other values keep the default public.
			if (editQualityRecord.privilege_type == 1) {
				privilege_type = "1";
				tv_permisson.setText("私密");
			}
			temp_xtype_name = editQualityRecord.xtype_name;
			// A non-empty graduation or terminal extinfo id means the record is already in an
			// archive, so the archive box starts ticked.
			if (!MyTools.isNullOrAirForString(editQualityRecord.graduation_studentfile_extinfo_id)
					|| !MyTools.isNullOrAirForString(editQualityRecord.terminal_studentfile_extinfo_id)) {
				img_add_to_document.setImageResource(R.drawable.zfb_ckbox2);
				isAddToMyDocument = 1;
			}
			// The title is rebuilt from scratch. A tag span comes first when the record has a
			// record type or a topic, then the title text.
			quality_title.setCanDeleteSpan(true);
			quality_title.setText("");
			// A record type takes precedence over a topic for the tag text. The title text after
			// the tag follows the same rules in both branches.
			if (editQualityRecord.type_explain_id != 0) {
				quality_title.addAtSpan("#",BakHelper.getRecordNameById(editQualityRecord.type_explain_id) + "#");
				// Examine status 3 or 2 with a non-blank shield_title shows the masked title. Each
				// "<strong>******</strong>" run is colored after the tags are stripped. Any other
				// status shows the plain title.
				if (3 == editQualityRecord.daily_examine_status && !StringUtils.isTrimEmpty(editQualityRecord.shield_title)) {
					String str = editQualityRecord.shield_title;
					ArrayList<ViolationIndex> shieldPositionList = new ArrayList<>();
					// Positions are collected before the tags are stripped, but
					// getViolationIndexList measures them as if the earlier tag pairs were already
					// gone, so they match str after the replace calls.
					getViolationIndexList(str, shieldPositionList);
					str = str.replace("<strong>", "");
					str = str.replace("</strong>", "");
					SpannableString content = new SpannableString(str);
					if (mContext != null) {
						for (int i = 0; i < shieldPositionList.size(); i++) {
							// Each masked run spans its start index up to its exclusive end index,
							// six characters per run.
							content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.edittext_color)),
									shieldPositionList.get(i).firstIndex, shieldPositionList.get(i).lastIndex,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
					// Append keeps the tag span added just before.
					quality_title.append(content);
				} else if (2 == editQualityRecord.daily_examine_status && !StringUtils.isTrimEmpty(editQualityRecord.shield_title)) {
					String str = editQualityRecord.shield_title;
					ArrayList<ViolationIndex> shieldPositionList = new ArrayList<>();
					getViolationIndexList(str, shieldPositionList);
					str = str.replace("<strong>", "");
					str = str.replace("</strong>", "");
					SpannableString content = new SpannableString(str);
					if (mContext != null) {
						for (int i = 0; i < shieldPositionList.size(); i++) {
							content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.edittext_color)),
									shieldPositionList.get(i).firstIndex, shieldPositionList.get(i).lastIndex,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
					quality_title.append(content);
				} else {
					quality_title.append(editQualityRecord.title);
				}
			} else if(editQualityRecord.topic_manager_id != 0){
				quality_title.addAtSpan("#", editQualityRecord.topic_title + "#");
				if (3 == editQualityRecord.daily_examine_status && !StringUtils.isTrimEmpty(editQualityRecord.shield_title)) {
					String str = editQualityRecord.shield_title;
					ArrayList<ViolationIndex> shieldPositionList = new ArrayList<>();
					getViolationIndexList(str, shieldPositionList);
					str = str.replace("<strong>", "");
					str = str.replace("</strong>", "");
					SpannableString content = new SpannableString(str);
					if (mContext != null) {
						for (int i = 0; i < shieldPositionList.size(); i++) {
							content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.edittext_color)),
									shieldPositionList.get(i).firstIndex, shieldPositionList.get(i).lastIndex,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
					quality_title.append(content);
				} else if (2 == editQualityRecord.daily_examine_status && !StringUtils.isTrimEmpty(editQualityRecord.shield_title)) {
					String str = editQualityRecord.shield_title;
					ArrayList<ViolationIndex> shieldPositionList = new ArrayList<>();
					getViolationIndexList(str, shieldPositionList);
					str = str.replace("<strong>", "");
					str = str.replace("</strong>", "");
					SpannableString content = new SpannableString(str);
					if (mContext != null) {
						for (int i = 0; i < shieldPositionList.size(); i++) {
							content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.edittext_color)),
									shieldPositionList.get(i).firstIndex, shieldPositionList.get(i).lastIndex,
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						}
					}
					quality_title.append(content);
				} else {
					quality_title.append(editQualityRecord.title);
				}
			} else if (3 == editQualityRecord.daily_examine_status && !StringUtils.isTrimEmpty(editQualityRecord.shield_title)) {
				String str = editQualityRecord.shield_title;
				ArrayList<ViolationIndex> shieldPositionList = new ArrayList<>();
				getViolationIndexList(str, shieldPositionList);
				str = str.replace("<strong>", "");
				str = str.replace("</strong>", "");
				SpannableString content = new SpannableString(str);
				if (mContext != null) {
					for (int i = 0; i < shieldPositionList.size(); i++) {
						content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.edittext_color)),
								shieldPositionList.get(i).firstIndex, shieldPositionList.get(i).lastIndex,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
				quality_title.setText(content);
			} else if (2 == editQualityRecord.daily_examine_status && !StringUtils.isTrimEmpty(editQualityRecord.shield_title)) {
				String str = editQualityRecord.shield_title;
				ArrayList<ViolationIndex> shieldPositionList = new ArrayList<>();
				getViolationIndexList(str, shieldPositionList);
				str = str.replace("<strong>", "");
				str = str.replace("</strong>", "");
				SpannableString content = new SpannableString(str);
				if (mContext != null) {
					for (int i = 0; i < shieldPositionList.size(); i++) {
						content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.edittext_color)),
								shieldPositionList.get(i).firstIndex, shieldPositionList.get(i).lastIndex,
								Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
				quality_title.setText(content);
			} else {
				quality_title.append(editQualityRecord.title);
			}
			// Deleting the tag while editing clears the category and sets both type_explain_id and
			// topic_manager_id to 0. AddRecordRequest then sends a type_explain_id of 0 and, for
			// topics, is_topic 1.
			quality_title.setOnSpanListener(new ContentEditText.OnSpanListener() {

				@Override
				public void onDelete() {
					selectedQualityDocument = null;
					tv_record_type.setText("添加分类标签");
					quality_conttent.setHint("记录你都做了什么");
					tv_record_hint.setVisibility(View.GONE);
					editQualityRecord.type_explain_id = 0;
					editQualityRecord.topic_manager_id = 0;
					emojiFilters = new InputFilter[]{emojiFilter,
							new InputFilter.LengthFilter(30)};
					quality_title.setFilters(emojiFilters);
				}

				@Override
				public void onTextChange() {
					tv_record_hint.setVisibility(View.GONE);
				}
			});
            // The body uses the same masking rule as the title, driven by examine_contents_status
            // and shield_contents.
            if (3 == editQualityRecord.examine_contents_status && !StringUtils.isTrimEmpty(editQualityRecord.shield_contents)) {
                String str = editQualityRecord.shield_contents;
                ArrayList<ViolationIndex> shieldPositionList = new ArrayList<>();
                getViolationIndexList(str, shieldPositionList);
                str = str.replace("<strong>", "");
                str = str.replace("</strong>", "");
                SpannableString content = new SpannableString(str);
                if (mContext != null) {
                    for (int i = 0; i < shieldPositionList.size(); i++) {
                        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.edittext_color)),
                                shieldPositionList.get(i).firstIndex, shieldPositionList.get(i).lastIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                quality_conttent.setText(content);
            } else if (2 == editQualityRecord.examine_contents_status && !StringUtils.isTrimEmpty(editQualityRecord.shield_contents)) {
                String str = editQualityRecord.shield_contents;
                ArrayList<ViolationIndex> shieldPositionList = new ArrayList<>();
                getViolationIndexList(str, shieldPositionList);
                str = str.replace("<strong>", "");
                str = str.replace("</strong>", "");
                SpannableString content = new SpannableString(str);
                if (mContext != null) {
                    for (int i = 0; i < shieldPositionList.size(); i++) {
                        content.setSpan(new ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.edittext_color)),
                                shieldPositionList.get(i).firstIndex, shieldPositionList.get(i).lastIndex,
                                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                }
                quality_conttent.setText(content);
            } else {
                quality_conttent.setText(editQualityRecord.content);
            }

			// Existing media replace the add tile. The tile is appended again only if fewer than
			// nine items remain.
			mediaData.clear();
			mediaData.addAll(editQualityRecord.midiaList);
			if (mediaData.size() < 9) {
				QualityRecordMedia mediaDefault = new QualityRecordMedia();
				mediaDefault.type = 3;
				mediaData.add(mediaDefault);
			}
			mediaAdapter.notifyDataSetChanged();
			// The edited record's type must hold an integer string, or parseInt throws here.
			chooseType = Integer.parseInt(editQualityRecord.type);
			selectedQualityDocument = new QualityDocument();
			selectedQualityDocument.id = editQualityRecord.xtype;
			selectedQualityDocument.title = editQualityRecord.xtype_name;
			selectedQualityDocument.description = editQualityRecord.xtype_name;
			selectedQualityDocument.sort_identification = editQualityRecord.sort_identification;
			typeName = editQualityRecord.type_name;
			// The sort and description appear only when the sort is non-empty. Sort "1.2" with
			// description "Running" gives name-1.2.Running; an empty sort gives name-.
			tv_record_type.setText(typeName +"-"+(TextUtils.isEmpty(selectedQualityDocument.sort_identification) ? ""
							: selectedQualityDocument.sort_identification + (TextUtils.isEmpty(selectedQualityDocument.description) ? "" : "."+selectedQualityDocument.description)));
			if (tv_record_type.getText().toString().length() > 10) {
				String sub = tv_record_type.getText().toString().substring(0, 10)+"...";
				tv_record_type.setText(sub);
			}
		}
		int quality_document_status = 0;

		try {
			// A missing or non-numeric cached status falls back to 0, which keeps the archive
			// controls visible.
			quality_document_status = Integer.parseInt(CacheConfig.getMemberName("quality_document_status"));
		} catch (Exception e1) {
			quality_document_status = 0;
			e1.printStackTrace();
		}
		if(quality_document_status == 2 || quality_document_status == 4){
			img_add_to_document.setVisibility(View.GONE);
			tv_add_to_document.setVisibility(View.GONE);
		}
	}

	/**
	 * Fetches the server time and hides the archive checkbox when the user is in the graduation
	 * flow and the cached edit begin time does not compare as 1 against that server time.
	 */
	public class GetSystemTime extends AsyncTask<String, String, String> {
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... strings) {
			HttpConnection connection = new HttpConnection();

			// Posts an empty JSON object, and the server's time is read from the "time" field of
			// the reply.
			return connection.taskPost(AddQualityRecordActivity.this,
                    URLConfig.HOME_URL1, "synth/getTime.json", "{}",
					CacheConfig.getUserId());
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			// A null result shows nothing and leaves the checkbox as it is.
			if (result != null) {
				int code = JsonUtil.getReturnCode(result);
				if (code == 0) {
					try {
						JSONObject jsonObject = new JSONObject(result);
						String currentTime = jsonObject.optString("time");
						String beginTime = CacheConfig.getMemberName("graduatefile_edit_begintime");
						int index = -1;
						// Only when if_graduation is "1" is the begin time compared at all. Any
						// result of compare_date other than 1 hides both the box and its label.
						if (CacheConfig.getMemberName("if_graduation").equals("1")) {
							index = QualityDocumentFragment.compare_date(beginTime, currentTime);
							if (index != 1) {
								img_add_to_document.setVisibility(View.GONE);
								tv_add_to_document.setVisibility(View.GONE);
							}
						}
					} catch (JSONException e) {
						e.printStackTrace();
					}
				} else if (code == 110000) {
					// Return code 110000 shows the connection message. Any other non-zero code
					// shows the generic load failure.
					Toast.makeText(AddQualityRecordActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(AddQualityRecordActivity.this, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
				}
			}
		}

	}
	@Override
	public void onClick(View v) {
		// Dispatches by view id. The title tag, the category arrow and the category label all open
		// the same picker.
		int id = v.getId();
		if (id == R.id.top_back) {
			onBackPressed();
		} else if (id == R.id.tv_record_type || id == R.id.img_go) {
			// Passes the current category, if any, so the picker can show it as selected. The
			// reply arrives in onActivityResult under REQUEST_CODE_TYPE.
			Intent intent1 = new Intent(AddQualityRecordActivity.this,QualityTypeSettingActivity.class);
			intent1.putExtra("typeName", typeName);
			if (selectedQualityDocument != null) {
				intent1.putExtra("qualityDocument", selectedQualityDocument);
			}
			startActivityForResult(intent1, REQUEST_CODE_TYPE);
		} else if (id == R.id.tv_permisson) {
			Intent intent = new Intent(AddQualityRecordActivity.this,PermissionSettingActivity.class);
			// The permission screen receives 0 when the label currently reads public, otherwise 1.
			if(tv_permisson.getText().toString().equals("公开")){
				intent.putExtra("permission", 0);
			}else{
				intent.putExtra("permission", 1);
			}
			startActivityForResult(intent, REQUEST_CODE_PERMISSON);
		} else if (id == R.id.img_add_to_document) {
			// Ticking the archive box also forces the record public, because archived records
			// cannot stay private.
			if (isAddToMyDocument == 0) {
				isAddToMyDocument = 1;
				img_add_to_document.setImageResource(R.drawable.zfb_ckbox2);
				tv_permisson.setText("公开");
				privilege_type = "2";
			} else {
				isAddToMyDocument = 0;
				img_add_to_document.setImageResource(R.drawable.zfb_ckbox1);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Cancelled results are ignored, so the add tile and the earlier selections stay as they
		// were.
		if (Activity.RESULT_OK == resultCode) {
			if (PictureConfig.CHOOSE_REQUEST == requestCode) {
				// 图片选择结果回调
				List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
				if (selectList != null && selectList.size() > 0) {
					// Drops the trailing add tile before appending new items. It is added back
					// below if room remains.
					mediaData.remove(mediaData.size() - 1);
					for (LocalMedia localMedia : selectList) {
						String pictureType = localMedia.getPictureType();
						// The MIME type is split at '/'. "image/jpeg" gives mediaType "image" and
						// format "jpeg". Types that are neither image nor video are skipped
						// without a message.
						String mediaType = pictureType.substring(0,pictureType.indexOf("/"));
						if ("image".equals(mediaType)) {
							String media_format = localMedia.getPictureType().substring(localMedia.getPictureType().indexOf("/") + 1);
							if ("jpg".equalsIgnoreCase(media_format)
									|| "jpeg".equalsIgnoreCase(media_format)
									|| "bmp".equalsIgnoreCase(media_format)
									|| "png".equalsIgnoreCase(media_format)
									|| "gif".equalsIgnoreCase(media_format)) {
								File pictureFile = new File(localMedia.getPath());
								if (pictureFile.exists()) {
									// Files over the limit are skipped with a toast, and the rest
									// of the selection is still processed.
									if (FileSizeUtil.getFileOrFilesSize(localMedia.getPath(), FileSizeUtil.SIZETYPE_MB) > 10) {
										ToastUtils.showShortSafe("图片文件单个不能超过10M");
										continue;
									}
									// A new local file keeps its path in qcloud_url until the
									// upload replaces it. is_exist true is what marks it for
									// uploading in uploadRecord.
									QualityRecordMedia media = new QualityRecordMedia();
									media.type = 1;
									media.qcloud_url = localMedia.getPath();
									media.real_path = localMedia.getPath();
									media.file_name = localMedia.getPath().substring(localMedia.getPath().lastIndexOf("/") + 1);
									media.filetype = localMedia.getPath().substring(localMedia.getPath().lastIndexOf(".") + 1);
									media.is_exist = true;
									mediaData.add(media);
								} else {
									ToastUtils.showShortSafe("文件不存在，请重新选择其他附件");
								}
							} else {
								ToastUtils.showShortSafe("请上传以下格式的附件：mp4、avi、rm、rmvb、wmv、flv、mpg、mkv、wav、jpg、jpeg、bmp、gif、png");
							}
						} else if ("video".equals(mediaType)) {
							String media_format = localMedia.getPictureType().substring(localMedia.getPictureType().indexOf("/") + 1);
							if ("mp4".equalsIgnoreCase(media_format)
									|| "avi".equalsIgnoreCase(media_format)
									|| "rm".equalsIgnoreCase(media_format)
									|| "rmvb".equalsIgnoreCase(media_format)
									|| "wmv".equalsIgnoreCase(media_format)
									|| "flv".equalsIgnoreCase(media_format)
									|| "mpg".equalsIgnoreCase(media_format)
									|| "mkv".equalsIgnoreCase(media_format)
									|| "wav".equalsIgnoreCase(media_format)) {
								File pictureFile = new File(localMedia.getPath());
								if (pictureFile.exists()) {
									// Videos follow the same rules as images, with a 200 MB limit
									// and type 2.
									if (FileSizeUtil.getFileOrFilesSize(localMedia.getPath(),FileSizeUtil.SIZETYPE_MB) > 200) {
										ToastUtils.showShortSafe("视频文件单个不能超过200M");
										continue;
									}
									QualityRecordMedia media = new QualityRecordMedia();
									media.type = 2;
									media.qcloud_url = localMedia.getPath();
									media.real_path = localMedia.getPath();
									media.file_name = localMedia.getPath().substring(localMedia.getPath().lastIndexOf("/") + 1);
									media.filetype = localMedia.getPath().substring(localMedia.getPath().lastIndexOf(".") + 1);
									media.is_exist = true;
									mediaData.add(media);
								} else {
									ToastUtils.showShortSafe("文件不存在，请重新选择其他附件");
								}
							} else {
								ToastUtils.showShortSafe("请上传以下格式的附件：mp4、avi、rm、rmvb、wmv、flv、mpg、mkv、wav、jpg、jpeg、bmp、gif、png");
							}
						}
					}
					// The tile returns only while fewer than nine items are present, and the
					// picker's 10 - size limit keeps the total at nine.
					if (mediaData.size() < 9) {
						QualityRecordMedia mediaDefault = new QualityRecordMedia();
						mediaDefault.type = 3;
						mediaData.add(mediaDefault);
					}
					mediaAdapter.notifyDataSetChanged();
				}
			} else if (REQUEST_CODE_PERMISSON == requestCode) {
				// The permission screen's answer: 0 means public; anything else means private,
				// which also unticks the archive box.
				int permisson = data.getIntExtra("back_permisson", 0);
				if (permisson == 0) {
					tv_permisson.setText("公开");
					privilege_type = "2";
				} else {
					tv_permisson.setText("私密");
					privilege_type = "1";
					isAddToMyDocument = 0;
					img_add_to_document.setImageResource(R.drawable.zfb_ckbox1);
				}
			} else if (REQUEST_CODE_TYPE == requestCode) {
				// The picker may return no document. In that case the label is left as it was, but
				// the type id and name are still replaced.
				selectedQualityDocument = (QualityDocument) data.getSerializableExtra("qualityDocument");
				chooseType = data.getIntExtra("type", 0);
				typeName = data.getStringExtra("type_name");
				if (selectedQualityDocument != null) {
					String text = typeName +"-" + (TextUtils.isEmpty(selectedQualityDocument.sort_identification) ? ""
									: selectedQualityDocument.sort_identification+ ".")
									+(TextUtils.isEmpty(selectedQualityDocument.description) ? ""
									: selectedQualityDocument.description);
					tv_record_type.setText(text);
					if (tv_record_type.getText().toString().length() > 10) {

						String sub = tv_record_type.getText().toString().substring(0, 10)+"...";
						tv_record_type.setText(sub);
					}
				}
				// Keeps the edited record's category name in step with the new choice.
				if (isEdit) {
					editQualityRecord.type_name = typeName;
				}
			}
		}
	}



	/**
	 * Sends the record to synth/uploadDailyRecordApp.json and routes the result. It must run after
	 * uploadRecord has filled enclosuresList and, for new files, after uploadMedia has written in
	 * their cloud URLs. Arguments are the content first and the title second.
	 */
	class AddRecordRequest extends AsyncTask<String, String, String> {

		/**
		 * Context for the buffer dialog and the HTTP call.
		 */
		Activity activity;

		public AddRecordRequest(Activity activity) {
			this.activity = activity;
		}

		/**
		 * Runs on the UI thread. It closes the buffer dialog, then decides between associating,
		 * archive updating, returning a result or reopening the list screen.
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
								JSONObject jsonObject = new JSONObject(result);
								// For archive adds, rebuilds a QualityRecord from the response ids
								// and the local form, stamped with the current device time, so the
								// caller can show it without reloading.
								if (isAddRecordToDocument) {
									qualityRecord = new QualityRecord();
									qualityRecord.daily_record_id = jsonObject.optInt("daily_record_id");
									qualityRecord.terminal_studentfile_extinfo_id=""+jsonObject.optInt("terminal_studentfile_extinfo_id");
									qualityRecord.graduation_studentfile_extinfo_id=""+jsonObject.optInt("graduation_studentfile_extinfo_id");
									qualityRecord.content = quality_conttent.getContentText();
									qualityRecord.name=CacheConfig.getMemberName("quality_evaluation_full_name");
									qualityRecord.img_head_url=CacheConfig.getMemberName("quality_evaluation_head_url");
									SimpleDateFormat format = new SimpleDateFormat(
											"yyyy-MM-dd HH:mm:ss");
									String date = format.format(new Date(System.currentTimeMillis()));
									qualityRecord.time = date;
									String typesStr = "# ";
									for (int i = 0; i < typeData.size(); i++) {
										if (typeData.get(i).isChecked) {
											typesStr += typeData.get(i).content + " ";
										}
									}
									// Attachments are those collected in doInBackground, each
									// holding only its play URL.
									qualityRecord.midiaList=updateRecordMediaList;
									qualityRecord.creator_id = CacheConfig.getUserId();
									qualityRecord.type_name = getIntent().getStringExtra("typeName");
									qualityRecord.xtype_name = selectedQualityDocument.description;
									Intent intent = new Intent();
									intent.putExtra("record", qualityRecord);
									AddQualityRecordActivity.this.setResult(RESULT_OK,intent);
								}else {
									AddQualityRecordActivity.this.setResult(RESULT_OK);
								}
							} catch (JSONException e) {
								e.printStackTrace();
							}
							// The publish toast appears only when no association step follows,
							// because AssociateToFile shows its own toast.
							if (!mSyncAddToArchiveStatus) {
								Toast.makeText(AddQualityRecordActivity.this, "发布成功", Toast.LENGTH_LONG).show();
							}
							// Edits with syncing on associate only when the record is in neither
							// archive. Otherwise the edited record is returned at once. Edits
							// without syncing go through addOrRemoveDailyRecord.
							if (isEdit) {
								if (mSyncAddToArchiveStatus) {
									if (editQualityRecord.terminal_studentfile_id == 0 && editQualityRecord.graduation_studentfile_id == 0) {
										String synthIdStr = editQualityRecord.synth_type_id == 0 ? "" : String.valueOf(editQualityRecord.synth_type_id);
										String synthScoreIdStr = editQualityRecord.synth_type_score_id == 0 ? "" : String.valueOf(editQualityRecord.synth_type_score_id);
										// Zero synth ids are sent as "", so an id of 0 is never
										// passed as a real value.
										AssociateToFile(String.valueOf(editQualityRecord.daily_record_id),synthIdStr,synthScoreIdStr);
									} else if (isEdit) {
										Intent intent = new Intent();
										editQualityRecord.type_name = typeName;
										editQualityRecord.type = StringUtils.isTrimEmpty(type) ? String.valueOf(chooseType) : type;
										if (selectedQualityDocument != null) {
											editQualityRecord.xtype_name = selectedQualityDocument.description;
											editQualityRecord.xtype = selectedQualityDocument.id;
											editQualityRecord.sort_identification = selectedQualityDocument.sort_identification;
										}
										editQualityRecord.privilege_type = Integer.parseInt(privilege_type);
										editQualityRecord.link_id = 0;
										editQualityRecord.uploadStatus = 0;
										intent.putExtra("editQualityRecord", editQualityRecord);
										intent.putExtra("position", editPosition);
										if (isAddToMyDocument == 0) {
											intent.putExtra("removeFromDocument", true);
										}
										AddQualityRecordActivity.this.setResult(RESULT_OK, intent);
										AddQualityRecordActivity.this.finish();
									}
								} else {
									addOrRemoveDailyRecord();
								}
                            } else if (mSyncAddToArchiveStatus) {
                                // New records take the ids for association from this response,
                                // because they had none before saving.
                                try {
                                    JSONObject resultObject = new JSONObject(result);
                                    String synthIdStr = resultObject.optInt("synth_type_id") == 0 ? "" : String.valueOf(resultObject.optInt("synth_type_id"));
                                    String synthScoreIdStr = resultObject.optInt("synth_type_score_id") == 0 ? "" : String.valueOf(resultObject.optInt("synth_type_score_id"));
                                    AssociateToFile(String.valueOf(resultObject.optInt("daily_record_id")), synthIdStr, synthScoreIdStr);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            } else if (isAddRecordToDocument) {
                                // Without syncing, an archive add returns the record built above.
                                Intent intent = new Intent();
                                intent.putExtra("record", qualityRecord);
                                AddQualityRecordActivity.this.setResult(RESULT_OK, intent);
                                AddQualityRecordActivity.this.finish();
                            } else if (is_topic) {
                                // Topic records just return OK, so the topic screen can refresh.
                                AddQualityRecordActivity.this.setResult(RESULT_OK);
                                AddQualityRecordActivity.this.finish();
                            } else {
                                // Every other new record closes all tracked activities, this one
                                // included, and then opens the record list.
                                for (Activity ac : MyApplication.activities) {

                                    ac.finish();
                                }
                                MyApplication.activities.clear();
								Intent intent = new Intent();
								// User type 600005 opens the parent-child list. Others open the
								// student list for the stored year and term.
								if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
									intent.setClass(AddQualityRecordActivity.this, ParentChildRecordListActivity.class);
									intent.putExtra("type",0);
								} else {
									intent.setClass(AddQualityRecordActivity.this, MainComprehensiveQualityStudentActivity.class);
									intent.putExtra("type", 0);
									intent.putExtra("type_record", 0);
									intent.putExtra("year", year);
									intent.putExtra("term_id", term);
								}
								// FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the list
								// to the top instead of stacking another one.
								intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
								startActivity(intent);
							}
						
					} else if (code == 110000) {
						Toast.makeText(AddQualityRecordActivity.this,
								R.string.HTTP_CONNECTION, Toast.LENGTH_LONG)
								.show();
					} else if (JsonUtil.getReturnMsg(result).equals("当前类型添加日常记录不能超过5个")) {
						// This specific server message about the per-category limit is replaced by
						// a shorter toast. Other messages are shown as returned.
						Toast.makeText(AddQualityRecordActivity.this, "此分类最多遴选5条日常记录",
								Toast.LENGTH_LONG).show();
					} else {
						Toast.makeText(AddQualityRecordActivity.this,
								JsonUtil.getReturnMsg(result),
								Toast.LENGTH_LONG).show();
					}
				} catch (NullPointerException e) {
					// A NullPointerException while reading the reply, such as a missing message,
					// is reported as a generic failure.
					e.printStackTrace();
					Toast.makeText(AddQualityRecordActivity.this,
							R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG)
							.show();
				}
			}
		}

		/**
		 * Created in onPreExecute and dismissed first thing in onPostExecute.
		 */
		BufferDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Shown before the request starts, so the user cannot interact while it runs.
			dialog = new BufferDialog(activity,"图片上传中...");
			dialog.show();
			dialog.setTitle(R.string.hint_dialog_request_Loading);
		}

		/**
		 * Builds the JSON body in the background. For edits it also copies the submitted title,
		 * content and attachments into editQualityRecord, so the record can be returned without
		 * reloading.
		 */
		@Override
		protected String doInBackground(String... arg0) {
			HttpConnection connection = new HttpConnection();
			@SuppressWarnings("unused")
            CacheConfig cacheConfig = new CacheConfig(activity);

			String typeStr = "";

			// Joins the ids of checked types with commas. Ids 3 and 7 give "3,7", and no checked
			// types gives "".
			for (int i = 0; i < typeData.size(); i++) {
				if (typeData.get(i).isChecked) {
					if (TextUtils.isEmpty(typeStr)) {
						typeStr += typeData.get(i).id;
					} else {
						typeStr += ("," + typeData.get(i).id);
					}
				}
			}

			// When adding to an archive, the archive's own type is appended unless the ids
			// already include it. Example: checked ids 3 and 7 with type "9" give "3,7,9".
			if (isAddRecordToDocument && !Arrays.asList(typeStr.split(",")).contains(type)) {
				typeStr += (TextUtils.isEmpty(typeStr) ? "" : ",") + type;
			}

			// JSONObject.put replaces an existing key, so a later put of year, term_id or type
			// wins over an earlier one.
			JSONObject obj = new JSONObject();
			try {
				obj.put("types", typeStr);
				obj.put("type", type);
				obj.put("xtype", xtype);
				obj.put("contents", arg0[0]);
				obj.put("title", arg0[1]);
				obj.put("privilege_type", privilege_type);
				// Archive adds attach the target archive and period. isAddQualityDocument, applied
				// below, may overwrite year and term_id.
				if (isAddRecordToDocument) {
					obj.put("studentfile_id", studentfile_id);
					obj.put("type", type);
					obj.put("xtype", xtype);
					obj.put("year", year);
					obj.put("term_id", term);
				}
				// A daily_record_id is sent only for edits with link_id 0. An edit with a nonzero
				// link_id is saved without one.
				if (isEdit && editQualityRecord.link_id == 0) {
					obj.put("daily_record_id", editQualityRecord.daily_record_id);
				}
				obj.put("sort_identification", sort_identification);
				// The archive flag is sent as the string "0" or "1".
				obj.put("is_studentfile", isAddToMyDocument + "");

				if (isAddQualityDocument) {
					obj.put("year", year.equals("0") ? "" : year);
					obj.put("term_id", term.equals("0") ? "" : term);
				}

				// User type 600005 posts on behalf of the current child. Other users post under
				// their own id.
				if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
					obj.put("user_id", MyApplication.getCurrentChild().getUser_id());
				} else {
					obj.put("user_id", MyApplication.getUserInfo().getUser_id());
				}
				obj.put("user_type_id", MyApplication.getUserInfo().getUser_type_id());




				// Both media lists are rebuilt on every request, so repeated submissions do not
				// pile up entries.
				updateRecordMediaList = new ArrayList<>();
				List<QualityRecordMedia> editRecordMediaList = new ArrayList<>();
				JSONArray jsonArray = new JSONArray();
				// Each enclosure becomes one attachment object. New files carry the cloud URL and
				// file id written by uploadMedia, and existing files keep theirs.
				if (enclosuresList.size() > 0) {
					JSONObject object;
					for (QualityRecordEnclosure enclosure : enclosuresList) {
						object = new JSONObject();
						object.put("filename", enclosure.filename);
						object.put("filetype", enclosure.filetype);
						object.put("filesize", enclosure.filesize);
						object.put("local_url", enclosure.local_url);
						object.put("qcloud_url", enclosure.qcloud_url);
						object.put("qcloud_fileid", enclosure.qcloud_fileid);
						object.put("bizCode", enclosure.bizCode);
						jsonArray.put(object);

						// Archive adds keep only the cloud URL as play_url for the record returned
						// to the caller.
						if (isAddRecordToDocument) {
							QualityRecordMedia media = new QualityRecordMedia();
							media.play_url = enclosure.qcloud_url;
							updateRecordMediaList.add(media);
						}
						// Edits copy the full attachment data, so the returned record shows the
						// new media list.
						if (isEdit) {
							editQualityRecord.title = arg0[1];
							editQualityRecord.content = arg0[0];
							QualityRecordMedia media = new QualityRecordMedia();
							media.play_url = enclosure.qcloud_url;
							media.filename = enclosure.filename;
							media.filetype = enclosure.filetype;
							media.local_url = enclosure.local_url;
							media.qcloud_url = enclosure.qcloud_url;
							media.qcloud_fileid = enclosure.qcloud_fileid;
							editRecordMediaList.add(media);
						}
					}
				} else {
					// With no attachments, an edit still takes the new title and content, and its
					// media list becomes empty below.
					if (isEdit) {
						editQualityRecord.title = arg0[1];
						editQualityRecord.content = arg0[0];
					}
				}

				if (isEdit) {
					editQualityRecord.midiaList = editRecordMediaList;
				}
				obj.put("attachmentList", jsonArray);
				// Edits send their own type_explain_id, which is 0 after the tag was deleted. New
				// records send the preset type's id only when one was passed in.
				if (isEdit) {
					obj.put("type_explain_id", editQualityRecord.type_explain_id);
				} else if (upLoadRecordType != null) {
					obj.put("type_explain_id", upLoadRecordType.id);
				}
				// Archive and synth ids already linked to the edited record are sent again so the
				// save keeps those links. Ids of 0 are left out.
				if (isEdit) {
					if (editQualityRecord.graduation_studentfile_id != 0) {
						obj.put("graduation_studentfile_id",editQualityRecord.graduation_studentfile_id);
					}
					if (editQualityRecord.terminal_studentfile_id != 0) {
						obj.put("studentfile_id",editQualityRecord.terminal_studentfile_id);
					}
					if (editQualityRecord.synth_type_id != 0) {
						obj.put("synth_type_id", editQualityRecord.synth_type_id);
					}
					if (editQualityRecord.synth_type_score_id != 0) {
						obj.put("synth_type_score_id",editQualityRecord.synth_type_score_id);
					}
				}
				// Topic edits whose topic tag was deleted send is_topic 1. New topic records send
				// the topic id, and on Android a null id leaves the key out.
				if (is_topic) {
					if (isEdit) {
						if (editQualityRecord.topic_manager_id==0) {
							obj.put("is_topic",1);
						}

					}else {
						obj.put("topic_manager_id", topic_manager_id);
					}


				}
			} catch (JSONException e1) {
				// A JSON failure is only logged, and the body built up to that point is still
				// posted.
				e1.printStackTrace();
			}

			// The reply string goes to onPostExecute. It can be null.
			return connection.taskPost(activity,
                    URLConfig.HOME_URL1, "synth/uploadDailyRecordApp.json",
					obj.toString(), CacheConfig.getUserId());
		}
	}

    /**
     * Clearing is_uploading makes the later uploadCompleted return without saving. The dialog
     * closes at once.
     */
    @Override
    public void cancelUplodading() {
        is_uploading = false;
        uploadingFilesDialog.dismiss();
    }

    /**
     * Position of one masked run in the stripped text: firstIndex is inclusive and lastIndex
     * exclusive, six characters apart.
     */
    static class ViolationIndex {
        public int firstIndex;
        public int lastIndex;
    }


	@Override
	protected void onDestroy() {
		// Closes the upload dialog if it is still open before the activity goes away.
		if (uploadingFilesDialog != null) {
			uploadingFilesDialog.dismiss();
		}

		super.onDestroy();
	}

	/**
	 * Links a saved daily record to the user's archive, then finishes the same way a save without
	 * linking would. Code -1 shows the server message in a dialog whose close button ends the
	 * screen.
	 */
	private void AssociateToFile(String dailyRecordId, String synthTypeIdStr, String synthTypeScoreIdStr) {
		MUtils.startnet(AddQualityRecordActivity.this);
		// User type 600003 uses the user's own id and 600005 the current child's id. Any other
		// type sends "".
		String beFileId = MyApplication.getUserInfo().getUser_type_id().equals("600003") ? MyApplication.getUserInfo().getUser_id() :MyApplication.getUserInfo().getUser_type_id().equals("600005") ? MyApplication.getCurrentChild().getUser_id() : "";
		// addSub holds the subscription. Success, error and completion each close the loading
		// state that startnet opened.
		addSub(CampusActivitiesNet.associateToFile(beFileId, dailyRecordId, synthTypeIdStr, synthTypeScoreIdStr).subscribe(dailyRecordStatusEntity -> {
			if(uploadingFilesDialog!=null){
				uploadingFilesDialog.dismiss();
			}
			// Result code 0 takes the same exits as AddRecordRequest: return the edited record,
			// return the archive record, return OK for topics, or reset to the list screen.
			if (dailyRecordStatusEntity.getResponseStatus().getResultcode() == 0) {
				ToastUtils.showShortSafe("关联成功");
				if (isEdit) {
					Intent intent = new Intent();
					editQualityRecord.type_name = typeName;
					editQualityRecord.type = StringUtils.isTrimEmpty(type) ? String.valueOf(chooseType) : type;
					if (selectedQualityDocument != null) {
						editQualityRecord.xtype_name = selectedQualityDocument.description;
						editQualityRecord.xtype = selectedQualityDocument.id;
						editQualityRecord.sort_identification = selectedQualityDocument.sort_identification;
					}
					editQualityRecord.privilege_type = Integer.parseInt(privilege_type);
					editQualityRecord.link_id = 0;
					editQualityRecord.uploadStatus = 0;
					intent.putExtra("editQualityRecord", editQualityRecord);
					intent.putExtra("position", editPosition);
					if (isAddToMyDocument == 0) {
						intent.putExtra("removeFromDocument", true);
					}
					setResult(Activity.RESULT_OK, intent);
					finish();
				} else if (isAddRecordToDocument) {
					Intent intent = new Intent();
					intent.putExtra("record", qualityRecord);
					setResult(RESULT_OK, intent);
					finish();
				} else if (is_topic) {
					setResult(RESULT_OK);
					finish();
				} else {
					for (Activity ac : MyApplication.activities) {
						ac.finish();
					}
					MyApplication.activities.clear();
					Intent intent = new Intent();
					if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
						intent.setClass(AddQualityRecordActivity.this, ParentChildRecordListActivity.class);
						intent.putExtra("type",0);
					} else {
						intent.setClass(AddQualityRecordActivity.this, MainComprehensiveQualityStudentActivity.class);
						intent.putExtra("type", 0);
						intent.putExtra("type_record", 0);
						intent.putExtra("year", year);
						intent.putExtra("term_id", term);
					}
					intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					startActivity(intent);
				}
			} else if (-1 == dailyRecordStatusEntity.getResponseStatus().getResultcode()) {
				// Only the dialog's single close button is wired. Closing it returns the edited
				// record for edits and otherwise just finishes, because the record was already
				// saved.
				UnableAssociateDialog = new MyRemindDialog(AddQualityRecordActivity.this, view -> {
					if (UnableAssociateDialog != null) {
						UnableAssociateDialog.dismiss();
						if (isEdit) {
							Intent intent = new Intent();
							editQualityRecord.type_name = typeName;
							editQualityRecord.type = StringUtils.isTrimEmpty(type) ? String.valueOf(chooseType) : type;
							if (selectedQualityDocument != null) {
								editQualityRecord.xtype_name = selectedQualityDocument.description;
								editQualityRecord.xtype = selectedQualityDocument.id;
								editQualityRecord.sort_identification = selectedQualityDocument.sort_identification;
							}
							editQualityRecord.privilege_type = Integer.parseInt(privilege_type);
							editQualityRecord.link_id = 0;
							editQualityRecord.uploadStatus = 0;
							intent.putExtra("editQualityRecord", editQualityRecord);
							intent.putExtra("position", editPosition);
							if (isAddToMyDocument == 0) {
								intent.putExtra("removeFromDocument", true);
							}
							setResult(Activity.RESULT_OK, intent);
							finish();
						} else {
							finish();
						}
					}
				}, dailyRecordStatusEntity.getResponseStatus().getMsg(), "关闭", "", true);
				UnableAssociateDialog.show();
			} else {
				// Other codes leave the screen open with the server message, so the user can
				// retry.
				ToastUtils.showShortSafe(dailyRecordStatusEntity.getResponseStatus().getMsg());
				MUtils.endnet();
			}
		}, throwable -> {
			// Network or parse errors close the upload dialog and show the exception's message.
			if(uploadingFilesDialog!=null){
				uploadingFilesDialog.dismiss();
			}
			ToastUtils.showShortSafe(throwable.getMessage());
			MUtils.endnet();
		}, () -> {
			MUtils.endnet();
		}));
	}

	/**
	 * Uploads the new local files in one batch and shows progress. When the batch completes and
	 * was not cancelled, it submits the record. A null or empty list does nothing.
	 */
	private void uploadMedia(ArrayList<CosUploadEntity> uploadFileList) {
		if (uploadFileList != null && uploadFileList.size() > 0) {
			// Resets the callback index, because uploadPositionList was rebuilt by uploadRecord.
			mPosition = 0;
			is_uploading = true;
            uploadingFilesDialog.show();

			// The first progress text shows 1 of N. Later callbacks replace it with the manager's
			// progress value.
			uploadingFilesDialog.setUpdateHintContent("正在上传附件请耐心等待...（" + 1 + "/" + uploadFileList.size() + "）");
			uploadingFilesDialog.setUploadingText("取消上传");

			// The user id passed here is from getUserId_2, not the CacheConfig id used for the
			// HTTP posts.
			TransferUploadManager.Companion.batchUpload(this, MyApplication.getUserId_2(), uploadFileList, new CosUploadListener() {
				@Override
				public void authenticationFailed(String message) {
					LogUtils.d("@@@ authentication failed message = " + message);
					uploadingFilesDialog.dismiss();
					ToastUtils.showShortSafe(message);
				}

				@Override
				public void uploadProgress(String progressValue) {
					uploadingFilesDialog.setUpdateHintContent("正在上传附件请耐心等待..." + "(" + progressValue + ")");
				}

				@Override
				public void singleFileUploadSuccess(String fileId, String url) {
					// Writes the result into the enclosure this file came from, which assumes
					// callbacks follow the list order. With media [old, new1, new2],
					// uploadPositionList is [1, 2], so the first success fills enclosuresList[1].
					if (uploadPositionList.size() > 0 && enclosuresList.size() > 0) {
						enclosuresList.get(uploadPositionList.get(mPosition)).qcloud_url = url;
						enclosuresList.get(uploadPositionList.get(mPosition)).qcloud_fileid = fileId;
					}
					mPosition++;
				}

				@Override
				public void singleFileUploadFail(String message, int code) {
					uploadingFilesDialog.dismiss();
					// Advancing on failure too keeps later successes paired with their own
					// enclosures.
					mPosition++;
					LogUtils.d("@@@ upload file fail message = " + message + "\n" + "code = " + code);
					ToastUtils.showShortSafe(message);
					// Logs the failure with the file list, network type, request headers and time,
					// and an empty URL.
					BLRLogBean blrLogBean = new BLRLogBean();
					blrLogBean.setBLRParameter(uploadFileList.toString());
					blrLogBean.setBLRUrl("");
					blrLogBean.setBLRNetStatus(AppRequestHeadUtil.getNetWorkTypeStirng(getApplicationContext()));
					blrLogBean.setBLRHeader(HttpRequestHeadUtil.getHttpRequestHead(BaseApplication.getInstance().getBaseContext()));
					blrLogBean.setBLRDate(DateUtil.getDateString(new Date(System.currentTimeMillis()), "yyyy-MM-dd HH:mm"));
					BLRError blrError = new BLRError();
					blrError.setErrorCode(code);
					blrError.setErrorDescription(message);
					blrLogBean.setBLRError(blrError);
					UpLogUtils.logInfo(blrLogBean);
				}

				@Override
				public void uploadCompleted() {
					// A cancelled batch stops here, so AddRecordRequest is not started.
					if (!is_uploading) {
						return;
					}
					is_uploading = false;
					ToastUtils.showShortSafe("附件上传成功");
					LogUtils.d("@@@ upload file completed!");
					uploadingFilesDialog.dismiss();
					// The record is saved only after all uploads finish, so every enclosure has
					// its cloud URL by then. Content goes first and title second, as
					// AddRecordRequest expects.
					new AddRecordRequest(AddQualityRecordActivity.this).execute(quality_conttent.getContentText(),quality_title.getContentText());
				}
			});
		}
	}

	/**
	 * Appends one ViolationIndex per "<strong>******</strong>" run, in order. Each position is
	 * measured after removing the tag pairs found before it. "ab<strong>******</strong>cd" gives
	 * first 2 and last 8, which is where the asterisks sit in "ab******cd".
	 */
	private void getViolationIndexList(String str, ArrayList<ViolationIndex> shieldPositionList) {
		if (str.contains("<strong>******</strong>")) {
			ViolationIndex index = new ViolationIndex();
			index.firstIndex = str.indexOf("<strong>******</strong>");
			index.lastIndex = str.indexOf("<strong>******</strong>") + 6;
			// Removes only the first tag pair, so the next pass measures the following run in the
			// shortened text.
			str = str.replaceFirst("<strong>","");
			str = str.replaceFirst("</strong>","");
			shieldPositionList.add(index);
		}
		// Recursion ends when no complete masked run is left. Text without one adds nothing.
		if (str.contains("<strong>******</strong>")) {
			getViolationIndexList(str, shieldPositionList);
		}
	}

    /**
     * Builds a unique storage key: an MD5 hex digest of "<userId>_<millis>", then a UUID without
     * dashes, then the file's extension. A file without an extension gets ".jpg".
     */
    public static String formatUploadUrl(File file) {
        String suffix = "", fileKey = "";
        int suffix_index = file.getName().lastIndexOf(".");
        // Removing the dashes leaves a UUID of 32 hex characters.
        fileKey = UUID.randomUUID().toString().replaceAll("-", "");
        if (suffix_index != -1) {
            suffix = file.getName().substring(suffix_index);
            fileKey += suffix;
        } else {
            fileKey += ".jpg";
        }
        fileKey = MD5.hexdigest(CacheConfig.getUserId() + "_" + System.currentTimeMillis()) + fileKey;

        return fileKey;
    }

    /**
     * Validates the form, confirms archive-related changes when editing, then rebuilds the shared
     * upload lists. It submits directly when no local file is new, and otherwise starts
     * uploadMedia, which submits afterwards.
     */
    public void uploadRecord() {
        // Both the title text and the content must be non-empty.
        if (TextUtils.isEmpty(quality_title.getContentText())||TextUtils.isEmpty( quality_conttent.getContentText())) {
            Toast.makeText(AddQualityRecordActivity.this, "标题、内容不能为空", Toast.LENGTH_SHORT).show();
            return;
        }
        // Without both type and xtype from the launch extras nothing is sent, and a toast names
        // the missing indicator.
        if (!StringUtils.isTrimEmpty(type)&& !StringUtils.isTrimEmpty(xtype)) {
            if (isEdit) {
                // A nonzero link_id means an earlier background upload of this record may be
                // queued. That job is flagged as cancelled and its copy is removed from the stored
                // pending list, so it cannot overwrite this edit.
                if (editQualityRecord.link_id != 0) {
                    if (MyApplication.mJobList != null && MyApplication.mJobList.get(editQualityRecord.link_id) != null) {
                        MyApplication.mJobList.get(editQualityRecord.link_id).setIscancle(true);
                        SharedPreferences preferences = getSharedPreferences("UploadQualityRecord", MODE_PRIVATE);
                        String json = preferences.getString("QualityRecordList", "");
                        if (!TextUtils.isEmpty(json)) {
                            // The pending records are stored as a JSON array in the
                            // UploadQualityRecord preferences.
                            List<QualityRecord> qualityRecordList = new Gson().fromJson(json, new TypeToken<ArrayList<QualityRecord>>() {
                            }.getType());
                            if (qualityRecordList.size() > 0) {
                                for (int i = 0; i < qualityRecordList.size(); i++) {
                                    // Removes only the first record with a matching link_id, saves
                                    // the list and stops.
                                    if (qualityRecordList.get(i).link_id == editQualityRecord.link_id) {
                                        qualityRecordList.remove(i);
                                        json = new Gson().toJson(qualityRecordList);
                                        preferences.edit().putString("QualityRecordList", json).apply();
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                // Records already in an archive ask once before changing. Unticking the box warns
                // that the record will be removed from the archive. Otherwise a changed category
                // asks for confirmation. Confirming clears isShowRemindDialog and calls this
                // method again.
                if(isShowRemindDialog && (!MyTools.isNullOrAirForString(editQualityRecord.graduation_studentfile_extinfo_id)
						|| !MyTools.isNullOrAirForString(editQualityRecord.terminal_studentfile_extinfo_id))) {
                    if (isAddToMyDocument == 0) {
						remindDialog = new MyRemindDialog(AddQualityRecordActivity.this, view -> {
							int id = view.getId();
							if (id == R.id.sure) {
								remindDialog.dismiss();
								isShowRemindDialog = false;
								uploadRecord();
							} else if (id == R.id.done) {
								remindDialog.dismiss();
							}
						}, "日常记录将从档案中移除", "确定", "取消", false);
						remindDialog.show();
						return;
					} else if (selectedQualityDocument == null || !temp_xtype_name.equals(selectedQualityDocument.title)) {
						remindDialog = new MyRemindDialog(AddQualityRecordActivity.this, view -> {
							int id = view.getId();
							if (id == R.id.sure) {
								isShowRemindDialog = false;
								uploadRecord();
								remindDialog.dismiss();
							} else if (id == R.id.done) {
								remindDialog.dismiss();
							}
						}, "确认要修改此日常记录的分类吗？", "确定", "取消", false);
						remindDialog.show();
						return;
					}
                }
            }
            // The static lists are cleared before each submission, so indices from an earlier
            // attempt do not carry over.
            uploadMediaList.clear();
            enclosuresList.clear();
            uploadPositionList.clear();
            // A size under 2 means only the add tile is present, so there are no attachments to
            // send.
            if (mediaData.size() < 2) {
                new AddRecordRequest(AddQualityRecordActivity.this).execute(quality_conttent.getContentText(),quality_title.getContentText());
            } else {
                List<QualityRecordMedia> tempList = new ArrayList<>();
                // The trailing add tile is left out. With nine real items there is no tile, and
                // the whole list is used.
                if (mediaData.get(mediaData.size() - 1).type == 3) {
                    tempList.addAll(mediaData);
                    tempList.remove(mediaData.size() - 1);
                } else {
                    tempList.addAll(mediaData);
                }
                boolean noMediaToUpload = true;
                // Every item gets an enclosure, whether it was already on the server or is new.
                // Only items with is_exist set are uploaded, and their indices in tempList go into
                // uploadPositionList for the upload callbacks.
                for (int i = 0; i < tempList.size(); i++) {
                    QualityRecordEnclosure enclosure = new QualityRecordEnclosure();
                    enclosure.bizCode = (tempList.get(i).type == 2) ? "SYNTH_DAILY:VIDEO" : "SYNTH_DAILY:PIC";
                    // local_url and filename come from the server's fields for existing media and
                    // from the picker's real_path and file_name for new files.
                    enclosure.local_url = StringUtils.isEmpty(tempList.get(i).local_url) ? tempList.get(i).real_path : tempList.get(i).local_url;
                    enclosure.filename = StringUtils.isEmpty(tempList.get(i).filename) ? tempList.get(i).file_name : tempList.get(i).filename;
                    enclosure.filetype = tempList.get(i).filetype;
                    enclosure.qcloud_url = tempList.get(i).qcloud_url;
                    enclosure.qcloud_fileid = tempList.get(i).qcloud_fileid;
                    enclosure.daily_record_file_id = tempList.get(i).daily_record_file_id;
                    enclosuresList.add(enclosure);
                    if (tempList.get(i).is_exist) {
                        OSSUploadEntity entity = new OSSUploadEntity();
                        entity.bizCode = (tempList.get(i).type == 2) ? "SYNTH_DAILY:VIDEO" : "SYNTH_DAILY:PIC";
                        entity.filePath = StringUtils.isEmpty(tempList.get(i).local_url) ? tempList.get(i).real_path : tempList.get(i).local_url;
                        entity.fileName = StringUtils.isEmpty(tempList.get(i).filename) ? tempList.get(i).file_name : tempList.get(i).filename;
                        entity.fileFormat = tempList.get(i).filetype;
                        uploadMediaList.add(entity);
                        uploadPositionList.add(i);
                        noMediaToUpload = false;
                    }
                }
                // When every attachment is already on the server, the record is saved without
                // uploading anything.
                if (noMediaToUpload) {
                    new AddRecordRequest(AddQualityRecordActivity.this).execute(quality_conttent.getContentText(),quality_title.getContentText());
                } else {
                    // The upload list is copied and turned into COS entities. The file name is
                    // taken from the path, and the biz code is read again from the file rather
                    // than taken from the OSS entity.
                    ArrayList<OSSUploadEntity> uploadMediaList1 = (ArrayList<OSSUploadEntity>) uploadMediaList.clone();
					ArrayList<CosUploadEntity> uploadFileList = new ArrayList<>();
					for (int i = 0; i < uploadMediaList1.size(); i++) {
						CosUploadEntity entity = new CosUploadEntity();
						entity.setFileAbsolutePath(uploadMediaList1.get(i).filePath);
						String fileName = uploadMediaList1.get(i).filePath.substring(uploadMediaList1.get(i).filePath.lastIndexOf("/") + 1);
						entity.setFileName(fileName);
						entity.setBizCode(FileUtils.getFileMediaType(uploadMediaList1.get(i).filePath));
						uploadFileList.add(entity);
					}
					uploadMedia(uploadFileList);
                }
            }
        } else {
			if ((SharedPreManager.getString("","")).equals("0477")) {
				ToastUtils.showShortSafe("话题缺少二级指标和评分项");
			} else {
				ToastUtils.showShortSafe("话题缺少关键指标和计分项");
			}
        }
    }

	/**
	 * Always asks before leaving. The dialog is built once and reused on later back presses.
	 */
	@Override
	public void onBackPressed() {
		if (mQuitUploadDialog == null) {
			mQuitUploadDialog = new ExitUploadDialog(this, new OnMultiClickListener() {

				@Override
				public void onMultiClick(View view) {
					int id = view.getId();
					// Continue only closes the dialog. Exit finishes the screen with RESULT_OK and
					// does not save.
					if (id == R.id.continue_upload) {
						mQuitUploadDialog.dismiss();
					} else if (id == R.id.exit_upload) {
						if (isEdit) {
							Intent intent = new Intent();
							editQualityRecord.type_name = typeName;
							editQualityRecord.type = StringUtils.isTrimEmpty(type) ? String.valueOf(chooseType) : type;
							if (selectedQualityDocument != null) {
								editQualityRecord.xtype_name = selectedQualityDocument.description;
								editQualityRecord.xtype = selectedQualityDocument.id;
								editQualityRecord.sort_identification = selectedQualityDocument.sort_identification;
							}
							editQualityRecord.privilege_type = Integer.parseInt(privilege_type);
							editQualityRecord.link_id = 0;
							editQualityRecord.uploadStatus = 0;
							intent.putExtra("editQualityRecord", editQualityRecord);
							intent.putExtra("position",editPosition);
							if (isAddToMyDocument == 0) {
								intent.putExtra("removeFromDocument", true);
							}
						}
						setResult(Activity.RESULT_OK);
						finish();
					}
				}
			}, "退出上传确认", "是否确认退出当前上传操作? 确认后将不会保存当前内容", "退出上传", "继续上传", false);
		}
		mQuitUploadDialog.show();
	}


	/**
	 * Kept up to date by receiveNetWorkStatusChange.
	 */
	private boolean netWorkUnAvailable = false;

	/**
	 * Delivered on the main thread by RxBus. Only connected and available counts as online, and a
	 * null NetworkInfo leaves the flag unchanged.
	 */
	@Subscribe(thread =  EventThread.MAIN_THREAD)
	public void receiveNetWorkStatusChange(NetWorkBean netWorkBean) {
		NetworkInfo networkInfo = netWorkBean.getNetworkInfo();
		if(networkInfo != null) {
			netWorkUnAvailable = !(NetworkInfo.State.CONNECTED == networkInfo.getState() && networkInfo.isAvailable());
		}
	}

	/**
	 * Follows an edit saved without syncing. It sends the record's archive extinfo id, using
	 * graduation before terminal. When neither exists it reports success and finishes without a
	 * request.
	 */
	private void addOrRemoveDailyRecord() {
		MUtils.startnet(AddQualityRecordActivity.this);
		String fileId = "";
		if (!StringUtils.isTrimEmpty(editQualityRecord.graduation_studentfile_extinfo_id)) {
			fileId = editQualityRecord.graduation_studentfile_extinfo_id;
		} else if (!StringUtils.isTrimEmpty(editQualityRecord.terminal_studentfile_extinfo_id)) {
			fileId = editQualityRecord.terminal_studentfile_extinfo_id;
		}
		if (StringUtils.isTrimEmpty(fileId)) {
			ToastUtils.showShortSafe("上传成功!");
			setResult(Activity.RESULT_OK);
			finish();
			return ;
		}
		// Code 0 reports success and finishes with RESULT_OK. Any other code, or an error, closes
		// the upload dialog, shows the message and keeps the screen open.
		addSub(CampusActivitiesNet.addOrRemoveDailyRecord(fileId).subscribe(httpResultEntity -> {
			if(httpResultEntity.getResponseStatus().getResultcode() == 0){
				ToastUtils.showShortSafe("上传成功!");
				setResult(Activity.RESULT_OK);
				finish();
			}else{
				if(uploadingFilesDialog!=null){
					uploadingFilesDialog.dismiss();
				}
				ToastUtils.showShortSafe(httpResultEntity.getResponseStatus().getMsg());
				MUtils.endnet();
			}
		}, throwable -> {
			if(uploadingFilesDialog!=null){
				uploadingFilesDialog.dismiss();
			}
			ToastUtils.showShortSafe(throwable.getMessage());
			MUtils.endnet();
		}, () -> {
			MUtils.endnet();
		}));
	}
}
