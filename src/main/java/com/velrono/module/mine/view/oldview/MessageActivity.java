/*
 * Shows the message list for the user id from CacheConfig and lets the user delete messages, one
 * at a time by swiping or in bulk through an edit mode. Each load also reports the loaded ids back
 * to the server. initView wires the buttons and starts NewsTask, which fetches the list, builds
 * the SwipeMessageAdapter on the first load and then sends status updates. The edit-mode flags
 * isOpen_bianji, mAdapter.IS_OPEN and mListView.IS_OPEN are switched together. Each message's
 * isOpen field serves as its check mark: setAllClick writes it and getAllMid reads it. A
 * successful DeleteTask starts a fresh NewsTask, so the list is rebuilt from the server rather
 * than edited locally.
 */
package com.velrono.module.mine.view.oldview;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.SwipeListView;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.UserMessage;
import com.velrono.module.mine.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.Executors;

public class MessageActivity extends OldBaseActivity {
	private final String MESSAGE_ADMINISTATOR = "158002";   //管理员发送的消息类型

	/**
	 * Check icons for the select-all button; initView sets their bounds because
	 * setCompoundDrawables draws nothing without them.
	 */
	Drawable	yes;
	Drawable no;

	/**
	 * Null until the first successful NewsTask assigns it from the parsed response.
	 */
	private ArrayList<UserMessage> mList;

