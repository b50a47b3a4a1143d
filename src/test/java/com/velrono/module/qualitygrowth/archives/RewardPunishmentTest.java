package com.velrono.module.qualitygrowth.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.RewardAndPunishmentRecordSelectStudentDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.RewardAndPunishmentRecordActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.UploadRewardAndPunishmentRecordActivity;
import com.velrono.module.qualitygrowth.view.KeyMetricsDialog;
import com.velrono.module.qualitygrowth.view.ScoringItemsAndGradesDialog;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** Job 57: a teacher uploads a reward record for chosen students, sees it listed and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class RewardPunishmentTest {

    static <T extends DialogFragment> T dialog(FragmentActivity a, Class<T> cls) {
        Object[] found = new Object[1];
        assertTrue(cls.getSimpleName() + " opens; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), AppDriver.idleUntil(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                if (cls.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        }, AppDriver.WAIT_MS));
        return cls.cast(found[0]);
    }

    /** Taps the list row (or the row's view with rowId) showing the text. */
    static void tapRow(View root, String text, int rowId) {
        assertTrue(text + " is listed", AppDriver.idleUntil(() -> ArchiveFlows.findText(root, text) != null, AppDriver.WAIT_MS));
        View v = ArchiveFlows.findText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        (rowId == 0 ? v : v.findViewById(rowId)).performClick();
        AppDriver.idleUntil(() -> false, 200);
    }

    @Test
    public void teacherUploadsARewardForAStudentThenDeletesIt() {
        ArchiveFlows.freshFile("10002");
        Store store = ArchiveFlows.store();
        Activity home = AppDriver.loginAs("teacher01", "Teacher123");
        int[] term = store.currentTerm();
        Bundle extras = new Bundle();
        extras.putString("class_id", "3001");
        extras.putString("year", String.valueOf(term[0]));
        extras.putString("termId", String.valueOf(term[1]));
        extras.putString("schoolId", "2001");
        extras.putString("enroll_year", "2026");
        FragmentActivity list = ArchiveFlows.open(RewardAndPunishmentRecordActivity.class, ArchiveFlows.fromHome(home, "上传奖惩记录",
                RewardAndPunishmentRecordActivity.class, "/qualitygrowth/activity/reward_and_punishment_record", extras)).get();
        ViewGroup bar = list.findViewById(R.id.view_layout);
        String termName = term[0] + "-" + String.valueOf(term[0] + 1).substring(2) + (term[1] == Store.FIRST_TERM ? "学年上学期" : "学年下学期");
        assertTrue(ArchiveFlows.screen(list), ArchiveFlows.waitForText(list, termName));
        bar.getChildAt(bar.getChildCount() - 1).performClick();

        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        FragmentActivity upload = ArchiveFlows.open(UploadRewardAndPunishmentRecordActivity.class, started.intent).get();
        ((EditText) upload.findViewById(R.id.title)).setText("校运动会800米第一名");
        ((EditText) upload.findViewById(R.id.content)).setText("在秋季运动会男子800米比赛中获得第一名。");
        AppDriver.idleUntil(() -> false, 500);
        upload.findViewById(R.id.student_name).performClick();
        View students = dialog(upload, RewardAndPunishmentRecordSelectStudentDialog.class).getView();
        tapRow(students.findViewById(R.id.student_rv), "李明", 0);
        students.findViewById(R.id.confirm).performClick();
        assertTrue(ArchiveFlows.waitForText(upload, "李明"));
        AppDriver.idleUntil(() -> false, 1500); // the class's evaluation dimensions load for the chosen student

        upload.findViewById(R.id.key_metrics).performClick();
        View metrics = dialog(upload, KeyMetricsDialog.class).getView();
        tapRow(metrics, "1.品德表现", 0);
        metrics.findViewById(R.id.confirm).performClick();
        View scoring = dialog(upload, ScoringItemsAndGradesDialog.class).getView();
        tapRow(scoring, "遵规守纪表现良好", R.id.scoring_items_grades_layout);
        scoring.findViewById(R.id.confirm).performClick();

        ArchiveFlows.findText(upload.getWindow().getDecorView(), "上传").performClick();
        assertTrue(AppDriver.idleUntil(upload::isFinishing, AppDriver.WAIT_MS));
        List<JsonObject> recs = store.findAll("daily_records", "title", "校运动会800米第一名");
        assertEquals(1, recs.size());
        JsonObject rec = recs.get(0);
        assertEquals("10002", Store.str(rec, "user_id"));
        assertEquals("10001", Store.str(rec, "uploader_id"));
        assertEquals(111, Store.intOf(rec, "synth_type_id", 0));
        assertEquals("filed into the student's term file", 1, store.findAll("stufile_extinfos", "daily_record_id", Store.str(rec, "daily_record_id")).size());

        shadowOf(list).receiveResult(started.intent, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // the list reloads half a second later
        assertTrue(ArchiveFlows.screen(list), ArchiveFlows.waitForText(list, "校运动会800米第一名"));
        View item = ArchiveFlows.findText(list.getWindow().getDecorView(), "校运动会800米第一名");
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.findViewById(R.id.arrow_down).performClick();
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertTrue(AppDriver.idleUntil(() -> store.findAll("daily_records", "title", "校运动会800米第一名").isEmpty(), AppDriver.WAIT_MS));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600));
        assertTrue(store.findAll("stufile_extinfos", "daily_record_id", Store.str(rec, "daily_record_id")).isEmpty());
        assertTrue(AppDriver.idleUntil(() -> ArchiveFlows.findText(list.getWindow().getDecorView(), "校运动会800米第一名") == null, AppDriver.WAIT_MS));
    }
}
