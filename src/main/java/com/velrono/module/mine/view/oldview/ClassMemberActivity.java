/*
 * Shows the members of one class in two lists, teachers and students, and lets the user join that
 * class. onCreate takes class_id from the launching Intent, then init wires the title bar and
 * starts GetClassDetailTask. That task's onPostExecute fills sourceDateList and sourceDateListStu,
 * sorts each with the pinyin comparator and hands them to ClassMemberAdapter instances. The
 * top-right button runs CreateClassTask, which posts a join request for the same class_id and, on
 * success, closes this screen and opens a class page chosen by the cached user type. Both tasks
 * send their request on a background thread and touch views only in onPostExecute.
 */
package com.velrono.module.mine.view.oldview;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.CharacterParser;
import com.velrono.module.basic.old.ClassMemberAdapter;
import com.velrono.module.basic.old.ClassPeople;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.ListViewForScrollView;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.UserPinyinComparatorClassPeople;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.mine.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ClassMemberActivity extends OldBaseActivity {
	private ListViewForScrollView sortListView;
	private ListViewForScrollView sortListViewStu;
	private ClassMemberAdapter adapter;
	private ClassMemberAdapter adapterStu;
	private UserPinyinComparatorClassPeople pinyinComparator;

	private String class_id;
	private List<ClassPeople> sourceDateList;
	private List<ClassPeople> sourceDateListStu;
	private String main_teacher_id;

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		final Intent intent = getIntent();
		// class_id must be read before init, because both tasks send it as their only request
		// field; if the extra is missing it is null and goes into the request map as it is.
		class_id = intent.getStringExtra("class_id");
		setContentView(R.layout.activity_class_member);
		init();

	}

	public void init() {

		pinyinComparator = new UserPinyinComparatorClassPeople();
		final TextView topText = (TextView) findViewById(R.id.top_text);
		topText.setText("查看班级成员");
		findViewById(R.id.top_left).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				onBackPressed();
			}
		});

		final Button btnTaskPublishTopRight = (Button) findViewById(R.id.top_right);
		btnTaskPublishTopRight.setText("加入");
		btnTaskPublishTopRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(final View v) {
				new CreateClassTask().execute();
			}
		});
		// The lists are created empty here and are only ever appended to by GetClassDetailTask, so
		// they must exist before that task runs; nothing clears them, so a second run would add
		// every member again.
		sourceDateList = new ArrayList<>();
		sourceDateListStu = new ArrayList<>();
		sortListView = (ListViewForScrollView) findViewById(R.id.list_member_teacher);
		sortListViewStu = (ListViewForScrollView) findViewById(R.id.list_member_student);

		new GetClassDetailTask().execute();
	}

	/**
	 * Posts class/joinClass.json with the class_id and the cached user id; a null result only
	 * dismisses the dialog and shows nothing.
	 */
	class CreateClassTask extends AsyncTask<String, String, String> {
		BufferDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new BufferDialog(ClassMemberActivity.this, "数据加载中......");
			dialog.show();
			dialog.setTitle(R.string.hint_dialog_request_Loading);
		}

		@Override
		protected String doInBackground(final String... params) {
			final HashMap<String, String> map = new HashMap<String, String>();
			map.put("class_id", class_id);

			return new HttpConnection().taskPost(ClassMemberActivity.this, URLConfig.HOME_URL1,
					"class/joinClass.json", JsonTools.toJson(map), CacheConfig.getUserId());

		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if (result != null) {
				final int code = JsonUtil.getReturnCode(result);
				// Code 0 finishes this activity and opens a class page with the class_id read from
				// the top level of the response; optString yields an empty string when that key is
				// absent. Code 110000 shows the HTTP_CONNECTION string, and any other code shows
				// the server's own text from getReturnMsg.
				if (code == 0) {
					try {
						final JSONObject object = new JSONObject(result);

						finish();
						// A cached USER_TYPE_ID of 600003 routes to /mine/activity/studentclass,
						// and every other value routes to /mine/activity/teacherclassdetail.
						if (CacheConfig.getMemberName("USER_TYPE_ID").equals("600003")){
							ARouter.getInstance().build("/mine/activity/studentclass").withString("class_id", object.optString("class_id")).navigation();
						}else{
							ARouter.getInstance().build("/mine/activity/teacherclassdetail").withString("class_id", object.optString("class_id")).navigation();
						}
						ChooseGradeActivity.closeChooseGradeActivity();
					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else if (code == 110000) {
					Toast.makeText(ClassMemberActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(ClassMemberActivity.this, JsonUtil.getReturnMsg(result), Toast.LENGTH_LONG).show();
				}
			}
		}

	}

	/**
	 * Loads class/getClassDetail.json for class_id and turns its class_teacher_list and
	 * class_student_list arrays into ClassPeople rows; unlike CreateClassTask, a non-zero code
	 * other than 110000 shows the fixed hint_GET_DATA_feated message.
	 */
	class GetClassDetailTask extends AsyncTask<String, String, String> {
		BufferDialog dialog;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new BufferDialog(ClassMemberActivity.this, "数据加载中......");
			dialog.show();
			dialog.setTitle(R.string.hint_dialog_request_Loading);
		}

		@Override
		protected String doInBackground(final String... params) {
			new CacheConfig(ClassMemberActivity.this);
			final HashMap<String, String> map = new HashMap<String, String>();
			map.put("class_id", class_id);

			return new HttpConnection().taskPost(ClassMemberActivity.this, URLConfig.HOME_URL1,
					"class/getClassDetail.json", JsonTools.toJson(map), CacheConfig.getUserId());

		}

		@Override
		protected void onPostExecute(final String result) {
			super.onPostExecute(result);
			dialog.dismiss();
			if (result != null) {
				final int code = JsonUtil.getReturnCode(result);
				if (code == 0) {
					try {
						final JSONObject obj = JsonUtil.getJsonObjectFromString(result);
						final Gson gson = new Gson();
						final com.velrono.module.basic.old.Class classes = gson.fromJson(JsonUtil.getJsonObject(obj, "user_class").toString(),
								new TypeToken<com.velrono.module.basic.old.Class>() {
								}.getType());

						final CharacterParser characterParser = CharacterParser.getInstance();
						final JSONArray teacher_list = JsonUtil.getJsonArray(obj, "class_teacher_list");
						for (int i = 0; i < teacher_list.length(); i++) {
							final ClassPeople teacher = new ClassPeople();
							teacher.name = teacher_list.getJSONObject(i).optString("real_name");
							// optInt gives 0 when user_id is missing or not numeric, so such a row
							// gets the id "0".
							teacher.id = teacher_list.getJSONObject(i).optInt("user_id") + "";
							teacher.img_head_url = teacher_list.getJSONObject(i).optString("image_id");
							teacher.status = teacher_list.getJSONObject(i).optInt("status");
							teacher.is_auth = teacher_list.getJSONObject(i).optString("is_auth");
							teacher.is_real = teacher_list.getJSONObject(i).optString("is_real");
							teacher.class_type = 0;
							// The main teacher is the first entry in the server's order, taken
							// before sorting; after Collections.sort that entry need not be the
							// first row shown, and setMainTeacherId identifies it by id instead.
							if (i == 0) {
								main_teacher_id = teacher.id;
								teacher.isShowCatlog = true;
							}
							// sortLetters comes from the first character of the pinyin: "zhang"
							// gives "Z", while an empty pinyin or a first character outside A-Z
							// (for example "1") gives "#". Each row therefore ends up with one
							// capital letter or "#".
							final String pinyin = characterParser.getSelling(teacher.name);
							String sortString = null;
							if (!StringUtils.isEmpty(pinyin)) {
								sortString = pinyin.substring(0, 1).toUpperCase();
							} else {
								sortString = "#";
							}
							if (sortString.matches("[A-Z]")) {
								teacher.sortLetters = sortString.toUpperCase();
							} else {
								teacher.sortLetters = "#";
							}
							sourceDateList.add(teacher);
						}
						// Sorting waits until the whole array is read, and the adapter is built on
						// the sorted list.
						Collections.sort(sourceDateList, pinyinComparator);

						adapter = new ClassMemberAdapter(ClassMemberActivity.this, sourceDateList);
						adapter.setMainTeacherId(main_teacher_id);
						sortListView.setAdapter(adapter);

						final JSONArray student_list = JsonUtil.getJsonArray(obj, "class_student_list");
						for (int i = 0; i < student_list.length(); i++) {
							final ClassPeople student = new ClassPeople();
							student.name = student_list.getJSONObject(i).optString("real_name");
							student.id = student_list.getJSONObject(i).optInt("user_id") + "";
							student.img_head_url = student_list.getJSONObject(i).optString("image_id");
							student.is_auth = student_list.getJSONObject(i).optString("is_auth");
							student.is_real = student_list.getJSONObject(i).optString("is_real");
							// Students get class_type 1, against 0 for teachers, and no status
							// value, so status keeps whatever ClassPeople starts with.
							student.class_type = 1;
							if (i == 0) {
								student.isShowCatlog = true;
							}
							String sortString = null;
							final String pinyin = characterParser.getSelling(student.name);
							if (!StringUtils.isEmpty(pinyin)) {
								sortString = pinyin.substring(0, 1).toUpperCase();
							} else {
								sortString = "#";
							}
							if (sortString.matches("[A-Z]")) {
								student.sortLetters = sortString.toUpperCase();
							} else {
								student.sortLetters = "#";
							}
							sourceDateListStu.add(student);
						}
						Collections.sort(sourceDateListStu, pinyinComparator);
						adapterStu = new ClassMemberAdapter(ClassMemberActivity.this, sourceDateListStu);
						sortListViewStu.setAdapter(adapterStu);

					} catch (JSONException e) {
						e.printStackTrace();
					}

				} else if (code == 110000) {
					Toast.makeText(ClassMemberActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(ClassMemberActivity.this, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
				}
			}
		}

	}
}
