/*
 * Drives the parent registration screen end to end under Robolectric against the test server's
 * store. Each test opens the screen from the login screen's register link, types a phone, asks for
 * an SMS code and reads that code back from the store, then submits it with the agreement ticked.
 * The helpers run in that order, because submit expects the code field to be the second EditText
 * and reads the screen's data binding from the content root. Outcomes are checked through the
 * latest toast, whether the screen finishes, and the users table in the store.
 */
package com.velrono.module.login;

import static com.velrono.module.login.RecoveryScreens.idleUntil;
import static com.velrono.module.login.RecoveryScreens.views;
import static com.velrono.module.login.RecoveryScreens.withText;
import static com.velrono.testsupport.AppDriver.followTo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.velrono.module.login.databinding.ActivityLoginRegisterBinding;
import com.velrono.module.login.view.ParentRegisterActivity;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;
import com.velrono.testsupport.TestServer;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** A parent registers with phone + SMS code from the login screen. */
@RunWith(RobolectricTestRunner.class)
public class ParentRegisterTest {

    /**
     * The first child of the content frame is the view the screen set as its content, which is
     * where the helpers below search for fields and look up the data binding.
     */
    private static View root(android.app.Activity a) {
        return ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
    }

    /** Opens the register screen from the login screen's register link. */
    private static ParentRegisterActivity openRegister() {
        AppDriver.binding(AppDriver.launch()).parentRegistration.performClick();
        return (ParentRegisterActivity) followTo(ParentRegisterActivity.class);
    }

    /** Types the phone, asks for a code and returns the code the server sent to it. */
    private static String requestCode(ParentRegisterActivity screen, Store store, String phone) {
        views(root(screen), EditText.class).get(0).setText(phone);
        withText(root(screen), "获取验证码").performClick();
        // Waits for two things: the store holding a code for the phone, and the sent-code toast.
        // That way the returned code is the one this tap produced, and the screen has handled the
        // reply.
        assertTrue(idleUntil(() -> store.lastSmsCode(phone) != null
                && String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("验证码已发送")));
        return store.lastSmsCode(phone);
    }

    private static void submit(ParentRegisterActivity screen, String code, boolean agree) {
        // The code field is taken as the second EditText in layout order, after the phone field
        // that requestCode filled.
        views(root(screen), EditText.class).get(1).setText(code);
        ActivityLoginRegisterBinding binding = DataBindingUtil.getBinding(root(screen));
        // The agreement is ticked only when agree is true; every test here passes true.
        if (agree) binding.registerMeansAgreeImg.performClick();
        binding.imgRegisterBtn.performClick();
    }

    @Before
    public void prepare() throws ClassNotFoundException {
        RecoveryScreens.prepare();
    }

    @Test
    public void aParentRegistersWithPhoneAndCodeAndCanThenSignIn() {
        Store store = TestServer.get().store();
        String phone = "13900000061";
        ParentRegisterActivity screen = openRegister();
        String code = requestCode(screen, store, phone);
        submit(screen, code, true);

        assertTrue(idleUntil(screen::isFinishing));
        assertEquals("注册成功，请登录", ShadowToast.getTextOfLatestToast());
        JsonObject parent = store.find("users", "login_phone", phone);
        assertNotNull(parent);
        assertEquals("600005", Store.str(parent, "user_type_id"));

        // The new parent signs in with a login code sent to the registered phone.
        assertTrue(RecoveryScreens.codeLogin(phone, store));
    }

    @Test
    public void aWrongCodeIsRefusedAndNoAccountIsMade() {
        Store store = TestServer.get().store();
        String phone = "13900000062";
        ParentRegisterActivity screen = openRegister();
        String code = requestCode(screen, store, phone);
        // Picks a code sure to differ from the real one: if the server sent 000000 the test types
        // 111111, otherwise it types 000000.
        submit(screen, code.equals("000000") ? "111111" : "000000", true);

        assertTrue(idleUntil(() -> "验证码错误或已失效".equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(screen.isFinishing());
        assertNull(store.find("users", "login_phone", phone));
    }

    @Test
    public void anAlreadyRegisteredPhoneIsRefused() {
        Store store = TestServer.get().store();
        ParentRegisterActivity screen = openRegister();
        // This phone already has a user row, as the final count of one shows. A real code is still
        // requested and used, so only the duplicate phone can cause the refusal.
        String code = requestCode(screen, store, "13800000003");
        submit(screen, code, true);

        assertTrue(idleUntil(() -> "该手机号已注册".equals(ShadowToast.getTextOfLatestToast())));
        // Exactly one row proves the refused attempt added no second account for the phone.
        assertEquals(1, store.findAll("users", "login_phone", "13800000003").size());
    }

}
