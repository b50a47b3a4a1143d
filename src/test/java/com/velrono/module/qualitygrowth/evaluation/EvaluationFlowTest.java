/*
 * Robolectric tests of the evaluation screens for class 3002, run against the stub server store.
 * They cover students evaluating themselves and a classmate, a teacher evaluating, computing and
 * publishing the ranking, lowering a grade, refusals before the window opens, and the ranking
 * dialogs across re-creation. Before each test, 3002's evaluation rows are cleared, the term nodes
 * are set so the window is open, and two students' term files get status 4; afterwards the saved
 * nodes are written back. Tests seed finished evaluations with evaluated, drive screens with the
 * EvalFlows steps, and check both screen text and store rows.
 */
package com.velrono.module.qualitygrowth.evaluation;

import static com.velrono.module.qualitygrowth.evaluation.EvalFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velrono.module.basic.old.ClassCommon;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.home.QualityGrowthHomeActivity;
import com.velrono.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;

/**
 * Self / peer evaluation entry, and evaluating classmates and students, computing and
 * publishing the ranking, in class 3002 while the term's evaluation window is open (one tap before it opens).
 */
@RunWith(RobolectricTestRunner.class)
public class EvaluationFlowTest {

    /**
     * The term node values that openEvaluationWindow replaced, written back by restore after each
     * test.
     */
    private JsonObject oldNodes;

    @Before
    public void openEvaluationWindow() {
        // every test starts with class 3002 not yet evaluated this term
        String[] tables = {"evaluation_scores", "evaluation_results", "recommendations"};
        // Rows are matched by class 3002 or by either of its two students' ids, since a table row
        // may carry only the student id.
        for (String t : tables) store().table(t).removeIf(r -> "3002".equals(Store.str(r, "class_id"))
                || "10201".equals(Store.str(r, "student_id")) || "10202".equals(Store.str(r, "student_id")));
        // The window opens at termfile_examine_endtime and closes at termfile_evaluate_endtime;
        // term start to term end puts the store's present inside it.
        oldNodes = setTermNodes("termfile_examine_endtime", "start+0", "termfile_evaluate_endtime", "end+0");
        // Sets status 4 on both students' term files for the current term, as the push test also
        // does for 10002 before that student is rated.
        for (String uid : new String[]{"10201", "10202"}) store().stufile(uid, term()[0], term()[1]).addProperty("status", 4);
    }

    @After
    public void restore() {
        restoreTermNodes(oldNodes);
    }

    /** Scores every observation point of an open evaluation detail with the given levels (0 best), then hands it in. */
    static void scoreAll(EvaluationDetailActivity detail, int... levels) {
        // Each pass handles one observation point. The level for point n is levels[n-1], and the
        // last level given is reused for later points: levels 1, 0 give level 1 on point 1 and
        // level 0 on all the others.
        RecyclerView right = detail.findViewById(R.id.recycler_right);
        TextView next = detail.findViewById(R.id.txt_next_point);
        for (int point = 1; ; point++) {
            int index = point;
            int level = levels[Math.min(point - 1, levels.length - 1)];
            // Waits until the screen shows point index (xtype_total counts the current point) and
            // the level list has a row at that level.
            boolean ready = waitFor(() -> detail.evaluationDetailInfo != null && detail.evaluationDetailInfo.xtype_total == index
                    && right.getChildCount() > level);
            // On failure the message shows the point expected, the point shown, the row count, the
            // screen text and the last toast.
            assertTrue(index + " " + (detail.evaluationDetailInfo == null ? -1 : detail.evaluationDetailInfo.xtype_total) + " " + right.getChildCount() + screen(detail) + lastToast(), ready);
            tap(right.getChildAt(level).findViewById(R.id.linear_score));
            // Choosing a level enables the next button.
            assertTrue(next.isEnabled());
            // The label is read before the tap, because the tap changes the screen. The loop has
            // no bound, so it ends only on the submit label or a failed assertion.
            boolean last = "提交".contentEquals(next.getText());
            tap(next);
            if (last) return;
        }
    }

