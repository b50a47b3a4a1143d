/*
 * Walks the forgot-password flows from the login screen against the test server's store. An
 * account is typed and looked up, and the method screen shows the recovery rows the server
 * reports. The password is then reset either by an SMS code sent to a phone, or by answering
 * security questions and setting a new password with the token that step passes on. Helpers chain
 * in screen order, each following the activity the previous tap started, so lookUp runs before
 * bySms or questionsFor. Results are proven by the store's saved password, the latest toast, and
 * real sign-ins that accept only the new password and refuse the old one.
 */
package com.velrono.module.login;

import static com.velrono.module.login.RecoveryScreens.idleUntil;
import static com.velrono.module.login.RecoveryScreens.open;
import static com.velrono.module.login.RecoveryScreens.passwordLogin;
import static com.velrono.module.login.RecoveryScreens.passwordRefused;
import static com.velrono.module.login.RecoveryScreens.started;
import static com.velrono.module.login.RecoveryScreens.withText;
import static com.velrono.testsupport.AppDriver.followTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.MainTheard;
import com.velrono.module.basic.old.NormalEditView;
import com.velrono.module.login.view.FindPasswordActivity;
import com.velrono.module.login.view.FindPasswordTypeActivity;
import com.velrono.module.login.view.ForgetPasswordActivity;
import com.velrono.module.login.view.ForgetResetDisplayActivity;
import com.velrono.module.login.view.LoginActivity;
import com.velrono.module.mine.view.oldview.ChangeStrongPsdActivity;
import com.velrono.module.mine.view.oldview.PwProblemListActivity;
import com.velrono.module.mine.view.oldview.SecuResetDisplayActivity;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;
import com.velrono.testsupport.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Look an account up from the login screen's "forgot password", then reset its password
 * by SMS (own phone; a parent's phone with the student number) or by its security questions.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordRecoveryTest {

    /**
     * Reads a user row's saved password by user id; tests capture it before a reset to prove it
     * later changed or stayed the same.
     */
    private static String password(Store store, String userId) {
        return Store.str(store.user(userId), "password");
    }

    /** On the login screen: types the account, taps "忘记密码", then "next" on the screen it opens. */
    private static ForgetPasswordActivity forgetFromLogin(String account) {
        LoginActivity login = AppDriver.launch();
        AppDriver.binding(login).userInput.setText(account);
        withText(login.getWindow().getDecorView(), "忘记密码").performClick();
        ForgetPasswordActivity forget = (ForgetPasswordActivity) followTo(ForgetPasswordActivity.class);
        // The typed account must arrive already filled into the forgot-password screen before next
        // is tapped.
        assertEquals(account, ((EditText) forget.findViewById(R.id.login_username)).getText().toString());
        forget.findViewById(R.id.txt_next_step).performClick();
        return forget;
    }

    private static FindPasswordTypeActivity lookUp(String account) {
        // The returned forgot screen is not needed here; only the method screen that next starts
        // is followed.
        forgetFromLogin(account);
        return (FindPasswordTypeActivity) followTo(FindPasswordTypeActivity.class);
    }

    /** The name a recovery method's row shows. */
    private static String methodName(Activity screen, int row) {
        return ((TextView) screen.findViewById(row).findViewById(R.id.txt_name)).getText().toString();
    }

    private static FindPasswordActivity bySms(String account) {
        lookUp(account).findViewById(R.id.item_view_message).performClick();
        return (FindPasswordActivity) followTo(FindPasswordActivity.class);
    }

    private static String phoneShown(FindPasswordActivity screen) {
        return ((TextView) screen.findViewById(R.id.user_phone_number)).getText().toString();
    }

    /** Asks for a code to the phone shown, types it (or another) and the new password, confirms. */
    private static String sendCodeAndReset(FindPasswordActivity screen, Store store, boolean rightCode, String newPassword) {
        String phone = phoneShown(screen);
        // Remembers the phone's previous code so the wait below ends only on a newly sent one.
        // This matters when a phone already holds a code from an earlier request.
        String before = store.lastSmsCode(phone);
        screen.findViewById(R.id.get_verification_code).performClick();
        assertTrue(idleUntil(() -> store.lastSmsCode(phone) != null && !store.lastSmsCode(phone).equals(before)
                && screen.getString(R.string.post_success_txt).equals(ShadowToast.getTextOfLatestToast())));
        String code = store.lastSmsCode(phone);
        ((EditText) screen.findViewById(R.id.verification_code)).setText(rightCode ? code : code.equals("000000") ? "111111" : "000000");
        ((EditText) screen.findViewById(R.id.enter_a_new_password)).setText(newPassword);
        screen.findViewById(R.id.confirm).performClick();
        return phone;
    }

    private static void answer(Activity screen, String... answers) {
        int[] ids = {R.id.item_edit_answer_one, R.id.item_edit_answer_two, R.id.item_edit_answer_three};
        // Fills the three answer fields in order from answers, so callers must pass at least three
        // values or the loop throws.
        for (int i = 0; i < ids.length; i++) ((NormalEditView) screen.findViewById(ids[i])).getEditText().setText(answers[i]);
        screen.findViewById(R.id.txt_save).performClick();
    }

    /**
     * The app's start: the login screen, and the constant lists (the security-question texts among
     * them) the app keeps from the server's constants sync.
     */
    private static void startApp() {
        MainTheard sync = new MainTheard(AppDriver.launch());
        sync.execute();
        // Waits for its end (onPostExecute too): a sync still running would repoint CacheConfig later.
        assertTrue(idleUntil(() -> sync.getStatus() == AsyncTask.Status.FINISHED));
        // The password-protection list must be filled, since the question screens show question
        // texts taken from these synced constants.
        assertNotNull(CacheConfig.getMemberName(CacheConfig.PASSWORD_PROTECTION));
    }

    /** From the login screen: the security-question screen of the account, once its questions showed. */
    private static ForgetResetDisplayActivity questionsFor(String account) {
        startApp();
        lookUp(account).findViewById(R.id.item_view_protect).performClick();
        ForgetResetDisplayActivity questions = (ForgetResetDisplayActivity) followTo(ForgetResetDisplayActivity.class);
        // The questions are on screen only once the loading overlay is gone.
        assertTrue(idleUntil(() -> questions.findViewById(R.id.rela_loading).getVisibility() == View.GONE));
        return questions;
    }

    private static ChangeStrongPsdActivity setNewPassword(String password) {
        Intent next = started(ChangeStrongPsdActivity.class);
        // The question step must hand a token to the password change screen. The reset is made
        // with that token, and one test shows it works only once.
        assertNotNull(next.getStringExtra("token"));
        // Robolectric only records the started Intent, so the change screen is built from it here.
        ChangeStrongPsdActivity change = open(ChangeStrongPsdActivity.class, next);
        ((EditText) change.findViewById(R.id.login_password)).setText(password);
        ((EditText) change.findViewById(R.id.login_password_confirm)).setText(password);
        change.findViewById(R.id.change_submit_btn).performClick();
        return change;
    }

    @Before
    public void prepare() throws ClassNotFoundException {
        RecoveryScreens.prepare();
    }

    @Test
    public void forgotPasswordShowsTheRecoveryMethodsTheServerReports() {
        FindPasswordTypeActivity student = lookUp("student02");
        assertEquals(View.VISIBLE, student.findViewById(R.id.item_view_message).getVisibility());
        assertEquals(View.VISIBLE, student.findViewById(R.id.item_view_protect).getVisibility());
        assertEquals(View.GONE, student.findViewById(R.id.txt_no_available).getVisibility());
        assertEquals("短信验证码找回", methodName(student, R.id.item_view_message));
        assertEquals("密保问题找回", methodName(student, R.id.item_view_protect));

        // A phone number also works as the account; for this parent only the SMS row shows.
        FindPasswordTypeActivity parent = lookUp("13800000053");
        assertEquals(View.VISIBLE, parent.findViewById(R.id.item_view_message).getVisibility());
        assertEquals(View.GONE, parent.findViewById(R.id.item_view_protect).getVisibility());
    }

    @Test
    public void anUnknownAccountIsRefused() {
        forgetFromLogin("nobody99");
        assertTrue(idleUntil(() -> "账号不存在".equals(ShadowToast.getTextOfLatestToast())));
        // After the refusal, no further screen may be started.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void resetByCodeToTheOwnPhoneThenOnlyTheNewPasswordSignsIn() {
        Store store = TestServer.get().store();
        String old = password(store, "10052");
        FindPasswordActivity screen = bySms("parent02");
        assertEquals("13800000052", phoneShown(screen));

        sendCodeAndReset(screen, store, true, "NewParent2024");
        assertNotNull(started(LoginActivity.class));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Once the code has been used for the reset, the store must no longer hold a code for the
        // phone.
        assertNull(store.lastSmsCode("13800000052"));
        assertTrue(passwordLogin("parent02", "NewParent2024"));
        assertTrue(passwordRefused("parent02", old));
    }

    @Test
    public void aStudentWithoutPhoneResetsByCodeToTheParentPhoneItPicks() {
        Store store = TestServer.get().store();
        String old = password(store, "10051");
        FindPasswordActivity screen = bySms("G2026070102");
        // A student without a phone of its own is shown a parent's phone by default, with a list
        // icon that opens the other choices.
        assertEquals("13800000052", phoneShown(screen));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.user_phone_number_list_icon).getVisibility());

        screen.findViewById(R.id.user_phone_number).performClick();
        // Waits for the phone choice dialog; its entries are matched by the number they show.
        idleUntil(() -> ShadowDialog.getLatestDialog() != null);
        withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "13800000053").performClick();
        assertEquals("13800000053", phoneShown(screen));

        // The reset must go to the picked parent phone, which sendCodeAndReset reads back from the
        // screen.
        assertEquals("13800000053", sendCodeAndReset(screen, store, true, "Student2024New"));
        assertNotNull(started(LoginActivity.class));
        assertTrue(passwordLogin("student02", "Student2024New"));
        assertTrue(passwordRefused("student02", old));
    }

    @Test
    public void aWrongCodeOrAWeakPasswordIsRefused() {
        Store store = TestServer.get().store();
        String old = password(store, "10052");
        FindPasswordActivity screen = bySms("13800000052");
        sendCodeAndReset(screen, store, false, "Another2024X");
        assertTrue(idleUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(old, password(store, "10052"));

        // Reuses the code just sent, which the wrong attempt left in the store. This shows that
        // the password check alone refuses the second try.
        String code = store.lastSmsCode("13800000052");
        ((EditText) screen.findViewById(R.id.verification_code)).setText(code);
        ((EditText) screen.findViewById(R.id.enter_a_new_password)).setText("abc12345");
        screen.findViewById(R.id.confirm).performClick();
        // The toast is read without waiting, so this refusal is expected from the screen itself;
        // abc12345 has no upper-case letter.
        assertEquals(screen.getString(R.string.pwd_no_match), ShadowToast.getTextOfLatestToast());
        assertEquals(old, password(store, "10052"));
        assertFalse(screen.isFinishing());
    }

    @Test
    public void resetBySecurityQuestionsFromForgotPassword() {
        Store store = TestServer.get().store();
        String old = password(store, "10051");
        ForgetResetDisplayActivity questions = questionsFor("student02");
        View root = questions.getWindow().getDecorView();
        // Next must stay disabled until the answers are typed.
        assertFalse("下一步 starts disabled", questions.findViewById(R.id.txt_save).isEnabled());
        assertNotNull(withText(root, "您的宠物叫什么名字？"));
        assertNotNull(withText(root, "您出生在哪个城市？"));
        assertNotNull(withText(root, "您最喜欢的食物是？"));

        answer(questions, "豆豆", "岳阳", "饺子");
        ChangeStrongPsdActivity change = setNewPassword("Answered2024");
        assertNotNull(started(LoginActivity.class));
        assertTrue(passwordLogin("student02", "Answered2024"));
        assertTrue(passwordRefused("student02", old));

        // The token was good for one reset only.
        change.findViewById(R.id.change_submit_btn).performClick();
        // The second submit must be answered with the expired-verification toast.
        assertTrue(idleUntil(() -> "验证已失效，请重新验证".equals(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void aSignedInStudentAnswersItsQuestionsFromAccountSafetyBeforeSettingNewOnes() {
        startApp();
        // student02 is signed in (the id the app's requests carry as X-Uid).
        CacheConfig.setUserId("10051");
        // Opens the account-safety question check by its ARouter path. This works only because
        // prepare pointed ARouter at this test's Application.
        ARouter.getInstance().build("/mine/activity/secresetpsw").navigation(RuntimeEnvironment.getApplication());
        SecuResetDisplayActivity screen = (SecuResetDisplayActivity) followTo(SecuResetDisplayActivity.class);
        assertTrue(idleUntil(() -> screen.findViewById(R.id.rela_loading).getVisibility() == View.GONE));
        assertNotNull(withText(screen.getWindow().getDecorView(), "您的宠物叫什么名字？"));

        // One wrong answer out of three must be refused, and the screen must stay open.
        answer(screen, "豆豆", "岳阳", "错");
        assertTrue(idleUntil(() -> "密保问题答案错误".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());

        answer(screen, "豆豆", "岳阳", "饺子");
        // The right answers lead on to the screen for choosing new questions, and the check screen
        // closes.
        assertNotNull(started(PwProblemListActivity.class));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongAnswersAndAWeakNewPasswordAreRefused() {
        Store store = TestServer.get().store();
        String old = password(store, "10002");
        ForgetResetDisplayActivity questions = questionsFor("student01");

        answer(questions, "蓝色", "长沙", "李老师");
        assertTrue(idleUntil(() -> "密保问题答案错误".equals(ShadowToast.getTextOfLatestToast())));
        // No next screen may start after wrong answers.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        answer(questions, "蓝色", "长沙", "王芳");
        ChangeStrongPsdActivity change = setNewPassword("weakpass");
        // This refusal is awaited; afterwards the saved password and the open change screen must
        // both be unchanged.
        assertTrue(idleUntil(() -> "新密码必须8位数以上，且同时包含数字、大写字母与小写字母".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(old, password(store, "10002"));
        assertFalse(change.isFinishing());
    }
}
