/*
 * Drives the app through login to its home screen against TestServer and checks the update dialog
 * that rows in the "app_versions" table bring up, then the crash log that CrashHandler keeps and
 * later uploads. Each update test inserts a row through version(), enters home through
 * enterHome(), and polls with AppDriver.idleUntil until an UpdateDialog fragment has a view. It
 * then removes the row in a finally block through withdraw(), so no row outlives its test.
 * One-element arrays carry what a polling lambda found back out, since a lambda cannot assign a
 * local variable.
 */
package com.velrono.module.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.velrono.module.basic.log.CrashHandler;
import com.velrono.module.basic.old.BakDateUtil;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.update.UpdateDialog;
import com.velrono.module.qualitygrowth.home.QualityGrowthHomeFragment;
import com.velrono.stubserver.SchoolServer;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;
import com.velrono.testsupport.TestServer;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.nio.charset.StandardCharsets;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The home screen's update check, and the crash log that reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class UpdateAndCrashLogTest {

    /** Crashes the platform's handler received: CrashHandler hands each one on after logging it. */
    private static final List<Throwable> HANDED_ON = new CopyOnWriteArrayList<>();

    /**
     * A device process has the platform's handler before the app starts, which CrashHandler keeps
     * as the one to hand on to. A plain JVM has none, and CrashHandler would then end the test JVM.
     */
    @BeforeClass
    public static void platformHandler() {
        // The lambda runs on whichever thread crashed, so HANDED_ON is a CopyOnWriteArrayList that
        // the test thread can stream afterwards without a lock.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> HANDED_ON.add(e));
    }

    /**
     * A published row (flag 1) with the type 3 that version() sets brings up the dialog on the
     * first home visit; its title must name 1.19.0 and its content is the row's "version_des"
     * text.
     */
    @Test
    public void homeShowsTheNewerVersionTheServerPublished() {
        JsonObject version = version("1.19.0", 240, 1);
        try {
            // The user granted storage on a device with its storage mounted, where the update is saved.
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            // The key matches the path that version() put in update_url, baseUrl +
            // "/files/apk/app-1.19.0.apk", so the download started below receives these bytes.
            TestServer.get().store().putObject("files/apk/app-1.19.0.apk", "PK-new-version".getBytes(StandardCharsets.UTF_8));
            FragmentActivity home = enterHome();
            UpdateDialog[] dialog = new UpdateDialog[1];
            // The view check matters because a fragment can be attached before its view exists;
            // without it the findViewById calls below could meet a null view.
            assertTrue("no update dialog", AppDriver.idleUntil(() -> (dialog[0] = updateDialog(home)) != null
                    && dialog[0].getView() != null, AppDriver.WAIT_MS));
            TextView title = dialog[0].getView().findViewById(R.id.update_title);
            TextView content = dialog[0].getView().findViewById(R.id.update_content);
            assertTrue(title.getText().toString(), title.getText().toString().contains("1.19.0"));
            assertEquals("修复已知问题", content.getText().toString());
            // Before any click the download hint is gone; the failed-download test shows it
            // turning visible on click.
            assertEquals(View.GONE, dialog[0].getView().findViewById(R.id.update_hint).getVisibility());

            // "Update now" downloads the package and hands it to the installer through the app's FileProvider.
            dialog[0].getView().findViewById(R.id.update).performClick();
            Intent[] install = new Intent[1];
            // installIntent drains Robolectric's queue of started activities and keeps the first
            // ACTION_VIEW, so other starts in between do not end the wait.
            assertTrue("no install intent", AppDriver.idleUntil(() -> (install[0] = installIntent()) != null, AppDriver.WAIT_MS));
            // The package reaches the installer as a content URI under the app's provider
            // authority, not a file path, and carries the APK MIME type.
            assertEquals("content", install[0].getData().getScheme());
            assertEquals("com.velrono.qualityevaluation.provider", install[0].getData().getAuthority());
            assertEquals("application/vnd.android.package-archive", install[0].getType());
        } finally {
            // Runs even when an assertion above fails, so later tests never see this version row.
            withdraw(version);
        }
    }

    /** A download that cannot reach its address is told, and the dialog offers "update now" again. */
    @Test
    public void aFailedDownloadIsToldAndUpdateNowIsOfferedAgain() throws Exception {
        // Sort 270, published; its update_url is pointed at a closed port below.
        JsonObject version = version("1.22.0", 270, 1);
        // Port 0 lets the system pick a free loopback port; the socket closes when the try ends,
        // leaving a port number nothing listens on unless another process takes it in the
        // meantime.
        int closedPort;
        try (ServerSocket socket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            closedPort = socket.getLocalPort();
        }
        // Replaces the update_url that version() set, so the download meets a refused connection
        // instead of the test server's file.
        version.addProperty("update_url", "http://127.0.0.1:" + closedPort + "/files/apk/app-1.22.0.apk");
        try {
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
            FragmentActivity home = enterHome();
            UpdateDialog[] dialog = new UpdateDialog[1];
            assertTrue("no update dialog", AppDriver.idleUntil(() -> (dialog[0] = updateDialog(home)) != null
                    && dialog[0].getView() != null, AppDriver.WAIT_MS));
            View update = dialog[0].getView().findViewById(R.id.update);
            update.performClick();
            // Checked right after the click, before the looper runs, so this is the state while
            // the download is under way.
            assertEquals(View.VISIBLE, dialog[0].getView().findViewById(R.id.update_hint).getVisibility());

            // Waits for the toast "下载失败，请重试"; String.valueOf turns the latest toast text into a
            // String, the word null when there is none.
            assertTrue("the failure is not told", AppDriver.idleUntil(
                    () -> "下载失败，请重试".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), AppDriver.WAIT_MS));
            // After the failure the dialog is back in its first state: hint hidden, description
            // shown, the skip button reading "跳过此版本" as for a type-3 row, and the update button
            // clickable for another try.
            assertEquals(View.GONE, dialog[0].getView().findViewById(R.id.update_hint).getVisibility());
            assertEquals(View.VISIBLE, dialog[0].getView().findViewById(R.id.update_content).getVisibility());
            assertEquals("跳过此版本", ((TextView) dialog[0].getView().findViewById(R.id.skip)).getText().toString());
            assertTrue(update.isClickable());
        } finally {
            withdraw(version);
        }
    }

    /** 下次再说 holds a recommended update back at later logins that day; a day stored earlier shows it again. */
    @Test
    public void laterHoldsTheUpdateBackForTheDay() {
        // Row type 2 replaces version()'s default 3; the skip button then reads "下次再说" instead of
        // the "跳过此版本" a type-3 row shows.
        JsonObject version = version("1.21.0", 260, 1);
        version.addProperty("upate_type", 2);
        try {
            FragmentActivity home = enterHome();
            UpdateDialog[] dialog = new UpdateDialog[1];
            assertTrue("no update dialog", AppDriver.idleUntil(() -> (dialog[0] = updateDialog(home)) != null
                    && dialog[0].getView() != null, AppDriver.WAIT_MS));
            TextView later = dialog[0].getView().findViewById(R.id.skip);
            assertEquals("下次再说", later.getText().toString());
            later.performClick();

            // A second login on the same day must not bring the dialog back.
            FragmentActivity sameDay = enterHome();
            // Waits until the home fragment's mSynthVersionInfo is set, so a missing dialog below
            // means it was held back, not that the check had not answered yet.
            assertTrue(AppDriver.idleUntil(() -> versionRead(sameDay), AppDriver.WAIT_MS));
            AppDriver.idleUntil(() -> true, 0);
            assertNull(updateDialog(sameDay));

            // Stores one entry under "updateInfo": key "260", this row's version_sort, mapped to
            // the date 86,400,000 ms (24 hours) before now in yyyy-MM-dd form, that is the day
            // before today.
            LinkedHashMap<String, String> earlier = new LinkedHashMap<>();
            earlier.put("260", BakDateUtil.dateToStr(new Date(System.currentTimeMillis() - 86_400_000L), "yyyy-MM-dd"));
            SharedPreManager.putMap("updateInfo", earlier);
            FragmentActivity nextDay = enterHome();
            assertTrue("no update dialog", AppDriver.idleUntil(() -> updateDialog(nextDay) != null, AppDriver.WAIT_MS));
        } finally {
            withdraw(version);
        }
    }

    @Test
    public void anUnpublishedVersionIsNotOffered() {
        // Same shape as the first test's row, but with is_pub_version 0.
        JsonObject version = version("1.20.0", 250, 0);
        try {
            FragmentActivity home = enterHome();
            // The layout checked below exists only once the home fragment is added and not hidden.
            assertTrue(AppDriver.idleUntil(() -> homeFragmentShown(home), AppDriver.WAIT_MS));
            // The message-centre button measures 36 of the 750 design units across the screen.
            View button = home.findViewById(com.velrono.module.qualitygrowth.R.id.switch_button);
            // Worked example: a 320-pixel-wide screen gives 36 × 320 / 750 = 15.36, which rounds
            // to 15.
            assertEquals(Math.round(36 * home.getResources().getDisplayMetrics().widthPixels / 750f), button.getLayoutParams().width);
            // The condition is never true, so this waits the full 2000 ms, giving the update check
            // time to answer before the dialog's absence is asserted; the false result is ignored.
            AppDriver.idleUntil(() -> false, 2000);
            assertNull(updateDialog(home));
        } finally {
            withdraw(version);
        }
    }

    @Test
    public void aCrashIsLoggedAndUploadedAtTheNextLogin() throws Exception {
        SchoolServer server = TestServer.get();
        AppDriver.launch();
        // The app installed its own handler when it started.
        assertTrue(Thread.getDefaultUncaughtExceptionHandler() instanceof CrashHandler);
        // System.nanoTime makes the message unique, so neither HANDED_ON entries from other
        // crashes nor older logs on the server can satisfy the checks.
        String marker = "crash-" + System.nanoTime();
        Thread worker = new Thread(() -> {
            throw new IllegalStateException(marker);
        });
        worker.start();
        // The uncaught-exception handler runs on the crashing thread before it ends, so once join
        // returns, HANDED_ON already holds the crash.
        worker.join();
        assertTrue(HANDED_ON.stream().anyMatch(e -> marker.equals(e.getMessage())));

        AppDriver.loginAs("student01", "Student123");
        // uploadedLogContains searches the stored log objects of user 10002, the id student01 has
        // in these tests.
        assertTrue("crash log not uploaded", AppDriver.idleUntil(() -> uploadedLogContains(server, marker), AppDriver.WAIT_MS));
        // The app marks the day's crash log as sent once the server took it.
        assertTrue(AppDriver.idleUntil(() -> CacheConfig.getMemberName("crashInfo").contains(":true"), AppDriver.WAIT_MS));
    }

    /**
     * Logs the student in and passes the first-visit intro, as the user does. The student changed
     * the first-login password in an earlier session (ChangePasswordActivity keeps that here).
     */
    private static FragmentActivity enterHome() {
        // Stored under the same user id "10002" that student01 has.
        SharedPreManager.putString("first_reminder", "10002");
        FragmentActivity home = (FragmentActivity) AppDriver.loginAs("student01", "Student123");
        View enter = home.findViewById(com.velrono.module.mine.R.id.enter);
        // The intro button may be absent or hidden, for example on a later visit; it is clicked
        // only when shown.
        if (enter != null && enter.isShown()) enter.performClick();
        return home;
    }

    /** The next started activity that views a file, if one was started. */
    private static Intent installIntent() {
        // Each getNextStartedActivity call removes that intent from the queue, so intents skipped
        // here are gone for later calls; returns null once the queue is empty.
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (Intent.ACTION_VIEW.equals(next.getAction())) return next;
        }
        return null;
    }

    /**
     * True when a QualityGrowthHomeFragment is added and not hidden; one that is attached but
     * hidden does not count.
     */
    private static boolean homeFragmentShown(FragmentActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof QualityGrowthHomeFragment && f.isAdded() && !f.isHidden()) return true;
        }
        return false;
    }

    /** Whether the home's update check has its answer (a newer version was read). */
    private static boolean versionRead(FragmentActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            // Reads the private field mSynthVersionInfo by reflection; any non-null value counts
            // as an answer.
            if (f instanceof QualityGrowthHomeFragment && ReflectionHelpers.getField(f, "mSynthVersionInfo") != null) return true;
        }
        return false;
    }

    /**
     * Builds a row with the name, version_sort, the fixed description "修复已知问题", the published
     * flag, upate_type 3 and an update_url named after the version, e.g. "1.19.0" gives baseUrl +
     * "/files/apk/app-1.19.0.apk". It then inserts the row into "app_versions" with
     * "synth_version_id" passed along and returns what insert returns.
     */
    private static JsonObject version(String name, int sort, int published) {
        JsonObject v = new JsonObject();
        v.addProperty("version", name);
        v.addProperty("version_sort", sort);
        v.addProperty("version_des", "修复已知问题");
        v.addProperty("is_pub_version", published);
        v.addProperty("upate_type", 3);
        v.addProperty("update_url", TestServer.get().baseUrl() + "/files/apk/app-" + name + ".apk");
        return TestServer.get().store().insert("app_versions", "synth_version_id", v);
    }

    private static void withdraw(JsonObject version) {
        Store store = TestServer.get().store();
        // Locks the store, as uploadedLogContains does, so the removal does not interleave with
        // other code holding the same lock.
        synchronized (store) {
            store.table("app_versions").remove(version);
        }
    }

    /**
     * The first UpdateDialog among the activity's fragments, or null when none is attached.
     */
    private static UpdateDialog updateDialog(FragmentActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof UpdateDialog) return (UpdateDialog) f;
        }
        return null;
    }

    /**
     * Scans every "logs" row for user 10002 under the store's lock, loads the object named by its
     * object_key and checks whether its UTF-8 text contains the marker; rows whose object is
     * missing are skipped.
     */
    private static boolean uploadedLogContains(SchoolServer server, String marker) {
        synchronized (server.store()) {
            for (JsonObject log : server.store().findAll("logs", "user_id", "10002")) {
                byte[] data = server.store().object(Store.str(log, "object_key"));
                if (data != null && new String(data, StandardCharsets.UTF_8).contains(marker)) return true;
            }
        }
        return false;
    }
}
