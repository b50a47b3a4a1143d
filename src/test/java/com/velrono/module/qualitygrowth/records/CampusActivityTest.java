/*
 * Drives campus practice activities and topics in the app under Robolectric. Each UI test logs in
 * with RecordFlows.home, taps through screens picked up with follow, and checks both what the
 * screen shows and the rows the stub server's Store keeps. Several tests first delete the sign-up
 * or record rows for a session id, so the test begins with none of them present. Screen waits use
 * AppDriver.idleUntil with AppDriver.WAIT_MS, and server waits use RecordFlows.waitForServer. One
 * test skips the UI and posts to the sign-up endpoint directly, so it can check the result code
 * for each rule.
 */
package com.velrono.module.qualitygrowth.records;

import static com.velrono.module.qualitygrowth.records.RecordFlows.follow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.velrono.module.mine.view.RecordDetailActivity;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.home.QualityGrowthHomeActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.ActivitySquareActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.CampusActivitiesListActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.CampusActivityDetailActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.CampusActivityMainActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.CampusActivitySearchActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.MainComprehensiveQualityStudentActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.ReserveCampusActivitiesActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.TopicDetailActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.TopicSquareActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.AddQualityRecordActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.UpLoadCampusActivityListActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.UpLoadCampusActivityRecordActivity;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The upload list, campus activities and topics. */
@RunWith(RobolectricTestRunner.class)
public class CampusActivityTest {

    /** Whether the detail's session list has come in (the sign-up button offers its open sessions). */
    private static boolean sessionsLoaded(CampusActivityDetailActivity detail) {
        // Reads the activity's mUnReservedFieldList by reflection; if the field is renamed or no
        // longer holds a List, the lookup or the cast throws instead of returning false.
        return !((java.util.List<?>) org.robolectric.util.ReflectionHelpers.getField(detail, "mUnReservedFieldList")).isEmpty();
    }

    /**
     * The student opens the practice activities from the home tile, opens a topic
     * from its row (the detail names the topic's dimension), lists all activities and searches them.
     */
    @Test
    public void studentBrowsesAndSearchesActivities() {
        QualityGrowthHomeActivity home = RecordFlows.home("student01", "Student123");
        RecordFlows.tapText(home, "实践活动");
        CampusActivityMainActivity main = follow(CampusActivityMainActivity.class);
        // Waiting for an activity title makes sure the main screen's data has arrived before the
        // topic list is scrolled.
        RecordFlows.waitForText(main, "植树节校园绿化志愿活动");
        androidx.recyclerview.widget.RecyclerView sections = main.findViewById(R.id.campus_activity_topic_item);
        // Scrolls the topic RecyclerView to its last item. A RecyclerView only binds rows near the
        // visible window, so without this the topic row may not exist for tapText to find.
        sections.scrollToPosition(sections.getAdapter().getItemCount() - 1);
        RecordFlows.tapText(main, "学法用法·博览视野");
        TopicDetailActivity topic = follow(TopicDetailActivity.class);
        // The topic detail must show the dimension the topic belongs to.
        RecordFlows.waitForText(topic, "思想品德-品德表现");
        // Goes back to the main screen, whose tab strip is measured next.
        topic.onBackPressed();
        ViewGroup tabs = main.findViewById(R.id.topic_tab);
        // Passes only when there are exactly two tabs, the second starts at or after the first
        // one's right edge, and it ends inside the container; stacked or overflowing tabs fail.
        // The message lists the tab texts.
        assertTrue("the topic tabs stand side by side: " + RecordFlows.texts(tabs), tabs.getChildCount() == 2
                && tabs.getChildAt(1).getLeft() >= tabs.getChildAt(0).getRight() && tabs.getChildAt(1).getRight() <= tabs.getWidth());
        RecordFlows.tapText(main, "查看更多");
        CampusActivitiesListActivity all = follow(CampusActivitiesListActivity.class);
        RecordFlows.waitForText(all, "校史馆小小讲解员");
        RecordFlows.tap(all, R.id.SearchBar);
        CampusActivitySearchActivity search = follow(CampusActivitySearchActivity.class);
        ((EditText) search.findViewById(R.id.search_bar)).setText("阅读");
        RecordFlows.waitForText(search, "每日课外阅读打卡");
        // An activity that does not match must be absent, which proves the results are filtered
        // rather than only extended.
        assertFalse(RecordFlows.screen(search), RecordFlows.screen(search).contains("植树节校园绿化志愿活动"));
    }

