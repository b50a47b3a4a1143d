package com.velrono.module.login;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.login.config.LoginFactory;
import com.velrono.module.login.databinding.ActivityLoginLoginBinding;
import com.velrono.module.login.view.LoginActivity;
import com.velrono.module.qualitygrowth.home.QualityGrowthHomeActivity;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;
import com.velrono.testsupport.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

/** Small drivers shared by the login-part tests, on top of AppDriver. */
final class RecoveryScreens {

    private RecoveryScreens() {
    }

    /**
     * Before each test: the server, a named network (AppDriver.useWifi), and CacheConfig, the login
     * view-model factory and ARouter pointed at this test's Application. They keep the Context
     * they were given in a static, while each Robolectric test makes a new Application.
     */
    static void prepare() throws ClassNotFoundException {
        TestServer.get();
        AppDriver.useWifi();
        new CacheConfig(RuntimeEnvironment.getApplication());
        ReflectionHelpers.setStaticField(LoginFactory.class, "INSTANCE", null);
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"),
                "mContext", RuntimeEnvironment.getApplication());
    }

    static boolean idleUntil(BooleanSupplier condition) {
        return AppDriver.idleUntil(condition, AppDriver.WAIT_MS);
    }

    /** The next screen started of the given class (its Intent), or null when none was in time. */
    static Intent started(Class<?> screen) {
        AtomicReference<Intent> found = new AtomicReference<>();
        idleUntil(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && screen.getName().equals(next.getComponent().getClassName())) {
                    found.set(next);
                    return true;
                }
            }
            return false;
        });
        return found.get();
    }

    /** Opens the screen an Intent names, as Android would, and runs it to the resumed state. */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        if (intent == null) throw new AssertionError(screen.getSimpleName() + " was not started");
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** Views of a type under root, in layout order. */
    static <V extends View> List<V> views(View root, Class<V> type) {
        List<V> out = new ArrayList<>();
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(views(g.getChildAt(i), type));
        }
        return out;
    }

    /** The first TextView under root showing exactly the text. */
    static TextView withText(View root, String text) {
        for (TextView v : views(root, TextView.class)) {
            if (text.contentEquals(v.getText())) return v;
        }
        throw new AssertionError("no view shows " + text);
    }

    /** Logs in on the login screen with account + password: true when home opens. */
    static boolean passwordLogin(String account, String password) {
        LoginActivity login = AppDriver.launch();
        AppDriver.typeAndLogin(login, account, password);
        return started(QualityGrowthHomeActivity.class) != null;
    }

    /** Logs in on the login screen with account + password: true when the server's refusal shows. */
    static boolean passwordRefused(String account, String password) {
        LoginActivity login = AppDriver.launch();
        AppDriver.typeAndLogin(login, account, password);
        return idleUntil(() -> "密码错误".equals(ShadowToast.getTextOfLatestToast()))
                && shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() == null;
    }

    /** Logs in on the login screen in code mode with a code sent to the phone: true when home opens. */
    static boolean codeLogin(String phone, Store store) {
        LoginActivity login = AppDriver.launch();
        View root = login.getWindow().getDecorView();
        withText(root, "手机验证码登录").performClick();
        ActivityLoginLoginBinding b = AppDriver.binding(login);
        b.userInput.setText(phone);
        String before = store.lastSmsCode(phone);
        withText(root, "获取验证码").performClick();
        if (!idleUntil(() -> store.lastSmsCode(phone) != null && !store.lastSmsCode(phone).equals(before))) {
            throw new AssertionError("no login code sent; toast: " + ShadowToast.getTextOfLatestToast());
        }
        b.inputVerificationCode.setText(store.lastSmsCode(phone));
        b.loginMeansAgreeImg.performClick();
        b.imgloginBtn.performClick();
        return started(QualityGrowthHomeActivity.class) != null;
    }
}
