package com.velrono.module.qualitygrowth.evaluation;

import static com.velrono.module.qualitygrowth.evaluation.EvalFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.home.entity.ClassList;
import com.velrono.stubserver.Store;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * Jobs 55 (the head teacher appoints raters for observation points) and 56 (evaluation and
 * results: the class list, class committee scoring), in class 3002.
 */
@RunWith(RobolectricTestRunner.class)
public class AssignAndResultsTest {

    private JsonObject oldNodes;

    @Before
    public void openEvaluationWindow() {
        store().table("appraisers").removeIf(a -> "3002".equals(Store.str(a, "class_id")));
        store().table("evaluation_scores").removeIf(r -> "3002".equals(Store.str(r, "class_id")));
        store().table("evaluation_results").removeIf(r -> "3002".equals(Store.str(r, "class_id")));
        oldNodes = setTermNodes("termfile_examine_endtime", "start+0", "termfile_evaluate_endtime", "end+0");
        for (String uid : new String[]{"10201", "10202"}) store().stufile(uid, term()[0], term()[1]).addProperty("status", 4);
    }

    @After
    public void restore() {
        restoreTermNodes(oldNodes);
    }

    /** The class list entry the home passes: class 3002 with its head teacher. */
    private static ClassList.ClassListBean classBean() {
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

    private static DialogFragment raterDialog(FragmentActivity a) {
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            for (Fragment c : f.isAdded() ? f.getChildFragmentManager().getFragments() : new ArrayList<Fragment>()) {
                if (c instanceof DialogFragment && c.getView() != null) return (DialogFragment) c;
            }
        }
        return null;
    }

    @Test
    public void headTeacherAppointsAClassmateToScoreAPoint() {
        login("teacher01", "Teacher123");
        FragmentActivity tasks = open("/qualitygrowth/activity/assign_evaluation_tasks", assignExtras());
        assertTrue(waitFor(() -> screen(tasks).contains("遵规守纪")));
        waitFor(() -> false, 1500); // the page also loads the class's teachers and students to choose from
        tap(tasks.findViewById(R.id.select_score_person));
        assertTrue(waitFor(() -> raterDialog(tasks) != null));
        DialogFragment dialog = raterDialog(tasks);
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

    /** The head teacher's appointment of a rater for a point, as job 55 leaves it on the server. */
    private static void appoint(String rater, int point) {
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

    @Test
    public void teacherOpensTheClassFromEvaluationAndResults() {
        appoint("10202", 111);
        login("teacher01", "Teacher123");
        Bundle b = new Bundle();
        b.putString("school_id", "2001");
        b.putString("class_id", "3002");
        b.putString("year", String.valueOf(term()[0]));
        b.putString("term_id", String.valueOf(term()[1]));
        b.putString("term_start_time", Store.format(store().termStart(term()[0], term()[1])));
        b.putString("term_end_time", Store.format(store().termEnd(term()[0], term()[1])));
        b.putString("examine_end_time", store().termNode("termfile_examine_endtime", term()[0], term()[1]));
        b.putString("evaluate_end_time", store().termNode("termfile_evaluate_endtime", term()[0], term()[1]));
        Activity results = open("/qualitygrowth/activity/evaluation_and_result", b);
        assertTrue(waitFor(() -> screen(results).contains("八年级(2)班")));
        View row = withText(results.getWindow().getDecorView(), "八年级(2)班");
        while (row.getId() != R.id.evaluation_and_result_layout) row = (View) row.getParent();
        tap(row);
        android.content.Intent detail = nextStarted(com.velrono.testsupport.AppDriver.WAIT_MS);
        assertEquals("com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.EvaluationAndResultsDetailActivity", detail.getComponent().getClassName());
        assertEquals("3002", detail.getStringExtra("class_id"));
        assertTrue(detail.getBooleanExtra("is_issue_indicators", false));
        assertTrue(!detail.getBooleanExtra("is_the_evaluation_finished", true));
    }

    @Test
    public void classCommitteeMemberScoresAClassmate() {
        appoint("10202", 111);
        login("student12", "Student123");
        Bundle b = new Bundle();
        b.putString("user_id", "10201");
        b.putString("rater_user_id", "10202");
        b.putString("class_id", "3002");
        b.putString("year", String.valueOf(term()[0]));
        b.putString("semester_id", String.valueOf(term()[1]));
        b.putBoolean("is_publish_the_evaluation_result", false);
        b.putBoolean("is_edit", true);
        b.putBoolean("overall_situation", false);
        Activity rating = open("/qualitygrowth/activity/rating_details", b);
        assertTrue(waitFor(() -> screen(rating).contains("遵规守纪")));
        assertTrue(screen(rating), screen(rating).contains("韩雪"));
        ((android.widget.EditText) rating.findViewById(R.id.inputs_score)).setText("9");
        tap(rating.findViewById(R.id.next_scoring_items_rating_score));
        assertTrue(waitFor(() -> {
            for (JsonObject t : store().findAll("evaluation_scores", "creator_id", "10202")) {
                if ("10201".equals(Store.str(t, "rated_user_id")) && Store.intOf(t, "status", 0) == 1) return Store.intOf(t, "score", 0) == 9;
            }
            return false;
        }));
    }
}
