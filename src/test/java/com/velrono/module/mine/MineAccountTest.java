/*
 * Covers the signed-in account pages under Robolectric against the test server's store: binding
 * and changing the phone, the first-login password change, security questions, settings (eye-care
 * brightness, push and quiet hours, about and privacy), logout and account deletion. Each test
 * signs in through MineFlows, walks from the profile to the page by taps, and follows each started
 * activity. Where a page's result matters, the screen is built from its recorded Intent and its
 * result is handed back to the calling page by hand. Server effects are checked in the store's
 * rows, and MineFlows.quiet runs after every test.
 */
package com.velrono.module.mine;

import static com.velrono.module.mine.MineFlows.started;
import static com.velrono.module.mine.MineFlows.str;
import static com.velrono.module.mine.MineFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.kyleduo.switchbutton.SwitchButton;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.NormalEditView;
import com.velrono.module.basic.old.NormalItemView;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.UserSetting;
import com.velrono.module.login.view.LoginActivity;
import com.velrono.module.mine.view.ParentMineActivity;
import com.velrono.module.mine.view.TeacherMineActivity;
import com.velrono.module.mine.view.UserDetailsActivity;
import com.velrono.module.mine.view.oldview.AboutActivity;
import com.velrono.module.mine.view.oldview.AccountSafeActivity;
import com.velrono.module.mine.view.oldview.BindPhoneActivity;
import com.velrono.module.mine.view.oldview.ChangePasswordActivity;
import com.velrono.module.mine.view.oldview.ChangePhoneNumberActivity;
import com.velrono.module.mine.view.oldview.NewSettingsActivity;
import com.velrono.module.mine.view.oldview.PushSettingActivity;
import com.velrono.module.mine.view.oldview.PwProblemListActivity;
import com.velrono.module.mine.view.oldview.ShowH5Activity;
import com.velrono.module.qualitygrowth.home.QualityGrowthHomeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Phone binding, password, account security and settings. */
@RunWith(RobolectricTestRunner.class)
public class MineAccountTest {

    @After
    public void quiet() {
        // Runs after every test, including failed ones.
        MineFlows.quiet();
    }

    /** A parent without a phone binds one from the profile with the SMS code sent to it. */
    @Test
    public void parentBindsPhoneWithSmsCode() {
        ParentMineActivity mine = MineFlows.profile("mparent02", "Parent123", ParentMineActivity.class);
        MineFlows.click(mine.findViewById(R.id.user_avatar));
        UserDetailsActivity details = MineFlows.follow(UserDetailsActivity.class);
        // Waits for the profile name from the server, so the page's data is loaded before the
        // phone row is tapped.
        waitFor("profile loaded", () -> "冯军".contentEquals(((TextView) details.findViewById(R.id.user_name)).getText()));
        MineFlows.click(details.findViewById(R.id.layout_user_phone));
        Intent bindIntent = started(BindPhoneActivity.class);
        // The bind screen is built from the Intent the details page started, since Robolectric
        // only records the start.
        BindPhoneActivity bind = MineFlows.build(BindPhoneActivity.class, bindIntent).get();
        ((EditText) bind.findViewById(R.id.findpwd_userphone)).setText("13800001108");
        MineFlows.click(bind.findViewById(R.id.btn_time));
        // The sent-code toast must show before the code is read from the store, so the code read
        // is the one this tap requested.
        MineFlows.toast(bind.getString(R.string.post_success_txt));
        ((EditText) bind.findViewById(R.id.findpwd_usercode)).setText(MineFlows.store().lastSmsCode("13800001108"));
        MineFlows.click(bind.findViewById(R.id.btn_findpwd_submit));
        // The wait needs both the new login_phone saved for user 10108 and the bind screen
        // finishing, so the result it leaves can be read next.
        waitFor("phone bound", () -> "13800001108".equals(str("10108", "login_phone")) && bind.isFinishing());
        // Hands the bind screen's result to the details page as Android would, which lets the page
        // show the new phone.
        shadowOf(details).receiveResult(bindIntent, shadowOf(bind).getResultCode(), shadowOf(bind).getResultIntent());
        // The middle four digits are masked: 13800001108 is shown as 138****1108.
        assertEquals("138****1108", ((TextView) details.findViewById(R.id.user_phone)).getText().toString());
    }

