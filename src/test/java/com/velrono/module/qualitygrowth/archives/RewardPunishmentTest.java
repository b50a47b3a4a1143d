/*
 * Drives the teacher's reward-and-punishment screens under Robolectric against the TestServer
 * router and Store. Records are either seeded straight into the Store or uploaded through the UI.
 * The list activity is opened from the home, and helpers poll the main looper until views or
 * reflected fields settle. The upload and edit screens are built from the intents the list leaves
 * on its shadow, and their results are handed back with receiveResult so the list can refresh.
 * Tests that add Store rows or replace a router route undo that in finally blocks, so later tests
 * see the stock data.
 */
package com.velrono.module.qualitygrowth.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velrono.module.basic.old.ResourceGridItemInfo;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.RewardAndPunishmentRecordSelectStudentDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.RewardAndPunishmentRecordActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.UploadRewardAndPunishmentRecordActivity;
import com.velrono.module.qualitygrowth.view.KeyMetricsDialog;
import com.velrono.module.qualitygrowth.view.ScoringItemsAndGradesDialog;
import com.velrono.stubserver.Router;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;
import com.velrono.testsupport.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** A teacher uploads a reward record for chosen students, sees it listed, edits and deletes it. */
@RunWith(RobolectricTestRunner.class)
public class RewardPunishmentTest {

