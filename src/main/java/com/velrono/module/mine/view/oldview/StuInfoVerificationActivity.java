/*
 * Collects a student's identity details (real name, an optional ID number, school, grade, class
 * and up to three classmate names) and submits them for verification. Free-text values are edited
 * on a routed edit screen, and each result returns through onActivityResult under its request
 * code. Grade and class are chosen from lists fetched over the network and shown in
 * GradeOrClassSelector dialogs, which report back through onItemSelector. After each accepted
 * change, canNextStep recomputes mNextStep and recolours the next button; only when it is true
 * does a click send checkSynUserInfo and, on result code 0, open the password-change screen. A
 * grade needs a school and a class needs a grade; changing the school clears grade and class, and
 * changing the grade clears class.
 */
package com.velrono.module.mine.view.oldview;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.ClassEntity;
import com.velrono.module.basic.old.GradeEntity;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.OnMultiClickListener;
import com.velrono.module.basic.old.School;
import com.velrono.module.basic.old.StudyBaseTopBarActivity;
import com.velrono.module.basic.old.UserNet;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.R;

import java.util.ArrayList;

public class StuInfoVerificationActivity extends StudyBaseTopBarActivity implements GradeOrClassSelector.ItemSelectorListener {

    private String token, user_id, student_no, mIdentityNumber;
    /**
     * Read from the intent extra "total", which defaults to 1 when absent; every value of 3 or
     * more takes the same branches as 3, in both initData and canNextStep.
     */
    private int total; //需要填写的同学人数，0 - 不填; 1 - 填一个; 2 - 填两个; 3及以上 - 填三个;
    /**
     * mNextStep holds the last canNextStep result and gates the submit click. hasIdentityNumber is
     * fixed once in initData and decides whether the ID row is shown and whether canNextStep
     * requires an ID number.
     */
    private boolean mNextStep, hasIdentityNumber;

    /**
     * Request codes for the edit screen and the school result. The name and ID edits use the
     * literals 20013 and 20017, which onActivityResult matches by the same literals. An
     * EDIT_SCHOOL result must carry a School under "mSchool".
     */
    public static final int EDIT_SCHOOL = 10083;
    public static final int EDIT_CLASSMATE_ONE = 10086;
    public static final int EDIT_CLASSMATE_TWO = 10087;
    public static final int EDIT_CLASSMATE_THREE = 10088;