    /** The student opens an activity, signs up for its session (the participants show it) and cancels. */
    @Test
    public void studentSignsUpForActivitySessionAndCancels() {
        // Clears every sign-up for session 7101, so the participant count can later be expected to
        // read exactly "1".
        RecordFlows.store().table("activity_users").removeIf(u -> "7101".equals(Store.str(u, "synth_activity_field_id")));
        QualityGrowthHomeActivity home = RecordFlows.home("student01", "Student123");
        RecordFlows.tapText(home, "实践活动");
        CampusActivityMainActivity main = follow(CampusActivityMainActivity.class);
        RecordFlows.tapText(main, "植树节校园绿化志愿活动");
        CampusActivityDetailActivity detail = follow(CampusActivityDetailActivity.class);
        RecordFlows.waitForText(detail, "学校东侧绿化带");
        // The session list loads after the detail; the sign-up button books from it.
        assertTrue(AppDriver.idleUntil(() -> sessionsLoaded(detail), AppDriver.WAIT_MS));
        RecordFlows.tap(detail, R.id.BottomButton);
        // Passes once the store holds a row for session 7101 whose user_id is the test student.
        RecordFlows.waitForServer("the sign-up is kept", () -> RecordFlows.rows("activity_users", "synth_activity_field_id", "7101")
                .stream().anyMatch(u -> RecordFlows.STUDENT.equals(Store.str(u, "user_id"))));
        assertTrue(AppDriver.idleUntil(() -> "恭喜你，预约成功!".equals(ShadowToast.getTextOfLatestToast()), AppDriver.WAIT_MS));
        // Only this student's sign-up exists after the cleanup above, so the participant counter
        // must read "1".
        assertTrue("the detail counts the participant", AppDriver.idleUntil(() -> "1".contentEquals(
                ((android.widget.TextView) detail.findViewById(R.id.NumberOfParticipants)).getText()), AppDriver.WAIT_MS));
        RecordFlows.tap(detail, R.id.CancelAppointment);
        // Cancelling opens a confirmation window; RecordFlows.window finds it by its done id, and
        // tapping done confirms.
        RecordFlows.tap(RecordFlows.window(R.id.done), R.id.done);
        // After the cancellation no row for session 7101 may remain at all.
        RecordFlows.waitForServer("the sign-up is cancelled", () -> RecordFlows.rows("activity_users", "synth_activity_field_id", "7101").isEmpty());
        assertTrue("the detail closes", AppDriver.idleUntil(detail::isFinishing, AppDriver.WAIT_MS));
    }

