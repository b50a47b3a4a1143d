package com.velrono.module.qualitygrowth.evaluation;

import static com.velrono.module.qualitygrowth.evaluation.EvalFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.MyRemindDialog;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.home.HomeItemEntity;
import com.velrono.module.qualitygrowth.home.QualityGrowthHomeActivity;
import com.velrono.module.qualitygrowth.home.QualityGrowthHomeFragment;
import com.velrono.testsupport.AppDriver;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The home's tiles for each role, grouped by term phase (beginning, middle, end), each
 * opening its screen with the extras the screen reads, or the notice the phase calls for.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTileRoutingTest {

    private JsonObject oldNodes;

    @Before
    public void publicityAfterThisTerm() {
        MyApplication.isInitCompleted = false; // as in a fresh process: this JVM runs the class's tests one after another
        oldNodes = setTermNodes("termfile_publicity_begintime", "end+1", "termfile_publicity_endtime", "end+2");
    }

    @After
    public void restore() {
        restoreTermNodes(oldNodes);
    }

    /**
     * Taps every tile of the three phases once the home has its last start-up answer (the pending
     * report, which sets the time-schedule gate and then MyApplication.isInitCompleted); tile title
     * -> what it opened (activity, or "dialog" / the toast).
     */
    private static Map<String, Intent> tapTiles(Activity home, Map<String, String> notices) {
        assertTrue(AppDriver.idleUntil(() -> MyApplication.isInitCompleted, AppDriver.WAIT_MS));
        Map<String, Intent> opened = new LinkedHashMap<>();
        for (int section : new int[]{R.id.semester_begin, R.id.semester_middle, R.id.semester_end}) {
            RecyclerView tiles = home.findViewById(section).findViewById(R.id.home_module_function_entrance);
            assertTrue(waitFor(() -> tiles.getChildCount() > 0));
            for (int i = 0; i < tiles.getChildCount(); i++) {
                View tile = tiles.getChildAt(i);
                BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) tiles.getAdapter();
                // The title the tap is routed by (a later answer of the home may have changed the list since the last layout).
                String title = ((HomeItemEntity) adapter.getData().get(tiles.getChildLayoutPosition(tile))).getTitle();
                // The tiles' click guard drops a tap within a second of the last one.
                ReflectionHelpers.setField(adapter.getOnItemClickListener(), "lastClickTime", 0L);
                String before = lastToast();
                tile.performClick();
                // A notice shows at once; a screen opens at once or on the server's answer (getNodeTime).
                Intent next = nextStarted(lastToast() != before || reminder() != null ? 0 : AppDriver.WAIT_MS);
                if (next != null) {
                    opened.put(title, next);
                } else {
                    // The home's reminders (the loading dialog of a later answer may have shown since).
                    Dialog d = reminder();
                    notices.put(title, d != null ? "dialog" : lastToast() == before ? "" : lastToast());
                    if (d != null) d.dismiss();
                }
            }
        }
        return opened;
    }

    /** The home's reminder dialog on screen, or null. */
    private static Dialog reminder() {
        return ShadowDialog.getShownDialogs().stream().filter(x -> x instanceof MyRemindDialog && x.isShowing()).findFirst().orElse(null);
    }

    private static String screenOf(Intent i) {
        return i.getComponent().getClassName().substring(i.getComponent().getClassName().lastIndexOf('.') + 1);
    }

    @Test
    public void teacherTilesOpenTheirScreens() {
        Activity home = login("teacher01", "Teacher123");
        assertTrue(waitFor(() -> screen(home).contains("学期末 · 评价与档案") && screen(home).contains("指派评价任务")));
        String shown = screen(home);
        assertTrue(shown, shown.indexOf("评价标准") < shown.indexOf("学期中") && shown.indexOf("上传奖惩记录") < shown.indexOf("学期末"));
        Map<String, String> notices = new LinkedHashMap<>();
        Map<String, Intent> opened = tapTiles(home, notices);
        assertEquals("EvaluationStandardShaoYangActivity", screenOf(opened.get("评价标准")));
        assertEquals("3001", opened.get("评价标准").getStringExtra("classId"));
        assertEquals("2026", opened.get("评价标准").getStringExtra("enrollYear"));
        assertEquals("SemesterScheduleShaoYangActivity", screenOf(opened.get("时间安排")));
        assertEquals(String.valueOf(term()[1]), opened.get("时间安排").getStringExtra("mRealCurrentTerm"));
        assertEquals("AssignEvaluationTasksActivity", screenOf(opened.get("指派评价任务")));
        assertEquals("RewardAndPunishmentRecordActivity", screenOf(opened.get("上传奖惩记录")));
        assertEquals("ReserveCampusActivitiesActivity", screenOf(opened.get("实践活动")));
        assertEquals("FileAuditActivity", screenOf(opened.get("审核档案")));
        assertEquals("EvaluationAndResultsActivity", screenOf(opened.get("评价与结果")));
        assertEquals(store().termNode("termfile_evaluate_endtime", term()[0], term()[1]), opened.get("评价与结果").getStringExtra("evaluate_end_time"));
        assertEquals("dialog", notices.get("成绩管理"));
        assertTrue(notices.get("档案公示"), notices.get("档案公示").startsWith("未到公示期"));
    }

    @Test
    public void parentTilesOpenTheChildsScreens() {
        Activity home = login("parent01", "Parent123");
        assertTrue(waitFor(() -> screen(home).contains("学期初 · 信息确认") && screen(home).contains("体测结果")));
        assertTrue(screen(home).contains("李明"));
        Map<String, String> notices = new LinkedHashMap<>();
        Map<String, Intent> opened = tapTiles(home, notices);
        assertEquals("StudentClassDetailActivity", screenOf(opened.get("学校与班级")));
        assertEquals("3001", opened.get("学校与班级").getStringExtra("class_id"));
        assertEquals("StudentPersonalDataActivity", screenOf(opened.get("基本信息")));
        assertEquals("10002", opened.get("基本信息").getStringExtra("user_id"));
        assertEquals("EvaluationStandardShaoYangActivity", screenOf(opened.get("评价标准")));
        assertEquals("SemesterScheduleShaoYangActivity", screenOf(opened.get("时间安排")));
        assertTrue(opened.keySet() + " " + notices, opened.containsKey("实践活动"));
        assertEquals("CampusActivityMainActivity", screenOf(opened.get("实践活动")));
        assertEquals("NewStudentAndParentQualityDocumentActivity", screenOf(opened.get("学业成绩")));
        assertTrue(opened.get("学业成绩").getBooleanExtra("academic_achievement", false));
        assertTrue(opened.get("体测结果").getBooleanExtra("lateral_performance", false));
        assertTrue(notices.get("档案公示"), notices.get("档案公示").startsWith("未到公示期"));
    }

    @Test
    public void aRebuiltHomeShowsOnlyItsNewPage() {
        login("teacher01", "Teacher123");
        ActivityController<QualityGrowthHomeActivity> c = Robolectric.buildActivity(QualityGrowthHomeActivity.class).setup();
        QualityGrowthHomeActivity home = c.get();
        assertTrue(waitFor(() -> AppDriver.tilesShown(home)));
        Fragment first = home.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof QualityGrowthHomeFragment).findFirst().get();
        // a role switch brings the home back with a new intent, and the home builds its pages again
        c.newIntent(new Intent(home, QualityGrowthHomeActivity.class));
        assertTrue(waitFor(() -> home.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof QualityGrowthHomeFragment && f != first && f.isVisible())));
        assertFalse(first.isVisible());
    }
}
