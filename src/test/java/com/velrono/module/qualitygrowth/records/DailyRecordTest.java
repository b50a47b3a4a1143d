/*
 * Covers daily quality records: adding, browsing, liking, commenting, editing, archiving and
 * deleting them, both through the app under Robolectric and by posting straight to the stub
 * server. Records are seeded with RecordFlows.postRecord or RecordFlows.post. Screens are reached
 * by taps followed with follow, or by ARouter routes. Outcomes are checked on screen and in the
 * Store tables daily_records, record_supports, record_discussions and stufile_extinfos. A child
 * screen that returns a result is started with startedBy and open, and its result is handed back
 * with returnResult. The comment helper at the end sends a comment and checks that it shows and
 * was not refused as flagged.
 */
package com.velrono.module.qualitygrowth.records;

import static com.velrono.module.qualitygrowth.records.RecordFlows.follow;
import static com.velrono.module.qualitygrowth.records.RecordFlows.open;
import static com.velrono.module.qualitygrowth.records.RecordFlows.returnResult;
import static com.velrono.module.qualitygrowth.records.RecordFlows.startedBy;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.quality.AddRecordJob;
import com.velrono.module.basic.old.quality.QualityRecordMedia;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.home.QualityGrowthHomeActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.AddQualityRecordActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.MainComprehensiveQualityStudentActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.NewAddQualityRecordActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.ParentChildRecordListActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.PermissionSettingActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.RecordDetailActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.NewTeacherClassRecordListActivity;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;

import java.io.File;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding, browsing and opening daily records. */
@RunWith(RobolectricTestRunner.class)
public class DailyRecordTest {

    /** A student adds a private record with a photo under a chosen dimension; it is then listed. */
    @Test
    public void studentAddsRecordWithPhotoDimensionAndPrivacy() throws Exception {
        // Both media tests install the picker first, before any RecordFlows.pick hands a file to
        // the add screen.
        RecordFlows.installPicker();
        File photo = RecordFlows.photo("tree_planting.jpg");
        NewAddQualityRecordActivity add = RecordFlows.newRecord("植树节种下一棵小树", "和同学一起在操场边种了一棵银杏树。");

        // startedBy captures the intent that the click starts; open launches the privacy screen
        // with it, and returnResult sends its choice back to the add screen.
        Intent privacyRequest = startedBy(add, () -> add.findViewById(R.id.tv_permisson).performClick());
        PermissionSettingActivity privacy = open(PermissionSettingActivity.class, privacyRequest);
        RecordFlows.tap(privacy, R.id.private_layout);
        returnResult(add, privacyRequest, privacy);
        // The add screen must show 私密 once the private choice has come back.
        RecordFlows.waitForText(add, "私密");

        RecordFlows.pick(add, photo, "image/jpeg");
        RecordFlows.tap(add, R.id.img_top_term);

        // After submitting, the student's record list is the next screen.
        MainComprehensiveQualityStudentActivity after = follow(MainComprehensiveQualityStudentActivity.class);
        assertTrue("the record reached the server",
                AppDriver.idleUntil(() -> RecordFlows.record("植树节种下一棵小树") != null, AppDriver.WAIT_MS));
        JsonObject rec = RecordFlows.record("植树节种下一棵小树");
        assertEquals(RecordFlows.STUDENT, Store.str(rec, "user_id"));
        // privilege_type 1 is the level this class posts for private records, as in the owner-only
        // rules test.
        assertEquals(1, Store.intOf(rec, "privilege_type", 0));
        assertEquals("209001", Store.str(rec, "type"));
        assertEquals("11", Store.str(rec, "xtype"));
        JsonObject file = rec.getAsJsonArray("attachmentList").get(0).getAsJsonObject();
        String url = Store.str(file, "qcloud_url");
        assertTrue(url, url.endsWith("tree_planting.jpg"));
        // Keeps the URL from the "oss/" part on, which is the key the store's object lookup takes;
        // for example, ".../oss/x/tree_planting.jpg" becomes "oss/x/tree_planting.jpg".
        byte[] stored = RecordFlows.store().object(url.substring(url.indexOf("/oss/") + 1));
        assertNotNull("the photo was uploaded", stored);
        // A stored object of the same length as the local file shows the whole photo was uploaded.
        assertEquals(photo.length(), stored.length);
        RecordFlows.waitForText(after, "植树节种下一棵小树");
    }

