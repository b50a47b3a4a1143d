package com.velrono.module.mine;

import static com.velrono.module.mine.MineFlows.follow;
import static com.velrono.module.mine.MineFlows.started;
import static com.velrono.module.mine.MineFlows.store;
import static com.velrono.module.mine.MineFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.School;
import com.velrono.module.login.view.LoginActivity;
import com.velrono.module.mine.view.oldview.ChangeStrongPsdActivity;
import com.velrono.module.mine.view.oldview.EditPersonalDataActivity;
import com.velrono.module.mine.view.oldview.NewStudentNumLoginActivity;
import com.velrono.module.mine.view.oldview.StuInfoVerificationActivity;
import com.velrono.module.qualitygrowth.home.QualityGrowthHomeActivity;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** A student proves who they are to set a strong password; logging in with a student number links the accounts. */
@RunWith(RobolectricTestRunner.class)
public class MineIdentityTest {

    @After
    public void quiet() {
        MineFlows.quiet();
    }

    /** Taps a row, and answers the edit screen it opens with this text. */
    private static void edit(Activity page, int rowId, String text) {
        page.findViewById(rowId).performClick();
        Intent request = started(EditPersonalDataActivity.class);
        shadowOf(page).receiveResult(request, Activity.RESULT_OK, new Intent().putExtra("content", text));
    }

    /** Taps a chooser row, then the choice in the list it shows, then confirm. */
    private static void choose(StuInfoVerificationActivity page, int rowId, String tag, String choice) {
        page.findViewById(rowId).performClick();
        waitFor(tag, () -> page.getSupportFragmentManager().findFragmentByTag(tag) != null);
        View sheet = ((DialogFragment) page.getSupportFragmentManager().findFragmentByTag(tag)).requireView();
        RecyclerView items = sheet.findViewById(R.id.selector_item);
        MineFlows.layOut(items);
        MineFlows.tap(items, choice);
        humanPause();
        sheet.findViewById(R.id.confirm).performClick();
    }

    /** The screen's buttons ignore a tap within a second of the last one (OnMultiClickListener). */
    private static void humanPause() {
        AppDriver.idleUntil(() -> false, 1100);
    }

    /** Student 周敏 of 八年级(5)班 fills in her details; classmateName is the classmate she names. */
    private static StuInfoVerificationActivity verification(String classmateName) {
        AppDriver.launch();
        ARouter.getInstance().build("/mine/activity/stuinfoverification")
                .withString("user_id", "10304").withString("student_no", "G2025080503").navigation();
        StuInfoVerificationActivity page = follow(StuInfoVerificationActivity.class);
        edit(page, R.id.layout_name, "周敏");
        School school = new School();
        school.org_name = "示范市第一中学";
        school.user_id = "2001";
        school.section_id = "800001";
        // The school comes back from the school chooser under EDIT_SCHOOL.
        shadowOf(page).callOnActivityResult(StuInfoVerificationActivity.EDIT_SCHOOL, Activity.RESULT_OK, new Intent().putExtra("mSchool", school));
        choose(page, R.id.layout_grade, "GradeSelector", "八年级");
        choose(page, R.id.layout_class, "ClassSelector", "八年级(5)班");
        edit(page, R.id.layout_classmate_one, classmateName);
        humanPause();
        page.findViewById(R.id.next_step).performClick();
        return page;
    }

    /** The student's class and a classmate prove her identity; she then sets a strong password. */
    @Test
    public void studentVerifiesIdentityThenSetsStrongPassword() {
        verification("郑浩");
        ChangeStrongPsdActivity password = follow(ChangeStrongPsdActivity.class);
        assertEquals("10304", password.getIntent().getStringExtra("user_id"));
        ((EditText) password.findViewById(R.id.login_password)).setText("Zhoumin2025");
        ((EditText) password.findViewById(R.id.login_password_confirm)).setText("Zhoumin2025");
        password.findViewById(R.id.change_submit_btn).performClick();
        started(LoginActivity.class);
        assertEquals("Zhoumin2025", Store.str(store().user("10304"), "password"));
    }

    /** A wrong classmate fails the check; no password token is given. */
    @Test
    public void wrongClassmateFailsVerification() {
        verification("李明");
        MineFlows.toastContaining("同学姓名不正确");
        assertEquals(null, store().find("reset_tokens", "user_id", "10304"));
    }

    /**
     * An account registered by phone as a student logs in with a real student number: it
     * becomes that student's parent account and the app goes on as the student.
     */
    @Test
    public void studentNumberLoginLinksPhoneAccount() {
        AppDriver.loginAs("13800003005", "Phone12345");
        ARouter.getInstance().build("/mine/activity/studentnumlogin").navigation();
        NewStudentNumLoginActivity page = follow(NewStudentNumLoginActivity.class);
        ((EditText) page.findViewById(R.id.input_num)).setText("G2025080504");
        ((EditText) page.findViewById(R.id.input_pd)).setText("Student123");
        page.findViewById(R.id.login).performClick();
        waitFor("signed in as the student", () -> "10306".equals(MyApplication.getUserInfo().getUser_id()));
        assertEquals("600005", Store.str(store().user("10305"), "user_type_id"));
        assertTrue(store().children(store().user("10305")).contains(store().user("10306")));
        MineFlows.clickInDialog(R.id.upload);
        started(QualityGrowthHomeActivity.class);
    }
}
