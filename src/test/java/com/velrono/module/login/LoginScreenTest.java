/*
 * Starts the login screen and drives it as a user would against TestServer's store and router. The
 * tests check the cached login values, the screens that follow, the server's answers shown as
 * toasts, and the URL bases that remain after a region is chosen. A refused login is checked three
 * ways: the toast, no started activity, and an unchanged last_login_time in the store. One test
 * wraps a router route and puts the real one back in a finally block.
 */
package com.velrono.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.URLCommonConfig;
import com.velrono.module.login.databinding.ActivityLoginLoginBinding;
import com.velrono.module.login.view.LoginActivity;
import com.velrono.module.mine.view.oldview.ChangePasswordActivity;
import com.velrono.module.mine.view.oldview.ShowH5Activity;
import com.velrono.module.qualitygrowth.home.QualityGrowthHomeActivity;
import com.velrono.stubserver.Router;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;
import com.velrono.testsupport.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * From the launcher against the stand-in server: account/password login to the home,
 * phone + SMS-code login, the region dialog and the agreement pages.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    private static Store store() {
        return TestServer.get().store();
    }

    /**
     * Removes and returns the next started intent, or null; a second call sees the one after it.
     */
    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /**
     * Compares with the most recent toast only; when no toast has been shown the result is false.
     */
    private static boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    /** Student logs in, the answer is cached, home opens and loads from the server. */
    @Test
    public void studentLogsInFromTheLauncherAndHomeLoadsFromTheServer() {
        // Four values the login caches, checked before the intro is passed.
        Activity home = AppDriver.loginAs("student01", "Student123");
        assertTrue(home instanceof QualityGrowthHomeActivity);
        assertEquals("10002", MyApplication.getUserInfo().getUser_id());
        assertEquals("600003", CacheConfig.getMemberName("USER_TYPE_ID"));
        assertEquals("3001", CacheConfig.getMemberName("class_id"));
        assertEquals("2001", CacheConfig.getMemberName("school_id"));

        // First visit: the intro; entering loads the user from the server, and a student's first
        // login on the device is sent to the change-password reminder.
        home.findViewById(com.velrono.module.qualitygrowth.R.id.enter).performClick();
        // followTo finds the change-password screen; its first_reminder extra marks the
        // first-login reminder.
        Activity reminder = AppDriver.followTo(ChangePasswordActivity.class);
        assertTrue(reminder.getIntent().getBooleanExtra("first_reminder", false));
        // Backing out of the reminder returns to a home screen, which is then awaited.
        reminder.onBackPressed();
        QualityGrowthHomeActivity again = (QualityGrowthHomeActivity) AppDriver.followTo(QualityGrowthHomeActivity.class);
        assertTrue(AppDriver.idleUntil(() -> AppDriver.tilesShown(again), AppDriver.WAIT_MS));
        assertEquals("3001", SharedPreManager.getString("select_class_id"));
        // The second element of the store's current term, as text, is compared with the cached
        // app_current_term_id once the home has loaded.
        String term = String.valueOf(store().currentTerm()[1]);
        assertTrue(AppDriver.idleUntil(() -> term.equals(CacheConfig.getMemberName("app_current_term_id")), AppDriver.WAIT_MS));
    }

    /** For the teacher: the same login reaches the home with the class the server lists. */
    @Test
    public void teacherReachesHomeWithTheirClass() {
        QualityGrowthHomeActivity home = AppDriver.homeAs("teacher01", "Teacher123");
        assertTrue(AppDriver.tilesShown(home));
        assertEquals("600004", MyApplication.getUserInfo().getUser_type_id());
        assertEquals("3001", SharedPreManager.getString("current_class_id"));
        TextView classButton = home.findViewById(com.velrono.module.qualitygrowth.R.id.switch_btn);
        assertTrue(classButton.isShown());
        // The switch button's text must include the class_name of store row 3001.
        assertTrue(classButton.getText().toString().contains(Store.str(store().classRow("3001"), "class_name")));
    }

    /** The user record the home loads carries the server's menu data: the home still takes it and shows its tiles. */
    @Test
    public void homeTakesAUserRecordCarryingMenuData() {
        Router router = TestServer.get().router();
        String path = "/rc/v1/user/get_user_info";
        Router.Route real = router.find(path);
        // Wraps the real route: its reply gets a "menu" object and a deep copy under "dlmmenu", so
        // the two members are separate objects.
        router.add(path, r -> {
            JsonObject reply = real.handle(r);
            JsonObject menu = new JsonObject();
            menu.addProperty("menu_id", 5);
            menu.addProperty("menu_name", "综合素质评价");
            reply.add("menu", menu);
            reply.add("dlmmenu", menu.deepCopy());
            return reply;
        });
        try {
            QualityGrowthHomeActivity home = AppDriver.homeAs("teacher01", "Teacher123");
            assertTrue(AppDriver.screen(home), AppDriver.tilesShown(home));
            String cached = CacheConfig.getMemberName("my_application_user_info");
            assertTrue(cached, cached.contains("综合素质评价"));
        } finally {
            router.add(path, real);
        }
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndStays() {
        LoginActivity login = AppDriver.launch();
        // Recorded before the failed login; it must be the same afterwards.
        String lastLogin = Store.str(store().user("10002"), "last_login_time");
        AppDriver.typeAndLogin(login, "student01", "Wrong12345");
        assertTrue(AppDriver.idleUntil(() -> toastIs("密码错误"), AppDriver.WAIT_MS));
        assertNull(nextStarted());
        assertFalse(login.isFinishing());
        assertEquals(lastLogin, Store.str(store().user("10002"), "last_login_time"));
    }

    @Test
    public void emptyFieldShortPasswordAndMissingAgreementAreRefused() {
        LoginActivity login = AppDriver.launch();
        String lastLogin = Store.str(store().user("10002"), "last_login_time");
        ActivityLoginLoginBinding b = AppDriver.binding(login);
        b.userInput.setText("student01");
        b.edtInputPsw.setText("Student123");
        // The agreement box is not ticked yet, so the agreement check fails first, before the
        // fields are looked at.
        b.imgloginBtn.performClick();
        assertTrue(toastIs("完成登录请先阅读并选中\n“用户协议”与“隐私政策”"));

        b.loginMeansAgreeImg.performClick();
        // A single space counts as an empty field.
        b.userInput.setText(" ");
        b.imgloginBtn.performClick();
        assertTrue(toastIs("用户名或密码不能为空"));

        b.userInput.setText("student01");
        // A five-character password is refused by the length check.
        b.edtInputPsw.setText("Stu12");
        b.imgloginBtn.performClick();
        assertTrue(toastIs("密码必须大于六位"));
        // Waits 300 ms so any request that had been sent would have had time to start a screen or
        // reach the server.
        AppDriver.idleUntil(() -> false, 300);
        assertNull(nextStarted());
        assertEquals(lastLogin, Store.str(store().user("10002"), "last_login_time"));
    }

    /** Request a code for the phone, type it, reach home; a wrong code is refused. */
    @Test
    public void phoneAndSmsCodeLogin() {
        String phone = "13800000002";
        LoginActivity login = AppDriver.launch();
        ActivityLoginLoginBinding b = AppDriver.binding(login);
        // Switching to code login shows the code field.
        login.findViewById(R.id.login_switch_type).performClick();
        assertEquals(View.VISIBLE, b.inputVerificationCode.getVisibility());
        b.loginMeansAgreeImg.performClick();
        b.userInput.setText(phone);
        login.findViewById(R.id.login_get_code).performClick();
        // The toast masks the phone as 138****0002.
        assertTrue(AppDriver.idleUntil(() -> toastIs("验证码已发送至138****0002"), AppDriver.WAIT_MS));
        String code = store().lastSmsCode(phone);
        assertNotNull(code);

        // Picks a code certain to differ from the real one: 111111 if the real code is 000000,
        // otherwise 000000.
        b.inputVerificationCode.setText(code.equals("000000") ? "111111" : "000000");
        b.imgloginBtn.performClick();
        assertTrue(AppDriver.idleUntil(() -> toastIs("账号或验证码错误"), AppDriver.WAIT_MS));
        assertNull(nextStarted());

        b.inputVerificationCode.setText(code);
        b.imgloginBtn.performClick();
        assertTrue(AppDriver.followTo(QualityGrowthHomeActivity.class) instanceof QualityGrowthHomeActivity);
        assertEquals("10002", MyApplication.getUserInfo().getUser_id());
        // A successful code login leaves no code stored for the phone.
        assertNull(store().lastSmsCode(phone));
    }

    /** The region dialog switches the region (the stand-in server stays in force). */
    @Test
    public void regionDialogSwitchesTheRegion() {
        LoginActivity login = AppDriver.launch();
        AppDriver.binding(login).switchRegion.performClick();
        // The dialog is tagged "LoginActivity"; it is given up to 2000 ms to attach.
        AppDriver.idleUntil(() -> login.getSupportFragmentManager().findFragmentByTag("LoginActivity") != null, 2000);
        DialogFragment dialog = (DialogFragment) login.getSupportFragmentManager().findFragmentByTag("LoginActivity");
        View content = dialog.getDialog().getWindow().getDecorView();
        RecyclerView regions = content.findViewById(com.velrono.module.basic.R.id.region_rv);
        // Measuring and laying out to 720 × 600 pixels makes the RecyclerView bind its first rows;
        // before layout, findViewHolderForAdapterPosition returns null.
        regions.measure(0, 0);
        regions.layout(0, 0, 720, 600);
        // Picks the first region in the list, then confirms.
        regions.findViewHolderForAdapterPosition(0).itemView.performClick();
        content.findViewById(com.velrono.module.basic.R.id.confirm).performClick();

        assertEquals("0477", SharedPreManager.getString("", ""));
        assertTrue(MyApplication.isEErDuoSi());
        // After the switch, the home, web and OSS bases still all equal the server named by
        // MyApplication.SERVER_PROPERTY.
        String server = System.getProperty(MyApplication.SERVER_PROPERTY);
        assertEquals(server, URLCommonConfig.HOME_IP);
        assertEquals(server, URLCommonConfig.WEB_IP);
        assertEquals(server, URLCommonConfig.OSS_IP);
    }

    /** The page an H5 screen started with this intent loads, as the server serves it. */
    private static String pageOf(Intent intent) throws IOException {
        // Builds the H5 screen from the intent, checks that its close button shows x_white, then
        // fetches the URL its WebView last loaded, so the text returned is what the server serves.
        ShowH5Activity h5 = Robolectric.buildActivity(ShowH5Activity.class, intent).setup().get();
        ImageView close = h5.findViewById(com.velrono.module.mine.R.id.top_left);
        assertEquals(com.velrono.module.basic.R.drawable.x_white, shadowOf(close.getDrawable()).getCreatedFromResId());
        String url = shadowOf((WebView) h5.findViewById(com.velrono.module.mine.R.id.webView)).getLastLoadedUrl();
        return new String(AppDriver.fetch(url), StandardCharsets.UTF_8);
    }

    /** The agreement links open the H5 page at WEB_IP's agreement addresses, and each shows its text. */
    @Test
    public void agreementLinksOpenTheirPages() throws IOException {
        LoginActivity login = AppDriver.launch();
        TextView links = AppDriver.binding(login).userAndPrivacyProtocol;
        // Exactly two clickable spans: the user agreement first, the privacy policy second.
        ClickableSpan[] spans = ((Spanned) links.getText()).getSpans(0, links.length(), ClickableSpan.class);
        assertEquals(2, spans.length);
        spans[0].onClick(links);
        Intent user = nextStarted();
        assertEquals(ShowH5Activity.class.getName(), user.getComponent().getClassName());
        assertEquals(URLCommonConfig.WEB_IP + "/common/userAgreement", user.getStringExtra("url"));
        spans[1].onClick(links);
        Intent privacy = nextStarted();
        assertEquals(URLCommonConfig.WEB_IP + "/common/privacyAgreement", privacy.getStringExtra("url"));
        // Each fetched page must open with its heading and first words.
        assertTrue(pageOf(user).contains("<h3>用户协议</h3>\n<p>欢迎使用综合素质评价。"));
        assertTrue(pageOf(privacy).contains("<h3>隐私政策</h3>\n<p>我们只收集"));
    }

    @Test
    public void loginRouteOpensTheLoginScreen() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        // Navigating the "/login/activity/login" route from the application context must start
        // LoginActivity.
        com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/login/activity/login").navigation(app);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
