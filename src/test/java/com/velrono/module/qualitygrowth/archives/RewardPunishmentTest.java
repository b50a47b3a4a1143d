package com.velrono.module.qualitygrowth.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

/** Job 57: a teacher uploads a reward record for chosen students, sees it listed, edits and deletes it. */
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
        assertTrue(text + " is listed", ArchiveFlows.waitForText(root, text));
        View v = ArchiveFlows.findText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        (rowId == 0 ? v : v.findViewById(rowId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the options (the arrow) of the list's row showing the title and taps the option. */
    static void rowOption(Activity list, String title, int optionId) {
        View item = ArchiveFlows.findText(list.getWindow().getDecorView(), title);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.findViewById(R.id.arrow_down).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(optionId).performClick();
    }

    /** Waits until the list shows the title or no longer does, letting its half-second delayed reload run. */
    static boolean listShows(Activity list, String title, boolean shown) {
        return AppDriver.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            list.getWindow().getDecorView().requestLayout();
            return (ArchiveFlows.findText(list.getWindow().getDecorView(), title) != null) == shown;
        }, AppDriver.WAIT_MS);
    }

    @Test
    public void teacherUploadsARewardForAStudentThenEditsAndDeletesIt() {
        ArchiveFlows.freshFile("10002");
        Store store = ArchiveFlows.store();
        Activity home = AppDriver.loginAs("teacher01", "Teacher123");
        FragmentActivity list = ArchiveFlows.open(RewardAndPunishmentRecordActivity.class,
                ArchiveFlows.fromHome(home, "上传奖惩记录", RewardAndPunishmentRecordActivity.class)).get();
        ViewGroup bar = list.findViewById(R.id.view_layout);
        assertTrue(ArchiveFlows.screen(list), ArchiveFlows.waitForText(list, ArchiveFlows.termName()));
        bar.getChildAt(bar.getChildCount() - 1).performClick();

        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        FragmentActivity upload = ArchiveFlows.open(UploadRewardAndPunishmentRecordActivity.class, started.intent).get();
        ((EditText) upload.findViewById(R.id.title)).setText("校运动会800米第一名");
        ((EditText) upload.findViewById(R.id.content)).setText("在秋季运动会男子800米比赛中获得第一名。");
        // The class's students (the shared spinner may close early on the list's reply).
        assertTrue(AppDriver.idleUntil(() -> !((List<?>) org.robolectric.util.ReflectionHelpers.getField(upload, "mStudentList")).isEmpty(),
                AppDriver.WAIT_MS));
        upload.findViewById(R.id.student_name).performClick();
        View students = dialog(upload, RewardAndPunishmentRecordSelectStudentDialog.class).getView();
        tapRow(students.findViewById(R.id.student_rv), "李明", 0);
        students.findViewById(R.id.confirm).performClick();
        assertTrue(ArchiveFlows.waitForText(upload, "李明"));
        // The evaluation dimensions for the chosen student (the shared spinner may close early on another reply).
        assertTrue(AppDriver.idleUntil(() -> !((List<?>) org.robolectric.util.ReflectionHelpers.getField(upload, "mSynthTypeList")).isEmpty(),
                AppDriver.WAIT_MS));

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
        assertTrue(ArchiveFlows.screen(list), listShows(list, "校运动会800米第一名", true));

        // Edit: the editor opens with the record's students; the title changes, the record keeps its key.
        rowOption(list, "校运动会800米第一名", R.id.edit);
        started = shadowOf(list).getNextStartedActivityForResult();
        FragmentActivity edit = ArchiveFlows.open(UploadRewardAndPunishmentRecordActivity.class, started.intent).get();
        assertTrue(ArchiveFlows.waitForText(edit.findViewById(R.id.student_name), "李明"));
        // The record's students (here the whole class) arrive ticked: all-select first clears them, then ticks them again.
        assertTrue(AppDriver.idleUntil(() -> !((List<?>) org.robolectric.util.ReflectionHelpers.getField(edit, "mStudentList")).isEmpty(),
                AppDriver.WAIT_MS));
        edit.findViewById(R.id.student_name).performClick();
        View picked = dialog(edit, RewardAndPunishmentRecordSelectStudentDialog.class).getView();
        assertTrue(ArchiveFlows.texts(picked), ArchiveFlows.waitForText(picked, "已选1人"));
        picked.findViewById(R.id.all_selector_layout).performClick();
        assertTrue(ArchiveFlows.texts(picked), ArchiveFlows.waitForText(picked, "已选0人"));
        picked.findViewById(R.id.all_selector_layout).performClick();
        picked.findViewById(R.id.confirm).performClick();
        ((EditText) edit.findViewById(R.id.title)).setText("校运动会800米冠军");
        ArchiveFlows.findText(edit.getWindow().getDecorView(), "上传").performClick();
        assertTrue(AppDriver.idleUntil(edit::isFinishing, AppDriver.WAIT_MS));
        List<JsonObject> edited = store.findAll("daily_records", "types", Store.str(rec, "types"));
        assertEquals(1, edited.size());
        assertEquals("校运动会800米冠军", Store.str(edited.get(0), "title"));
        shadowOf(list).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(ArchiveFlows.screen(list), listShows(list, "校运动会800米冠军", true));

        rowOption(list, "校运动会800米冠军", R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertTrue(ArchiveFlows.screen(list), listShows(list, "校运动会800米冠军", false));
        assertTrue(store.findAll("daily_records", "types", Store.str(rec, "types")).isEmpty());
        assertTrue(store.findAll("stufile_extinfos", "daily_record_id", Store.str(edited.get(0), "daily_record_id")).isEmpty());
    }
}
