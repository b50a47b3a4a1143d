/*
 * Lists the current user's scan history, read from a JSON array cached under
 * CAMERA_SCAN_LIST_JSON, in reverse of cached order, and opens a web page for a tapped entry.
 * getData parses the cache, keeps only records whose userId matches the cached userId, reverses
 * them and returns the shared Alist. onCreate and onResume both build the adapter from that
 * result. The clear button rewrites the cache with only other users' records and then refreshes
 * the list. An image replaces the list when there are no records.
 */
package com.velrono.module.mine.view.oldview;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.ScanRecord;
import com.velrono.module.basic.old.ScanRecordAdapter;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.mine.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;

/*
 * 扫描历史
 */
@SuppressLint("NewApi")
@SuppressWarnings("deprecation")
public class ScanRecordActivity extends OldBaseActivity {

	private TextView topText;
	private Button toLeft_bu;
	private Button topRight_bu;
	private CacheConfig config;
	/*本地缓存的全部扫描记录*/
	private ArrayList<ScanRecord> list;
	/*本地缓存的json找出对应的用户信息将列表倒叙*/
	private ArrayList<ScanRecord> Alist;
	/*保存CAMERA_SCAN_LIST_JSON*/
	private ArrayList<ScanRecord> Blist;
	/*处理后的缓存数据*/
	private ArrayList<ScanRecord> Clist;
	private ScanRecordAdapter sAdapter;
	private ListView sListView;
	/**
	 * Read once in initView; when it is null, no records are shown and clearing leaves the cache
	 * untouched.
	 */
	String userId;
	ImageView norecord_id;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarColor(getIntColor(R.color.main_color));
		setContentView(R.layout.activity_scan_record_layout);
		initView();

	}

	@Override
	public void initView() {
		super.initView();
		topText = (TextView) findViewById(R.id.top_text);
		topText.setText("扫描历史");//设置标题

		config = new CacheConfig(this);
		/*本地缓存的userId*/
		userId = CacheConfig.getMemberName("userId");

		toLeft_bu = (Button) findViewById(R.id.top_left);
		toLeft_bu.setOnClickListener(v -> {
            /*返回*/
            ScanRecordActivity.this.finish();
        });
		norecord_id = (ImageView)findViewById(R.id.norecord_id);
		/*清除历史*/
		topRight_bu = (Button) findViewById(R.id.top_right);
		topRight_bu.setText("清除历史");
		topRight_bu.setVisibility(View.VISIBLE);
		topRight_bu.setOnClickListener(new View.OnClickListener() {

			@SuppressLint("NewApi")
			@Override
			public void onClick(View v) {
				// sAdapter is assigned in initView before any click can arrive, so it is not null
				// here.
				if (sAdapter.getCount() == 0) {
					Toast.makeText(ScanRecordActivity.this, "没有扫描记录", Toast.LENGTH_SHORT).show();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(
							ScanRecordActivity.this);
					builder.setTitle("清除历史");
					builder.setMessage("是否清除本地扫描历史!");
					builder.setPositiveButton(R.string.hint_system_determine,
							new DialogInterface.OnClickListener() {
								@SuppressLint("NewApi")
								@Override
								public void onClick(DialogInterface dialog, int which) {
									/*清除用户扫描历史*/
									/*如果用户登录*/
									if (userId != null) {
										/*找出数组数据，并清除*/
										/*获得本地缓存数据*/
										String	sharedOCScanData = CacheConfig.getMemberName("CAMERA_SCAN_LIST_JSON");
										// A missing cache entry means there is nothing to remove,
										// so the JSON is rewritten only when it exists.
										if(sharedOCScanData!=null){
											Gson gson = new Gson();
											Blist = gson.fromJson(sharedOCScanData, new TypeToken<ArrayList<ScanRecord>>() {}.getType());
											if (Clist == null) {
												Clist = new ArrayList<ScanRecord>();
											}
											Clist.clear();//首先清除Clist里的数据
											//将删除后的数据转换成json保存到本地
											int bcount = Blist.size();
											// Example: cached records [A1, B1, A2] with userId A
											// leave Clist as [B1], which is written back, so other
											// users' history survives.
											for (int i = 0; i < bcount; i++) {
										       /*只保留其他用户的数据*/
												if(!userId.equals(Blist.get(i).userId)) {
													Clist.add(Blist.get(i));
												}
											}
											CacheConfig.setMemberName("CAMERA_SCAN_LIST_JSON", gson.toJson(Clist));
										}
									}
									Log.d("缓存数据","CAMERA_SCAN_LIST_JSON");
									/*获取用户缓存数据*/
									list = getData();
									// After clearing, getData yields no records for this user, so
									// the no-record image is shown without a check.
									norecord_id.setVisibility(View.VISIBLE);
									// An adapter is created here only if none exists yet; normally
									// one does, and it is told to redraw instead.
									if (sAdapter == null) {/*第一种状态*/
										sAdapter = new ScanRecordAdapter(ScanRecordActivity.this, list);
										sListView.setAdapter(sAdapter);
									} else {
										sAdapter.notifyDataSetInvalidated();/*重新刷新listview*/
									}
								}
							});
					builder.setNegativeButton(R.string.hint_system_cancel,
							new DialogInterface.OnClickListener() {
								@SuppressLint("NewApi")
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							});
					dialogs = builder.create();
					dialogs.show();
				}
			}
		});

		sListView = (ListView) findViewById(R.id.scanListView);
		// getData is called separately for the adapter and for the size check; each call reparses
		// the cache and refills the same Alist.
		sAdapter = new ScanRecordAdapter(ScanRecordActivity.this, getData());

		// With no records, the adapter is not attached and the placeholder image is shown.
		if(getData().size() == 0){
			norecord_id.setVisibility(View.VISIBLE);
		}else{
			sListView.setAdapter(sAdapter);
		}


		// onResume runs right after onCreate and replaces this listener, so taps are normally
		// handled by the one set there.
		sListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
				Alist = getData();
				int restype = Alist.get(arg2).restype;
				ARouter.getInstance()
						.build("/mine/activity/openweb")
						.withString("SID", list.get(arg2).sId)
						.withInt("Statics", 1)
						.navigation();

			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A fresh adapter is built on every resume, so cache changes made while this screen was
		// paused show up; the placeholder is hidden again when records exist.
		sAdapter = new ScanRecordAdapter(ScanRecordActivity.this, getData());
		if(getData().size() == 0){
			norecord_id.setVisibility(View.VISIBLE);
		}else{
			norecord_id.setVisibility(View.GONE);
			sListView.setAdapter(sAdapter);
		}
		sListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@SuppressLint("NewApi")
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, final int arg2, long arg3) {
				// Alist is the list the adapter was built from, so arg2 indexes into it. restype 2
				// opens the web route with collectid; 4 and any other value open the openweb route
				// with the same extras.
				int restype = Alist.get(arg2).restype;
				if (restype==2) {
					ARouter.getInstance()
							.build("/mine/activity/web")
							.withString("resource_id", Alist.get(arg2).sId)
							.withString("SID", Alist.get(arg2).sId)
							.withInt("SWID", 1)
							.withString("collectid", Alist.get(arg2).collectId)
							.withString("NAME", Alist.get(arg2).name)
							.withInt("Statics", 1)
							.navigation();
				} else if (restype==4){
					ARouter.getInstance()
							.build("/mine/activity/openweb")
							.withString("resource_id", Alist.get(arg2).sId)
							.withString("SID", Alist.get(arg2).sId)
							.withInt("SWID", 1)
							.withString("NAME", Alist.get(arg2).name)
							.withInt("Statics", 1)
							.navigation();
				} else {
					ARouter.getInstance()
							.build("/mine/activity/openweb")
							.withString("resource_id", Alist.get(arg2).sId)
							.withString("SID", Alist.get(arg2).sId)
							.withInt("SWID", 1)
							.withString("NAME", Alist.get(arg2).name)
							.withInt("Statics", 1)
							.navigation();
				}

			}
		});
	}

	/**
	 * list is replaced by the parsed array of all users' records, while Alist is cleared and
	 * refilled in place and returned, so every caller shares one instance. A missing or empty
	 * cache yields an empty list.
	 */
	private ArrayList<ScanRecord> getData() {
		if (list == null) {
			list = new ArrayList<ScanRecord>();
		}
		if (Alist == null) {
			Alist = new ArrayList<ScanRecord>();
		}
		list.clear();
//		获得本地缓存数据
		String	sharedOCScanData = CacheConfig.getMemberName("CAMERA_SCAN_LIST_JSON");
		Alist.clear();
		if (!StringUtils.isEmpty(sharedOCScanData)) {
			Gson gson = new Gson();
			list = gson.fromJson(sharedOCScanData, new TypeToken<ArrayList<ScanRecord>>() {}.getType());
			int count = list.size();
			for (int i = 0; i < count; i++) {
				/*当前加载的缓存数据等于当前用户Id*/
				if (userId != null && userId.equals(list.get(i).userId)) {
					Alist.add(list.get(i));
				}
			}
		}
		// Reversing puts the last cached record first, for example [A1, A2] is shown as [A2, A1].
		Collections.reverse(Alist);
		/*获取用户缓存数据*/
		return Alist;
	}
	/**
	 * Holds the clear-history confirmation dialog, created anew on each clear click.
	 */
	AlertDialog dialogs;
}