    /** An activity with two sessions asks which one; the student takes the other and finds it under "my activities". */
    @Test
    public void studentPicksOneOfSeveralSessionsAndFindsItInMyActivities() {
        // Removes sign-ups for every session id beginning with "740", which covers both 7401 and
        // 7402 of this activity.
        RecordFlows.store().table("activity_users").removeIf(u -> Store.str(u, "synth_activity_field_id").startsWith("740"));
        QualityGrowthHomeActivity home = RecordFlows.home("student01", "Student123");
        RecordFlows.tapText(home, "实践活动");
        RecordFlows.tap(follow(CampusActivityMainActivity.class), R.id.more_layout);
        CampusActivitiesListActivity all = follow(CampusActivitiesListActivity.class);
        RecordFlows.waitForText(all, "植树节校园绿化志愿活动");
        androidx.recyclerview.widget.RecyclerView activities = all.findViewById(R.id.Activity_List);
        // Scrolls the list to its end so the row of the last activity is bound before it is
        // tapped.
        activities.scrollToPosition(activities.getAdapter().getItemCount() - 1);
        RecordFlows.tapText(all, "敬老院爱心探访");
        CampusActivityDetailActivity detail = follow(CampusActivityDetailActivity.class);
        // The bottom button books from the loaded session list, so the test waits for it first.
        assertTrue("the detail has the open sessions", AppDriver.idleUntil(() -> sessionsLoaded(detail), AppDriver.WAIT_MS));
        RecordFlows.tap(detail, R.id.BottomButton);
        // With more than one session, the bottom button opens a picker window, found by its Join
        // button.
        android.view.View picker = RecordFlows.window(R.id.Join);
        android.view.ViewGroup others = picker.findViewById(R.id.selector_activity_list);
        // The picker must offer exactly one alternative session, dated 2055-06-01; the message
        // shows the offered texts.
        assertTrue(RecordFlows.texts(others), others.getChildCount() == 1 && RecordFlows.texts(others).contains("2055-06-01"));
        // Selects the alternative before Join is pressed; otherwise the other session would be
        // booked.
        RecordFlows.tap(others.getChildAt(0));
        RecordFlows.tap(picker, R.id.Join);
        // Exactly one row for 7402 and none for 7401 proves that the chosen session was booked,
        // not the other one.
        RecordFlows.waitForServer("the chosen session is signed up for", () -> RecordFlows.rows("activity_users", "synth_activity_field_id", "7402").size() == 1);
        assertTrue(RecordFlows.rows("activity_users", "synth_activity_field_id", "7401").isEmpty());

        detail.onBackPressed();
        RecordFlows.tapText(all, "我的活动");
        ReserveCampusActivitiesActivity mine = follow(ReserveCampusActivitiesActivity.class);
        // Opens the year/month view of the "my activities" calendar.
        RecordFlows.tap(mine, R.id.xYearMonth);
        android.view.View calendar = mine.findViewById(R.id.xCalendarView);
        // Presses ">" once per year, from the current year up to 2055. For example, a run in year
        // 2050 clicks five times; a run in 2055 or later clicks none.
        for (int y = java.util.Calendar.getInstance().get(java.util.Calendar.YEAR); y < 2055; y++) {
            RecordFlows.viewWithText(calendar, ">").performClick();
        }
        RecordFlows.tap(RecordFlows.viewWithText(calendar, "6月"));
        RecordFlows.waitForText(mine, "敬老院爱心探访");
        // The selected day's scheme colour must equal this fixed ARGB value. The cast requires the
        // calendar view to be the calendar library's CalendarView.
        assertTrue("the day is marked as signed up", AppDriver.idleUntil(() -> 0xFFFB9A33
                == ((com.haibin.calendarview.CalendarView) calendar).getSelectedCalendar().getSchemeColor(), AppDriver.WAIT_MS));
    }

    /** Opened to reserve an activity's sessions (its route), the student picks the session's day and reserves it. */
    @Test
    public void studentReservesTheSessionOfThePickedDay() {
        // Same cleanup as in the session-picking test, so 7402 starts with no sign-up.
        RecordFlows.store().table("activity_users").removeIf(u -> Store.str(u, "synth_activity_field_id").startsWith("740"));
        QualityGrowthHomeActivity home = RecordFlows.home("student01", "Student123");
        // Opens the reserve screen through its ARouter route instead of the lists. The extras
        // describe a student, not the "my reservations" view, with session 7402 of special 7004
        // from 09:00 to 11:00 on 2055-06-01. The keys must match the ones the screen reads.
        ARouter.getInstance().build("/qualitygrowth/activity/reserve_activities").withBoolean("isTeacher", false).withBoolean("isMyReserve", false)
                .withString("school_id", "2001").withInt("synth_activity_special_id", 7004).withInt("synth_activity_field_id", 7402)
                .withInt("activityType", 2).withString("activityName", "敬老院爱心探访")
                .withString("start_time", "2055-06-01 09:00:00").withString("end_time", "2055-06-01 11:00:00").navigation(home);
        ReserveCampusActivitiesActivity reserve = follow(ReserveCampusActivitiesActivity.class);
        // A non-empty mCanReserveList, read by reflection, means the sessions arrived and their
        // days can be marked.
        assertTrue("the sessions are marked", AppDriver.idleUntil(() -> !((java.util.List<?>)
                org.robolectric.util.ReflectionHelpers.getField(reserve, "mCanReserveList")).isEmpty(), AppDriver.WAIT_MS));
        RecordFlows.tap(reserve, R.id.xYearMonth);
        RecordFlows.tap(RecordFlows.viewWithText(reserve.findViewById(R.id.xCalendarView), "6月"));
        // The reserve button has to be visible for the picked day before it is tapped.
        assertTrue("the day's session can be reserved", reserve.findViewById(R.id.xReserve).isShown());
        RecordFlows.tap(reserve, R.id.xReserve);
        // The reservation counts only when the 7402 row belongs to the test student.
        RecordFlows.waitForServer("the session is reserved", () -> RecordFlows.rows("activity_users", "synth_activity_field_id", "7402")
                .stream().anyMatch(u -> RecordFlows.STUDENT.equals(Store.str(u, "user_id"))));
        assertTrue(AppDriver.idleUntil(() -> "恭喜你，预约成功!".equals(ShadowToast.getTextOfLatestToast()), AppDriver.WAIT_MS));
    }

