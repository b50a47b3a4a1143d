/*
 * Checks the record-based screens against the Store that ArchiveFlows returns: the class ranking
 * board with its likes, the teacher's class overview chart and the student's growth record. Before
 * each test, likes and earlier ranking-test records are cleared and two new ones are added for
 * last week, so the board shows a count of 2 and no old likes. Screens are opened by route with
 * the extras their entry points pass, and both openBoard and openGrowthRecord log in as the
 * student. One test wraps the growth-record route on the router and puts the original handler back
 * in finally.
 */
package com.velrono.module.qualitygrowth.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityChartOverviewActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityGrowthRecordActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.RecordRankActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.adapter.ParticipationAdapter;
import com.velrono.stubserver.Router;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;
import com.velrono.testsupport.TestServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.DayOfWeek;
import java.util.List;

/** The class ranking of daily records (with likes), a student's record statistics and the class overview chart. */
@RunWith(RobolectricTestRunner.class)
public class RankingsTest {
    private final Store store = ArchiveFlows.store();
    /**
     * The year at index 0 and the term id at index 1, read again before every test.
     */
    private int[] term;

    /** Student 李明 recorded twice last week. */
    @Before
    public void recordsOfLastWeek() {
        term = store.currentTerm();
        // Clears all likes and any records left with this title, so the counts start from zero.
        store.table("ranking_supports").clear();
        store.table("daily_records").removeIf(r -> "排行榜测试记录".equals(Store.str(r, "title")));
        for (int i = 0; i < 2; i++) {
            // with(MONDAY) moves to this week's Monday and minusDays(5) lands on the Wednesday
            // before, always inside last week whatever today is; item 211 begins with 2, the
            // prefix the growth-record test counts.
            ArchiveFlows.record("排行榜测试记录", 211, store.now().toLocalDate().with(DayOfWeek.MONDAY).minusDays(5) + " 10:00:00", null);
        }
    }

    /** student01's ranking board of this term, opened by its route. */
    private ActivityController<RecordRankActivity> openBoard() {
        Activity home = AppDriver.loginAs("student01", "Student123");
        Bundle extras = new Bundle();
        extras.putString("year", String.valueOf(term[0]));
        extras.putString("term_id", String.valueOf(term[1]));
        return ArchiveFlows.open(RecordRankActivity.class, ArchiveFlows.byRoute(home, "/qualitygrowth/activity/rank_board", extras));
    }

    @Test
    public void studentSeesTheClassRankingAndLikesAClassmate() {
        Activity rank = openBoard().get();
        // The row showing 2条 belongs to the student with the two setup records.
        assertTrue(ArchiveFlows.screen(rank), ArchiveFlows.waitForText(rank, "2条"));
        View row = ArchiveFlows.findText(rank.getWindow().getDecorView(), "2条");
        while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
        assertTrue(ArchiveFlows.findText(row, "李明") != null);
        // Tapping the like count should store exactly one like aimed at user 10002 and change the
        // row's count to 1.
        row.findViewById(R.id.zan_count).performClick();
        assertTrue(AppDriver.idleUntil(() -> store.table("ranking_supports").size() == 1, AppDriver.WAIT_MS));
        assertEquals("10002", Store.str(store.table("ranking_supports").get(0), "target_user_id"));
        // A final copy of row for the lambda, because the loop reassigned row.
        View liked = row;
        assertTrue(AppDriver.idleUntil(() -> ArchiveFlows.findText(liked, "1") != null, AppDriver.WAIT_MS));
    }

    /** Turning the phone rebuilds the ranking board from its saved state; the ranking shows again. */
    @Test
    public void rankingBoardSurvivesRotation() {
        ActivityController<RecordRankActivity> rank = openBoard();
        assertTrue(ArchiveFlows.screen(rank.get()), ArchiveFlows.waitForText(rank.get(), "2条"));
        // recreate destroys the activity and rebuilds it from its saved instance state, as a
        // configuration change would.
        rank.recreate();
        assertTrue(ArchiveFlows.screen(rank.get()), ArchiveFlows.waitForText(rank.get(), "2条"));
    }