    /**
     * Extras for an evaluation list of class 3002 in the current term. The single semester entry
     * is checked and labeled 上学期 whatever the term id.
     */
    private static Bundle semester(Bundle b) {
        ClassCommon c = new ClassCommon();
        c.year = term()[0];
        c.term = term()[1];
        c.constant_value = term()[0] + "-" + String.valueOf(term()[0] + 1).substring(2) + "学年上学期";
        c.ischecked = true;
        ArrayList<ClassCommon> list = new ArrayList<>();
        list.add(c);
        b.putParcelableArrayList("semesterList", list);
        b.putString("class_id", "3002");
        b.putString("year", String.valueOf(term()[0]));
        b.putString("term_id", String.valueOf(term()[1]));
        return b;
    }

    /**
     * The eight observation point ids used for seeded evaluations. At 10 each, a full mark is 80;
     * the self total 78 shown later splits as 18, 20, 20, 10, 10.
     */
    static final int[] POINTS = {111, 112, 211, 221, 311, 321, 411, 511};

    /** Puts a handed-in evaluation in place (what the evaluator would have done in the app): level 0, 1 or 2 on every point. */
    static void evaluated(String creator, String rated, int type, int level) {
        for (int point : POINTS) {
            JsonObject row = new JsonObject();
            row.addProperty("creator_id", creator);
            row.addProperty("rated_user_id", rated);
            // The class is taken from the rated student's record, so the rows file under that
            // student's class.
            row.addProperty("class_id", Store.str(store().user(rated), "class_id"));
            row.addProperty("year", term()[0]);
            row.addProperty("term_id", term()[1]);
            row.addProperty("type", type);
            row.addProperty("synth_type_id", point);
            row.addProperty("synth_type_score_id", point * 10 + level + 1);
            row.addProperty("score", 10 - 2 * level);
            row.addProperty("status", 1);
            row.addProperty("submitted", 1);
            store().insert("evaluation_scores", "evaluation_score_id", row);
        }
    }

    /**
     * Opens the list as a head teacher; type 3 is the teacher evaluation list, type 4 the results
     * list.
     */
    private static Bundle listExtras(int evaluationType) {
        Bundle b = semester(new Bundle());
        b.putBoolean("isTeacher", true);
        b.putBoolean("isHeadTeacher", true);
        b.putInt("evaluationType", evaluationType);
        return b;
    }

