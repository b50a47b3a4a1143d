/*
 * Robolectric tests of the message screens of the "my" section: system messages for a student,
 * school notices for a teacher, and the interaction message centre for likes and comments on a
 * student's daily record. Test data is seeded either straight into the stub server's store with
 * addMessage, or by posting through the app's own HttpConnection under another user's id. Each
 * test then drives the screens and checks both what they show and what the store holds afterwards.
 * message and addMessage share the messages table between the tests.
 */
package com.velrono.module.mine;

import static com.velrono.module.mine.MineFlows.follow;
import static com.velrono.module.mine.MineFlows.store;
import static com.velrono.module.mine.MineFlows.tap;
import static com.velrono.module.mine.MineFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.velrono.module.mine.view.NotificationDetailActivity;
import com.velrono.module.mine.view.NotificationListActivity;
import com.velrono.module.mine.view.RecordDetailActivity;
import com.velrono.module.mine.view.TeacherMineActivity;
import com.velrono.module.mine.view.oldview.MessageActivity;
import com.velrono.module.mine.view.oldview.MessageCenterActivity;
import com.velrono.module.qualitygrowth.home.QualityGrowthHomeActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.MainComprehensiveQualityStudentActivity;
import com.velrono.module.basic.old.HttpConnection;
import com.velrono.module.basic.old.JsonUtil;
import com.velrono.module.basic.old.MessageCenterAdapter;
import com.velrono.module.basic.old.URLConfig;
import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;
import com.velrono.testsupport.TestServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** System messages, school notices, the interaction message centre. */
@RunWith(RobolectricTestRunner.class)
public class MineMessagesTest {

    /**
     * Runs after every test, so each one starts from the same reset state.
     */
    @After
    public void quiet() {
        MineFlows.quiet();
    }

    /**
     * Returns the stored message with this id, or null once it has been deleted, which the
     * deletion checks below rely on.
     */
    private static JsonObject message(String id) {
        return store().find("messages", "message_id", id);
    }

    /**
     * Builds an unread message of type 1 for the given receiver and inserts it keyed by
     * message_id. It starts unread so the screen's read report can be seen flipping the flag.
     */
    private static void addMessage(String id, String to, String text) {
        JsonObject m = new JsonObject();
        m.addProperty("message_id", id);
        m.addProperty("receive_user_id", to);
        m.addProperty("message_type", "1");
        m.addProperty("message_content", text);
        m.addProperty("send_time", "2026-09-02 09:30:00");
        m.addProperty("is_read", false);
        store().insert("messages", "message_id", m);
    }

    /** From home the student opens system messages; they are reported read; one is deleted. */
    @Test
    public void systemMessagesListMarkReadAndDelete() {
        Activity home = AppDriver.homeAs("student01", "Student123");
        // The message is added after login but before the screen opens, so the list request
        // includes it.
        addMessage("59001", "10002", "请在周五前完成自评。");
        // The switch button on the quality-growth home opens the system message list.
        home.findViewById(com.velrono.module.qualitygrowth.R.id.switch_button).performClick();
        MessageActivity screen = follow(MessageActivity.class);
        ListView list = screen.findViewById(R.id.mListView);
        // The expected count is read from the store, which includes the message just added, so the
        // test does not hard-code how many messages were seeded.
        int mine = store().findAll("messages", "receive_user_id", "10002").size();
        waitFor("the student's messages", () -> list.getAdapter() != null && list.getAdapter().getCount() == mine);
        // Opening the list must report both messages as read: the added one and the seeded message
        // 50001.
        waitFor("both read", () -> message("59001").get("is_read").getAsBoolean() && message("50001").get("is_read").getAsBoolean());

        // Enters delete mode, which gives each row a check control.
        screen.findViewById(R.id.img_message_delete).performClick();
        // The first row is built straight from the adapter; it must be the added message.
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("请在周五前完成自评。", ((TextView) row.findViewById(R.id.tv_title)).getText().toString());
        // Ticking the row's yes_no control marks it, and exit_bu then confirms the deletion.
        row.findViewById(R.id.yes_no).performClick();
        screen.findViewById(R.id.exit_bu).performClick();
        // Only the ticked message leaves the store, and the list shrinks by one.
        waitFor("deleted", () -> message("59001") == null && list.getAdapter().getCount() == mine - 1);
        assertTrue(message("50001") != null);
    }

