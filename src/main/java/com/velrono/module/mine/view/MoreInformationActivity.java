/*
 * Shows the signed-in user's extra profile details, lets them be edited, and sends only the
 * changed values to the server. On create it binds views, sets up the date and region bottom
 * pickers, locks the name field when the cached auth flag is "0", asks for server time and loads
 * the profile through UserInfoModel. userInfoCallBack fills the fields and records both the loaded
 * values and the masked ID and phone text. The Save button calls setUserInfo, which rebuilds a
 * UserInfo from the stored JSON and copies in only the fields that differ from the loaded ones;
 * the edited fields are then validated and the update is posted. The pickers write their choices
 * back through the two selectData callbacks.
 */
package com.velrono.module.mine.view;

import android.os.Bundle;
import android.text.InputFilter;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.velrono.module.basic.old.BottomDateSelector;
import com.velrono.module.basic.old.BottomProvincesSelector;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.CommonTools;
import com.velrono.module.basic.old.InputMethodUtils;
import com.velrono.module.basic.old.JsonTools;
import com.velrono.module.basic.old.MUtils;
import com.velrono.module.basic.old.MyTools;
import com.velrono.module.basic.old.NoEmojiEditText;
import com.velrono.module.basic.old.OldBaseActivity;
import com.velrono.module.basic.old.Regex;
import com.velrono.module.basic.old.ServerTimeListener;
import com.velrono.module.basic.old.ServerTimeModel;
import com.velrono.module.basic.old.UserInfoCallBackListener;
import com.velrono.module.basic.old.UserInfoModel;
import com.velrono.module.basic.old.UserNet;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.basic.utils.ToastUtils;
import com.velrono.module.mine.R;
import com.google.gson.Gson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import rx.functions.Action1;

/**
 * 更多信息页面
 */
public class MoreInformationActivity extends OldBaseActivity implements BottomProvincesSelector.SelectedCallBack, BottomDateSelector.SelectedCallBack, UserInfoCallBackListener, ServerTimeListener {

