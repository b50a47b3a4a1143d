/*
 * Shows and edits the user's push notification settings, kept in one shared UserSetting object.
 * initData loads the settings from the server, or from the local cache if the request fails.
 * initSwitchWithSetting then copies that object onto the two switches and the quiet-hours rows.
 * The switch listeners and the time-range dialog change the same object and call back into
 * initSwitchWithSetting or change the rows directly. onDestroy sends the final object to the
 * server and caches it for the next error fallback.
 */
package com.velrono.module.mine.view.oldview;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.velrono.module.basic.old.BaseCallBack;
import com.velrono.module.basic.old.RequestConstant;
import com.velrono.module.basic.old.RequestManager;
import com.velrono.module.basic.old.Result;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.StudyBaseTopBarActivity;
import com.velrono.module.basic.old.TimeRangePickerDialog;
import com.velrono.module.basic.old.URLCommonConfig;
import com.velrono.module.basic.old.UserSetting;
import com.velrono.module.mine.R;
import com.kyleduo.switchbutton.SwitchButton;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

public class PushSettingActivity extends StudyBaseTopBarActivity {

    @BindView(R.id.txt_system_notify)
    TextView txt_system_notify;

    @BindView(R.id.switch_system_notify)
    SwitchButton switch_system_notify;

    @BindView(R.id.switch_disturb_notify)
    SwitchButton switch_disturb_notify;

    @BindView(R.id.rela_disturb)
    RelativeLayout rela_disturb;

    @BindView(R.id.txt_start_time)
    TextView txt_start_time;

    @BindView(R.id.txt_end_time)
    TextView txt_end_time;

    @BindView(R.id.rela_disturb_detail)
    RelativeLayout rela_disturb_detail;

    @BindView(R.id.rela_loading)
    RelativeLayout rela_loading;

    @BindView(R.id.txt_forbidden_tips)
    TextView txt_forbidden_tips;

    /**
     * Read from the launching intent. When true, a successful load forces course and push notices
     * on, and initSwitchWithSetting shows a confirmation toast.
     */
    private boolean openRemind;

    /**
     * Every listener and dialog callback writes into this one object, and onDestroy sends it. Both
     * load callbacks replace it with a new instance.
     */
    public UserSetting userSetting = new UserSetting();
    @Override
    public int getContentViewId() {
        return R.layout.activity_push_setting;
    }

    /**
     * The default preset for the range picker. initSwitchWithSetting overwrites all three from
     * stored quiet hours. In the dialog's onRightClick, the parameters shadow start and end, so
     * only startEndTime changes there.
     */
    private String startEndTime = "23:00 - 06:00",start="23:00",end="06:00";

    @Override
    protected void initData() {
        openRemind = getIntent().getBooleanExtra("openRemind", false);
        // Sends an empty JSON body. Both callbacks hide the loading overlay before rendering, so
        // the page is never left covered.
        RequestManager.getInstance().executeRequestWithJson(TAG, URLCommonConfig.API_HOST + "/user/getNoticeSettings", "", new BaseCallBack<Result<UserSetting>>(this) {
            @Override
            public void onSuccess(Result<UserSetting> result, Call call, Response response) {
                rela_loading.setVisibility(View.GONE);
                // A success with no data still renders, using a default UserSetting.
                userSetting = result.data != null ? result.data : new UserSetting();
                if (openRemind) {
                    userSetting.courseNotice = true;
                    userSetting.pushNotice = true;
                }
                initSwitchWithSetting();
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                rela_loading.setVisibility(View.GONE);
                // Falls back to the copy cached by onDestroy. If that copy is null,
                // initSwitchWithSetting replaces it with a default.
                userSetting = SharedPreManager.getObject("key_user_setting", UserSetting.class);
                initSwitchWithSetting();
            }
        });
    }

    /**
     * 初始化页面
     */
    private void initSwitchWithSetting() {
        if (userSetting == null)
            userSetting = new UserSetting();
        // With both sub-notices off, the master switch has nothing to control. Push is forced off,
        // quiet hours are cleared and both quiet-hours rows are hidden.
        if (!userSetting.courseNotice && !userSetting.contentNotice) {
            userSetting.pushNotice = false;
            userSetting.disablePushStart = "";
            userSetting.disablePushEnd = "";
            rela_disturb.setVisibility(View.GONE);
            rela_disturb_detail.setVisibility(View.GONE);
        }
        switch_system_notify.setChecked(userSetting.pushNotice);
        if (userSetting.courseNotice && openRemind) {//如果需要开启上课通知
            Toast.makeText(PushSettingActivity.this, "已成功开启上课通知", Toast.LENGTH_SHORT).show();
        }
        // Quiet mode counts as on only when both ends are set. For example, start "22:00" and end
        // "07:00" show "从22:00" and "到07:00" and preset the picker to "22:00 - 07:00".
        if (!TextUtils.isEmpty(userSetting.disablePushStart) && !TextUtils.isEmpty(userSetting.disablePushEnd)) {
            switch_disturb_notify.setChecked(true);
            start = userSetting.disablePushStart;
            end = userSetting.disablePushEnd;
            startEndTime = start + " - " + end;
            txt_start_time.setText("从" + start);
            txt_end_time.setText("到" + end);
            rela_disturb_detail.setVisibility(View.VISIBLE);
        } else {
            switch_disturb_notify.setChecked(false);
            rela_disturb_detail.setVisibility(View.GONE);
        }
    }

