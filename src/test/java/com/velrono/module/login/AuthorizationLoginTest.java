/*
 * Opens RequestAuthorizationUserInformationActivity with intents built by handOver(), shaped like
 * those the other app sends back, and checks where the confirm button leads. RecoveryScreens
 * supplies the setup run before each test, open(), started() and idleUntil(). A parent with a
 * phone reaches home, a student is sent to bind a phone first, and an unknown id stays on the
 * screen with the server's message.
 */
package com.velrono.module.login;

import static com.velrono.module.login.RecoveryScreens.idleUntil;
import static com.velrono.module.login.RecoveryScreens.open;
import static com.velrono.module.login.RecoveryScreens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.login.view.RequestAuthorizationUserInformationActivity;
import com.velrono.module.mine.view.oldview.BindPhoneActivity;
import com.velrono.module.qualitygrowth.home.QualityGrowthHomeActivity;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;
import com.velrono.testsupport.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** One-tap login handed over by the installed Velrono app. */
@RunWith(RobolectricTestRunner.class)
public class AuthorizationLoginTest {

    /**
     * Only the id, type and identity number vary between tests; the avatar extra is left blank.
     */
    private static Intent handOver(String userId, String type, String identity) {
        return new Intent(RuntimeEnvironment.getApplication(), RequestAuthorizationUserInformationActivity.class)
                .putExtra("user_id", userId)
                .putExtra("user_type", type)
                .putExtra("user_avatar", "")
                .putExtra("user_identity_number", identity);
    }

    @Before
    public void prepare() throws ClassNotFoundException {
        RecoveryScreens.prepare();
    }

    @Test
    public void loginScreenHandsOverToTheOtherAppWhichSignsTheParentInAndReachesHome() throws PackageManager.NameNotFoundException {
        Store store = TestServer.get().store();
        // The other app is installed with a launcher screen.
        ComponentName other = new ComponentName("com.velrono.web", "com.velrono.web.MainActivity");
        // Registers the other package with a MAIN/LAUNCHER activity, so Robolectric's package
        // manager can resolve a launch intent for it when the quick-login button is pressed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(other);
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(other, launcher);

        AppDriver.binding(AppDriver.launch()).velronoQuickLogin.performClick();
        // Runs the main looper's queued work so the started activity is recorded before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent toOtherApp = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.velrono.web", toOtherApp.getComponent().getPackageName());
        assertTrue(toOtherApp.getBooleanExtra("request_authorization_user_information", false));

        // The other app hands its signed-in user (parent03) back to this screen, which it may start.
        assertTrue(RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(
                new ComponentName(RuntimeEnvironment.getApplication(), RequestAuthorizationUserInformationActivity.class), 0).exported);
        // The screen must be exported, since another app starts it; here it opens with a parent's
        // hand-over (type 600005).
        RequestAuthorizationUserInformationActivity auth =
                open(RequestAuthorizationUserInformationActivity.class, handOver("10053", "600005", "13800000053"));
        // The 11-digit number shows its first three and last four digits with four stars between:
        // 13800000053 becomes 138****0053.
        assertEquals("138****0053", ((TextView) auth.findViewById(R.id.user_identity_number)).getText().toString());
        auth.findViewById(R.id.confirm_and_sign_up).performClick();

        assertNotNull(started(QualityGrowthHomeActivity.class));
        assertTrue(auth.isFinishing());
        // The cached login takes the id and type from the hand-over extras and the identity number
        // as the login phone; the poll below waits for the server's row for 10053 to get a
        // device_token equal to the user id.
        assertEquals("10053", MyApplication.getUserInfo().getUser_id());
        assertEquals("600005", CacheConfig.getMemberName("USER_TYPE_ID"));
        assertEquals("13800000053", CacheConfig.getMemberName("login_phone"));
        // The push binding reports the device to the server.
        assertTrue(idleUntil(() -> "10053".equals(Store.str(store.user("10053"), "device_token"))));
    }

    /**
     * Type 600003 with an 18-character identity number: the binding screen starts, this screen
     * stays open, and the user id is already cached.
     */
    @Test
    public void aStudentWithoutLoginPhoneIsSentToBindAPhoneFirst() {
        RequestAuthorizationUserInformationActivity auth =
                open(RequestAuthorizationUserInformationActivity.class, handOver("10051", "600003", "430102201409180022"));
        assertEquals("4301022******0022", ((TextView) auth.findViewById(R.id.user_identity_number)).getText().toString());
        auth.findViewById(R.id.confirm_and_sign_up).performClick();

        Intent bind = started(BindPhoneActivity.class);
        assertNotNull(bind);
        assertTrue(bind.getBooleanExtra("is_start_app_check_login_phone", false));
        assertFalse(auth.isFinishing());
        assertEquals("10051", CacheConfig.getUserId());
    }

    @Test
    public void anUnknownUserIsRefusedWithTheServersMessage() {
        RequestAuthorizationUserInformationActivity auth =
                open(RequestAuthorizationUserInformationActivity.class, handOver("99999", "600005", "13800009999"));
        auth.findViewById(R.id.confirm_and_sign_up).performClick();

        // Waits for the server's "用户不存在" toast; no screen is started and this one stays open.
        assertTrue(idleUntil(() -> "用户不存在".equals(ShadowToast.getTextOfLatestToast())));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(auth.isFinishing());
    }
}
