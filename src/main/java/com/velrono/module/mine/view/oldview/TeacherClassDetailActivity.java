/*
 * Shows one class to a teacher and lets them act on it. The class id from the launching Intent
 * goes to GetClassDetailTask, which posts to class/getClassDetail.json and rebuilds three views
 * from the reply: the field list, up to four students and up to four teachers. The task then calls
 * getSubjectsList, which loads the subject catalogue and the teacher's selected subjects for
 * TeachingSubjectsDialog. Confirming the dialog saves through addBatchTeacherSubjects and reloads
 * the page, and onRestart also reloads it. Fields filled by the reload (class_role, className,
 * teachers, students, qrcodeInfo, grade_id) feed later taps, so taps before the first reply see
 * nulls or defaults.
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
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.StatisticsNet;
import com.velrono.module.basic.old.TeacherClassDetailFieldAdapter;
import com.velrono.module.basic.old.TeacherClassTeacherAdapter;
import com.velrono.module.basic.old.TeachingSubject;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.UserNet;
import com.velrono.module.basic.old.userinfo.Student;
import com.velrono.module.basic.old.userinfo.Teacher;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.R;
import com.velrono.module.mine.bean.SubjectsBean;
import com.velrono.module.mine.config.MineNet;
import com.velrono.module.mine.view.TeachingSubjectsDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 教师班级详情页面
 */
public class TeacherClassDetailActivity extends OldBaseActivity implements View.OnClickListener, TeachingSubjectsDialog.OnConfirmListener {

    /**
     * Request code matched in onActivityResult to take the edited class name back from the edit
     * screen opened by row 1.
     */
    private static final int REQUEST_CODE_EDIT_CLASS_NAME = 10001;

    private ListView classList;
    private GridView teacherGrid;
    private GridView studentGrid;
    /**
     * Class id read from the launching Intent; it is sent with every class request and passed to
     * each screen opened from here.
     */
    private String class_id;
    private String main_teacher_id;// 班主任id

    private List<DetailField> data;
    private TeacherClassDetailFieldAdapter adapter;

    private List<ClassPeople> teachers_data;
    private TeacherClassTeacherAdapter tadapter;

    private List<ClassPeople> students_data;
    private TeacherClassTeacherAdapter sadapter;
    private TextView tv_member_num, tv_teacher_num, tv_teacher_status;

    /**
     * Raw student and teacher arrays from the last reload; teaArray's length decides whether
     * head-teacher transfer is allowed.
     */
    private JSONArray stuArray;
    private JSONArray teaArray;

    /**
     * JSON text of the full teacher and student arrays, passed whole to the list screens, while
     * the grids show only the first four.
     */
    private String teachers;
    private String students;

    /**
     * JSON text of teacher_subject_list from the last reload, parsed again by getSubjectsList into
     * mSelectedSubjectsList.
     */
    private String subjects;
    private String qrcodeInfo;//班级二维码相关信息
    /**
     * Class id as returned by the server, compared with a student's class_id in canCheckDetail.
     */
    private String currentClassId;
    private String className;
    /**
     * True when the reply's class_role is 0; it controls the head-teacher-only row, the exit
     * dialog and what other screens are told.
     */
    private boolean class_role;

    /**
     * Taken from the reply; nonzero adds the QR code row, and zero makes student names come from
     * full_name.
     */
    private int class_is_auth;
    private String grade_id;
    private MyRemindDialog myRemindDialog;

