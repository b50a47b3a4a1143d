package com.velrono.module.mine;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velrono.module.login.view.LoginActivity;
import com.velrono.module.qualitygrowth.home.DeniedQualityGrowthPermissionFragment;
import com.velrono.module.qualitygrowth.home.DeniedQualityGrowthPermissionOrClassFragment;
import com.velrono.module.qualitygrowth.home.QualityGrowthHomeActivity;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;
import com.velrono.testsupport.TestServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Steps the mine tests share: log in from the launcher, open the "my" page from the home avatar,
 * follow the screens the app starts, find views by the text they show, read the server's rows.
 */
final class MineFlows {

    private MineFlows() {
    }

    static Store store() {
        return TestServer.get().store();
    }

    static JsonObject user(String userId) {
        return store().user(userId);
    }

    /** Home avatar -> the role's "my" page. */
    static <T extends Activity> T profile(Activity home, Class<T> page) {
        View avatar = home.findViewById(R.id.user_head_portrait);
        // The home screen first finishes its own start (its checks, then its main page shows the avatar,
        // or a page that tells the user has no access, once its requests are answered).
        AppDriver.idleUntil(() -> avatar.isShown() || ((androidx.fragment.app.FragmentActivity) home).getSupportFragmentManager().getFragments()
                .stream().anyMatch(f -> f.isVisible() && (f instanceof DeniedQualityGrowthPermissionFragment
                        || f instanceof DeniedQualityGrowthPermissionOrClassFragment)), AppDriver.WAIT_MS);
        quiet();
        drain();
        avatar.performClick();
        return follow(page);
    }

    /** Logs in from the launcher, then opens the role's "my" page from the home avatar. */
    static <T extends Activity> T profile(String account, String password, Class<T> page) {
        routerOnThisApp();
        LoginActivity login = AppDriver.launch();
        AppDriver.typeAndLogin(login, account, password);
        return profileFromHome(page);
    }

    /** The home screen the app just started (after a login or a role switch) -> avatar -> "my" page. */
    static <T extends Activity> T profileFromHome(Class<T> page) {
        Intent home = started(QualityGrowthHomeActivity.class);
        return profile(enter(Robolectric.buildActivity(QualityGrowthHomeActivity.class, home).setup().get()), page);
    }

    /** The next started screen of this class, built from the Intent the app started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Class<T> page) {
        return (T) AppDriver.followTo(page);
    }

    /** On the first visit the home screen shows its intro first; its enter button goes on. */
    static Activity enter(Activity home) {
        AppDriver.idleUntil(() -> true, 0);
        View enter = home.findViewById(R.id.enter);
        if (enter != null && enter.isShown()) enter.performClick();
        AppDriver.idleUntil(() -> true, 0);
        return home;
    }

    /** Logs in from the launcher and lets the home screen run (its checks may open other screens). */
    static void login(String account, String password) {
        routerOnThisApp();
        LoginActivity login = AppDriver.launch();
        AppDriver.typeAndLogin(login, account, password);
        enter(Robolectric.buildActivity(QualityGrowthHomeActivity.class, started(QualityGrowthHomeActivity.class)).setup().get());
    }

