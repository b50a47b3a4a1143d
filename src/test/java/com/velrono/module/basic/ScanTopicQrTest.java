/*
 * Drives the app end to end under Robolectric through AppDriver. Each case logs in as student01,
 * taps the home screen's scan button, follows to ScanQRCodeActivity and answers its permission
 * prompt. A scan is faked by delivering an activity result with REQUEST_SCAN and an HmsScan
 * carrying the code. The test then checks what follows: the topic detail with its extras, the
 * failure screen and its close button, or, with only the camera granted, a ScanUtil log showing
 * the scan started.
 */
package com.velrono.module.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.huawei.hms.hmsscankit.ScanUtil;
import com.huawei.hms.ml.scan.HmsScan;
import com.velrono.module.basic.old.ScanQRCodeActivity;
import com.velrono.module.basic.old.ScanningFailedActivity;
import com.velrono.testsupport.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;

/** A student scans a topic QR code from the home screen. */
@RunWith(RobolectricTestRunner.class)
public class ScanTopicQrTest {
    /**
     * Held as a class name string and compared with each started intent's component class name,
     * not used as a class reference.
     */
    private static final String TOPIC_DETAIL = "com.velrono.module.qualitygrowth.old_qualitygrowth.activity.TopicDetailActivity";
    /** The request code the scanner screen hands to ScanUtil.startScan. */
    private static final int REQUEST_SCAN = 202;

    @Test
    public void aTopicCodeOpensTheSeededTopicsDetail() {
        Activity scan = openScanner();
        scanned(scan, "app://scanningCode/BroadVisionOfLearningLaw");
        Intent detail = nextStarted(TOPIC_DETAIL);
        assertNotNull("topic detail was not opened", detail);
        // 5001 and "10002" are the seeded values the code BroadVisionOfLearningLaw is expected to
        // resolve to.
        assertEquals(5001, detail.getIntExtra("topic_manager_id", 0));
        assertEquals("10002", detail.getStringExtra("user_id"));
    }

    @Test
    public void aCodeNamingNoTopicShowsTheFailureScreen() {
        Activity scan = openScanner();
        scanned(scan, "https://example.org/poster/42");
        Activity failed = AppDriver.followTo(ScanningFailedActivity.class);
        failed.findViewById(R.id.shut_down).performClick();
        assertTrue(failed.isFinishing());
        // Closing the failure screen must finish it and set RESULT_OK, not merely leave it open.
        assertEquals(Activity.RESULT_OK, shadowOf(failed).getResultCode());
    }

    @Test
    public void theScannerStartsWhenOnlyTheCameraIsGranted() {
        Activity home = AppDriver.loginAs("student01", "Student123");
        home.findViewById(com.velrono.module.qualitygrowth.R.id.scan_button).performClick();
        Activity scan = AppDriver.followTo(ScanQRCodeActivity.class);
        ShadowActivity.PermissionsRequest prompt = shadowOf(scan).getLastRequestedPermission();
        // Clears the log before answering the prompt, so the check below counts only a startScan
        // logged in response to this result.
        ShadowLog.clear();
        // Storage read is always refused on Android 13 and later.
        scan.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertTrue("the scanner was not started", ShadowLog.getLogsForTag("ScanUtil").stream()
                .anyMatch(log -> log.msg.startsWith("startScan(" + REQUEST_SCAN + ")")));
    }

    /** Logs in as the student, taps home's scan button and grants the camera prompt. */
    private static Activity openScanner() {
        Activity home = AppDriver.loginAs("student01", "Student123");
        home.findViewById(com.velrono.module.qualitygrowth.R.id.scan_button).performClick();
        Activity scan = AppDriver.followTo(ScanQRCodeActivity.class);
        ShadowActivity.PermissionsRequest prompt = shadowOf(scan).getLastRequestedPermission();
        // Grants every requested permission, giving two results in request order.
        scan.onRequestPermissionsResult(prompt.requestCode, prompt.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        return scan;
    }

    /** What the scanner hands back: RESULT_OK with the code under ScanUtil.RESULT. */
    private static void scanned(Activity scan, String code) {
        shadowOf(scan).callOnActivityResult(REQUEST_SCAN, Activity.RESULT_OK,
                new Intent().putExtra(ScanUtil.RESULT, new HmsScan(code)));
    }

    /**
     * Drains the application's started-activity queue on each idle pass until an intent whose
     * component class is className appears or AppDriver.WAIT_MS runs out. Other intents, and
     * implicit ones without a component, are consumed and dropped; it returns null on timeout.
     */
    private static Intent nextStarted(String className) {
        // A one-element array lets the lambda store the match, since a captured local must be
        // effectively final.
        Intent[] found = new Intent[1];
        AppDriver.idleUntil(() -> {
            Intent next;
            while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
                if (next.getComponent() != null && className.equals(next.getComponent().getClassName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        }, AppDriver.WAIT_MS);
        return found[0];
    }
}