    /** Rules of sign-up: once per student, not beyond the places; only the student (or a parent, the tutor) cancels it. */
    @Test
    public void signUpIsRefusedWhenFullOrRepeatedAndCanBeCancelled() {
        // Clears session 7301, so the first sign-up below meets an empty session.
        RecordFlows.store().table("activity_users").removeIf(u -> "7301".equals(Store.str(u, "synth_activity_field_id")));
        // Sign-up body; %s fills in the user id, which each call also passes as the acting user.
        String signUp = "{\"synth_activity_field_id\":7301,\"user_id\":\"%s\"}";
        // The first sign-up returns code 0, and its reply carries the synth_activity_user_id that
        // the cancellation needs.
        JsonObject first = RecordFlows.post("/rc/a/l/synthActivity/addSynthActivityfieldUser.json", "10002", String.format(signUp, "10002"));
        assertEquals(0, RecordFlows.code(first));
        // The same user signing up again is refused with 1007.
        assertEquals(1007, RecordFlows.code(RecordFlows.post("/rc/a/l/synthActivity/addSynthActivityfieldUser.json", "10002", String.format(signUp, "10002"))));
        assertEquals(1008, RecordFlows.code(RecordFlows.post("/rc/a/l/synthActivity/addSynthActivityfieldUser.json", "10051", String.format(signUp, "10051"))));
        // A cancellation goes to the same endpoint, identified by synth_activity_user_id instead
        // of session and user.
        String cancel = "{\"synth_activity_user_id\":" + first.get("synth_activity_user_id").getAsInt() + "}";
        // A different user may not cancel someone else's sign-up: code 1003.
        assertEquals(1003, RecordFlows.code(RecordFlows.post("/rc/a/l/synthActivity/addSynthActivityfieldUser.json", "10051", cancel)));
        // The user who signed up can cancel it: code 0.
        assertEquals(0, RecordFlows.code(RecordFlows.post("/rc/a/l/synthActivity/addSynthActivityfieldUser.json", "10002", cancel)));
        // The freed place now lets the other user in.
        assertEquals(0, RecordFlows.code(RecordFlows.post("/rc/a/l/synthActivity/addSynthActivityfieldUser.json", "10051", String.format(signUp, "10051"))));
    }

