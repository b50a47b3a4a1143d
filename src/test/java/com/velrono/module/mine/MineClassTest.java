/*
 * Robolectric tests that drive the class pages of the mine module against the stub server's Store.
 * Each test signs in a seeded user through MineFlows.profile, taps through the activities, and
 * checks both the views and the Store rows that the pages change. A launched activity is picked up
 * with follow. Where a result must travel back, the test builds the activity by hand from the
 * started intent and hands the result over with receiveResult. Tests that add rows remove them in
 * finally blocks, and one test puts a changed field back at its end, so the seeded data the other
 * tests expect stays as it was.
 */
package com.velrono.module.mine;

import static com.velrono.module.mine.MineFlows.started;
import static com.velrono.module.mine.MineFlows.str;
import static com.velrono.module.mine.MineFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.velrono.module.mine.view.StudentMineActivity;
import com.velrono.module.mine.view.TeacherMineActivity;
import com.velrono.module.mine.view.oldview.ChooseClassActivity;
import com.velrono.module.mine.view.oldview.ChooseGradeActivity;
import com.velrono.module.mine.view.oldview.ClassMemberActivity;
import com.velrono.module.mine.view.oldview.ClassQRCodeActivity;
import com.velrono.module.mine.view.oldview.CreateClassActivity;
import com.velrono.module.mine.view.oldview.EditClassFieldActivity;
import com.velrono.module.mine.view.oldview.MyStudentsActivity;
import com.velrono.module.mine.view.oldview.MyTeacherActivity;
import com.velrono.module.mine.view.oldview.StudentClassActivity;
import com.velrono.module.mine.view.oldview.StudentClassDetailActivity;
import com.velrono.module.mine.view.oldview.TeacherClassActivity;
import com.velrono.module.mine.view.oldview.TeacherClassDetailActivity;
import com.velrono.module.mine.view.oldview.TeacherDetailActivity;
import com.velrono.stubserver.Store;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.util.List;

/** A student's school and class, joining and creating a class, the head teacher's class. */
@RunWith(RobolectricTestRunner.class)
public class MineClassTest {

    /**
     * Runs after every test, whatever the test's outcome.
     */
    @After
    public void quiet() {
        MineFlows.quiet();
    }

    /** A student sees the school, class and members, then leaves the class. */
    @Test
    public void studentSeesClassAndLeaves() {
        // The leave checks below watch user 10105's class_id, so that is the row this student's
        // leaving changes.
        StudentMineActivity mine = MineFlows.profile("mstudent03", "Student123", StudentMineActivity.class);
        MineFlows.tap(mine, "学校与班级");
        StudentClassDetailActivity detail = MineFlows.follow(StudentClassDetailActivity.class);
        // The class name is read from the Store, not written out, so the check follows the seed
        // data.
        String name = Store.str(MineFlows.store().classRow("3101"), "class_name");
        waitFor("class shown", () -> MineFlows.listShows(detail.findViewById(R.id.list_teacher_class_detail), name));
        assertTrue(((TextView) detail.findViewById(R.id.tv_class_add_school_grade)).getText().toString().startsWith("示范市第一中学"));
        // The label expects full-width brackets; with, say, 5 students in class 3101 it must read
        // "（5人）".
        int students = MineFlows.store().classStudents("3101").size();
        assertEquals("（" + students + "人）", ((TextView) detail.findViewById(R.id.tv_member_num)).getText().toString());

        // Leaving takes two steps: the exit text, then the sure button of the dialog it opens.
        MineFlows.click(detail.findViewById(R.id.txt_exit_class));
        MineFlows.clickInDialog(R.id.sure);
        waitFor("left the class", () -> str("10105", "class_id").isEmpty());
        started(StudentClassActivity.class);
        // Exactly one row leaves the class's student list.
        assertEquals(students - 1, MineFlows.store().classStudents("3101").size());
    }