    /**
     * Waits for the dialog fragment's view to exist, then taps its confirm button.
     */
    private static void confirmDialog(androidx.fragment.app.FragmentActivity a, String tag) {
        assertTrue(waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null
                && a.getSupportFragmentManager().findFragmentByTag(tag).getView() != null));
        tap(a.getSupportFragmentManager().findFragmentByTag(tag).getView().findViewById(R.id.confirm));
    }

    /** The content of the dialog fragment with the tag once it shows on the screen. */
    private static View dialogView(androidx.fragment.app.FragmentActivity a, String tag) {
        assertTrue(tag, waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(tag) != null
                && a.getSupportFragmentManager().findFragmentByTag(tag).getView() != null));
        return a.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /**
     * Empty text when the dialog has no window.
     */
    private static String screenOf(Dialog d) {
        return d.getWindow() == null ? "" : texts(d.getWindow().getDecorView());
    }

    /**
     * Sums one creator's submitted scores for one rated student and evaluation type, skipping rows
     * not submitted; the sum is 0 when there are none.
     */
    private static double scoreOf(String creator, String rated, int type) {
        double sum = 0;
        for (JsonObject s : store().findAll("evaluation_scores", "creator_id", creator)) {
            if (rated.equals(Store.str(s, "rated_user_id")) && Store.intOf(s, "type", 0) == type && Store.intOf(s, "submitted", 0) == 1) sum += Store.intOf(s, "score", 0);
        }
        return sum;
    }

    @Test
    public void studentEvaluatesHimselfAndHisClassmate() {
        // The guide flags are set so that no first-visit guide covers the evaluation screens.
        login("student11", "Student123");
        SharedPreManager.putBoolean("student_evaluation_home_guide_10201", true);
        SharedPreManager.putBoolean("student_evaluation_detail_guide_10201", true);
        Activity home = open("/qualitygrowth/activity/evaluation_system", new Bundle());
        TextView progress = home.findViewById(R.id.txt_task_progress);
        assertTrue(waitFor(() -> "0/1".contentEquals(progress.getText())));

        tap(home.findViewById(R.id.txt_ziping));
        EvaluationDetailActivity self = follow(ZipingEvaluationDetailActivity.class);
        // 下一观测点 before a level is chosen is refused; the evaluation then goes on from point 1
        assertTrue(waitFor(() -> self.evaluationDetailInfo != null && self.evaluationDetailInfo.xtype_total == 1));
        // Tapped before any level is chosen; the refusal shows as a toast, and scoring then starts
        // from point 1.
        tap(self.findViewById(R.id.txt_next_point));
        assertTrue(waitFor(() -> "获取信息失败".equals(lastToast())));
        // Level 1 on the first point and level 0 on the other seven: 8 + 7*10 = 78.
        scoreAll(self, 1, 0);
        assertTrue(waitFor(self::isFinishing));
        assertEquals(78, scoreOf("10201", "10201", 1), 0);

        Activity again = open("/qualitygrowth/activity/evaluation_system", new Bundle());
        // Reopening shows the per-part scores and the total of the self evaluation just handed in.
        assertTrue(waitFor(() -> screen(again).contains("[18.00][20.00][20.00][10.00][10.00][78.00]")));

        tap(again.findViewById(R.id.txt_huping));
        EvaluationDetailActivity peer = follow(HupingEvaluationDetailActivity.class);
        assertTrue(waitFor(() -> ((TextView) peer.findViewById(R.id.txt_title)).getText().toString().contains("陈晨")));
        // Level 2 on every point: 8*6 = 48.
        scoreAll(peer, 2);
        assertTrue(waitFor(() -> scoreOf("10201", "10202", 2) == 48));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != null
                && screenOf(ShadowDialog.getLatestDialog()).contains("您已完成互评任务")));
        Activity done = open("/qualitygrowth/activity/evaluation_system", new Bundle());
        TextView progressDone = done.findViewById(R.id.txt_task_progress);
        // Handing in the peer evaluation completes the student's one task.
        assertTrue(waitFor(() -> "1/1".contentEquals(progressDone.getText())));
    }

    @Test
    public void teacherEvaluatesThenRanksAndPublishes() {
        // Seeds every evaluation except the teacher's of 10201: self 80 for 10201 and 64 for
        // 10202, peer 64 for 10202 and 80 for 10201, teacher 48 for 10202.
        evaluated("10201", "10201", 1, 0);
        evaluated("10202", "10202", 1, 1);
        evaluated("10201", "10202", 2, 1);
        evaluated("10202", "10201", 2, 0);
        evaluated("10001", "10202", 3, 2);
        login("teacher01", "Teacher123");
        SharedPreManager.putBoolean("teacher_evaluation_detail_guide_10001", true);
        SharedPreManager.putBoolean("student_evaluation_list_guide_10001", true);

        // the teacher evaluates the student not yet evaluated
        EvaluationListActivity list = open("/qualitygrowth/activity/evaluation_list", listExtras(3));
        assertTrue(waitFor(() -> screen(list).contains("韩雪") && screen(list).contains("陈晨")));
        // Opens the detail for the student not yet evaluated, whose name the title then shows.
        tap(list.findViewById(R.id.evaluationButton));
        EvaluationDetailActivity detail = follow(ShipingEvaluationDetailActivity.class);
        assertTrue(waitFor(() -> ((TextView) detail.findViewById(R.id.txt_title)).getText().toString().contains("韩雪")));
        scoreAll(detail, 0);
        // Level 0 on all eight points gives 80.
        assertTrue(waitFor(() -> scoreOf("10001", "10201", 3) == 80));

        // with every evaluation in, the head teacher computes the grades and publishes them
        EvaluationListActivity results = open("/qualitygrowth/activity/evaluation_list", listExtras(4));
        assertTrue(waitFor(() -> screen(results).contains("韩雪")));
        tap(results.findViewById(R.id.computingRanking));
        confirmDialog(results, "Computing Ranking Dialog");
        // One result row per student once the ranking is computed.
        assertTrue(waitFor(() -> store().findAll("evaluation_results", "class_id", "3002").size() == 2));
        // 韩雪: self 80, peer 80, teacher 80; 陈晨: self 64, peer 64, teacher 48 -> A and B
        assertEquals("A", Store.str(store().find("evaluation_results", "user_id", "10201"), "evaluation"));
        assertEquals("B", Store.str(store().find("evaluation_results", "user_id", "10202"), "evaluation"));
        assertTrue(waitFor(() -> screen(results).contains("[A]") && screen(results).contains("[B]")));
        // This is not asserted; it gives the ranking's completion flag time to be set before
        // publishing.
        waitFor(() -> ViewModelProviders.of(results).get(EvaluationListViewModel.class).getMComputingRankingCompleted().getValue()); // set when the answer completes
        tap(results.findViewById(R.id.publishingResults));
        confirmDialog(results, "Publish Result_Dialog");
        // Publishing sets the result rows' status to 1.
        assertTrue(waitFor(() -> Store.intOf(store().find("evaluation_results", "user_id", "10201"), "status", 0) == 1));
        assertTrue(waitFor(() -> "评价结果已发布".equals(lastToast())));
    }

    @Test
    public void teachersPushOpensTheClassListAndARatingFromARowIsKept() {
        // A level-2 rating worth 48 for the student, made earlier by this teacher.
        evaluated("10001", "10002", 3, 2); // 李明 of 3001, the class the teacher's home opens on
        store().stufile("10002", term()[0], term()[1]).addProperty("status", 4);
        login("teacher01", "Teacher123");
        SharedPreManager.putBoolean("teacher_evaluation_detail_guide_10001", true);
        SharedPreManager.putBoolean("student_evaluation_list_guide_10001", true);
        // a tap on the push 教师测评 opens the home with its type
        Intent push = new Intent(RuntimeEnvironment.getApplication(), QualityGrowthHomeActivity.class).putExtra("mob_push_type", "5");
        Robolectric.buildActivity(QualityGrowthHomeActivity.class, push).setup();
        EvaluationListActivity list = follow(EvaluationListActivity.class);
        assertTrue(waitFor(() -> withText(list.getWindow().getDecorView(), "李明") != null));
        tap(withText(list.getWindow().getDecorView(), "李明"));
        EvaluationDetailActivity detail = follow(ShipingEvaluationDetailActivity.class);
        RecyclerView levels = detail.findViewById(R.id.recycler_right);
        assertTrue(waitFor(() -> detail.evaluationDetailInfo != null && levels.getChildCount() > 0));
        // Only one point is changed before the screen finishes.
        tap(levels.getChildAt(0).findViewById(R.id.linear_score)); // the last point, 社会实践, raised to 10
        tap(detail.findViewById(R.id.txt_next_point));
        assertTrue(waitFor(detail::isFinishing));
        // Raising one point from 6 to 10 while the other seven stay at 6 gives 48 - 6 + 10 = 52.
        assertEquals(52, scoreOf("10001", "10002", 3), 0);
    }

    @Test
    public void teachersTapBeforeTheWindowSaysOnlyThatItHasNotOpened() {
        // Moves the window's start to the term's end, so the store's present falls before it.
        setTermNodes("termfile_examine_endtime", "end+0", "termfile_evaluate_endtime", "end+1"); // the window opens at the term's end
        evaluated("10001", "10202", 3, 2);
        login("teacher01", "Teacher123");
        SharedPreManager.putBoolean("student_evaluation_list_guide_10001", true);
        EvaluationListActivity list = open("/qualitygrowth/activity/evaluation_list", listExtras(3));
        assertTrue(waitFor(() -> withText(list.getWindow().getDecorView(), "陈晨") != null));
        tap(withText(list.getWindow().getDecorView(), "陈晨"));
        // Only the last toast is read, so the check also holds that no later message replaced this
        // one.
        assertTrue(lastToast(), lastToast().startsWith("未到评价时间")); // the last message: no 已过评价时间 after it
    }

    @Test
    public void studentsTapWhileTheSchoolHasNotSetTheWindowSaysItHasNotOpened() {
        // An empty node leaves the window with no start.
        setTermNodes("termfile_examine_endtime", ""); // no start of the evaluation window set
        login("student11", "Student123");
        SharedPreManager.putBoolean("student_evaluation_home_guide_10201", true);
        Activity home = open("/qualitygrowth/activity/evaluation_system", new Bundle());
        TextView progress = home.findViewById(R.id.txt_task_progress);
        assertTrue(waitFor(() -> "0/1".contentEquals(progress.getText())));
        tap(home.findViewById(R.id.txt_ziping));
        // With no start set, the toast shows - where the start time would be.
        assertEquals("未到评价时间，暂不可进行评价，评价开始时间为:-", lastToast());
    }

    @Test
    public void headTeacherLowersAGradeWithAReason() {
        evaluated("10202", "10202", 1, 1);
        evaluated("10201", "10202", 2, 1);
        evaluated("10001", "10202", 3, 2);
        // The result row is created with status 0 and an empty modified grade, as a computed but
        // unpublished ranking.
        JsonObject result = new JsonObject(); // the ranking as computed by the head teacher, not yet published
        for (String[] f : new String[][]{{"user_id", "10202"}, {"class_id", "3002"}, {"evaluation", "B"}, {"modify_evaluation", ""}}) result.addProperty(f[0], f[1]);
        result.addProperty("year", term()[0]);
        result.addProperty("term_id", term()[1]);
        result.addProperty("status", 0);
        store().insert("evaluation_results", "evaluation_result_id", result);
        login("teacher01", "Teacher123");
        SharedPreManager.putBoolean("student_evaluation_list_guide_10001", true);
        EvaluationListActivity results = open("/qualitygrowth/activity/evaluation_list", listExtras(4));
        assertTrue(waitFor(() -> withText(results.getWindow().getDecorView(), "陈晨") != null));
        View row = withText(results.getWindow().getDecorView(), "陈晨");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        tap(row);
        ModifyRankingResultsActivity modify = follow(ModifyRankingResultsActivity.class);
        // The screen opens with the change from B to D.
        assertTrue(screen(modify), screen(modify).contains("陈晨的等第由“B”降低为“D”"));
        ((EditText) modify.findViewById(R.id.describe_et)).setText("多次无故旷课");
        // The click listener is only attached after the screen's first frame, so the test waits
        // for it.
        assertTrue(waitFor(() -> modify.findViewById(R.id.confirm).hasOnClickListeners())); // bound on the screen's first frame
        tap(modify.findViewById(R.id.confirm));
        Dialog[] sure = new Dialog[1]; // this screen's own, not a reminder the home behind it may show meanwhile
        // The screen's own confirmation is picked from the shown dialogs by its base context, so
        // that a dialog from the list behind it is not used.
        assertTrue(waitFor(() -> (sure[0] = ShadowDialog.getShownDialogs().stream()
                .filter(d -> ((ContextWrapper) d.getContext()).getBaseContext() == modify && d.isShowing()).findFirst().orElse(null)) != null));
        tap(withText(sure[0].getWindow().getDecorView(), "确认"));
        assertTrue(waitFor(modify::isFinishing));
        // Checks the object passed to insert, so this holds only if the store's update reaches
        // that same instance.
        assertEquals("D", Store.str(result, "modify_evaluation"));
        assertEquals("多次无故旷课", Store.str(result, "modify_remarks"));
        // Hands the result back to the list as if the modify screen had returned, so the list can
        // show the new grade.
        shadowOf(results).receiveResult(modify.getIntent(), Activity.RESULT_OK, null);
        // The new grade is shown with the computed one in brackets.
        assertTrue(waitFor(() -> withText(results.getWindow().getDecorView(), "D(B)") != null));
    }

    @Test
    public void rankingWaitsForEveryEvaluation() {
        // Only 10201's self evaluation is in, so the ranking cannot be computed.
        evaluated("10201", "10201", 1, 0);
        login("teacher01", "Teacher123");
        SharedPreManager.putBoolean("student_evaluation_list_guide_10001", true);
        EvaluationListActivity results = open("/qualitygrowth/activity/evaluation_list", listExtras(4));
        assertTrue(waitFor(() -> screen(results).contains("韩雪")));
        tap(results.findViewById(R.id.computingRanking));
        // A dialog about the missing evaluations shows instead of the computing confirmation, and
        // no result row is written.
        assertTrue(waitFor(() -> results.getSupportFragmentManager().findFragmentByTag("UnComputing Ranking Dialog") != null));
        assertEquals(null, results.getSupportFragmentManager().findFragmentByTag("Computing Ranking Dialog"));
        assertTrue(store().findAll("evaluation_results", "class_id", "3002").isEmpty());
    }

    /** The results screen once its list and the class's archive status have loaded. */
    private static EvaluationListActivity loaded(ActivityController<EvaluationListActivity> c) {
        EvaluationListViewModel vm = ViewModelProviders.of(c.get()).get(EvaluationListViewModel.class);
        assertTrue(waitFor(() -> screen(c.get()).contains("韩雪") && vm.getMArchivesStatus().getValue() == Boolean.TRUE));
        return c.get();
    }

    @Test
    public void theRankingDialogsComeBackAfterARotation() {
        evaluated("10201", "10201", 1, 0);
        login("teacher01", "Teacher123");
        SharedPreManager.putBoolean("student_evaluation_list_guide_10001", true);
        ActivityController<EvaluationListActivity> c = start("/qualitygrowth/activity/evaluation_list", listExtras(4));
        tap(loaded(c).findViewById(R.id.computingRanking));
        // The missing-evaluations dialog is open when the activity is rebuilt.
        dialogView(c.get(), "UnComputing Ranking Dialog");
        c.recreate();
        // the system builds the open dialog again, with its table; closed, it opens again from the screen
        View missing = dialogView(c.get(), "UnComputing Ranking Dialog");
        // The rebuilt dialog's table has two rows.
        assertTrue(waitFor(() -> ((RecyclerView) missing.findViewById(R.id.table)).getChildCount() == 2));
        // After the dialog is closed, the button must open it again on the rebuilt screen.
        tap(missing.findViewById(R.id.understood));
        tap(loaded(c).findViewById(R.id.computingRanking));
        tap(dialogView(c.get(), "UnComputing Ranking Dialog").findViewById(R.id.understood));

        // with every evaluation in, the rebuilt confirmations rank and publish through the new screen
        evaluated("10202", "10202", 1, 1);
        evaluated("10201", "10202", 2, 1);
        evaluated("10202", "10201", 2, 0);
        evaluated("10001", "10201", 3, 0);
        evaluated("10001", "10202", 3, 2);
        // Rebuilds the screen so that it reloads with every evaluation now in, after which
        // computing is enabled.
        c.recreate();
        EvaluationListViewModel vm = ViewModelProviders.of(loaded(c)).get(EvaluationListViewModel.class);
        assertTrue(waitFor(() -> vm.getMEnAbleComputingRanking().getValue() == Boolean.TRUE));
        tap(c.get().findViewById(R.id.computingRanking));
        dialogView(c.get(), "Computing Ranking Dialog");
        // Rebuilds the screen while the computing confirmation is open; the confirm below is
        // tapped in the restored dialog.
        c.recreate();
        tap(dialogView(c.get(), "Computing Ranking Dialog").findViewById(R.id.confirm));
        assertTrue(waitFor(() -> store().findAll("evaluation_results", "class_id", "3002").size() == 2));
        EvaluationListViewModel ranked = ViewModelProviders.of(loaded(c)).get(EvaluationListViewModel.class);
        assertTrue(waitFor(() -> ranked.getMComputingRankingCompleted().getValue() == Boolean.TRUE));
        tap(c.get().findViewById(R.id.publishingResults));
        dialogView(c.get(), "Publish Result_Dialog");
        // The publish confirmation is rebuilt too, and its table has the class's two students.
        c.recreate();
        View publish = dialogView(c.get(), "Publish Result_Dialog");
        assertTrue(waitFor(() -> ((RecyclerView) publish.findViewById(R.id.table)).getChildCount() == 2));
        tap(publish.findViewById(R.id.confirm));
        // Publishing from the restored dialog sets 10201's result status to 1.
        assertTrue(waitFor(() -> Store.intOf(store().find("evaluation_results", "user_id", "10201"), "status", 0) == 1));
    }
}