    /** From the upload list the student records the daily activity; it then leaves the list. */
    @Test
    public void studentUploadsActivityRecordFromUploadList() {
        // Removes earlier records for session 7201, so the single row read after the upload is
        // this test's.
        RecordFlows.store().table("daily_records").removeIf(r -> "7201".equals(Store.str(r, "synth_activity_field_id")));
        QualityGrowthHomeActivity home = RecordFlows.home("student01", "Student123");
        RecordFlows.tap(home, R.id.radar_layout);
        MainComprehensiveQualityStudentActivity list = follow(MainComprehensiveQualityStudentActivity.class);
        RecordFlows.tap(list, R.id.img_add_quality_record);
        UpLoadCampusActivityListActivity uploads = follow(UpLoadCampusActivityListActivity.class);
        // Waiting for the topic text makes sure the upload list has loaded before an activity is
        // tapped.
        RecordFlows.waitForText(uploads, "学法用法·博览视野");
        RecordFlows.tapText(uploads, "每日课外阅读打卡");
        UpLoadCampusActivityRecordActivity upload = follow(UpLoadCampusActivityRecordActivity.class);
        ((EditText) upload.findViewById(R.id.Input)).setText("今天读了《朝花夕拾》里的《藤野先生》。");
        // Tapping 确定 submits the text typed above.
        RecordFlows.tapText(upload, "确定");
        RecordFlows.waitForServer("the activity record is kept", () -> RecordFlows.rows("daily_records", "synth_activity_field_id", "7201")
                .stream().anyMatch(r -> Store.str(r, "contents").contains("藤野先生")));
        // After the cleanup, the first row for 7201 is the one just uploaded.
        JsonObject rec = RecordFlows.rows("daily_records", "synth_activity_field_id", "7201").get(0);
        assertEquals(RecordFlows.STUDENT, Store.str(rec, "user_id"));
        // The record must carry the special 7002 to which session 7201 belongs, not only the
        // session id.
        assertEquals("7002", Store.str(rec, "synth_activity_special_id"));
        // Delivers the upload screen's result to the request the list started, which is what lets
        // the list refresh.
        RecordFlows.returnResult(uploads, RecordFlows.lastRequest(uploads, UpLoadCampusActivityRecordActivity.class), upload);
        assertTrue("the recorded activity leaves the upload list: " + RecordFlows.screen(uploads),
                AppDriver.idleUntil(() -> !RecordFlows.screen(uploads).contains("每日课外阅读打卡"), AppDriver.WAIT_MS));
    }

    /** The activity's record square, rotated, still lists the activity's records; a record's detail is given the activity's term. */
    @Test
    public void activitySquareKeepsItsActivityAfterRotation() {
        // The activity's detail offers its record square from three records on.
        for (String text : new String[]{"给新栽的树苗浇水。", "给树苗培土。", "给树苗挂上了名牌。"}) {
            // Each record is posted as the student to session 7101, and each must return 0; on
            // failure the reply is shown.
            JsonObject reply = RecordFlows.post("/rc/a/l/synth/uploadDailyRecordApp.json", RecordFlows.STUDENT,
                    "{\"user_id\":\"10002\",\"title\":\"植树节护绿\",\"contents\":\"" + text + "\",\"type\":\"209001\","
                            + "\"xtype\":\"11\",\"privilege_type\":\"2\",\"synth_activity_field_id\":\"7101\"}");
            assertEquals(reply.toString(), 0, RecordFlows.code(reply));
        }
        QualityGrowthHomeActivity home = RecordFlows.home("student01", "Student123");
        RecordFlows.tapText(home, "实践活动");
        CampusActivityMainActivity main = follow(CampusActivityMainActivity.class);
        RecordFlows.tapText(main, "植树节校园绿化志愿活动");
        CampusActivityDetailActivity detail = follow(CampusActivityDetailActivity.class);
        // The record-square link appears only once the detail sees enough records, so the test
        // waits for it to show.
        assertTrue("the detail offers the record square", AppDriver.idleUntil(() -> detail.findViewById(R.id.SeeAllRecord).isShown(), AppDriver.WAIT_MS));
        RecordFlows.tap(detail, R.id.SeeAllRecord);
        ActivitySquareActivity square = follow(ActivitySquareActivity.class);
        RecordFlows.waitForText(square, "给树苗挂上了名牌。");

        // Recreating the square simulates a rotation; the new instance must still find its
        // activity and list the records.
        ActivitySquareActivity rotated = RecordFlows.recreate(square);
        RecordFlows.waitForText(rotated, "给树苗挂上了名牌。");
        RecordFlows.tap(RecordFlows.row(rotated, R.id.list_quality, "给树苗挂上了名牌。"));
        RecordDetailActivity record = follow(RecordDetailActivity.class);
        // The defaults differ (-1 against 0), so the test fails when both intents lack the extra,
        // instead of passing on matching defaults.
        assertEquals("the record's detail is given the activity's year", square.getIntent().getIntExtra("year", -1),
                record.getIntent().getIntExtra("year", 0));
        // The square's term_id extra must reach the record detail under the key term; the
        // different defaults again rule out a pass when both lack it.
        assertEquals("the record's detail is given the activity's term", square.getIntent().getIntExtra("term_id", -1),
                record.getIntent().getIntExtra("term", 0));
    }

