package com.velrono.module.qualitygrowth.archives;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityDocumentAchievementActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityDocumentActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.newactivity.NewStudentAndParentQualityDocumentActivity;
import com.velrono.module.qualitygrowth.view.FeedBackDialog;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 49: the records filed under an archive item, and the term's scores with feedback. */
@RunWith(RobolectricTestRunner.class)
public class ArchiveItemsTest {

    static NewStudentAndParentQualityDocumentActivity openArchive() {
        Activity home = AppDriver.loginAs("student01", "Student123");
        NewStudentAndParentQualityDocumentActivity archive = ArchiveFlows.open(NewStudentAndParentQualityDocumentActivity.class,
                ArchiveFlows.fromHome(home, "我的档案", NewStudentAndParentQualityDocumentActivity.class, "/qualitygrowth/activity/archives", new Bundle())).get();
        assertTrue(ArchiveFlows.screen(archive), ArchiveFlows.waitForText(archive, "未提交"));
        return archive;
    }

    static View page(FragmentActivity archive, int position) {
        for (Fragment f : archive.getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("fragment_position", -1) == position) return f.getView();
        }
        throw new AssertionError("no page " + position);
    }

    @Test
    public void filedRecordIsListedUnderItsItemAndTakenOut() {
        JsonObject file = ArchiveFlows.freshFile("10002");
        Store store = ArchiveFlows.store();
        JsonObject rec = ArchiveFlows.record("升旗仪式担任护旗手", 111, Store.format(store.now()), file);

        NewStudentAndParentQualityDocumentActivity archive = openArchive();
        View page = page(archive, 0);
        assertTrue(ArchiveFlows.screen(archive), ArchiveFlows.waitForText(page, "升旗仪式担任护旗手"));
        View row = ArchiveFlows.findText(page, "升旗仪式担任护旗手");
        while (row.getId() != R.id.layout_quality_record) row = (View) row.getParent();
        row.performClick();

        Activity item = ArchiveFlows.open(QualityDocumentActivity.class, ArchiveFlows.nextStarted(QualityDocumentActivity.class)).get();
        assertTrue(ArchiveFlows.screen(item), ArchiveFlows.waitForText(item, "升旗仪式担任护旗手"));
        item.findViewById(R.id.img_record_option).performClick();
        item.findViewById(R.id.tv_document_record_delete).performClick();
        assertTrue(AppDriver.idleUntil(() -> store.findAll("stufile_extinfos", "daily_record_id", Store.str(rec, "daily_record_id")).isEmpty(), AppDriver.WAIT_MS));
        assertTrue(AppDriver.idleUntil(() -> item.findViewById(R.id.img_no_daily_record).getVisibility() == View.VISIBLE, AppDriver.WAIT_MS));
        assertTrue("the record itself stays", store.find("daily_records", "daily_record_id", Store.str(rec, "daily_record_id")) != null);
    }

    @Test
    public void academicScoresAreShownAndAWrongScoreIsReported() {
        JsonObject file = ArchiveFlows.freshFile("10002");
        Store store = ArchiveFlows.store();
        store.table("term_scores").removeIf(s -> "10002".equals(Store.str(s, "user_id")));
        String[][] scores = {{"4", "语文", "92"}, {"4", "数学", "88"}, {"5", "数学", "90"}};
        for (String[] s : scores) {
            JsonObject row = new JsonObject();
            row.addProperty("user_id", "10002");
            row.addProperty("year", Store.intOf(file, "year", 0));
            row.addProperty("term_id", Store.intOf(file, "term_id", 0));
            row.addProperty("score_type", Integer.parseInt(s[0]));
            row.addProperty("subject_name", s[1]);
            row.addProperty("score", s[2]);
            store.insert("term_scores", "termscore_id", row);
        }
        int feedbacks = store.table("termscore_feedbacks").size();

        NewStudentAndParentQualityDocumentActivity archive = openArchive();
        ((View) ArchiveFlows.findText(NewStudentAndParentQualityDocumentActivity.horizontalScrollView, "学业发展").getParent()).performClick();
        ListView list = page(archive, 1).findViewById(R.id.list_quality_document);
        assertTrue(ArchiveFlows.screen(archive), ArchiveFlows.waitForText(list, "2.学业成绩"));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (ArchiveFlows.findText(list.getChildAt(i), "2.学业成绩") != null) list.performItemClick(list.getChildAt(i), i, i);
        }

        FragmentActivity scoresScreen = ArchiveFlows.open(QualityDocumentAchievementActivity.class,
                ArchiveFlows.nextStarted(QualityDocumentAchievementActivity.class)).get();
        assertTrue(ArchiveFlows.screen(scoresScreen), ArchiveFlows.waitForText(scoresScreen, "92"));
        assertTrue(ArchiveFlows.screen(scoresScreen), ArchiveFlows.waitForText(scoresScreen, "90"));

        scoresScreen.findViewById(R.id.error_feedback_layout).performClick();
        FeedBackDialog[] dialog = new FeedBackDialog[1];
        assertTrue(AppDriver.idleUntil(() -> {
            for (Fragment f : scoresScreen.getSupportFragmentManager().getFragments()) {
                if (f instanceof FeedBackDialog && f.getView() != null) dialog[0] = (FeedBackDialog) f;
            }
            return dialog[0] != null;
        }, AppDriver.WAIT_MS));
        ((EditText) dialog[0].getView().findViewById(R.id.et_content)).setText("语文期中成绩应为94分");
        dialog[0].getView().findViewById(R.id.confirm).performClick();
        assertTrue(AppDriver.idleUntil(() -> store.table("termscore_feedbacks").size() == feedbacks + 1, AppDriver.WAIT_MS));
        JsonObject fb = store.table("termscore_feedbacks").get(feedbacks);
        assertEquals("语文期中成绩应为94分", Store.str(fb, "feedback_content"));
        assertEquals(4, Store.intOf(fb, "score_type", 0));
        assertEquals("10002", Store.str(fb, "student_id"));
    }
}
