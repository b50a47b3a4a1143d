package com.velrono.module.qualitygrowth.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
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
import org.robolectric.shadows.ShadowActivity;

/** Job 50: the class teacher reads the class's term files, writes the term comment and audits. */
@RunWith(RobolectricTestRunner.class)
public class ClassArchiveAuditTest {

    @Test
    public void classTeacherCommentsAndSendsTheArchiveBackWithReasons() {
        JsonObject file = ArchiveFlows.freshFile("10002");
        file.addProperty("status", 2);
        int year = Store.intOf(file, "year", 0), term = Store.intOf(file, "term_id", 0);
        Activity home = AppDriver.loginAs("teacher01", "Teacher123");
        Bundle extras = new Bundle();
        extras.putString("current_class_teacher_id", "10001");
        extras.putString("class_id", "3001");
        extras.putString("class_name", "七年级(1)班");
        extras.putString("term_start_time", Store.format(ArchiveFlows.store().termStart(year, term)).substring(0, 10));
        extras.putString("examine_end_time", ArchiveFlows.store().termNode("termfile_examine_endtime", year, term).substring(0, 10));
        extras.putString("school_id", "2001");
        extras.putString("enroll_year", "2026");
        Activity audit = ArchiveFlows.open(FileAuditActivity.class,
                ArchiveFlows.fromHome(home, "审核档案", FileAuditActivity.class, "/qualitygrowth/activity/file_audit", extras)).get();
        assertTrue(ArchiveFlows.screen(audit), ArchiveFlows.waitForText(audit, "李明"));
        View row = ArchiveFlows.findText(audit.getWindow().getDecorView(), "李明");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        row.performClick();

        NewStudentPersonalFileActivity detail = ArchiveFlows.open(NewStudentPersonalFileActivity.class,
                ArchiveFlows.nextStarted(NewStudentPersonalFileActivity.class)).get();
        assertTrue(ArchiveFlows.screen(detail), ArchiveFlows.waitForText(detail, "已提交"));

        // The term comment, on the comment screen the file opens.
        detail.findViewById(R.id.tv_comment).performClick();
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(WriteCommentActivity.class.getName(), started.intent.getComponent().getClassName());
        Activity write = Robolectric.buildActivity(WriteCommentActivity.class, started.intent).setup().get();
        ((EditText) write.findViewById(R.id.ed_pingyu)).setText("该生学习认真，乐于助人。");
        ArchiveFlows.findText(write.getWindow().getDecorView(), "完成").performClick();
        assertTrue(AppDriver.idleUntil(write::isFinishing, AppDriver.WAIT_MS));
        assertEquals("该生学习认真，乐于助人。", Store.str(file, "comments"));
        assertEquals("王芳", Store.str(file, "comment_teacher_name"));
        shadowOf(detail).receiveResult(started.intent, shadowOf(write).getResultCode(), shadowOf(write).getResultIntent());

        // The audit: sent back, with a reason of at least 10 characters.
        assertTrue(ArchiveFlows.waitForText(detail, "该生学习认真，乐于助人。"));
        detail.findViewById(R.id.tv_document).performClick();
        DialogFragment[] dialog = new DialogFragment[1];
        assertTrue(AppDriver.idleUntil(() -> {
            for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
                if (f instanceof AuditFileDialog && f.getView() != null) dialog[0] = (DialogFragment) f;
            }
            return dialog[0] != null;
        }, AppDriver.WAIT_MS));
        View d = dialog[0].getView();
        d.findViewById(R.id.refill).performClick();
        ((EditText) d.findViewById(R.id.review_comments)).setText("材料太少");
        d.findViewById(R.id.confirm_and_next).performClick();
        AppDriver.idleUntil(() -> false, 300);
        assertEquals("a short reason is refused on the screen", 2, Store.intOf(file, "status", 0));
        ((EditText) d.findViewById(R.id.review_comments)).setText("实践活动材料不足，请补充后重新提交");
        d.findViewById(R.id.confirm_and_next).performClick();

        assertTrue(AppDriver.idleUntil(() -> Store.intOf(file, "status", 0) == 3, AppDriver.WAIT_MS));
        assertEquals("实践活动材料不足，请补充后重新提交", Store.str(file, "audit_reasons"));
        assertTrue(ArchiveFlows.screen(detail), ArchiveFlows.waitForText(detail, "审核不通过"));
    }
}