    /**
     * Catalogue of subjects for the class's section and the subjects already chosen; both are
     * passed as the TeachingSubjectsDialog arguments.
     */
    private ArrayList<SubjectsBean.Subjects> mSubjectsList = new ArrayList<>();
    private ArrayList<SubjectsBean.Subjects> mSelectedSubjectsList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_detail_class);
        // Read before initData, because the first GetClassDetailTask started there puts class_id
        // into its request.
        class_id = getIntent().getStringExtra("class_id");
        initView();
        initData();
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.top_text)).setText("班级详情");
        findViewById(R.id.top_left).setOnClickListener(this);
        findViewById(R.id.txt_exit_class).setOnClickListener(this);
        findViewById(R.id.ll_teacher_num).setOnClickListener(this);
        findViewById(R.id.ll_member_num).setOnClickListener(this);

        classList = (ListView) findViewById(R.id.list_teacher_class_detail);
        teacherGrid = (GridView) findViewById(R.id.grid_teacher_class_detail);
        studentGrid = (GridView) findViewById(R.id.grid_member_class_detail);
        tv_member_num = (TextView) findViewById(R.id.tv_member_num);
        tv_teacher_num = (TextView) findViewById(R.id.tv_teacher_num);
        tv_teacher_status = (TextView) findViewById(R.id.tv_teacher_status);

    }

    public void initData() {
        // Hidden here, and no click listener is set on this view in initView, so its onClick
        // branch needs one set somewhere else.
        CacheConfig.getMemberName("class_teacher_status");
        tv_teacher_status.setVisibility(View.GONE);

        //班级情况
        data = new ArrayList<DetailField>();
        adapter = new TeacherClassDetailFieldAdapter(TeacherClassDetailActivity.this, data);
        classList.setAdapter(adapter);

        //学生
        students_data = new ArrayList<ClassPeople>();
        sadapter = new TeacherClassTeacherAdapter(TeacherClassDetailActivity.this, students_data);
        // Student taps open the detail page only when canCheckDetail passes; otherwise that method
        // has already shown a toast.
        sadapter.setOnDetailItemClickListener((classPeople, position) -> {
            boolean canCheckDetail = canCheckDetail(classPeople);
            if (canCheckDetail) {
                ARouter.getInstance().build("/mine/activity/studentdetail")
                        .withString("userId", classPeople.id)
                        .navigation();
            }
        });
        studentGrid.setAdapter(sadapter);
        //教师
        teachers_data = new ArrayList<ClassPeople>();
        // The extra true builds a teacher-style adapter. Position 0 is reported as head teacher
        // because tea_peoples also treats the first array entry as main_teacher_id.
        tadapter = new TeacherClassTeacherAdapter(TeacherClassDetailActivity.this, teachers_data, true);
        tadapter.setOnDetailItemClickListener((teacher, position) ->
                ARouter.getInstance().build("/mine/activity/teacherdetail")
                        .withString("userId", teacher.id)
                        .withBoolean("isMainTeacher", position == 0)
                        .withString("subjectsContent", teacher.subjectsContent)
                        .navigation());
        teacherGrid.setAdapter(tadapter);

        // Rows are looked up by position in data, so the row order built in
        // GetClassDetailTask.onPostExecute must stay in step with the branches below.
        classList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Rows are built in a fixed order: 0 grade, 1 class name, 2 subjects, 3 head-teacher
                // transfer for a head teacher, then the QR code (3, or 4 for a head teacher), which
                // is added only when class_is_auth != 0. Rows with is_click false, such as grade
                // always and the class name for non-head teachers, ignore taps.
                if (!data.get(i).is_click) {
                    return;
                }
                // Only a head teacher reaches the class name row, since it is clickable only for
                // them; the new name comes back through onActivityResult.
                if (i == 1) {

                    ARouter.getInstance().build("/mine/activity/EDITCLASSFIELD")
                            .withInt("fieldType", 2)
                            .withString("class_name", className)
                            .withString("class_id", class_id)
                            .navigation(TeacherClassDetailActivity.this, REQUEST_CODE_EDIT_CLASS_NAME);

                } else if (i == 2) {
                    // Opens with whatever lists the last getSubjectsList filled; the result
                    // arrives through onConfirm.
                    TeachingSubjectsDialog subjectsDialog = new TeachingSubjectsDialog();
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("subjects_list", mSubjectsList);
                    bundle.putParcelableArrayList("selected_subjects_list", mSelectedSubjectsList);
                    subjectsDialog.setArguments(bundle);
                    subjectsDialog.show(getSupportFragmentManager(), "");
                } else if (i == 3) {
                    // Row 3 is the transfer row for a head teacher, and the QR code row for other
                    // teachers when the class has one.
                    if (class_role) {
                        // A teacher list of length 1 holds only the head teacher, so nobody can
                        // take the role over and the transfer screen is not opened.
                        if (teaArray.length() == 1) {
                            Toast.makeText(TeacherClassDetailActivity.this, "暂无其他教师可转让，请先邀请新教师加入班级！", Toast.LENGTH_SHORT).show();
                            return;
                        }
                        ARouter.getInstance().build("/mine/activity/myteacher")
                                .withString("teachers", teachers)
                                .withString("class_id", class_id)
                                .withString("class_name", className)
                                .withBoolean("isClassTeacher", class_role)
                                .withBoolean("isChangeMainTeacher", true)
                                .navigation();
                    } else {
                        //不是班主任，查看二维码
                        ARouter.getInstance().build("/mine/activity/classqrcode")
                                .withString("qrcodeInfo", qrcodeInfo)
                                .withString("class_id", class_id)
                                .navigation();
                    }

                } else if (i == 4) {
                    // Index 4 exists only for a head teacher in a class with class_is_auth
                    // nonzero, after the transfer row.
                    ARouter.getInstance().build("/mine/activity/classqrcode")
                            .withString("qrcodeInfo", qrcodeInfo)
                            .withString("class_id", class_id)
                            .navigation();
                }
            }
        });
        //班级相关信息
        new GetClassDetailTask(TeacherClassDetailActivity.this).execute("");

    }

    /**
     * 是否可以查看班级成员详情
     * 【1】学生必须已通过机构认证 且  与被查看用户同一班级的可查看学生或教师的详情
     * 【2】教师，已通过机构认证的可查看学生或教师
     * 【3】被查看用户未认证时不可查看
     */
    private boolean canCheckDetail(ClassPeople classPeople) {
        // The checks run in order: the viewer's type, the viewed user's is_auth, then the viewer's
        // own auth. Each failure shows its own toast and returns false.
        UserInfo userInfo = MyApplication.getUserInfo();
        String user_type_id = userInfo.getUser_type_id();

        if (isEmpty(user_type_id)) {
            showToast("抱歉，用户身份信息为空");
            return false;
        }

        //被查看人是否通过机构认证
        if (!"0".equals(classPeople.is_auth)) {
            showToast("抱歉，您所查看的用户未认证");
            return false;
        }

        // Only teachers with getIs_auth() == 0 pass; a null Teacher object falls into the refusal
        // branch.
        if ("600004".equals(user_type_id)) {
            //查看人是教师
            Teacher teacher = MyApplication.getUserInfo().getTeacher();
            if (teacher != null && teacher.getIs_auth() == 0) {
                return true;
            } else {
                showToast("抱歉，您的用户未认证");
                return false;
            }
        } else if ("600003".equals(user_type_id)) {
            //查看人是学生
            Student student = MyApplication.getUserInfo().getStudent();
            //是否通过认证
            if (student != null && student.getIs_auth() != null && student.getIs_auth() == 0) {

                //是否为同一个班级
                if (!isEmpty(currentClassId) && currentClassId.equals(classPeople.class_id)) {
                    return true;
                } else {
                    showToast("请确保您已通过机构认证且与被查看用户在一个班级");
                    return false;
                }

            } else {
                showToast("请确保您已通过机构认证且与被查看用户在一个班级");
                return false;
            }
        }
        // Any other user type is refused without a toast.
        return false;
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads after the user returns from any screen opened here, such as a member list or
        // transfer, so counts and rows follow changes made there.
        new GetClassDetailTask(TeacherClassDetailActivity.this).execute("");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Updates row 1 at once from the returned name; the reload that onRestart starts on return
        // rebuilds all rows from the server afterwards.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_EDIT_CLASS_NAME:
                    //修改班级名称
                    this.data.get(1).field_value = data.getStringExtra("class_name");
                    adapter.notifyDataSetChanged();
                    break;
            }
        }

    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.top_left) {
            onBackPressed();
        } else if (id == R.id.tv_teacher_status) {

            StatisticsNet.addInletflag(3100010);

            // The status is read from the cache under a per-user key; Integer.parseInt throws
            // NumberFormatException if the cached text is not a number.
            ARouter.getInstance().build("/mine/activity/realnameverification")
                    .withInt("CHECK_STATUS", Integer.parseInt(CacheConfig.getMemberName("teacher_identify_status_" + CacheConfig.getUserId())))
                    .withString("class_id", class_id)
                    .navigation();
        } else if (id == R.id.ll_teacher_num) {
            // Passes the full teacher JSON plus main_teacher_id, which is the user_id of the first
            // entry in the last teacher array.
            ARouter.getInstance().build("/mine/activity/myteacher")
                    .withString("class_id", class_id)
                    .withString("class_name", className)
                    .withString("teachers", teachers)
                    .withBoolean("isClassTeacher", class_role)
                    .withString("main_teacher_id", main_teacher_id)
                    .navigation();
        } else if (id == R.id.ll_member_num) {
            // Passes class_is_auth so the student list can apply the same auth rule as this page.
            ARouter.getInstance().build("/mine/activity/mystudents")
                    .withString("class_id", class_id)
                    .withString("class_name", className)
                    .withString("students", students)
                    .withBoolean("isClassTeacher", class_role)
                    .withInt("class_is_auth", class_is_auth)
                    .navigation();
        } else if (id == R.id.txt_exit_class) {
            //用户行为统计
            StatisticsNet.addInletflag(310009);

            // The dialog's content depends on class_role, so it reflects the state from the latest
            // reload.
            showExitClassDialog();
        }
    }

    private void showExitClassDialog() {

        // A head teacher only gets a notice, and either button just dismisses it; no quit request
        // is sent.
        if (class_role) {
            myRemindDialog = new MyRemindDialog(TeacherClassDetailActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    if (id == R.id.sure) {
                        if (null != myRemindDialog) myRemindDialog.dismiss();
                    } else if (id == R.id.done) {
                        if (null != myRemindDialog) myRemindDialog.dismiss();
                    }
                }
            }, "班主任不能退出班级，请先联系学校管理员转让班级。", "知道了", "", true);
        } else {
            myRemindDialog = new MyRemindDialog(TeacherClassDetailActivity.this, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int id = v.getId();
                    if (id == R.id.sure) {
                        // Dismisses before starting QuitClassTask, which shows its own loading
                        // dialog and finishes the activity on success.
                        myRemindDialog.dismiss();
                        new QuitClassTask(TeacherClassDetailActivity.this).execute("");
                    } else if (id == R.id.done) {
                        if (null != myRemindDialog) myRemindDialog.dismiss();
                    }
                }
            }, "确定要退出" + className + "班吗？", "退出", "取消", false);
        }
        // myRemindDialog is assigned in both branches above, so it is never null here.
        myRemindDialog.show();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed finishes this activity first; the navigation below then opens the
        // next screen in its place.
        super.onBackPressed();

        // One-shot flag: it is cleared before the request, so only the first back press after
        // arriving from home refreshes user info.
        if (SharedPreManager.getBoolean("add_class_from_home_activity", false)) {
            SharedPreManager.putBoolean("add_class_from_home_activity", false);

            MUtils.startnet(this);
            // The stored user info is replaced only on result code 0, and the home page opens only
            // then; otherwise the server message is shown and nothing is opened.
            subscribeNet(UserNet.getUserInfo(MyApplication.getUserId_2(), "0", 0, "600004"), userInfo -> {
                if (userInfo.getResponseStatus().getResultCode() == 0) {
                    MyApplication.saveUserInfo(userInfo);
                    ARouter.getInstance().build("/qualitygrowth/activity/home").navigation();
                } else {
                    ToastUtils.showShortSafe(userInfo.getResponseStatus().getResultMsg());
                }
            });
        } else {
            // Without the flag, going back always opens the teacher class list.
            ARouter.getInstance().build("/mine/activity/teacherclass").navigation();
        }
    }

    /**
     * 获取科目资源
     */
    private void getSubjectsList() {
        int subjectSystem = 0;
        // This grade-to-system mapping must match sectionId in GetClassDetailTask.onPostExecute:
        // an unlisted grade_id falls back to 800000 as there. A null one throws
        // NullPointerException from the string switch.
        switch (grade_id) {
            case "900000":
            case "900001":
            case "900002":
            case "900003":
            case "900004":
            case "900005":
                subjectSystem = Integer.parseInt("800000");
                break;
            case "900006":
            case "900007":
            case "900008":
                subjectSystem = Integer.parseInt("800001");
                break;
            case "900009":
            case "900010":
            case "900011":
                subjectSystem = Integer.parseInt("800002");
                break;
            default:
                subjectSystem = Integer.parseInt("800000");
        }

        // The list is replaced only on result code 0, and the selected subjects are rebuilt from
        // subjects in the same callback. With two catalogue entries and one selected, the dialog
        // gets both lists filled.
        addSub(MineNet.getSubjectsList(subjectSystem)
                .subscribe(bean -> {
                    if (bean.getResponseStatus().getResultcode() == 0) {
                        mSubjectsList.clear();
                        mSubjectsList.addAll(bean.getSubject_list());

                        // If subjects is not valid JSON the array stays null, and parseSubjectData
                        // then just leaves mSelectedSubjectsList empty.
                        JSONArray jsonArray = null;
                        try {
                            jsonArray = new JSONArray(subjects);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        parseSubjectData(jsonArray);
                    } else {
                        Toast.makeText(this, bean.getResponseStatus().getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }));
    }


    @Override
    public void onConfirm(String selectedSubjects) {
        // The dialog's selection string is sent unchanged; the page reloads only after the server
        // accepts it.
        addBatchTeacherSubjects(selectedSubjects);
    }

    /**
     * 解析数据
     */
    public void parseSubjectData(JSONArray subjectArray) {
        // Cleared first so each reload replaces the selection rather than adding to it; an empty
        // or null array leaves the list empty.
        mSelectedSubjectsList.clear();
        if (subjectArray != null && subjectArray.length() > 0) {
            for (int i = 0; i < subjectArray.length(); i++) {
                new TeachingSubject();
                JSONObject obj = subjectArray.optJSONObject(i);
                SubjectsBean.Subjects subject = new SubjectsBean.Subjects();
                // A missing or non-numeric subject_id makes Integer.parseInt throw
                // NumberFormatException.
                subject.setSubject_id(Integer.parseInt(obj.optString("subject_id")));
                subject.setSubject_name(obj.optString("subject_name"));
                mSelectedSubjectsList.add(subject);
            }
        }
    }

    /**
     * 添加任教科目
     */
    private void addBatchTeacherSubjects(String selectedSubjects) {
        // On result code 0 a full reload follows, which rebuilds the subject row and, through
        // getSubjectsList, the selected list.
        addSub(MineNet.addBatchTeacherSubjects(selectedSubjects, class_id)
                .subscribe(status -> {
                    if (status.getResultcode() == 0) {
                        new GetClassDetailTask(TeacherClassDetailActivity.this).execute("");
                    } else {
                        Toast.makeText(this, status.getMsg(), Toast.LENGTH_SHORT).show();
                    }
                }));
    }

    /**
     * Each run shows a loading dialog, posts class_id, and on a 0 return code rebuilds data, both
     * member grids, className, class_role, qrcodeInfo and the subject lists.
     */
    class GetClassDetailTask extends AsyncTask<String, String, String> {
        BufferDialog dialog;

        Activity activity;

        public GetClassDetailTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog is created per run and dismissed first in onPostExecute, whether or not
            // the reply is usable.
            dialog = new BufferDialog(activity, "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... strings) {
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("class_id", class_id);
            HttpConnection connection = new HttpConnection();
            new CacheConfig(activity);
            // Runs on a background thread; the raw reply text, which may be null, is handed to
            // onPostExecute.
            return connection.taskPost(TeacherClassDetailActivity.this, URLConfig.HOME_URL1, "class/getClassDetail.json", JsonTools.toJson(param), CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dialog.dismiss();
            // A null reply changes nothing on screen; a nonzero return code only shows the server
            // message.
            if (s != null) {
                if (JsonUtil.getReturnCode(s) == 0) {
                    try {
                        JSONObject jsonObject = JsonUtil.getJsonObjectFromString(s);
                        // Cleared before the rows are rebuilt so repeated reloads do not add
                        // duplicate rows.
                        data.clear();
                        JSONObject clazzJsonObject = JsonUtil.getJsonObject(jsonObject, "user_class");
                        Gson gson = new Gson();

                        com.velrono.module.basic.old.Class clazz = gson.fromJson(clazzJsonObject.toString(), new TypeToken<com.velrono.module.basic.old.Class>() {
                        }.getType());
                        // class_is_auth must be set before student_peoples below, which reads it
                        // to pick names.
                        class_is_auth = clazz.class_is_auth;
                        currentClassId = clazz.class_id;
                        grade_id = clazz.grade_id;
                        String sectionId;
                        // Maps grade_id to the same section codes as getSubjectsList; any
                        // unlisted grade falls back to 800000.
                        if (grade_id.equals("900009")
                                || grade_id.equals("900010")
                                || grade_id.equals("900011")) {
                            sectionId = "800002";
                        } else if (grade_id.equals("900006")
                                || grade_id.equals("900007")
                                || grade_id.equals("900008")) {
                            sectionId = "800001";
                        } else {
                            sectionId = "800000";
                        }

                        // The QR code text has three lines: school name, the section name looked
                        // up by sectionId, and the class name followed by "班".
                        qrcodeInfo = clazz.school_name + "\n"
                                + CommonTools.getConstantValueById(TeacherClassDetailActivity.this, sectionId, CacheConfig.FINAL_TASK_SECTION) + "\n"
                                + clazz.class_name + "班";

                        DetailField field0 = new DetailField();
                        field0.field_name = "年级";
                        field0.field_value = clazz.grade_name;
                        field0.is_click = false;
                        data.add(field0);
                        DetailField field1 = new DetailField();
                        field1.field_name = "班级名称";
                        field1.field_value = clazz.class_name;
                        className = clazz.class_name;
                        // class_role 0 marks the head teacher and makes the class name row
                        // editable.
                        if (clazz.class_role == 0) {
                            class_role = true;
                            field1.is_click = true;
                        } else {
                            class_role = false;
                            field1.is_click = false;
                        }
                        data.add(field1);
                        // Names are joined with "、" and repeats are skipped by id: entries with
                        // ids 1, 2, 1 and names A, B, A give "A、B", since "1、2、" already contains
                        // "1".
                        JSONArray subjectList = JsonUtil.getJsonArray(jsonObject, "teacher_subject_list");
                        subjects = subjectList.toString();

                        String subject_ids = "";
                        String subject_names = "";
                        for (int i = 0; i < subjectList.length(); i++) {
                            JSONObject ob = (JSONObject) subjectList.get(i);
                            if (!subject_ids.contains(ob.optString("subject_id"))) {
                                if (i == 0) {
                                    subject_names = subject_names + ob.optString("subject_name");
                                } else {
                                    subject_names = subject_names + "、" + ob.optString("subject_name");
                                }
                                subject_ids = subject_ids + ob.optString("subject_id") + "、";
                            }
                        }
                        DetailField field2 = new DetailField();
                        field2.field_name = "任教科目";
                        field2.field_value = subject_names;
                        field2.is_click = true;
                        data.add(field2);

                        // A head teacher gets the transfer row before the QR code row.
                        if (class_role) {
                            DetailField fieldTransfer = new DetailField();
                            fieldTransfer.field_name = "转让班主任";
                            fieldTransfer.field_value = "";
                            fieldTransfer.is_click = true;
                            data.add(fieldTransfer);
                        }

                        // Here a non-head teacher's QR row lands at index 3 and a head teacher's
                        // at index 4, matching the click handler.
                        if (class_is_auth != 0) {
                            DetailField field3 = new DetailField();
                            field3.field_name = "班级二维码";
                            field3.field_value = "";
                            field3.is_click = true;
                            field3.id_show_icon = true;
                            data.add(field3);
                        }
                        // Both grids are filled before the list is notified; getSubjectsList runs
                        // last because it needs grade_id and subjects set above.
                        student_peoples(JsonUtil.getJsonArray(jsonObject, "class_student_list"));
                        tea_peoples(JsonUtil.getJsonArray(jsonObject, "class_teacher_list"));
                        adapter.notifyDataSetChanged();
                        getSubjectsList();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(TeacherClassDetailActivity.this, JsonUtil.getReturnMsg(s), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Posts class_id to class/outClass.json. On return code 0 it sets the change_child_or_class
     * flag and finishes this activity; otherwise it shows the server message.
     */
    class QuitClassTask extends AsyncTask<String, String, String> {
        BufferDialog dialog;

        Activity activity;

        public QuitClassTask(Activity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog = new BufferDialog(activity, "数据加载中......");
            dialog.show();
            dialog.setTitle(R.string.hint_dialog_request_Loading);
        }

        @Override
        protected String doInBackground(String... strings) {
            // The CacheConfig is built with the activity before CacheConfig.getUserId is read for
            // the request.
            new CacheConfig(activity);
            HashMap<String, String> param = new HashMap<String, String>();
            param.put("class_id", class_id);
            HttpConnection connection = new HttpConnection();
            return connection.taskPost(TeacherClassDetailActivity.this, URLConfig.HOME_URL1, "class/outClass.json",
                    JsonTools.toJson(param), CacheConfig.getUserId());
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dialog.dismiss();
            if (s != null) {
                int resultCode = JsonUtil.getReturnCode(s);
                if (resultCode == 0) {
                    // The flag is written before finish so it is already stored when this activity
                    // closes.
                    SharedPreManager.putBoolean("change_child_or_class", true);
                    finish();
                } else {
                    Toast.makeText(TeacherClassDetailActivity.this, JsonUtil.getReturnMsg(s), Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    private void tea_peoples(JSONArray array) {
        // Keeps the full array for the transfer check and the teacher list screen, while the grid
        // gets at most four entries.
        teaArray = array;
        teachers = array.toString();
        // The count shows the full array length, not the number of grid entries.
        tv_teacher_num.setText("（" + array.length() + "人）");
        // With an empty array the old grid entries are not cleared; the header and grid are hidden
        // instead.
        if (array.length() != 0) {
            teachers_data.clear();
            // 最多展示前4位教师
            for (int i = 0; i < array.length(); i++) {
                ClassPeople people = new ClassPeople();

                String real_name = array.optJSONObject(i).optString("real_name");
                String full_name = array.optJSONObject(i).optString("full_name");
                // full_name wins whenever it is non-empty, otherwise real_name is shown.
                if (!this.isEmpty(full_name)) {
                    real_name = full_name;
                }

                people.name = real_name;
                people.id = "" + array.optJSONObject(i).optInt("user_id");
                // The first teacher in the array is taken as head teacher; the teacher grid's
                // position 0 relies on the same order.
                if (i == 0) {
                    main_teacher_id = people.id;
                }
                people.img_head_url = array.optJSONObject(i).optString("image_id");
                people.status = array.optJSONObject(i).optInt("status");
                people.is_auth = "" + array.optJSONObject(i).optInt("is_auth");
                people.class_id = array.optJSONObject(i).optString("class_id");
                people.subjectsContent = JsonTools.getSubjectsContent(array.optJSONObject(i));
                teachers_data.add(people);
                // Stopping after index 3 limits the grid to four teachers: an array of 6 gives
                // entries 0 to 3.
                if (i == 3) {
                    break;
                }
            }
            tadapter.notifyDataSetChanged();
        } else {
            findViewById(R.id.ll_teacher_num).setVisibility(View.GONE);
            teacherGrid.setVisibility(View.GONE);
        }
    }

    private void student_peoples(JSONArray array) {
        stuArray = array;
        students = array.toString();
        // As with teachers, the count is the full array length, and the grid is cut to the first
        // four below.
        tv_member_num.setText("（" + array.length() + "人）");

        if (array.length() != 0) {
            students_data.clear();
            // 最多展示前4位学生
            for (int i = 0; i < array.length(); i++) {
                ClassPeople people = new ClassPeople();

                String real_name = array.optJSONObject(i).optString("real_name");
                String full_name = array.optJSONObject(i).optString("full_name");

                // When class_is_auth is 0, full_name replaces real_name even if it is empty,
                // unlike the teacher rule above.
                if (class_is_auth == 0) {
                    real_name = full_name;
                }

                people.name = real_name;
                people.id = "" + array.optJSONObject(i).optInt("user_id");
                people.id_photo = array.optJSONObject(i).optString("id_photo");
                people.img_head_url = array.optJSONObject(i).optString("image_id");
                people.status = array.optJSONObject(i).optInt("status");
                // A missing is_auth defaults to 1, so canCheckDetail refuses that student.
                people.is_auth = "" + array.optJSONObject(i).optInt("is_auth", 1);
                people.class_id = array.optJSONObject(i).optString("class_id");
                students_data.add(people);

                // Breaks after index 3, so at most four students appear in the grid.
                if (i == 3) {
                    break;
                }
            }
            sadapter.notifyDataSetChanged();
        } else {
            findViewById(R.id.ll_member_num).setVisibility(View.GONE);
            studentGrid.setVisibility(View.GONE);
        }
    }

}
