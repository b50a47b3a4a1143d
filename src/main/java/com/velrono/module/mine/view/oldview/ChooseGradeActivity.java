/*
 * Lets the user pick a school grade from cached grade constants shown in a single-select grid. The
 * chosen grade is then either saved to the server or passed on to the class picker. onCreate reads
 * the school and any preselected grade_id from the intent. initView sets up the buttons by user
 * type and handles grid taps, and initData builds the grid list. grade_id, enroll_year and
 * dataGrade are shared state written there and read by the click handler and ModifyTask, and a
 * static reference lets other screens close the current instance.
 */
package com.velrono.module.mine.view.oldview;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.BufferDialog;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.ChooseGradeGridAdapter;
import com.velrono.module.basic.old.ClassGridItemInfo;
import com.velrono.module.basic.old.Common;
import com.velrono.module.basic.old.CommonTools;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.HttpParams;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.School;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.mine.R;
import com.velrono.module.mine.R2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class ChooseGradeActivity extends OldBaseActivity {

    @BindView(R2.id.top_text)
    TextView topText;
    @BindView(R2.id.tv_choose_class_description)
    TextView tvChooseClassDescription;
    @BindView(R2.id.grid_class)
    GridView gridClass;
    @BindView(R2.id.btn_next_step)
    Button btnNextStep;
    @BindView(R2.id.top_right)
    Button topRight;

    /**
     * Must be present in the launch intent, since initView and initData read its fields directly.
     */
    private School school;
    /**
     * Selected grade constant id: starts from the intent, falls back to the first listed grade in
     * initData, and is replaced on each grid tap.
     */
    private String grade_id;
    private List<ClassGridItemInfo> dataGrade;
    /**
     * Only set by a grid tap, so it stays 0 until the user taps and is then forwarded as the
     * string "0".
     */
    private int enroll_year;
    private String is_auth;
    private ChooseGradeGridAdapter gradeAdapter;
    /**
     * Most recently created instance, used by closeChooseGradeActivity to finish this screen from
     * elsewhere.
     */
    private static ChooseGradeActivity chooseGradeActivity;

    /**
     * Finishes the registered instance if one exists and does nothing once onDestroy has cleared
     * it.
     */
    public static void closeChooseGradeActivity(){
        if(null!=chooseGradeActivity){
            chooseGradeActivity.finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getIntColor(R.color.main_color));
        setContentView(R.layout.activity_choose_grade);
        chooseGradeActivity = this;
        // Binding must come before initView, which writes to the bound views.
        ButterKnife.bind(this);
        school = (School) getIntent().getSerializableExtra("school");
        grade_id = getIntent().getStringExtra("grade_id");
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Cleared only while it still points here, so a newer instance created before this one is
        // destroyed keeps its registration.
        if (chooseGradeActivity == this) {
            chooseGradeActivity = null;
        }
        super.onDestroy();
    }

    @Override
    public void initView() {
        topText.setText("选择年级");
        topRight.setText("保存");
        // One user type saves directly through the top-right button; every other type continues to
        // the class picker through the next-step button.
        if (CacheConfig.getMemberName("USER_TYPE_ID").equals("600003")) {
            topRight.setVisibility(View.VISIBLE);
            btnNextStep.setVisibility(View.GONE);
        } else {
            topRight.setVisibility(View.GONE);
            btnNextStep.setVisibility(View.VISIBLE);
        }
        String section_name = getIntent().getStringExtra("section_name");
        // Shows the section name followed by the school's org name, or nothing after the space
        // when that name is blank.
        tvChooseClassDescription.setText(section_name + " " + (MyTools.isNullOrAirForString(school.org_name) ? "" : school.org_name));
        gridClass.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The enrolment year comes from the tapped position, so it depends on the grid
                // order produced by initData.
                enroll_year = StudentClassActivity.getEnrollYear(position);
                grade_id = dataGrade.get(position).class_grid_item_id;
                // Single selection: only the tapped item ends up checked, all others are cleared,
                // then the grid redraws.
                for (int i = 0; i < dataGrade.size(); i++) {
                    if (i == position) {
                        dataGrade.get(i).isChecked = true;
                    } else {
                        dataGrade.get(i).isChecked = false;
                    }
                }
                gradeAdapter.notifyDataSetChanged();
            }
        });
    }

    public void initData() {
        is_auth = getIntent().getStringExtra("is_auth");
        dataGrade = new ArrayList<>();
        // Grade constants come from the locally cached common list, not from a network call.
        ArrayList<Common> commonListData = CommonTools.getCommonListData(this, CacheConfig.FINAL_TASK_GRADE);
        for (int i = 0; i < commonListData.size(); i++) {
            Common common = commonListData.get(i);
            // Keeps items of category "900" whose parent_ids contain the school's section id. When
            // the section id is blank the test becomes contains(""), which every string passes, so
            // all items of that category are kept.
            if ("900".equals(common.category_id)
                    && common.parent_ids.contains(MyTools.isNullOrAirForString(school.section_id) ? "" : school.section_id)) {
                ClassGridItemInfo classGridItemInfo = new ClassGridItemInfo();
                classGridItemInfo.class_grid_item_id = common.constant_id;
                classGridItemInfo.class_grid_item_name = common.constant_value;
                // Pre-checks the item matching an incoming grade_id so the grid opens with it
                // selected.
                if (!StringUtils.isEmpty(grade_id)
                        && grade_id.equals(classGridItemInfo.class_grid_item_id)) {
                    classGridItemInfo.isChecked = true;
                }
                dataGrade.add(classGridItemInfo);
            }
        }
        // With no incoming grade, the first filtered grade becomes the value to save or pass on;
        // this needs the filtered list to be non-empty.
        if(StringUtils.isEmpty(grade_id)){
            grade_id = dataGrade.get(0).class_grid_item_id;
        }
        gradeAdapter = new ChooseGradeGridAdapter(this, dataGrade);
        gridClass.setAdapter(gradeAdapter);
    }

    /**
     * The annotation uses R2 ids while the body compares R ids; both name the same three views.
     */
    @OnClick({R2.id.top_left, R2.id.btn_next_step, R2.id.top_right})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.top_left) {
            onBackPressed();
        } else if (i == R.id.top_right) {
            // Save path: posts the grade and closes the screen on success.
            new ModifyTask().execute();
        } else if (i == R.id.btn_next_step) {
            // Forwards the school, section name, current grade, enrolment year and the caller's
            // is_auth and my_classes extras to the class picker route.
            ARouter.getInstance().build("/mine/activity/chooseclass")
                    .withString("is_auth", is_auth)
                    .withSerializable("school", school)
                    .withString("section_name", getIntent().getStringExtra("section_name"))
                    .withString("grade_id", grade_id)
                    .withString("enroll_year", "" + enroll_year)
                    .withString("my_classes", getIntent().getStringExtra("my_classes"))
                    .navigation();
        }
    }

    /**
     * Inner (non-static) task so it can read grade_id and finish the activity. The dialog opened
     * in onPreExecute is dismissed in onPostExecute.
     */
    class ModifyTask extends AsyncTask<String, String, String> {

        BufferDialog loadDialog;

        @Override
        protected String doInBackground(String... arg0) {
            // Any exception during the post leaves the result as an empty string, which
            // onPostExecute then receives as the response.
            String httpResult = "";
            // Request body carries the cached user id and the selected grade_id.
            String params = new HttpParams.Builder().putParams("user_id", CacheConfig.getUserId())
                    .putParams("grade_id", grade_id).build();
            try {
                HttpConnection connection = new HttpConnection();
                httpResult = connection.HttpPost(ChooseGradeActivity.this, URLConfig.USER_UPDATE_DETAILS_URL,
                        params, CacheConfig.getUserId());
            } catch (Exception e) {
                e.printStackTrace();
            }
            return httpResult;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            loadDialog = new BufferDialog(ChooseGradeActivity.this,
                    getResources().getString(R.string.dialog_text));
            loadDialog.show();
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onProgressUpdate(String... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            loadDialog.dismiss();
            // Code 0 counts as success; the body is also parsed into UserInfo only to read its
            // error message.
            int code = JsonUtil.getReturnCode(result);
            Gson gson = new Gson();

            // Gson returns null for an empty body, so a post that produced no response shows no
            // toast.
            UserInfo userInfo = gson.fromJson(result, UserInfo.class);

            if (code == 0) {
                // On success the grade is cached, returned to the caller with RESULT_OK, and a
                // flag asks the main screen to refresh its data.
                CacheConfig.setMemberName("grade_id", grade_id);
                ChooseGradeActivity.this.setResult(Activity.RESULT_OK, getIntent().putExtra("grade_id", grade_id));
                SharedPreManager.putBoolean("key_should_refresh_main_data", true);
                finish();
            } else if (userInfo != null) {
                Toast.makeText(ChooseGradeActivity.this, userInfo.getResponseStatus().getResultMsg(),
                        Toast.LENGTH_SHORT).show();
            }
        }
    }

}
