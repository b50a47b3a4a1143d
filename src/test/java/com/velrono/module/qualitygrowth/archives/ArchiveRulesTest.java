/*
 * Posts JSON bodies straight to the server's synth endpoints as different users, then checks the
 * returned codes and the Store rows they touch, pinning the rules the archive screens depend on.
 * The codes seen here are 0 on success, 1003 when a status change does not follow the file's
 * current status, 1004 when the user's role or class does not allow the action, 1005 when a
 * required reason, student or item is missing, and 1002 while rejected material blocks the file.
 * By id, 10001 acts as the class teacher, 10002 as the student, 10003 as a parent and 10101 as
 * another class's teacher.
 */
package com.velrono.module.qualitygrowth.archives;

import static com.velrono.module.qualitygrowth.archives.ArchiveFlows.code;
import static com.velrono.module.qualitygrowth.archives.ArchiveFlows.post;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonObject;
import com.velrono.stubserver.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the archive jobs rest on, as the stand-in server enforces them. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveRulesTest {
    /**
     * Every status change in these tests goes through this one endpoint, with the target status
     * carried in the body.
     */
    private static final String STATUS = "/rc/a/l/synth/modifyStufileStatus.json";

    /**
     * The reasons text is placed into the JSON as it is, so callers pass plain text without quotes
     * or backslashes.
     */
    private static String status(JsonObject file, int to, String reasons) {
        return "{\"studentfile_id\":\"" + Store.str(file, "studentfile_id") + "\",\"status\":" + to
                + ",\"audit_reasons\":\"" + reasons + "\"}";
    }

    @Test
    public void auditFollowsTheFileStatusAndNeedsTheClassTeacherAndReasons() {
        // The order of the posts below matters: each success moves the status that the later posts
        // are checked against.
        JsonObject file = ArchiveFlows.freshFile("10002");
        // Status order is checked first: the class teacher cannot pass (4) a file that was never
        // submitted (2).
        assertEquals("not submitted yet", 1003, code(post(STATUS, "10001", status(file, 4, ""))));
        assertEquals("nothing to withdraw", 1003, code(post(STATUS, "10002", status(file, 1, ""))));
        // The student submits, and this is the only success before the send-back, so the refusals
        // that follow all run against a submitted file.
        assertEquals(0, code(post(STATUS, "10002", status(file, 2, ""))));
        assertEquals("submitted twice", 1003, code(post(STATUS, "10003", status(file, 2, ""))));
        assertEquals("another class's teacher", 1004, code(post(STATUS, "10101", status(file, 4, ""))));
        // Even on a submitted file a student asking for status 4 gets 1004, so role is checked
        // apart from status order.
        assertEquals("a student cannot audit", 1004, code(post(STATUS, "10002", status(file, 4, ""))));
        // A reason made of a single space is refused like an empty one.
        assertEquals("sent back without reasons", 1005, code(post(STATUS, "10001", status(file, 3, " "))));
        // None of the refused posts above changed the file.
        assertEquals(2, Store.intOf(file, "status", 0));
        assertEquals(0, code(post(STATUS, "10001", status(file, 3, "请补充社会实践材料"))));
        assertEquals("请补充社会实践材料", Store.str(file, "audit_reasons"));
        // After a send-back (status 3) a parent may resubmit, and the class teacher can then pass
        // the file.
        assertEquals("the parent resubmits", 0, code(post(STATUS, "10003", status(file, 2, ""))));
        assertEquals(0, code(post(STATUS, "10001", status(file, 4, ""))));
        // Once a file has passed, neither its status nor its self statement can be changed.
        assertEquals("a passed file stays passed", 1003, code(post(STATUS, "10002", status(file, 2, ""))));
        assertEquals("no statement on a passed file", 1003, code(post("/rc/a/l/synth/modifyGraduateFileSelfStatement.json", "10002",
                "{\"studentfile_id\":\"" + Store.str(file, "studentfile_id") + "\",\"self_statement\":\"x\"}")));
        // The four accepted changes (submit, send back, resubmit, pass) each left one row in
        // stufile_records, and the refused posts left none.
        assertEquals(4, ArchiveFlows.store().findAll("stufile_records", "studentfile_id", Store.str(file, "studentfile_id")).size());
    }

    @Test
    public void aRejectedMaterialBlocksSubmissionUntilHandled() {
        JsonObject file = ArchiveFlows.freshFile("10002");
        // The material to reject is a record dated now and tied to the fresh file.
        JsonObject rec = ArchiveFlows.record("志愿服务", 111, Store.format(ArchiveFlows.store().now()), file);
        // The %s takes the reason, and reject_status 1 marks the material rejected.
        String reject = "{\"daily_record_id\":\"" + Store.str(rec, "daily_record_id") + "\",\"reject_status\":1,\"reject_reason\":\"%s\"}";
        String path = "/rc/a/l/synth/updateRecordRejectStatus.json";
        assertEquals("only the class teacher", 1004, code(post(path, "10002", String.format(reject, "照片不清晰"))));
        assertEquals("a reason is needed", 1005, code(post(path, "10001", String.format(reject, ""))));
        assertEquals(0, code(post(path, "10001", String.format(reject, "照片不清晰"))));
        String check = "{\"studentfile_id\":\"" + Store.str(file, "studentfile_id") + "\"}";
        // While the rejection stands, both the check endpoint and a submission return 1002.
        assertEquals(1002, code(post("/rc/a/l/synth/checkStufile.json", "10002", check)));
        assertEquals(1002, code(post(STATUS, "10002", status(file, 2, ""))));
        // reject_status 0 clears the rejection; its code is not checked here, only that the file
        // check passes afterwards.
        post(path, "10001", "{\"daily_record_id\":\"" + Store.str(rec, "daily_record_id") + "\",\"reject_status\":0}");
        assertEquals(0, code(post("/rc/a/l/synth/checkStufile.json", "10002", check)));
    }

    @Test
    public void onlyParentsCommentAndOnlyTheClassTeacherWritesTheTermComment() {
        JsonObject file = ArchiveFlows.freshFile("10002");
        // The term fields shared by both comment bodies are taken from the file, so the server
        // looks up that file's term.
        String term = ",\"year\":\"" + Store.str(file, "year") + "\",\"term_id\":\"" + Store.str(file, "term_id") + "\"";
        // User 10052 is refused with 1004 when setting a parent comment on student 10002.
        assertEquals(1004, code(post("/rc/a/l/synth/setParentComment.json", "10052",
                "{\"user_id\":\"10002\",\"parent_comments_str\":\"好\"" + term + "}")));
        // A teacher of another class cannot write the term comment.
        assertEquals(1004, code(post("/rc/a/l/synth/modifyGraduateFileComment.json", "10101",
                "{\"user_id\":\"10002\",\"comments\":\"%E5%A5%BD\"" + term + "}")));
        // The comment arrives URL-encoded, and the assertion below shows the server decoding it,
        // with + becoming a space, before storing it on the file.
        assertEquals(0, code(post("/rc/a/l/synth/modifyGraduateFileComment.json", "10001",
                "{\"user_id\":\"10002\",\"comments\":\"%E8%AE%A4%E7%9C%9F+%E5%A5%BD%E5%AD%A6\"" + term + "}")));
        assertEquals("URL-encoded by the app", "认真 好学", Store.str(file, "comments"));
    }

    @Test
    public void rewardRecordsNeedTaughtStudentsAndAnItem() {
        // The first %s is the scoring item id and the second the JSON array of target students.
        String body = "{\"title\":\"t\",\"contents\":\"c\",\"type\":\"209001\",\"xtype\":\"11\",\"synth_type_id\":\"%s\",\"user_list\":%s}";
        String path = "/rc/a/l/synth/uploadTeaDailyRecordApp.json";
        // Each call breaks exactly one rule so its code identifies the check: an empty student
        // list, item 0, a teacher of another class, then a student uploading.
        assertEquals("no students", 1005, code(post(path, "10001", String.format(body, "111", "[]"))));
        assertEquals("no scoring item", 1005, code(post(path, "10001", String.format(body, "0", "[{\"user_id\":\"10002\"}]"))));
        assertEquals("not a class of theirs", 1004, code(post(path, "10101", String.format(body, "111", "[{\"user_id\":\"10002\"}]"))));
        assertEquals("students cannot upload", 1004, code(post(path, "10002", String.format(body, "111", "[{\"user_id\":\"10002\"}]"))));
    }
}
