/*
 * Covers the head teacher's evaluation screens for class 3002, and the class-committee rating,
 * under Robolectric. Tests appoint raters and seed scoring tasks directly in the Store, log in
 * through the EvalFlows helpers, open screens by route with the extras the home tiles pass, and
 * check both views and Store rows. Before each test the class's appraisers, scores and results are
 * cleared, the term's examine and evaluate end nodes are set, and both students' term files get
 * status 4. After each test the nodes and a head image URL are put back. Dialogs are found through
 * fragment tags or child fragment managers, and popup menus through reflected fields.
 */
package com.velrono.module.qualitygrowth.evaluation;

import static com.velrono.module.qualitygrowth.evaluation.EvalFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.RegionEntity;
import com.velrono.module.basic.old.UiUtil;
import com.velrono.module.login.view.LoginActivity;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.home.QualityGrowthHomeActivity;
import com.velrono.module.qualitygrowth.home.entity.ClassList;
import com.velrono.module.qualitygrowth.old_qualitygrowth.dialog.PostScoringResultsDialog;
import com.velrono.module.qualitygrowth.old_qualitygrowth.fragment.AssignEvaluationTasksFragment;
import com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.EvaluationAndResultsDetailActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.OverAllEvaluationDetailActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.ViewOrModifyReviewsActivity;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;
import com.velrono.testsupport.TestServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * The head teacher appoints raters for observation points; evaluation and
 * results: the class list, class committee scoring), in class 3002.
 */
@RunWith(RobolectricTestRunner.class)
public class AssignAndResultsTest {

    private JsonObject oldNodes;

    @Before
    public void openEvaluationWindow() {
        // Removes every row of class 3002 from the three tables, so each test starts with no
        // raters, tasks or results. Rows of other classes stay.
        store().table("appraisers").removeIf(a -> "3002".equals(Store.str(a, "class_id")));
        store().table("evaluation_scores").removeIf(r -> "3002".equals(Store.str(r, "class_id")));
        store().table("evaluation_results").removeIf(r -> "3002".equals(Store.str(r, "class_id")));
        // Sets the examine end node to start+0 and the evaluate end node to end+0, in the notation
        // setTermNodes takes. It returns the old values, which @After restores.
        oldNodes = setTermNodes("termfile_examine_endtime", "start+0", "termfile_evaluate_endtime", "end+0");
        // Sets status 4 on the current-term files of users 10201 and 10202, the two students that
        // appoint gives tasks for.
        for (String uid : new String[]{"10201", "10202"}) store().stufile(uid, term()[0], term()[1]).addProperty("status", 4);
    }

    @After
    public void restore() {
        restoreTermNodes(oldNodes);
        // putRedHeadImage sets this URL in one test; clearing it here undoes that for later tests.
        store().user("10201").addProperty("image_head_url", "");
    }

    /** The class list entry the home passes: class 3002 with its head teacher. */
    private static ClassList.ClassListBean classBean() {
        // Class 3002 with head teacher 10001, school 2001 and intake 2025. The other-class test
        // copies this bean and changes its id, name and intake.
        ClassList.ClassListBean bean = new ClassList.ClassListBean();
        bean.setClass_id("3002");
        bean.setClass_name("八年级(2)班");
        bean.setSchool_id("2001");
        bean.setClass_teacher_id(10001);
        bean.setEnroll_year(2025);
        return bean;
    }

    /** The extras the home's 指派评价任务 tile passes. */
    private static Bundle assignExtras() {
        // The classes go in a parcelable list, so a test can append another class to it. Year and
        // term come from the current term, and review_dead_line is that term's publicity end node.
        Bundle b = new Bundle();
        ArrayList<ClassList.ClassListBean> classes = new ArrayList<>();
        classes.add(classBean());
        b.putParcelableArrayList("class_list", classes);
        b.putString("schoolId", "2001");
        b.putString("classId", "3002");
        b.putString("year", String.valueOf(term()[0]));
        b.putString("termId", String.valueOf(term()[1]));
        b.putString("semester_start_time", Store.format(store().termStart(term()[0], term()[1])));
        b.putString("review_dead_line", store().termNode("termfile_publicity_endtime", term()[0], term()[1]));
        return b;
    }