    /** A student adds a record with a video; it goes to the video store, whose URL the record keeps. */
    @Test
    public void studentAddsRecordWithVideo() throws Exception {
        RecordFlows.installPicker();
        File clip = new File(RuntimeEnvironment.getApplication().getFilesDir(), "relay_race.mp4");
        // Fills 8192 bytes from a Random seeded with 40, so every run writes the same content and
        // the served bytes can be compared exactly.
        byte[] bytes = new byte[8192];
        new java.util.Random(40).nextBytes(bytes);
        java.nio.file.Files.write(clip.toPath(), bytes);
        NewAddQualityRecordActivity add = RecordFlows.newRecord("运动会接力赛", "我们班的接力赛跑了第二名。");
        RecordFlows.pick(add, clip, "video/mp4");
        RecordFlows.tap(add, R.id.img_top_term);
        RecordFlows.waitForServer("the record with its video is kept", () -> RecordFlows.record("运动会接力赛") != null);
        JsonObject file = RecordFlows.record("运动会接力赛").getAsJsonArray("attachmentList").get(0).getAsJsonObject();
        // The attachment must be marked with the video bizCode.
        assertEquals("SYNTH_DAILY:VIDEO", Store.str(file, "bizCode"));
        // Fetches the attachment URL from the server and requires the exact bytes that were
        // written.
        assertArrayEquals("the server serves the uploaded video", bytes, AppDriver.fetch(Store.str(file, "qcloud_url")));
    }

    /** A parent opens the child's records, likes one and comments on it. */
    @Test
    public void parentLikesAndCommentsOnChildRecord() {
        // The last argument 2 makes the record public, so the parent can see it.
        JsonObject rec = RecordFlows.postRecord(RecordFlows.STUDENT, RecordFlows.STUDENT, "读完《昆虫记》", 2);
        String id = Store.str(rec, "daily_record_id");
        QualityGrowthHomeActivity home = RecordFlows.home("parent01", "Parent123");
        RecordFlows.tap(home, R.id.radar_layout);
        ParentChildRecordListActivity list = follow(ParentChildRecordListActivity.class);
        View row = RecordFlows.row(list, R.id.recordList, "读完《昆虫记》");
        View records = list.findViewById(R.id.recordList);
        // The result of this wait is ignored; the width check right after fails if the row never
        // laid out.
        AppDriver.idleUntil(() -> row.getWidth() > 0 && !row.isLayoutRequested(), AppDriver.WAIT_MS);
        assertEquals("the record row is as wide as its list", records.getWidth(), row.getWidth());

        RecordFlows.tap(row, R.id.img_good);
        // The like must be stored with 10003, the parent's user id in this test, as supporter_id.
        RecordFlows.waitForServer("the parent's like is kept",
                () -> RecordFlows.rows("record_supports", "daily_record_id", id).stream()
                        .anyMatch(s -> "10003".equals(Store.str(s, "supporter_id"))));

        RecordFlows.tap(row, R.id.img_comment);
        // Tapping the comment icon opens a reply window, found by its send button.
        View reply = RecordFlows.window(R.id.send);
        ((EditText) reply.findViewById(R.id.content)).setText("坚持阅读，真棒！");
        RecordFlows.tap(reply, R.id.send);
        RecordFlows.waitForServer("the comment is kept",
                () -> RecordFlows.rows("record_discussions", "daily_record_id", id).stream()
                        .anyMatch(d -> "坚持阅读，真棒！".equals(Store.str(d, "discussion_content")) && "10003".equals(Store.str(d, "poster_id"))));
        // Looks the row up again each time, because the list can rebind its rows; the comment
        // count on the icon must become "1".
        assertTrue("the row counts the comment", AppDriver.idleUntil(() -> "1".contentEquals(((android.widget.TextView)
                RecordFlows.row(list, R.id.recordList, "读完《昆虫记》").findViewById(R.id.img_comment)).getText()), AppDriver.WAIT_MS));
    }