    /** From the upload list the student opens the recommended topic, posts a record to it and finds it in the topic square. */
    @Test
    public void studentPostsRecordToTopic() {
        QualityGrowthHomeActivity home = RecordFlows.home("student01", "Student123");
        RecordFlows.tap(home, R.id.radar_layout);
        MainComprehensiveQualityStudentActivity list = follow(MainComprehensiveQualityStudentActivity.class);
        RecordFlows.tap(list, R.id.img_add_quality_record);
        UpLoadCampusActivityListActivity uploads = follow(UpLoadCampusActivityListActivity.class);
        // In the upload list, tapping the topic's row opens that topic's detail.
        RecordFlows.tapText(uploads, "学法用法·博览视野");
        TopicDetailActivity topic = follow(TopicDetailActivity.class);
        RecordFlows.waitForText(topic, "学法用法·博览视野");
        // The topic must start with zero participants; the add-discussion button checked next
        // belongs to that state.
        assertTrue("the topic has no record yet", AppDriver.idleUntil(() -> "0人参与".contentEquals(
                ((TextView) topic.findViewById(R.id.participants_number)).getText()), AppDriver.WAIT_MS));
        assertTrue("a topic with no record shows 参与话题讨论", topic.findViewById(R.id.add_topic_discussion).isShown());
        RecordFlows.tap(topic, R.id.add_topic_discussion);
        AddQualityRecordActivity add = follow(AddQualityRecordActivity.class);
        ((EditText) add.findViewById(R.id.et_quality_title)).append("参观法院开放日");
        ((EditText) add.findViewById(R.id.quality_conttent)).setText("旁听了一次模拟法庭，了解了审判流程。");
        // img_top_term is the submit control of the add screen.
        RecordFlows.tap(add, R.id.img_top_term);
        // The record is stored with the topic's topic_manager_id 5001.
        RecordFlows.waitForServer("the topic record is kept", () -> RecordFlows.rows("daily_records", "topic_manager_id", "5001")
                .stream().anyMatch(r -> Store.str(r, "contents").contains("模拟法庭")));
        // Returns the add screen's result to the topic detail, which then shows the new record.
        RecordFlows.returnResult(topic, RecordFlows.lastRequest(topic, AddQualityRecordActivity.class), add);
        RecordFlows.waitForText(topic, "旁听了一次模拟法庭，了解了审判流程。");
        RecordFlows.tap(topic, R.id.view_all_records);
        TopicSquareActivity square = follow(TopicSquareActivity.class);
        RecordFlows.waitForText(square, "旁听了一次模拟法庭，了解了审判流程。");
        RecordFlows.tap(square, R.id.layout_time);
        // The filter panel is read through the square's field layout_choose_content and must be
        // visible after the first tap.
        assertTrue("the term filter opens once the square has loaded", square.layout_choose_content.isShown());
        RecordFlows.tap(square, R.id.layout_time);
        RecordFlows.tap(RecordFlows.row(square, R.id.list_quality, "旁听了一次模拟法庭，了解了审判流程。"));
        RecordDetailActivity record = follow(RecordDetailActivity.class);
        // currentTerm gives the year at index 0 and the term at index 1, the values the detail
        // must receive.
        int[] term = RecordFlows.store().currentTerm();
        assertEquals("the record's detail is given the current year", term[0], record.getIntent().getIntExtra("year", 0));
        assertEquals("the record's detail is given the current term", term[1], record.getIntent().getIntExtra("term", 0));
    }
}