    /**
     * Rater dialogs live in child fragment managers, so each added fragment's children are
     * searched. Fragments not added are passed over with an empty list, because
     * getChildFragmentManager needs an attached fragment. The first child DialogFragment with a
     * view is returned, or null while none is shown.
     */
    private static DialogFragment raterDialog(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.isAdded() ? f.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                if (c instanceof DialogFragment && c.getView() != null) return (DialogFragment) c;
            }
        }
        return null;
    }

    /**
     * The head teacher picks student 10202 on the dialog's second page for a point that has no
     * raters yet. The Store must then hold a class 3002 appraiser on point 111 and one task per
     * student, 2 in all, and the rater's name must show on the page.
     */
    @Test
    public void headTeacherAppointsAClassmateToScoreAPoint() {
        login("teacher01", "Teacher123");
        FragmentActivity tasks = open("/qualitygrowth/activity/assign_evaluation_tasks", assignExtras());
        assertTrue(waitFor(() -> screen(tasks).contains("遵规守纪")));
        waitFor(() -> tasks.getSupportFragmentManager().getFragments().stream().allMatch(f -> !(f instanceof AssignEvaluationTasksFragment)
                || !ReflectionHelpers.<List<?>>getField(f, "mStudentAppraiserList").isEmpty())); // the page also loads the class's teachers and students to choose from
        TextView choose = tasks.findViewById(R.id.select_score_person); // a point with no raters yet
        assertTrue(choose.isShown());
        assertEquals("选择评分人", choose.getText().toString());
        tap(choose);
        assertTrue(waitFor(() -> raterDialog(tasks) != null));
        DialogFragment dialog = raterDialog(tasks);
        // Page 1 of appraiser_type_vp is chosen before the name is searched. The row is found by
        // climbing from the name to the RecyclerView's child.
        androidx.viewpager.widget.ViewPager pages = dialog.getView().findViewById(R.id.appraiser_type_vp);
        pages.setCurrentItem(1);
        assertTrue(waitFor(() -> withText(dialog.getView(), "陈晨") != null));
        View row = withText(dialog.getView(), "陈晨");
        while (!(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) row = (View) row.getParent();
        tap(row);
        tap(dialog.getView().findViewById(R.id.confirm));
        assertTrue(waitFor(() -> store().find("appraisers", "user_id", "10202") != null));
        JsonObject appraiser = store().find("appraisers", "user_id", "10202");
        assertEquals("3002", Store.str(appraiser, "class_id"));
        assertEquals("111", Store.str(appraiser, "synth_type_id"));
        // a scoring task per student of the class for the appointed rater
        assertEquals(2, store().findAll("evaluation_scores", "creator_id", "10202").size());
        assertTrue(waitFor(() -> screen(tasks).contains("陈晨")));
    }

    /** Picks the entry at the index in the screen's class or semester menu, opened from its bar. */
    private static void pick(Activity tasks, int bar, int index) {
        // The bar opens the screen's top menu. Its ListView is reached by reflection through
        // mTopChooseMenu, and index is passed as both position and id; for example, 1 on the
        // semester bar is the term before.
        tap(tasks.findViewById(bar));
        android.widget.ListView menu = ReflectionHelpers.getField(ReflectionHelpers.getField(tasks, "mTopChooseMenu"), "listView");
        menu.performItemClick(null, index, index);
    }

    /** After a past term, the head teacher's other class (its intake's standard has two dimensions) opens in the current term. */
    @Test
    public void otherClassWithFewerDimensionsOpensInTheCurrentTerm() {
        // A copy of the school's criteria is cut to its first two dimensions and bound to intake
        // 2026. It is put at index 0 of the table, ahead of the full criteria, and removed in
        // finally.
        JsonObject small = store().find("evaluation_criteria", "school_id", "2001").deepCopy();
        while (small.getAsJsonArray("synth_type_list").size() > 2) small.getAsJsonArray("synth_type_list").remove(2);
        small.add("enroll_years", new com.google.gson.Gson().toJsonTree(new String[]{"2026"}));
        store().table("evaluation_criteria").add(0, small);
        try {
            login("teacher01", "Teacher123");
            Bundle extras = assignExtras();
            // Class 3001 with intake 2026 is appended to the class list, so it is entry 1 of the
            // class menu.
            ClassList.ClassListBean other = classBean();
            other.setClass_id("3001");
            other.setClass_name("七年级(1)班");
            other.setEnroll_year(2026);
            extras.<ClassList.ClassListBean>getParcelableArrayList("class_list").add(other);
            FragmentActivity tasks = open("/qualitygrowth/activity/assign_evaluation_tasks", extras);
            androidx.viewpager.widget.ViewPager pages = tasks.findViewById(R.id.view_pager);
            // Class 3002 opens with five pages and the rater button. Index 1 of the semester menu
            // hides the button. Index 1 of the class menu must then bring two pages, matching the
            // trimmed criteria, with the button back, which shows the switch returned to the
            // current term.
            assertTrue(waitFor(() -> pages.getAdapter() != null && pages.getAdapter().getCount() == 5 && tasks.findViewById(R.id.select_score_person).isShown()));
            pick(tasks, R.id.choose_semester_bar, 1); // the term before: points show without the rater button
            assertTrue(waitFor(() -> screen(tasks).contains("遵规守纪") && !tasks.findViewById(R.id.select_score_person).isShown()));
            pick(tasks, R.id.choose_class_bar, 1);
            assertTrue(lastToast(), waitFor(() -> pages.getAdapter().getCount() == 2 && tasks.findViewById(R.id.select_score_person).isShown()));
            assertEquals("七年级(1)班", ((TextView) tasks.findViewById(R.id.class_dropdown)).getText().toString());
        } finally {
            store().table("evaluation_criteria").remove(small);
        }
    }

    /** The head teacher's appointment of a rater for a point, as the appointment screen leaves it on the server. */
    private static void appoint(String rater, int point) {
        // Writes what an appointment leaves behind: one appraiser row (synth_type_id as text) and,
        // for each of students 10201 and 10202, an unscored type 5 task with score 0, status 0 and
        // submitted 0. Tests mark a task done by setting its score and status 1.
        JsonObject a = new JsonObject();
        a.addProperty("class_id", "3002");
        a.addProperty("year", term()[0]);
        a.addProperty("term_id", term()[1]);
        a.addProperty("user_id", rater);
        a.addProperty("synth_type_id", String.valueOf(point));
        store().table("appraisers").add(a);
        for (String student : new String[]{"10201", "10202"}) {
            JsonObject t = new JsonObject();
            t.addProperty("creator_id", rater);
            t.addProperty("rated_user_id", student);
            t.addProperty("class_id", "3002");
            t.addProperty("year", term()[0]);
            t.addProperty("term_id", term()[1]);
            t.addProperty("type", 5);
            t.addProperty("synth_type_id", point);
            t.addProperty("score", 0);
            t.addProperty("status", 0);
            t.addProperty("submitted", 0);
            store().insert("evaluation_scores", "evaluation_score_id", t);
        }
    }

    /** The extras the home's 评价与结果 tile passes for class 3002. */
    private static Bundle resultsExtras() {
        // Extras of the 评价与结果 tile. The examine and evaluate end times are the nodes that @Before
        // set.
        Bundle b = new Bundle();
        b.putString("school_id", "2001");
        b.putString("class_id", "3002");
        b.putString("year", String.valueOf(term()[0]));
        b.putString("term_id", String.valueOf(term()[1]));
        b.putString("term_start_time", Store.format(store().termStart(term()[0], term()[1])));
        b.putString("term_end_time", Store.format(store().termEnd(term()[0], term()[1])));
        b.putString("examine_end_time", store().termNode("termfile_examine_endtime", term()[0], term()[1]));
        b.putString("evaluate_end_time", store().termNode("termfile_evaluate_endtime", term()[0], term()[1]));
        return b;
    }

    /** What the teacher's 评价与结果 row of class 3002 shows: the four counts, each above its label. */
    private static String classCounts() {
        // Logs in as teacher01 on every call, so it can be read both before and after a student's
        // session. The grandparent of students_total holds the four count-and-label pairs; texts
        // gives [2][学生总数][2][参评学生][0][已评][2][未评] when nothing is scored.
        login("teacher01", "Teacher123");
        Activity results = open("/qualitygrowth/activity/evaluation_and_result", resultsExtras());
        View screen = results.getWindow().getDecorView();
        assertTrue(waitFor(() -> row(screen, "八年级(2)班", R.id.students_total) != null));
        View total = row(screen, "八年级(2)班", R.id.students_total).findViewById(R.id.students_total);
        return texts((View) total.getParent().getParent());
    }

    /**
     * Tapping class 3002's row must start the detail activity with class_id 3002,
     * is_issue_indicators true and is_the_evaluation_finished false. Because the last flag is read
     * with a default of true, a missing extra fails the test.
     */
    @Test
    public void teacherOpensTheClassFromEvaluationAndResults() {
        appoint("10202", 111);
        login("teacher01", "Teacher123");
        Activity results = open("/qualitygrowth/activity/evaluation_and_result", resultsExtras());
        assertTrue(waitFor(() -> screen(results).contains("八年级(2)班")));
        // The tappable row is the ancestor with id evaluation_and_result_layout above the class
        // name.
        View row = withText(results.getWindow().getDecorView(), "八年级(2)班");
        while (row.getId() != R.id.evaluation_and_result_layout) row = (View) row.getParent();
        tap(row);
        android.content.Intent detail = nextStarted(com.velrono.testsupport.AppDriver.WAIT_MS);
        assertTrue(lastToast(), detail != null);
        assertEquals("com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.EvaluationAndResultsDetailActivity", detail.getComponent().getClassName());
        assertEquals("3002", detail.getStringExtra("class_id"));
        assertTrue(detail.getBooleanExtra("is_issue_indicators", false));
        assertTrue(!detail.getBooleanExtra("is_the_evaluation_finished", true));
    }

    /** The head teacher taps his other class, whose files are not all passed, and 去审核 opens that class's audit. */
    @Test
    public void unreviewedClassOpensItsOwnAudit() {
        // Entered for class 3002, the head teacher taps 七年级(1)班. A dialog tagged
        // EvaluationAndResultsActivity appears, and its confirm button must start
        // FileAuditActivity with that class's id and name.
        login("teacher01", "Teacher123");
        FragmentActivity results = open("/qualitygrowth/activity/evaluation_and_result", resultsExtras()); // entered with class 3002
        assertTrue(waitFor(() -> row(results.getWindow().getDecorView(), "七年级(1)班", R.id.evaluation_and_result_layout) != null));
        tap(row(results.getWindow().getDecorView(), "七年级(1)班", R.id.evaluation_and_result_layout).findViewById(R.id.evaluation_and_result_layout));
        assertTrue(waitFor(() -> results.getSupportFragmentManager().findFragmentByTag("EvaluationAndResultsActivity") != null
                && results.getSupportFragmentManager().findFragmentByTag("EvaluationAndResultsActivity").getView() != null));
        tap(results.getSupportFragmentManager().findFragmentByTag("EvaluationAndResultsActivity").getView().findViewById(R.id.component_dialog_confirm));
        android.content.Intent audit = nextStarted(AppDriver.WAIT_MS);
        assertEquals("com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.FileAuditActivity", audit.getComponent().getClassName());
        assertEquals("3001", audit.getStringExtra("class_id"));
        assertEquals("七年级(1)班", audit.getStringExtra("class_name"));
    }

    /**
     * In the Ordos region (chosen on the login screen) the overall tab opens each student's detail by
     * observation point; the head teacher ranks the class with reviews from his comment templates
     * and edits a review.
     */
    @Test
    public void teacherReadsTheGradeIndicatorsAStudentsDetailAndReview() {
        // Point 111 is scored 8 for 10201 and 6 for 10202, with every task done. Teacher 10001's
        // templates are replaced by an A and a C template for section 209001, and both files start
        // with empty comments.
        appoint("10202", 111);
        for (JsonObject t : store().findAll("evaluation_scores", "creator_id", "10202")) {
            t.addProperty("score", "10201".equals(Store.str(t, "rated_user_id")) ? 8 : 6);
            t.addProperty("status", 1);
        }
        store().table("comment_templates").removeIf(t -> "10001".equals(Store.str(t, "creator_id")));
        for (String[] t : new String[][]{{"A", "品德端正，尊敬师长。"}, {"C", "还需遵守纪律。"}}) { // the head teacher's 思想品德 templates
            JsonObject row = new JsonObject();
            for (String[] f : new String[][]{{"type", "1"}, {"creator_id", "10001"}, {"constant_id", "209001"}, {"evaluation", t[0]}, {"comments_str", t[1]}}) row.addProperty(f[0], f[1]);
            store().insert("comment_templates", "synth_comment_template_id", row);
        }
        JsonObject file = store().stufile("10201", term()[0], term()[1]), other = store().stufile("10202", term()[0], term()[1]);
        for (JsonObject f : new JsonObject[]{file, other}) f.addProperty("comments", "");
        // The region is switched on the launched login screen before logging in.
        // applyServerSetting then points the app's hosts at the qe.server system property.
        LoginActivity start = AppDriver.launch();
        RegionEntity ordos = new RegionEntity();
        ordos.regionId = "0477";
        start.onSwitchRegion(ordos);
        MyApplication.applyServerSetting(System.getProperty("qe.server")); // the region's hosts, like every host in tests, at the stand-in server
        AppDriver.typeAndLogin(start, "teacher01", "Teacher123");
        AppDriver.followTo(QualityGrowthHomeActivity.class);

        FragmentActivity results = open("/qualitygrowth/activity/evaluation_and_result", resultsExtras());
        assertTrue(waitFor(() -> row(results.getWindow().getDecorView(), "八年级(2)班", R.id.view_class_metrics) != null));
        View classRow = row(results.getWindow().getDecorView(), "八年级(2)班", R.id.view_class_metrics);
        tap(classRow.findViewById(R.id.view_class_metrics));
        assertTrue(waitFor(() -> results.getSupportFragmentManager().findFragmentByTag("EvaluationAndResultsActivity") != null));
        DialogFragment indicators = (DialogFragment) results.getSupportFragmentManager().findFragmentByTag("EvaluationAndResultsActivity");
        // Row 1 of the indicator table sits below the header. It must read class size 2, one A,
        // one B and no C or D, matching the scores 8 and 6.
        androidx.recyclerview.widget.RecyclerView table = indicators.getView().findViewById(R.id.class_ranking_result_table_rv);
        table.scrollToPosition(1); // the row under the table's header
        assertTrue(waitFor(() -> table.findViewHolderForAdapterPosition(1) != null));
        View counts = table.findViewHolderForAdapterPosition(1).itemView;
        StringBuilder shown = new StringBuilder(); // class size, then the A, B and C+D indicators
        for (int id : new int[]{R.id.class_student_count, R.id.a_index_count, R.id.b_index_count, R.id.c_index_count}) shown.append(((TextView) counts.findViewById(id)).getText()).append(' ');
        assertEquals("2 1 1 0 ", shown.toString());
        indicators.dismiss();
        tap(classRow.findViewById(R.id.evaluation_and_result_layout));
        FragmentActivity detail = follow(EvaluationAndResultsDetailActivity.class);
        assertTrue(waitFor(() -> detail.findViewById(R.id.calculate_ranking_and_generate_reviews).getVisibility() == View.VISIBLE));
        // Calculating asks for confirmation in a dialog tagged EvaluationAndResultsDetailActivity.
        // After confirm, 10201 gets result A and her file gets the A template text. 10202's B
        // grade has no template, so that file keeps an empty comment.
        tap(detail.findViewById(R.id.calculate_ranking_and_generate_reviews));
        assertTrue(waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("EvaluationAndResultsDetailActivity") != null
                && detail.getSupportFragmentManager().findFragmentByTag("EvaluationAndResultsDetailActivity").getView() != null));
        tap(detail.getSupportFragmentManager().findFragmentByTag("EvaluationAndResultsDetailActivity").getView().findViewById(R.id.confirm));
        // 韩雪 (8 points) is graded A and takes the A template; 陈晨 (B) has no template and no review
        assertTrue(waitFor(() -> "品德端正，尊敬师长。".equals(Store.str(file, "comments"))));
        assertEquals("A", Store.str(store().find("evaluation_results", "user_id", "10201"), "evaluation"));
        assertEquals("", Store.str(other, "comments"));
        assertTrue(waitFor(() -> row(detail.getWindow().getDecorView(), "韩雪", R.id.view_or_edit_comments) != null
                && row(detail.getWindow().getDecorView(), "韩雪", R.id.view_or_edit_comments).findViewById(R.id.view_or_edit_comments).getVisibility() == View.VISIBLE));
        View student = row(detail.getWindow().getDecorView(), "韩雪", R.id.view_or_edit_comments);

        // The point screen must show the actual_rating string filled with 8.0, followed by the
        // total 10分.
        tap(student.findViewById(R.id.view_rating_details));
        Activity points = follow(OverAllEvaluationDetailActivity.class);
        assertTrue(waitFor(() -> row(points.getWindow().getDecorView(), "遵规守纪", R.id.actual_score) != null));
        View point = row(points.getWindow().getDecorView(), "遵规守纪", R.id.actual_score); // the committee's 8 of 10, the only result on it
        assertEquals(points.getString(R.string.actual_rating, "8.0") + " 10分",
                ((TextView) point.findViewById(R.id.actual_score)).getText() + " " + ((TextView) point.findViewById(R.id.total_score)).getText());

        // The review opens holding the template text and the student's name in brackets. The
        // appended words are also added to the comment bank, which must store them as a grade-A
        // template for section 209006. The saved comment is the two texts joined.
        tap(student.findViewById(R.id.view_or_edit_comments));
        Activity review = follow(ViewOrModifyReviewsActivity.class);
        EditText text = review.findViewById(R.id.comments_content);
        assertTrue(waitFor(() -> "品德端正，尊敬师长。".equals(text.getText().toString().trim())));
        assertTrue(screen(review).contains("[韩雪]"));
        text.append("继续努力。"); // typed at the end: the closing words (结语)
        tap(review.findViewById(R.id.join_personal_comment_bank));
        tap(review.findViewById(R.id.complete));
        assertTrue(waitFor(review::isFinishing));
        assertEquals("保存成功", lastToast());
        assertEquals("品德端正，尊敬师长。继续努力。", Store.str(file, "comments").trim());
        assertTrue(store().findAll("comment_templates", "creator_id", "10001").stream().anyMatch(t -> "继续努力。".equals(Store.str(t, "comments_str"))
                && "209006".equals(Store.str(t, "constant_id")) && "A".equals(Store.str(t, "evaluation"))));
        // Opening the review again must show the saved, joined text rather than the template
        // alone.
        tap(student.findViewById(R.id.view_or_edit_comments));
        EditText again = follow(ViewOrModifyReviewsActivity.class).findViewById(R.id.comments_content);
        assertTrue(waitFor(() -> "品德端正，尊敬师长。继续努力。".equals(again.getText().toString().trim())));
    }

    /** Gives the student a red head image that the stand-in serves. */
    private static void putRedHeadImage(String userId) {
        // A 40 by 40 image filled with 0xFF0000 is encoded as PNG in memory, and an IOException
        // becomes an AssertionError. The bytes are stored under files/head/<userId>.png, and the
        // user's image_head_url points to that path on the TestServer base URL.
        BufferedImage red = new BufferedImage(40, 40, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 40; x++) for (int y = 0; y < 40; y++) red.setRGB(x, y, 0xFF0000);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        try {
            ImageIO.write(red, "png", png);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        store().putObject("files/head/" + userId + ".png", png.toByteArray());
        store().user(userId).addProperty("image_head_url", TestServer.get().baseUrl() + "/files/head/" + userId + ".png");
    }

    /** The page of the class's detail whose rater picker shows: 其他人评分. */
    private static View othersPage(FragmentActivity detail) {
        // Returns the first fragment view whose scorer_layout is shown, which is the 其他人评分 page,
        // or null while none is shown.
        for (Fragment f : detail.getSupportFragmentManager().getFragments()) {
            if (f.getView() != null && f.getView().findViewById(R.id.scorer_layout).isShown()) return f.getView();
        }
        return null;
    }

    /** 其他人评分 keeps the rater the head teacher picked when the page comes back and the raters come in another order. */
    @Test
    public void othersScoringKeepsThePickedRaterWhenTheRatersReload() {
        // Two raters are appointed on point 111, 10202 first. The detail is built with a
        // controller so it can be paused and resumed.
        appoint("10202", 111);
        appoint("10201", 111);
        login("teacher01", "Teacher123");
        Activity results = open("/qualitygrowth/activity/evaluation_and_result", resultsExtras());
        assertTrue(waitFor(() -> row(results.getWindow().getDecorView(), "八年级(2)班", R.id.evaluation_and_result_layout) != null));
        tap(row(results.getWindow().getDecorView(), "八年级(2)班", R.id.evaluation_and_result_layout).findViewById(R.id.evaluation_and_result_layout));
        ActivityController<EvaluationAndResultsDetailActivity> page = Robolectric.buildActivity(EvaluationAndResultsDetailActivity.class, nextStarted(AppDriver.WAIT_MS)).setup();
        FragmentActivity detail = page.get();
        assertTrue(waitFor(() -> withText(detail.getWindow().getDecorView(), "其他人评分") != null));
        tap(withText(detail.getWindow().getDecorView(), "其他人评分"));
        assertTrue(waitFor(() -> othersPage(detail) != null && withText(othersPage(detail), "陈晨") != null));
        Fragment others = detail.getSupportFragmentManager().getFragments().stream().filter(f -> f.getView() == othersPage(detail)).findFirst().get();
        tap(others.getView().findViewById(R.id.scorer_layout));
        // The scorer menu's ListView is reached by reflection through mScorerChooseMenu. Index 1
        // picks user 10201.
        android.widget.ListView menu = ReflectionHelpers.getField(ReflectionHelpers.getField(others, "mScorerChooseMenu"), "listView");
        menu.performItemClick(null, 1, 1); // 韩雪, the second rater
        TextView picked = others.getView().findViewById(R.id.selected_scorer);
        assertEquals("韩雪", picked.getText().toString());
        // Moving 10202's appraiser row to the end puts 10201 first once the raters reload.
        JsonObject first = store().find("appraisers", "user_id", "10202"); // 陈晨 now comes after 韩雪
        store().table("appraisers").remove(first);
        store().table("appraisers").add(first);
        page.pause().resume();
        // mScorerList's first entry becoming 10201 shows the reload on resume has happened, so the
        // picked name is checked only after it.
        assertTrue(waitFor(() -> "10201".equals(ReflectionHelpers.<List<com.velrono.module.basic.old.ResourceGridItemInfo>>getField(others, "mScorerList").get(0).resource_grid_item_id)));
        assertEquals("韩雪", picked.getText().toString());
    }

    /** The class's pages come back after a rotation, each with its own class, term and tab. */
    @Test
    public void theClassPagesComeBackAfterARotation() {
        appoint("10202", 111);
        login("teacher01", "Teacher123");
        Activity results = open("/qualitygrowth/activity/evaluation_and_result", resultsExtras());
        assertTrue(waitFor(() -> row(results.getWindow().getDecorView(), "八年级(2)班", R.id.evaluation_and_result_layout) != null));
        tap(row(results.getWindow().getDecorView(), "八年级(2)班", R.id.evaluation_and_result_layout).findViewById(R.id.evaluation_and_result_layout));
        ActivityController<EvaluationAndResultsDetailActivity> page = Robolectric.buildActivity(EvaluationAndResultsDetailActivity.class, nextStarted(AppDriver.WAIT_MS)).setup();
        assertTrue(waitFor(() -> withText(page.get().getWindow().getDecorView(), "其他人评分") != null));
        tap(withText(page.get().getWindow().getDecorView(), "其他人评分"));
        assertTrue(waitFor(() -> othersPage(page.get()) != null && withText(othersPage(page.get()), "陈晨") != null));
        // recreate rebuilds the detail activity as a rotation would. The tab is tapped again, and
        // the page must come back with its single appointed rater selected.
        page.recreate();
        FragmentActivity detail = page.get();
        assertTrue(waitFor(() -> withText(detail.getWindow().getDecorView(), "其他人评分") != null));
        tap(withText(detail.getWindow().getDecorView(), "其他人评分"));
        assertTrue(waitFor(() -> othersPage(detail) != null && withText(othersPage(detail), "陈晨") != null));
        assertEquals("陈晨", ((TextView) othersPage(detail).findViewById(R.id.selected_scorer)).getText().toString());
    }

    /** The extras the 评价与结果 list passes for class 3002, its raters done and its ranking not yet calculated. */
    private static Bundle detailExtras() {
        Bundle b = new Bundle();
        b.putString("class_id", "3002");
        b.putString("class_name", "八年级(2)班");
        b.putString("year", String.valueOf(term()[0]));
        b.putString("term_id", String.valueOf(term()[1]));
        b.putString("class_teacher_id", "10001");
        // Cuts the end nodes to their first ten characters, whereas resultsExtras passes them
        // whole. Both flags are true, for a class whose raters are done and whose indicators are
        // issued.
        b.putString("examine_end_time", store().termNode("termfile_examine_endtime", term()[0], term()[1]).substring(0, 10));
        b.putString("evaluate_end_time", store().termNode("termfile_evaluate_endtime", term()[0], term()[1]).substring(0, 10));
        b.putBoolean("is_the_evaluation_finished", true);
        b.putBoolean("is_issue_indicators", true);
        b.putString("school_id", "2001");
        return b;
    }

    /**
     * A head teacher who also teaches twenty other classes of the school, listed before his own:
     * once he has calculated the ranking, 发布结果 offers to publish it.
     */
    @Test
    public void teacherOfManyClassesPublishesTheRankingHeCalculated() {
        // Every task of 10202 is scored 8 and done.
        appoint("10202", 111);
        for (JsonObject t : store().findAll("evaluation_scores", "creator_id", "10202")) {
            t.addProperty("score", 8);
            t.addProperty("status", 1);
        }
        JsonArray classIds = store().user("10001").getAsJsonArray("class_ids");
        JsonArray own = classIds.deepCopy();
        List<JsonObject> others = new ArrayList<>();
        // Adds twenty copies of class 3301, with ids 3401 to 3420 and names 九年级(1)班 to 九年级(20)班.
        for (int i = 1; i <= 20; i++) {
            JsonObject c = store().classRow("3301").deepCopy();
            c.addProperty("class_id", String.valueOf(3400 + i));
            c.addProperty("class_name", "九年级(" + i + ")班");
            others.add(c);
        }
        store().table("classes").addAll(others);
        // Removes the first own.size() ids, which here are all of them because own was copied from
        // classIds just above. The twenty new ids are then added ahead of the teacher's own.
        for (int i = 0; i < own.size(); i++) classIds.remove(0);
        for (JsonObject c : others) classIds.add(Store.str(c, "class_id"));
        classIds.addAll(own);
        try {
            login("teacher01", "Teacher123");
            FragmentActivity detail = open("/qualitygrowth/activity/evaluation_and_result_detail", detailExtras());
            assertTrue(waitFor(() -> detail.findViewById(R.id.calculate_ranking_and_generate_reviews).getVisibility() == View.VISIBLE));
            tap(detail.findViewById(R.id.calculate_ranking_and_generate_reviews));
            assertTrue(waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("EvaluationAndResultsDetailActivity") != null
                    && detail.getSupportFragmentManager().findFragmentByTag("EvaluationAndResultsDetailActivity").getView() != null));
            tap(detail.getSupportFragmentManager().findFragmentByTag("EvaluationAndResultsDetailActivity").getView().findViewById(R.id.confirm));
            // Two results for class 3002 show the ranking was stored. The review buttons appearing
            // show the pages were told it was calculated.
            assertTrue(waitFor(() -> store().findAll("evaluation_results", "class_id", "3002").size() == 2));
            // the pages learn that the ranking is calculated: each student offers the review
            assertTrue(waitFor(() -> row(detail.getWindow().getDecorView(), "韩雪", R.id.view_or_edit_comments) != null
                    && row(detail.getWindow().getDecorView(), "韩雪", R.id.view_or_edit_comments).findViewById(R.id.view_or_edit_comments).getVisibility() == View.VISIBLE));
            // post_results opens PostScoringResultsDialog under the same tag. Its confirm must set
            // 10201's result status to 1.
            tap(detail.findViewById(R.id.post_results));
            assertTrue(waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("EvaluationAndResultsDetailActivity") instanceof PostScoringResultsDialog
                    && detail.getSupportFragmentManager().findFragmentByTag("EvaluationAndResultsDetailActivity").getView() != null));
            tap(detail.getSupportFragmentManager().findFragmentByTag("EvaluationAndResultsDetailActivity").getView().findViewById(R.id.confirm));
            assertTrue(waitFor(() -> Store.intOf(store().find("evaluation_results", "user_id", "10201"), "status", 0) == 1));
        } finally {
            // Takes out the twenty classes and rebuilds class_ids from the saved copy of the
            // teacher's own ids.
            store().table("classes").removeAll(others);
            while (classIds.size() > 0) classIds.remove(0);
            classIds.addAll(own);
        }
    }

    @Test
    public void classCommitteeMemberScoresAClassmate() {
        appoint("10202", 111);
        // Before any rating, the counts read 2 total, 2 taking part, 0 scored and 2 unscored.
        assertEquals("[2][学生总数][2][参评学生][0][已评][2][未评]", classCounts());
        // homeAs logs in as student12. That account's 班委评分 tile opens the detail as a list of
        // classmates to rate.
        Activity home = AppDriver.homeAs("student12", "Student123");
        assertTrue(screen(home), waitFor(() -> withText(home.getWindow().getDecorView(), "班委评分") != null));
        View tile = withText(home.getWindow().getDecorView(), "班委评分");
        while (!(tile.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) tile = (View) tile.getParent();
        tap(tile);
        Activity list = follow(EvaluationAndResultsDetailActivity.class);
        // the member's classmates to score (his own row too: 111 is his point for both students)
        assertTrue(waitFor(() -> row(list.getWindow().getDecorView(), "韩雪", R.id.view_rating_details) != null));
        assertTrue(screen(list), screen(list).contains("陈晨") && !screen(list).contains("该评价任务无需评分"));
        View classmate = row(list.getWindow().getDecorView(), "韩雪", R.id.view_rating_details);
        assertEquals("评分", ((TextView) classmate.findViewById(R.id.view_rating_details)).getText().toString());
        tap(classmate.findViewById(R.id.view_rating_details));
        Activity rating = follow(com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.StudentRatingDetailsActivity.class);
        assertTrue(waitFor(() -> screen(rating).contains("遵规守纪")));
        assertTrue(screen(rating), screen(rating).contains("韩雪"));
        ((android.widget.EditText) rating.findViewById(R.id.inputs_score)).setText("9.5");
        // Typing 9.5 and tapping next saves the task. The wait looks for the task from 10202 on
        // 10201 with status 1, and returns false until one exists.
        tap(rating.findViewById(R.id.next_scoring_items_rating_score));
        assertTrue(waitFor(() -> {
            for (JsonObject t : store().findAll("evaluation_scores", "creator_id", "10202")) {
                if ("10201".equals(Store.str(t, "rated_user_id")) && Store.intOf(t, "status", 0) == 1) return "9.5".equals(Store.str(t, "score"));
            }
            return false;
        }));
        assertEquals("[2][学生总数][2][参评学生][1][已评][1][未评]", classCounts()); // 韩雪's only task is scored
        // The head image is set at this point so the others page must show it rather than
        // R.drawable.head.
        putRedHeadImage("10201");
        // the head teacher's class opens with 韩雪's total at a half (9.5); its 其他人评分 picks 陈晨, the class's one appointed rater, and lists the score she gave 韩雪
        login("teacher01", "Teacher123");
        Activity results = open("/qualitygrowth/activity/evaluation_and_result", resultsExtras());
        assertTrue(waitFor(() -> row(results.getWindow().getDecorView(), "八年级(2)班", R.id.evaluation_and_result_layout) != null));
        tap(row(results.getWindow().getDecorView(), "八年级(2)班", R.id.evaluation_and_result_layout).findViewById(R.id.evaluation_and_result_layout));
        FragmentActivity detail = follow(EvaluationAndResultsDetailActivity.class);
        assertTrue(waitFor(() -> withText(detail.getWindow().getDecorView(), "其他人评分") != null));
        tap(withText(detail.getWindow().getDecorView(), "其他人评分"));
        assertTrue(waitFor(() -> othersPage(detail) != null && row(othersPage(detail), "韩雪", R.id.dimension_item) != null));
        View others = othersPage(detail);
        // The others page selects the single appointed rater by itself. It lists 遵规守纪：9.5 for
        // 10201 together with her masked number.
        assertEquals("陈晨", ((TextView) others.findViewById(R.id.selected_scorer)).getText().toString());
        assertEquals("遵规守纪：9.5", ((TextView) row(others, "韩雪", R.id.dimension_item).findViewById(R.id.dimension_item)).getText().toString());
        assertEquals("G20250*********201", ((TextView) row(others, "韩雪", R.id.dimension_item).findViewById(R.id.rater_number)).getText().toString()); // her seeded G2025080201, masked
        ImageView avatar = row(others, "韩雪", R.id.dimension_item).findViewById(R.id.rater_avatar); // her head image, not the default icon
        // The avatar must be a BitmapDrawable not created from R.drawable.head, which shows the
        // served image was loaded.
        assertTrue(waitFor(() -> avatar.getDrawable() instanceof BitmapDrawable && shadowOf(avatar.getDrawable()).getCreatedFromResId() != R.drawable.head));
        // 整体评分's 查看评分详情 on 韩雪 shows the class's view: her point with the committee's score, the class's progress; it stores nothing
        tap(withText(detail.getWindow().getDecorView(), "整体评分"));
        assertTrue(waitFor(() -> row(detail.getWindow().getDecorView(), "韩雪", R.id.moral) != null));
        assertEquals("G20250*********201", ((TextView) row(detail.getWindow().getDecorView(), "韩雪", R.id.moral).findViewById(R.id.rater_number)).getText().toString());
        // The task count is taken before the overall tab's details are opened and must be
        // unchanged afterwards. Progress 已评1/2 means one of the class's two tasks is scored.
        int stored = store().table("evaluation_scores").size();
        tap(row(detail.getWindow().getDecorView(), "韩雪", R.id.moral).findViewById(R.id.view_rating_details));
        Activity points = follow(com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.StudentRatingDetailsActivity.class);
        TextView progress = points.findViewById(R.id.grading_progress), score = points.findViewById(R.id.score);
        assertTrue(lastToast(), waitFor(() -> screen(points).contains("遵规守纪") && progress.length() > 0));
        assertEquals("9.5 已评1/2", score.getText() + " " + progress.getText());
        assertEquals(stored, store().table("evaluation_scores").size());
    }

    /** 陈晨's rating screen of 韩雪, opened from her 班委评分 list. */
    private static Activity committeeRating() {
        // Follows the same path as the committee test: home as student12, the 班委评分 tile, 10201's
        // row, then the rating screen once the point name shows.
        Activity home = AppDriver.homeAs("student12", "Student123");
        assertTrue(waitFor(() -> withText(home.getWindow().getDecorView(), "班委评分") != null));
        View tile = withText(home.getWindow().getDecorView(), "班委评分");
        while (!(tile.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) tile = (View) tile.getParent();
        tap(tile);
        Activity list = follow(EvaluationAndResultsDetailActivity.class);
        assertTrue(waitFor(() -> row(list.getWindow().getDecorView(), "韩雪", R.id.view_rating_details) != null));
        tap(row(list.getWindow().getDecorView(), "韩雪", R.id.view_rating_details).findViewById(R.id.view_rating_details));
        Activity rating = follow(com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.StudentRatingDetailsActivity.class);
        assertTrue(waitFor(() -> screen(rating).contains("遵规守纪")));
        return rating;
    }

    /** With both points scored, the member changes the first score and taps the completed bar's next point: the change is saved. */
    @Test
    public void committeeMemberChangesAScoreOnTheCompletedBar() {
        // Points 111 and 112 are appointed with all tasks done at 8, so the rating screen shows
        // the completed bar's next button. Changing the score to 7.5 and tapping that button must
        // store 7.5 on 10201's task for 111 and move on to the second point.
        appoint("10202", 111);
        appoint("10202", 112);
        for (JsonObject t : store().findAll("evaluation_scores", "creator_id", "10202")) {
            t.addProperty("score", 8);
            t.addProperty("status", 1);
        }
        Activity rating = committeeRating();
        assertTrue(rating.findViewById(R.id.next_scoring_items_rating_score_completed).isShown());
        ((EditText) rating.findViewById(R.id.inputs_score)).setText("7.5");
        tap(rating.findViewById(R.id.next_scoring_items_rating_score_completed));
        assertTrue(waitFor(() -> screen(rating).contains("诚实守信")));
        JsonObject first = store().findAll("evaluation_scores", "creator_id", "10202").stream()
                .filter(t -> "10201".equals(Store.str(t, "rated_user_id")) && "111".equals(Store.str(t, "synth_type_id"))).findFirst().get();
        assertEquals("7.5", Store.str(first, "score"));
    }

    /** A point without score levels has the highest score 0: a typed score is set back to 0. */
    @Test
    public void committeeMemberTypesAScoreOnAPointWithHighestScoreZero() {
        appoint("10202", 111);
        // Reaches the first leaf point through synth_type_list[0] and then two levels of
        // synth_subtype_list[0]. Its type_score_list is removed, and put back in finally. A typed
        // 5 must read back as 0.
        JsonObject point = store().find("evaluation_criteria", "school_id", "2001").getAsJsonArray("synth_type_list").get(0).getAsJsonObject()
                .getAsJsonArray("synth_subtype_list").get(0).getAsJsonObject().getAsJsonArray("synth_subtype_list").get(0).getAsJsonObject();
        com.google.gson.JsonElement levels = point.remove("type_score_list");
        try {
            EditText score = committeeRating().findViewById(R.id.inputs_score);
            score.setText("5");
            assertEquals("0", score.getText().toString());
        } finally {
            point.add("type_score_list", levels);
        }
    }

    /** The head teacher's review screen of 韩雪, whose review holds the given parts (section, text, ...). */
    private static Activity reviewOf(String... parts) {
        StringBuilder html = new StringBuilder();
        // Each (section, text) pair becomes a div with data-id and data-evaluation A around a
        // paragraph; for example, (209006, 继续努力。) gives one div. After storing comments_html, the
        // review route is opened for 10201 and the method waits until the text box is filled.
        for (int i = 0; i < parts.length; i += 2) html.append("<div data-id=\"").append(parts[i]).append("\" data-evaluation=\"A\"><p>").append(parts[i + 1]).append("</p></div>");
        store().stufile("10201", term()[0], term()[1]).addProperty("comments_html", html.toString());
        login("teacher01", "Teacher123");
        Bundle b = new Bundle();
        b.putString("user_id", "10201");
        b.putString("year", String.valueOf(term()[0]));
        b.putString("semester_id", String.valueOf(term()[1]));
        Activity review = open("/qualitygrowth/activity/view_or_modify_reviews", b);
        assertTrue(waitFor(() -> ((EditText) review.findViewById(R.id.comments_content)).length() > 0));
        return review;
    }

    /** Saves the review and gives the comment the server keeps. */
    private static String saveReview(Activity review) {
        tap(review.findViewById(R.id.complete));
        assertTrue(waitFor(review::isFinishing));
        // Reads the stored comment from the file row after the screen has finished, trimmed.
        return Store.str(store().stufile("10201", term()[0], term()[1]), "comments").trim();
    }

    /** Deleting the first character of the second part takes it from that part alone. */
    @Test
    public void teacherDeletesTheFirstCharacterOfTheSecondPart() {
        Activity review = reviewOf("209001", "品德端正。", "209002", "学习认真。");
        ((EditText) review.findViewById(R.id.comments_content)).getText().delete(9, 10); // 学, after the four tabs and the first part
        assertEquals("品德端正。习认真。", saveReview(review));
    }

    /** A review of a single part is saved as it reads. */
    @Test
    public void teacherSavesAReviewOfOnePart() {
        assertEquals("继续努力。", saveReview(reviewOf("209006", "继续努力。")));
    }

    /** Typing inside the first part and then near its new end keeps both characters in the first part. */
    @Test
    public void teacherTypesTwiceInTheFirstPart() {
        Activity review = reviewOf("209001", "品德端正。", "209002", "认真。");
        EditText text = review.findViewById(R.id.comments_content);
        // The box holds four tabs, 品德端正。 and 认真。, 12 characters in all. Inserting 5 characters at
        // 8 puts them before 。.
        text.getText().insert(8, "，尊敬师长"); // before the first part's 。
        // The second insert, at 13 = 8 + 5, is again before 。 and lies past 12, the text's
        // original length, yet must still join the first part.
        text.getText().insert(13, "们"); // before it again, now past where the last part ended at first
        assertEquals("品德端正，尊敬师长们。认真。", saveReview(review));
    }

    /** 计算等第 while the appointed rater has a student left lists her progress, its bar at its own 10dp in the row. */
    @Test
    public void rankingBeforeTheRatersAreDoneListsTheirProgressBars() {
        appoint("10202", 111);
        // Only one of 10202's two tasks is scored before 计算等第 is tapped, so the dialog must list
        // her at 1/2.
        JsonObject scored = store().findAll("evaluation_scores", "creator_id", "10202").get(0); // one of her two students scored
        scored.addProperty("score", 8);
        scored.addProperty("status", 1);
        login("teacher01", "Teacher123");
        FragmentActivity results = open("/qualitygrowth/activity/evaluation_and_result", resultsExtras());
        assertTrue(waitFor(() -> row(results.getWindow().getDecorView(), "八年级(2)班", R.id.evaluation_and_result_layout) != null));
        tap(row(results.getWindow().getDecorView(), "八年级(2)班", R.id.evaluation_and_result_layout).findViewById(R.id.evaluation_and_result_layout));
        FragmentActivity detail = follow(EvaluationAndResultsDetailActivity.class);
        assertTrue(waitFor(() -> detail.findViewById(R.id.calculate_ranking_and_generate_reviews).getVisibility() == View.VISIBLE));
        tap(detail.findViewById(R.id.calculate_ranking_and_generate_reviews));
        assertTrue(waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("EvaluationAndResultsDetailActivity") != null
                && detail.getSupportFragmentManager().findFragmentByTag("EvaluationAndResultsDetailActivity").getView() != null));
        androidx.recyclerview.widget.RecyclerView raters = detail.getSupportFragmentManager()
                .findFragmentByTag("EvaluationAndResultsDetailActivity").getView().findViewById(R.id.recycler_view);
        // Waits for one child and no pending layout, so the bar's height is measured. The height
        // is compared with 10dp converted by UiUtil.dip2px.
        assertTrue(waitFor(() -> raters.getChildCount() == 1 && !raters.isLayoutRequested()));
        View rater = raters.getChildAt(0);
        assertEquals("1/2", ((TextView) rater.findViewById(R.id.complete_percentage)).getText().toString());
        assertEquals(UiUtil.dip2px(detail, 10), rater.findViewById(R.id.complete_percentage_progress).getHeight());
    }
}