    /**
     * The teacher's class circle lists the class's public records, not private ones; the
     * teacher comments on one in its detail.
     */
    @Test
    public void teacherClassCircleShowsPublicRecordsOnly() {
        RecordFlows.postRecord(RecordFlows.STUDENT, RecordFlows.STUDENT, "运动会跳远第一名", 2);
        // Privilege 1 makes this record private; the circle must leave it out.
        RecordFlows.postRecord(RecordFlows.STUDENT, RecordFlows.STUDENT, "写给自己的悄悄话", 1);
        QualityGrowthHomeActivity home = RecordFlows.home("teacher01", "Teacher123");
        // Opens the teacher's class circle by route for class 3001, with request code 1011.
        ARouter.getInstance().build("/qualitygrowth/activity/class_circle_teacher")
                .withString("class_name", "七年级(1)班").withString("class_id", "3001").navigation(home, 1011);
        NewTeacherClassRecordListActivity circle = follow(NewTeacherClassRecordListActivity.class);
        RecordFlows.waitForText(circle, "运动会跳远第一名");
        assertFalse(RecordFlows.screen(circle), RecordFlows.screen(circle).contains("写给自己的悄悄话"));

        RecordFlows.tap(RecordFlows.row(circle, R.id.listview_record, "运动会跳远第一名"));
        // The fully qualified name is needed because the imported RecordDetailActivity is the
        // other class of that name.
        com.velrono.module.mine.view.RecordDetailActivity detail = follow(com.velrono.module.mine.view.RecordDetailActivity.class);
        RecordFlows.waitForText(detail, "运动会跳远第一名");
        comment(detail, "跳得真远！");
    }

