/*
 * Drives one daily record through report, appeal and judgement using the real report screens and
 * the stub server's store, calling login to switch user between steps. The helpers build the
 * extras each screen reads, find and tap list rows by their text, and set the per-user
 * novice-guide flags. After each step a test checks both what the screen shows and the stored
 * report: status 1 after the report, 2 after the appeal, 3 after the judgement. The other tests
 * cover the score-adjust form, the refusal of own and repeated reports, and the judge button
 * before the publicity period has ended.
 */
package com.velrono.module.qualitygrowth.evaluation;

import static com.velrono.module.qualitygrowth.evaluation.EvalFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.velrono.module.basic.R;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.basic.old.quality.report.AppealActivity;
import com.velrono.module.basic.old.quality.report.EditRatingActivity;
import com.velrono.module.basic.old.quality.report.JudgeActivity;
import com.velrono.module.basic.old.quality.report.ReportActivity;
import com.velrono.module.basic.old.quality.report.ReportDetailsActivity;
import com.velrono.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A student reports a classmate's daily record from the archive, the owner appeals, the
 * head teacher judges; the record lists and details show each state.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportAppealTest {

    /** The Intent the archive screen (QualityDocumentActivity.reportClick) sends for a report. */
    private static ReportActivity openReport(JsonObject record, int typeIndex) {
        // The extras follow those of the archive screen; the reported name, archive id and
        // dimension are fixed, so only the record and the report type vary from test to test.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ReportActivity.class);
        intent.putExtra("reported_user_name", "陈晨");
        intent.putExtra("archives_id", 0);
        intent.putExtra("is_graduation", false);
        intent.putExtra("dimension", "思想品德");
        // The record's id is read with 0 as the fallback when the field is absent.
        intent.putExtra("daily_record_id", Store.intOf(record, "daily_record_id", 0));
        intent.putExtra("daily_record_title", Store.str(record, "title"));
        // The position in the form's list of report types: in these tests index 0 is listed as
        // "材料内容失真", index 3 as "涉嫌违法内容", and index 2 is stored as accusation_type 3.
        intent.putExtra("report_type", typeIndex);
        intent.putExtra("year", term()[0]);
        intent.putExtra("term_id", term()[1]);
        // setup() takes the screen through create, start and resume, so its views exist before the
        // test fills them in.
        return Robolectric.buildActivity(ReportActivity.class, intent).setup().get();
    }

    /** The record list the way the home's report/appeal entry opens it. */
    private static Activity openRecords(boolean headTeacher) {
        Bundle b = new Bundle();
        // True opens the class's reports for the head teacher; false opens the logged-in student's
        // own list.
        b.putBoolean("head_teacher", headTeacher);
        b.putString("class_id", "3002");
        // Year and term go in as strings here, while openReport passes them as ints.
        b.putString("year", String.valueOf(term()[0]));
        b.putString("term_id", String.valueOf(term()[1]));
        b.putBoolean("push_enter", true);
        return open("/qualitygrowth/activity/report_appeal_record", b);
    }

    /** Taps the list row that shows the text; the row is the item's report_appeal_record_layout. */
    private static void tapRow(Activity list, String text) {
        // The rows arrive asynchronously, so this waits for the text first; the screen dump
        // becomes the failure message.
        assertTrue(screen(list), waitFor(() -> withText(list.getWindow().getDecorView(), text) != null));
        // The walk climbs parents until it reaches the row layout; the text must sit inside such a
        // row, because the walk has no other place to stop.
        View v = withText(list.getWindow().getDecorView(), text);
        while (v.getId() != R.id.report_appeal_record_layout) v = (View) v.getParent();
        v.performClick();
    }

    /**
     * The flags are keyed by user id; in the main test, setting the student flag to false makes
     * the guide appear, so true keeps both guides from showing.
     */
    private static void seenGuides(String userId) {
        SharedPreManager.putBoolean("show_student_appeal_novice_guide_" + userId, true);
        SharedPreManager.putBoolean("show_teacher_judge_novice_guide_" + userId, true);
    }

    private static JsonObject report(JsonObject record) {
        // Matches on the record's id as a string and returns null when no report exists, which the
        // refusal tests assert.
        return store().find("reports", "daily_record_id", Store.str(record, "daily_record_id"));
    }

    @Test
    public void studentReportsOwnerAppealsTeacherJudges() {
        JsonObject record = addRecord("10202", 111, "帮助同学打扫教室");

        // a classmate reports the record from the archive
        login("student11", "Student123");
        seenGuides("10201");
        // Index 0 leads to the "材料内容失真" row checked in the lists below.
        ReportActivity report = openReport(record, 0);
        ((EditText) report.findViewById(R.id.reason_for_reporting)).setText("照片不是本人");
        // The top bar's subtitle submits the form.
        report.findViewById(R.id.top_bar_subtitle).performClick();
        // Submitting leads to the reporter's own record list, which must show the reported name
        // and the waiting state.
        Activity mine = follow(com.velrono.module.basic.old.quality.report.ReportAppealRecordActivity.class);
        assertEquals(1, Store.intOf(report(record), "status", 0));
        assertTrue(waitFor(() -> screen(mine).contains("陈晨") && screen(mine).contains("举报待申诉")));
        assertTrue(screen(mine).contains("材料内容失真"));

        // the owner, on his first visit, passes the guide over the sample rows to the list and appeals
        login("student12", "Student123");
        // False makes the owner's first visit show the guide over the sample rows.
        SharedPreManager.putBoolean("show_student_appeal_novice_guide_10202", false);
        Activity records = openRecords(false);
        ((androidx.viewpager.widget.ViewPager) records.findViewById(R.id.view_pager)).setCurrentItem(1);
        assertTrue(waitFor(() -> records.getWindow().getDecorView().findViewById(R.id.next_step) != null));
        tap(records.getWindow().getDecorView().findViewById(R.id.next_step));
        // Passing the guide brings up the appeal form's guide; the asserted text rules out the
        // report form's sample name and button.
        String guide = screen(follow(AppealActivity.class)); // the appeal form's guide, without the report form's words
        assertTrue(guide, guide.contains("[知道了]") && !guide.contains("王小明") && !guide.contains("[举报]"));
        // Once passed, the guide's next-step button is gone from the list.
        assertEquals(null, records.getWindow().getDecorView().findViewById(R.id.next_step));
        tapRow(records, "材料内容失真");
        ReportDetailsActivity details = follow(ReportDetailsActivity.class);
        TextView action = details.findViewById(R.id.appeal);
        // Either the literal label or the resource string counts as the appeal button.
        assertTrue(waitFor(() -> "申诉".contentEquals(action.getText()) || details.getString(R.string.appeal).contentEquals(action.getText())));
        action.performClick();
        // Robolectric only records started intents, so the appeal screen is built from the
        // recorded intent.
        Intent appealIntent = shadowOf(details).getNextStartedActivity();
        AppealActivity appeal = Robolectric.buildActivity(AppealActivity.class, appealIntent).setup().get();
        ((EditText) appeal.findViewById(R.id.appeal_reason)).setText("照片是我本人参加活动时拍的");
        appeal.findViewById(R.id.appeal_submit).performClick();
        assertTrue(waitFor(appeal::isFinishing));
        assertEquals(2, Store.intOf(report(record), "status", 0));
        // Hands the appeal's OK result back to the details screen, as a return would; the checks
        // below wait for the refreshed text.
        shadowOf(details).receiveResult(appealIntent, Activity.RESULT_OK, null);
        ReportDetailsActivity after = details;
        assertTrue(waitFor(() -> screen(after).contains("照片是我本人参加活动时拍的")));
        assertTrue(screen(after).contains("已申诉，待评判"));
        // After an appeal the appeal button is hidden.
        assertEquals(View.GONE, after.findViewById(R.id.appeal).getVisibility());

        // the head teacher judges it from the class's reports
        login("teacher01", "Teacher123");
        seenGuides("10001");
        Activity classReports = openRecords(true);
        tapRow(classReports, "材料内容失真");
        ReportDetailsActivity teacherDetails = follow(ReportDetailsActivity.class);
        TextView judgeButton = teacherDetails.findViewById(R.id.appeal);
        // For the head teacher the same button carries the judge label.
        assertTrue(waitFor(() -> judgeButton.getVisibility() == View.VISIBLE && teacherDetails.getString(R.string.judge).contentEquals(judgeButton.getText())));
        judgeButton.performClick();
        Intent judgeIntent = shadowOf(teacherDetails).getNextStartedActivity();
        JudgeActivity judge = Robolectric.buildActivity(JudgeActivity.class, judgeIntent).setup().get();
        // The wait's result is not asserted; it only lets the point's score load before
        // submitting.
        waitFor(() -> judge.findViewById(R.id.score_adjustment_zero).isShown()); // the point's score (0) is in
        ((EditText) judge.findViewById(R.id.judging_opinion)).setText("经核实照片与记录不符");
        judge.findViewById(R.id.top_bar_subtitle).performClick();
        assertTrue(waitFor(judge::isFinishing));
        assertEquals(3, Store.intOf(report(record), "status", 0));
        // The record object belongs to the store, so the cleaned flag set by the judgement is read
        // from it directly.
        assertEquals(1, Store.intOf(record, "is_cleaned", 0));
        shadowOf(teacherDetails).receiveResult(judgeIntent, Activity.RESULT_OK, new Intent());
        ReportDetailsActivity judged = teacherDetails;
        assertTrue(waitFor(() -> screen(judged).contains("经核实照片与记录不符")));
        assertTrue(screen(judged).contains("举报有效，材料已清理"));
    }

    /** The teacher types an adjusted score, empties the field and confirms: the typed score is not sent. */
    @Test
    public void emptiedAdjustedScoreIsNotSent() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditRatingActivity.class);
        // Worked case: the form opens with 8.5, "6" is typed and then cleared, and the result must
        // still carry 8.5; the default -1 shows when the extra is missing.
        intent.putExtra("score", 8.5);
        EditRatingActivity edit = Robolectric.buildActivity(EditRatingActivity.class, intent).setup().get();
        EditText score = edit.findViewById(R.id.adjust_the_score_of_observation_points);
        score.setText("6");
        score.setText("");
        edit.findViewById(R.id.confirm).performClick();
        assertEquals(8.5, shadowOf(edit).getResultIntent().getDoubleExtra("adjust_score_dif", -1), 0.001);
    }

    @Test
    public void reportRulesRefuseOwnRecordsAndRepeats() {
        JsonObject record = addRecord("10202", 211, "读完一本书");
        login("student12", "Student123");
        // student12 owns the record, so submitting is refused with a toast and nothing is stored.
        ReportActivity own = openReport(record, 2);
        own.findViewById(R.id.top_bar_subtitle).performClick();
        assertTrue(waitFor(() -> "不能举报自己的记录".equals(lastToast())));
        assertEquals(null, report(record));

        login("student11", "Student123");
        seenGuides("10201");
        openReport(record, 2).findViewById(R.id.top_bar_subtitle).performClick();
        assertTrue(waitFor(() -> report(record) != null));
        // The form's index 2 is expected to be stored as accusation_type 3.
        assertEquals(3, Store.intOf(report(record), "accusation_type", 0));
        ReportActivity again = openReport(record, 2);
        again.findViewById(R.id.top_bar_subtitle).performClick();
        assertTrue(waitFor(() -> "您已举报过该记录".equals(lastToast())));
        // The repeat is refused, so exactly one report exists for the record.
        assertEquals(1, store().findAll("reports", "daily_record_id", Store.str(record, "daily_record_id")).size());
    }

    @Test
    public void unansweredReportWaitsForThePublicityPeriod() {
        JsonObject record = addRecord("10202", 311, "晨跑一个月");
        // Moves the publicity end to "end+0"; the old values come back in the finally block so the
        // other tests see the usual term.
        JsonObject old = setTermNodes("termfile_publicity_endtime", "end+0");
        try {
            login("student11", "Student123");
            seenGuides("10201");
            openReport(record, 3).findViewById(R.id.top_bar_subtitle).performClick();
            assertTrue(waitFor(() -> report(record) != null));

            login("teacher01", "Teacher123");
            seenGuides("10001");
            Activity classReports = openRecords(true);
            tapRow(classReports, "涉嫌违法内容");
            ReportDetailsActivity details = follow(ReportDetailsActivity.class);
            TextView button = details.findViewById(R.id.appeal);
            assertTrue(waitFor(() -> details.getString(R.string.judge).contentEquals(button.getText())));
            // Drains the intents started earlier, so the null check after the click sees only what
            // the click started.
            while (shadowOf(details).getNextStartedActivity() != null) {
                // screens started earlier in this test
            }
            button.performClick();
            assertEquals(details.getString(com.velrono.module.basic.R.string.reports_that_have_not_been_appealed_can_be_judged_after_the_end_of_the_publicity_period), lastToast());
            assertEquals(null, shadowOf(details).getNextStartedActivity());
            // The refused tap leaves the report at status 1, still waiting for an appeal.
            assertEquals(1, Store.intOf(report(record), "status", 0));
        } finally {
            restoreTermNodes(old);
        }
    }
}