    /** A student the school has verified cannot leave the class. */
    @Test
    public void verifiedStudentCannotLeave() {
        StudentMineActivity mine = MineFlows.profile("mstudent01", "Student123", StudentMineActivity.class);
        MineFlows.tap(mine, "学校与班级");
        StudentClassDetailActivity detail = MineFlows.follow(StudentClassDetailActivity.class);
        String name = Store.str(MineFlows.store().classRow("3101"), "class_name");
        waitFor("class shown", () -> MineFlows.listShows(detail.findViewById(R.id.list_teacher_class_detail), name));
        MineFlows.click(detail.findViewById(R.id.txt_exit_class));
        // Only the forbid_change_class text appears, and the next line shows that user 10102's
        // class_id still holds 3101.
        MineFlows.toast(detail.getString(R.string.forbid_change_class));
        assertEquals("3101", str("10102", "class_id"));
    }

    /** A teacher's page names all his subjects, one whose name is inside an earlier one too. */
    @Test
    public void studentSeesEveryTeacherSubject() {
        JsonObject life = new JsonObject();
        life.addProperty("subject_name", "生命科学");
        MineFlows.store().insert("subjects", "subject_id", life);
        java.util.List<JsonObject> added = new java.util.ArrayList<>();
        // Teacher 10103 in class 3101 gets both the new subject and subject 106, whose name is
        // contained in 生命科学.
        for (String id : new String[] {Store.str(life, "subject_id"), "106"}) {
            JsonObject row = new JsonObject();
            row.addProperty("class_id", "3101");
            row.addProperty("user_id", "10103");
            row.addProperty("subject_id", id);
            // The returned rows are kept so the finally block removes exactly these rows and no
            // other teacher_subjects rows.
            added.add(MineFlows.store().insert("teacher_subjects", null, row));
        }
        try {
            StudentMineActivity mine = MineFlows.profile("mstudent01", "Student123", StudentMineActivity.class);
            MineFlows.tap(mine, "学校与班级");
            StudentClassDetailActivity detail = MineFlows.follow(StudentClassDetailActivity.class);
            MineFlows.click(MineFlows.rowOf(detail.findViewById(R.id.grid_teacher_class_detail), "孙丽").findViewById(R.id.linear_teacher));
            TeacherDetailActivity teacher = MineFlows.follow(TeacherDetailActivity.class);
            TextView role = teacher.findViewById(R.id.edit_class_posi);
            // The subjects text starts empty and fills in later, so the test waits for it before
            // comparing.
            waitFor("subjects shown", () -> role.getText().length() > 0);
            // The names are joined with 、 and end with 老师 once; 科学 must still appear although 生命科学
            // already holds it.
            assertEquals("英语、生命科学、科学老师", role.getText().toString());
        } finally {
            MineFlows.store().table("teacher_subjects").removeAll(added);
            MineFlows.store().table("subjects").remove(life);
        }
    }

