/*
 * Reads the school, section name, grade and enrolment year chosen on earlier screens, shows them
 * as a two-line header and sends the typed class name to MineNet.createClass. On success it sets
 * the child-or-class change flag, opens the new class by its returned class_id, closes the grade
 * chooser and finishes. On failure it toasts the server message or the exception text and stays
 * open.
 */
package com.velrono.module.mine.view.oldview;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.CommonTools;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.School;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.R;
import com.velrono.module.mine.config.MineNet;

/**
 * A certified teacher creates a class in the chosen school and grade (extras school, section_name,
 * grade_id, enroll_year from ChooseClassActivity) and lands on its class detail page.
 */
public class CreateClassActivity extends OldBaseActivity {

    private School school;
    private String grade_id;
    private String enroll_year;
    private EditText mClassName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_class);
        school = (School) getIntent().getSerializableExtra("school");
        grade_id = getIntent().getStringExtra("grade_id");
        enroll_year = getIntent().getStringExtra("enroll_year");
        String section_name = getIntent().getStringExtra("section_name");

        setTitle(getString(R.string.create_class_title));
        TextView schoolGrade = findViewById(R.id.create_class_school_grade);
        // Example: org_name "A School", section_name "Junior " and grade label "Grade 1" give "A
        // School\nJunior Grade 1". A missing school or section leaves that part empty, and the
        // grade label is looked up by grade_id among the FINAL_TASK_GRADE constants.
        schoolGrade.setText((school != null ? school.org_name : "") + "\n"
                + (section_name == null ? "" : section_name)
                + CommonTools.getConstantValueById(this, grade_id, CacheConfig.FINAL_TASK_GRADE));
        mClassName = findViewById(R.id.create_class_name);
        findViewById(R.id.create_class_submit).setOnClickListener(view -> createClass());
    }

    private void createClass() {
        String className = mClassName.getText().toString().trim();
        if (StringUtils.isTrimEmpty(className)) {
            ToastUtils.showShortSafe("请输入班级名称");
            return;
        }
        MUtils.startnet(this);
        // school_id always comes from the cache; section_id comes from the passed school and falls
        // back to the cached value only when no school was passed.
        addSub(MineNet.createClass(className, grade_id, enroll_year, CacheConfig.getMemberName("school_id"),
                school != null ? school.section_id : CacheConfig.getMemberName("section_id")).subscribe(response -> {
            MUtils.endnet();
            if (JsonUtil.getReturnCode(response) == 0) {
                String classId = JsonUtil.getReturnData(response, "class_id");
                SharedPreManager.putBoolean("change_child_or_class", true);
                ARouter.getInstance()
                        .build("/mine/activity/teacherclassdetail")
                        .withString("class_id", classId)
                        .navigation();
                // The static call closes the grade chooser from here, and finishing this screen as
                // well removes both steps of the creation flow behind the class detail page.
                ChooseGradeActivity.closeChooseGradeActivity();
                finish();
            } else {
                ToastUtils.showShortSafe(JsonUtil.getReturnMsg(response));
            }
        }, throwable -> {
            MUtils.endnet();
            ToastUtils.showShortSafe(throwable.getMessage());
        }));
    }
}
