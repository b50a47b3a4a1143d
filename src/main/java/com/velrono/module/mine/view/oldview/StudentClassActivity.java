/*
 * Shows the user's school and grade and lets them join a class, either by scanning a code or by
 * picking a class from their school. onCreate wires the views and then requests the user profile.
 * userInfoCallBack parses the profile into is_auth, school (a JSON string of School), grade_id and
 * section_name. The click handlers later pass these values through ARouter routes to the grade and
 * class screens. A grade picked on the grade screen returns through onActivityResult and replaces
 * grade_id. The static helpers turn a grade id into an enrollment year.
 */
package com.velrono.module.mine.view.oldview;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.CommonTools;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.School;
import com.velrono.module.basic.old.StatisticsNet;
import com.velrono.module.basic.old.UserInfoCallBackListener;
import com.velrono.module.basic.old.UserInfoModel;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.Calendar;

/**
 * 我的学校和班级
 */
public class StudentClassActivity extends OldBaseActivity implements View.OnClickListener, UserInfoCallBackListener {

    /**
     * Overlay holding the scan and choose-class options; btn_join_class shows it, and tapping the
     * overlay itself or the dismiss option hides it.
     */
    private View rl_class_add_option;
    private TextView tv_class_add_school_grade;
    private View tv_no_class_scan;
    private View tv_no_class_add;
    private View tv_no_class_dis;
    private String is_auth;
    private String school;
    private String grade_id;
    private String section_name;
    /**
     * A successful result for this request code triggers a fresh profile fetch.
     */
    private final int REQUEST_CODE_REGIST_SCHOOL = 100;//注册学校
    /**
     * Passed to the grade screen so its result can update grade_id and the grade label.
     */
    private final int REQUEST_CODE_CHOOSE_GRADE = 101;//选择年级
    private TextView tv_grade;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getIntColor(R.color.main_color));
        setContentView(R.layout.activity_student_class);
        initView();
        initData();
    }

    @Override
    public void initView() {
        findViewById(R.id.ll_set_school_class).setOnClickListener(this);
        findViewById(R.id.top_left).setOnClickListener(this);
        findViewById(R.id.ll_grade).setOnClickListener(this);
        rl_class_add_option = findViewById(R.id.rl_class_add_option);
        tv_no_class_scan = findViewById(R.id.tv_no_class_scan);
        tv_no_class_add = findViewById(R.id.tv_no_class_add);
        tv_no_class_dis = findViewById(R.id.tv_no_class_dis);
        tv_class_add_school_grade = (TextView) findViewById(R.id.tv_class_add_school_grade);
        tv_grade = (TextView) findViewById(R.id.tv_grade);
        tv_no_class_scan.setOnClickListener(this);
        tv_no_class_dis.setOnClickListener(this);
        tv_no_class_add.setOnClickListener(this);
        rl_class_add_option.setOnClickListener(this);
        ((TextView) findViewById(R.id.list_remind_text)).setText("你的学校和班级正在召唤你，立即加入吧！");
        ((ImageView) findViewById(R.id.default_img)).setImageResource(R.drawable.img_default_class);
        ((TextView) findViewById(R.id.top_text)).setText("我的学校和班级");
        findViewById(R.id.btn_join_class).setOnClickListener(this);
    }

    public void initData() {
        // The activity is both the context and the callback, so the response arrives in
        // userInfoCallBack.
        UserInfoModel userInfoModel = new UserInfoModel(this, this);//通过网络请求获取个人信息
        new CacheConfig(this);
        userInfoModel.startUserInfoRequestWithBufferDialog(CacheConfig.getUserId());
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            String classId = intent.getStringExtra("class_id");
            // Only a non-empty class_id redirects; this screen then finishes, so going back skips
            // past it.
            if (!StringUtils.isEmpty(classId)) {
                ARouter.getInstance().build("/mine/activity/studentclassdetail").withString("class_id", classId).navigation();
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.top_left) {//返回按钮
            onBackPressed();
        } else if (id == R.id.ll_grade) {//选择年级
            rl_class_add_option.setVisibility(View.GONE);
            rl_class_add_option.setVisibility(View.GONE);
            Postcard postcard = ARouter.getInstance().build("/mine/activity/choosegrade");
            // Choosing a grade needs the school from the profile; until userInfoCallBack has set
            // it, only a toast appears, though the overlay has already been hidden.
            if (StringUtils.isEmpty(school)) {
                Toast.makeText(this, "请先加入学校", Toast.LENGTH_SHORT).show();
                return;
            }
            // The stored school JSON is parsed back into a School so it can travel as a
            // Serializable extra.
            postcard.withSerializable("school", new Gson().fromJson(school, new TypeToken<School>() {
            }.getType()));
            postcard.withString("section_name",section_name);
            postcard.withString("grade_id",grade_id);
            postcard.navigation(this, REQUEST_CODE_CHOOSE_GRADE);
            StatisticsNet.addInletflag(310003);
        } else if (id == R.id.ll_set_school_class) {//修改班级或学校
            // The school can never be changed from here; this row only shows a message.
            ToastUtils.showShort(getResources().getString(R.string.forbid_change_school));
        } else if (id == R.id.tv_no_class_scan) {//扫码加入班级
            rl_class_add_option.setVisibility(View.GONE);
            ARouter.getInstance().build("/mine/activity/mipacapture").withBoolean("hideDaoxuehao", true).navigation();
            StatisticsNet.addInletflag(310002);
        } else if (id == R.id.tv_no_class_dis) {
            rl_class_add_option.setVisibility(View.GONE);
        } else if (id == R.id.tv_no_class_add) {//选择班级
            Postcard postcard1 = ARouter.getInstance().build("/mine/activity/chooseclass");
            if (StringUtils.isEmpty(school)) {
                Toast.makeText(this, "请先加入学校", Toast.LENGTH_SHORT).show();
                return;
            }
            postcard1.withSerializable("school", new Gson().fromJson(school, new TypeToken<School>() {
            }.getType()));
            postcard1.withString("is_auth", is_auth);
            postcard1.withString("section_name",section_name);
            postcard1.withString("grade_id",grade_id);
            // grade_id becomes an offset from 0 to 5 that is subtracted from the school year; it
            // must be non-null here because getNumByGradeId calls equals on it.
            postcard1.withString("enroll_year",getEnrollYear(getNumByGradeId(grade_id))+"");
            postcard1.navigation();
        } else if (id == R.id.rl_class_add_option) {
            rl_class_add_option.setVisibility(View.GONE);
        } else if (id == R.id.btn_join_class) {//加入班级
            // is_auth is re-read from the cache under the user id plus "is_auth", not taken from
            // the profile. "0" blocks joining with a message, and any other value, including null,
            // shows the options overlay.
            is_auth = CacheConfig.getMemberName(CacheConfig.getUserId() + "is_auth");
            if ("0".equals(is_auth)) {
                ToastUtils.showShort(getResources().getString(R.string.forbid_change_class));
            } else {
                rl_class_add_option.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Maps known grade ids to a year offset: three groups of three ids give 0, 1 and 2, and three
     * single ids give 3, 4 and 5. Any other id gives 0. Because equals is called on gradeId, a
     * null argument throws NullPointerException.
     */
    public static int getNumByGradeId(String gradeId) {
        int num = 0;
        if (gradeId.equals("900000") || gradeId.equals("900006") || gradeId.equals("900009")) {
            num = 0;
        } else if (gradeId.equals("900001") || gradeId.equals("900007") || gradeId.equals("900010")) {
            num = 1;
        } else if (gradeId.equals("900002") || gradeId.equals("900008") || gradeId.equals("900011")) {
            num = 2;
        } else if (gradeId.equals("900003")) {
            num = 3;
        } else if (gradeId.equals("900004")) {
            num = 4;
        } else if (gradeId.equals("900005")) {
            num = 5;
        }
        return num;
    }

    public static int getEnrollYear(int num){
        int year ;
        try {
            // Uses the cached current year when it parses as an integer; a missing or non-numeric
            // value throws, and the calendar is used instead.
            year = Integer.parseInt(CacheConfig.getMemberName("app_current_year"));
        } catch (Exception e) {
            Calendar mCalendar = Calendar.getInstance();
            // Calendar.MONTH is zero-based, so one is added to get 1 to 12.
            int month = mCalendar.get(Calendar.MONTH)+1;
            int mYear = mCalendar.get(Calendar.YEAR);
            // Months 1 to 7 count as the previous school year. In month 5 of year Y the year is
            // Y-1, and in month 9 it is Y, so with num 2 the enrollment year is Y-3 or Y-2.
            year = (month>=1&&month<8)?mYear-1:mYear;
        }


        return year -num;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, leaving grade_id and the label unchanged.
        if (resultCode == Activity.RESULT_OK) {
            if (REQUEST_CODE_REGIST_SCHOOL == requestCode) {
                initData();
            } else if (REQUEST_CODE_CHOOSE_GRADE == requestCode) {
                if (data != null) {
                    grade_id = data.getStringExtra("grade_id");
                    tv_grade.setText(CommonTools.getConstantValueById(this, grade_id, CacheConfig.FINAL_TASK_GRADE));
                }
            }


        }
    }

    @Override
    public void userInfoCallBack(String result) {
        // Both sub-objects are extracted up front, but only one is used, depending on the cached
        // user type.
        String teacherResult = JsonUtil.getReturnData(result, "teacher");
        String studentResult = JsonUtil.getReturnData(result, "student");
        // getMemberName must return non-null here since equals is called on it; only this branch
        // updates is_auth, so other users keep the previous value.
        if (CacheConfig.getMemberName("USER_TYPE_ID").equals("600003")) {//学生
            is_auth = JsonUtil.getReturnData(studentResult, "is_auth");
            school = JsonUtil.getReturnData(studentResult, "org");//学生加入的学校
            CacheConfig.putSchoolName(school);
            grade_id = JsonUtil.getReturnData(studentResult, "grade_id");
        } else {
            school = JsonUtil.getReturnData(teacherResult, "org");
            grade_id = JsonUtil.getReturnData(teacherResult, "grade_id");
        }
        // Without a school, the grade label and section_name stay unset, so later grade and class
        // choices stop at the toast.
        if (!StringUtils.isEmpty(school)) {
            Gson gson = new Gson();
            School s = gson.fromJson(school, new TypeToken<School>() {
            }.getType());
            // Gson returns null for the JSON literal null, so an empty School keeps the field
            // reads below from failing.
            if (s == null) {
                s = new School();
            }
            tv_grade.setText(CommonTools.getConstantValueById(this, grade_id, CacheConfig.FINAL_TASK_GRADE));
            // Each of three section ids selects a section label, which is shown under the school
            // name and stored in section_name; any other id leaves both unchanged.
            if ("800000".equals(s.section_id)) {
                tv_class_add_school_grade.setText(s.org_name + "\n小学");
                section_name="小学";
            } else if ("800001".equals(s.section_id)) {
                tv_class_add_school_grade.setText(s.org_name + "\n初中");
                section_name="初中";
            } else if ("800002".equals(s.section_id)) {
                tv_class_add_school_grade.setText(s.org_name + "\n高中");
                section_name="高中";
            }
            tv_class_add_school_grade.setGravity(Gravity.CENTER);
        }


    }
}