    /**
     * A student without a class chooses the grade, then a class of it, sees its members
     * and joins; the class page then shows the new class.
     */
    @Test
    public void studentChoosesGradeAndJoinsClass() {
        StudentMineActivity mine = MineFlows.profile("mstudent04", "Student123", StudentMineActivity.class);
        // Loads the constants before the grade picker opens; the grade list that test
        // classOfUnlistedGradeOpens extends lives there.
        MineFlows.syncConstants(mine);
        MineFlows.tap(mine, "学校与班级");
        // The controller is kept so the intent that brings the student back to this page can be
        // delivered with newIntent at the end.
        ActivityController<StudentClassActivity> classPage = MineFlows.build(StudentClassActivity.class, started(StudentClassActivity.class));
        StudentClassActivity page = classPage.get();
        waitFor("school shown", () -> ((TextView) page.findViewById(R.id.tv_class_add_school_grade)).getText().toString().contains("示范市第一中学"));

        MineFlows.click(page.findViewById(R.id.ll_grade));
        Intent gradeIntent = started(ChooseGradeActivity.class);
        ChooseGradeActivity grade = MineFlows.build(ChooseGradeActivity.class, gradeIntent).get();
        pick(grade.findViewById(R.id.grid_class), "九年级");
        MineFlows.click(grade.findViewById(R.id.top_right));
        // The test waits for the saved grade_id 900008 and for the picker to finish, so its result
        // code and intent are set before they are read.
        waitFor("grade saved", () -> "900008".equals(str("10106", "grade_id")) && grade.isFinishing());
        shadowOf(page).receiveResult(gradeIntent, shadowOf(grade).getResultCode(), shadowOf(grade).getResultIntent());
        assertEquals("九年级", ((TextView) page.findViewById(R.id.tv_grade)).getText().toString());

        MineFlows.click(page.findViewById(R.id.btn_join_class));
        // The join button comes first, then the no-class entry that leads to the class choice.
        MineFlows.click(page.findViewById(R.id.tv_no_class_add));
        ChooseClassActivity choose = MineFlows.follow(ChooseClassActivity.class);
        ListView classes = choose.findViewById(R.id.list_class_choose_class);
        // The adapter is null until the classes arrive, hence both checks.
        waitFor("classes of the grade", () -> classes.getAdapter() != null && classes.getAdapter().getCount() > 0);
        pick(classes, Store.str(MineFlows.store().classRow("3101"), "class_name"));
        ClassMemberActivity members = MineFlows.follow(ClassMemberActivity.class);
        waitFor("members shown", () -> MineFlows.listShows(members.findViewById(R.id.list_member_teacher), "赵强"));
        // Joining starts StudentClassActivity again and writes class 3101 to user 10106.
        MineFlows.click(members.findViewById(R.id.top_right));
        Intent back = started(StudentClassActivity.class);
        assertEquals("3101", str("10106", "class_id"));
        // Delivering that intent to the page already open makes it open the detail of the joined
        // class.
        classPage.newIntent(back);
        assertEquals("3101", started(StudentClassDetailActivity.class).getStringExtra("class_id"));
    }

    /** A certified teacher creates a class in a grade and becomes its head teacher. */
    @Test
    public void teacherCreatesClass() {
        ChooseClassActivity choose = chooseGrade("七年级");
        // The create entry only becomes visible once the grade's classes have loaded.
        waitFor("create offered", () -> choose.findViewById(R.id.ll_create_class).getVisibility() == View.VISIBLE);
        MineFlows.click(choose.findViewById(R.id.ll_create_class));
        CreateClassActivity create = MineFlows.follow(CreateClassActivity.class);
        ((EditText) create.findViewById(R.id.create_class_name)).setText("七年级(8)班");
        MineFlows.click(create.findViewById(R.id.create_class_submit));
        // The new class id comes from the intent that opens the detail page and is then used to
        // look up the Store row.
        String classId = started(TeacherClassDetailActivity.class).getStringExtra("class_id");
        JsonObject created = MineFlows.store().classRow(classId);
        assertEquals("七年级(8)班", Store.str(created, "class_name"));
        // 900006 is the grade_id that 七年级 was saved as.
        assertEquals("900006", Store.str(created, "grade_id"));
        assertEquals("10103", Store.str(created, "class_teacher_id"));
        assertTrue(Store.str(MineFlows.user("10103"), "class_ids").contains(classId));
    }

