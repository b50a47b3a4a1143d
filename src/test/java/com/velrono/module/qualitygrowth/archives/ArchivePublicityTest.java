/*
 * Drives two teacher flows around the archive-publicity screen on a Robolectric device, with data
 * and settings read from and written to the Store that ArchiveFlows returns. The first test widens
 * the term's publicity window in the term_nodes setting and marks a fresh file of user 10002 as
 * status 4. It then waits until the home fragment sees publicity as enabled and in period, opens
 * the publicity list and then one student's file, and restores the window in finally. The second
 * test opens the class file list by its route and checks the extras its public-notice area passes
 * on.
 */
package com.velrono.module.qualitygrowth.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velrono.module.qualitygrowth.home.QualityGrowthHomeActivity;
import com.velrono.module.qualitygrowth.home.QualityGrowthHomeFragment;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.ArchivesPublicityActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.NewStudentFileListActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.NewStudentPersonalFileActivity;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

/** During the publicity period the teacher sees the class's term files and opens one. */
@RunWith(RobolectricTestRunner.class)
public class ArchivePublicityTest {

    @Test
    public void teacherBrowsesThePublishedArchivesOfTheClass() {
        Store store = ArchiveFlows.store();
        JsonObject nodes = store.setting("term_nodes");
        // Both bounds are saved before they are overwritten, so the finally block can put the
        // setting back exactly as it was.
        String begin = Store.str(nodes, "termfile_publicity_begintime"), end = Store.str(nodes, "termfile_publicity_endtime");
        nodes.addProperty("termfile_publicity_begintime", "start+0"); // the school publishes the whole term
        nodes.addProperty("termfile_publicity_endtime", "end+0");
        try {
            JsonObject file = ArchiveFlows.freshFile("10002");
            // Status 4 is the status ArchiveRulesTest reaches by passing a file; the student is
            // expected on the publicity list with a file in that state.
            file.addProperty("status", 4);
            QualityGrowthHomeActivity home = ArchiveFlows.settledHome(AppDriver.loginAs("teacher01", "Teacher123"));
            // The tile opens once the home has the school's publicity settings and the period.
            Fragment tiles = null;
            for (Fragment f : home.getSupportFragmentManager().getFragments()) {
                if (f instanceof QualityGrowthHomeFragment) tiles = f;
            }
            // An effectively final copy is needed because the lambda below cannot capture tiles,
            // which the loop reassigns.
            Fragment homeTiles = tiles;
            // Polls the fragment's private fields by reflection until both hold or WAIT_MS runs
            // out; the int and boolean casts unbox the values the reflection returns.
            assertTrue(AppDriver.idleUntil(() -> (int) ReflectionHelpers.getField(homeTiles, "is_publicity") == 1
                    && (boolean) ReflectionHelpers.getField(homeTiles, "isWithinThePublicNoticePeriod"), AppDriver.WAIT_MS));
            // The screen is started from the home tile with this label, and open builds the
            // started activity so its views can be read.
            Activity publicity = ArchiveFlows.open(ArchivesPublicityActivity.class,
                    ArchiveFlows.fromHome(home, "档案公示", ArchivesPublicityActivity.class)).get();
            // The first argument is the assertion's failure message, so a timeout reports what the
            // screen held.
            assertTrue(ArchiveFlows.screen(publicity), ArchiveFlows.waitForText(publicity, "李明"));
            // findText returns the view holding the name, and the loop climbs from it to the view
            // sitting directly in the RecyclerView, the whole row, which is what gets clicked.
            View row = ArchiveFlows.findText(publicity.getWindow().getDecorView(), "李明");
            while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
            row.performClick();
            // Robolectric records a started activity instead of launching it, so nextStarted picks
            // up the Intent and open builds the detail screen by hand.
            Activity detail = ArchiveFlows.open(NewStudentPersonalFileActivity.class,
                    ArchiveFlows.nextStarted(NewStudentPersonalFileActivity.class)).get();
            assertTrue(ArchiveFlows.screen(detail), ArchiveFlows.waitForText(detail, "李明"));
        } finally {
            // Runs even when an assertion fails, so other tests see the original publicity period.
            nodes.addProperty("termfile_publicity_begintime", begin);
            nodes.addProperty("termfile_publicity_endtime", end);
        }
    }

    /** The class's file list opens the publicity of the class and the term it lists. */
    @Test
    public void fileListOpensThePublicityOfItsTerm() {
        // Index 0 is the year and index 1 the term id, as the extras checked below show.
        int[] term = ArchiveFlows.store().currentTerm();
        Bundle extras = new Bundle(); // the 学生档案 tile's extras
        extras.putString("class_id", "3001");
        extras.putString("class_name", "七年级(1)班");
        extras.putString("class_teacher_id", "10001");
        // Opens the file list by its route path with the tile's extras instead of going through
        // the home screen.
        Activity files = ArchiveFlows.open(NewStudentFileListActivity.class, ArchiveFlows.byRoute(
                AppDriver.loginAs("teacher01", "Teacher123"), "/qualitygrowth/activity/student_archives_list", extras)).get();
        assertTrue(ArchiveFlows.screen(files), ArchiveFlows.waitForText(files, "李明"));
        files.findViewById(R.id.public_notice_area).performClick();
        Intent publicity = ArchiveFlows.nextStarted(ArchivesPublicityActivity.class);
        // All three values are compared as strings, because the list passes them as string extras.
        assertEquals(String.valueOf(term[0]), publicity.getStringExtra("year"));
        assertEquals(String.valueOf(term[1]), publicity.getStringExtra("term_id"));
        assertEquals("3001", publicity.getStringExtra("class_id"));
    }
}
