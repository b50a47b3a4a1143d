/*
 * Shows a class's detail screen for the signed-in user. On create and on every restart,
 * GetClassDetailTask posts the class_id from the launching intent to class/getClassDetail.json,
 * and its onPostExecute fills three lists: field rows (grade, class name, an optional QR code
 * row), up to four students and up to four teachers, plus the member counts and the school/section
 * header. The fields written there (className, currentClassId, qrcodeInfo, students, teachers,
 * main_teacher_id, class_is_auth) are read later by the click handlers, which open other screens
 * through ARouter routes. canCheckDetail decides whether tapping a student opens their detail,
 * based on the viewer's user type and auth state. Leaving the class goes through a confirm dialog
 * and then QuitClassTask, which on success opens the class list route and finishes this screen.
 */
package com.velrono.module.mine.view.oldview;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.ClassPeople;
import com.velrono.module.basic.old.CommonTools;
import com.velrono.module.basic.old.DetailField;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.StatisticsNet;
import com.velrono.module.basic.old.TeacherClassDetailFieldAdapter;
import com.velrono.module.basic.old.TeacherClassTeacherAdapter;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.userinfo.Student;
import com.velrono.module.basic.old.userinfo.Teacher;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StudentClassDetailActivity extends OldBaseActivity implements
		View.OnClickListener {
	/**
	 * Read from the launching intent's "class_id" extra; it is the only request parameter of both
	 * tasks and is forwarded to the QR code, teacher and student routes.
	 */
	private String class_id ;
	/**
	 * Field rows, rebuilt on each load in a fixed order, so the QR code row, when present, is
	 * always at position 2.
	 */
	private List<DetailField> data ;
	private TeacherClassDetailFieldAdapter adapter ;
	private ListView classList ;
	/**
	 * Holds at most four teachers, even when the header count is larger.
	 */
	private List<ClassPeople> tdata ;
	private TeacherClassTeacherAdapter tadapter ;
	private GridView teacherGrid ;
	/**
	 * Holds at most four students, even when the header count is larger.
	 */
	private List<ClassPeople> sdata ;
	private TeacherClassTeacherAdapter sadapter ;
	private GridView studentGrid ;
	private TextView tv_member_num ;
	private TextView tv_teacher_num ;
	private TextView tv_class_add_school_grade; // 学校年级信息
	private TextView tv_teacher_status ;
	/**
	 * JSON text of the whole class_student_list from the last load, handed unchanged to the
	 * mystudents route; null until a load succeeds.
	 */
	private String students ;
	private String teachers ;
	private JSONArray stuArray ;
	private JSONArray teaArray ;
	private String className ;
	private MyRemindDialog myRemindDialog;
	/**
	 * Copied from the response's user_class. A value of 0 leaves out the QR code row and makes
	 * student names come from full_name rather than real_name.
	 */
	private int class_is_auth ;
	private String grade_id ;
	private String section_name ;
	/**
	 * The user_id of the first entry in class_teacher_list, which matches the teacher grid's
	 * treatment of index 0 as the main teacher.
	 */
	private String main_teacher_id;  //主讲老师id;
	/**
	 * Built on load as school name, section name, then class name plus "班", on three lines; for
	 * class_name "3" the last line is "3班".
	 */
	private String qrcodeInfo;  // 二维码信息
    /**
     * Class id from the response's user_class, compared with a member's class_id in
     * canCheckDetail; while it is empty, a student viewer cannot open details.
     */
    private String currentClassId;
    /**
     * Request code checked in onActivityResult.
     */
    private final int REQUEST_CODE_REGIST_SCHOOL = 100;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_teacher_detail_class);
		class_id = getIntent().getStringExtra("class_id");
		// initView must run first, because initData uses tv_teacher_status and the list views it
		// finds.
		initView();
		initData();
	}

	@Override
	public void initView() {
		((TextView)findViewById(R.id.top_text)).setText("我的学校和班级");
		findViewById(R.id.top_left).setOnClickListener(this);
		findViewById(R.id.txt_exit_class).setOnClickListener(this);
		findViewById(R.id.ll_teacher_num).setOnClickListener(this);
		findViewById(R.id.ll_member_num).setOnClickListener(this);
		findViewById(R.id.ll_set_school_class).setOnClickListener(this);
		findViewById(R.id.fl_scholl_info).setVisibility(View.VISIBLE);
		classList = (ListView) findViewById(R.id.list_teacher_class_detail);
		teacherGrid = (GridView) findViewById(R.id.grid_teacher_class_detail);
		studentGrid = (GridView) findViewById(R.id.grid_member_class_detail);
		tv_member_num = (TextView) findViewById(R.id.tv_member_num);
		tv_class_add_school_grade = (TextView) findViewById(R.id.tv_class_add_school_grade);
		tv_teacher_num = (TextView) findViewById(R.id.tv_teacher_num);
		tv_teacher_status = (TextView) findViewById(R.id.tv_teacher_status);
		tv_teacher_status.setOnClickListener(this);
	}
	
	public void initData() {
		tv_teacher_status.setVisibility(View.GONE);
		data = new ArrayList<DetailField>();
		adapter = new TeacherClassDetailFieldAdapter(this,data);
		classList.setAdapter(adapter);

		sdata = new ArrayList<ClassPeople>();
		sadapter = new TeacherClassTeacherAdapter(this, sdata);
		sadapter.setOnDetailItemClickListener(new TeacherClassTeacherAdapter.OnDetailItemClickListener() {
			@Override
			public void onClick(ClassPeople people,int index) {
				// Student taps pass through canCheckDetail, while teacher taps below open the
				// detail with no check.
				if(canCheckDetail(people)) {
					ARouter.getInstance().build("/mine/activity/studentdetail")
						.withString("userId", people.id)
						.navigation();
				}
			}
		});
		studentGrid.setAdapter(sadapter);
		
		tdata = new ArrayList<ClassPeople>();
		tadapter = new TeacherClassTeacherAdapter(this,tdata,true);
		// index is the position in tdata, which follows class_teacher_list order, so index 0 is
		// the same teacher stored in main_teacher_id.
		tadapter.setOnDetailItemClickListener((people,index) -> {
			ARouter.getInstance().build("/mine/activity/teacherdetail")
					.withString("userId", people.id)
					.withBoolean("isMainTeacher",index == 0)
					.withString("subjectsContent",people.subjectsContent)
					.navigation();
		});
		teacherGrid.setAdapter(tadapter);
		classList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// The grade and class name rows have is_click false, so taps on them do nothing.
				if(!data.get(position).is_click){
					return ;
				}
				switch (position) {
				// Position 2 exists only when the QR code row was added (class_is_auth not 0);
				// when class_is_auth is 0 the list has two rows.
				case (2):
					//qrcode
					ARouter.getInstance().build("/mine/activity/classqrcode")
						.withString("qrcodeInfo",qrcodeInfo)
						.withString("class_id",class_id)
						.navigation();
					break;

				default:
					break;
				}
			}
		});
		// Loading starts only after all three adapters are attached, because onPostExecute
		// notifies them.
		new GetClassDetailTask(this).execute("");
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		// Reloads whenever the user comes back to this screen, so the lists, counts and stored
		// fields are refreshed.
		new GetClassDetailTask(this).execute("");
	}
	
	/**
	 * 判断当前用户是否可以查看该成员的详情
	 */
	private boolean canCheckDetail(ClassPeople people){
		String user_type_id = MyApplication.getUserInfo().getUser_type_id();
		// Checks run in this order: the viewer's type id is present, the member is authenticated,
		// then a rule per type; the first failure shows its toast and returns false.
		if(isEmpty(user_type_id)){
			showToast("抱歉，用户身份信息为空");
			return false;
		}
		//0：已认证
		if(!"0".equals(people.is_auth)){
			showToast("抱歉，您所查看的用户未认证");
			return false;
		}
		//学生认证通过且在一个班级的话可以看到同班学生信息
		if("600004".equals(user_type_id)){//老师
			Teacher teacher = MyApplication.getUserInfo().getTeacher();
			if( teacher != null && teacher.getIs_auth() == 0 ){
				return true;
			}
			showToast("抱歉，您的用户未认证");
		}else if("600003".equals(user_type_id)){//学生
			Student student = MyApplication.getUserInfo().getStudent();
			// For type 600003, currentClassId from the loaded detail must also equal the member's
			// class_id, so nothing passes before a load succeeds.
			if(student != null && student.getIs_auth() != null &&
					student.getIs_auth() == 0 && !isEmpty(currentClassId)
					&& currentClassId.equals(people.class_id)){
				return true;
			}
			showToast("请确保您已通过机构认证且与被查看用户在一个班级");
		}else if("600005".equals(user_type_id)){//家长
			// For type 600005, the current child's auth state and class id are checked instead of
			// the viewer's own.
			if(MyApplication.getCurrentChild() != null &&
					MyApplication.getCurrentChild().getIs_auth() != null &&
					MyApplication.getCurrentChild().getIs_auth() == 0 &&
					MyApplication.getCurrentChild().getClass_id().equals(people.class_id)){
				return true;
			}
			showToast("请确保您的孩子已通过机构认证且与被查看用户在一个班级");
		}
		// Any other type id reaches this line with no toast.
		return false;
	}
	@Override
	public void onClick(View v) {
		int viewId = v.getId();
		if (viewId == R.id.top_left) {
			onBackPressed();
		} else if (viewId == R.id.tv_teacher_status) {
			ARouter.getInstance().build("/mine/activity/realnameverification").navigation();
		} else if (viewId == R.id.ll_teacher_num) {
			ARouter.getInstance().build("/mine/activity/myteacher")
					.withString("class_id",class_id)
					.withString("class_name",className)
					.withString("teachers", teachers)
					.withString("main_teacher_id", main_teacher_id)
					.navigation();
		} else if (viewId == R.id.ll_member_num) {
			ARouter.getInstance().build("/mine/activity/mystudents")
					.withString("class_id",class_id)
					.withString("class_name",className)
					.withString("students", students).withInt("class_is_auth", class_is_auth).navigation();
		} else if (viewId == R.id.ll_set_school_class) {
			String authStatus ;
			// An auth status is computed per user type, but this branch always ends with the
			// forbid toast and returns, so the school cannot be changed here.
			if ("600003".equals(MyApplication.getUserInfo().getUser_type_id())) {
				authStatus = String.valueOf(MyApplication.getUserInfo().getStudent().getIs_auth());
			} else if ("600005".equals(MyApplication.getUserInfo().getUser_type_id())) {
				authStatus = String.valueOf(MyApplication.getCurrentChild().getIs_auth());
			} else{
				authStatus = String.valueOf(MyApplication.getUserInfo().getTeacher().getIs_auth());
			}
			// 学校不允许在此修改
			ToastUtils.showShort(getResources().getString(R.string.forbid_change_school));
			return;
		} else if (viewId == R.id.txt_exit_class) {
			String authStatus2 = "";
			// Only 600005 and 600003 set authStatus2. For any other type it stays "", the check
			// below fails and the exit dialog opens.
			if ("600005".equals(MyApplication.getUserInfo().getUser_type_id())) {
				authStatus2 = "" + MyApplication.getCurrentChild().getIs_auth();
			} else if ("600003".equals(MyApplication.getUserInfo().getUser_type_id())) {
				authStatus2 = "" + MyApplication.getUserInfo().getStudent().getIs_auth();
			}
			// 已认证的用户不能退出班级
			if ("0".equals(authStatus2)) {
				ToastUtils.showShort(getResources().getString(R.string.forbid_change_class));
				return;
			}
			// Records the entry flag 310009 before the confirm dialog is shown.
			StatisticsNet.addInletflag(310009);
			showExitClassDialog();
		}
	}

	/**
	 * 调用添加机构返回
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a RESULT_OK for request code 100 replaces this screen with the class list.
		if (resultCode == RESULT_OK && requestCode == REQUEST_CODE_REGIST_SCHOOL){
			finish();
			ARouter.getInstance().build("/mine/activity/studentclass").navigation();
		}
	}
	private void showExitClassDialog(){
		myRemindDialog = new MyRemindDialog(this, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int viewId = v.getId();
				if (viewId == R.id.sure) {
					// The confirm dialog is closed before the task starts, so the task's loading
					// dialog takes its place.
					myRemindDialog.dismiss();
					new QuitClassTask(StudentClassDetailActivity.this)
							.execute("");
				} else if (viewId == R.id.done) {
					if (myRemindDialog != null) {
						myRemindDialog.dismiss();
					}
				}
			}
		}, "确定要退出" + className + "班吗？", "退出",
				"取消", false);
		myRemindDialog.show();
	}
	/**
	 * Runs the detail request off the UI thread; onPreExecute and onPostExecute run on the UI
	 * thread and wrap it in a loading dialog.
	 */
	class GetClassDetailTask extends AsyncTask<String, String, String> {
		Activity activity;
		BufferDialog dialog;
		public GetClassDetailTask(Activity act) {
			this.activity = act;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new BufferDialog(activity, "数据加载中......");
			dialog.show();
			dialog.setTitle(R.string.hint_dialog_request_Loading);
		}

		@Override
		protected String doInBackground(String... param) {
			CacheConfig cache = new CacheConfig(StudentClassDetailActivity.this);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("class_id", class_id);

			HttpConnection http = new HttpConnection();
			// Posts {"class_id": ...} as JSON with the cached user id and returns the response
			// text; a null result is handled in onPostExecute.
			return http.taskPost(StudentClassDetailActivity.this,
					URLConfig.HOME_URL1, "class/getClassDetail.json",
					JsonTools.toJson(map), CacheConfig.getUserId());

		}

		@Override
		protected void onPostExecute(String jsonString) {
			super.onPostExecute(jsonString);
			dialog.dismiss();

			// On a null response only the dialog is closed, and the data shown from the previous
			// load stays.
			if (jsonString != null) {
				int code = JsonUtil.getReturnCode(jsonString);
				// Code 0 is parsed, 110000 shows the connection message, and any other code shows
				// the generic failure toast.
				if (code == 0) {
					
					try {
						JSONObject json = JsonUtil.getJsonObjectFromString(jsonString);
						// The rows are cleared before parsing. Any exception later in the block is
						// printed and the remaining steps are skipped, so views already updated
						// keep their new values.
						data.clear();
						com.velrono.module.basic.old.Class  oneClass = new Gson().fromJson(JsonUtil.getJsonObject(json, "user_class").toString(),new TypeToken<com.velrono.module.basic.old.Class>() {}.getType());
						class_is_auth = oneClass.class_is_auth;
						currentClassId = oneClass.class_id;
						grade_id = oneClass.grade_id; // 初、高中
						String sectionId;
						// Grade ids 900009 to 900011 map to section 800002, 900006 to 900008 map
						// to 800001, and any other id maps to 800000. A null grade_id throws and
						// lands in the catch.
						if ( grade_id.equals("900009") || grade_id.equals("900010") || grade_id.equals("900011") ) {
							section_name = CommonTools.getConstantValueById(StudentClassDetailActivity.this,"800002",CacheConfig.FINAL_TASK_SECTION);
							sectionId = "800002";
						} else if ( grade_id.equals("900006") || grade_id.equals("900007") || grade_id.equals("900008") ) {
							section_name = CommonTools.getConstantValueById(StudentClassDetailActivity.this, "800001", CacheConfig.FINAL_TASK_SECTION);
							sectionId = "800001";
						} else {
							section_name = CommonTools.getConstantValueById(StudentClassDetailActivity.this,"800000",CacheConfig.FINAL_TASK_SECTION);
							sectionId = "800000";
						}
						tv_class_add_school_grade.setText( oneClass.school_name + "\n"  + section_name );
						// The section is looked up again with the same sectionId, so this text
						// matches section_name.
						qrcodeInfo = oneClass.school_name + "\n" + CommonTools.getConstantValueById(StudentClassDetailActivity.this, sectionId, CacheConfig.FINAL_TASK_SECTION) + "\n" + oneClass.class_name + "班";
						
						DetailField gradeField = new DetailField();  //年级
							gradeField.field_name = "年级";
							gradeField.field_value = oneClass.grade_name;
							gradeField.is_click = false;
						data.add(gradeField);
						DetailField classField = new DetailField();  //班级名称
							classField.field_name = "班级名称";
							classField.field_value = oneClass.class_name;
							className = oneClass.class_name;
							classField.is_click = false;
						data.add(classField);
						// The QR code row is added only when class_is_auth is not 0, which makes
						// it position 2 for the click handler.
						if(class_is_auth != 0){
							DetailField qrcodeField = new DetailField();  //qrcode
								qrcodeField.field_name = "班级二维码";
								qrcodeField.field_value = "";
								qrcodeField.is_click = true;
								qrcodeField.id_show_icon = true;
							data.add(qrcodeField);
						}
						
						adapter.notifyDataSetChanged();
						//学生列表
						JSONArray stuArray = JsonUtil.getJsonArray(json, "class_student_list");
						// The local variable shadows the field, so it is copied onto the activity
						// explicitly.
						StudentClassDetailActivity.this.stuArray = stuArray;
						students = stuArray.toString();
						// The header shows the full count: 10 students give "（10人）" while the grid
						// receives only four.
						tv_member_num.setText("（"+stuArray.length()+"人）");
						// An empty list hides the header and the grid; sdata keeps its old
						// entries, but they are not visible.
						if(stuArray.length() == 0) {
							findViewById(R.id.ll_member_num).setVisibility(View.GONE);
							studentGrid.setVisibility(View.GONE);
						}else{
							findViewById(R.id.ll_member_num).setVisibility(View.VISIBLE);
							studentGrid.setVisibility(View.VISIBLE);
							sdata.clear();
							for(int i=0 ; i<stuArray.length() ; i++){
								ClassPeople people = new ClassPeople();
									String truename = stuArray.optJSONObject(i).optString("real_name");
									String onename = stuArray.optJSONObject(i).optString("full_name");
									// The name source depends on the class's auth flag, e.g. when
									// class_is_auth is 0, full_name is shown.
									people.name = oneClass.class_is_auth == 0 ? onename : truename ;
									people.id = stuArray.optJSONObject(i).optInt("user_id")+"";
									people.img_head_url = stuArray.optJSONObject(i).optString("image_id");
									// A missing is_auth defaults to 1, so canCheckDetail rejects
									// that student.
									people.is_auth = stuArray.optJSONObject(i).optInt("is_auth",1)+"";
									people.class_id = stuArray.optJSONObject(i).optString("class_id");
									people.id_photo = stuArray.optJSONObject(i).optString("id_photo") ;
								sdata.add(people);

								// The loop breaks after index 3, so at most four students (indices
								// 0 to 3) are added.
								if(i == 3){
									break;
								}
							}
							sadapter.notifyDataSetChanged();
						}
						//老师列表
						JSONArray teaArray = JsonUtil.getJsonArray(json, "class_teacher_list");
						StudentClassDetailActivity.this.teaArray = teaArray;
						teachers = teaArray.toString();
						tv_teacher_num.setText("（"+teaArray.length()+"人）");
						if(teaArray.length() == 0) {
							findViewById(R.id.ll_teacher_num).setVisibility(View.GONE);
							teacherGrid.setVisibility(View.GONE);
						}else{
							tdata.clear();
							for(int i=0 ; i<teaArray.length() ; i++){
								ClassPeople people = new ClassPeople();
								String fullName = teaArray.optJSONObject(i).optString("real_name");
								String newname = teaArray.optJSONObject(i).optString("full_name");
								// full_name is used when it is not empty; real_name is the
								// fallback.
								if(!isEmpty(newname)){
									fullName = newname;
								}
								people.name = fullName;
								people.id = teaArray.optJSONObject(i).optInt("user_id")+"";
								// The first teacher in response order becomes main_teacher_id,
								// which is passed to the myteacher route.
								if(i == 0){
									main_teacher_id = people.id ;
								}
								people.img_head_url = teaArray.optJSONObject(i).optString("image_id");
								people.status = teaArray.optJSONObject(i).optInt("status");
								// With no default given, a missing is_auth reads as 0.
								people.is_auth = teaArray.optJSONObject(i).optInt("is_auth")+"";
								people.class_id = teaArray.optJSONObject(i).optString("class_id") ;
								people.subjectsContent = JsonTools.getSubjectsContent(teaArray.optJSONObject(i));
								people.id_photo = "";
								tdata.add(people);

								// As with students, at most four teachers reach the grid.
								if(i == 3){
									break;
								}
							}
							tadapter.notifyDataSetChanged();
						}
						
					} catch (Exception e) {
						e.printStackTrace();
					}
				} else if (code == 110000) {
					Toast.makeText(StudentClassDetailActivity.this,
							R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(StudentClassDetailActivity.this,
							R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG)
							.show();
				}
			}

		}

	}
	
	/**
	 * Posts the same class_id to class/outClass.json, wrapped in the same loading dialog as the
	 * detail task.
	 */
	class QuitClassTask extends AsyncTask<String, String, String> {
		Activity activity;
		BufferDialog dialog;
		public QuitClassTask(Activity act) {
			this.activity = act;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			dialog = new BufferDialog(activity, "数据加载中......");
			dialog.show();
			dialog.setTitle(R.string.hint_dialog_request_Loading);
		}

		@Override
		protected String doInBackground(String... param) {
			CacheConfig cache = new CacheConfig(StudentClassDetailActivity.this);
			HashMap<String, String> map = new HashMap<String, String>();
			map.put("class_id", class_id);
			HttpConnection http = new HttpConnection();
			return http.taskPost(StudentClassDetailActivity.this,
					URLConfig.HOME_URL1, "class/outClass.json",
					JsonTools.toJson(map), CacheConfig.getUserId());
		}

		@Override
		protected void onPostExecute(String jsonString) {
			super.onPostExecute(jsonString);
			dialog.dismiss();

			if (jsonString != null) {
				int code = JsonUtil.getReturnCode(jsonString);
				if (code == 0) {
					// On success the class list opens and this screen finishes; any other result
					// leaves the screen open with a toast.
					ARouter.getInstance().build("/mine/activity/studentclass").navigation();
					StudentClassDetailActivity.this.finish();
				}else if (code == 110000) {
					Toast.makeText(StudentClassDetailActivity.this,
							R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
				} else {
					Toast.makeText(StudentClassDetailActivity.this,
							R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG)
							.show();
				}
			}

		}

	}
}
