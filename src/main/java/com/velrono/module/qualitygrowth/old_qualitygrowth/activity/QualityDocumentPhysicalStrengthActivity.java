/*
 * Shows a student's physical-test scores for one year and term, keeping each term's list in
 * recordData under the year string followed by the term id. onCreate takes the first list from the
 * intent, merges its height and weight rows through modifyData and caches it. It then calls
 * getArchivesDetail, which may refill that same list from the roster and create the adapter. In
 * graduation mode the title-bar text opens a year/term dialog, and onTermChoose uses a cached list
 * or fetches, merges and caches a new one. For two user types a feedback entry appears when scores
 * exist, and onConfirm sends feedback for the year and term on screen.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.collection.ArrayMap;

import com.velrono.module.basic.old.ArchivesNet;
import com.velrono.module.basic.old.BakHelper;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.QualityDocument;
import com.velrono.module.basic.old.QualityYearTerm;
import com.velrono.module.basic.old.RecordNet;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.quality.QualityPhysicalStrength;
import com.velrono.module.basic.utils.GsonUtils;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.QualityDocumentPhysicalStrengthAdapter;
import com.velrono.module.qualitygrowth.old_qualitygrowth.net.QualityNet;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.YearTermDialog;
import com.velrono.module.qualitygrowth.view.FeedBackDialog;

import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

public class QualityDocumentPhysicalStrengthActivity extends OldBaseActivity implements View.OnClickListener, YearTermDialog.OnTermChooseListener, FeedBackDialog.OnConfirmListener {

	protected static final String TAG = "QualityDocumentPhysicalStrengthActivity";
	private QualityDocumentPhysicalStrengthAdapter adapter;
	/**
	 * Cache of score lists keyed by year string plus term id, so a term chosen again is not
	 * fetched again.
	 */
	private ArrayMap<String,List<QualityPhysicalStrength>> recordData = new ArrayMap<>();
	private String section_id;
	private String userId;
	private boolean isGraduation;
	private ListView documentList;
	private String studentfile_id = "0";
	private TextView right, mTitle;
	/**
	 * Held as a String because it forms cache keys and title text; it is parsed back to int for
	 * the title and for feedback.
	 */
	private String myear;
	private int mterm_id;
	private List<QualityPhysicalStrength> list;
	public YearTermDialog mYearTermDialog;
	private List<QualityYearTerm> mQualityYearTerms;
	private LinearLayout mErrorFeedbackLayout;
	private FeedBackDialog mFeedBackDialog;
	//花名册体育成绩
	private ArrayList<QualityDocument> mArchivesPhysicalDetailList = new ArrayList<>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_quality_physical_strength_list);
		mQualityYearTerms = new ArrayList<>();
		Intent intent = getIntent();
		isGraduation = intent.getBooleanExtra("isGraduation", false);
		section_id = intent.getStringExtra("section_id");
		userId = intent.getStringExtra("userId");

		mterm_id = getIntent().getIntExtra("mterm_id", 0);
		studentfile_id = intent.getStringExtra("studentfile_id");
		myear = getIntent().getIntExtra("myear", 0) + "";
		// Unchecked cast of the intent extra; when the extra is absent the list is null, and
		// modifyData's catch ignores the resulting failure.
		list = (List<QualityPhysicalStrength>) intent.getSerializableExtra("list");
		modifyData(list);
		// The cached entry is the same object as the list field, so later clear/addAll calls on
		// list in getArchivesDetail also change this entry.
		recordData.put(myear + mterm_id, list);
		
		initView();
		// Runs after initView because its reply may call initData, which needs documentList.
		getArchivesDetail("209003");
	}

	@Override
	public void initView() {
		setTitle(getIntent().getStringExtra("title"));
		mTitle = findViewById(R.id.top_text);
		mTitle.setSelected(true);
		if (isGraduation) {
			// Title text is the year, a hyphen, the year plus one, then the term string; myear
			// came from an int, so parseInt succeeds.
			right = addTextView(myear + "-" + (Integer.parseInt(myear) + 1) + "学年" + URLConfig.getTermStr(mterm_id + ""), Color.WHITE);
			Drawable righhImg = getResources().getDrawable(R.drawable.icon_choose_term);
			right.setCompoundDrawablePadding(8);
			right.setCompoundDrawablesWithIntrinsicBounds(null, null, righhImg, null);
			// The dialog gets the mQualityYearTerms list, which initYear fills in place before
			// showing it.
			mYearTermDialog = new YearTermDialog((Activity) mContext, this, mQualityYearTerms, "切换学期");
			right.setOnClickListener(v -> initYear());
		} else {
			right = addTextView(myear + "-" + (Integer.parseInt(myear) + 1) + "学年" + URLConfig.getTermStr(mterm_id + ""), Color.WHITE);
		}
		documentList = (ListView) findViewById(R.id.list_quality_document_physical_strength);
		// The empty view stays on screen until an adapter with rows is set.
		documentList.setEmptyView(BakHelper.getEmptyView(documentList, "暂无成绩数据"));

		mErrorFeedbackLayout = findViewById(R.id.error_feedback_layout);
		mErrorFeedbackLayout.setOnClickListener(v -> {
			// Created on first tap and reused afterwards.
			if (mFeedBackDialog == null)
				mFeedBackDialog = new FeedBackDialog();
			mFeedBackDialog.show(getSupportFragmentManager(), getClass().getSimpleName());
		});

		//体育成绩纠错
		if ("600003".equals(MyApplication.getUserInfo().getUser_type_id()) || "600005".equals(MyApplication.getUserInfo().getUser_type_id())) {
			// Visibility is set only for these two user types; for others the entry keeps its
			// layout default.
			if (list != null && list.size() > 0) {
				mErrorFeedbackLayout.setVisibility(View.VISIBLE);
			} else {
				mErrorFeedbackLayout.setVisibility(View.GONE);
			}
		}
		
	}

	private void initYear() {
		// Years are fetched only once; later taps reuse the filled list, and the first entry is
		// pre-checked after the fetch.
		if (mQualityYearTerms.size() > 0) {
			mYearTermDialog.showAsDown(right);
		} else {
			MUtils.startnet(mContext);
			RecordNet.getYear(userId, data -> {
				mQualityYearTerms.clear();
				mQualityYearTerms.addAll(data);
				if (mQualityYearTerms.size() > 0) {
					mQualityYearTerms.get(0).setChecked(true);
				}
				mYearTermDialog.showAsDown(right);
				MUtils.endnet();
			});
		}
	}

	public void initData() {
		// Wraps the cached list for the current key, so this must run after that key is filled.
		adapter = new QualityDocumentPhysicalStrengthAdapter(this, recordData.get(myear + mterm_id));
		adapter.section_id = section_id;
		documentList.setAdapter(adapter);
	}

	@Override
	public void onTermChoose(QualityYearTerm item) {
		myear = item.year + "";
		mterm_id = item.term_id;
		right.setText(item.getName());
		// A cached term skips the network; the adapter is created if none exists yet, otherwise
		// given the cached list.
		if (recordData.containsKey(myear + mterm_id)) {
			if (adapter == null) {
				initData();
			} else {
				adapter.setList(recordData.get(myear + mterm_id));
			}
		} else {
			MUtils.startnet(mContext);
			subscribeNet(ArchivesNet.getScoreList(item.year + "", item.term_id + "", studentfile_id, section_id, 3), result -> {
				int resultcode = JsonTools.getReturnCode(result);
				if(resultcode == 0){
					// Stored in the cache before modifyData, which edits that same list in place,
					// so each term is merged once.
					recordData.put(myear + mterm_id, GsonUtils.fromJson(JsonUtil.getReturnData(result, "termScore_list"), new TypeToken<List<QualityPhysicalStrength>>(){}));
					List<QualityPhysicalStrength> list = recordData.get(myear+ mterm_id);
					modifyData(list);
					if (adapter == null) {
						initData();
					} else {
						adapter.setList(list);
						adapter.notifyDataSetChanged();
					}
					//体育成绩纠错
					if ("600003".equals(MyApplication.getUserInfo().getUser_type_id()) || "600005".equals(MyApplication.getUserInfo().getUser_type_id())) {
						if (list != null && list.size() > 0) {
							mErrorFeedbackLayout.setVisibility(View.VISIBLE);
						} else {
							mErrorFeedbackLayout.setVisibility(View.GONE);
						}
					}
				} else {
					// On failure nothing is cached for the key, so choosing that term again
					// retries the request.
					ToastUtils.showShortSafe(JsonTools.getReturnMsg(result));
				}
				MUtils.endnet();
			});
		}
	}

	/**
	 * Merges the height and weight rows: when both exist, the weight row is retitled and its
	 * achievement becomes height then weight, e.g. 150 and 40 give "150/40", and the height row is
	 * removed. If either is missing the list is left as is. When a title repeats, the last match
	 * wins. Any exception, such as a null list or title, is caught and ignored.
	 */
	public void modifyData(List<QualityPhysicalStrength> list){
		try{
			QualityPhysicalStrength weigthItem = null,heightItem = null;
			int deleteIndex = -1;
			for(int i= 0;i<list.size();i++){
				QualityPhysicalStrength item = list.get(i);
				if(item.title.equals("体重")){
					weigthItem = item;
				}
				if(item.title.equals("身高")){
					heightItem = item;
					deleteIndex = i;
				}
			}
			if(heightItem != null && weigthItem != null){
				weigthItem.title = "身高/体重";
				weigthItem.achievement = heightItem.achievement+"/"+weigthItem.achievement;
				// Removal happens after the loop, so deleteIndex still points at the height row
				// and weigthItem stays valid.
				list.remove(deleteIndex);
			}
		}catch (Exception e){

		}

	}

	/**
	 * 体育成绩反馈
	 * @param feedback
	 */
	@Override
	public void onConfirm(String feedback, int errorType) {
		MUtils.startnet(this);
		// Feedback is tied to the year and term now on screen, which onTermChoose keeps current.
		addSub(QualityNet.addTermScoreFeedBack(Integer.parseInt(userId), 3, Integer.parseInt(myear), mterm_id, feedback)
				.subscribe(response -> {
					if (response.getResultcode() == 0) {
						Toast.makeText(this, "提交成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(this, response.getMsg(), Toast.LENGTH_SHORT).show();
					}
				}, throwable -> {
					// The loading indicator is ended in both the error and the completion
					// callbacks.
					Toast.makeText(this, throwable.getMessage(), Toast.LENGTH_SHORT).show();
					MUtils.endnet();
				}, () -> {
					MUtils.endnet();
				}));
	}

	@Override
	public void onBackPressed() {
		// RESULT_OK is always set on back.
		setResult(RESULT_OK);
		super.onBackPressed();
	}

	/**
	 * 获取花名册档案数据
	 * @param data_type 数据类型
	 */
	private void getArchivesDetail(String data_type) {
		// With a blank user id no request is made, no adapter is created here, and the list shows
		// its empty view until a term is chosen.
		if (StringUtils.isTrimEmpty(MyApplication.getUserId_2())) {
			return;
		}

		MUtils.startnet(mContext);
		subscribeNet(ArchivesNet.getTermDocumentDetail(data_type, userId, userId, mterm_id + "", myear, null), result -> {
			if (result.responseStatus.getResultcode() == 0) {
				SharedPreManager.putInt("archives_id", result.studentfile_id);
				SharedPreManager.putInt("archives_section_id", result.section_id);

				mArchivesPhysicalDetailList.clear();

				if (result.dailyTypeRecordList != null && result.dailyTypeRecordList.size() > 0) {
					mArchivesPhysicalDetailList.addAll(result.dailyTypeRecordList);

					if (mArchivesPhysicalDetailList != null) {
						int index = -1;
						// No break, so the last entry whose data_type is "2" is the one used.
						for (int i = 0; i < mArchivesPhysicalDetailList.size(); i++) {
							if ("2".equals(mArchivesPhysicalDetailList.get(i).data_type)) {
								index = i;
							}
						}
						if (index != -1 && mArchivesPhysicalDetailList.get(index).recordList != null
								&& mArchivesPhysicalDetailList.get(index).recordList.size() > 0) {
							SharedPreManager.putString("archives_detail_physical_title", mArchivesPhysicalDetailList.get(index).title);
							if (mArchivesPhysicalDetailList.get(index).recordList.get(0).physicalStrengthList != null) {
								// MyApplication.mPhysicalLevelList is shared static state,
								// replaced here only when the first record has a physical list.
								MyApplication.mPhysicalLevelList.clear();
								MyApplication.mPhysicalLevelList.addAll(mArchivesPhysicalDetailList.get(index).recordList.get(0).physicalStrengthList);
							}
							// list is refilled in place; because the initial cache entry is the
							// same object, the cache reflects the roster data too.
							list.clear();
							if (mArchivesPhysicalDetailList.get(index).recordList.get(0).physicalStrengthList != null) {
								list.addAll(mArchivesPhysicalDetailList.get(index).recordList.get(0).physicalStrengthList);
							}

							// The adapter is created here, when the roster returns a data_type
							// "2" group with records, or by a term choice. Until then the list
							// shows its empty view.
							initData();
						}
					}

				}
			} else {
				ToastUtils.showShortSafe(result.responseStatus.getMsg());

			}
		});
	}
}
