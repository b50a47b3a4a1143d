package com.velrono.module.mine;

import static com.velrono.module.mine.MineFlows.follow;
import static com.velrono.module.mine.MineFlows.started;
import static com.velrono.module.mine.MineFlows.store;
import static com.velrono.module.mine.MineFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Message;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.zxing.BarcodeFormat;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.zxing.Result;
import com.velrono.module.basic.old.CacheConfig;
import com.velrono.module.basic.old.ScanRecord;
import com.velrono.module.basic.old.URLCommonConfig;
import com.velrono.module.mine.view.StudentMineActivity;
import com.velrono.module.mine.view.oldview.MipcaActivityCapture;
import com.velrono.module.mine.view.oldview.OpenWebActivity;
import com.velrono.module.mine.view.oldview.ScanRecordActivity;
import com.velrono.module.mine.view.oldview.ShowH5Activity;
import com.velrono.module.mine.view.oldview.StudentClassActivity;
import com.velrono.module.mine.view.oldview.StudentClassDetailActivity;
import com.velrono.module.mine.view.oldview.WebActivity;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSurfaceView;

import java.util.ArrayList;

/** Scanning a QR code on the student's class page (join a class, link a parent, open a link) and the scan history. */
@RunWith(RobolectricTestRunner.class)
public class MineScanTest {

    @After
    public void quiet() {
        MineFlows.quiet();
    }