    /**
     * Turning the master switch on also turns on content and course notices if both are off.
     * Without this, initSwitchWithSetting would see both off and force pushNotice straight back to
     * false. Turning it off clears every flag and the quiet hours. In both cases the views are
     * re-rendered from userSetting.
     */
    private void showOrHiddenBranch(boolean isOpen) {
        if (isOpen) {
            rela_disturb.setVisibility(View.VISIBLE);
            if (userSetting != null && !userSetting.contentNotice && !userSetting.courseNotice) {
                userSetting.pushNotice = true;
                userSetting.contentNotice = true;
                userSetting.courseNotice = true;
            }
        } else {
            rela_disturb.setVisibility(View.GONE);
            rela_disturb_detail.setVisibility(View.GONE);
            if (userSetting != null) {
                userSetting.pushNotice = false;
                userSetting.contentNotice = false;
                userSetting.courseNotice = false;
                userSetting.disablePushEnd = "";
                userSetting.disablePushStart = "";
            }
        }
        // The tip is shown only while push is off.
        txt_forbidden_tips.setVisibility(isOpen ?View.GONE: View.VISIBLE);
        initSwitchWithSetting();
    }

    @Override
    protected void initEvent() {
        super.initEvent();
        switch_system_notify.setOnCheckedChangeListener((buttonView, isChecked) -> {
            userSetting.pushNotice = isChecked;
            showOrHiddenBranch(isChecked);
        });

        switch_disturb_notify.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                // The picker opens only when no range is stored yet. If a range already exists,
                // turning the switch on keeps it without prompting.
                if (TextUtils.isEmpty(userSetting.disablePushStart) && TextUtils.isEmpty(userSetting.disablePushEnd)) {
                    launchTimePickerDialog(false);
                }
            } else {
                userSetting.disablePushStart = "";
                userSetting.disablePushEnd = "";
                rela_disturb_detail.setVisibility(View.GONE);
            }
        });

        // Tapping the detail row edits the current range. isModify is true, so cancelling keeps
        // the old values.
        rela_disturb_detail.setOnClickListener(v -> launchTimePickerDialog(true));
    }

    /**
     * isModify separates the two callers. Cancelling while enabling quiet mode clears the range
     * and flips the switch back off. Cancelling an edit leaves everything as it was.
     */
    private void launchTimePickerDialog(boolean isModify) {
        TimeRangePickerDialog mRangeDialog = new TimeRangePickerDialog(PushSettingActivity.this, startEndTime, new TimeRangePickerDialog.ConfirmAction() {
            @Override
            public void onLeftClick() {
                if (!isModify) {
                    userSetting.disablePushEnd = "";
                    userSetting.disablePushStart = "";
                    switch_disturb_notify.setChecked(false);
                }
            }

            @Override
            public void onRightClick(String start, String end) {
                startEndTime = start + " - " + end;
                txt_start_time.setText("从" + start);
                txt_end_time.setText("到" + end);
                userSetting.disablePushStart = start;
                userSetting.disablePushEnd = end;
                rela_disturb_detail.setVisibility(View.VISIBLE);
            }
        });
        // The dialog can close only through its two buttons. Otherwise it could close while
        // enabling and leave the switch on with an empty range.
        mRangeDialog.setCancelable(false);
        mRangeDialog.setCanceledOnTouchOutside(false);
        mRangeDialog.show();
    }

    /**
     * Quiet-hour ends are left out of the map when empty, so cleared quiet hours are sent as
     * missing keys rather than empty strings. The reply is ignored beyond the base callback.
     */
    private void updateSetting() {
        if (userSetting == null)
            return;
        Map<String ,Object> params = new HashMap<>();
        params.put("contentNotice",userSetting.contentNotice);
        params.put("courseNotice",userSetting.courseNotice);
        if (!TextUtils.isEmpty(userSetting.disablePushStart))
            params.put("disablePushStart",userSetting.disablePushStart);
        if (!TextUtils.isEmpty(userSetting.disablePushEnd))
            params.put("disablePushEnd",userSetting.disablePushEnd);
        params.put("pushNotice",userSetting.pushNotice);
        String json = JSON.toJSONString(params);
        RequestManager.getInstance().executeRequestWithJson(TAG, RequestConstant.URL_UPDATE_NOTICESETTINGS, json, new BaseCallBack<Result<UserSetting>>(this) {
            @Override
            public void onSuccess(Result<UserSetting> result, Call call, Response response) {

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
            }
        });
    }

    /**
     * The settings are uploaded when the page closes, not after each toggle. The same object is
     * cached under "key_user_setting" for initData's error path.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        updateSetting();
        SharedPreManager.putObject("key_user_setting",userSetting);
    }

    @Override
    protected String getTitleDisplay() {
        return "推送通知";
    }
}