    @BindView(R.id.layout_name)
    LinearLayout layout_name;
    @BindView(R.id.layout_stu_number)
    LinearLayout layout_stu_number;
    @BindView(R.id.layout_identity_number)
    LinearLayout layout_identity_number;
    @BindView(R.id.layout_school)
    LinearLayout layout_school;
    @BindView(R.id.layout_grade)
    LinearLayout layout_grade;
    @BindView(R.id.layout_class)
    LinearLayout layout_class;
    @BindView(R.id.layout_classmate_one)
    LinearLayout layout_classmate_one;
    @BindView(R.id.layout_classmate_one_line)
    View layout_classmate_one_line;
    @BindView(R.id.layout_classmate_two)
    LinearLayout layout_classmate_two;
    @BindView(R.id.layout_classmate_two_line)
    View layout_classmate_two_line;
    @BindView(R.id.layout_classmate_three)
    LinearLayout layout_classmate_three;
    @BindView(R.id.next_step)
    TextView next_step;

    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_stu_number)
    TextView tv_stu_number;
    @BindView(R.id.tv_identity_number)
    TextView tv_identity_number;
    @BindView(R.id.tv_school)
    TextView tv_school;
    @BindView(R.id.tv_grade)
    TextView tv_grade;
    @BindView(R.id.tv_class)
    TextView tv_class;
    @BindView(R.id.tv_classmate_one)
    TextView tv_classmate_one;
    @BindView(R.id.tv_classmate_two)
    TextView tv_classmate_two;
    @BindView(R.id.tv_classmate_three)
    TextView tv_classmate_three;

    //学校
    private School mSchool;
    /**
     * Set only from mSchool.org_name in onActivityResult, so a non-empty mSchoolName means mSchool
     * is non-null; the grade fetch and the submit both rely on this.
     */
    private String mSchoolName;
    //年级
    private GradeOrClassSelector mGradeSelector;
    private String mGrade, mGradeID;
    /**
     * Refilled on each grade fetch. onItemSelector indexes it by the position the dialog reports,
     * so it must still hold the list that dialog was shown.
     */
    private final ArrayList<GradeEntity.GradeList> mGradeList = new ArrayList<>();
    //班级
    private GradeOrClassSelector mClassSelector;
    private String mClass, mClassID;
    private final ArrayList<ClassEntity.ClassInfoDto> mClassList = new ArrayList<>();
    //学生或同学的姓名
    private String mRealName, mClassMateOne, mClassMateTwo, mClassMateThree;

    @Override
    public int getContentViewId() {
        return R.layout.activity_stuinfo_verification;
    }

    @Override
    protected void initView() {
        super.initView();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        // Two separate selector instances, so the grade and class dialogs each keep their own
        // argument bundle.
        mGradeSelector = new GradeOrClassSelector();
        mClassSelector = new GradeOrClassSelector();
        layout_name.setClickable(true);
        layout_stu_number.setClickable(true);
        layout_identity_number.setClickable(true);
        layout_school.setClickable(true);
        layout_grade.setClickable(true);
        layout_class.setClickable(true);
        layout_classmate_one.setClickable(true);
        layout_classmate_two.setClickable(true);
        layout_classmate_three.setClickable(true);
        next_step.setOnClickListener(new OnMultiClickListener() {
            @Override
            public void onMultiClick(View v) {
                // Until canNextStep has returned true after some edit, a click does nothing.
                if (mNextStep) {
                    // Joins the classmate names with commas and skips empty slots after the first.
                    // For example, "A", "B" and an empty third give "A,B".
                    StringBuilder classMate = new StringBuilder();
                    String OneName = StringUtils.isEmpty(mClassMateOne) ? "" : mClassMateOne;
                    String TwoName = StringUtils.isEmpty(mClassMateTwo) ? "" : "," + mClassMateTwo;
                    String ThreeName = StringUtils.isEmpty(mClassMateThree) ? "" : "," + mClassMateThree;
                    classMate.append(OneName).append(TwoName).append(ThreeName);
                    MUtils.startnet(StuInfoVerificationActivity.this);
                    // The school's user_id is converted with Integer.valueOf and sent as the
                    // school identifier. The class is sent by its id, not its name.
                    subscribeNet(UserNet.checkSynUserInfo(mRealName, student_no, mIdentityNumber, Integer.valueOf(mSchool.user_id), mClassID, classMate.toString()), data -> {
                        if (data.responseStatus.getResultcode() == 0) {
                            // The user_id and token passed on come from this response, not from
                            // the intent extras read in initData.
                            ARouter.getInstance().build("/mine/activity/changestrongpsw").withString("user_id", String.valueOf(data.user_id)).withString("token", data.token).navigation();
                        } else {
                            ToastUtils.showShort(data.responseStatus.getMsg(), Gravity.CENTER);
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void initData() {
        // These extras are supplied by whoever starts this screen; student_no is shown read-only,
        // and id_card seeds mIdentityNumber.
        user_id = getIntent().getStringExtra("user_id");
        token = getIntent().getStringExtra("token");
        student_no = getIntent().getStringExtra("student_no");
        mIdentityNumber = getIntent().getStringExtra("id_card");
        total = getIntent().getIntExtra("total", 1);

        tv_stu_number.setText(student_no);
        // The ID row appears only when an ID number arrived with the intent, and only then does
        // canNextStep require it to stay non-empty.
        hasIdentityNumber = !StringUtils.isEmpty(mIdentityNumber);
        layout_identity_number.setVisibility(hasIdentityNumber ? View.VISIBLE : View.GONE);
        // Shows as many classmate rows as total asks for. With total 1, only row one is shown and
        // its divider is hidden; with 0, all rows and dividers are hidden.
        if (total == 0) {
            layout_classmate_one.setVisibility(View.GONE);
            layout_classmate_one_line.setVisibility(View.GONE);
            layout_classmate_two.setVisibility(View.GONE);
            layout_classmate_two_line.setVisibility(View.GONE);
            layout_classmate_three.setVisibility(View.GONE);
        } else if (total == 1) {
            layout_classmate_one.setVisibility(View.VISIBLE);
            layout_classmate_one_line.setVisibility(View.GONE);
            layout_classmate_two.setVisibility(View.GONE);
            layout_classmate_two_line.setVisibility(View.GONE);
            layout_classmate_three.setVisibility(View.GONE);
        } else if (total == 2) {
            layout_classmate_one.setVisibility(View.VISIBLE);
            layout_classmate_two.setVisibility(View.VISIBLE);
            layout_classmate_two_line.setVisibility(View.GONE);
            layout_classmate_three.setVisibility(View.GONE);
        } else if (total >= 3) {
            layout_classmate_one.setVisibility(View.VISIBLE);
            layout_classmate_two.setVisibility(View.VISIBLE);
            layout_classmate_three.setVisibility(View.VISIBLE);
        }
    }

    /**
     * @param view：学生姓名、学籍号、证件号及同学姓名的修改
     */
    @OnClick({R.id.layout_name, R.id.layout_stu_number, R.id.layout_identity_number, R.id.layout_classmate_one, R.id.layout_classmate_two, R.id.layout_classmate_three, R.id.next_step})
    public void onEidtClick(View view) {
        // Every editable row opens the same edit screen. The current value goes in "content" and
        // the request code in "edit_what", and the same code is used for startActivityForResult so
        // the reply can be routed back.
        Postcard postcard = ARouter.getInstance().build("/mine/activity/editpersondata");
        int request_code = 0;
        int id = view.getId();
        if (id == R.id.layout_name) {
            request_code = 20013;
            postcard.withString("content", mRealName);
        } else if (id == R.id.layout_stu_number) {
            // -1 marks the student number as not editable: a toast is shown and the navigation
            // below is skipped.
            request_code = -1;
            ToastUtils.showShort(getResources().getString(R.string.forbid_change_user_information));
        } else if (id == R.id.layout_identity_number) {
            request_code = 20017;
            // Passes the ID row's displayed text rather than the mIdentityNumber field.
            postcard.withCharSequence("content", tv_identity_number.getText());
        } else if (id == R.id.layout_classmate_one) {
            request_code = EDIT_CLASSMATE_ONE;
            postcard.withString("content", mClassMateOne);
        } else if (id == R.id.layout_classmate_two) {
            request_code = EDIT_CLASSMATE_TWO;
            postcard.withString("content", mClassMateTwo);
        } else if (id == R.id.layout_classmate_three) {
            request_code = EDIT_CLASSMATE_THREE;
            postcard.withString("content", mClassMateThree);
        }
        if (request_code != -1) {
            postcard.withInt("edit_what", request_code).navigation(this, request_code);
        }
    }

    /**
     * @param view：学校、年级、班级的选择框
     */
    @OnClick({R.id.layout_school, R.id.layout_grade, R.id.layout_class})
    public void onChooseClick(View view) {
        // Only the grade and class rows are handled here; a tap on the school row matches neither
        // branch.
        int id = view.getId();
        // 点击学校不做处理
        if (id == R.id.layout_grade) {
            // The grade list depends on the school's section_id, so a school must be chosen first.
            if (StringUtils.isEmpty(mSchoolName)) {
                ToastUtils.showShort("请先选择所在学校", Gravity.CENTER);
            } else {
                subscribeNet(UserNet.getGradeList(mSchool.section_id), data -> {
                    if (data.responseStatus.getResultcode() == 0) {
                        // Replaces the previous list so that dialog positions line up with this
                        // fetch. An empty list shows a toast instead of an empty dialog.
                        mGradeList.clear();
                        mGradeList.addAll(data.grade_list);
                        if (mGradeList.size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("Selector_Title", "请选择所在年级");
                            // onItemSelector treats type 1 as a grade pick and type 0 as a class
                            // pick.
                            bundle.putInt("isGrade", 1);
                            bundle.putParcelableArrayList("Selector_Item", mGradeList);
                            mGradeSelector.setArguments(bundle);
                            mGradeSelector.show(getSupportFragmentManager(), "GradeSelector");
                        } else {
                            ToastUtils.showShort("此学校暂无年级，请联系管理员", Gravity.CENTER);
                        }
                    } else {
                        ToastUtils.showShort(data.responseStatus.getMsg());
                    }
                });
            }
        } else if (id == R.id.layout_class) {
            // Class needs a grade, because the fetch below uses mGradeID together with the
            // school's user_id.
            if (StringUtils.isEmpty(mGrade)) {
                ToastUtils.showShort("请先选择所在年级", Gravity.CENTER);
            } else {
                subscribeNet(UserNet.getClassList(mSchool.user_id, mGradeID, String.valueOf(0)), data -> {
                    if (data.responseStatus.getResultcode() == 0) {
                        // Same replace-then-show pattern as the grade list, feeding the class
                        // dialog.
                        mClassList.clear();
                        mClassList.addAll(data.user_class_list);
                        if (mClassList.size() > 0) {
                            Bundle bundle = new Bundle();
                            bundle.putString("Selector_Title", "请选择所在班级");
                            bundle.putInt("isGrade", 0);
                            bundle.putParcelableArrayList("Selector_Item", mClassList);
                            mClassSelector.setArguments(bundle);
                            mClassSelector.show(getSupportFragmentManager(), "ClassSelector");
                        } else {
                            ToastUtils.showShort("此年级暂无班级，请联系管理员", Gravity.CENTER);
                        }
                    } else {
                        ToastUtils.showShort(data.responseStatus.getMsg());
                    }
                });
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and results without data are ignored. Unknown request codes go to
        // super and return early, so mNextStep is not recomputed for them.
        if (data != null && resultCode == RESULT_OK) {
            switch (requestCode) {
                case 20013:
                    mRealName = data.getStringExtra("content");
                    tv_name.setText(mRealName);
                    break;
                case EDIT_CLASSMATE_ONE:
                    mClassMateOne = data.getStringExtra("content");
                    tv_classmate_one.setText(mClassMateOne);
                    break;
                case EDIT_CLASSMATE_TWO:
                    mClassMateTwo = data.getStringExtra("content");
                    tv_classmate_two.setText(mClassMateTwo);
                    break;
                case EDIT_CLASSMATE_THREE:
                    mClassMateThree = data.getStringExtra("content");
                    tv_classmate_three.setText(mClassMateThree);
                    break;
                case 20017:
                    mIdentityNumber = data.getStringExtra("content");
                    tv_identity_number.setText(mIdentityNumber);
                    break;
                case EDIT_SCHOOL:
                    // If the new school's name differs from the one on screen, the grade and class
                    // (names and ids) are cleared because they belonged to the old school.
                    // Choosing "X" while "X" is shown keeps them.
                    mSchool = (School) data.getSerializableExtra("mSchool");
                    mSchoolName = mSchool.org_name;
                    if (!tv_school.getText().toString().trim().equals(mSchoolName)) {
                        tv_grade.setText("");
                        tv_class.setText("");
                        mGrade = "";
                        mClass = "";
                        mGradeID = "";
                        mClassID = "";
                    }
                    tv_school.setText(mSchoolName);
                    break;
                default:
                    super.onActivityResult(requestCode, resultCode, data);
                    return;
            }
            // Re-evaluated after every handled edit, so the button colour and mNextStep follow the
            // latest values.
            mNextStep = canNextStep();
        }
    }

    @Override
    public void onItemSelector(int position, int type) {
        // A position of -1 means nothing was picked, and the state is left unchanged.
        if (position != -1) {
            if (type == 1) {
                // Picking a different grade clears the class, since classes are fetched per grade;
                // re-picking the same grade keeps it.
                if (!tv_grade.getText().toString().trim().equals(mGradeList.get(position).grade_name)) {
                    tv_class.setText("");
                    mClass = "";
                    mClassID = "";
                }
                mGrade = mGradeList.get(position).grade_name;
                mGradeID = mGradeList.get(position).grade_id;
                tv_grade.setText(mGrade);
            } else if (type == 0) {
                // Only the class id is submitted later; the name is used for display and for the
                // completeness check.
                mClass = mClassList.get(position).class_name;
                mClassID = mClassList.get(position).class_id;
                tv_class.setText(mClass);
            }
            mNextStep = canNextStep();
        }
    }

    //判断同学的数量再判断是否已填完，选择数量则对应填写数量，未选则可以不填
    private boolean canNextStep() {
        // Every branch requires the name, school, grade and class, plus the ID number when
        // hasIdentityNumber is set. Each branch also requires the first total classmate names, up
        // to three. The button turns gray when not ready and blue when ready.
        if (total == 0) {
            if (StringUtils.isEmpty(mRealName) || (hasIdentityNumber && StringUtils.isEmpty(mIdentityNumber)) || StringUtils.isEmpty(mSchoolName) || StringUtils.isEmpty(mGrade) || StringUtils.isEmpty(mClass)) {
                next_step.setBackgroundResource(R.drawable.bg_big_circle_gray);
                return false;
            } else {
                next_step.setBackgroundResource(R.drawable.bg_big_circle_blue);
                return true;
            }
        } else if (total == 1) {
            if (StringUtils.isEmpty(mRealName) || (hasIdentityNumber && StringUtils.isEmpty(mIdentityNumber)) || StringUtils.isEmpty(mSchoolName) || StringUtils.isEmpty(mGrade) || StringUtils.isEmpty(mClass) || StringUtils.isEmpty(mClassMateOne)) {
                next_step.setBackgroundResource(R.drawable.bg_big_circle_gray);
                return false;
            } else {
                next_step.setBackgroundResource(R.drawable.bg_big_circle_blue);
                return true;
            }
        } else if (total == 2) {
            if (StringUtils.isEmpty(mRealName) || (hasIdentityNumber && StringUtils.isEmpty(mIdentityNumber)) || StringUtils.isEmpty(mSchoolName) || StringUtils.isEmpty(mGrade) || StringUtils.isEmpty(mClass) || StringUtils.isEmpty(mClassMateOne) || StringUtils.isEmpty(mClassMateTwo)) {
                next_step.setBackgroundResource(R.drawable.bg_big_circle_gray);
                return false;
            } else if (mClassMateOne.equals(mClassMateTwo)) {
                next_step.setBackgroundResource(R.drawable.bg_big_circle_gray);
                ToastUtils.showShort("同学的姓名不能重复", Gravity.CENTER);
                return false;
            } else {
                next_step.setBackgroundResource(R.drawable.bg_big_circle_blue);
                return true;
            }
        } else if (total >= 3) {
            // This branch sets only the background in its failing cases and falls through to the
            // shared return false below; only the ready case returns true early.
            if (StringUtils.isEmpty(mRealName) || (hasIdentityNumber && StringUtils.isEmpty(mIdentityNumber)) || StringUtils.isEmpty(mSchoolName) || StringUtils.isEmpty(mGrade) || StringUtils.isEmpty(mClass) || StringUtils.isEmpty(mClassMateOne) || StringUtils.isEmpty(mClassMateTwo) || StringUtils.isEmpty(mClassMateThree)) {
                next_step.setBackgroundResource(R.drawable.bg_big_circle_gray);
            } else if (mClassMateOne.equals(mClassMateTwo) || mClassMateOne.equals(mClassMateThree) || mClassMateTwo.equals(mClassMateThree)) {
                next_step.setBackgroundResource(R.drawable.bg_big_circle_gray);
                ToastUtils.showShort("同学的姓名不能重复", Gravity.CENTER);
            } else {
                next_step.setBackgroundResource(R.drawable.bg_big_circle_blue);
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    protected String getTitleDisplay() {
        return "验证学籍信息";
    }
}
