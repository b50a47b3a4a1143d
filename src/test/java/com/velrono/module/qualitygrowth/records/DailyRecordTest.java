package com.velrono.module.qualitygrowth.records;

import static com.velrono.module.qualitygrowth.records.RecordFlows.follow;
import static com.velrono.module.qualitygrowth.records.RecordFlows.open;
import static com.velrono.module.qualitygrowth.records.RecordFlows.returnResult;
import static com.velrono.module.qualitygrowth.records.RecordFlows.startedBy;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import com.google.gson.JsonObject;
import com.velrono.module.qualitygrowth.R;
import com.velrono.module.qualitygrowth.home.QualityGrowthHomeActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.MainComprehensiveQualityStudentActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.NewAddQualityRecordActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.PermissionSettingActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.QualityTypeSettingActivity;
import com.velrono.module.qualitygrowth.old_qualitygrowth.activity.UpLoadCampusActivityListActivity;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Jobs 40-42: adding, browsing and opening daily records. */
@RunWith(RobolectricTestRunner.class)
public class DailyRecordTest {

    /** Job 40: a student adds a private record with a photo under a chosen dimension; it is then listed. */
    @Test
    public void studentAddsRecordWithPhotoDimensionAndPrivacy() throws Exception {
        RecordFlows.installPicker();
        File photo = RecordFlows.photo("tree_planting.jpg");
        QualityGrowthHomeActivity home = RecordFlows.home("student01", "Student123");
        home.findViewById(R.id.radar_layout).performClick();
        MainComprehensiveQualityStudentActivity list = follow(MainComprehensiveQualityStudentActivity.class);
        list.findViewById(R.id.img_add_quality_record).performClick();
        UpLoadCampusActivityListActivity uploads = follow(UpLoadCampusActivityListActivity.class);
        uploads.findViewById(R.id.xUpload).performClick();
        NewAddQualityRecordActivity add = follow(NewAddQualityRecordActivity.class);

        ((EditText) add.findViewById(R.id.et_quality_title)).setText("植树节种下一棵小树");
        ((EditText) add.findViewById(R.id.quality_conttent)).setText("和同学一起在操场边种了一棵银杏树。");
        Intent typeRequest = startedBy(add, () -> add.findViewById(R.id.tv_record_type).performClick());
        QualityTypeSettingActivity types = open(QualityTypeSettingActivity.class, typeRequest);
        RecordFlows.waitForText(types, "品德表现");
        ListView subTypes = types.findViewById(R.id.list_qulity_sub_type);
        subTypes.performItemClick(null, 0, 0);
        returnResult(add, typeRequest, types);

        Intent privacyRequest = startedBy(add, () -> add.findViewById(R.id.tv_permisson).performClick());
        PermissionSettingActivity privacy = open(PermissionSettingActivity.class, privacyRequest);
        privacy.findViewById(R.id.private_layout).performClick();
        returnResult(add, privacyRequest, privacy);
        RecordFlows.waitForText(add, "私密");

        GridView media = add.findViewById(R.id.grid_quality_add_media);
        Intent pick = startedBy(add, () -> RecordFlows.allowPermissions(add, () -> media.performItemClick(null, 0, 0)));
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, RecordFlows.picked(photo, "image/jpeg"));
        assertEquals("the photo and the add tile", 2, media.getAdapter().getCount());
        add.findViewById(R.id.img_top_term).performClick();

        MainComprehensiveQualityStudentActivity after = follow(MainComprehensiveQualityStudentActivity.class);
        assertTrue("the record reached the server",
                AppDriver.idleUntil(() -> RecordFlows.record("植树节种下一棵小树") != null, AppDriver.WAIT_MS));
        JsonObject rec = RecordFlows.record("植树节种下一棵小树");
        assertEquals(RecordFlows.STUDENT, Store.str(rec, "user_id"));
        assertEquals(1, Store.intOf(rec, "privilege_type", 0));
        assertEquals("1", Store.str(rec, "type"));
        assertEquals("11", Store.str(rec, "xtype"));
        JsonObject file = rec.getAsJsonArray("attachmentList").get(0).getAsJsonObject();
        String url = Store.str(file, "qcloud_url");
        assertTrue(url, url.endsWith("tree_planting.jpg"));
        byte[] stored = RecordFlows.store().object(url.substring(url.indexOf("/oss/") + 1));
        assertNotNull("the photo was uploaded", stored);
        assertEquals(photo.length(), stored.length);
        RecordFlows.waitForText(after, "植树节种下一棵小树");
    }
}
