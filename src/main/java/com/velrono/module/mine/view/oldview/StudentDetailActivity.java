/*
 * Shows one student's profile. The user id comes from the launching Intent; onCreate binds the
 * views and sends a profile request, and the reply arrives as JSON in userInfoCallBack. That
 * method parses the JSON into userInfo, collects each display value into a local string, then
 * writes every value to its text view. Last, it compares the logged-in user from MyApplication
 * with the shown student and may call hideInfo, which masks the student number and ID number. The
 * phone row is the only clickable view, and tapping it starts a call to the number shown.
 */
package com.velrono.module.mine.view.oldview;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.CommonTools;
import com.velrono.module.basic.old.CommonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.UserInfoCallBackListener;
import com.velrono.module.basic.old.UserInfoModel;
import com.velrono.module.basic.old.userinfo.Parent;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.basic.utils.StringUtils;
import com.velrono.module.mine.R;
import com.velrono.module.mine.R2;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class StudentDetailActivity extends OldBaseActivity implements UserInfoCallBackListener {

    @BindView(R2.id.img_identification_photo)
    ImageView img_identification_photo;
    //姓名
    @BindView(R2.id.tv_name)
    TextView tv_name;
    //性别
    @BindView(R2.id.tv_sex)
    TextView tv_sex;
    //生日
    @BindView(R2.id.tv_birthday)
    TextView tv_birthday;

     //班级学校
    @BindView(R2.id.tv_school_and_class)
    TextView tv_school_and_class;
    //家长

    @BindView(R2.id.tv_parent)
    TextView tv_parent;
    //籍贯
    @BindView(R2.id.tv_native_place)
    TextView tv_native_place;
    @BindView(R2.id.tv_nation)
    TextView tv_nation;
    @BindView(R2.id.tv_political_status)
    TextView tv_political_status;
    @BindView(R2.id.tv_address)
    TextView tv_address;
    @BindView(R2.id.tv_phone)
    TextView tv_phone;
    @BindView(R2.id.tv_student_code)
    TextView tv_student_code;
    @BindView(R2.id.tv_identity_number)
    TextView tv_identity_number;

    /**
     * Id of the student to show, taken from the launching Intent; when it is empty no request is
     * sent.
     */
    private String userId;
    /**
     * Result of parsing the last successful reply; userInfoCallBack sets it before it reads any
     * fields.
     */
    private UserInfo userInfo;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up the annotated
        // views in the content view.
        setContentView(R.layout.activity_student_detail);
        userId=getIntent().getStringExtra("userId");
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    protected void initViews() {
        top_text.setText("个人主页");
    }

    protected void initData() {
        // With no id there is nothing to look up, so the screen keeps its layout defaults.
        if (isEmpty(userId)){
            return;
        }
        getUserInfoData();
    }

    @OnClick(R2.id.tv_phone)
    public void onViewClicked(View view) {
        // Only tv_phone has this listener, so the id check matches on every click that reaches
        // this method.
        int i = view.getId();
        if (i == R.id.tv_phone) {
            // Dials the trimmed text of the phone row. hideInfo never changes this row, so the
            // number is always the full one.
            CommonUtil.call(this, tv_phone.getText().toString().trim());
        }
    }
    private void getUserInfoData() {
        // "600003" is passed to the model as given. This activity is passed twice, as the context
        // and as the listener, so the reply comes back to userInfoCallBack.
        UserInfoModel userInfoModel = new UserInfoModel(this, "600003", this);
        userInfoModel.startUserInfoRequestWithBufferDialog(userId);
    }

    @Override
    public void userInfoCallBack(String userInfoJson) {
        // "error" marks a failed request, not user data.
        if ("error".equals(userInfoJson)) {
            return;
        }
        // Gson fills UserInfo from the JSON field names, and any field missing from the reply
        // stays null.
        userInfo = new Gson().fromJson(userInfoJson, UserInfo.class);
        if (userInfo == null) {
            showToast("用户信息为空");
            return;
        }

        // The screen fills only when the loaded user and the logged-in user both have an id,
        // because the masking check further down compares these ids.
        if (StringUtils.isEmpty(userInfo.getUser_id()) || StringUtils.isEmpty(MyApplication.getUserInfo().getUser_id())) {
            showToast("用户信息为空");
            return;
        }
        List<Parent> parent_list = new ArrayList<>();
        // Every value starts as an empty string. If a step in the try block throws, values already
        // read keep their data and the rest show blank.
        String name="",sex="",birthday="",org_name="",
                class_name="",parent="",student_code="",identity_number="",
                nation="",political_status="",address="",phone="";
        try {
            MUtils.loadImage(StudentDetailActivity.this,
                    userInfo.getId_photo(), R.drawable.default_student_icon, img_identification_photo);
            name=userInfo.getFull_name();
            sex=userInfo.getGender();
            birthday=userInfo.getBirthday();
            // A reply with no student object gives no parent list, and the join below then gives
            // an empty string.
            parent_list=userInfo.getStudent()==null?null:userInfo.getStudent().getParent_list();
            nation=userInfo.getNation();
            political_status=userInfo.getPolitical();
            address=userInfo.getHome_address();
            phone=userInfo.getLink_phone();
            student_code=userInfo.getStudent()==null?"":userInfo.getStudent().getStudent_no();
            identity_number=userInfo.getId_card();
            if (userInfo.getStudent()==null){
                org_name="";
                class_name="";
            }else {
                // A missing org or a blank org name gives an empty school part instead of null,
                // since the school and class are later joined into one string.
                if (userInfo.getStudent().getOrg()==null||
                        StringUtils.isTrimEmpty(userInfo.getStudent().getOrg().getOrg_name())){
                    org_name = "";
                }else {
                    org_name = userInfo.getStudent().getOrg().getOrg_name();
                }
                if (userInfo.getStudent().getClass_info()==null||
                        StringUtils.isTrimEmpty(userInfo.getStudent().getClass_info().getClass_name())){
                    class_name="";
                }else {
                    class_name=userInfo.getStudent().getClass_info().getClass_name();
                }
            }
            if (parent_list != null && !parent_list.isEmpty()) {
                StringBuilder su=new StringBuilder();
                // Joins the parents' real names with commas and no comma after the last one, e.g.
                // ["A","B","C"] becomes "A,B,C".
                for (int i = 0; i < parent_list.size(); i++) {
                    if (i == parent_list.size() - 1) {
                        su.append(parent_list.get(i).getReal_name());
                    } else {
                        su.append(parent_list.get(i).getReal_name()).append(",");
                    }
                }
                parent=su.toString();
            }else {
                parent="";
            }

            // These three reads need student and org to be present. If either is null, the
            // exception goes to the catch below, and every field set above is still displayed.
            String org_province_id=userInfo.getStudent().getOrg().getProvince_id();
            String org_city_id=userInfo.getStudent().getOrg().getCity_id();
            String org_distrct_id=userInfo.getStudent().getOrg().getDistrict_id();
            // Each lookup runs only when its region id is non-empty, and it uses the province,
            // city or area cache key to match that id.
            if (!isEmpty(org_province_id)) {
                CommonTools.getConstantValueById(this, org_province_id, CacheConfig.FINAL_TASK_PROVINCE);
            }
            if (!isEmpty(org_city_id)) {
                CommonTools.getConstantValueById(this, org_city_id, CacheConfig.FINAL_TASK_city);
            }
            if (!isEmpty(org_distrct_id)) {
                CommonTools.getConstantValueById(this, org_distrct_id, CacheConfig.FINAL_TASK_area);
            }
        }catch (Exception e){
            e.printStackTrace();
        }
        textViewFillContent(tv_name,name);
        textViewFillContent(tv_sex,sex);
        textViewFillContent(tv_birthday,birthday);
        // School and class are joined with no separator, e.g. "No.1 School" + "Class 3" becomes
        // "No.1 SchoolClass 3".
        textViewFillContent(tv_school_and_class, org_name + class_name);
        textViewFillContent(tv_parent,parent);
        // The native place is read outside the try block, so it is filled even when the block
        // above stopped early.
        textViewFillContent(tv_native_place,userInfo.getPlace());
        textViewFillContent(tv_nation,nation);
        textViewFillContent(tv_political_status,political_status);
        textViewFillContent(tv_address,address);
        textViewFillContent(tv_phone,phone);
        textViewFillContent(tv_student_code,student_code);
        textViewFillContent(tv_identity_number,identity_number);

        //查看他人信息时部分隐藏

        if (MyApplication.getUserInfo().getUser_type_id().equals("600005")) {
            // For logged-in users of type "600005", data is masked unless the student shown is the
            // current child. Type "600004" always masks. Any other type masks unless the user is
            // viewing their own profile.
            if (!(MyApplication.getCurrentChild()).getUser_id().equals(userInfo.getUser_id()))
                hideInfo();
        } else {
            if (MyApplication.getUserInfo().getUser_type_id().equals("600004")) {
                hideInfo();
            } else {
                if (!MyApplication.getUserInfo().getUser_id().equals(userInfo.getUser_id())) {
                    hideInfo();
                }
            }
        }
    }
    /**
     * Works on the text already in the views, so it must run after they are filled. Values of 10
     * characters or fewer are left as they are.
     */
    private void hideInfo(){

        //学号
        if (tv_student_code.getText().toString().length()>10){
            // Keeps the first 6 and the last 2 characters around nine asterisks, e.g.
            // "12345678901234" becomes "123456*********34".
            String temp=tv_student_code.getText().toString().substring(0,6)
                    +"*********"+tv_student_code.getText().toString().substring(tv_student_code.getText().toString().length()-2);
            tv_student_code.setText(temp);
        }
        //证件号码
        if (tv_identity_number.getText().toString().length()>10){
            // The ID number keeps 8 leading characters instead of 6, e.g. "123456789012345678"
            // becomes "12345678*********78".
            String temp=tv_identity_number.getText().toString().substring(0,8)
                    +"*********"+tv_identity_number.getText().toString().substring(tv_identity_number.getText().toString().length()-2);
            tv_identity_number.setText(temp);
        }

    }
}
