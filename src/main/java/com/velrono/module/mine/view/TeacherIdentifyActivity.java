/*
 * Shows a teacher's three qualification-verification sections and lets the user start or revise
 * two of them. onCreate binds the views and writes the fixed explanation texts. Every onResume
 * sends two requests: one fills the identity fields that are passed to the authority screen, the
 * other returns user info whose teacher values restyle each section's badge. The click handler
 * reads both sets of fields and routes to other screens through ARouter.
 */
package com.velrono.module.mine.view;

import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.TeacherNet;
import com.velrono.module.basic.old.UserInfoCallBackListener;
import com.velrono.module.basic.old.UserInfoModel;
import com.velrono.module.basic.old.userinfo.Teacher;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.mine.R;
import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

/**
 * 描述： 教师认证信息
 */
public class TeacherIdentifyActivity extends OldBaseActivity implements UserInfoCallBackListener {

    /**
     * Views of the first section; setTeacherCenterStatus restyles its badge and button, and the
     * button also takes clicks.
     */
    @BindView(R.id.img_teacher_center)
    ImageView img_teacher_center;
    @BindView(R.id.teacher_center_identify_status)
    TextView teacher_center_identify_status;
    @BindView(R.id.teacher_center_identify)
    TextView teacher_center_identify;
    @BindView(R.id.text_teacher_center)
    TextView text_teacher_center;

    /**
     * Views of the second section, restyled by setTeacherIdentifyStatus;
     * teacher_authority_identify also takes clicks.
     */
    @BindView(R.id.img_teacher_authority)
    ImageView img_teacher_authority;
    @BindView(R.id.teacher_authority_identify_status)
    TextView teacher_authority_identify_status;
    @BindView(R.id.teacher_authority_identify)
    TextView teacher_authority_identify;
    @BindView(R.id.text_teacher_authority)
    TextView text_teacher_authority;

    /**
     * Views of the third section, which has no action button, only a badge set by
     * setTeacherAuthStatus.
     */
    @BindView(R.id.img_teacher_org)
    ImageView img_teacher_org;
    @BindView(R.id.teacher_org_identify_status)
    TextView teacher_org_identify_status;
    @BindView(R.id.text_teacher_org)
    TextView text_teacher_org;

