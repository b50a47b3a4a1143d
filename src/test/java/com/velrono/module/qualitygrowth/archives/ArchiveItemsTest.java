/*
 * Each test seeds the stub server's store, then drives the app as student01 does, and finally
 * checks both the store's tables and the texts on screen. Every test first calls freshFile for
 * user 10002 so it starts from an empty term file. openArchive logs in and opens the archive by
 * its route. page picks the fragment behind one of the archive's tabs, and openItem taps a tab and
 * then a row of that page's list. The steps between the archive, an item screen and the add form
 * follow the order the app starts them in, using nextStarted and open.
 */
package com.velrono.module.qualitygrowth.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.EmpiricalMaterialActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityDocumentAchievementActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityDocumentActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityDocumentPhysicalStrengthActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.NewStudentAndParentQualityDocumentActivity;
import com.velrono.module.qualitygrowth.view.FeedBackDialog;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The records filed under an archive item (and one added through its "add" option), and the term's scores with feedback. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveItemsTest {

    /**
     * The route Intent is built only once the home has settled and cached the evaluation
     * dimensions. Waiting for 未提交 makes sure the archive has loaded its file before a caller reads
     * the pages.
     */
    static NewStudentAndParentQualityDocumentActivity openArchive() {
        Activity home = AppDriver.loginAs("student01", "Student123");
        NewStudentAndParentQualityDocumentActivity archive = ArchiveFlows.open(NewStudentAndParentQualityDocumentActivity.class,
                ArchiveFlows.byRoute(home, "/qualitygrowth/activity/archives", new Bundle())).get();
        assertTrue(ArchiveFlows.screen(archive), ArchiveFlows.waitForText(archive, "未提交"));
        return archive;
    }

    /**
     * Matches a fragment by the fragment_position argument rather than by order in the manager.
     * The default of -1 means a fragment without that argument never matches a tab position. The
     * error covers a page that has not been created yet.
     */
    static View page(FragmentActivity archive, int position) {
        for (Fragment f : archive.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("fragment_position", -1) == position) return f.getView();
        }
        throw new AssertionError("no page " + position);
    }

    /** Taps the archive's tab, then the item of its list showing the text, scrolling the list to it as a user does. */
    static void openItem(NewStudentAndParentQualityDocumentActivity archive, String tab, int position, String item) {
        ((View) ArchiveFlows.findText(NewStudentAndParentQualityDocumentActivity.horizontalScrollView, tab).getParent()).performClick();
        // Each idle pass lays the window out again and looks for the item. If it is missing, the
        // pass scrolls by half the list's height so that later rows get bound. The assertion fails
        // after WAIT_MS if the item never shows.
        ListView list = page(archive, position).findViewById(R.id.list_quality_document);
        assertTrue(ArchiveFlows.screen(archive), AppDriver.idleUntil(() -> {
            list.getRootView().requestLayout();
            if (ArchiveFlows.findText(list, item) != null) return true;
            list.scrollListBy(list.getHeight() / 2);
            return false;
        }, AppDriver.WAIT_MS));
        // A visible child's adapter position is the first visible position plus its index. For
        // example, if the first visible position is 3 and the match is child 1, position 4 is
        // passed as both the position and the id.
        for (int i = 0; i < list.getChildCount(); i++) {
            int row = list.getFirstVisiblePosition() + i;
            if (ArchiveFlows.findText(list.getChildAt(i), item) != null) list.performItemClick(list.getChildAt(i), row, row);
        }
    }

    @Test
    public void filedRecordIsListedUnderItsItemTakenOutAndANewOneAdded() {
        JsonObject file = ArchiveFlows.freshFile("10002");
        Store store = ArchiveFlows.store();
        // The record has synth type 111, so its link to the term file gets xtype "11" (111 / 10 in
        // integer division).
        JsonObject rec = ArchiveFlows.record("升旗仪式担任护旗手", 111, Store.format(store.now()), file);

        NewStudentAndParentQualityDocumentActivity archive = openArchive();
        View page = page(archive, 0);
        assertTrue(ArchiveFlows.screen(archive), ArchiveFlows.waitForText(page, "升旗仪式担任护旗手"));
        View row = ArchiveFlows.findText(page, "升旗仪式担任护旗手");
        while (row.getId() != R.id.layout_quality_record) row = (View) row.getParent();
        // The tap goes to the enclosing layout_quality_record row, because the title's TextView
        // itself is not what opens the item.
        row.performClick();

        ActivityController<QualityDocumentActivity> itemScreen = ArchiveFlows.open(QualityDocumentActivity.class,
                ArchiveFlows.nextStarted(QualityDocumentActivity.class));
        Activity item = itemScreen.get();
        assertTrue(ArchiveFlows.screen(item), ArchiveFlows.waitForText(item, "升旗仪式担任护旗手"));
        // The option icon has to be tapped first so that the delete entry it reveals can be
        // clicked.
        item.findViewById(R.id.img_record_option).performClick();
        item.findViewById(R.id.tv_document_record_delete).performClick();
        // The delete is checked on the server side: every stufile_extinfos link of the record is
        // gone, and the screen then shows its empty image.
        assertTrue(AppDriver.idleUntil(() -> store.findAll("stufile_extinfos", "daily_record_id", Store.str(rec, "daily_record_id")).isEmpty(), AppDriver.WAIT_MS));
        assertTrue(AppDriver.idleUntil(() -> item.findViewById(R.id.img_no_daily_record).getVisibility() == View.VISIBLE, AppDriver.WAIT_MS));
        assertTrue("the record itself stays", store.find("daily_records", "daily_record_id", Store.str(rec, "daily_record_id")) != null);

        // The item's own row on the archive's first page opens the item too: none left shows 暂无实证材料.
        openItem(archive, "思想品德", 0, "1.品德表现");
        // This opens a second item screen for the same item, reached from its row on page 0, and
        // it must find no record left.
        Activity rowItem = ArchiveFlows.open(QualityDocumentActivity.class, ArchiveFlows.nextStarted(QualityDocumentActivity.class)).get();
        assertTrue(ArchiveFlows.screen(rowItem), ArchiveFlows.waitForText(rowItem, "暂无实证材料"));
        assertTrue(rowItem.findViewById(R.id.img_no_daily_record).isShown());

        // The item's "add" option: a new record written for this item is filed under it.
        item.findViewById(R.id.img_top_term).performClick();
        // img_top_term opens a dialog, and its ll_record_add entry starts the add form.
        ShadowDialog.getLatestDialog().findViewById(R.id.ll_record_add).performClick();
        // The first item screen is paused and stopped as if the form covered it, so that
        // restarting it later shows whether it reloads its records.
        itemScreen.pause().stop();
        Activity add = ArchiveFlows.open(EmpiricalMaterialActivity.class, ArchiveFlows.nextStarted(EmpiricalMaterialActivity.class)).get();
        assertTrue(ArchiveFlows.screen(add), ArchiveFlows.waitForText(add, "思想品德 - 1.品德表现"));
        // The guide over the form holds its own button, none of the form's views.
        View[] knowIt = new View[1];
        // The guide's know_it view appears late, so it is polled for. The one-element array lets
        // the lambda hand the view out.
        assertTrue(AppDriver.idleUntil(() -> (knowIt[0] = add.getWindow().getDecorView().findViewById(R.id.know_it)) != null, AppDriver.WAIT_MS));
        assertEquals("[知道了]", ArchiveFlows.texts((View) knowIt[0].getParent()));
        ((EditText) add.findViewById(R.id.et_quality_title)).setText("主动清理教室垃圾");
        ((EditText) add.findViewById(R.id.quality_conttent)).setText("午休时把教室角落的垃圾清理干净。");
        // The publish button ignores a tap within a second of the last one; tap until it sends.
        assertTrue(AppDriver.idleUntil(() -> {
            // Each pass taps publish again and stops once the form's BufferDialog spinner shows,
            // which means a request was sent.
            add.findViewById(R.id.img_top_term).performClick();
            return ArchiveFlows.busy(add);
        }, AppDriver.WAIT_MS));
        // If the form never finishes, the latest toast's text becomes the failure message.
        assertTrue(ShadowToast.getTextOfLatestToast(), AppDriver.idleUntil(add::isFinishing, AppDriver.WAIT_MS));
        JsonObject added = store.find("daily_records", "title", "主动清理教室垃圾");
        // The new record must carry type 209001 and be linked to the same term file as the first
        // record.
        assertEquals("209001", Store.str(added, "type"));
        assertTrue(store.findAll("stufile_extinfos", "daily_record_id", Store.str(added, "daily_record_id")).stream()
                .anyMatch(l -> Store.str(l, "studentfile_id").equals(Store.str(file, "studentfile_id"))));
        // Restarting and resuming the covered item screen must bring up the record added through
        // the form.
        itemScreen.restart().resume();
        assertTrue(ArchiveFlows.screen(item), ArchiveFlows.waitForText(item, "主动清理教室垃圾"));
        // Once a tab is tapped, the archive's own list above the pages shows the item: its row opens it with the record added.
        for (String tab : new String[]{"学业水平", "思想品德"}) ((View) ArchiveFlows.findText(NewStudentAndParentQualityDocumentActivity.horizontalScrollView, tab).getParent()).performClick();
        // ownView skips ViewPager pages, since the page fragments reuse the id
        // list_quality_document.
        ListView items = (ListView) ArchiveFlows.ownView(archive, R.id.list_quality_document);
        assertTrue(ArchiveFlows.screen(archive), ArchiveFlows.waitForText(items, "1.品德表现"));
        // Child 0 is the item's row, so position 0 serves as both its position and its id.
        items.performItemClick(items.getChildAt(0), 0, 0);
        rowItem = ArchiveFlows.open(QualityDocumentActivity.class, ArchiveFlows.nextStarted(QualityDocumentActivity.class)).get();
        assertTrue(ArchiveFlows.screen(rowItem), ArchiveFlows.waitForText(rowItem, "主动清理教室垃圾"));
    }

    @Test
    public void academicScoresWithAFeedbackAndPhysicalScoresAreShown() {
        JsonObject file = ArchiveFlows.freshFile("10002");
        Store store = ArchiveFlows.store();
        // The user's earlier scores are removed so that only the four rows below exist.
        store.table("term_scores").removeIf(s -> "10002".equals(Store.str(s, "user_id")));
        // Each row is a score_type, a subject and a score. Types 4 and 5 are expected on the
        // achievement screen (92 and 90), and type 3 is expected on the physical screen (50米跑 and
        // 8.1).
        String[][] scores = {{"4", "语文", "92"}, {"4", "数学", "88"}, {"5", "数学", "90"}, {"3", "50米跑", "8.1"}};
        for (String[] s : scores) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", "10002");
            row.addProperty("year", Store.intOf(file, "year", 0));
            row.addProperty("term_id", Store.intOf(file, "term_id", 0));
            row.addProperty("score_type", Integer.parseInt(s[0]));
            row.addProperty("subject_name", s[1]);
            row.addProperty("score", s[2]);
            store.insert("term_scores", "termscore_id", row);
        }
        // The table's size before the feedback is taken as the index of the row the feedback adds.
        int feedbacks = store.table("termscore_feedbacks").size();

        NewStudentAndParentQualityDocumentActivity archive = openArchive();
        openItem(archive, "学业水平", 1, "2.学业成绩");

        FragmentActivity scoresScreen = ArchiveFlows.open(QualityDocumentAchievementActivity.class,
                ArchiveFlows.nextStarted(QualityDocumentAchievementActivity.class)).get();
        assertTrue(ArchiveFlows.screen(scoresScreen), ArchiveFlows.waitForText(scoresScreen, "92"));
        assertTrue(ArchiveFlows.screen(scoresScreen), ArchiveFlows.waitForText(scoresScreen, "90"));

        // The feedback form is a dialog fragment, so it is polled for until its view exists.
        scoresScreen.findViewById(R.id.error_feedback_layout).performClick();
        FeedBackDialog[] dialog = new FeedBackDialog[1];
        assertTrue(AppDriver.idleUntil(() -> {
            for (Fragment f : scoresScreen.getSupportFragmentManager().getFragments()) {
                if (f instanceof FeedBackDialog && f.getView() != null) dialog[0] = (FeedBackDialog) f;
            }
            return dialog[0] != null;
        }, AppDriver.WAIT_MS));
        ((EditText) dialog[0].getView().findViewById(R.id.et_content)).setText("语文期中成绩应为94分");
        dialog[0].getView().findViewById(R.id.confirm).performClick();
        assertTrue(AppDriver.idleUntil(() -> store.table("termscore_feedbacks").size() == feedbacks + 1, AppDriver.WAIT_MS));
        JsonObject fb = store.table("termscore_feedbacks").get(feedbacks);
        assertEquals("语文期中成绩应为94分", Store.str(fb, "feedback_content"));
        // The feedback is expected to carry score_type 4 and the student's id.
        assertEquals(4, Store.intOf(fb, "score_type", 0));
        assertEquals("10002", Store.str(fb, "student_id"));

        openItem(archive, "身心健康", 2, "2.体质健康");
        Activity physical = ArchiveFlows.open(QualityDocumentPhysicalStrengthActivity.class,
                ArchiveFlows.nextStarted(QualityDocumentPhysicalStrengthActivity.class)).get();
        assertTrue(ArchiveFlows.screen(physical), ArchiveFlows.waitForText(physical, "50米跑"));
        assertTrue(ArchiveFlows.screen(physical), ArchiveFlows.waitForText(physical, "8.1"));
    }

    /**
     * A school of the 0477 region lists its academic section 学业水平 with the item 培养项目: the item
     * shows the term's scores and their total, a grade among them (英语 A) adding nothing to it.
     */
    @Test
    public void trainingProgramShowsItsScoresAndTotalWhenOneIsAGrade() {
        JsonObject file = ArchiveFlows.freshFile("10002");
        Store store = ArchiveFlows.store();
        store.table("term_scores").removeIf(s -> "10002".equals(Store.str(s, "user_id")));
        for (String[] s : new String[][]{{"语文", "92"}, {"数学", "88"}, {"英语", "A"}}) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", "10002");
            row.addProperty("year", Store.intOf(file, "year", 0));
            row.addProperty("term_id", Store.intOf(file, "term_id", 0));
            row.addProperty("score_type", 5);
            row.addProperty("subject_name", s[0]);
            row.addProperty("score", s[1]);
            store.insert("term_scores", "termscore_id", row);
        }
        // The section is the second subtype of the second dimension in school 2001's criteria, and
        // the item is that section's first subtype. Their names are kept so they can be restored.
        JsonObject section = store.find("evaluation_criteria", "school_id", "2001").getAsJsonArray("synth_type_list").get(1)
                .getAsJsonObject().getAsJsonArray("synth_subtype_list").get(1).getAsJsonObject();
        JsonObject item = section.getAsJsonArray("synth_subtype_list").get(0).getAsJsonObject();
        String sectionName = Store.str(section, "constant_value");
        String itemName = Store.str(item, "constant_value");
        section.addProperty("constant_value", "学业水平");
        item.addProperty("constant_value", "培养项目");
        try {
            Activity home = AppDriver.loginAs("student01", "Student123");
            // A user of the 0477 region (as the login screen's region choice stores it).
            SharedPreManager.putString("", "0477");
            NewStudentAndParentQualityDocumentActivity archive = ArchiveFlows.open(NewStudentAndParentQualityDocumentActivity.class,
                    ArchiveFlows.byRoute(home, "/qualitygrowth/activity/archives", new Bundle())).get();
            ListView list = TermArchiveTest.tab(archive, "学业水平", 1).findViewById(R.id.list_quality_document);
            // The scroll-and-look loop is the same as in openItem, but it looks for the total row
            // 总分, which is expected to come after the scores.
            assertTrue(ArchiveFlows.screen(archive), AppDriver.idleUntil(() -> {
                list.getRootView().requestLayout();
                if (ArchiveFlows.findText(list, "总分") != null) return true;
                list.scrollListBy(list.getHeight() / 2);
                return false;
            }, AppDriver.WAIT_MS));
            // 180.0 is 92 + 88. The grade A is shown but adds nothing to the total.
            for (String text : new String[]{"1.培养项目", "英语", "A", "180.0"}) {
                assertTrue(text + ": " + ArchiveFlows.texts(list), ArchiveFlows.waitForText(list, text));
            }
        } finally {
            section.addProperty("constant_value", sectionName);
            item.addProperty("constant_value", itemName);
        }
    }

    /** The server sends reject_status as the number it documents (1 rejected): the archive loads and lists its records, a rejected one too. */
    @Test
    public void archiveLoadsWhenRejectStatusIsSentAsANumber() {
        JsonObject file = ArchiveFlows.freshFile("10002");
        JsonObject rec = ArchiveFlows.record("升旗仪式担任护旗手", 111, Store.format(ArchiveFlows.store().now()), file);
        // User 10001 sets reject_status to the number 1 on the filed record before the student
        // opens the archive.
        ArchiveFlows.post("/rc/a/l/synth/updateRecordRejectStatus.json", "10001", "{\"daily_record_id\":\""
                + Store.str(rec, "daily_record_id") + "\",\"reject_status\":1,\"reject_reason\":\"照片不清晰\"}");
        NewStudentAndParentQualityDocumentActivity archive = openArchive();
        // The rejected record must still be listed on page 0 once the archive has loaded.
        assertTrue(ArchiveFlows.screen(archive), ArchiveFlows.waitForText(page(archive, 0), "升旗仪式担任护旗手"));
    }
}