    @Test
    public void teacherSeesTheClassOverview() {
        Activity home = AppDriver.loginAs("teacher01", "Teacher123");
        Bundle extras = new Bundle();
        extras.putString("class_name", "七年级(1)班");
        extras.putString("class_id", "3001");
        extras.putString("year", String.valueOf(term[0]));
        extras.putString("term_id", String.valueOf(term[1]));
        Activity overview = ArchiveFlows.open(QualityChartOverviewActivity.class, ArchiveFlows.byRoute(home,
                "/qualitygrowth/activity/preview_class_evaluation", extras)).get();
        RecyclerView bars = overview.findViewById(R.id.xParticipation);
        assertTrue(ArchiveFlows.screen(overview), ArchiveFlows.waitForText(overview, "学生总数"));
        ParticipationAdapter adapter = (ParticipationAdapter) bars.getAdapter();
        // The first bar must equal the class size in the Store; the second counts this term's
        // participants, which includes at least the setup student.
        assertEquals(store.classStudents("3001").size(), adapter.getData().get(0).getNumber());
        assertTrue("学期参与 counts 李明", adapter.getData().get(1).getNumber() >= 1);
    }

    /** The growth record (the profile's entry, opened by its route with the profile's extras): this term's records per dimension. */
    @Test
    public void studentSeesTheTermsRecordsPerDimension() {
        // Counts the student's records in this term that are neither reward nor punishment and
        // whose item id starts with 2; the two setup records make this at least 2.
        long academic = store.findAll("daily_records", "user_id", "10002").stream().filter(r -> Store.intOf(r, "year", 0) == term[0]
                && Store.intOf(r, "term_id", 0) == term[1] && Store.intOf(r, "is_reward_punishment", 0) == 0
                && Store.str(r, "synth_type_id").startsWith("2")).count();
        assertTrue(academic >= 2);
        View radar = openGrowthRecord().findViewById(R.id.QualityRadar);
        assertTrue("学业发展 shows " + academic, AppDriver.idleUntil(() -> {
            List<Double> data = ReflectionHelpers.getField(radar, "data");
            // The radar holds five values, one per dimension, and index 1 must equal the count;
            // the Double is unboxed and compared numerically with the long.
            return data != null && data.size() == 5 && data.get(1) == academic;
        }, AppDriver.WAIT_MS));
    }

    /** The activity totals left empty, as the reply's documented sample gives them: the growth record still loads. */
    @Test
    public void growthRecordLoadsWhenTheActivityTotalsAreEmpty() {
        Router router = TestServer.get().router();
        String path = "/rc/a/l/synthActivity/getGrowthRecord.json";
        // The real handler is kept so the wrapper can delegate to it and the finally block can
        // reinstate it.
        Router.Route real = router.find(path);
        router.add(path, r -> {
            JsonObject reply = real.handle(r);
            // Both totals are replaced with empty strings, yet the radar must still get its five
            // values with a positive second one.
            reply.addProperty("join_activity_total", "");
            reply.addProperty("complete_activity_total", "");
            return reply;
        });
        try {
            Activity growth = openGrowthRecord();
            View radar = growth.findViewById(R.id.QualityRadar);
            assertTrue(ArchiveFlows.screen(growth), AppDriver.idleUntil(() -> {
                List<Double> data = ReflectionHelpers.getField(radar, "data");
                return data != null && data.size() == 5 && data.get(1) > 0;
            }, AppDriver.WAIT_MS));
        } finally {
            // Restores the real route so other tests get unchanged replies.
            router.add(path, real);
        }
    }

    /** Logs in as the student and opens the growth record by its route with the profile's extras for this term. */
    private Activity openGrowthRecord() {
        Activity home = AppDriver.loginAs("student01", "Student123");
        Bundle extras = new Bundle();
        // This screen is given the term under these keys rather than year and term_id.
        extras.putString("mRealCurrentYear", String.valueOf(term[0]));
        extras.putString("mRealCurrentTerm", String.valueOf(term[1]));
        return ArchiveFlows.open(QualityGrowthRecordActivity.class,
                ArchiveFlows.byRoute(home, "/qualitygrowth/activity/growth_record", extras)).get();
    }
}