    /** A message can only be deleted by the user it was sent to. */
    @Test
    public void anotherUsersMessageIsNotDeleted() {
        Activity login = AppDriver.launch();
        addMessage("59002", "10003", "家长会通知");
        // The delete request is sent as user 10002 for a message addressed to 10003.
        String reply = new HttpConnection().taskPost(login, "message/delete_message",
                "{\"message_id\":\"59002\"}", "10002");
        // The server answers with return code 1001 and keeps the message.
        assertEquals(1001, JsonUtil.getReturnCode(reply));
        assertTrue(message("59002") != null);
    }

    /** The teacher opens school notices from "my" page, then one notice with its two attachments. */
    @Test
    public void schoolNoticesListAndDetail() {
        TeacherMineActivity mine = MineFlows.profile("teacher01", "Teacher123", TeacherMineActivity.class);
        tap(mine, "学校通知");
        NotificationListActivity list = follow(NotificationListActivity.class);
        RecyclerView rows = list.findViewById(R.id.xNotification);
        // Waits until at least two notices are listed before tapping one.
        waitFor("the school's notices", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);
        MineFlows.layOut(rows);
        // Laying out the rows first lets the tap find the notice by its title.
        tap(rows, "国庆假期安全提醒");
        NotificationDetailActivity detail = follow(NotificationDetailActivity.class);
        TextView title = detail.findViewById(R.id.xTitle);
        waitFor("detail", () -> "国庆假期安全提醒".contentEquals(title.getText()));
        TextView content = detail.findViewById(R.id.xContent);
        assertTrue(content.getText().toString().contains("国庆假期请注意交通与用电安全"));
        RecyclerView attachments = detail.findViewById(R.id.xEnclosure);
        // The whole window is laid out so the getTop values compared next are real positions.
        MineFlows.layOut(detail.getWindow().getDecorView());
        View time = detail.findViewById(R.id.xTime);
        // The detail reads from top to bottom as title, time, content and then attachments.
        assertTrue(title.getTop() < time.getTop() && time.getTop() < content.getTop() && content.getTop() < attachments.getTop());
        MineFlows.layOut(attachments);
        // The two attachments sit at adapter positions 1 and 2 of the attachment list.
        View first = attachments.findViewHolderForAdapterPosition(1).itemView;
        View second = attachments.findViewHolderForAdapterPosition(2).itemView;
        assertEquals("假期安全须知.pdf", ((TextView) first.findViewById(R.id.enclosure_name)).getText().toString());
        assertEquals("出行安全提示.jpg", ((TextView) second.findViewById(R.id.enclosure_name)).getText().toString());
        // The second attachment starts below the first and ends inside the list's height, so
        // neither overlaps or is clipped.
        assertTrue(first.getBottom() <= second.getTop() && second.getBottom() <= attachments.getHeight());
        // Opening the detail records exactly one read of notice 8002, made by the teacher's id.
        assertEquals(1, store().findAll("notice_reads", "news_id", "8002").size());
        assertEquals("10001", Store.str(store().find("notice_reads", "news_id", "8002"), "user_id"));
    }