    /**
     * The class circle opened without a network has no year/term; back online, the
     * teacher picks a record type and the class's records are listed.
     */
    @Test
    public void teacherClassCircleListsRecordsAfterTermRequestFailed() {
        RecordFlows.postRecord(RecordFlows.STUDENT, RecordFlows.STUDENT, "主持主题班会", 2);
        QualityGrowthHomeActivity home = RecordFlows.home("teacher01", "Teacher123");
        org.robolectric.shadows.ShadowConnectivityManager network = org.robolectric.Shadows.shadowOf((android.net.ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(android.content.Context.CONNECTIVITY_SERVICE));
        // Clearing the networks and the active network info makes the year/term request fail when
        // the circle opens.
        network.clearAllNetworks();
        network.setActiveNetworkInfo(null);
        ARouter.getInstance().build("/qualitygrowth/activity/class_circle_teacher")
                .withString("class_name", "七年级(1)班").withString("class_id", "3001").navigation(home, 1011);
        NewTeacherClassRecordListActivity circle = follow(NewTeacherClassRecordListActivity.class);
        // The connection-error toast is the sign that the year/term request did fail.
        assertTrue("the year/term request fails", AppDriver.idleUntil(() -> ShadowToast.showedToast(
                RuntimeEnvironment.getApplication().getString(R.string.HTTP_CONNECTION)), AppDriver.WAIT_MS));
        // Restores the network before choosing a record type.
        AppDriver.useWifi();
        RecordFlows.tap(circle, R.id.layout_record);
        // Picks the first entry of the record type window; the records must be listed even though
        // the year/term never came in.
        RecordFlows.tap(((android.view.ViewGroup) RecordFlows.window(R.id.list_term).findViewById(R.id.list_term)).getChildAt(0));
        RecordFlows.waitForText(circle, "主持主题班会");
    }

    /**
     * The student opens a record's detail, finds the teacher's like and the
     * teacher's and the parent's comments, comments, replies to the teacher, likes and deletes it;
     * the two records deleted from their details leave the list.
     */
    @Test
    public void studentCommentsLikesAndDeletesInRecordDetail() {
        RecordFlows.postRecord(RecordFlows.STUDENT, RecordFlows.STUDENT, "整理班级图书角", 2);
        JsonObject rec = RecordFlows.postRecord(RecordFlows.STUDENT, RecordFlows.STUDENT, "参加校合唱比赛", 2);
        String id = Store.str(rec, "daily_record_id");
        // Seeds two comments, from acting users 10001 and 10003, in this order; the regex below
        // expects them in the same order.
        RecordFlows.post("/rc/a/l/synth/addOrRemoveDiscussion.json", "10001", "{\"type\":\"1\",\"daily_record_id\":\"" + id
                + "\",\"discussion_content\":\"歌声很动听\",\"user_id\":\"10001\",\"user_type_id\":\"600004\"}");
        RecordFlows.post("/rc/a/l/synth/addOrRemoveDiscussion.json", "10003", "{\"type\":\"1\",\"daily_record_id\":\"" + id
                + "\",\"discussion_content\":\"继续加油\",\"user_id\":\"10002\",\"user_type_id\":\"600005\"}");
        // A like by 10001, so the student's own like brings the count to 2.
        RecordFlows.post("/rc/a/l/synth/addOrRemoveSupport.json", "10001", "{\"type\":\"1\",\"daily_record_id\":\"" + id + "\"}");
        QualityGrowthHomeActivity home = RecordFlows.home("student01", "Student123");
        RecordFlows.tap(home, R.id.radar_layout);
        MainComprehensiveQualityStudentActivity list = follow(MainComprehensiveQualityStudentActivity.class);
        RecordFlows.tap(RecordFlows.row(list, R.id.list_quality, "参加校合唱比赛"));
        RecordDetailActivity detail = follow(RecordDetailActivity.class);
        int[] term = RecordFlows.store().currentTerm();
        assertEquals("the detail is given the current year", term[0], detail.getIntent().getIntExtra("year", 0));
        assertEquals("the detail is given the current term", term[1], detail.getIntent().getIntExtra("term", 0));
        RecordFlows.waitForText(detail, "继续加油");

        comment(detail, "下次还要参加");
        ((ListView) detail.findViewById(R.id.list_comments)).performItemClick(null, 0, 0);
        comment(detail, "谢谢王老师");
        // The screen text joins bracketed view texts. Each seeded comment appears as an author, a
        // second bracket matched loosely by [^]]+, and its content, followed by the reply.
        assertTrue(RecordFlows.screen(detail), RecordFlows.screen(detail).matches(
                ".*\\[王芳]\\[[^]]+]\\[歌声很动听].*\\[李明的家长]\\[[^]]+]\\[继续加油].*\\[回复王芳: 谢谢王老师].*"));
        RecordFlows.tap(detail, R.id.img_good);
        assertEquals("the teacher's like and the student's", "2", ((TextView) detail.findViewById(R.id.img_good)).getText().toString());
        RecordFlows.waitForServer("the like is kept", () -> RecordFlows.rows("record_supports", "daily_record_id", id).size() == 2);

        RecordFlows.tap(detail, R.id.img_record_option);
        // Deleting goes through the record's option dialog, reached with
        // ShadowDialog.getLatestDialog.
        RecordFlows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_document_record_delete));
        RecordFlows.waitForServer("the record is deleted", () -> RecordFlows.record("参加校合唱比赛") == null);
        // Deleting the record also removes its comments from the store.
        assertTrue(RecordFlows.rows("record_discussions", "daily_record_id", id).isEmpty());
        // Hands the detail's result to the list's request, so the list refreshes without the
        // deleted record.
        returnResult(list, RecordFlows.lastRequest(list, RecordDetailActivity.class), detail);
        assertTrue("the deleted record leaves the list", AppDriver.idleUntil(() -> !RecordFlows.screen(list).contains("参加校合唱比赛"), AppDriver.WAIT_MS));

