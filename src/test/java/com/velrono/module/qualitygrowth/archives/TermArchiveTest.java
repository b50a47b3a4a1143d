/*
 * Exercises the student and parent term-archive screen under Robolectric. Each test gets a term
 * file from ArchiveFlows.freshFile, logs in through AppDriver, opens the archive by its route and
 * reaches pages through the tab helper. Text entry goes through a separate edit activity started
 * for a result, which editText builds, fills, saves and hands back to the archive. Results are
 * checked both on screen and in the Store rows. Tests that change a route or a class row put it
 * back in finally.
 */
package com.velrono.module.qualitygrowth.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.EditSelfEvaluateActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.MainComprehensiveQualityStudentActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.ArchivesSubmissionDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.QualityDocumentFragment;
import com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.NewStudentAndParentQualityDocumentActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.view.SubmitDocumentDialog;
import com.velrono.stubserver.Router;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;
import com.velrono.testsupport.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The term archive of a student and a parent: self statement, parent comment, submit. */
@RunWith(RobolectricTestRunner.class)
public class TermArchiveTest {

    /** Types the text on the edit screen the archive opened for a result and hands the result back. */
    static void editText(FragmentActivity archive, String text) {
        // The archive must already have started the edit screen. The component-name check fails
        // early if some other activity was started instead.
        ShadowActivity.IntentForResult started = shadowOf(archive).getNextStartedActivityForResult();
        assertTrue("the edit screen was opened", started != null
                && EditSelfEvaluateActivity.class.getName().equals(started.intent.getComponent().getClassName()));
        // The edit screen is built from the same intent, so it gets the extras the archive passed.
        // top_right must save and finish it at once, before its result is delivered back to the
        // archive by hand.
        Activity edit = Robolectric.buildActivity(EditSelfEvaluateActivity.class, started.intent).setup().get();
        ((EditText) edit.findViewById(R.id.et_self_evaluate)).setText(text);
        edit.findViewById(R.id.top_right).performClick();
        assertTrue(edit.isFinishing());
        shadowOf(archive).receiveResult(started.intent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
    }

    /**
     * The file is unsubmitted at first: status 1 before the pledge and 2 after it. The self
     * statement is saved to the Store before submission.
     */
    @Test
    public void studentWritesSelfStatementAndSubmitsTheArchive() {
        JsonObject file = ArchiveFlows.freshFile("10002");
        Activity home = AppDriver.loginAs("student01", "Student123");
        // A user of the 0477 region (as the login screen's region choice stores it) has the 学生自评 tab.
        SharedPreManager.putString("", "0477");
        NewStudentAndParentQualityDocumentActivity archive = ArchiveFlows.open(NewStudentAndParentQualityDocumentActivity.class,
                ArchiveFlows.byRoute(home, "/qualitygrowth/activity/archives", new Bundle())).get();
        assertTrue(ArchiveFlows.screen(archive), ArchiveFlows.waitForText(archive, "未提交"));
        assertEquals("李明", archive.tv_name.getText().toString());

        View self = tab(archive, "学生自评", 5);
        // The term chooser: its title above one text a term.
        ArchiveFlows.ownView(archive, R.id.ll_show_dialog_year_term).performClick();
        // The term popup is the latest one the application shadow recorded. texts renders each
        // text view as [text], so splitting on [ gives a leading empty piece, the title, and one
        // piece per term. With 2 terms, [切换学期][a][b] splits into 4 pieces, which is 2 + 2.
        PopupWindow chooser = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(ArchiveFlows.texts(chooser.getContentView()), AppDriver.idleUntil(() -> {
            // requestLayout inside the poll lets the popup's list bind its rows before the texts
            // are read.
            chooser.getContentView().getRootView().requestLayout();
            String t = ArchiveFlows.texts(chooser.getContentView());
            return t.startsWith("[切换学期]") && t.split("\\[").length == 2 + archive.qualityYearTerms.size();
        }, AppDriver.WAIT_MS));
        chooser.dismiss();
        // The page's edit control is waited for after the chooser closes, because it is not
        // visible right away.
        assertTrue(AppDriver.idleUntil(() -> self.findViewById(R.id.ll_edit_self_evaluate).getVisibility() == View.VISIBLE, AppDriver.WAIT_MS));
        self.findViewById(R.id.ll_edit_self_evaluate).performClick();
        editText(archive, "本学期我认真学习，积极参加劳动。");
        // file is the Store row that freshFile returned, so the saved statement is polled on it
        // directly.
        assertTrue(AppDriver.idleUntil(() -> "本学期我认真学习，积极参加劳动。".equals(Store.str(file, "self_statement")), AppDriver.WAIT_MS));

        ArchiveFlows.ownView(archive, R.id.img_submit_document).performClick();
        // Finds the pledge dialog among the activity's fragments, using a one-slot array for the
        // lambda, and waits until its view exists.
        DialogFragment[] dialog = new DialogFragment[1];
        assertTrue("the integrity pledge opens", AppDriver.idleUntil(() -> {
            for (Fragment f : archive.getSupportFragmentManager().getFragments()) {
                if (f instanceof ArchivesSubmissionDialog) dialog[0] = (DialogFragment) f;
            }
            return dialog[0] != null && dialog[0].getView() != null;
        }, AppDriver.WAIT_MS));
        View dialogView = dialog[0].getView();
        // Confirm alone must not submit: status stays 1 until the integrity pledge is ticked, and
        // only a second confirm moves it to 2.
        dialogView.findViewById(R.id.confirm).performClick();
        assertEquals("confirm waits for the pledge", 1, Store.intOf(file, "status", 0));
        dialogView.findViewById(R.id.commitment_to_integrity_details).performClick();
        dialogView.findViewById(R.id.confirm).performClick();

        assertTrue(AppDriver.idleUntil(() -> Store.intOf(file, "status", 0) == 2, AppDriver.WAIT_MS));
        assertTrue(ArchiveFlows.screen(archive), ArchiveFlows.waitForText(archive, "已提交"));
        // After submitting, the same button reads 撤回档案, and the file's first stufile_records entry
        // is named 提交档案.
        assertEquals("撤回档案", ((TextView) ArchiveFlows.ownView(archive, R.id.img_submit_document)).getText().toString());
        assertEquals("提交档案", Store.str(ArchiveFlows.store().findAll("stufile_records", "studentfile_id",
                Store.str(file, "studentfile_id")).get(0), "name"));
    }

    /**
     * The parent_comments extra opens the archive for the parent's comment. The edit control is
     * tapped only once it shows and the archive's status is 1.
     */
    @Test
    public void parentWritesTheParentComment() {
        JsonObject file = ArchiveFlows.freshFile("10002");
        Activity home = AppDriver.loginAs("parent01", "Parent123");
        // A user of the 0477 region (as the login screen's region choice stores it) sees the 家长评价 tab.
        SharedPreManager.putString("", "0477");
        Bundle extras = new Bundle();
        extras.putBoolean("parent_comments", true);
        NewStudentAndParentQualityDocumentActivity archive = ArchiveFlows.open(NewStudentAndParentQualityDocumentActivity.class,
                ArchiveFlows.byRoute(home, "/qualitygrowth/activity/archives", extras)).get();
        View page = tab(archive, "家长评价", 6);
        View[] edit = {page.findViewById(R.id.ll_edit_parent_evaluate)};
        assertTrue(AppDriver.idleUntil(() -> edit[0].getVisibility() == View.VISIBLE && archive.status == 1, AppDriver.WAIT_MS));
        edit[0].performClick();
        editText(archive, "孩子懂事，在家主动做家务。");

        // Saving must store the text in parent_comments_str, show it on the page, and record 10003
        // as parent_id on the file.
        assertTrue(AppDriver.idleUntil(() -> "孩子懂事，在家主动做家务。".equals(Store.str(file, "parent_comments_str")), AppDriver.WAIT_MS));
        assertTrue(ArchiveFlows.waitForText(archive, "孩子懂事，在家主动做家务。"));
        assertEquals("10003", Store.str(file, "parent_id"));
    }

    /** A class whose first term has not begun has no term files yet: the archive still shows the student's file. */
    @Test
    public void archiveOfAClassWithNoTermYetShowsTheFile() {
        // The class's enroll_year is moved one past the current term's year, so no term of the
        // class has begun. The archive must still show the unsubmitted file, and the original year
        // is restored in finally.
        ArchiveFlows.freshFile("10002");
        JsonObject c = ArchiveFlows.store().classRow("3001");
        int enroll = Store.intOf(c, "enroll_year", 0);
        c.addProperty("enroll_year", ArchiveFlows.store().currentTerm()[0] + 1);
        try {
            Activity home = AppDriver.loginAs("student01", "Student123");
            NewStudentAndParentQualityDocumentActivity archive = ArchiveFlows.open(NewStudentAndParentQualityDocumentActivity.class,
                    ArchiveFlows.byRoute(home, "/qualitygrowth/activity/archives", new Bundle())).get();
            assertTrue(ArchiveFlows.screen(archive), ArchiveFlows.waitForText(archive, "未提交"));
        } finally {
            c.addProperty("enroll_year", enroll);
        }
    }

    /** The records screen's 我的档案 tab shows the student's archive; 提交档案 opens the submit dialog. */
    @Test
    public void studentSeesTheArchiveOnTheRecordsScreensDocumentTab() {
        // A record for dimension 111, dated now, is added to the file so the document tab has an
        // entry to list.
        JsonObject file = ArchiveFlows.freshFile("10002");
        ArchiveFlows.record("升旗仪式担任护旗手", 111, Store.format(ArchiveFlows.store().now()), file);
        // The radar tile on the settled home opens the records screen, which is built from the
        // intent the tile started.
        ArchiveFlows.settledHome(AppDriver.loginAs("student01", "Student123")).findViewById(R.id.radar_layout).performClick();
        MainComprehensiveQualityStudentActivity records = ArchiveFlows.open(MainComprehensiveQualityStudentActivity.class,
                ArchiveFlows.nextStarted(MainComprehensiveQualityStudentActivity.class)).get();
        assertTrue(ArchiveFlows.screen(records), ArchiveFlows.waitForText(records, "我的档案"));
        // The tab's text view is not itself clickable, so the loop climbs to the first clickable
        // ancestor. Tapping it must move the ViewPager to page 1.
        View tab = ArchiveFlows.findText(records.getWindow().getDecorView(), "我的档案");
        while (!tab.isClickable()) tab = (View) tab.getParent();
        tab.performClick();
        assertEquals(1, ((ViewPager) records.findViewById(R.id.vPager)).getCurrentItem());

        View page = records.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof QualityDocumentFragment).findFirst().get().getView();
        // Each expected text is waited for in turn, and a miss prints all of the page's texts.
        for (String text : new String[]{"李明", ArchiveFlows.termName(), "未提交", "升旗仪式担任护旗手"}) {
            assertTrue(text + ": " + ArchiveFlows.texts(page), ArchiveFlows.waitForText(page, text));
        }
        ArchiveFlows.findText(page, "提交档案").performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof SubmitDocumentDialog && ShadowDialog.getLatestDialog().isShowing());
    }

    /** A term whose class teacher has written no comment yet (the server sends none): the 期末评语 page and the records screen's archive tab say so. */
    @Test
    public void termWithoutTeacherCommentShowsNoCommentYet() {
        ArchiveFlows.freshFile("10002");
        Router router = TestServer.get().router();
        String path = "/rc/a/l/synth/getNewGraduateFileDetail.json";
        Router.Route real = router.find(path);
        try {
            // Wraps the real route: the real handler answers first, then comments and commentsApp
            // are set to JSON null.
            router.add(path, r -> {
                JsonObject reply = real.handle(r);
                reply.add("comments", JsonNull.INSTANCE);
                reply.add("commentsApp", JsonNull.INSTANCE);
                return reply;
            });
            Activity home = AppDriver.loginAs("student01", "Student123");
            NewStudentAndParentQualityDocumentActivity archive = ArchiveFlows.open(NewStudentAndParentQualityDocumentActivity.class,
                    ArchiveFlows.byRoute(home, "/qualitygrowth/activity/archives", new Bundle())).get();
            // 7 is the fragment_position that the 期末评语 page carries.
            View page = tab(archive, "期末评语", 7);
            assertTrue(ArchiveFlows.texts(page), ArchiveFlows.waitForText(page, "暂无评语"));
            // The records screen's 我的档案 tab reads the same reply and shows its no-comment mark.
            archive.finish();
            ArchiveFlows.settledHome(home).findViewById(R.id.radar_layout).performClick();
            MainComprehensiveQualityStudentActivity records = ArchiveFlows.open(MainComprehensiveQualityStudentActivity.class,
                    ArchiveFlows.nextStarted(MainComprehensiveQualityStudentActivity.class)).get();
            // The document fragment reads the same wrapped reply, so its no-comment image must
            // become visible.
            View document = records.getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof QualityDocumentFragment).findFirst().get().getView();
            assertTrue(ArchiveFlows.texts(document), AppDriver.idleUntil(
                    () -> document.findViewById(R.id.img_no_teacher_statement).getVisibility() == View.VISIBLE, AppDriver.WAIT_MS));
        } finally {
            router.add(path, real);
        }
    }

    /** Taps the archive's tab (as the tile asks for its page, the user taps it) and answers its page. */
    static View tab(NewStudentAndParentQualityDocumentActivity archive, String name, int position) {
        // The tab strip is a static field of the activity. It is read only once a term is chosen
        // and the tab's text is present, and the text's parent is the view that takes the click.
        assertTrue(ArchiveFlows.screen(archive), AppDriver.idleUntil(() -> archive.choosedYearTerm != null
                && ArchiveFlows.findText(NewStudentAndParentQualityDocumentActivity.horizontalScrollView, name) != null, AppDriver.WAIT_MS));
        ((View) ArchiveFlows.findText(NewStudentAndParentQualityDocumentActivity.horizontalScrollView, name).getParent()).performClick();
        // The page is the fragment whose arguments hold fragment_position equal to position; the
        // default of -1 passes over fragments without that key. Callers pass 5 for 学生自评, 6 for
        // 家长评价 and 7 for 期末评语.
        for (Fragment f : archive.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("fragment_position", -1) == position) return f.getView();
        }
        throw new AssertionError("no page " + position);
    }
}
