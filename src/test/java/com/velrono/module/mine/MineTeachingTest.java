/*
 * Robolectric tests drive the teacher's "mine" screens by opening ARouter routes and taking the
 * activity each start produces with follow, then check both the views and the stub server's Store
 * tables. Because server replies arrive asynchronously, each step waits with waitFor on a
 * condition rather than asserting at once. The teaching-relation tests share relationList,
 * addChineseFirstTerm, pick and relations. The certification tests share identify, certifyAtCentre
 * and recognition, and one of them edits the stored recognition row between page loads to stand in
 * for the school's decision.
 */
package com.velrono.module.mine;

import static com.velrono.module.mine.MineFlows.follow;
import static com.velrono.module.mine.MineFlows.store;
import static com.velrono.module.mine.MineFlows.toast;
import static com.velrono.module.mine.MineFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.velrono.module.basic.old.IdentifyCodeView;
import com.velrono.module.mine.view.CenterVerificationActivity;
import com.velrono.module.mine.view.RealNameVerificationActivity;
import com.velrono.module.mine.view.TeacherIdentifyActivity;
import com.velrono.module.mine.view.TeachingSubjectsDialog;
import com.velrono.module.mine.view.oldview.AddOrEditTeachingRelationActivity;
import com.velrono.module.mine.view.oldview.ClassQRCodeActivity;
import com.velrono.module.mine.view.oldview.TeacherClassDetailActivity;
import com.velrono.module.mine.view.oldview.TeachingRelationListActivity;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.EnumMap;
import java.util.List;
import java.util.Map;

/** Teaching relations, the class QR invitation, teacher certification. */
@RunWith(RobolectricTestRunner.class)
public class MineTeachingTest {

    /**
     * JUnit runs this after every test, whether it passed or failed, so MineFlows.quiet sits
     * between one test's leftover work and the next test.
     */
    @After
    public void quiet() {
        MineFlows.quiet();
    }

    /**
     * Other teachers may also hold relations in class 3001, so removeIf drops every row whose
     * user_id is not 10001 before the tests count or read rows. removeIf changes the list that
     * findAll returned, so that list must allow removal.
     */
    private static List<JsonObject> relations() {
        List<JsonObject> rows = store().findAll("teacher_subjects", "class_id", "3001");
        rows.removeIf(r -> !"10001".equals(Store.str(r, "user_id")));
        return rows;
    }

    /** The teacher's class 3001 page of teaching subjects (its route), after the app's constants sync. */
    private static TeachingRelationListActivity relationList() {
        // The constants sync runs on the activity that loadAs returns and happens before
        // navigation. The list route gets grade_id and class_id only as string extras.
        MineFlows.syncConstants(AppDriver.loginAs("teacher01", "Teacher123"));
        ARouter.getInstance().build("/mine/activity/teachingrelationlist")
                .withString("grade_id", "900006").withString("class_id", "3001").navigation();
        return follow(TeachingRelationListActivity.class);
    }

    /** On the add screen: subject 语文, edition 人教版, first term, then the first book, then submit. */
    private static void addChineseFirstTerm(AddOrEditTeachingRelationActivity add) {
        // The three choices are made in this order, and only after all three does the book list
        // fill asynchronously; the wait below for its two entries must therefore come after them.
        pick(add, R.id.grid_subject, "语文");
        pick(add, R.id.grid_edition, "人教版");
        pick(add, R.id.grid_peroid, "上学期");
        ListView books = add.findViewById(R.id.listview_choose_teaching_material);
        waitFor("books", () -> books.getAdapter().getCount() == 2);
        // The row is built detached from the adapter rather than read from the ListView's
        // children, so the click does not depend on the list having been laid out.
        books.getAdapter().getView(0, null, books).findViewById(R.id.layout_teaching_material).performClick();
        // Choosing a book must reveal the submit text. If it stayed hidden, the click below would
        // test a control the user cannot reach.
        assertEquals(View.VISIBLE, add.findViewById(R.id.top_right_text).getVisibility());
        add.findViewById(R.id.top_right_text).performClick();
    }

