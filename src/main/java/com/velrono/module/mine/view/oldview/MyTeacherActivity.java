/*
 * Shows a class's teachers in a list sorted by the first letter of each name's pinyin, with a
 * letter side bar and a search box, and lets the user hand over the head-teacher role or remove a
 * member from the class. onCreate reads the class data and a JSON array of teachers from the
 * intent. init parses that array into SUserInfo objects, filledData turns them into UserSortModel
 * rows, and UserSortAdapter shows them. filterData swaps shownList on every edit of the search
 * box. The two AsyncTasks post to the server, then either close the screen or update the lists.
 */
package com.velrono.module.mine.view.oldview;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.CharacterParser;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.SUserInfo;
import com.velrono.module.basic.old.SideBar;
import com.velrono.module.basic.old.StatisticsNet;
import com.velrono.module.basic.old.SwipeListView;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.UserPinyinComparator;
import com.velrono.module.basic.old.UserSortAdapter;
import com.velrono.module.basic.old.UserSortModel;
import com.velrono.module.basic.old.userinfo.Student;
import com.velrono.module.basic.old.userinfo.Teacher;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.mine.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyTeacherActivity extends OldBaseActivity{

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// All extras are read before init runs, because init parses teachers and hands
		// isClassTeacher, isChangeMainTeacher and main_teacher_id to the list and the adapter;
		// both boolean extras fall back to false when absent.
		class_id = getIntent().getStringExtra("class_id");
		class_name = getIntent().getStringExtra("class_name");
		teachers = getIntent().getStringExtra("teachers");
		main_teacher_id = getIntent().getStringExtra("main_teacher_id");
		
		isClassTeacher = getIntent().getBooleanExtra("isClassTeacher",false);
		isChangeMainTeacher = getIntent().getBooleanExtra("isChangeMainTeacher",false);
		setContentView(R.layout.activity_sort_teacher);
		init();
	}
	
	public void init() {
		httpConnection = new HttpConnection();
		gson = new Gson();
		cacheConfig = new CacheConfig(this);

		sortListView = (SwipeListView) findViewById(R.id.country_lvcountry);
		// Whether rows can be swiped open to show their right-side buttons follows isClassTeacher.
		sortListView.IS_OPEN = isClassTeacher;
		
		topText = (TextView)findViewById(R.id.top_text);
		
		if(isChangeMainTeacher){
			topText.setText("转让班主任");
		}else{
			topText.setText("班级教师");
		}
		
		findViewById(R.id.top_left).setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View v) {
				onBackPressed();
			}
			
		});

		characterParser = CharacterParser.getInstance();

		sideBar = (SideBar) findViewById(R.id.sidrbar);
		dialogs = (TextView) findViewById(R.id.dialog);
		sideBar.setTextView(dialogs);
		sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
			@Override
			public void onTouchingLetterChanged(String s) {
				if(adapter!=null){
					// getPositionForSection gives the first row whose section matches the touched
					// letter; -1 means no such row, so the list stays where it is, and touches
					// before the adapter exists are ignored.
					int position = adapter.getPositionForSection(s.charAt(0));
					if (position != -1) {
						sortListView.setSelection(position);
					}
				}
			}
		});

		sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

			}
		});

		mClearEditText = (EditText) findViewById(R.id.filter_edit);
		mClearEditText.addTextChangedListener(new TextWatcher() {
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				// Runs on every change, so clearing the box back to empty restores the full list
				// through the empty-filter branch of filterData.
				filterData(s.toString());
			}
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}
			@Override
			public void afterTextChanged(Editable s) {
				
			}
		});
		user_list = new ArrayList<SUserInfo>();
		try {
			// Each element must be a JSON object, since it is cast to JSONObject.
			JSONArray jsonArray = new JSONArray(teachers);
			for(int i=0;i<jsonArray.length();i++){
				JSONObject obj = (JSONObject)jsonArray.get(i);
				SUserInfo userInfo = new SUserInfo();
				String real_name = obj.optString("real_name");
				String full_name = obj.optString("full_name");
				// A non-empty full_name replaces real_name as the shown and sorted name.
				if(!isEmpty(full_name)){
					real_name = full_name;
				}
				userInfo.real_name = real_name;
				userInfo.image_id = obj.optString("image_id");
				// optInt yields 0 for a missing user_id, so such a row gets "0"; a missing is_auth
				// counts as 1 and a missing is_real as 0.
				userInfo.user_id = obj.optInt("user_id")+"";
				userInfo.status = obj.optInt("status");
				userInfo.is_auth = obj.optInt("is_auth",1);
				userInfo.is_real = obj.optInt("is_real",0);
				userInfo.class_id = obj.optString("class_id");
				userInfo.subjectsContent = JsonTools.getSubjectsContent(obj);
				userInfo.id_photo = "";
				user_list.add(userInfo);
			}
		} catch (JSONException e) {
			// A malformed array stops parsing at the failing element; rows added before it are
			// kept and still shown.
			e.printStackTrace();
		}
		SourceDateList = filledData(user_list);
		// 根据a-z进行排序源数据
		Collections.sort(SourceDateList, pinyinComparator);
		// shownList starts as the same object as SourceDateList, and DeleteMemberTask relies on
		// that identity to avoid removing a member twice.
		shownList = SourceDateList;
		
		adapter = new UserSortAdapter(this, SourceDateList,sortListView.getRightViewWidth(),true,isChangeMainTeacher);
		adapter.setMainTeacherId(main_teacher_id);
		sortListView.setAdapter(adapter);
		
		// Tapping a user opens the teacher detail route with that row's user id, its subjects text
		// and whether the adapter marked it as the main teacher.
		adapter.setOnUserInfoClickListener(((isMainTeacher, userSortModel, position) -> ARouter.getInstance()
				.build("/mine/activity/teacherdetail")
				.withString("userId", userSortModel.getUser_id())
				.withBoolean("isMainTeacher", isMainTeacher)
				.withString("subjectsContent", userSortModel.getSubjectsContent())
				.navigation()));
		adapter.setOnRightItemClickListener(new UserSortAdapter.onRightItemClickListener() {
			// 转让班主任
			@Override
			public void onRightItemClick(View v, int position) {
				// Only a row whose status is exactly 185003 can receive the role; any other status
				// shows a toast and no dialog opens.
				if(shownList.get(position).getStatus() != 185003){
					Toast.makeText(MyTeacherActivity.this, "对方还未通过教师资格认证，不能转让为新班主任", Toast.LENGTH_SHORT).show();
					return;
				}
				
				MyTeacherActivity.this.position = position;
				myRemindDialog = new MyRemindDialog(MyTeacherActivity.this,new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int id = v.getId();
						if (id == R.id.sure) {
							myRemindDialog.dismiss();
							// The user id is read from shownList at confirm time, using the
							// position captured when the row's button was tapped.
							new ModifyClassTeacherTask(MyTeacherActivity.this).execute(new String[]{shownList.get(position).getUser_id()});
						} else if (id == R.id.done && myRemindDialog != null) {
							myRemindDialog.dismiss();
						}
					}
				},"确认将班主任权限转交给"+shownList.get(position).getName()+"老师吗？","确认","取消",false);
				myRemindDialog.show();
			}
		
			@Override
			public void onRightItemClick1(View v, int position) {
				// The field keeps the row; DeleteMemberTask carries the chosen member itself until
				// the server answers.
				MyTeacherActivity.this.position = position;
				myRemindDialog = new MyRemindDialog(MyTeacherActivity.this,new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						int id = v.getId();
						if (id == R.id.sure) {
							myRemindDialog.dismiss();
							DeleteMemberTask task = new DeleteMemberTask(MyTeacherActivity.this);
							task.member = shownList.get(position);
							task.execute(new String[]{task.member.getUser_id()});//移出班级
						} else if (id == R.id.done && myRemindDialog != null) {
							myRemindDialog.dismiss();
						}
					}
				},"确认将"+shownList.get(position).getName()+"移出"+class_name+"班吗？","确认","取消",false);
				myRemindDialog.show();
			}
		});
	}
	
	/**
	 * Returns false when the current user's type id is empty or the target's is_auth is non-zero.
	 * It returns true for type "600004" when the user's teacher record has is_auth 0, and for type
	 * "600003" when the student's is_auth is 0 and the activity's class_id equals the target's
	 * class_id; everything else is false.
	 */
	private boolean canCheckDetail(UserSortModel userSortModel){
		String user_type_id = MyApplication.getUserInfo().getUser_type_id();
		if(isEmpty(user_type_id)){
			return false;
		}
		if(userSortModel.getIs_auth() != 0){
			return false;
		}
		if("600004".equals(user_type_id)){
			Teacher teacher = MyApplication.getUserInfo().getTeacher();
			if(teacher != null && teacher.getIs_auth() == 0){
				return true;
			}
		}else if("600003".equals(user_type_id)){
			Student student = MyApplication.getUserInfo().getStudent();
			if(student != null && student.getIs_auth() != null && student.getIs_auth() == 0){
				if(!isEmpty(class_id) && class_id.equals(userSortModel.getClass_id())){
					return true;
				}
			}
		}
		
		return false;
	}
	
	
	/**
	 * 为ListView填充数据
	 * 
	 * @param user_list
	 */
	private List<UserSortModel> filledData(List<SUserInfo> user_list) {
		// A null input gives an empty list, not null.
		List<UserSortModel> mSortList = new ArrayList<UserSortModel>();
		if(user_list != null){
			for (int i = 0; i < user_list.size(); i++) {
				UserSortModel sortModel = new UserSortModel();
				sortModel.setName(user_list.get(i).real_name);
				// 汉字转换成拼音
				String pinyin = characterParser.getSelling(user_list.get(i).real_name);
				if(!StringUtils.isEmpty(pinyin)){
					// The sort letter is the first character of the string getSelling returns,
					// upper-cased: a result starting with "zhang" gives "Z", while one starting
					// with a digit, or an empty result, gives "#".
					String sortString = pinyin.substring(0, 1).toUpperCase();
					if (sortString.matches("[A-Z]")) {
						sortModel.setSortLetters(sortString.toUpperCase());
					} else {
						sortModel.setSortLetters("#");
					}
				}else{
					sortModel.setSortLetters("#");
				}
				

				sortModel.setImage_id(user_list.get(i).image_id);
				sortModel.setUser_id(user_list.get(i).user_id);
				sortModel.setStatus(user_list.get(i).status);
				sortModel.setIs_auth(user_list.get(i).is_auth);
				sortModel.setIs_real(user_list.get(i).is_real);
				sortModel.setClass_id(user_list.get(i).class_id);
				sortModel.setSubjectsContent(user_list.get(i).subjectsContent);
				// The current user's own row hides its options, so no one can remove themselves or
				// hand the role to themselves from the list.
				if(user_list.get(i).user_id.equals(CacheConfig.getUserId())){
					sortModel.setIsShowOption(false);
				}
				
				mSortList.add(sortModel);
			}
		}
		return mSortList;
	}

	/**
	 * 根据输入框中的值来过滤数据并更新ListView
	 * 
	 * @param filterStr
	 */
	private void filterData(String filterStr) {
		List<UserSortModel> filterDateList = new ArrayList<UserSortModel>();
		// An empty filter reuses SourceDateList itself rather than a copy, so shownList and
		// SourceDateList become the same object again.
		if (TextUtils.isEmpty(filterStr) && SourceDateList!=null) {
			filterDateList = SourceDateList;
		} else {
			filterDateList.clear();
			if(SourceDateList == null)return;
			for (UserSortModel sortModel : SourceDateList) {
				String name = sortModel.getName();
				// A row matches when its name contains the filter anywhere or its pinyin starts
				// with it; for example "li" matches a name whose pinyin starts with "li", and a
				// Chinese substring matches by indexOf.
				if (name.indexOf(filterStr) != -1 || characterParser.getSelling(name).startsWith(filterStr)) {
					filterDateList.add(sortModel);
				}
			}
		}
		// 根据a-z进行排序
		Collections.sort(filterDateList, pinyinComparator);
		// The adapter and shownList are both moved to the filtered list, so positions reported by
		// row clicks index into shownList.
		shownList = filterDateList;
		adapter.updateListView(filterDateList);
	}
	
	/**
	 * Posts the chosen user id and class_id to class/modifyClassTeacher.json while a loading
	 * dialog blocks the screen.
	 */
	class ModifyClassTeacherTask extends AsyncTask<String, String, String> {
		BufferDialog dialog;
		Activity activity;
		public ModifyClassTeacherTask(Activity activity) {
			this.activity = activity;
			
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new BufferDialog(activity,"数据加载中......");
			dialog.show();
			dialog.setTitle(R.string.hint_dialog_request_Loading);
		}

		@Override
		protected String doInBackground(String... params) {
			new CacheConfig(MyTeacherActivity.this);
			HashMap<String, String> maps = new HashMap<String, String>();
			maps.put("class_teacher_id",params[0]);
			maps.put("class_id", class_id);
			return new HttpConnection().taskPost(MyTeacherActivity.this,URLConfig.HOME_URL1, "class/modifyClassTeacher.json", JsonTools.toJson(maps),CacheConfig.getUserId());
		}

		@Override
		protected void onPostExecute(String data) {
			super.onPostExecute(data);
			dialog.dismiss();
			// A null response only dismisses the dialog; return code 0 records a statistics flag
			// and closes the screen, 110000 shows a connection message, and any other code shows a
			// failure message.
			if (data != null) {
				int resultCode = JsonUtil.getReturnCode(data);
				if (resultCode == 0) {
					StatisticsNet.addInletflag(3100013);

					finish();
				} else if (resultCode == 110000) {
					Toast.makeText(MyTeacherActivity.this, R.string.HTTP_CONNECTION,Toast.LENGTH_LONG).show();
				}
				else {
					Toast.makeText(MyTeacherActivity.this, R.string.hint_GET_DATA_feated,Toast.LENGTH_LONG).show();
				}
			} 
		}

	}
	
	/**
	 * Removes the given user from this class and, on success, drops that member's row from the
	 * lists.
	 */
	class DeleteMemberTask extends AsyncTask<String, String, String> {
		BufferDialog dialog;
		Activity activity;
		UserSortModel member;
		public DeleteMemberTask(Activity activity) {
			this.activity = activity;
			
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new BufferDialog(activity,"数据加载中......");
			dialog.show();
			dialog.setTitle(R.string.hint_dialog_request_Loading);
		}

		@Override
		protected String doInBackground(String... params) {
			new CacheConfig(MyTeacherActivity.this);
			HashMap<String, String> maps = new HashMap<String, String>();
			maps.put("user_id",params[0]);
			// Every removal sends user type id "600004" together with the member's id and this
			// class_id.
			maps.put("user_type_id", "600004");
			maps.put("class_id", class_id);
			return new HttpConnection().taskPost(MyTeacherActivity.this,URLConfig.HOME_URL1, "class/removeClassUser.json", JsonTools.toJson(maps),CacheConfig.getUserId());
		}

		@Override
		protected void onPostExecute(String data) {
			super.onPostExecute(data);
			dialog.dismiss();
			if (data != null) {
				int resultCode = JsonUtil.getReturnCode(data);
				if (resultCode == 0) {
					StatisticsNet.addInletflag(3100012);
					
					// The index is taken before removal so the swiped row can still be found on
					// screen.
					int row = shownList.indexOf(member);
					// getChildAt counts only views on screen, so the list index is shifted by the
					// first visible position; row 7 with row 5 at the top gives child 2, whose
					// right-side buttons are then closed.
					sortListView.hiddenRight(sortListView.getChildAt(row - sortListView.getFirstVisiblePosition()));
					// The member chosen when the dialog was confirmed is removed from the source
					// list and from the shown list.
					SourceDateList.remove(member);
					// When no filter is active both names refer to one list, so one removal is
					// enough; with a filter the member is in both lists and is removed from each.
					if(shownList != SourceDateList){
						shownList.remove(member);
					}
					adapter.notifyDataSetChanged();
				} else if (resultCode == 110000) {
					Toast.makeText(MyTeacherActivity.this, R.string.HTTP_CONNECTION,Toast.LENGTH_LONG).show();
				}
				else {
					Toast.makeText(MyTeacherActivity.this, R.string.hint_GET_DATA_feated,Toast.LENGTH_LONG).show();
				}
			} 
		}

	}

	private UserSortAdapter adapter;
	private MyRemindDialog myRemindDialog;
	/**
	 * Row index of the most recent right-button tap, taken from shownList.
	 */
	private int position;
	private TextView topText;
	private boolean isClassTeacher;
	private boolean isChangeMainTeacher;
	HttpConnection httpConnection;
	CacheConfig cacheConfig;
	Gson gson;
	private EditText mClearEditText;

	List<SUserInfo> user_list;
	SwipeListView sortListView;
	private String class_id;
	private String class_name;
	private String teachers;
	private String main_teacher_id;
	/**
	 * Every parsed teacher, sorted by pinyin; removals on the server are mirrored here.
	 */
	private List<UserSortModel> SourceDateList;
	/**
	 * The list the adapter currently shows: SourceDateList itself, or a filtered copy from
	 * filterData.
	 */
	private List<UserSortModel> shownList;
	private SideBar sideBar;
	private TextView dialogs;
	private UserPinyinComparator pinyinComparator = new UserPinyinComparator();
	private CharacterParser characterParser;
}