    /** sstudent01 (no class yet): "my" page -> school and class -> scan; the camera starts on the preview surface. */
    private static MipcaActivityCapture scanner() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The phone is on silent, so the scanner plays no beep (the host cannot open sound resources).
        ((AudioManager) RuntimeEnvironment.getApplication().getSystemService(Context.AUDIO_SERVICE)).setRingerMode(AudioManager.RINGER_MODE_SILENT);
        StudentMineActivity mine = MineFlows.profile("sstudent01", "Student123", StudentMineActivity.class);
        MineFlows.tap(mine, "学校与班级");
        StudentClassActivity page = follow(StudentClassActivity.class);
        page.findViewById(R.id.tv_no_class_scan).performClick();
        MipcaActivityCapture capture = follow(MipcaActivityCapture.class);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf((SurfaceView) capture.findViewById(R.id.preview_view)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks()) callback.surfaceCreated(holder);
        waitFor("camera running", () -> capture.getHandler() != null);
        return capture;
    }

    /** The decoder's answer for one preview frame, delivered the way the decode thread delivers it. */
    private static void decoded(MipcaActivityCapture capture, String text) {
        Message.obtain(capture.getHandler(), R.id.decode_succeeded, new Result(text, null, null, BarcodeFormat.QR_CODE)).sendToTarget();
    }

    /**
     * Each row the history shows carries its day's badge only when the row above is of another day; hidden, it keeps
     * its place. The row's time reads as HH:mm.
     */
    private static void badgesByDay(ListView rows) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            int position = rows.getFirstVisiblePosition() + i;
            String date = ((ScanRecord) rows.getItemAtPosition(position)).date;
            String day = date.substring(0, 10);
            boolean first = position == 0 || !day.equals(((ScanRecord) rows.getItemAtPosition(position - 1)).date.substring(0, 10));
            assertEquals(day + " at row " + position, first ? View.VISIBLE : View.INVISIBLE, rows.getChildAt(i).findViewById(R.id.record_scan_time).getVisibility());
            assertEquals(date.substring(11), ((TextView) rows.getChildAt(i).findViewById(R.id.scane_time_tid)).getText().toString());
        }
    }

    /** The class QR code joins the student to that class and opens its page. */
    @Test
    public void scanClassCodeJoinsClass() {
        MipcaActivityCapture capture = scanner();
        decoded(capture, "http://www.schoolapp.example/bakActivity/addClass?class_id=3001");
        Intent detail = started(StudentClassDetailActivity.class);
        assertEquals("3001", detail.getStringExtra("class_id"));
        assertEquals("3001", Store.str(store().user("10302"), "class_id"));
        assertTrue(capture.isFinishing());
        store().user("10302").remove("class_id");  // back to a student without class for the other scans

    }

    /** A parent's relation code, with the agreed password word, links that parent to the student. */
    @Test
    public void scanParentCodeLinksParent() {
        MipcaActivityCapture capture = scanner();
        decoded(capture, "http://web.example/bakActivity/getRelation?user_id=10303&user_type_id=600005");
        MineFlows.waitFor("password word asked", () -> capture.inputCodeEdit != null && capture.inputCodeEdit.isShown());
        capture.inputCodeEdit.setText("向日葵");
        MineFlows.clickInDialog(R.id.dialog_confirm);
        waitFor("linked", () -> store().children(store().user("10303")).contains(store().user("10302")));
        MineFlows.toast("绑定成功");
        waitFor("closed", capture::isFinishing);
    }

    /** A relation code that was put aside, then another parent's code: confirming links that other parent. */
    @Test
    public void secondParentCodeLinksThatParent() {
        MipcaActivityCapture capture = scanner();
        decoded(capture, "http://web.example/bakActivity/getRelation?user_id=10303&user_type_id=600005");
        MineFlows.waitFor("password word asked", () -> capture.inputCodeEdit != null && capture.inputCodeEdit.isShown());
        MineFlows.clickInDialog(R.id.dialog_cancel);
        decoded(capture, "http://web.example/bakActivity/getRelation?user_id=10108&user_type_id=600005");
        MineFlows.waitFor("asked again", () -> capture.inputCodeEdit.isShown());
        capture.inputCodeEdit.setText("向日葵");
        MineFlows.clickInDialog(R.id.dialog_confirm);
        waitFor("linked", () -> store().children(store().user("10108")).contains(store().user("10302")));
    }

    /** A code of another student cannot be linked, and an own code neither. */
    @Test
    public void studentCodesCannotBeLinked() {
        MipcaActivityCapture capture = scanner();
        decoded(capture, "http://web.example/bakActivity/getRelation?user_id=10002&user_type_id=600003");
        MineFlows.toast("学生无法关联学生，关联身份需学生和家长之间相互关联");
        decoded(capture, "http://web.example/bakActivity/getRelation?user_id=10302&user_type_id=600003");
        MineFlows.toast("关联身份需在不同账号间操作哦");
        assertTrue(!store().user("10002").has("child_ids") && !store().user("10302").has("child_ids"));
    }

    /**
     * A resource code (.../rsc/CODE) opens its resource, a page of the app's own server opens as a
     * web page signed with the user; the history page opens from the scanner, empty until resources
     * were opened, then newest first, and a row reopens its resource.
     */
    @Test
    public void scanLinkOpensPageAndHistory() {
        MipcaActivityCapture capture = scanner();
        decoded(capture, URLCommonConfig.WEB_IP + "/resource/page/4711");
        Intent page = started(ShowH5Activity.class);
        String url = page.getStringExtra("url");
        assertTrue(url, url.startsWith(URLCommonConfig.WEB_IP + "/resource/page/4711?uid=") && url.endsWith("&hnjycbsbkwDevice=bakApp_android"));
        capture.findViewById(R.id.scan_history).performClick();
        ScanRecordActivity history = follow(ScanRecordActivity.class);
        assertEquals(android.view.View.VISIBLE, history.findViewById(R.id.norecord_id).getVisibility());

        // The seeded audio (restype 4), then a web resource (type 104000/105000, restype 2).
        JsonObject web = new JsonObject();
        web.addProperty("qrcode_id", "Q4712");
        web.addProperty("resource_name", "数学 微课");
        web.addProperty("resource_type_id", 104000);
        web.addProperty("resource_xtype_id", 105000);
        store().insert("resources", "resource_id", web);
        int opens = store().findAll("resource_counts", "resource_id", "4711").size();
        decoded(capture, "http://web.example/resource/rsc/Q4711");
        started(OpenWebActivity.class);
        decoded(capture, "http://web.example/resource/rsc/Q4712");
        started(WebActivity.class);
        waitFor("opens counted", () -> store().findAll("resource_counts", "resource_id", "4711").size() == opens + 1
                && store().findAll("resource_counts", "resource_id", Store.str(web, "resource_id")).size() == 1);
        capture.findViewById(R.id.scan_history).performClick();
        ListView rows = follow(ScanRecordActivity.class).findViewById(R.id.scanListView);
        assertEquals(2, rows.getAdapter().getCount());
        assertEquals(android.view.View.GONE, rows.getRootView().findViewById(R.id.norecord_id).getVisibility());
        assertTrue(((ScanRecord) rows.getAdapter().getItem(0)).date.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}"));
        MineFlows.rowOf(rows, "数学 微课");
        badgesByDay(rows);
        assertTrue(rows.getChildAt(1).findViewById(R.id.sTitles).isShown());
        rows.performItemClick(null, 0, 0);
        assertEquals(Store.str(web, "resource_id"), started(WebActivity.class).getStringExtra("resource_id"));
        rows.performItemClick(null, 1, 1);
        assertEquals("4711", started(OpenWebActivity.class).getStringExtra("resource_id"));
        store().table("resources").remove(web);
    }

    /** A code of another site opens as a web page without the user's id. */
    @Test
    public void scanOtherSiteOpensWithoutUser() {
        MipcaActivityCapture capture = scanner();
        decoded(capture, "https://news.example/article/12?from=poster");
        assertEquals("https://news.example/article/12?from=poster&hnjycbsbkwDevice=bakApp_android",
                started(ShowH5Activity.class).getStringExtra("url"));
    }

    /** Share on a scanned resource whose details did not load (it was removed) leaves the page open. */
    @Test
    public void shareBeforeResourceDetailLoads() {
        AppDriver.loginAs("sstudent01", "Student123");
        ARouter.getInstance().build("/mine/activity/web").withString("resource_id", "999999").withString("NAME", "数学 微课").navigation();
        WebActivity web = follow(WebActivity.class);
        web.findViewById(R.id.share_lin).performClick();
        assertFalse(web.isFinishing());
    }

    /**
     * A history of twelve scans over two months (stored as the scanner stores it, with these
     * dates) shows each day's badge once, on the day's first row, also on rows recycled by scrolling.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-xhdpi")
    public void historyBadgesMarkEachDayOnce() {
        MipcaActivityCapture capture = scanner();
        ArrayList<ScanRecord> history = new ArrayList<>();
        for (String date : new String[] {"2024-11-14 10:05", "2024-11-15 08:20", "2024-11-15 16:40", "2024-12-15 09:00",
                "2024-12-15 09:30", "2024-12-15 14:10", "2024-12-16 07:55", "2024-12-16 12:00", "2024-12-20 18:45",
                "2024-12-21 08:00", "2024-12-21 08:30", "2024-12-21 20:15"}) {
            ScanRecord record = new ScanRecord();
            record.name = "音频 " + date;
            record.date = date;
            record.sId = "4711";
            record.userId = CacheConfig.getUserId();
            record.restype = 4;
            history.add(record);
        }
        CacheConfig.setMemberName("CAMERA_SCAN_LIST_JSON", new Gson().toJson(history));
        capture.findViewById(R.id.scan_history).performClick();
        ListView rows = follow(ScanRecordActivity.class).findViewById(R.id.scanListView);
        badgesByDay(rows);
        while (rows.canScrollList(1)) {
            rows.scrollListBy(rows.getHeight() / 3);
            badgesByDay(rows);
        }
        assertEquals(11, rows.getLastVisiblePosition());
    }
}