    /** Changing the bound phone from account security; a wrong code is refused first. */
    @Test
    public void teacherChangesPhoneFromAccountSecurity() {
        AccountSafeActivity safe = accountSafe("mteacher02", "Teacher123", TeacherMineActivity.class);
        NormalItemView phoneItem = safe.findViewById(R.id.item_view_cellphone);
        waitFor("bound phone shown", () -> "138****1103".equals(phoneItem.getDescribe()));
        MineFlows.click(phoneItem);
        Intent changeIntent = started(ChangePhoneNumberActivity.class);
        ChangePhoneNumberActivity change = MineFlows.build(ChangePhoneNumberActivity.class, changeIntent).get();
        ((EditText) change.findViewById(R.id.enter_phone_number)).setText("13900001103");
        MineFlows.click(change.findViewById(R.id.get_verification_code));
        MineFlows.toast("验证码已发送，请注意查收");
        String code = MineFlows.store().lastSmsCode("13900001103");
        ((EditText) change.findViewById(R.id.enter_verification_code)).setText(code.equals("000000") ? "111111" : "000000");
        MineFlows.click(change.findViewById(R.id.determine));
        MineFlows.toastView("验证码错误");
        // The wrong code must leave user 10103's saved phone unchanged.
        assertEquals("13800001103", str("10103", "login_phone"));

        ((EditText) change.findViewById(R.id.enter_verification_code)).setText(code);
        MineFlows.click(change.findViewById(R.id.determine));
        waitFor("phone changed", () -> "13900001103".equals(str("10103", "login_phone")) && change.isFinishing());
        shadowOf(safe).receiveResult(changeIntent, shadowOf(change).getResultCode(), shadowOf(change).getResultIntent());
        // The item shows the new phone masked the same way: 13900001103 becomes 139****1103.
        assertEquals("139****1103", phoneItem.getDescribe());
    }

    /** A phone another account holds cannot be bound. */
    @Test
    public void phoneOfAnotherAccountIsRefused() {
        AccountSafeActivity safe = accountSafe("mparent02", "Parent123", ParentMineActivity.class);
        MineFlows.click(safe.findViewById(R.id.item_view_cellphone));
        ChangePhoneNumberActivity change = MineFlows.follow(ChangePhoneNumberActivity.class);
        ((EditText) change.findViewById(R.id.enter_phone_number)).setText("13800000001");
        MineFlows.click(change.findViewById(R.id.get_verification_code));
        MineFlows.toast("验证码已发送，请注意查收");
        ((EditText) change.findViewById(R.id.enter_verification_code)).setText(MineFlows.store().lastSmsCode("13800000001"));
        MineFlows.click(change.findViewById(R.id.determine));
        // The typed code is the real one, so only the phone being held by another account can
        // cause this refusal.
        MineFlows.toastView("该手机号已被其他账号绑定");
        // The phone must still belong to user 10001 and must not have moved to user 10108.
        assertEquals("10001", field(MineFlows.store().find("users", "login_phone", "13800000001"), "user_id"));
        assertTrue(!"13800000001".equals(str("10108", "login_phone")));
    }

    /**
     * A student's first login sends him to change the password (the forced reminder); a
     * wrong old password and a weak new one are refused, then the new one is kept.
     */
    @Test
    public void firstLoginReminderChangesPassword() {
        MineFlows.login("mstudent06", "Student123");
        // Signing in as mstudent06 is expected to lead straight to the password reminder page.
        ChangePasswordActivity page = MineFlows.passwordReminder();
        EditText oldPassword = page.findViewById(R.id.old_pasword_edit);
        EditText newPassword = page.findViewById(R.id.new_pasword_edit);
        // First try: a wrong old password with a valid new one, so only the old password can be
        // refused.
        oldPassword.setText("Student000");
        newPassword.setText("Chen2024new");
        MineFlows.click(page.findViewById(R.id.top_right));
        MineFlows.toast("原密码错误");
        oldPassword.setText("Student123");
        // Second try: the right old password with chen2024, which has no upper-case letter, so
        // only the strength rule can refuse it.
        newPassword.setText("chen2024");
        MineFlows.click(page.findViewById(R.id.top_right));
        MineFlows.toast("密码长度要求8到30位,同时包含数字、大写字母和小写字母");
        newPassword.setText("Chen2024new");
        MineFlows.click(page.findViewById(R.id.top_right));
        // User 10110's saved password changes only on this third, valid try.
        waitFor("password changed", () -> "Chen2024new".equals(str("10110", "password")));
        // The result is not asserted; the call waits for home to start and consumes earlier starts
        // on the way.
        started(QualityGrowthHomeActivity.class);
        // The user id must be recorded under first_reminder once the change succeeds.
        assertTrue(com.velrono.module.basic.old.SharedPreManager.getString("first_reminder").contains("10110"));
    }

