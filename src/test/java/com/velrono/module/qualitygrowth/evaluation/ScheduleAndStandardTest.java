/*
 * Opens the term timetable and the evaluation standard by their routes, with bundles like the ones
 * the home tiles pass, and checks them against the stub store's term data. Each timetable test
 * reads the screen's private node list by reflection and compares its entries with the store's
 * node dates. Any term-node changes are made with setTermNodes and put back in a finally block.
 * The timetable is expected to list 7 nodes when is_publicity is true and 5 when it is false, to
 * mark exactly one current step, and to draw each visible row's node beside it. The standard is
 * expected to show six pages for the intake and to refuse a criterion whose status is 0.
 */
package com.velrono.module.qualitygrowth.evaluation;

import static com.velrono.module.qualitygrowth.evaluation.EvalFlows.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.SemesterScheduleEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowCanvas;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** The term timetable and the evaluation standard, opened with the extras the home tiles pass. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleAndStandardTest {

    private static Bundle scheduleExtras() {
        Bundle b = new Bundle();
        b.putString("mRealCurrentYear", String.valueOf(term()[0]));
        b.putString("mRealCurrentTerm", String.valueOf(term()[1]));
        // is_graduation is an int and the year and term are strings, the types the timetable
        // reads.
        b.putInt("is_graduation", 0);
        // True gives the 7-node timetable; movedNodeShowsItsNewDate... switches it to false and
        // gets 5.
        b.putBoolean("is_publicity", true);
        return b;
    }

    private static Bundle standardExtras() {
        Bundle b = new Bundle();
        // School 2001 is the school whose criterion unpublishedStandardIsRefused sets to status 0.
        b.putString("schoolId", "2001");
        b.putString("enrollYear", "2025");
        b.putString("classId", "3002");
        b.putString("year", String.valueOf(term()[0]));
        b.putString("termId", String.valueOf(term()[1]));
        return b;
    }

    @SuppressWarnings("unchecked")
    private static List<String> nodes(Activity schedule) throws Exception {
        // The field is read by its private name, so renaming it on the screen breaks these tests.
        Field f = schedule.getClass().getDeclaredField("mNodeList");
        f.setAccessible(true);
        List<String> out = new ArrayList<>();
        for (SemesterScheduleEntity e : (List<SemesterScheduleEntity>) f.get(schedule)) out.add(e.getContent());
        return out;
    }

    private static String day(String node) {
        // The first ten characters of the store's node value, which the rows show after the node's
        // label.
        return store().termNode(node, term()[0], term()[1]).substring(0, 10);
    }

    @Test
    public void timetableShowsTheSchoolsNodeDates() throws Exception {
        login("student11", "Student123");
        Activity schedule = open("/qualitygrowth/activity/semester_schedule_shao_yang", scheduleExtras());
        RecyclerView list = schedule.findViewById(R.id.schedule);
        // The result is kept so that the failure message can include the screen, the list and the
        // last toast.
        boolean ok = waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        assertTrue(screen(schedule) + " / " + list + " / " + lastToast(), ok);
        List<String> nodes = nodes(schedule);
        assertEquals(7, nodes.size());
        assertEquals("审核截止 " + day("termfile_examine_endtime"), nodes.get(2));
        assertEquals("公示结束 " + day("termfile_publicity_endtime"), nodes.get(5));
        assertTrue(nodes.get(6).startsWith("学期结束 "));
        // The current step's white text stands on its orange shape.
        RecyclerView.Adapter adapter = list.getAdapter();
        // Binds every row into a fresh holder rather than only the laid-out children, so rows off
        // screen are counted too; white text marks the current step.
        int current = 0;
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder row = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(row, i);
            TextView text = row.itemView.findViewById(R.id.document_schedule);
            if (text.getCurrentTextColor() != Color.WHITE) continue;
            current++;
            View shape = (View) text.getParent();
            assertEquals(R.id.document_schedule_layout, shape.getId());
            // 0xFFF57C00 is an opaque orange; the shape must be the text's direct parent.
            assertEquals(0xFFF57C00, ((GradientDrawable) shape.getBackground()).getColor().getDefaultColor());
        }
        assertEquals(1, current);
    }

    /** Scrolled to its end, the timetable draws beside each row the node of that row. */
    @Test
    public void scrolledTimetableLabelsEachRowWithItsNode() throws Exception {
        login("student11", "Student123");
        Activity schedule = open("/qualitygrowth/activity/semester_schedule_shao_yang", scheduleExtras());
        RecyclerView list = schedule.findViewById(R.id.schedule);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        // Waits until layout has settled and the first child is past position 0, which shows the
        // scroll took place.
        assertTrue(waitFor(() -> !list.isLayoutRequested() && list.getChildAdapterPosition(list.getChildAt(0)) > 0));
        List<String> nodes = nodes(schedule), expected = new ArrayList<>(), drawn = new ArrayList<>();
        // Expected labels in on-screen order, top to bottom, for the visible children only.
        for (int i = 0; i < list.getChildCount(); i++) expected.add(nodes.get(list.getChildAdapterPosition(list.getChildAt(i))));
        // ShadowCanvas records drawn text; only texts equal to node contents are kept, because the
        // list draws other text as well.
        Canvas canvas = new Canvas(Bitmap.createBitmap(list.getWidth(), list.getHeight(), Bitmap.Config.ARGB_8888));
        list.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        for (int i = 0; i < shadow.getTextHistoryCount(); i++) {
            if (nodes.contains(shadow.getDrawnTextEvent(i).text)) drawn.add(shadow.getDrawnTextEvent(i).text);
        }
        assertEquals(expected, drawn);
    }

    @Test
    public void movedNodeShowsItsNewDateAndPublicityNodesFollowTheFlag() throws Exception {
        JsonObject old = setTermNodes("termfile_examine_endtime", "end-25");
        try {
            login("student11", "Student123");
            Bundle extras = scheduleExtras();
            extras.putBoolean("is_publicity", false);
            Activity schedule = open("/qualitygrowth/activity/semester_schedule_shao_yang", extras);
            RecyclerView list = schedule.findViewById(R.id.schedule);
            assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
            List<String> nodes = nodes(schedule);
            // With is_publicity false, 5 nodes remain instead of 7.
            assertEquals(5, nodes.size());
            assertEquals("审核截止 " + day("termfile_examine_endtime"), nodes.get(2));
        } finally {
            restoreTermNodes(old);
        }
    }

    /** A node the school left without a date is never the current one; here the next dated deadline is three days away. */
    @Test
    @SuppressWarnings("unchecked")
    public void undatedNodeIsNotTheCurrentOne() throws Exception {
        // d is the number of days from term start to the store's today; with d = 40 the deadlines
        // fall on start+43 to start+46, three to six days ahead, and the publicity end is left
        // undated.
        long d = java.time.temporal.ChronoUnit.DAYS.between(store().termStart(term()[0], term()[1]).toLocalDate(), store().now().toLocalDate());
        JsonObject old = setTermNodes("termfile_edit_endtime", "start+" + (d + 3), "termfile_examine_endtime", "start+" + (d + 4),
                "termfile_evaluate_endtime", "start+" + (d + 5), "termfile_publicity_begintime", "start+" + (d + 6), "termfile_publicity_endtime", "");
        try {
            login("student11", "Student123");
            // Both timetable screens must follow the same rule.
            for (String route : new String[]{"/qualitygrowth/activity/semester_schedule_shao_yang", "/qualitygrowth/activity/semester_schedule"}) {
                Activity schedule = open(route, scheduleExtras());
                RecyclerView list = schedule.findViewById(R.id.schedule);
                assertTrue(route, waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0));
                Field f = schedule.getClass().getDeclaredField("mNodeList");
                f.setAccessible(true);
                for (SemesterScheduleEntity e : (List<SemesterScheduleEntity>) f.get(schedule)) {
                    // Status 1 marks the current node; the only one allowed is the submission
                    // deadline three days away, under either screen's label.
                    if (e.getStatus() == 1) assertTrue(route + " " + e.getContent(), e.getContent().startsWith("提交截止 ") || e.getContent().startsWith("材料提交截止 "));
                }
            }
        } finally {
            restoreTermNodes(old);
        }
    }

    @Test
    public void standardShowsTheCriteriaTreeOfTheIntake() {
        login("student11", "Student123");
        Activity standard = open("/qualitygrowth/activity/evaluation_standard_shaoyang", standardExtras());
        ViewPager pager = standard.findViewById(R.id.view_pager);
        // Six pages are expected for this intake once the criteria have loaded.
        assertTrue(waitFor(() -> pager.getAdapter() != null && pager.getAdapter().getCount() == 6));
        // The first page shows the table of initial scores.
        assertTrue(screen(standard), waitFor(() -> screen(standard).contains("[评价初始分]"))); // with its table of initial scores
        pager.setCurrentItem(1);
        assertTrue(waitFor(() -> screen(standard).contains("遵规守纪")));
        String shown = screen(standard);
        assertTrue(shown, shown.contains("1品德表现-品德表现"));
        assertTrue(shown, shown.contains("优秀, +10分;良好, +8分;合格, +6分"));
    }

    @Test
    public void unpublishedStandardIsRefused() {
        JsonObject criterion = store().find("evaluation_criteria", "school_id", "2001");
        // Marks the school's criterion unpublished in the store; the finally block sets it back to
        // 1.
        criterion.addProperty("status", 0);
        try {
            login("student11", "Student123");
            Activity standard = open("/qualitygrowth/activity/evaluation_standard_shaoyang", standardExtras());
            assertTrue(waitFor(() -> "该年级评价标准尚未发布".equals(lastToast())));
            // The refusal leaves the pager without an adapter.
            assertEquals(null, ((ViewPager) standard.findViewById(R.id.view_pager)).getAdapter());
        } finally {
            criterion.addProperty("status", 1);
        }
    }
}