    /**
     * Polls the activity's fragments until one is an instance of cls with its view created, then
     * casts it. A one-slot array carries the match out of the lambda. The failure message quotes
     * the latest toast, to help explain a dialog that never opened.
     */
    static <T extends DialogFragment> T dialog(FragmentActivity a, Class<T> cls) {
        Object[] found = new Object[1];
        assertTrue(cls.getSimpleName() + " opens; last toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast(), AppDriver.idleUntil(() -> {
            for (Fragment f : a.getSupportFragmentManager().getFragments()) {
                // If several match, the last one listed wins. A null view means the fragment is
                // added but its dialog is not yet shown.
                if (cls.isInstance(f) && f.getView() != null) found[0] = f;
            }
            return found[0] != null;
        }, AppDriver.WAIT_MS));
        return cls.cast(found[0]);
    }

    /** Taps the list row (or the row's view with rowId) showing the text. */
    static void tapRow(View root, String text, int rowId) {
        // Waits for the text first because the list fills after a server reply, and findText could
        // otherwise come back empty.
        assertTrue(text + " is listed", ArchiveFlows.waitForText(root, text));
        // Climbs from the text view to the RecyclerView's direct child, which is the row. A rowId
        // of 0 clicks the row itself; any other id clicks that view inside the row. The main
        // looper is idled afterwards so click handlers run before the caller continues.
        View v = ArchiveFlows.findText(root, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        (rowId == 0 ? v : v.findViewById(rowId)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the options (the arrow) of the list's row showing the title and taps the option. */
    static void rowOption(Activity list, String title, int optionId) {
        // There is no wait here because callers have already seen the title listed. The row's
        // arrow opens a popup, and the option is looked up in the latest popup window recorded by
        // the application shadow.
        View item = ArchiveFlows.findText(list.getWindow().getDecorView(), title);
        while (!(item.getParent() instanceof RecyclerView)) item = (View) item.getParent();
        item.findViewById(R.id.arrow_down).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(optionId).performClick();
    }

    /** Waits until the list shows the title or no longer does, letting its half-second delayed reload run. */
    static boolean listShows(Activity list, String title, boolean shown) {
        // Each poll advances the main looper by 100 ms, so a reload posted half a second later
        // runs after about five polls. requestLayout makes the RecyclerView bind added or removed
        // rows before the text is searched. Comparing presence with shown lets one method wait for
        // a title to appear (true) or to vanish (false).
        return AppDriver.idleUntil(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            list.getWindow().getDecorView().requestLayout();
            return (ArchiveFlows.findText(list.getWindow().getDecorView(), title) != null) == shown;
        }, AppDriver.WAIT_MS);
    }

    /** 22 reward uploads of teacher01 this term, listed newest first: 奖励记录21..01 (class 3001), then 合唱比赛一等奖 (3002). */
    static List<JsonObject> seedRewards(Store store) {
        // currentTerm gives the year at index 0 and the term id at index 1, so every seeded row
        // falls in the current term.
        int[] term = store.currentTerm();
        List<JsonObject> recs = new ArrayList<>();
        // i runs from 0 to 21, giving 22 rows. Row i = 0 is for user 10202 in class 3002, titled
        // 合唱比赛一等奖. Rows i = 1..21 are for user 10002 in class 3001, titled 奖励记录01 to 奖励记录21 by the
        // %02d format. All rows name uploader 10001 and dimension 111.
        for (int i = 0; i <= 21; i++) {
            JsonObject rec = new JsonObject();
            rec.addProperty("user_id", i == 0 ? "10202" : "10002");
            rec.addProperty("class_id", i == 0 ? "3002" : "3001");
            rec.addProperty("uploader_id", "10001");
            rec.addProperty("year", term[0]);
            rec.addProperty("term_id", term[1]);
            rec.addProperty("title", i == 0 ? "合唱比赛一等奖" : String.format("奖励记录%02d", i));
            rec.addProperty("contents", "表现突出");
            rec.addProperty("synth_type_id", 111);
            rec.addProperty("is_reward_punishment", 1);
            // Each row gets its own types value, rp-seed-0 to rp-seed-21, so rows stay
            // distinguishable by this field.
            rec.addProperty("types", "rp-seed-" + i);
            rec.addProperty("create_time", Store.format(store.now()));
            // insert returns the stored row, and the returned rows are what callers remove in
            // their finally blocks.
            recs.add(store.insert("daily_records", "daily_record_id", rec));
        }
        return recs;
    }

    /** The records the list holds. */
    static List<?> records(Activity list) {
        // Reads the activity's private mRecordList through reflection. Tests count loaded pages
        // with it; for example, it holds 22 once both pages of the seeded rows are in.
        return (List<?>) org.robolectric.util.ReflectionHelpers.getField(list, "mRecordList");
    }

    /** Scrolls the list to its end and lets the scroll settle, which asks for the next page. */
    static void scrollToEnd(Activity list) {
        // The last row is first laid out and bound, by requestLayout and an idle pass. Only then
        // is the idle scroll state reported, by calling onScrollStateChanged on the RecyclerView
        // directly.
        RecyclerView rv = list.findViewById(R.id.record_rv);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        list.getWindow().getDecorView().requestLayout();
        shadowOf(Looper.getMainLooper()).idle();
        rv.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    /** teacher01's reward and punishment list, opened from the home. */
    static FragmentActivity teacherList() {
        // Logs in as teacher01 through AppDriver. fromHome is given the home, the tile label
        // 上传奖惩记录 and the expected activity class. Its result goes to open, whose get() returns the
        // running list.
        Activity home = AppDriver.loginAs("teacher01", "Teacher123");
        return ArchiveFlows.open(RewardAndPunishmentRecordActivity.class,
                ArchiveFlows.fromHome(home, "上传奖惩记录", RewardAndPunishmentRecordActivity.class)).get();
    }

    /**
     * Waits for 奖励记录21, the newest seeded row, so callers start with the first page on screen. It
     * therefore expects seedRewards to have run before it.
     */
    static FragmentActivity openList() {
        FragmentActivity list = teacherList();
        assertTrue(ArchiveFlows.screen(list), listShows(list, "奖励记录21", true));
        return list;
    }

    /** Taps the list's add button once the term shows; the start of the upload screen. */
    static ShadowActivity.IntentForResult tapAdd(FragmentActivity list) {
        // The term name must show before the bar's last child, the add control, is clicked. The
        // returned IntentForResult is what the list started; callers build the upload screen from
        // it and later deliver the result against it.
        ViewGroup bar = list.findViewById(R.id.view_layout);
        assertTrue(ArchiveFlows.screen(list), ArchiveFlows.waitForText(list, ArchiveFlows.termName()));
        bar.getChildAt(bar.getChildCount() - 1).performClick();
        return shadowOf(list).getNextStartedActivityForResult();
    }

    /** Picks 李明 as the student and 1.品德表现 as the indicator on the upload screen; the scoring dialog that opens. */
    static View pickStudentAndIndicator(FragmentActivity upload) {
        // The class's students (the shared spinner may close early on the list's reply).
        assertTrue(AppDriver.idleUntil(() -> !((List<?>) org.robolectric.util.ReflectionHelpers.getField(upload, "mStudentList")).isEmpty(),
                AppDriver.WAIT_MS));
        // The student picker opens only after mStudentList is filled (the wait above). The
        // student's row is found inside student_rv by name and confirmed, and the upload screen
        // must then show that name.
        upload.findViewById(R.id.student_name).performClick();
        View students = dialog(upload, RewardAndPunishmentRecordSelectStudentDialog.class).getView();
        tapRow(students.findViewById(R.id.student_rv), "李明", 0);
        students.findViewById(R.id.confirm).performClick();
        assertTrue(ArchiveFlows.waitForText(upload, "李明"));
        // The evaluation dimensions for the chosen student (the shared spinner may close early on another reply).
        assertTrue(AppDriver.idleUntil(() -> !((List<?>) org.robolectric.util.ReflectionHelpers.getField(upload, "mSynthTypeList")).isEmpty(),
                AppDriver.WAIT_MS));
        // The indicator follows the same pattern. Once mSynthTypeList holds dimensions,
        // key_metrics opens KeyMetricsDialog and the 1.品德表现 row is ticked and confirmed. That
        // opens ScoringItemsAndGradesDialog, whose view is returned.
        upload.findViewById(R.id.key_metrics).performClick();
        View metrics = dialog(upload, KeyMetricsDialog.class).getView();
        tapRow(metrics, "1.品德表现", 0);
        metrics.findViewById(R.id.confirm).performClick();
        return dialog(upload, ScoringItemsAndGradesDialog.class).getView();
    }

    /**
     * Once both pages are in (22 records), choosing class 3002 must reload from page one. Only the
     * i = 0 seeded row belongs to that class, so exactly 1 record means the earlier pages were
     * dropped.
     */
    @Test
    public void anotherClassAfterLoadingMoreListsItsRecordsFromTheFirstPage() {
        Store store = ArchiveFlows.store();
        List<JsonObject> recs = seedRewards(store);
        try {
            FragmentActivity list = openList();
            scrollToEnd(list);
            assertTrue(AppDriver.idleUntil(() -> records(list).size() == 22, AppDriver.WAIT_MS));
            list.findViewById(R.id.class_selector_layout).performClick();
            // The popup's items are ResourceGridItemInfo objects. The position of 八年级(2)班 is found
            // by resource_grid_item_name and clicked, with that position also passed as the id.
            ListView classes = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.simple_listview);
            int pos = 0;
            while (!"八年级(2)班".equals(((ResourceGridItemInfo) classes.getAdapter().getItem(pos)).resource_grid_item_name)) pos++;
            classes.performItemClick(null, pos, pos);
            assertTrue(ArchiveFlows.screen(list), listShows(list, "合唱比赛一等奖", true));
            assertEquals(1, records(list).size());
        } finally {
            // Removes the seeded rows even when an assertion above fails.
            store.table("daily_records").removeAll(recs);
        }
    }

    /**
     * Only the first request after the swap fails. The replacement handler re-registers the real
     * route and then throws, and the throw must reach the screen as a toast starting with HTTP
     * 500. The second scroll must then ask for the same page, ending with all 22 rows and no page
     * skipped.
     */
    @Test
    public void aFailedLoadMoreAsksForTheSamePageOnTheNextScroll() {
        Store store = ArchiveFlows.store();
        List<JsonObject> recs = seedRewards(store);
        Router router = TestServer.get().router();
        String path = "/rc/a/l/synth/getRewardPunishmentRecordList.json";
        // The real route is kept so it can be put back both by the handler and in finally, in case
        // the handler never ran.
        Router.Route real = router.find(path);
        try {
            FragmentActivity list = openList();
            // the next page's request fails once (a server error), then the list answers again
            router.add(path, r -> {
                router.add(path, real);
                throw new IllegalStateException("服务暂不可用");
            });
            // The failing request is the next-page fetch, because the first page loaded before the
            // route was swapped.
            scrollToEnd(list);
            // the screen has taken the failure when it shows it
            assertTrue(AppDriver.idleUntil(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("HTTP 500"), AppDriver.WAIT_MS));
            scrollToEnd(list);
            assertTrue(AppDriver.idleUntil(() -> records(list).size() == 22, AppDriver.WAIT_MS));
        } finally {
            router.add(path, real);
            store.table("daily_records").removeAll(recs);
        }
    }

    /** A teacher with no class in the evaluation opens the upload screen's student picker: it opens, with nobody chosen. */
    @Test
    public void studentPickerOpensForATeacherWithNoClass() {
        // The class list route is replaced with an ok reply whose class_list is an empty array.
        // The picker must still open and show a selected count of zero.
        Router router = TestServer.get().router();
        String path = "/rc/a/l/evaluation/getSynthClassList.json";
        Router.Route real = router.find(path);
        try {
            router.add(path, r -> {
                JsonObject reply = Router.ok();
                reply.add("class_list", new com.google.gson.JsonArray());
                return reply;
            });
            // tapAdd(teacherList()) logs in, opens the list and taps add. open then builds the
            // upload screen from the intent the list started.
            FragmentActivity upload = ArchiveFlows.open(UploadRewardAndPunishmentRecordActivity.class, tapAdd(teacherList()).intent).get();
            upload.findViewById(R.id.student_name).performClick();
            View picker = dialog(upload, RewardAndPunishmentRecordSelectStudentDialog.class).getView();
            assertTrue(ArchiveFlows.texts(picker), ArchiveFlows.waitForText(picker, "已选0人"));
        } finally {
            router.add(path, real);
        }
    }

    /**
     * Confirming the same student again must not append scoring items to the ones already loaded.
     * The item count after the first pick must equal the count after the reload.
     */
    @Test
    public void confirmingTheSameStudentAgainListsEachScoringItemOnce() {
        ArchiveFlows.freshFile("10002");
        FragmentActivity upload = ArchiveFlows.open(UploadRewardAndPunishmentRecordActivity.class, tapAdd(teacherList()).intent).get();
        // The list object is read once and kept. The later wait relies on the activity refilling
        // this same instance, so after new dimensions arrive its first element is a different
        // object.
        List<?> synthTypes = (List<?>) org.robolectric.util.ReflectionHelpers.getField(upload, "mSynthTypeList");
        View scoring = pickStudentAndIndicator(upload);
        int items = ((RecyclerView) scoring.findViewById(R.id.scoring_items_and_grades_rv)).getAdapter().getItemCount();
        scoring.findViewById(R.id.cancel).performClick();

        // the same student confirmed again reloads the dimensions under the indicator kept
        Object loaded = synthTypes.get(0);
        upload.findViewById(R.id.student_name).performClick();
        dialog(upload, RewardAndPunishmentRecordSelectStudentDialog.class).getView().findViewById(R.id.confirm).performClick();
        assertTrue(AppDriver.idleUntil(() -> !synthTypes.isEmpty() && synthTypes.get(0) != loaded && !ArchiveFlows.busy(upload), AppDriver.WAIT_MS));
        upload.findViewById(R.id.scoring_level).performClick();
        scoring = dialog(upload, ScoringItemsAndGradesDialog.class).getView();
        assertEquals(items, ((RecyclerView) scoring.findViewById(R.id.scoring_items_and_grades_rv)).getAdapter().getItemCount());
    }

    @Test
    public void teacherUploadsARewardForAStudentThenEditsAndDeletesIt() {
        // freshFile is called for student 10002, whose term file the new record must be filed
        // into.
        ArchiveFlows.freshFile("10002");
        Store store = ArchiveFlows.store();
        FragmentActivity list = teacherList();
        ShadowActivity.IntentForResult started = tapAdd(list);
        FragmentActivity upload = ArchiveFlows.open(UploadRewardAndPunishmentRecordActivity.class, started.intent).get();
        ((EditText) upload.findViewById(R.id.title)).setText("校运动会800米第一名");
        ((EditText) upload.findViewById(R.id.content)).setText("在秋季运动会男子800米比赛中获得第一名。");
        View scoring = pickStudentAndIndicator(upload);
        // The scoring item is ticked through its scoring_items_grades_layout child rather than the
        // whole row.
        tapRow(scoring, "遵规守纪表现良好", R.id.scoring_items_grades_layout);
        scoring.findViewById(R.id.confirm).performClick();

        // The 上传 control is found by its text. The upload screen finishing is the sign that the
        // save reply came back.
        ArchiveFlows.findText(upload.getWindow().getDecorView(), "上传").performClick();
        assertTrue(AppDriver.idleUntil(upload::isFinishing, AppDriver.WAIT_MS));
        // There must be exactly one stored record with the title. It is for student 10002,
        // uploaded by 10001 (the uploader id seedRewards also uses), with dimension 111 after
        // 1.品德表现 was picked.
        List<JsonObject> recs = store.findAll("daily_records", "title", "校运动会800米第一名");
        assertEquals(1, recs.size());
        JsonObject rec = recs.get(0);
        assertEquals("10002", Store.str(rec, "user_id"));
        assertEquals("10001", Store.str(rec, "uploader_id"));
        assertEquals(111, Store.intOf(rec, "synth_type_id", 0));
        assertEquals("filed into the student's term file", 1, store.findAll("stufile_extinfos", "daily_record_id", Store.str(rec, "daily_record_id")).size());

        // The upload's result code and intent are delivered to the list by hand, as on a real
        // return; the new title must then appear.
        shadowOf(list).receiveResult(started.intent, shadowOf(upload).getResultCode(), shadowOf(upload).getResultIntent());
        assertTrue(ArchiveFlows.screen(list), listShows(list, "校运动会800米第一名", true));

        // Edit: the editor opens with the record's students; the title changes, the record keeps its key.
        rowOption(list, "校运动会800米第一名", R.id.edit);
        // The edit option starts the upload activity again for a result. The editor must show the
        // record's student in student_name before anything is tapped.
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
        // The edit must update the record in place. Searching by the record's types value finds
        // one row, now carrying the new title, not a second row.
        List<JsonObject> edited = store.findAll("daily_records", "types", Store.str(rec, "types"));
        assertEquals(1, edited.size());
        assertEquals("校运动会800米冠军", Store.str(edited.get(0), "title"));
        shadowOf(list).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(ArchiveFlows.screen(list), listShows(list, "校运动会800米冠军", true));

        // Delete goes through the row's popup and then the confirm dialog's sure button. The row
        // must leave the list, and both the record and its stufile_extinfos link must be gone from
        // the Store.
        rowOption(list, "校运动会800米冠军", R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        assertTrue(ArchiveFlows.screen(list), listShows(list, "校运动会800米冠军", false));
        assertTrue(store.findAll("daily_records", "types", Store.str(rec, "types")).isEmpty());
        assertTrue(store.findAll("stufile_extinfos", "daily_record_id", Store.str(edited.get(0), "daily_record_id")).isEmpty());
    }
}