    /**
     * Set by userInfoCallBack; status also decides whether the authority button does anything.
     */
    private Integer is_real;
    private String status;
    private Integer is_auth;
    /**
     * Set by getIdentityStatus and sent as extras to the real-name verification route; they stay
     * null until that request succeeds.
     */
    private String feedback_content;
    private String teacherNo;
    private String teacherName;
    private String teacherImgUrl;
    private String idCard;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_teacher_identify);
        // Must follow setContentView so the views exist, and precede initData, which writes into
        // them.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        setTitle("教师资格认证");

        // Each text is split so that only its leading phrase is coloured.
        String center1 = "湖南省教师";
        String center2 = "，前往湖南省教师发展中心数据库中，输入真实姓名与身份证号进行验证。";
        setBeforeSpanTextView(text_teacher_center, center1, center2, R.color.match_light_blue_color);

        String auth1 = "已取得教师资格证者";
        String auth2 = "，请上传本人手持教师资格证的正面照，提交综合素质评价客服人员进行验证。";
        setBeforeSpanTextView(text_teacher_authority, auth1, auth2, R.color.match_light_blue_color);

        String org1 = "需任教学校与机构认证";
        String org2 = "，由综合素质评价与合作学校/机构进行线下验证，无需你主动提交验证申请。";
        setBeforeSpanTextView(text_teacher_org, org1, org2, R.color.match_light_blue_color);
    }

    /**
     * Joins s1 and s2 and colours the first s1.length() characters; with center1 at five
     * characters the span covers indices 0 to 5 and s2 keeps the default colour. color is a colour
     * resource id.
     */
    private void setBeforeSpanTextView(TextView mText, String s1, String s2, int color) {
        String text = s1 + s2;
        SpannableString spannableString = new SpannableString(text);
        //设置前半段文字颜色
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(color));
        spannableString.setSpan(span, 0, s1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        mText.setText(spannableString);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run again on every resume, so coming back from a verification screen
        // refreshes the fields and badges; the two responses may arrive in either order.
        getIdentityStatus();
        initIdentifyInfo();
    }

    private void getIdentityStatus() {
        MUtils.startnet(this);
        // The user_ext_teacher payload is parsed as JSON; optString gives an empty string for a
        // missing key instead of throwing.
        subscribeNet(TeacherNet.getIdentifyStatus(), new Action1<String>() {
            @Override
            public void call(String obj) {
                try {
                    String data = JsonUtil.getReturnData(obj, "user_ext_teacher");
                    JSONObject jsonObject = new JSONObject(data);
                    feedback_content = jsonObject.optString("feedback_content");
                    teacherName = jsonObject.optString("teacher_name");
                    idCard = jsonObject.optString("idcard_number");
                    teacherNo = jsonObject.optString("teacher_no");
                    teacherImgUrl = jsonObject.optString("teacher_picture");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    private void initIdentifyInfo() {
        // The activity implements UserInfoCallBackListener and is handed to UserInfoModel, so the
        // response is delivered to userInfoCallBack.
        UserInfoModel userInfoModel = new UserInfoModel(TeacherIdentifyActivity.this, TeacherIdentifyActivity.this);
        userInfoModel.startUserInfoRequestWithBufferDialog(CacheConfig.getUserId());
    }

    @Override
    public void userInfoCallBack(String result) {
        // "error" marks a failed request, not user data.
        if ("error".equals(result)) {
            return;
        }
        // Gson maps the JSON to UserInfo; each of the three teacher values drives one section.
        UserInfo userInfo = new Gson().fromJson(result, UserInfo.class);
        Teacher teacher = userInfo.getTeacher();
        is_real = teacher.getIs_real();
        setTeacherCenterStatus(is_real);

        status = teacher.getStatus();
        setTeacherIdentifyStatus(status);

        is_auth = teacher.getIs_auth();
        setTeacherAuthStatus(is_auth);
    }

    private void setTeacherCenterStatus(Integer i) {
        if (i != null) {
            // Only 1 switches to the verified badge and the modify-style button; null or any other
            // value leaves the layout's initial look.
            if (i == 1) {
                teacher_center_identify_status.setText("已认证");
                teacher_center_identify_status.setTextColor(getResources().getColor(R.color.white));
                teacher_center_identify_status.setBackgroundResource(R.drawable.shape_green_btn_small);
                teacher_center_identify.setText("修改认证");
                teacher_center_identify.setTextColor(getResources().getColor(R.color.match_light_blue_color));
                teacher_center_identify.setBackgroundResource(R.drawable.shape_blue_empty_btn_middle);
            }
        }
    }

    private void setTeacherIdentifyStatus(String s) {
        // Each of the three recognised codes sets its own styling and any other code changes
        // nothing; the 185004 branch updates only the badge text and background.
        if (s.equals("185002")) {
            teacher_authority_identify_status.setText("审核中");
            teacher_authority_identify_status.setTextColor(getResources().getColor(R.color.third_text_color));
            teacher_authority_identify_status.setBackgroundResource(R.drawable.shape_gray_empty_btn_small);
            teacher_authority_identify.setText("开始认证");
            teacher_authority_identify.setTextColor(getResources().getColor(R.color.white));
            teacher_authority_identify.setBackgroundResource(R.drawable.shape_gray_btn_middle);
        } else if (s.equals("185003")) {
            teacher_authority_identify_status.setText("已认证");
            teacher_authority_identify_status.setTextColor(getResources().getColor(R.color.white));
            teacher_authority_identify_status.setBackgroundResource(R.drawable.shape_green_btn_small);
            teacher_authority_identify.setText("修改认证");
            teacher_authority_identify.setTextColor(getResources().getColor(R.color.match_light_blue_color));
            teacher_authority_identify.setBackgroundResource(R.drawable.shape_blue_empty_btn_middle);
        } else if (s.equals("185004")) {
            teacher_authority_identify_status.setText("审核失败");
            teacher_authority_identify_status.setBackgroundResource(R.drawable.shape_gray_empty_btn_small);
        }
    }

    private void setTeacherAuthStatus(Integer i) {
        // Here 0, not 1, selects the verified style; null or any other value, such as 1, shows the
        // grey unverified badge. Both branches set text, colour and background.
        if (i != null && i == 0) {
            teacher_org_identify_status.setText("已认证");
            teacher_org_identify_status.setTextColor(getResources().getColor(R.color.white));
            teacher_org_identify_status.setBackgroundResource(R.drawable.shape_green_btn_small);
        } else {
            teacher_org_identify_status.setText("未认证");
            teacher_org_identify_status.setTextColor(getResources().getColor(R.color.fourth_text_color));
            teacher_org_identify_status.setBackgroundResource(R.drawable.shape_gray_btn_small);
        }
    }

    @OnClick({R.id.top_left, R.id.teacher_center_identify, R.id.teacher_authority_identify})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.top_left:
                onBackPressed();
                break;
            case R.id.teacher_center_identify:
                // Opens its route with no extras, whatever the current state.
                ARouter.getInstance().build("/mine/fragment/centerverification").navigation();
                break;
            case R.id.teacher_authority_identify:
                // Only these three codes open the screen; while status is null (user info not yet
                // back) or holds any other code, the click does nothing. Since status is one of
                // these numeric strings here, Integer.parseInt succeeds.
                if ("185001".equals(status) || "185004".equals(status) || "185003".equals(status)) {
                    String deleteHtml = deleteHtml(feedback_content);
                    ARouter.getInstance().build("/mine/activity/realnameverification")
                            .withInt("CHECK_STATUS", Integer.parseInt(status))
                            .withString("feedback_content", deleteHtml)
                            .withString("SFNAME", teacherName)
                            .withString("SFID", idCard)
                            .withString("SF_TNO", teacherNo)
                            .withString("TEACHER_PHOTO", teacherImgUrl)
                            .navigation();
                }
                break;
        }
    }

    /**
     * Replaces every literal "<br/>" with a newline, so "a<br/>b" becomes "a\nb"; other tags are
     * left as they are.
     */
    private String deleteHtml(String str) {
        String newString = str;
        if (str.contains("<br/>")) {
            newString = str.replace("<br/>", "\n");
        }
        return newString;
    }
}