    /**
     * Every cell is built detached, one per adapter position, until one shows the label. Its
     * position is passed as both position and id, so if 人教版 were the third cell the call is
     * performItemClick(cell, 2, 2). When no cell matches, the AssertionError names the missing
     * label.
     */
    private static void pick(Activity a, int gridId, String label) {
        GridView grid = a.findViewById(gridId);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            if (MineFlows.text(cell, label) != null) {
                grid.performItemClick(cell, i, i);
                return;
            }
        }
        throw new AssertionError("no choice " + label);
    }

    /** The teacher adds 语文/人教版/上学期 with one book, sees it listed, then removes it. */
    @Test
    public void teacherAddsAndRemovesTeachingRelation() {
        TeachingRelationListActivity list = relationList();
        ListView rows = list.findViewById(R.id.listView);
        // The adapter is set only once the reply arrives, so the null check keeps the wait from
        // throwing while the list has none.
        waitFor("empty list", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 0);
        list.findViewById(R.id.layout_add_teaching_relation).performClick();
        AddOrEditTeachingRelationActivity add = follow(AddOrEditTeachingRelationActivity.class);
        addChineseFirstTerm(add);
        waitFor("saved and closed", add::isFinishing);
        // The saved row stores ids rather than the picked labels, so these three fields are
        // compared with fixed values.
        JsonObject saved = relations().get(0);
        assertEquals("201", Store.str(saved, "edition_id"));
        assertEquals("101000", Store.str(saved, "term_id"));
        assertEquals("7101", Store.str(saved, "publication_ids"));

        // A second list activity started with the first one's intent loads the relations afresh,
        // so the new row comes from the server and not from the first screen's state.
        TeachingRelationListActivity again = (TeachingRelationListActivity) MineFlows.build(TeachingRelationListActivity.class, list.getIntent()).get();
        ListView shown = again.findViewById(R.id.listView);
        waitFor("one relation", () -> shown.getAdapter().getCount() == 1);
        View row = shown.getAdapter().getView(0, null, shown);
        assertEquals("语文", ((TextView) row.findViewById(R.id.tv_subject)).getText().toString());
        assertTrue(MineFlows.text(row, "人教版-上册-语文 七年级上册（人教版）") != null);

        // Deleting asks for confirmation first; only the dialog's sure button sends the removal.
        // The wait then needs both the Store and the shown adapter to be empty.
        row.findViewById(R.id.iv_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.sure).performClick();
        waitFor("removed", () -> relations().isEmpty() && shown.getAdapter().getCount() == 0);
    }

    /** The edit icon of a listed relation opens it for editing; a new book choice changes that relation. */
    @Test
    public void teacherEditsTeachingRelation() {
        TeachingRelationListActivity list = relationList();
        list.findViewById(R.id.layout_add_teaching_relation).performClick();
        addChineseFirstTerm(follow(AddOrEditTeachingRelationActivity.class));
        waitFor("first saved", () -> relations().size() == 1);

        TeachingRelationListActivity again = (TeachingRelationListActivity) MineFlows.build(TeachingRelationListActivity.class, list.getIntent()).get();
        ListView shown = again.findViewById(R.id.listView);
        waitFor("one relation", () -> shown.getAdapter().getCount() == 1);
        shown.getAdapter().getView(0, null, shown).findViewById(R.id.iv_edit).performClick();
        AddOrEditTeachingRelationActivity edit = follow(AddOrEditTeachingRelationActivity.class);
        ListView books = edit.findViewById(R.id.listview_choose_teaching_material);
        waitFor("books", () -> books.getAdapter().getCount() == 2);
        // The second book (index 1) replaces the first. The checks below then require that there
        // is still exactly one row, now without the old publication 7101, so an edit must not add
        // a second relation.
        books.getAdapter().getView(1, null, books).findViewById(R.id.layout_teaching_material).performClick();
        edit.findViewById(R.id.top_right_text).performClick();
        waitFor("changed and closed", edit::isFinishing);
        assertEquals(1, relations().size());
        assertTrue(!"7101".equals(Store.str(relations().get(0), "publication_ids")));
    }

    /** The same subject, edition and term cannot be added twice; the server's reason is shown. */
    @Test
    public void sameRelationTwiceIsRefused() {
        TeachingRelationListActivity list = relationList();
        // The wait runs only after the first add, so the second submit reaches the server after
        // the first row exists and gets the duplicate refusal. Without it the two requests could
        // race.
        for (int i = 0; i < 2; i++) {
            list.findViewById(R.id.layout_add_teaching_relation).performClick();
            addChineseFirstTerm(follow(AddOrEditTeachingRelationActivity.class));
            if (i == 0) waitFor("first saved", () -> relations().size() == 1);
        }
        toast("你已添加过该任教科目");
        assertEquals(1, relations().size());
    }

    /**
     * On the class page the teaching subjects open as separate rows, only the teacher's own
     * (英语) ticked; choosing 数学 as well keeps both, also on rows scrolled out of the list and back.
     */
    @Test
    public void teacherChoosesTeachingSubjectsOfClass() {
        AppDriver.loginAs("mteacher02", "Teacher123");
        ARouter.getInstance().build("/mine/activity/teacherclassdetail").withString("class_id", "3101").navigation();
        TeacherClassDetailActivity detail = follow(TeacherClassDetailActivity.class);
        ListView fields = detail.findViewById(R.id.list_teacher_class_detail);
        // The page must both show 英语 and hold five subjects in its mSubjectsList field before the
        // dialog opens, or the dialog could list too few rows.
        waitFor("subjects loaded", () -> MineFlows.listShows(fields, "英语")
                && ReflectionHelpers.<List<?>>getField(detail, "mSubjectsList").size() == 5);
        // Position 2 of the class page list is the teaching-subjects row that opens the dialog.
        fields.performItemClick(null, 2, 0);
        // A lambda may only capture effectively final locals, so the found dialog is passed out of
        // the wait through this one-element array.
        TeachingSubjectsDialog[] dialog = new TeachingSubjectsDialog[1];
        waitFor("subjects dialog", () -> (dialog[0] = (TeachingSubjectsDialog) detail.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof TeachingSubjectsDialog).findFirst().orElse(null)) != null && dialog[0].getView() != null);
        RecyclerView rows = dialog[0].getView().findViewById(R.id.subjects_rv);
        // Laying out makes the RecyclerView create its rows, one per subject, so the count of five
        // matches the five loaded subjects.
        MineFlows.layOut(rows);
        assertEquals(5, rows.getChildCount());
        // The tick view is a sibling of the subject's text, so it is looked up on the text view's
        // parent.
        assertEquals(View.VISIBLE, ((View) MineFlows.text(rows, "英语").getParent()).findViewById(R.id.selected).getVisibility());
        assertTrue(((View) MineFlows.text(rows, "数学").getParent()).findViewById(R.id.selected).getVisibility() != View.VISIBLE);
        MineFlows.tap(rows, "数学");
        // The rows are rebound after scrolling, so both ticks staying visible shows the selection
        // survives a rebind.
        scrollOutAndBack(rows);
        assertEquals(View.VISIBLE, ((View) MineFlows.text(rows, "数学").getParent()).findViewById(R.id.selected).getVisibility());
        assertEquals(View.VISIBLE, ((View) MineFlows.text(rows, "英语").getParent()).findViewById(R.id.selected).getVisibility());
        MineFlows.click(dialog[0].getView().findViewById(R.id.confirm));
        // The subject ids are sorted before the comparison, so the order in which the Store
        // returns rows does not matter.
        waitFor("both subjects kept", () -> store().findAll("teacher_subjects", "user_id", "10103").stream()
                .filter(r -> "3101".equals(Store.str(r, "class_id"))).map(r -> Store.str(r, "subject_id")).sorted()
                .collect(java.util.stream.Collectors.toList()).equals(java.util.Arrays.asList("102", "103")));
        // The reply reloads the page (class detail, then subjects); none of it may run into the next test.
        waitFor("page reloaded", () -> ReflectionHelpers.<List<?>>getField(detail, "mSelectedSubjectsList").size() == 2);
    }

    /** Scrolls the list, one row high, to its end and back (its rows are bound anew), then lays it out whole. */
    private static void scrollOutAndBack(RecyclerView rows) {
        // The list is squeezed to one row's height and scrolled by the whole content length. With
        // rows of 100 px and five items, length is 500: the list scrolls 500 down so every row
        // leaves the screen, then 500 up so each is bound again, and layOut then restores the full
        // height. The 480 px width is an arbitrary exact width for the measure.
        int rowHeight = rows.getChildAt(0).getHeight();
        int length = rowHeight * rows.getAdapter().getItemCount();
        rows.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(rowHeight, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, rows.getMeasuredWidth(), rowHeight);
        rows.scrollBy(0, length);
        rows.scrollBy(0, -length);
        MineFlows.layOut(rows);
    }

    /** A subject teacher opens the class QR code from the class page; the code joins that class; a share is counted. */
    @Test
    public void classQrCodeInvitationAndShare() throws Exception {
        AppDriver.loginAs("mteacher02", "Teacher123");
        ARouter.getInstance().build("/mine/activity/teacherclassdetail").withString("class_id", "3101").navigation();
        Activity detail = follow(TeacherClassDetailActivity.class);
        ListView fields = detail.findViewById(R.id.list_teacher_class_detail);
        waitFor("QR row", () -> MineFlows.listShows(fields, "班级二维码"));
        // Position 3 is the 班级二维码 row that the wait above found on the page.
        fields.performItemClick(null, 3, 0);
        ClassQRCodeActivity qr = follow(ClassQRCodeActivity.class);
        TextView title = qr.findViewById(R.id.tv_class_add_school_grade);
        waitFor("class shown", () -> title.getText().toString().startsWith("示范市第一中学"));
        // The title joins the school name with the class name from the Store and the suffix 班.
        assertTrue(title.getText().toString().endsWith(Store.str(store().classRow("3101"), "class_name") + "班"));

        // The drawn bitmap is copied out as ARGB pixels, width × height of them, and decoded with
        // ZXing's QR reader. TRY_HARDER asks the reader to search the whole image more thoroughly.
        Bitmap code = ((BitmapDrawable) ((ImageView) qr.findViewById(R.id.img_class_qrcode)).getDrawable()).getBitmap();
        int[] pixels = new int[code.getWidth() * code.getHeight()];
        code.getPixels(pixels, 0, code.getWidth(), 0, 0, code.getWidth(), code.getHeight());
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(code.getWidth(), code.getHeight(), pixels))), hints).getText();
        assertTrue(text, text.endsWith("/bakActivity/addClass?class_id=3101"));

        qr.findViewById(R.id.img_share_wexin).performClick();
        // A share count row for WEIXIN must be stored for user 10103, even though the share itself
        // ends with the failure toast checked below.
        waitFor("share counted", () -> store().find("share_counts", "platform", "WEIXIN") != null);
        assertEquals("10103", Store.str(store().find("share_counts", "platform", "WEIXIN"), "user_id"));
        toast("WEIXIN 分享失败啦");
    }

    /**
     * The row is used as the stored object itself: the certification test edits it with
     * addProperty and expects the next page load to report the changed status.
     */
    private static JsonObject recognition() {
        return store().find("teacher_recognitions", "user_id", "10301");
    }

    /**
     * Each call opens the route anew, so the returned page loads the certification status again
     * from the server.
     */
    private static TeacherIdentifyActivity identify() {
        ARouter.getInstance().build("/mine/activity/teacheridentify").navigation();
        return follow(TeacherIdentifyActivity.class);
    }

    /**
     * The centre page is the one started by the click just before this call. The code field is
     * filled from the IdentifyCodeView's own current code, so that check passes and only the name
     * and ID number decide the outcome.
     */
    private static void certifyAtCentre(String name, String idCard) {
        CenterVerificationActivity centre = follow(CenterVerificationActivity.class);
        ((EditText) centre.findViewById(R.id.user_name)).setText(name);
        ((EditText) centre.findViewById(R.id.user_card_number)).setText(idCard);
        IdentifyCodeView code = centre.findViewById(R.id.identify_code_view);
        ((EditText) centre.findViewById(R.id.identify_code)).setText(code.getCode());
        centre.findViewById(R.id.btn_submit).performClick();
    }

    /**
     * A new teacher is certified by the teacher-development centre, then asks for the
     * qualification review, which the school turns down with a reason the teacher then reads.
     */
    @Test
    public void teacherCertificationAndRealNameReview() {
        AppDriver.loginAs("cteacher01", "Teacher123");
        TeacherIdentifyActivity page = identify();
        TextView centreStatus = page.findViewById(R.id.teacher_center_identify_status);
        page.findViewById(R.id.teacher_center_identify).performClick();
        certifyAtCentre("陈静", "430103199105060047");
        MineFlows.clickInDialog(R.id.sure);
        // intOf falls back to 0 when is_real is absent, so a missing field fails the check just as
        // a 0 would.
        assertEquals(1, Store.intOf(recognition(), "is_real", 0));

        page = identify();
        TextView status = page.findViewById(R.id.teacher_center_identify_status);
        waitFor("centre certified", () -> "已认证".contentEquals(status.getText()));
        // page is reassigned above and below, so it is not effectively final; this copy lets the
        // lambda read it.
        TeacherIdentifyActivity shown = page;
        waitFor("status loaded", () -> "陈静".equals(ReflectionHelpers.getField(shown, "teacherName")));
        page.findViewById(R.id.teacher_authority_identify).performClick();
        RealNameVerificationActivity review = follow(RealNameVerificationActivity.class);
        assertEquals("陈静", ((EditText) review.findViewById(R.id.verification_name)).getText().toString());
        ((EditText) review.findViewById(R.id.verification_teacher_no)).setText("20264301000123");
        review.findViewById(R.id.verification_submit).performClick();
        // Status 185002 must be stored and the review page must close before the status page is
        // reopened.
        waitFor("under review", () -> "185002".equals(Store.str(recognition(), "status")) && review.isFinishing());
        assertEquals("20264301000123", Store.str(recognition(), "teacher_no"));
        TextView authority = identify().findViewById(R.id.teacher_authority_identify_status);
        waitFor("review shown", () -> "审核中".contentEquals(authority.getText()));

        // These two edits stand in for the school's refusal. The feedback carries an HTML break.
        recognition().addProperty("status", "185004");
        recognition().addProperty("feedback_content", "教师资格证编号与姓名不符<br/>请重新提交");
        TeacherIdentifyActivity refused = identify();
        TextView refusedStatus = refused.findViewById(R.id.teacher_authority_identify_status);
        // The wait also needs feedback_content loaded, so the click below opens the review page
        // with the reason already present.
        waitFor("refusal shown", () -> "审核失败".contentEquals(refusedStatus.getText())
                && ReflectionHelpers.getField(refused, "feedback_content") != null);
        refused.findViewById(R.id.teacher_authority_identify).performClick();
        RealNameVerificationActivity again = follow(RealNameVerificationActivity.class);
        // The <br/> in the stored reason reaches the screen as a line break.
        assertEquals("教师资格证编号与姓名不符\n请重新提交", ((TextView) again.findViewById(R.id.verification_feedback)).getText().toString());
    }

    /** A name and ID number the centre does not know are refused with its reason. */
    @Test
    public void unknownTeacherIsNotCertified() {
        AppDriver.loginAs("teacher01", "Teacher123");
        identify().findViewById(R.id.teacher_center_identify).performClick();
        certifyAtCentre("王芳", "430102198803120036");
        waitFor("refused", () -> ShadowDialog.getLatestDialog() != null
                && MineFlows.text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "未在教师发展中心查询到你的信息，请核对姓名和身份证号") != null);
        // A refused certification must leave no recognition row for user 10001.
        assertEquals(null, store().find("teacher_recognitions", "user_id", "10001"));
    }
}