    /** Account security shows the bound items; three security questions are set. */
    @Test
    public void parentSetsSecurityQuestions() {
        AccountSafeActivity safe = accountSafe("mparent01", "Parent123", ParentMineActivity.class);
        NormalItemView questions = safe.findViewById(R.id.item_view_pw_problem);
        // Waits until the server's state is shown: no questions set yet, and the bound phone
        // masked as 138****1107.
        waitFor("bound items shown", () -> "未设置".equals(questions.getDescribe())
                && "138****1107".equals(((NormalItemView) safe.findViewById(R.id.item_view_cellphone)).getDescribe()));
        // Syncs the constants first, because the question picker lists its question texts from
        // them.
        MineFlows.syncConstants(safe);
        MineFlows.click(questions);
        PwProblemListActivity page = MineFlows.follow(PwProblemListActivity.class);
        assertFalse("save starts disabled", page.findViewById(R.id.txt_save).isEnabled());
        choose(page, R.id.item_view_ask_one, "您最喜欢的颜色是？", R.id.item_edit_answer_one, "绿色");
        choose(page, R.id.item_view_ask_two, "您出生在哪个城市？", R.id.item_edit_answer_two, "岳阳");
        choose(page, R.id.item_view_ask_three, "您最喜欢的食物是？", R.id.item_edit_answer_three, "米粉");
        MineFlows.click(page.findViewById(R.id.txt_save));
        // Each chosen question is saved as its own password_protections row, so three rows mean
        // the save is done.
        waitFor("questions kept", () -> MineFlows.store().findAll("password_protections", "user_id", "10107").size() == 3);
        List<JsonObject> rows = MineFlows.store().findAll("password_protections", "user_id", "10107");
        // Rows are expected in slot order: the first holds question 500001 with answer 绿色, and the
        // third holds the food answer.
        assertEquals("500001", field(rows.get(0), "question_id"));
        assertEquals("绿色", field(rows.get(0), "answer"));
        assertEquals("米粉", field(rows.get(2), "answer"));
        MineFlows.toast("密保问题设置成功");
    }

    /**
     * Two eye-care brightness levels chosen in turn, the last one kept; push switch and
     * quiet hours are kept by the server; about and privacy open.
     */
    @Test
    public void settingsBrightnessPushQuietHoursAboutPrivacy() {
        NewSettingsActivity settings = settings("mparent01", "Parent123", ParentMineActivity.class);
        NormalItemView brightness = settings.findViewById(R.id.item_light_eye);
        // Each pick reopens the list, so the row's description reflects only the latest choice.
        MineFlows.tap(brightnessList(brightness), "10%");
        assertEquals("10%", brightness.getDescribe());
        MineFlows.tap(brightnessList(brightness), "30%");
        assertEquals("30%", brightness.getDescribe());
        // The kept choice is saved in the user settings preference object as its eyeLight field.
        assertEquals("30%", SharedPreManager.getObject("key_user_setting", UserSetting.class).eyeLight);
        View list = brightnessList(brightness);
        // In a freshly opened list only the kept 30% row shows its check mark; the 10% row's mark
        // is hidden but still takes its space.
        assertEquals(View.VISIBLE, ((View) MineFlows.text(list, "30%").getParent()).findViewById(R.id.img_clarity_check).getVisibility());
        assertEquals(View.INVISIBLE, ((View) MineFlows.text(list, "10%").getParent()).findViewById(R.id.img_clarity_check).getVisibility());

        MineFlows.click(settings.findViewById(R.id.item_view_about));
        started(AboutActivity.class);
        MineFlows.click(settings.findViewById(R.id.item_view_user_policy));
        // The privacy row opens the web page screen with a url ending in the privacy agreement
        // path.
        assertTrue(started(ShowH5Activity.class).getStringExtra("url").endsWith("/common/privacyAgreement"));

        MineFlows.click(settings.findViewById(R.id.item_view_push_notify));
        // The push screen is built as a controller so it can be paused, stopped and destroyed
        // below.
        ActivityController<PushSettingActivity> push = MineFlows.build(PushSettingActivity.class, started(PushSettingActivity.class));
        SwitchButton system = push.get().findViewById(R.id.switch_system_notify);
        SwitchButton quiet = push.get().findViewById(R.id.switch_disturb_notify);
        waitFor("settings loaded", () -> push.get().findViewById(R.id.rela_loading).getVisibility() == View.GONE);
        assertTrue(system.isChecked());
        // Turning quiet hours on opens a time range picker. Confirming it fills the start time
        // text, which begins with 从 followed by the time.
        quiet.setChecked(true);
        Dialog picker = ShadowDialog.getLatestDialog();
        MineFlows.click(picker.findViewById(R.id.time_range_confirm));
        String from = ((TextView) push.get().findViewById(R.id.txt_start_time)).getText().toString();
        assertTrue(from.startsWith("从"));
        // The store is checked only after the screen's pause, stop and destroy have run.
        push.pause().stop().destroy();
        waitFor("quiet hours kept", () -> !field(MineFlows.store().find("notice_settings", "user_id", "10107"), "disablePushStart").isEmpty());
        JsonObject kept = MineFlows.store().find("notice_settings", "user_id", "10107");
        // The saved start is the shown text without its first character, 从.
        assertEquals(from.substring(1), field(kept, "disablePushStart"));
        assertEquals("true", field(kept, "pushNotice"));

        // A fresh push screen must load the kept settings back: the same start text, with quiet
        // hours still on.
        PushSettingActivity again = MineFlows.build(PushSettingActivity.class, new Intent()).get();
        waitFor("kept quiet hours shown", () -> from.contentEquals(((TextView) again.findViewById(R.id.txt_start_time)).getText()));
        assertTrue(((SwitchButton) again.findViewById(R.id.switch_disturb_notify)).isChecked());
    }