    /**
     * ARouter is initialised once per JVM and keeps the first test's Application for the screens
     * it starts without a context; this test's Application takes its place.
     */
    static void routerOnThisApp() {
        try {
            java.lang.reflect.Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            f.setAccessible(true);
            f.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Waits for the app to start a screen of this class and returns the Intent (screen not built). */
    static Intent started(Class<? extends Activity> page) {
        return started(page.getSimpleName(), i -> i.getComponent() != null && page.getName().equals(i.getComponent().getClassName()));
    }

    /** Waits for the app to start an Intent with this action (the camera, the album). */
    static Intent startedAction(String action) {
        return started(action, i -> action.equals(i.getAction()));
    }

    private static Intent started(String what, java.util.function.Predicate<Intent> wanted) {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] found = new Intent[1];
        AppDriver.idleUntil(() -> {
            for (Intent next; (next = shadowOf(app).getNextStartedActivity()) != null; ) {
                if (wanted.test(next)) return (found[0] = next) != null;
            }
            return false;
        }, AppDriver.WAIT_MS);
        assertTrue(what + " was not started", found[0] != null);
        return found[0];
    }

    /** A field of the user's row on the server, "" when absent. */
    static String str(String userId, String field) {
        return Store.str(user(userId), field);
    }

    /**
     * The required-information step the home screen opens for a student whose record lacks a field
     * the school requires.
     */
    static com.velrono.module.mine.view.oldview.StudentPersonalDataActivity requiredInfoStep() {
        Intent step = started(com.velrono.module.mine.view.oldview.StudentPersonalDataActivity.class);
        assertTrue(step.getBooleanExtra("isSupplementary", false));
        return build(com.velrono.module.mine.view.oldview.StudentPersonalDataActivity.class, step).get();
    }

    /** The password change the home screen asks for after a student's first login. */
    static com.velrono.module.mine.view.oldview.ChangePasswordActivity passwordReminder() {
        Intent intent = started(com.velrono.module.mine.view.oldview.ChangePasswordActivity.class);
        assertTrue(intent.getBooleanExtra("first_reminder", false));
        return build(com.velrono.module.mine.view.oldview.ChangePasswordActivity.class, intent).get();
    }

    /** Measures and lays out a view that is not in an activity's window (a popup's content). */
    static void layOut(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY);
        int h = View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST);
        view.measure(w, h);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        AppDriver.idleUntil(() -> true, 0);
        view.measure(w, h);
        view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
    }

    /** Forgets the screens started so far. */
    static void drain() {
        AppDriver.idleUntil(() -> true, 0);
        Application app = RuntimeEnvironment.getApplication();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // skip
        }
    }

    /** A red photo written to the file a camera is handed (its folder is the app's to make). */
    static void writePhoto(Uri uri) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(uri.getPath())) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** Builds a started screen from its Intent and keeps its controller (for results, new intents). */
    static <T extends Activity> ActivityController<T> build(Class<T> page, Intent intent) {
        return Robolectric.buildActivity(page, intent).setup();
    }

    static boolean until(BooleanSupplier condition) {
        return AppDriver.idleUntil(condition, AppDriver.WAIT_MS);
    }

    static void waitFor(String what, BooleanSupplier condition) {
        assertTrue(what, until(condition));
    }

    /**
     * Runs the app until none of its OkGo or Retrofit requests is under way (for a few polls running),
     * so no request of this test is still on its way while the next test's application starts.
     */
    static void quiet() {
        okhttp3.Dispatcher calls = com.lzy.okgo.OkGo.getInstance().getOkHttpClient().dispatcher();
        okhttp3.Dispatcher mvvm = ((okhttp3.OkHttpClient) org.robolectric.util.ReflectionHelpers.<retrofit2.Retrofit>getField(
                com.velrono.module.basic.http.RetrofitUtils.getInstance(), "retrofit").callFactory()).dispatcher();
        int[] calm = {0};
        until(() -> (calm[0] = calls.runningCallsCount() + calls.queuedCallsCount() + mvvm.runningCallsCount() + mvvm.queuedCallsCount() == 0
                && shadowOf(android.os.Looper.getMainLooper()).isIdle() ? calm[0] + 1 : 0) >= 5);
    }

    /** The visible-or-not view under root that shows exactly this text, or null. */
    static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return (TextView) root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                TextView t = text(g.getChildAt(i), text);
                if (t != null) return t;
            }
        }
        return null;
    }

    static TextView text(Activity a, String text) {
        return text(a.getWindow().getDecorView(), text);
    }

    /** Taps the row that shows this text (the text's clickable ancestor, or the text itself). */
    static void tap(View root, String label) {
        until(() -> text(root, label) != null);
        View v = text(root, label);
        assertTrue("no view shows \"" + label + "\"", v != null);
        while (v != null && !v.hasOnClickListeners()) {
            v = v.getParent() instanceof View ? (View) v.getParent() : null;
        }
        assertTrue("nothing to tap at \"" + label + "\"", v != null);
        v.performClick();
        AppDriver.idleUntil(() -> true, 0);
    }

    static void tap(Activity a, String label) {
        tap(a.getWindow().getDecorView(), label);
    }

    /** Lets the app run for a while (e.g. past a list's 1 s guard against double taps). */
    static void settle(long ms) {
        AppDriver.idleUntil(() -> false, ms);
    }

    /** Taps a view and lets the main looper run (tap handlers debounce until then). */
    static void click(View view) {
        assertTrue("nothing to tap", view != null);
        view.performClick();
        AppDriver.idleUntil(() -> true, 0);
    }

    /** Taps the view with this id in the newest showing dialog that has one (loading dialogs come and go). */
    static void clickInDialog(int id) {
        View[] found = new View[1];
        waitFor("a dialog with the button", () -> {
            java.util.List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                Dialog d = shown.get(i);
                View v = d.isShowing() ? d.findViewById(id) : null;
                if (v != null) {
                    found[0] = v;
                    return true;
                }
            }
            return false;
        });
        click(found[0]);
    }

    /** True when a showing dialog shows this text. */
    static boolean dialogShows(String text) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && text(d.getWindow().getDecorView(), text) != null) return true;
        }
        return false;
    }

    /** The item view of the list or grid (as its adapter makes it, with its tap handlers) that shows this text. */
    static View rowOf(android.widget.AdapterView<?> list, String text) {
        waitFor("row " + text, () -> listShows(list, text));
        android.widget.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, list);
            if (text(row, text) != null) return row;
        }
        throw new AssertionError("no row " + text);
    }

    /** True when an item view of the list or grid shows this text. */
    static boolean listShows(android.widget.AdapterView<?> list, String text) {
        android.widget.Adapter adapter = list.getAdapter();
        if (adapter == null) return false;
        for (int i = 0; i < adapter.getCount(); i++) {
            if (text(adapter.getView(i, null, list), text) != null) return true;
        }
        return false;
    }

    /** Waits until the newest toast says this. */
    static void toast(String text) {
        waitFor("toast \"" + text + "\"", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Waits until the newest toast, one with its own view (R.id.toast_text), says this. */
    static void toastView(String text) {
        waitFor("toast view \"" + text + "\"", () -> {
            android.widget.Toast t = ShadowToast.getLatestToast();
            TextView v = t == null || t.getView() == null ? null : t.getView().findViewById(R.id.toast_text);
            return v != null && text.contentEquals(v.getText());
        });
        // The toast holds its message only.
        org.junit.Assert.assertEquals("[" + text + "]", AppDriver.texts(ShadowToast.getLatestToast().getView()));
    }

    /** Runs the app's constants sync (MainTheard: grades, sections, security questions) against the server. */
    static void syncConstants(Activity activity) {
        new com.velrono.module.basic.old.MainTheard(activity).execute();
        waitFor("constants cached", () -> com.velrono.module.basic.old.CacheConfig.getMemberName("grade").length() > 0
                && com.velrono.module.basic.old.CacheConfig.getMemberName("password_protection").length() > 0);
    }

    /** Waits until the toast shows a text containing part. */
    static String toastContaining(String part) {
        waitFor("toast containing \"" + part + "\"", () -> {
            String t = ShadowToast.getTextOfLatestToast();
            return t != null && t.contains(part);
        });
        return ShadowToast.getTextOfLatestToast();
    }
}