	private int 	checkAllSign = 1; //设置全选标志（0=全选，1=非全选）
	private boolean isOpen_bianji = false;     //编辑开关（true=打开，false=关闭）
	private ImageView mTop_bu;
	private TextView All_bu;
	RelativeLayout exit_bu;
	private SwipeListView mListView;
	private SwipeMessageAdapter mAdapter;
	private LinearLayout all_layout;
	private LinearLayout linear_empty;
	private ImageView imgEmpty;
	private ImageView img_message_delete;                   //点击删除文案
	private TextView tv_message_delete_complete;   //完成文案
	/**
	 * Holds the comma-joined ids of the last successful load and is written only in NewsTask.
	 */
	private String message_ids = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setStatusBarColor(getIntColor(R.color.main_color));
		setContentView(R.layout.activity_message);
		initView();
	}

	@Override
	public void initView() {
		super.initView();

		yes = getResources().getDrawable(R.drawable.icon_teaching_material_checked);
		no = getResources().getDrawable(R.drawable.icon_teaching_material_unchecked);
		yes.setBounds(0, 0, yes.getMinimumWidth(), yes.getMinimumHeight());
		no.setBounds(0, 0, no.getMinimumWidth(), no.getMinimumHeight());

		all_layout = findViewById(R.id.all_layout);
		linear_empty=findViewById(R.id.linear_empty);
		imgEmpty=findViewById(R.id.img_empty);
		// Hidden until a load completes, so the empty placeholder does not show while the first
		// request is pending.
		linear_empty.setVisibility(View.GONE);
		//删除按钮
		img_message_delete = findViewById(R.id.img_message_delete);
		tv_message_delete_complete = findViewById(R.id.tv_message_delete_complete);
		// Toggles edit mode, and the complete button repeats the same sequence, so the two must be
		// changed together. Opening sets the adapter's and the list's IS_OPEN flags in opposite
		// directions and clears every check. Closing resets the select-all flag and icon to
		// unchecked.
		img_message_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// There is nothing to edit before the first load has built the adapter.
				if (mAdapter == null) {
					return;
				}
				if (isOpen_bianji) {
					mAdapter.IS_OPEN=false;
					mListView.IS_OPEN=true;
					isOpen_bianji =false;
					all_layout.setVisibility(View.GONE);
					img_message_delete.setVisibility(View.VISIBLE);
					tv_message_delete_complete.setVisibility(View.GONE);

					//点击完成设置默认为非全选状态
					checkAllSign=1;

					All_bu.setCompoundDrawables(no,null,null,null);
				}else {
					mAdapter.IS_OPEN=true;
					mListView.IS_OPEN=false;
					isOpen_bianji =true;
					setAllClick(false);
					all_layout.setVisibility(View.VISIBLE);
					img_message_delete.setVisibility(View.GONE);
					tv_message_delete_complete.setVisibility(View.VISIBLE);
				}
				// Invalidating makes the list rebuild its rows against the new IS_OPEN flag.
				mAdapter.notifyDataSetInvalidated();
			}
		});

		//完成按钮
		tv_message_delete_complete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mAdapter == null) {
					return;
				}
				if (isOpen_bianji) {
					mAdapter.IS_OPEN=false;
					mListView.IS_OPEN=true;
					isOpen_bianji =false;
					all_layout.setVisibility(View.GONE);
					img_message_delete.setVisibility(View.VISIBLE);
					tv_message_delete_complete.setVisibility(View.GONE);

					//点击完成设置默认为非全选状态
					checkAllSign=1;

					All_bu.setCompoundDrawables(no,null,null,null);
				}else {
					mAdapter.IS_OPEN = true;
					mListView.IS_OPEN = false;
					isOpen_bianji =true;
					setAllClick(false);
					all_layout.setVisibility(View.VISIBLE);
					img_message_delete.setVisibility(View.GONE);
					tv_message_delete_complete.setVisibility(View.VISIBLE);
				}
				mAdapter.notifyDataSetInvalidated();
			}
		});

		All_bu = findViewById(R.id.All_bu);
		// Flips checkAllSign between 0 and 1, swaps the icon, and applies the matching check state
		// to every message.
		All_bu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(checkAllSign==0){
					checkAllSign=1;
					All_bu.setCompoundDrawables(no,null,null,null);
					setAllClick(false);
				}else{
					checkAllSign=0;
					All_bu.setCompoundDrawables(yes,null,null,null);
					setAllClick(true);
				}
				mAdapter.notifyDataSetInvalidated();
			}
		});
		exit_bu = findViewById(R.id.exit_bu);
		// Bulk delete: collects the checked ids, leaves edit mode the same way the complete button
		// does, and sends one DeleteTask with all the ids.
		exit_bu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// An empty adapter list means nothing to delete, so edit mode is left as it is.
				if(mAdapter.getList().size()==0){
					return ;
				}
				String s=getAllMid(mAdapter.getList());
				// An empty string means no message is checked; the toast asks the user to choose
				// first, and edit mode stays open.
				if(s.equals("")){
					Toast.makeText(MessageActivity.this, "请先选择要删除的消息", Toast.LENGTH_SHORT).show();
					return ;
				}
				mAdapter.IS_OPEN=false;
				mListView.IS_OPEN=true;
				isOpen_bianji =false;
				all_layout.setVisibility(View.GONE);
				checkAllSign=1;
				All_bu.setCompoundDrawables(no,null,null,null);
				img_message_delete.setVisibility(View.VISIBLE);
				tv_message_delete_complete.setVisibility(View.GONE);
				// Each task here runs on a newly created cached thread pool rather than on
				// AsyncTask's shared executor.
				new DeleteTask(MessageActivity.this).executeOnExecutor(Executors.newCachedThreadPool(), s);
			}
		});
		all_layout = findViewById(R.id.all_layout);
		mTop_bu = findViewById(R.id.top_left);
		mTop_bu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mListView = findViewById(R.id.mListView);
		mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// In edit mode a row tap is forwarded to the row's yes_no view, so tapping
				// anywhere on the row acts like tapping that view.
				if (mAdapter.IS_OPEN) {
					view.findViewById(R.id.yes_no).performClick();//如果打开时则点击按钮进行选中
				}
			}
		});
		// NewsTask ignores its parameters and always posts an empty JSON object.
		new NewsTask(this).executeOnExecutor(Executors.newCachedThreadPool(), "");
	}

	/**
	 * Changes only the flag, not the icon shown on All_bu.
	 */
	public void setCheckAllSign(int checkAllSign) {
		this.checkAllSign = checkAllSign;
	}

	//设置全选
	private void setAllClick(boolean b) {
		// Setting isOpen on every entry of mList checks or clears all rows at once; this reads
		// mList directly, so it relies on a completed load.
		int size = mList.size();
		for(int i=0;i<size;i++){
			UserMessage u=mList.get(i);
			u.isOpen=b;
		}
	}

	//获得已勾选消息的ID
	private String getAllMid(ArrayList<UserMessage> list){
		int size = list.size();
		StringBuffer mids = new StringBuffer();
		boolean isFirstMidNo=true;
		for (int i = 0; i < size; i++) {
			UserMessage message = list.get(i);
			if(message.isOpen){                        //判断是否为勾选状态
				if (isFirstMidNo) {                 //是否为第一个勾选的消息
					isFirstMidNo = false;       //把第一个勾选的message Id 加入 mids中
					mids.append(message.message_id);
				} else {
					mids.append(",").append(message.message_id);   // 否则把其余勾选的message id 用逗号隔开
				}
			}
		}
		return mids.toString();
	}

	/**
	 * Same joining as getAllMid but keyed on is_read being false, so it yields the unread ids.
	 * When every message is read it returns an empty string and no UpdateTask is sent.
	 */
	private String getMid(ArrayList<UserMessage> list) {
		int size = list.size();
		StringBuffer mids = new StringBuffer();
		boolean isFirstMidNo = true; //判断是否为第一个未读的message
		for (int i = 0; i < size; i++) {
			UserMessage message = list.get(i);
			if(!message.is_read){                                  //判断是否未读
				if (isFirstMidNo) {                                 //是否为第一个未读的消息
					isFirstMidNo = false;
					mids.append(message.message_id);                    //把第一个未读的message Id 加入 mids中
				} else {
					mids.append(",").append(message.message_id);        // 否则把其余未读的message id 用逗号隔开
				}
			}
		}
		return mids.toString();
	}

	/**
	 * Posts the ids as message_id to message/update_message_status under URLConfig.HOME_URL,
	 * serialising with JsonUtil rather than JsonTools. The reply's return code is read but not
	 * acted on, and a parse failure is only printed.
	 */
	class UpdateMessageStatusRequest extends AsyncTask<String, String, String> {
		Activity activity;

		public UpdateMessageStatusRequest(Activity activity) {
			this.activity = activity;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		@Override
		protected String doInBackground(String... informations) {
			com.velrono.module.basic.old.HttpConnection httpConnection = new com.velrono.module.basic.old.HttpConnection();
			// A CacheConfig is built with the activity before the static getUserId is read; every
			// task in this class follows the same order.
			new CacheConfig(activity);
			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("message_id", informations[0]);
			String inputJson = com.velrono.module.basic.old.JsonUtil.toJson(hashMap);
			return httpConnection.taskPost(activity, URLConfig.HOME_URL,"message/update_message_status", inputJson, CacheConfig.getUserId());
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				try {
					com.velrono.module.basic.old.JsonUtil.getReturnCode(result);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 删除消息的方法
	 */
	class DeleteTask extends AsyncTask<String, String, String> {
		Activity activity;

		public DeleteTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Sends one id, or a comma-joined list of ids, as message_id to message/delete_message.
		 */
		@Override
		protected String doInBackground(String... informations) {
			new CacheConfig(activity);
			com.velrono.module.basic.old.HttpConnection httpConnection = new com.velrono.module.basic.old.HttpConnection();

			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("message_id", informations[0]);
			String inputJson = com.velrono.module.basic.old.JsonTools.toJson(hashMap);
			return httpConnection.taskPost(activity,"message/delete_message", inputJson, CacheConfig.getUserId());
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				int returnCode = com.velrono.module.basic.old.JsonUtil.getReturnCode(result);
				if (returnCode == 0) {
					// The reload runs only if a list was loaded before; its result then replaces
					// mList.
					if (mList != null) {
						new NewsTask(MessageActivity.this).executeOnExecutor(Executors.newCachedThreadPool(), "");
					}
				} else if (returnCode == 110000) {
					Toast.makeText(MessageActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(MessageActivity.this, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
				}

			}
		}
	}

	/**
	 * 阅读消息的方法
	 */
	class UpdateTask extends AsyncTask<String, String, String> {
		Activity activity;
		BufferDialog dialog;

		public UpdateTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
		}

		/**
		 * Posts the given ids to message/update_message_status; a code of 0 is silent, and only
		 * other codes produce a toast.
		 */
		@Override
		protected String doInBackground(String... informations) {
			new CacheConfig(activity);
			com.velrono.module.basic.old.HttpConnection httpConnection = new com.velrono.module.basic.old.HttpConnection();

			HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("message_id", informations[0]);
			String inputJson = com.velrono.module.basic.old.JsonTools.toJson(hashMap);
			return httpConnection.taskPost(activity,"message/update_message_status", inputJson, CacheConfig.getUserId());
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			if (result != null) {
				int returnCode = com.velrono.module.basic.old.JsonUtil.getReturnCode(result);
				if (returnCode == 110000) {
					Toast.makeText(MessageActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
				} else if (returnCode != 0) {
					Toast.makeText(MessageActivity.this, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
				}

			}
		}
	}

	/**
	 * Loads the full message list. On return code 0 it parses message_list into mList, creates the
	 * adapter once, reports ids back and toggles the empty placeholder. A return code of 1020 ends
	 * without any toast.
	 */
	class NewsTask extends AsyncTask<String, String, String> {
		Activity activity;
		BufferDialog dialog;

		public NewsTask(Activity activity) {
			this.activity = activity;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The loading dialog is shown before the request and dismissed in onPostExecute
			// whether or not a reply arrived.
			dialog = new BufferDialog(activity, "数据加载中......");
			dialog.show();
			dialog.setTitle(R.string.hint_dialog_request_Loading);
		}

		@Override
		protected String doInBackground(String... informations) {
			new CacheConfig(activity);
			com.velrono.module.basic.old.HttpConnection httpConnection = new com.velrono.module.basic.old.HttpConnection();
			return httpConnection.taskPost(activity,"message/get_message_list", "{}", CacheConfig.getUserId());
		}

		@Override
		protected void onPostExecute(String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if (result != null) {
				int returnCode = com.velrono.module.basic.old.JsonUtil.getReturnCode(result);
				if (returnCode == 0) {
					String returnData = com.velrono.module.basic.old.JsonTools.getReturnData(result, "message_list");
					// The current mList is passed in, and the returned list replaces it.
					mList = JsonTools.getMessagList(returnData, mList);
					if (mList.size() >= 0) {
						if (mAdapter == null) {
							// Created only on the first successful load; later loads reach the
							// else branch and only invalidate it.
							mAdapter = new SwipeMessageAdapter(activity, mList, mListView.getRightViewWidth(),All_bu);
							mListView.setAdapter(mAdapter);
							// Each tap first hides the row's swiped-open area. Subtracting the
							// first visible position turns an adapter position into a child index;
							// for example, position 12 with row 10 at the top is child 2. Messages
							// whose type equals MESSAGE_ADMINISTATOR are refused with a toast, and
							// any other message is deleted on its own.
							mAdapter.setOnRightItemClickListener((v, position) -> {
								if (mList.get(position).message_type.equals(MESSAGE_ADMINISTATOR)) {
									mListView.hiddenRight(mListView.getChildAt(position - mListView.getFirstVisiblePosition()));
									Toast.makeText(activity, "公告无法删除", Toast.LENGTH_SHORT).show();
								} else {
									mListView.hiddenRight(mListView.getChildAt(position - mListView.getFirstVisiblePosition()));
									new DeleteTask(MessageActivity.this).executeOnExecutor(Executors.newCachedThreadPool(), mList.get(position).message_id);
								}

							});
							// This local shadows the field of the same name and holds only the
							// unread ids, so UpdateTask runs only on the first load.
							String message_ids = getMid(mList);
							if (message_ids.length() > 0) {
								new UpdateTask(activity).executeOnExecutor(Executors.newCachedThreadPool(), message_ids);
							}
						} else {
							mAdapter.notifyDataSetInvalidated();
						}

						// Collects every loaded id into the field message_ids, which is cleared
						// first so each load sends only the ids it loaded.
						message_ids = "";
						// Example: ids 4 and 8 build "4" and then "4,8";
						// MyTools.isNullOrAirForString decides whether a comma is needed.
						for (int i = 0; i < mList.size(); i++) {
							UserMessage message = mList.get(i);
							if (MyTools.isNullOrAirForString(message_ids)) {
								message_ids = message.message_id;
							} else {
								message_ids = message_ids + "," + message.message_id;
							}
						}
						if (!MyTools.isNullOrAirForString(message_ids)) {
							// Sent on every successful load with all loaded ids, not only the
							// unread ones.
							new UpdateMessageStatusRequest(activity).executeOnExecutor(Executors.newCachedThreadPool(), message_ids);
						}
						// The placeholder shows only when the loaded list is empty, and its image
						// is set only in that case.
						linear_empty.setVisibility(mList.size() != 0 ? View.GONE : View.VISIBLE);
						if(linear_empty.getVisibility()==View.VISIBLE){
							imgEmpty.setImageResource(R.drawable.icon_default_massage);
						}
					}

				} else if (returnCode == 110000) {
					Toast.makeText(MessageActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
				} else if (returnCode == 1020) {

				} else {
					Toast.makeText(MessageActivity.this, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
				}

			}
		}
	}

}
