/*
 * Shows one teacher's profile. onCreate reads the userId, subjectsContent and isMainTeacher
 * extras, binds the views, and starts a user-info request when a userId is present. The JSON reply
 * comes back through userInfoCallBack, which parses it with Gson and copies name, phone, birthday,
 * remark and contact region into the bound fields. The class-position field is filled from the two
 * extras, not from the reply. With no userId no request is made, so the views keep their layout
 * contents.
 */
package com.velrono.module.mine.view.oldview;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.module.basic.old.CommonUtil;
import com.velrono.module.basic.old.NoEmojiEditText;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.UserInfoCallBackListener;
import com.velrono.module.basic.old.UserInfoModel;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.mine.R;
import com.velrono.module.mine.R2;
import com.google.gson.Gson;

public class TeacherDetailActivity extends OldBaseActivity implements UserInfoCallBackListener {

    @BindView(R2.id.edit_real_name)
    NoEmojiEditText edit_real_name;
    @BindView(R2.id.edit_class_posi)
    NoEmojiEditText edit_class_posi;
    @BindView(R2.id.txt_cellphone)
    TextView txt_cellphone;
    @BindView(R2.id.edit_birthday)
    NoEmojiEditText edit_birthday;
    @BindView(R2.id.edit_remark)
    NoEmojiEditText edit_remark;
    @BindView(R2.id.txt_province)
    TextView txt_province;
    @BindView(R2.id.txt_city)
    TextView txt_city;
    @BindView(R2.id.txt_district)
    TextView txt_district;

    private UserInfo userInfo;
    private String userId;
    private String subjectsContent;
    private boolean isMainTeacher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_detail);
        userId = getIntent().getStringExtra("userId");
        subjectsContent = getIntent().getStringExtra("subjectsContent");
        isMainTeacher = getIntent().getBooleanExtra("isMainTeacher", false);
        // Binding has to follow setContentView, because the bound views are looked up in the
        // inflated layout. initData runs after it because the reply fills the bound fields.
        ButterKnife.bind(this);
        initViews();
        initData();
    }

    protected void initViews() {
        top_text.setText("个人主页");
    }

    protected void initData() {
        // With no userId there is nothing to request, so the screen stays unfilled.
        if (isEmpty(userId))
            return;
        getUserInfoData();

    }

    @OnClick({R2.id.txt_cellphone,})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.txt_cellphone) {
            // Tapping the phone number currently does nothing
        }
    }


    /*请求正常用户信息*/
    private void getUserInfoData() {
        // The activity is passed both as context and as the UserInfoCallBackListener, so the reply
        // is delivered to userInfoCallBack below.
        UserInfoModel userInfoModel = new UserInfoModel(TeacherDetailActivity.this, "600004", TeacherDetailActivity.this);
        userInfoModel.startUserInfoRequestWithBufferDialog(userId);
    }

    @Override
    public void userInfoCallBack(String data) {
        // "error" marks a failed request, not user data.
        if ("error".equals(data)) {
            return;
        }
        // Gson returns null for an empty reply, and the next check turns that into a toast instead
        // of a crash.
        userInfo = new Gson().fromJson(data, UserInfo.class);
        if (userInfo == null) {
            showToast("用户信息为空");
            return;
        }
        // The defaults stay empty so that every view is still set, to an empty string, when the
        // organization chain below throws.
        String province = "";
        String city = "";
        String district = "";
        String full_name = "";
        String link_phone = "";
        String birthday = "";
        String remark = "";
        try {
            // Throws when the teacher has no organization, leaving all fields empty
            userInfo.getTeacher().getOrg().getProvince_id();
            userInfo.getTeacher().getOrg().getCity_id();
            userInfo.getTeacher().getOrg().getDistrict_id();

            full_name = userInfo.getFull_name();
            link_phone = userInfo.getLink_phone();
            birthday = userInfo.getBirthday();
            remark = userInfo.getRemark();

            // The region shown comes from the contact_* names, not from the organization ids read
            // above.
            province = userInfo.getContact_province_name();
            city = userInfo.getContact_city_name();
            district = userInfo.getContact_district_name();

        } catch (Exception e) {
            e.printStackTrace();
        }
        textViewFillContent(edit_real_name, full_name);
        // The raw number goes through CommonUtil.getHidePhoneText before display. With the empty
        // default it receives an empty string.
        textViewFillContent(txt_cellphone, CommonUtil.getHidePhoneText(link_phone));
        textViewFillContent(edit_birthday, birthday);

        textViewFillContent(txt_province, province);
        textViewFillContent(txt_city, city);
        textViewFillContent(txt_district, district);

        textViewFillContent(edit_remark, remark);

        // A main teacher gets the fixed title. Otherwise the field shows subjectsContent plus a
        // suffix, e.g. "Math" becomes "Math老师". An empty subjectsContent gives an empty field.
        textViewFillContent(edit_class_posi, isMainTeacher ? "班主任" : isEmpty(subjectsContent) ? "" : subjectsContent + "老师");


    }


}