        // A second deletion checks that the list refreshes again after a second detail is opened
        // and closed.
        RecordFlows.tap(RecordFlows.row(list, R.id.list_quality, "整理班级图书角"));
        RecordDetailActivity second = follow(RecordDetailActivity.class);
        RecordFlows.waitForText(second, "整理班级图书角");
        RecordFlows.tap(second, R.id.img_record_option);
        RecordFlows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_document_record_delete));
        RecordFlows.waitForServer("the second record is deleted", () -> RecordFlows.record("整理班级图书角") == null);
        returnResult(list, RecordFlows.lastRequest(list, RecordDetailActivity.class), second);
        assertTrue("the second deleted record leaves the list", AppDriver.idleUntil(() -> !RecordFlows.screen(list).contains("整理班级图书角"), AppDriver.WAIT_MS));
    }

    /** In the student's own records the 违规记录 filter lists only the records found in breach of the rules. */
    @Test
    public void studentFiltersOwnRecordsToViolations() {
        // Sets examine_status 3 on the object that postRecord returns; the violation filter is
        // expected to list that record.
        RecordFlows.postRecord(RecordFlows.STUDENT, RecordFlows.STUDENT, "转发来历不明的链接", 2).addProperty("examine_status", 3);
        RecordFlows.postRecord(RecordFlows.STUDENT, RecordFlows.STUDENT, "观察蚕宝宝吐丝", 2);
        QualityGrowthHomeActivity home = RecordFlows.home("student01", "Student123");
        RecordFlows.tap(home, R.id.radar_layout);
        MainComprehensiveQualityStudentActivity list = follow(MainComprehensiveQualityStudentActivity.class);
        RecordFlows.waitForText(list, "观察蚕宝宝吐丝");
        RecordFlows.tap(list, R.id.layout_record);
        ListView types = list.findViewById(R.id.listview_second);
        View violations = RecordFlows.row(list, R.id.listview_second, "违规记录");
        // Clicks the 违规记录 entry at its own position in the type list.
        types.performItemClick(violations, types.getPositionForView(violations), 0);
        assertTrue("only the violation is listed: " + RecordFlows.screen(list), AppDriver.idleUntil(() -> RecordFlows.screen(list)
                .contains("转发来历不明的链接") && !RecordFlows.screen(list).contains("观察蚕宝宝吐丝"), AppDriver.WAIT_MS));
        // Only reached when the assertion passes; it removes the violation record by its title.
        RecordFlows.store().table("daily_records").removeIf(r -> "转发来历不明的链接".equals(Store.str(r, "title")));
    }

    /** In the child's own records the parent's 违规记录 filter lists only the records found in breach of the rules. */
    @Test
    public void parentFiltersChildRecordsToViolations() {
        RecordFlows.postRecord(RecordFlows.STUDENT, RecordFlows.STUDENT, "上传了同学的照片", 2).addProperty("examine_status", 3);
        RecordFlows.postRecord(RecordFlows.STUDENT, RecordFlows.STUDENT, "帮邻居收快递", 2);
        QualityGrowthHomeActivity home = RecordFlows.home("parent01", "Parent123");
        RecordFlows.tap(home, R.id.radar_layout);
        ParentChildRecordListActivity list = follow(ParentChildRecordListActivity.class);
        RecordFlows.waitForText(list, "帮邻居收快递");
        RecordFlows.tap(list, R.id.layout_record);
        View choice = RecordFlows.viewWithText(RecordFlows.window(R.id.simpleRecyclerView), "违规记录");
        while (choice != null && !choice.isClickable()) choice = (View) choice.getParent();
        assertNotNull("the type menu offers 违规记录", choice);
        RecordFlows.tap(choice);
        assertTrue("only the violation is listed: " + RecordFlows.screen(list), AppDriver.idleUntil(() -> RecordFlows.screen(list)
                .contains("上传了同学的照片") && !RecordFlows.screen(list).contains("帮邻居收快递"), AppDriver.WAIT_MS));
        RecordFlows.store().table("daily_records").removeIf(r -> "上传了同学的照片".equals(Store.str(r, "title")));
    }

    /** The student's records, opened for the current term, stay that term's after the screen is rotated. */
    @Test
    public void studentRecordListKeepsItsTermAfterRotation() {
        int[] term = RecordFlows.store().currentTerm();
        RecordFlows.postRecord(RecordFlows.STUDENT, RecordFlows.STUDENT, "本学期的劳动实践课", 2);
        // Posts a record for the same term but the previous year; for a current year Y, the row
        // has year Y−1 and must stay off this term's list.
        assertEquals(0, RecordFlows.code(RecordFlows.post("/rc/a/l/synth/uploadDailyRecordApp.json", RecordFlows.STUDENT,
                "{\"user_id\":\"10002\",\"title\":\"去年的劳动实践课\",\"contents\":\"去年的劳动实践课\",\"type\":\"209001\","
                        + "\"xtype\":\"11\",\"privilege_type\":\"2\",\"year\":\"" + (term[0] - 1) + "\",\"term_id\":\"" + term[1] + "\"}")));
        QualityGrowthHomeActivity home = RecordFlows.home("student01", "Student123");
        RecordFlows.tap(home, R.id.radar_layout);
        MainComprehensiveQualityStudentActivity list = follow(MainComprehensiveQualityStudentActivity.class);
        RecordFlows.waitForText(list, "本学期的劳动实践课");
        assertFalse(RecordFlows.screen(list), RecordFlows.screen(list).contains("去年的劳动实践课"));

        // Recreating simulates a rotation; the new list must keep the current term's filter.
        MainComprehensiveQualityStudentActivity rotated = RecordFlows.recreate(list);
        RecordFlows.waitForText(rotated, "本学期的劳动实践课");
        assertFalse(RecordFlows.screen(rotated), RecordFlows.screen(rotated).contains("去年的劳动实践课"));
    }

    /** A parent opens the child's record, comments on it, edits it and moves it into the term archive. */
    @Test
    public void parentEditsChildRecordAndMovesItIntoTheArchive() {
        String id = Store.str(RecordFlows.postRecord(RecordFlows.STUDENT, RecordFlows.STUDENT, "社区爱心义卖", 2), "daily_record_id");
        QualityGrowthHomeActivity home = RecordFlows.home("parent01", "Parent123");
        RecordFlows.tap(home, R.id.radar_layout);
        ParentChildRecordListActivity list = follow(ParentChildRecordListActivity.class);
        RecordFlows.tap(RecordFlows.row(list, R.id.recordList, "社区爱心义卖"));
        com.velrono.module.mine.view.RecordDetailActivity detail = follow(com.velrono.module.mine.view.RecordDetailActivity.class);
        RecordFlows.waitForText(detail, "社区爱心义卖");
        comment(detail, "为你的爱心点赞");

        RecordFlows.tap(detail, R.id.img_record_option);
        // The edit entry of the option dialog opens the add screen for the existing record.
        RecordFlows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_document_record_edit));
        AddQualityRecordActivity edit = follow(AddQualityRecordActivity.class);
        ((EditText) edit.findViewById(R.id.quality_conttent)).setText("义卖所得捐给了山区小学。");
        RecordFlows.tap(edit, R.id.img_top_term);
        RecordFlows.waitForServer("the edit is kept", () -> "义卖所得捐给了山区小学。".equals(Store.str(RecordFlows.record("社区爱心义卖"), "contents")));
        // The edit screen must finish itself once the edit is saved.
        assertTrue("the edit screen closes", AppDriver.idleUntil(edit::isFinishing, AppDriver.WAIT_MS));

        RecordFlows.tap(detail, R.id.img_record_option);
        // Moving the record into the archive adds a stufile_extinfos row for it.
        RecordFlows.tap(ShadowDialog.getLatestDialog().findViewById(R.id.tv_document_record_move_to_file));
        RecordFlows.waitForServer("the record is in the term archive", () -> !RecordFlows.rows("stufile_extinfos", "daily_record_id", id).isEmpty());
    }

    /** A record the server refuses (blank title) does not hold up the record queued after it. */
    @Test
    public void refusedRecordLetsTheQueuedRecordUpload() {
        RecordFlows.home("student01", "Student123");
        QualityRecordMedia addTile = new QualityRecordMedia();
        addTile.type = 3; // the add tile that ends every media list
        // A media list holding only the add tile, so neither job has a real attachment.
        List<QualityRecordMedia> noMedia = Collections.singletonList(addTile);
        // Job 901 has a blank title, which the server refuses with 1004 (see the owner-only rules
        // test); job 902 is valid. Both are kept in mJobList under their ids.
        MyApplication.mJobList.put(901, new AddRecordJob("{\"user_id\":\"10002\",\"title\":\" \",\"contents\":\"\"}", noMedia, 901));
        MyApplication.mJobList.put(902, new AddRecordJob("{\"user_id\":\"10002\",\"title\":\"给班级绿植浇水\",\"contents\":\"每周浇一次\","
                + "\"type\":\"209001\",\"xtype\":\"11\",\"privilege_type\":\"2\"}", noMedia, 902));
        try {
            // Only job 901 is queued here; the test passes when job 902 still reaches the server
            // after the refused one.
            MyApplication.getJobManager().addJobInBackground(MyApplication.mJobList.get(901));
            RecordFlows.waitForServer("the queued record is uploaded", () -> RecordFlows.record("给班级绿植浇水") != null);
        } finally {
            // Clears the shared job map even when the wait fails.
            MyApplication.mJobList.clear();
        }
    }

    /** Rules: private records stay with their owner; only the owner may delete; a record needs text. */
    @Test
    public void privateRecordsAndDeletionAreLimitedToTheOwner() {
        JsonObject secret = RecordFlows.postRecord(RecordFlows.STUDENT, RecordFlows.STUDENT, "只给自己看的计划", 1);
        String id = Store.str(secret, "daily_record_id");
        String detail = "{\"daily_record_id\":\"" + id + "\"}";
        // User 10001 is refused the private record with 1002, while 10003 reads it with 0.
        assertEquals(1002, RecordFlows.code(RecordFlows.post("/rc/a/l/synth/getDailyRecordDetail.json", "10001", detail)));
        assertEquals(0, RecordFlows.code(RecordFlows.post("/rc/a/l/synth/getDailyRecordDetail.json", "10003", detail)));
        // The class list for class 3001, fetched as 10001, must not contain the private record.
        JsonObject classList = RecordFlows.post("/rc/a/l/synth/getDailyRecordList.json", "10001",
                "{\"searchConditionList\":[{\"key\":\"class_id\",\"value\":\"3001\",\"operator\":\"EQUAL\"}]}");
        assertFalse(classList.toString(), classList.toString().contains("只给自己看的计划"));
        // A user who does not own the record may not delete it: 1003.
        assertEquals(1003, RecordFlows.code(RecordFlows.post("/rc/a/l/synth/deleteStuDailyRecord.json", "10051", detail)));
        assertEquals(1004, RecordFlows.code(RecordFlows.post("/rc/a/l/synth/uploadDailyRecordApp.json", RecordFlows.STUDENT,
                "{\"user_id\":\"10002\",\"title\":\" \",\"contents\":\"\"}")));
        // The owner's delete returns 0 and removes the row.
        assertEquals(0, RecordFlows.code(RecordFlows.post("/rc/a/l/synth/deleteStuDailyRecord.json", RecordFlows.STUDENT, detail)));
        assertNull(RecordFlows.record("只给自己看的计划"));
        // Deleting the record again, now that it is gone, returns 1001.
        assertEquals(1001, RecordFlows.code(RecordFlows.post("/rc/a/l/synth/deleteStuDailyRecord.json", "10051", detail)));
    }

    /** Sends the text from the record detail's comment box: it shows there, not reported as flagged. */
    private static void comment(Activity detail, String text) {
        // The reply box may already be open, for example after a reply target was chosen; the
        // comment icon is tapped only when it is hidden.
        if (detail.findViewById(R.id.articleReplyBox).getVisibility() != View.VISIBLE) RecordFlows.tap(detail, R.id.img_comment);
        ((EditText) detail.findViewById(R.id.articleEdit)).setText(text);
        RecordFlows.tap(detail, R.id.tv_comment_send);
        RecordFlows.waitForText(detail, text);
        // The toast for sensitive words must not have appeared, so a comment that shows but was
        // refused still fails.
        assertFalse(ShadowToast.showedToast("发表失败，评论中存在敏感词汇。"));
    }
}
