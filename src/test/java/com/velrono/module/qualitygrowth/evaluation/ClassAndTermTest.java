/*
 * Robolectric tests that log in as teacher01 through the EvalFlows steps and follow a class change
 * to what it affects. One test switches the home's class in its ClassSelector dialog, then checks
 * that a home tile launches with the new class id and intake year. Another picks a class and a
 * term on the switch screen, hands the class list's result back by hand, and checks the screen's
 * result Intent. The last checks that the selector dialog survives re-creation. All data come from
 * the shared test server store.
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
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.home.QualityGrowthHomeActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.ClassListActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.SwitchClassTermActivity;
import com.velrono.testsupport.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A teacher picks a class (and a term) and what follows is for that class. */
@RunWith(RobolectricTestRunner.class)
public class ClassAndTermTest {

    /**
     * Waits until a visible text equal to the given one shows in the list. It then climbs from
     * that TextView to the list's direct child, which is the row itself. It clicks that row with
     * its adapter position and the id the adapter gives that position, as a tap on the row would.
     */
    private static void tapListRow(ListView list, String text) {
        // On a timeout waitFor returns false, so the test fails here instead of on a null row
        // below.
        assertTrue(waitFor(() -> withText(list, text) != null));
        View row = withText(list, text);
        while (row.getParent() != list) row = (View) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), list.getItemIdAtPosition(list.getPositionForView(row)));
    }

    @Test
    public void teacherSwitchesTheHomeToAnotherClass() {
        // The returned home is cast to FragmentActivity because the class selector is a
        // DialogFragment, found through the support fragment manager.
        FragmentActivity home = (FragmentActivity) login("teacher01", "Teacher123");
        assertTrue(waitFor(() -> home.findViewById(R.id.switch_btn) != null));
        TextView current = home.findViewById(R.id.switch_btn);
        // The switch button starts on class 3001, the class the teacher's home opens on; its text
        // changes only after a confirmed pick.
        assertTrue(waitFor(() -> "七年级七年级(1)班".contentEquals(current.getText())));
        // The test waits for both the fragment and its view, because the fragment can be found by
        // its tag before its view exists.
        tap(home.findViewById(R.id.switch_layout));
        assertTrue(waitFor(() -> home.getSupportFragmentManager().findFragmentByTag("ClassSelector") != null
                && ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("ClassSelector")).getView() != null));
        View dialog = home.getSupportFragmentManager().findFragmentByTag("ClassSelector").getView();
        // The second class's row appearing shows that the dialog's class list has loaded.
        assertTrue(waitFor(() -> withText(dialog, "初二-八年级(2)班-班主任") != null));
        // the current class's row carries the tick, the other's not
        ImageView tick = ((View) withText(dialog, "初一-七年级(1)班-班主任").getParent()).findViewById(R.id.selected);
        assertTrue(tick.getVisibility() == View.VISIBLE && tick.getDrawable() != null);
        assertEquals(View.INVISIBLE, ((View) withText(dialog, "初二-八年级(2)班-班主任").getParent()).findViewById(R.id.selected).getVisibility());
        View row = withText(dialog, "初二-八年级(2)班-班主任");
        while (row.getId() != R.id.class_info_layout) row = (View) row.getParent();
        tap(row);
        // Confirm applies the pick, after which the button shows class 3002.
        tap(dialog.findViewById(R.id.confirm));
        assertTrue(waitFor(() -> "八年级八年级(2)班".contentEquals(current.getText())));
        // This is not asserted; it only lets up to the default wait pass, so that the reload can
        // store class 3002's intake year before the tiles are read.
        waitFor(() -> "2025".equals(SharedPreManager.getString("mEnrollYear"))); // the home reloads once the class's criterion status is in

        // the home's tiles now open the chosen class's screens
        RecyclerView begin = home.findViewById(R.id.semester_begin).findViewById(R.id.home_module_function_entrance);
        assertTrue(waitFor(() -> begin.getChildCount() > 0));
        View tile = withText(begin, "评价标准");
        while (tile.getParent() != begin) tile = (View) tile.getParent();
        // Advances the main looper's clock 1.1 seconds, past the one second within which the app's
        // click guard drops a repeated tap, since this click does not go through tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(1100));
        tile.performClick();
        // Waits up to three seconds for the launch; if nothing starts, the Intent is null and the
        // next line fails.
        Intent standard = nextStarted(3000);
        assertEquals("3002", standard.getStringExtra("classId"));
        assertEquals("2025", standard.getStringExtra("enrollYear"));
    }

    @Test
    public void teacherPicksAnotherClassAndOneOfItsTerms() {
        login("teacher01", "Teacher123");
        Bundle b = new Bundle();
        b.putString("grade_name", "七年级");
        b.putString("class_id", "3001");
        b.putString("class_name", "七年级(1)班");
        b.putString("enroll_year", "2026");
        // The starting term is the store's current one, for class 3001 with intake year 2026.
        b.putString("year", String.valueOf(term()[0]));
        b.putString("term_id", String.valueOf(term()[1]));
        SwitchClassTermActivity choose = open("/qualitygrowth/activity/switch_class_or_semester", b);
        ListView terms = choose.findViewById(R.id.listView);
        // The row label for the current term. For example, year 2025 with term id 101000 gives
        // 2025-26学年上学期; any other term id gives 下学期.
        String current = term()[0] + "-" + String.valueOf(term()[0] + 1).substring(2) + "学年" + (term()[1] == 101000 ? "上学期" : "下学期");
        assertTrue(waitFor(() -> withText(terms, current) != null));
        // Class 3001's term count, the base for the count after the switch.
        int termsOfFirstClass = terms.getAdapter().getCount();

        tap(choose.findViewById(R.id.layout_choose_class));
        // Robolectric records the start instead of running it, so ClassListActivity is built below
        // from that same Intent.
        Intent pick = shadowOf(choose).getNextStartedActivity();
        assertEquals(ClassListActivity.class.getName(), pick.getComponent().getClassName());
        ClassListActivity classes = Robolectric.buildActivity(ClassListActivity.class, pick).setup().get();
        tapListRow(classes.findViewById(R.id.listview_class_list), "八年级(2)班");
        assertTrue(classes.isFinishing());
        Intent chosen = shadowOf(classes).getResultIntent();
        assertEquals("3002", chosen.getStringExtra("class_id"));
        // Hands the class list's result back as if it had returned, with the original Intent as
        // the request.
        shadowOf(choose).receiveResult(pick, Activity.RESULT_OK, chosen);

        // the terms since the class's intake in 2025
        assertTrue(waitFor(() -> terms.getAdapter().getCount() == termsOfFirstClass + 2));
        // The label has a leading space before the class name.
        assertEquals(" 八年级(2)班", ((TextView) choose.findViewById(R.id.class_name)).getText().toString());
        // Picking a row ends the screen, with the chosen class, year and term id as its result.
        tapListRow(terms, "2025-26学年下学期");
        Intent result = shadowOf(choose).getResultIntent();
        assertEquals("3002", result.getStringExtra("class_id"));
        assertEquals("2025", result.getStringExtra("year"));
        assertEquals("101001", result.getStringExtra("term_id"));
    }

    @Test
    public void theClassPickerStaysThroughARotation() {
        login("teacher01", "Teacher123");
        // Built here instead of taken from login, so that the controller can re-create it.
        ActivityController<QualityGrowthHomeActivity> c = Robolectric.buildActivity(QualityGrowthHomeActivity.class).setup();
        assertTrue(waitFor(() -> AppDriver.tilesShown(c.get())));
        tap(c.get().findViewById(R.id.switch_layout));
        assertTrue(waitFor(() -> c.get().getSupportFragmentManager().findFragmentByTag("ClassSelector") != null));
        // Destroys and rebuilds the activity as a rotation does; the new instance's fragment
        // manager must then find the dialog by its tag again.
        c.recreate();
        assertTrue(waitFor(() -> c.get().getSupportFragmentManager().findFragmentByTag("ClassSelector") != null));
    }
}
