package com.velrono.testsupport;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.login.databinding.ActivityLoginLoginBinding;
import com.velrono.module.login.view.LoginActivity;
import com.velrono.module.mine.view.oldview.ChangePasswordActivity;
import com.velrono.module.qualitygrowth.home.QualityGrowthHomeActivity;
import com.velrono.module.qualitygrowth.home.QualityGrowthHomeFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.function.BooleanSupplier;

/**
 * Drives the app the way a user starts it: the manifest's launcher (the login screen), typing into
 * its views and tapping its buttons, then following the screens it starts. Starts the stand-in
 * server on first use.
 */
public final class AppDriver {
    /** How long a step may wait for the server's answer. */
    public static final long WAIT_MS = 15000;

    private AppDriver() {
    }

    /** The manifest's launcher activity, created, started and resumed. */
    public static LoginActivity launch() {
        TestServer.get();
        useWifi();
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return (LoginActivity) Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /**
     * Gives the host a named Wi-Fi connection: Robolectric's default network has no type name,
     * which a device's always has (the app's request logging reads it on every call).
     */
    public static void useWifi() {
        Application app = RuntimeEnvironment.getApplication();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    /** The login screen's views, as the screen itself reaches them. */
    public static ActivityLoginLoginBinding binding(LoginActivity login) {
        ViewGroup content = login.findViewById(android.R.id.content);
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }

    /**
     * On a launched login screen: types the account and password, ticks the agreement and taps
     * login. Does not wait.
     */
    public static void typeAndLogin(LoginActivity login, String account, String password) {
        ActivityLoginLoginBinding b = binding(login);
        b.userInput.setText(account);
        b.edtInputPsw.setText(password);
        b.loginMeansAgreeImg.performClick();
        b.imgloginBtn.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Logs in from the launcher with an account and password and returns the screen the login
     * opens (normally QualityGrowthHomeActivity), created, started and resumed.
     */
    public static Activity loginAs(String account, String password) {
        LoginActivity login = launch();
        typeAndLogin(login, account, password);
        return followTo(QualityGrowthHomeActivity.class);
    }

    /**
     * Logs in and goes on as a first-time user does until the home shows its tiles: taps "enter"
     * on the first-visit intro and, at a student's forced change-password reminder, goes back
     * (which the app records and answers by opening home again). Returns the home screen showing
     * QualityGrowthHomeFragment.
     */
    public static QualityGrowthHomeActivity homeAs(String account, String password) {
        return enterHome((QualityGrowthHomeActivity) loginAs(account, password));
    }

    /** The steps of {@link #homeAs} after the login: from the home as the login opened it. */
    public static QualityGrowthHomeActivity enterHome(QualityGrowthHomeActivity home) {
        View enter = home.findViewById(com.velrono.module.qualitygrowth.R.id.enter);
        if (enter != null && enter.isShown()) {
            enter.performClick();
        }
        Application app = RuntimeEnvironment.getApplication();
        Intent[] reminder = new Intent[1];
        idleUntil(() -> {
            if (tilesShown(home)) {
                return true;
            }
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null
                        && ChangePasswordActivity.class.getName().equals(next.getComponent().getClassName())) {
                    reminder[0] = next;
                    return true;
                }
            }
            return false;
        }, WAIT_MS);
        if (reminder[0] != null) {
            Robolectric.buildActivity(ChangePasswordActivity.class, reminder[0]).setup().get().onBackPressed();
            QualityGrowthHomeActivity again = (QualityGrowthHomeActivity) followTo(QualityGrowthHomeActivity.class);
            idleUntil(() -> tilesShown(again), WAIT_MS);
            return again;
        }
        return home;
    }

    /** Whether the home shows QualityGrowthHomeFragment with its tiles. */
    public static boolean tilesShown(QualityGrowthHomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof QualityGrowthHomeFragment && f.isVisible()) {
                View middle = f.getView() == null ? null : f.getView().findViewById(com.velrono.module.qualitygrowth.R.id.semester_middle);
                RecyclerView grid = middle == null ? null
                        : middle.findViewById(com.velrono.module.qualitygrowth.R.id.home_module_function_entrance);
                return grid != null && grid.getAdapter() != null && grid.getAdapter().getItemCount() > 0;
            }
        }
        return false;
    }

    /**
     * Waits until an activity of the given class was started, then builds it from that Intent and
     * returns it resumed. Fails if it was not started in time.
     */
    public static Activity followTo(Class<? extends Activity> expected) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        StringBuilder seen = new StringBuilder();
        idleUntil(() -> {
            Intent next;
            while ((next = shadowOf(app).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && expected.getName().equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
                seen.append(' ').append(next);
            }
            return false;
        }, WAIT_MS);
        if (found[0] == null) {
            throw new AssertionError(expected.getSimpleName() + " was not started; started:" + seen
                    + "; last toast: " + ShadowToast.getTextOfLatestToast());
        }
        return Robolectric.buildActivity(expected, found[0]).setup().get();
    }

    /**
     * Runs the main looper until the condition holds or the time is up; returns the condition's
     * last value.
     */
    public static boolean idleUntil(BooleanSupplier condition, long ms) {
        long deadline = System.currentTimeMillis() + ms;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > deadline) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /** The visible texts under a view, each in brackets. */
    public static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        collectTexts(v, sb);
        return sb.toString();
    }

    private static void collectTexts(View v, StringBuilder sb) {
        if (v == null || v.getVisibility() != View.VISIBLE) return;
        if (v instanceof android.widget.TextView && ((android.widget.TextView) v).getText().length() > 0) {
            sb.append('[').append(((android.widget.TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collectTexts(((ViewGroup) v).getChildAt(i), sb);
        }
    }

    /** The bytes the server serves at this address (a page the app loads, an uploaded file). */
    public static byte[] fetch(String url) throws java.io.IOException {
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** The visible texts of the activity's window. */
    public static String screen(Activity a) {
        return texts(a.getWindow().getDecorView());
    }
}
