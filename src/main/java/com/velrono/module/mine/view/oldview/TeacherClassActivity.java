/*
 * Shows the signed-in user's school and class list. onCreate binds views, and initData attaches an
 * adapter to a shared class list and requests user info. The user-info callback parses the school
 * and starts GetClassTask, which posts to class/getClassList.json off the main thread and refills
 * the same list in place, switching between the list and an empty-state view. onRestart fetches
 * the classes again, and an OK result for REQUEST_CODE_REGIST_SCHOOL reloads user info, which in
 * turn reloads the classes.
 */
package com.velrono.module.mine.view.oldview;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.Class;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.School;
import com.velrono.module.basic.old.StatisticsNet;
import com.velrono.module.basic.old.TeacherClassAdapter;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.UserInfoCallBackListener;
import com.velrono.module.basic.old.UserInfoModel;
import com.velrono.module.mine.R;
import com.velrono.module.mine.R2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TeacherClassActivity extends OldBaseActivity implements UserInfoCallBackListener {
    @BindView(R2.id.top_left)
    Button topLeft;
    @BindView(R2.id.top_text)
    TextView topText;
    @BindView(R2.id.tv_class_add_school_grade)
    TextView tvClassAddSchoolGrade;
    @BindView(R2.id.ll_set_school_class)
    LinearLayout llSetSchoolClass;
    @BindView(R2.id.list_teacher_class)
    ListView listTeacherClass;
    @BindView(R2.id.list_remind_text)
    TextView listRemindText;
    @BindView(R2.id.btn_join_class)
    Button btnJoinClass;
    @BindView(R2.id.tv_no_class_add)
    TextView tvNoClassAdd;
    @BindView(R2.id.tv_no_class_dis)
    TextView tvNoClassDis;
    @BindView(R2.id.rl_class_add_option)
    RelativeLayout rlClassAddOption;
    private TeacherClassAdapter adapter;
    /**
     * The single list instance shared by the adapter and the item-click handler; GetClassTask
     * clears and refills it rather than replacing it, so the adapter keeps seeing the current
     * contents.
     */
    private List<Class> data;
    /**
     * schoolEntity, is_auth and section_name stay null until userInfoCallBack runs, and they are
     * passed on as route extras when the add-class option is chosen.
     */
    private School schoolEntity;
    private String is_auth;
    private String section_name;

    /**
     * The only request code for which onActivityResult reloads user info; other codes, and results
     * that are not OK, are ignored.
     */
    private final int REQUEST_CODE_REGIST_SCHOOL = 100;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_class);
        ButterKnife.bind(this);
        // initView relies on the fields bound just above, so it must run after ButterKnife.bind.
        initView();
        initData();

    }

    @Override
    public void initView() {
        topText.setText("我的学校和班级");
        listRemindText.setText("您的学生正在呼叫您，找到他们加入班级吧！");
        ((ImageView) findViewById(R.id.default_img)).setImageResource(R.drawable.img_default_class);
        listTeacherClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes data directly, which holds because the adapter is backed by
                // the same list.
                ARouter.getInstance().build("/mine/activity/teacherclassdetail")
                        .withString("class_id", data.get(position).class_id)
                        .withString("school_id",data.get(position).school_id).navigation();
            }
        });
    }

    public void initData() {
        data = new ArrayList<Class>();
        adapter = new TeacherClassAdapter(this, data);
        listTeacherClass.setAdapter(adapter);
        // The list starts empty and is filled only after the user-info callback starts
        // GetClassTask.
        getUserInfoData();
    }

    public void getUserInfoData() {
        UserInfoModel userinfo = new UserInfoModel(this, this);
        String  member_id = new CacheConfig(this).getUserId();
        userinfo.startUserInfoRequestWithBufferDialog(member_id);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GetClassTask getDataTask = new GetClassTask();
        // Refetches only the class list; school info from the last callback is kept.
        getDataTask.execute("");
    }

    @OnClick({R2.id.top_left, R2.id.btn_join_class, R2.id.ll_set_school_class,
            R2.id.tv_no_class_dis, R2.id.tv_no_class_add, R2.id.rl_class_add_option})
    public void onViewClicked(View view) {
        int id = view.getId();
        // btn_join_class opens the rl_class_add_option panel. Tapping the panel, tv_no_class_dis
        // or tv_no_class_add hides it again, and only tv_no_class_add goes on to the
        // grade-choosing route.
        if (id == R.id.top_left) {
            onBackPressed();
        } else if (id == R.id.ll_set_school_class) {
        } else if (id == R.id.tv_no_class_dis) {
            rlClassAddOption.setVisibility(View.GONE);
        } else if (id == R.id.tv_no_class_add) {
            rlClassAddOption.setVisibility(View.GONE);
            ARouter.getInstance().build("/mine/activity/choosegrade")
                    .withString("is_auth", is_auth)
                    .withSerializable("school", schoolEntity)
                    .withString("section_name",section_name).navigation();
            StatisticsNet.addInletflag(310003);
        } else if (id == R.id.rl_class_add_option) {
            rlClassAddOption.setVisibility(View.GONE);
        } else if (id == R.id.btn_join_class) {
            rlClassAddOption.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (REQUEST_CODE_REGIST_SCHOOL == requestCode) {
                getUserInfoData();
            }
        }
    }

    @Override
    public void userInfoCallBack(String result) {
        // The cached USER_TYPE_ID decides whether org comes from the student or the teacher
        // object; only the non-600003 branch sets is_auth and caches the teacher status, so
        // is_auth keeps its old value for 600003.
        String strteacherdata = JsonUtil.getReturnData(result, "teacher");
        String strstudentdata = JsonUtil.getReturnData(result, "student");
        String strSchoolData = "";
        if (CacheConfig.getMemberName("USER_TYPE_ID").equals("600003")) {
            strSchoolData = JsonUtil.getReturnData(strstudentdata, "org");
        } else {
            is_auth = JsonUtil.getReturnData(strteacherdata, "is_auth");
            strSchoolData = JsonUtil.getReturnData(strteacherdata, "org");
            CacheConfig.setMemberName("class_teacher_status", JsonUtil.getReturnData(strteacherdata, "status"));
        }
        Gson gson = new Gson();
        TypeToken<School> typeToken = new TypeToken<School>() {
        };
        schoolEntity = gson.fromJson(strSchoolData, typeToken.getType());
        // A null parse result is replaced by an empty School, so the section checks below and the
        // later route extras never meet a null object.
        if (schoolEntity == null) {
            schoolEntity = new School();
        }
        //学校信息
        if ("800000".equals(schoolEntity.section_id)) {
            tvClassAddSchoolGrade.setText(schoolEntity.org_name + "\n小学");
            section_name = "小学";
        } else if ("800001".equals(schoolEntity.section_id)) {
            tvClassAddSchoolGrade.setText(schoolEntity.org_name + "\n初中");
            section_name = "初中";
        } else if ("800002".equals(schoolEntity.section_id)) {
            tvClassAddSchoolGrade.setText(schoolEntity.org_name + "\n高中");
            section_name = "高中";
        }
        // Each user-info load is followed by a class reload, so the class list always follows the
        // latest school data.
        GetClassTask getDataTask = new GetClassTask();
        getDataTask.execute("");
    }

    class GetClassTask extends AsyncTask<String, String, String> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Paired with MUtils.endnet at the start of onPostExecute, which runs even when the
            // result is null.
            MUtils.startnet(TeacherClassActivity.this);
        }

        @Override
        protected String doInBackground(String... params) {
            String memberId = new CacheConfig(TeacherClassActivity.this).getUserId();
            HttpConnection httpConnection = new HttpConnection();
            // Runs on a background thread and posts an empty JSON body under the cached member id.
            String result = httpConnection.taskPost(TeacherClassActivity.this,
                    URLConfig.HOME_URL1, "class/getClassList.json",
                    "{}", memberId);
            Log.d("vvvv", "data=====" + result);
            return result;
        }


        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            Log.d("vvvv", "result=======" + result);
            MUtils.endnet();
            // A null result shows no toast and leaves the previous list on screen.
            if (result != null) {
                int returnCode = JsonUtil.getReturnCode(result);
                // Return code 0 is success; 110000 shows the connection message, and any other
                // code shows the generic failure message.
                if (returnCode == 0) {
                    JSONObject jsonObject = JsonUtil.getJsonObjectFromString(result);
                    JSONArray array = JsonUtil.getJsonArray(jsonObject, "class_list");
                    // A missing class_list, like a null Gson result below, becomes an empty list,
                    // which leads to the empty state.
                    if (array == null) {
                        array = new JSONArray();
                    }
                    Gson gson = new Gson();
                    TypeToken<List<Class>> typeToken = new TypeToken<List<Class>>() {
                    };
                    List<Class> classList = gson.fromJson(array.toString(), typeToken.getType());
                    if (classList == null) {
                        classList = new ArrayList<Class>();
                    }
                    data.clear();
                    data.addAll(classList);
                    adapter.notifyDataSetChanged();
                    // An empty result hides the ListView, shows no_data and labels the button for
                    // joining a class; otherwise the button offers adding a new class.
                    if (data.size() == 0) {
                        listTeacherClass.setVisibility(View.GONE);
                        findViewById(R.id.no_data).setVisibility(View.VISIBLE);
                        btnJoinClass.setText("加入班级");
                    } else {
                        listTeacherClass.setVisibility(View.VISIBLE);
                        findViewById(R.id.no_data).setVisibility(View.GONE);
                        btnJoinClass.setText("添加新班级");
                    }
                } else if (returnCode == 110000) {
                    Toast.makeText(TeacherClassActivity.this, R.string.HTTP_CONNECTION, Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(TeacherClassActivity.this, R.string.hint_GET_DATA_feated, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

}