    /**
     * Placeholder shown when a value is missing. setUserInfo treats a field holding exactly this
     * text as unedited, so it is never sent.
     */
    public static final String NO_TEXT = "暂无";
    @BindView(R.id.user_name)
    NoEmojiEditText user_name;
    @BindView(R.id.user_id)
    NoEmojiEditText user_id;
    @BindView(R.id.user_email)
    NoEmojiEditText user_email;
    @BindView(R.id.user_link_phone)
    NoEmojiEditText user_link_phone;
    @BindView(R.id.user_birthday)
    TextView user_birthday;
    @BindView(R.id.province)
    TextView province;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.district)
    TextView district;
    @BindView(R.id.remark)
    NoEmojiEditText remarkView;
    @BindView(R.id.location_detail)
    NoEmojiEditText location_detail;

    /**
     * Values as loaded from the server, kept so setUserInfo can tell which fields the user
     * changed.
     */
    private String full_name;
    private String link_phone;
    private String contact_email;
    private String id_card;
    private String contact_receiving_address;
    private String contact_city_name;
    private String contact_district_name;
    private String contact_province_name;
    private String remark;
    private String birthday;

    /**
     * Masked forms shown in the ID and phone fields. Text equal to these counts as unchanged, so
     * the masked value is never sent.
     */
    private String hideIDText;
    private String hidePhoneText;

    String province_id;
    String city_id;
    String district_id;

    /**
     * Set by setUserInfo on each save attempt: isEdit if any field changed, and isIDEdit or
     * isPhoneEdit if those two changed, which decides whether their format checks run.
     */
    private boolean isEdit;
    private boolean isIDEdit;
    private boolean isPhoneEdit;

    /**
     * Read from the cache in initView; the value "0" locks the name field.
     */
    private String is_auth = "";

    //底部日期选择器
    private BottomDateSelector mBottomDateSelector;


    @BindView(R.id.layout_user_name)
    LinearLayout layout_user_name;
    @BindView(R.id.layout_user_id)
    LinearLayout layout_user_id;
    @BindView(R.id.layout_user_birthday)
    LinearLayout layout_user_birthday;
    @BindView(R.id.layout_user_location)
    LinearLayout layout_user_location;

    private BottomProvincesSelector selector;

    /**
     * Server time from getServerTime. It stays null until the reply arrives, and while null
     * isBirthdayRight skips the future-date check.
     */
    private Date currentDay;

    //修改用到的代餐类
    private UserInfo userInfo;
    /**
     * Raw JSON of the last loaded profile. setUserInfo parses it afresh on each save, so values
     * copied in by a rejected attempt do not carry over; Save relies on the profile having loaded
     * first.
     */
    private String userInfoData;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarColor(getIntColor(R.color.main_color));
        setContentView(R.layout.activity_more_information);
        ButterKnife.bind(this);//绑定butterknife
        initView();
        initData();
    }

    @Override
    public void initView() {
        // Both pickers report back to this activity through the two selectData overloads.
        mBottomDateSelector = BottomDateSelector.with(this)
                .offsetYear(1950)
                .build();
        mBottomDateSelector.setSelectedCallBack(this);
        selector = new BottomProvincesSelector(this);
        selector.setSelectedCallBack(this);

        new CacheConfig(mContext);
        // The flag is keyed by user id plus "is_auth". When it is "0" the name field cannot take
        // focus, and onViewClicked shows a notice on tap instead.
        is_auth = CacheConfig.getMemberName(CacheConfig.getUserId()+ "is_auth");
        if (is_auth.equals("0")){
            user_name.setCursorVisible(false);
            user_name.setFocusable(false);
            user_name.setFocusableInTouchMode(false);
        }else {
            setEditTextSelection(user_name);
            user_name.setCursorVisible(true);
            user_name.setFocusable(true);
            user_name.setFocusableInTouchMode(true);
        }
    }


    private void initData() {
        ServerTimeModel serverTimeModel = new ServerTimeModel();
        serverTimeModel.setServerTimeListener(this);
        // The reply arrives later via getServerTime, so a save made before then skips the
        // future-date check.
        serverTimeModel.getSerVerTime(this);

        //输入框去除表情
        setEdittextInputFilterEmoji(user_name);
        setEdittextInputFilterEmoji(user_id);
        setEdittextInputFilterEmoji(user_link_phone);
        setEdittextInputFilterEmoji(user_email);
        setEdittextInputFilterEmoji(location_detail);
        setEdittextInputFilterEmoji(remarkView);

        //设置输入框长度
        user_name.setFilters(new InputFilter[]{new InputFilter.LengthFilter(15)});
        user_id.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        user_link_phone.setFilters(new InputFilter[]{new InputFilter.LengthFilter(18)});
        user_email.setFilters(new InputFilter[]{new InputFilter.LengthFilter(32)});
        remarkView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(200)});
        top_text.setText("更多信息");
        // Save first compares the fields with the loaded values, then validates only what was
        // edited and stops at the first failure with a toast. Nothing is sent when no field
        // changed.
        addTextView("保存").setOnClickListener(view -> {
            setUserInfo();
            if (isEdit) {
                // ID and phone are checked only when changed, because the masked text with
                // asterisks would fail the patterns. The ID pattern expects 18 characters: six
                // digits not starting with 0, a four-digit year beginning 18, 19, 2 or 3, a month,
                // a day, three digits and a final digit or X.
                if (isIDEdit && !MyTools.isNullOrAirForString(user_id.getText().toString().trim())
                        && !Regex.checkString(user_id.getText().toString().trim(), "^[1-9]\\d{5}(18|19|([23]\\d))\\d{2}((0[1-9])|(10|11|12))(([0-2][1-9])|10|20|30|31)\\d{3}[0-9Xx]$")) {
                    ToastUtils.showShort( "身份证号不正确，请重新输入");
                    return;
                }
                if (!MyTools.isNullOrAirForString(user_email.getText().toString().trim()) && !Regex.checkString(user_email.getText().toString().trim(), "^[a-zA-Z0-9_-]+@[a-zA-Z0-9_-]+(\\.[a-zA-Z0-9_-]+)+$")) {
                    ToastUtils.showShort( "邮箱格式不正确，请重新输入");
                    return;
                }
                // A name equal to the loaded one skips the Chinese-characters-only check, so an
                // existing name in another script can still be saved alongside other edits.
                if (!MyTools.isNullOrAirForString(user_name.getText().toString().trim()) && !user_name.getText().toString().trim().equals(full_name) && !Regex.checkString(user_name.getText().toString().trim(),"^[\u4e00-\u9fa5]+$")){
                    ToastUtils.showShort("姓名请输入汉字");
                    return;
                }
                // Text that does not parse as yyyy-MM-dd, such as the placeholder, passes this
                // check.
                if (!MyTools.isNullOrAirForString(user_birthday.getText().toString().trim()) && !isBirthdayRight()) {
                    ToastUtils.showShort("生日不正确，请重新选择");
                    return;
                }
                if (isPhoneEdit && !MyTools.isNullOrAirForString(user_link_phone.getText().toString().trim()) && !Regex.checkString(user_link_phone.getText().toString().trim(), "^1\\d{10}$")) {
                    ToastUtils.showShort("手机号不正确，请重新输入");
                    return;
                }
                // On return code 0 the screen closes; any other code shows the server message and
                // leaves the edits on screen.
                MUtils.startnet(this);
                subscribeNet(UserNet.updateMoreInformation(userInfo), new Action1<String>() {
                    @Override
                    public void call(String s) {
                        if (JsonTools.getReturnCode(s) == 0) {
                            ToastUtils.showShort("更改成功");
                            MoreInformationActivity.this.finish();
                        } else {
                            ToastUtils.showShort(JsonTools.getReturnMsg(s));
                        }
                    }
                });
            } else {
                ToastUtils.showShort("您没有更改任何信息");
            }
        });
        getUserInfoData();
    }

    /**
     * 判断生日是否超前时间
     */
    private boolean isBirthdayRight() {
        // Returns false only when the text parses and lies after server time. For example,
        // 2099-01-01 fails against a current date, while unparsable text or unknown server time
        // returns true.
        try {
            String birthdayStr = user_birthday.getText().toString().trim();
            Date birthDay = new SimpleDateFormat("yyyy-MM-dd").parse(birthdayStr);
            if (currentDay != null && birthDay.after(currentDay)) {
                return false;
            }

        } catch (ParseException e) {
            e.printStackTrace();
        }
        return true;
    }

    @Override
    public void getServerTime(Date currentDay) {
        this.currentDay = currentDay;
    }


    /**
     * 修改信息
     */
    private void setUserInfo() {
        // Flags are reset on every call so a previous attempt cannot leave them set.
        isEdit = false;
        isIDEdit = false;
        isPhoneEdit = false;
        // Starts from the loaded profile so unchanged fields go back as the server sent them. A
        // field is copied in only when it is non-empty, differs from the loaded value and is not
        // the placeholder, so clearing a field sends the old value rather than an empty one.
        userInfo = new Gson().fromJson(userInfoData, UserInfo.class);
        String user_name_str = user_name.getText().toString().trim();
        if (!MyTools.isNullOrAirForString(user_name_str) && !user_name_str.equals(full_name) && !NO_TEXT.equals(user_name_str)) {
            userInfo.setFull_name(user_name_str);
            isEdit = true;
        }
        String user_id_str = user_id.getText().toString().trim();
        if (!MyTools.isNullOrAirForString(user_id_str) && !user_id_str.equals(id_card) && !NO_TEXT.equals(user_id_str) && !user_id_str.equals(hideIDText)) {
            userInfo.setId_card(user_id_str);
            isIDEdit = true;
            isEdit = true;
        }
        String user_email_str = user_email.getText().toString().trim();
        if (!MyTools.isNullOrAirForString(user_email_str) && !user_email_str.equals(contact_email) && !NO_TEXT.equals(user_email_str)) {
            userInfo.setContact_email(user_email_str);
            isEdit = true;
        }
        String user_link_phone_str = user_link_phone.getText().toString().trim();
        if (!MyTools.isNullOrAirForString(user_link_phone_str) && !user_link_phone_str.equals(link_phone) && !NO_TEXT.equals(user_link_phone_str) && !user_link_phone_str.equals(hidePhoneText)) {
            userInfo.setLink_phone(user_link_phone_str);
            isPhoneEdit = true;
            isEdit = true;
        }
        String location_detail_str = location_detail.getText().toString().trim();
        if (!MyTools.isNullOrAirForString(location_detail_str) && !location_detail_str.equals(contact_receiving_address) && !NO_TEXT.equals(location_detail_str)) {
            userInfo.setContact_receiving_address(location_detail_str);
            isEdit = true;
        }
        String remark_str = remarkView.getText().toString().trim();
        if (!MyTools.isNullOrAirForString(remark_str) && !remark_str.equals(remark) && !NO_TEXT.equals(remark_str)) {
            userInfo.setRemark(remark_str);
            isEdit = true;
        }
        String user_birthday_str = user_birthday.getText().toString().trim();
        if (!MyTools.isNullOrAirForString(user_birthday_str) && !user_birthday_str.equals(birthday) && !NO_TEXT.equals(user_birthday_str)) {
            userInfo.setBirthday(user_birthday_str);
            isEdit = true;
        }
        String province_str = province.getText().toString().trim();
        if (!MyTools.isNullOrAirForString(province_str) && !province_str.equals(contact_province_name) && !NO_TEXT.equals(province_str)) {
            userInfo.setContact_province_name(province_str);
            // Region ids are looked up from the cached constants by the shown name, so each id
            // stays in step with its name.
            userInfo.setContact_province_id(CommonTools.getConstantIdByValue(this, province_str, CacheConfig.FINAL_TASK_PROVINCE));
            isEdit = true;
        }
        String city_str = city.getText().toString().trim();
        if (!MyTools.isNullOrAirForString(city_str) && !city_str.equals(contact_city_name) && !NO_TEXT.equals(city_str)) {
            userInfo.setContact_city_name(city_str);
            userInfo.setContact_city_id(CommonTools.getConstantIdByValue(this, city_str, CacheConfig.FINAL_TASK_city));
            isEdit = true;
        }
        String district_str = district.getText().toString().trim();
        if (!MyTools.isNullOrAirForString(district_str) && !district_str.equals(contact_district_name) && !NO_TEXT.equals(district_str)) {
            userInfo.setContact_district_name(district_str);
            userInfo.setContact_district_id(CommonTools.getConstantIdByValue(this, district_str, CacheConfig.FINAL_TASK_area));
            isEdit = true;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 请求网络获取数据
     */
    private void getUserInfoData() {
        new UserInfoModel(this, this).startUserInfoRequestWithBufferDialog(CacheConfig.getUserId());
    }

    @Override
    public void userInfoCallBack(String data) {
        // "error" marks a failed request, not user data.
        if ("error".equals(data)) {
            return;
        }
        userInfoData = data;
        userInfo = new Gson().fromJson(data, UserInfo.class);
            full_name = userInfo.getUserFull_name();
            setTextResult(user_name, full_name);
            id_card = userInfo.getId_card();
            if (!MyTools.isNullOrAirForString(id_card)) {
                // Only the masked ID is shown; the full value stays in id_card for comparison.
                hideIDText = getHideIDText(id_card);
                user_id.setText(hideIDText);
            } else {
                user_id.setHint(NO_TEXT);
            }
            contact_email = userInfo.getContact_email();
            setTextResult(user_email, contact_email);
            link_phone = userInfo.getLink_phone();
            if (!MyTools.isNullOrAirForString(link_phone)) {
                hidePhoneText = getHidePhoneText(link_phone);
                user_link_phone.setText(hidePhoneText);
            } else {
                user_link_phone.setHint(NO_TEXT);
            }
            contact_receiving_address = userInfo.getContact_receiving_address();
            setTextResult(location_detail,contact_receiving_address);
            remark = userInfo.getRemark();
            setTextResult(remarkView, remark);
            birthday = userInfo.getBirthday();
            // Birthday and district show the placeholder as text rather than as a hint, which is
            // why setUserInfo filters out NO_TEXT.
            user_birthday.setText(MyTools.isNullOrAirForString(birthday) ? NO_TEXT : birthday);
            contact_province_name = userInfo.getContact_province_name();
            province.setText(contact_province_name);
            contact_city_name = userInfo.getContact_city_name();
            city.setText(contact_city_name);
            contact_district_name = userInfo.getContact_district_name();
            district.setText(MyTools.isNullOrAirForString(contact_district_name) ? NO_TEXT : contact_district_name);
    }

    /**
     * 判断并设置
     */
    private void setTextResult(EditText view, String result) {
        // An empty value leaves the text untouched and shows the placeholder only as a hint, so
        // the field reads as empty when saving.
        if (!MyTools.isNullOrAirForString(result)) {
            view.setText(result);
        } else {
            view.setHint(NO_TEXT);
        }
    }

    /**
     * 隐藏手机号
     */
    private String getHidePhoneText(String str) {
        // Keeps the first three characters and everything from index 7, so 12345678901 becomes
        // 123****8901. Needs at least seven characters.
        return str != null && str.length() > 0 ? str.substring(0, 3) + "****" + str.substring(7) : "";
    }

    /**
     * 隐藏身份证号
     */
    private String getHideIDText(String str) {
        // Keeps the first character and everything from index 17, so an 18-character ID becomes
        // its first character, 16 asterisks and its last character. Needs at least 17 characters.
        return str != null && str.length() > 0 ? str.substring(0, 1) + "****************" + str.substring(17) : "";
    }

    @Override
    public void selectData(int year, int month, int day) {
        // Month and day are zero-padded to match the yyyy-MM-dd format parsed by isBirthdayRight:
        // (1990, 3, 7) gives 1990-03-07.
        String birthday = year + "-" + String.format("%02d", month ) + "-" + String.format("%02d", day);
        user_birthday.setText(birthday);
    }

    @Override
    public void selectData(String provinceName, String cityName, String districtName) {
        province.setText(provinceName);
        city.setText(cityName);
        district.setText(districtName);
        this.province_id = selector.getProvinceId(provinceName);//返回省份id
        this.city_id = selector.getCityId(cityName);//返回市级id
        this.district_id = selector.getDistrictId(districtName);//返回县区id
    }

    /**
     * One handler serves all the listed views. Tapping the name only shows a warning when the
     * field is locked, and the two picker rows also hide the soft keyboard when their picker
     * opens.
     */
    @OnClick({R.id.top_left, R.id.layout_user_name, R.id.layout_user_id, R.id.layout_user_birthday,
            R.id.layout_user_location, R.id.layout_user_email, R.id.location_detail, R.id.remark, R.id.user_name})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.top_left) {
            onBackPressed();
        } else if (id == R.id.user_name) {
            if (is_auth.equals("0")){
                ToastUtils.showShort("为确保信息真实性，如需修改请联系学校管理员");
            }
        } else if (id == R.id.layout_user_id) {
            setEditTextSelection(user_id);
        } else if (id == R.id.layout_user_email) {
            user_email.requestFocus();
        } else if (id == R.id.user_email) {
            setEditTextSelection(user_email);
        } else if (id == R.id.layout_user_birthday) {
            mBottomDateSelector.show();
            InputMethodUtils.hideSoftInput(this);
        } else if (id == R.id.layout_user_location) {
            selector.show();
            InputMethodUtils.hideSoftInput(this);
        } else if (id == R.id.location_detail) {
            setEditTextSelection(location_detail);
        }
    }

    /**
     * Focuses the field and places the cursor at the trimmed text length, which is the end unless
     * the text has surrounding spaces. Empty text leaves the cursor where it is.
     */
    private void setEditTextSelection(EditText text) {
        text.requestFocus();
        String text_str = text.getText().toString().trim();
        if (!MyTools.isNullOrAirForString(text_str)) {
            text.setSelection(text_str.length());
        }
    }
}