    /**
     * A teacher likes and comments on the student's record; the record list shows the unread
     * mark, the centre lists both (the like as its icon), each row opens the record's detail, and
     * once read the mark is gone.
     */
    @Test
    public void interactionMessageCentreShowsLikeAndComment() {
        Activity login = AppDriver.launch();
        HttpConnection http = new HttpConnection();
        // The record is posted as the student, and the new record's id is read from the reply for
        // the later steps.
        String posted = http.taskPost(login, URLConfig.HOME_URL1, "synth/uploadDailyRecordApp.json",
                "{\"user_id\":\"10002\",\"title\":\"秋游写生\",\"contents\":\"画了一幅湖边的秋景。\"}", "10002");
        String recordId = JsonUtil.getReturnData(posted, "daily_record_id");
        // The like and the comment below are both posted under the teacher's id against that
        // record.
        http.taskPost(login, URLConfig.HOME_URL1, "synth/addOrRemoveSupport.json", "{\"daily_record_id\":\"" + recordId
                + "\",\"type\":\"1\",\"user_id\":\"10001\",\"user_type_id\":\"600004\"}", "10001");
        http.taskPost(login, URLConfig.HOME_URL1, "synth/addOrRemoveDiscussion.json",
                "{\"daily_record_id\":\"" + recordId + "\",\"type\":\"1\",\"discussion_content\":\"色彩很漂亮！\"}", "10001");

        QualityGrowthHomeActivity home = AppDriver.homeAs("student01", "Student123");
        // The radar layout on the student's home opens the record list; its started intent is kept
        // so the screen can be rebuilt at the end.
        home.findViewById(com.velrono.module.qualitygrowth.R.id.radar_layout).performClick();
        Intent records = MineFlows.started(MainComprehensiveQualityStudentActivity.class);
        ImageView centre = MineFlows.build(MainComprehensiveQualityStudentActivity.class, records).get()
                .findViewById(com.velrono.module.qualitygrowth.R.id.img_message_center);
        // The message-centre icon must switch to the unread drawable once the like and comment
        // exist.
        waitFor("unread mark", () -> centre.getDrawable() != null
                && shadowOf(centre.getDrawable()).getCreatedFromResId() == com.velrono.module.qualitygrowth.R.drawable.icon_qa_message_unread);
        centre.performClick();
        MessageCenterActivity messages = follow(MessageCenterActivity.class);
        RecyclerView list = messages.findViewById(R.id.message_center_list);
        MessageCenterAdapter adapter = (MessageCenterAdapter) list.getAdapter();
        // Other messages may be listed too; only the two for this record are counted.
        waitFor("like and comment listed", () -> adapter.getData().stream().filter(m -> recordId.equals(m.daily_record_id)).count() == 2);
        MineFlows.layOut(list);
        // Slot 0 marks that the like row was seen, slot 1 that the comment row was seen.
        boolean[] seen = new boolean[2];
        for (int i = 0; i < adapter.getData().size(); i++) {
            if (!recordId.equals(adapter.getData().get(i).daily_record_id)) continue;
            // Scrolling and laying out make sure a view holder exists for position i before it is
            // read.
            list.scrollToPosition(i);
            MineFlows.layOut(list);
            View row = list.findViewHolderForAdapterPosition(i).itemView;
            assertTrue(((TextView) row.findViewById(R.id.user_name)).getText().toString().startsWith("王芳"));
            assertTrue(((TextView) row.findViewById(R.id.message_time)).length() > 0);
            // A like row shows the like icon and hides the content text; a comment row shows its
            // text instead.
            boolean like = row.findViewById(R.id.good_icon).getVisibility() == View.VISIBLE;
            TextView content = row.findViewById(R.id.message_content);
            assertEquals(like, content.getVisibility() != View.VISIBLE);
            if (!like) assertEquals("色彩很漂亮！", content.getText().toString());
            seen[like ? 0 : 1] = true;
            // Each row opens the record detail, passing the record as a serializable extra whose
            // id must match.
            MineFlows.click(row);
            Intent open = MineFlows.started(RecordDetailActivity.class);
            assertEquals(recordId, String.valueOf(((QualityRecord) open.getSerializableExtra("record")).daily_record_id));
            RecordDetailActivity detail = MineFlows.build(RecordDetailActivity.class, open).get();
            waitFor("record detail shown", () -> MineFlows.text(detail, "画了一幅湖边的秋景。") != null);
        }
        assertTrue(seen[0] && seen[1]);
        // intOf falls back to 0 when read is missing. Both the comment and the like must end up
        // with read set to 1 after their rows were opened.
        waitFor("read on the server", () -> Store.intOf(store().find("record_discussions", "daily_record_id", recordId), "read", 0) == 1
                && Store.intOf(store().find("record_supports", "daily_record_id", recordId), "read", 0) == 1);

        // Rebuilding the record list from the same intent, the message-centre icon must now be the
        // plain drawable without the unread mark.
        ImageView again = MineFlows.build(MainComprehensiveQualityStudentActivity.class, records).get()
                .findViewById(com.velrono.module.qualitygrowth.R.id.img_message_center);
        waitFor("no unread mark", () -> again.getDrawable() != null
                && shadowOf(again.getDrawable()).getCreatedFromResId() == com.velrono.module.qualitygrowth.R.drawable.icon_qa_message);
    }
}
