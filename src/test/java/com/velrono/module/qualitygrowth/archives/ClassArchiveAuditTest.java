/*
 * Walks the class teacher through auditing a submitted term file on Robolectric screens, checking
 * the Store after each step. Two static helpers are shared by the tests: openFile waits until the
 * student's row shows as pending review and opens the file, and auditDialog opens the audit dialog
 * on that file. The main test widens the audit window in term_nodes and writes the term comment on
 * WriteCommentActivity, then hands its result back to the file screen. It goes on to send the file
 * back with a reason, has the student resubmit through the server and passes the file, restoring
 * the audit window in finally. The second test only checks the five dimension tab names on the
 * file screen.
 */
package com.velrono.module.qualitygrowth.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.AuditFileDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.FileAuditActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.NewStudentPersonalFileActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.WriteCommentActivity;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The class teacher reads the class's term files, writes the term comment, sends a file back and passes it. */
@RunWith(RobolectricTestRunner.class)
public class ClassArchiveAuditTest {

    /** Taps the student's row on the class's archive list once it is listed as pending review; answers the file screen, showing "已提交". */
    static NewStudentPersonalFileActivity openFile(Activity audit) {
        // A one-element array lets the lambda hand the found row out, since a captured local
        // cannot be reassigned.
        View[] row = new View[1];
        assertTrue(ArchiveFlows.screen(audit), AppDriver.idleUntil(() -> {
            // Asks for a new layout on each poll, so rows the list has received are laid out as
            // views before the search.
            audit.getWindow().getDecorView().requestLayout();
            View v = ArchiveFlows.findText(audit.getWindow().getDecorView(), "李明");
            while (v != null && !(v.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) v = (View) v.getParent();
            // Holds the row view sitting directly in the RecyclerView, or null while the name is
            // not shown yet, in which case the poll tries again.
            row[0] = v;
            // The row must also show the pending-review text, so a row still carrying an older
            // status is not tapped.
            return v != null && ArchiveFlows.findText(v, audit.getString(R.string.pending_review)) != null;
        }, AppDriver.WAIT_MS));
        row[0].performClick();
        NewStudentPersonalFileActivity detail = ArchiveFlows.open(NewStudentPersonalFileActivity.class,
                ArchiveFlows.nextStarted(NewStudentPersonalFileActivity.class)).get();
        // Waiting for 已提交 makes sure the file screen has loaded the submitted file before the
        // caller goes on.
        assertTrue(ArchiveFlows.screen(detail), ArchiveFlows.waitForText(detail, "已提交"));
        return detail;
    }

    /** Taps the file's audit button and answers the audit dialog's view. */
    static View auditDialog(NewStudentPersonalFileActivity detail) {
        // The tv_document button shows the audit dialog as a fragment, so the loop searches the
        // fragment manager for it.
        ArchiveFlows.ownView(detail, R.id.tv_document).performClick();
        DialogFragment[] dialog = new DialogFragment[1];
        assertTrue(AppDriver.idleUntil(() -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                // The dialog only counts once its view exists, because the caller uses its buttons
                // and fields at once.
                if (f instanceof AuditFileDialog && f.getView() != null) dialog[0] = (DialogFragment) f;
            }
            return dialog[0] != null;
        }, AppDriver.WAIT_MS));
        return dialog[0].getView();
    }

    @Test
    public void classTeacherCommentsSendsTheArchiveBackWithReasonsThenPassesIt() {
        JsonObject nodes = ArchiveFlows.store().setting("term_nodes");
        // Saved so the finally block can restore the audit end time.
        String examineEnd = Store.str(nodes, "termfile_examine_endtime");
        nodes.addProperty("termfile_examine_endtime", "end+0"); // the school audits until the term's end
        try {
            JsonObject file = ArchiveFlows.freshFile("10002");
            // Status 2 marks the file as submitted, which puts it on the teacher's pending list.
            file.addProperty("status", 2);
            Activity home = AppDriver.loginAs("teacher01", "Teacher123");
            ActivityController<FileAuditActivity> audit = ArchiveFlows.open(FileAuditActivity.class,
                    ArchiveFlows.fromHome(home, "审核档案", FileAuditActivity.class));
            NewStudentPersonalFileActivity detail = openFile(audit.get());

            // The term comment, on the comment screen the file opens.
            detail.findViewById(R.id.tv_comment).performClick();
            // The comment screen is started for a result; Robolectric only records it, so the test
            // builds it by hand from the recorded Intent.
            ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
            assertEquals(WriteCommentActivity.class.getName(), started.intent.getComponent().getClassName());
            Activity write = Robolectric.buildActivity(WriteCommentActivity.class, started.intent).setup().get();
            ((EditText) write.findViewById(R.id.ed_pingyu)).setText("该生学习认真，乐于助人。");
            ArchiveFlows.findText(write.getWindow().getDecorView(), "完成").performClick();
            // Tapping 完成 saves the comment and finishes the screen, after which the Store holds
            // the text and the teacher's name.
            assertTrue(AppDriver.idleUntil(write::isFinishing, AppDriver.WAIT_MS));
            assertEquals("该生学习认真，乐于助人。", Store.str(file, "comments"));
            assertEquals("王芳", Store.str(file, "comment_teacher_name"));
            // Delivers the finished screen's result code and Intent back to the file screen as
            // Android would, so it refreshes with the new comment.
            shadowOf(detail).receiveResult(started.intent, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());

            // The audit: sent back, with a reason of at least 10 characters.
            assertTrue(ArchiveFlows.waitForText(detail, "该生学习认真，乐于助人。"));
            View d = auditDialog(detail);
            // refill chooses sending the file back; examination_passed, used later, chooses
            // passing it.
            d.findViewById(R.id.refill).performClick();
            ((EditText) d.findViewById(R.id.review_comments)).setText("材料太少");
            // The four-character reason is stopped by the dialog itself: a toast asks for at least
            // 10 characters, and the Store status stays 2.
            d.findViewById(R.id.confirm_and_next).performClick();
            assertEquals("a short reason is refused on the screen", detail.getString(
                    R.string.please_enter_review_comments_of_no_less_than_10_characters), ShadowToast.getTextOfLatestToast());
            assertEquals(2, Store.intOf(file, "status", 0));
            ((EditText) d.findViewById(R.id.review_comments)).setText("实践活动材料不足，请补充后重新提交");
            d.findViewById(R.id.confirm_and_next).performClick();
            // The send-back reaches the Store asynchronously, hence the poll for status 3.
            assertTrue(AppDriver.idleUntil(() -> Store.intOf(file, "status", 0) == 3, AppDriver.WAIT_MS));
            assertEquals("实践活动材料不足，请补充后重新提交", Store.str(file, "audit_reasons"));
            assertTrue(ArchiveFlows.screen(detail), ArchiveFlows.waitForText(detail, "审核不通过"));

            // Back on the list the file is sent back; once the student hands it in again
            // the list shows it pending and the teacher passes it.
            detail.finish();
            // Pausing and resuming the list lets it reload, so the returned file shows as not
            // passed.
            audit.pause().resume();
            assertTrue(ArchiveFlows.waitForText(audit.get(), audit.get().getString(R.string.audit_not_passed)));
            // The student resubmits through the server rather than the app, so the list only sees
            // it after the next resume.
            assertEquals(0, ArchiveFlows.code(ArchiveFlows.post("/rc/a/l/synth/modifyStufileStatus.json", "10002",
                    "{\"studentfile_id\":\"" + Store.str(file, "studentfile_id") + "\",\"status\":2}")));
            audit.pause().resume();
            // openFile again waits for the pending-review label before tapping the row, so the
            // resubmitted file is opened and not the old one.
            detail = openFile(audit.get());
            d = auditDialog(detail);
            d.findViewById(R.id.examination_passed).performClick();
            d.findViewById(R.id.confirm_and_next).performClick();
            assertTrue(AppDriver.idleUntil(() -> Store.intOf(file, "status", 0) == 4, AppDriver.WAIT_MS));
            assertTrue(ArchiveFlows.screen(detail), ArchiveFlows.waitForText(detail, "审核通过"));
        } finally {
            nodes.addProperty("termfile_examine_endtime", examineEnd);
        }
    }

    /** The student's file names its dimension tabs as the school's evaluation criterion does. */
    @Test
    public void fileTabsNameTheSchoolsDimensions() {
        // Status 2 makes the file pending, so openFile can find and open it.
        ArchiveFlows.freshFile("10002").addProperty("status", 2);
        Activity home = AppDriver.loginAs("teacher01", "Teacher123");
        NewStudentPersonalFileActivity detail = openFile(ArchiveFlows.open(FileAuditActivity.class,
                ArchiveFlows.fromHome(home, "审核档案", FileAuditActivity.class)).get());
        View tabs = ArchiveFlows.ownView(detail, R.id.horizontalScrollView);
        // Each name is waited for separately, in no set order; the failure message lists the texts
        // the tab strip held.
        for (String name : new String[]{"思想品德", "学业水平", "身心健康", "艺术素养", "社会实践"}) {
            assertTrue(name + ": " + ArchiveFlows.texts(tabs), ArchiveFlows.waitForText(tabs, name));
        }
    }
}