    /**
     * The head teacher renames the class, resets a student's password and removes him
     * from the class.
     */
    @Test
    public void headTeacherRenamesResetsAndRemoves() {
        TeacherClassDetailActivity detail = classDetail("九年级(1)班");
        ListView fields = detail.findViewById(R.id.list_teacher_class_detail);
        // Position 1 of the field list is the class name row; no view is needed for this click.
        fields.performItemClick(null, 1, 0);
        Intent editIntent = started(EditClassFieldActivity.class);
        EditClassFieldActivity edit = MineFlows.build(EditClassFieldActivity.class, editIntent).get();
        ((EditText) edit.findViewById(R.id.et_edit_class_name)).setText("九年级(1)班·星光");
        MineFlows.click(edit.findViewById(R.id.top_right));
        waitFor("renamed", () -> "九年级(1)班·星光".equals(Store.str(MineFlows.store().classRow("3101"), "class_name")) && edit.isFinishing());
        // The edit page's result is handed back so that the detail list reloads and shows the new
        // name.
        shadowOf(detail).receiveResult(editIntent, shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        waitFor("new name shown", () -> MineFlows.listShows(fields, "九年级(1)班·星光"));

        MineFlows.click(detail.findViewById(R.id.ll_member_num));
        MyStudentsActivity students = MineFlows.follow(MyStudentsActivity.class);
        waitFor("students listed", () -> MineFlows.listShows(students.findViewById(R.id.country_lvcountry), "钱多多"));
        // The top-right button is pressed before the per-row select control is used.
        MineFlows.click(students.findViewById(R.id.top_right));
        MineFlows.click(row(students, "钱多多").findViewById(R.id.user_sort_select));
        MineFlows.click(students.findViewById(R.id.batch_reset_password_button));
        // The confirmation is a fragment tagged MyStudentsActivity, not a dialog, so it is found
        // through the fragment manager.
        confirm(students.getSupportFragmentManager().findFragmentByTag("MyStudentsActivity"));
        waitFor("password reset", () -> "Xs123456".equals(str("10104", "password")));
        // Only the selected student's password changes; user 10102 keeps the seeded one.
        assertEquals("Student123", str("10102", "password"));

        // The row's right-hand action removes that student after the dialog is confirmed.
        MineFlows.click(row(students, "钱多多").findViewById(R.id.user_sort_right_action));
        MineFlows.clickInDialog(R.id.sure);
        waitFor("removed", () -> str("10104", "class_id").isEmpty());
        waitFor("gone from the list", () -> !MineFlows.listShows(students.findViewById(R.id.country_lvcountry), "钱多多"));
    }

    /** The head teacher hands the class over to another teacher of it. */
    @Test
    public void headTeacherHandsOverClass() {
        TeacherClassDetailActivity detail = classDetail("七年级(6)班");
        pick(detail.findViewById(R.id.list_teacher_class_detail), "转让班主任");
        MyTeacherActivity teachers = MineFlows.follow(MyTeacherActivity.class);
        waitFor("teachers listed", () -> MineFlows.listShows(teachers.findViewById(R.id.country_lvcountry), "孙丽"));
        MineFlows.click(row(teachers, "孙丽").findViewById(R.id.user_sort_right_action));
        MineFlows.clickInDialog(R.id.sure);
        // Class 3103's class_teacher_id must become 10103, the teacher listed as 孙丽.
        waitFor("handed over", () -> "10103".equals(Store.str(MineFlows.store().classRow("3103"), "class_teacher_id")));
        waitFor("closed", teachers::isFinishing);
    }

    /** The head teacher's class QR code row opens the class QR code. */
    @Test
    public void headTeacherOpensClassQrCode() {
        TeacherClassDetailActivity detail = classDetail("七年级(6)班");
        pick(detail.findViewById(R.id.list_teacher_class_detail), "班级二维码");
        assertEquals("3103", started(ClassQRCodeActivity.class).getStringExtra("class_id"));
    }

    /** The head teacher cannot leave the class; nothing is sent. */
    @Test
    public void headTeacherCannotLeave() {
        TeacherClassDetailActivity detail = classDetail("八年级(3)班");
        MineFlows.click(detail.findViewById(R.id.txt_exit_class));
        // The refusal is a dialog with this exact text, and the class stays in user 10101's
        // class_ids.
        assertTrue(MineFlows.dialogShows("班主任不能退出班级，请先联系学校管理员转让班级。"));
        assertTrue(Store.str(MineFlows.user("10101"), "class_ids").contains("3102"));
    }

    /** With a search typed, removing the one student shown removes that student. */
    @Test
    public void headTeacherRemovesFilteredStudent() {
        TeacherClassDetailActivity detail = classDetail("九年级(1)班");
        MineFlows.click(detail.findViewById(R.id.ll_member_num));
        MyStudentsActivity students = MineFlows.follow(MyStudentsActivity.class);
        waitFor("students listed", () -> MineFlows.listShows(students.findViewById(R.id.country_lvcountry), "周一鸣"));
        ((EditText) students.findViewById(R.id.filter_edit)).setText("周");
        // With 周 typed, row positions count only the filtered rows, so this looks up the row that
        // shows the name among those.
        MineFlows.click(row(students, "周一鸣").findViewById(R.id.user_sort_right_action));
        MineFlows.clickInDialog(R.id.sure);
        waitFor("removed", () -> str("10105", "class_id").isEmpty());
        // Another student of class 3101 keeps the class, so the filtered position was mapped to
        // the right student.
        assertEquals("3101", str("10110", "class_id"));
        // Restores user 10105's class directly in the Store, since studentSeesClassAndLeaves
        // expects that student in class 3101.
        MineFlows.user("10105").addProperty("class_id", "3101");  // back in the class for the student's own tests
    }

    /**
     * A class of a grade the app's stage lists do not hold (here a vocational year) opens, and
     * its subjects are those of the primary stage, as its QR code's stage; another teacher
     * choosing that grade sees its classes.
     */
    @Test
    public void classOfUnlistedGradeOpens() {
        // The grade sits in section 800001 but is added only to the Store tables and the grade
        // constants, not to the app's stage lists.
        JsonObject grade = new JsonObject();
        grade.addProperty("grade_id", "900012");
        grade.addProperty("grade_name", "职高一年级");
        grade.addProperty("section_id", "800001");
        grade.addProperty("last", false);
        MineFlows.store().insert("grades", null, grade);
        JsonObject row = new JsonObject();
        row.addProperty("class_name", "职高一年级(1)班");
        row.addProperty("grade_id", "900012");
        row.addProperty("school_id", "2001");
        row.addProperty("enroll_year", 2026);
        row.addProperty("class_teacher_id", "10101");
        row.addProperty("class_num", 1);
        row.addProperty("class_is_auth", 1);
        MineFlows.store().insert("classes", "class_id", row);
        JsonObject constant = new JsonObject();
        constant.addProperty("constant_id", "900012");
        constant.addProperty("constant_value", "职高一年级");
        constant.addProperty("category_id", "900");
        constant.addProperty("parent_ids", "800001");
        // The new grade is appended to the constants list whose category_key is grade, so the
        // grade picker can offer it.
        JsonArray gradeConstants = MineFlows.store().find("constants", "category_key", "grade").getAsJsonArray("constant_item_list");
        gradeConstants.add(constant);
        // User 10101 is the class's head teacher, and adding the id to his class_ids puts the
        // class in his class list.
        JsonArray classIds = MineFlows.user("10101").getAsJsonArray("class_ids");
        classIds.add(Store.str(row, "class_id"));
        try {
            TeacherClassDetailActivity detail = classDetail("职高一年级(1)班");
            // The private mSubjectsList field is read by reflection; 4 entries is the subject
            // count this test expects for the primary stage.
            waitFor("primary subjects", () -> ReflectionHelpers.<List<?>>getField(detail, "mSubjectsList").size() == 4);

            ChooseClassActivity choose = chooseGrade("职高一年级");
            waitFor("classes of the grade", () -> MineFlows.listShows(choose.findViewById(R.id.list_class_choose_class), "职高一年级(1)班"));
            waitFor("their subjects", () -> ReflectionHelpers.<List<?>>getField(choose, "mSubjectsList").size() == 4);
        } finally {
            // JsonArray.remove matches by equality, so a fresh primitive with the same id removes
            // the entry added above.
            classIds.remove(new JsonPrimitive(Store.str(row, "class_id")));
            MineFlows.store().table("classes").remove(row);
            MineFlows.store().table("grades").remove(grade);
            gradeConstants.remove(constant);
        }
    }

    /** The certified teacher mteacher02 goes to add a class, picks the grade and goes on to its classes. */
    private static ChooseClassActivity chooseGrade(String gradeName) {
        TeacherMineActivity mine = MineFlows.profile("mteacher02", "Teacher123", TeacherMineActivity.class);
        MineFlows.syncConstants(mine);
        MineFlows.tap(mine, "我的班级");
        TeacherClassActivity classes = MineFlows.follow(TeacherClassActivity.class);
        // The class list must have loaded before the join button leads anywhere.
        waitFor("classes listed", () -> ((ListView) classes.findViewById(R.id.list_teacher_class)).getCount() > 0);
        MineFlows.click(classes.findViewById(R.id.btn_join_class));
        MineFlows.click(classes.findViewById(R.id.tv_no_class_add));
        ChooseGradeActivity grade = MineFlows.follow(ChooseGradeActivity.class);
        pick(grade.findViewById(R.id.grid_class), gradeName);
        // Next step carries the picked grade on to the list of that grade's classes.
        MineFlows.click(grade.findViewById(R.id.btn_next_step));
        return MineFlows.follow(ChooseClassActivity.class);
    }

    /**
     * Signs in as mteacher01, opens the class list, taps the named class, and returns the detail
     * page once its list shows that name.
     */
    private static TeacherClassDetailActivity classDetail(String className) {
        TeacherMineActivity mine = MineFlows.profile("mteacher01", "Teacher123", TeacherMineActivity.class);
        MineFlows.tap(mine, "我的班级");
        TeacherClassActivity classes = MineFlows.follow(TeacherClassActivity.class);
        ListView list = classes.findViewById(R.id.list_teacher_class);
        waitFor("classes listed", () -> list.getCount() > 0);
        pick(list, className);
        TeacherClassDetailActivity detail = MineFlows.follow(TeacherClassDetailActivity.class);
        waitFor("class loaded", () -> MineFlows.listShows(detail.findViewById(R.id.list_teacher_class_detail), className));
        return detail;
    }

    /** Taps the item of a list or grid whose adapter item shows this text. */
    private static void pick(AdapterView<?> list, String label) {
        // Waits until some row shows the label, then finds the position again and taps it with a
        // fresh view the adapter makes for it, along with its item id.
        MineFlows.waitFor("item " + label, () -> position(list, label) >= 0);
        int p = position(list, label);
        list.performItemClick(list.getAdapter().getView(p, null, list), p, list.getAdapter().getItemId(p));
    }

    /**
     * Returns the first position whose adapter-made view holds the label, or -1 when there is no
     * adapter or no match; with rows showing 赵强 and then 孙丽, the label 孙丽 gives 1.
     */
    private static int position(AdapterView<?> list, String label) {
        if (list.getAdapter() == null) return -1;
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (MineFlows.text(list.getAdapter().getView(i, null, list), label) != null) return i;
        }
        return -1;
    }

    /** The list row (as the adapter makes it, with its tap handlers) that shows this name. */
    private static View row(android.app.Activity page, String name) {
        // The row is built fresh by the adapter, so the tap handlers it sets on the row's controls
        // work even though the view is never attached to the list.
        ListView list = page.findViewById(R.id.country_lvcountry);
        int p = position(list, name);
        // Fails the test at once, with the name, when no row shows it.
        assertTrue("no row " + name, p >= 0);
        return list.getAdapter().getView(p, null, list);
    }

    private static void confirm(Fragment dialog) {
        // The fragment's view exists only after it has been shown, so the test waits for it before
        // clicking confirm.
        MineFlows.waitFor("confirmation", () -> dialog.getView() != null);
        MineFlows.click(dialog.getView().findViewById(R.id.component_dialog_confirm));
    }
}