    /** Logging out returns to the login screen and forgets the user. */
    @Test
    public void logoutReturnsToLogin() {
        NewSettingsActivity settings = settings("mteacher02", "Teacher123", TeacherMineActivity.class);
        View logout = settings.findViewById(R.id.txt_logout);
        View screen = settings.getWindow().getDecorView();
        // Waits for a real layout pass, so the heights and positions read below are not zero.
        waitFor("settings laid out", () -> screen.getHeight() > 0 && !screen.isLayoutRequested());
        int[] at = new int[2];
        logout.getLocationInWindow(at);
        // The logout button's bottom (its top in the window plus its height) must not go past the
        // screen's height, so the button can be reached.
        assertTrue("退出登录 lies within the screen", logout.getHeight() > 0 && at[1] + logout.getHeight() <= screen.getHeight());
        MineFlows.click(logout);
        started(LoginActivity.class);
        // Logout must clear both the cached user id and the device token saved for user 10103.
        assertEquals("", CacheConfig.getMemberName("userId"));
        assertEquals("", str("10103", "device_token"));
    }

    /** Deleting the account removes it; it can no longer sign in. */
    @Test
    public void deleteAccount() {
        NewSettingsActivity settings = settings("mparent03", "Parent123", ParentMineActivity.class);
        MineFlows.click(settings.findViewById(R.id.item_view_unregister_account));
        // Confirms the deletion in the dialog the row opens.
        MineFlows.clickInDialog(R.id.done);
        started(LoginActivity.class);
        assertNull(MineFlows.user("10111"));
        // The account leaves the users table and is recorded in deleted_users.
        assertEquals("10111", field(MineFlows.store().find("deleted_users", "user_id", "10111"), "user_id"));
        LoginActivity login = com.velrono.testsupport.AppDriver.launch();
        com.velrono.testsupport.AppDriver.typeAndLogin(login, "mparent03", "Parent123");
        // Signing in again with the old password must be refused as an unknown account.
        MineFlows.toast("账号不存在");
    }

    /**
     * Signs in, opens the profile page of the given type and taps its 设置 row, then returns the
     * settings screen that follows.
     */
    private static <T extends android.app.Activity> NewSettingsActivity settings(String account, String password, Class<T> page) {
        T mine = MineFlows.profile(account, password, page);
        MineFlows.tap(mine, "设置");
        return MineFlows.follow(NewSettingsActivity.class);
    }

    /** Opens the 护眼亮度 list from its settings row; its rows laid out. */
    private static View brightnessList(NormalItemView row) {
        MineFlows.click(row);
        // Takes the last dialog shown that is still showing and holds a recycle_list, since
        // earlier list dialogs stay in the shown list.
        Dialog dialog = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.recycle_list) != null).reduce((a, b) -> b).get();
        TextView title = dialog.findViewById(R.id.txt_title);
        assertEquals("护眼亮度", title.getText().toString());
        View content = dialog.findViewById(R.id.recycle_list);
        MineFlows.layOut(dialog.getWindow().getDecorView());
        // After the dialog is laid out, the title must end above where the list begins, so the two
        // do not overlap.
        assertTrue(title.getBottom() <= content.getTop());
        // The list is laid out again on its own so its rows exist and can be tapped by their text.
        MineFlows.layOut(content);
        return content;
    }

    private static <T extends android.app.Activity> AccountSafeActivity accountSafe(String account, String password, Class<T> page) {
        NewSettingsActivity settings = settings(account, password, page);
        MineFlows.click(settings.findViewById(R.id.item_view_account_safe));
        return MineFlows.follow(AccountSafeActivity.class);
    }

    /** Opens the question picker of a slot, picks the question, confirms, and types the answer. */
    private static void choose(PwProblemListActivity page, int slot, String question, int answerField, String answer) {
        MineFlows.click(page.findViewById(slot));
        // The question picker is the latest popup window the application has shown.
        PopupWindow popup = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        // The popup's content is laid out first so its question rows can be found by text.
        MineFlows.layOut(content);
        MineFlows.tap(content, question);
        MineFlows.click(content.findViewById(R.id.txt_sure));
        ((NormalEditView) page.findViewById(answerField)).getEditText().setText(answer);
    }

    private static String field(JsonObject row, String field) {
        return com.velrono.stubserver.Store.str(row, field);
    }
}
