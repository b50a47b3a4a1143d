/*
 * Robolectric tests of linking parent and child accounts through the screens of the "my" section,
 * checked against the stub server's store. A parent links a child by account and password, a
 * student links a parent by phone and SMS code, and a parent switches the current child and then
 * unlinks one. The link screen is started for a result, so each test takes its started intent and
 * builds the activity by hand with MineFlows.build. Where the calling screen must react to it, the
 * link screen's result is fed back with receiveResult. Changes on the server side are polled with
 * waitFor rather than asserted at once.
 */
package com.velrono.module.mine;

import static com.velrono.module.mine.MineFlows.started;
import static com.velrono.module.mine.MineFlows.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.mine.view.ParentMineActivity;
import com.velrono.module.mine.view.StudentMineActivity;
import com.velrono.module.mine.view.oldview.LinkedAccountActivity;
import com.velrono.module.mine.view.oldview.MyChildActivity;
import com.velrono.module.mine.view.oldview.MyParentActivity;
import com.velrono.module.qualitygrowth.home.QualityGrowthHomeActivity;
import com.velrono.stubserver.Store;
import com.velrono.testsupport.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Linking parent and child accounts, and the parent's children. */
@RunWith(RobolectricTestRunner.class)
public class MineLinkTest {

    /**
     * Runs after every test, so each one starts from the same reset state.
     */
    @After
    public void quiet() {
        MineFlows.quiet();
    }

    /**
     * A parent without children is sent to link one; a teacher's account and a wrong
     * password are refused, the child's own account and password link it.
     */
    @Test
    public void parentAddsChildByAccountAndPassword() {
        ParentMineActivity mine = MineFlows.profile("mparent02", "Parent123", ParentMineActivity.class);
        MineFlows.tap(mine, "我的孩子");
        // A parent with no linked child is passed on from "my children" to the link screen without
        // another tap; its intent is read on the next line.
        MineFlows.follow(MyChildActivity.class);
        Intent linkIntent = started(LinkedAccountActivity.class);
        LinkedAccountActivity link = MineFlows.build(LinkedAccountActivity.class, linkIntent).get();
        // In this mode the phone and verification-code fields take the child's account and
        // password.
        EditText account = link.findViewById(R.id.enter_phone_number);
        EditText password = link.findViewById(R.id.enter_verification_code);

        // A teacher's account with its correct password must be refused as not being a student
        // account.
        account.setText("teacher01");
        password.setText("Teacher123");
        MineFlows.click(link.findViewById(R.id.determine));
        MineFlows.toastView("您输入的不是学生账号，请尝试其他孩子账号");
        // A real student account with the wrong password must be refused too.
        account.setText("mstudent04");
        password.setText("Student000");
        MineFlows.click(link.findViewById(R.id.determine));
        MineFlows.toastView("密码错误");
        // After both refusals the parent still has no child in the store.
        assertTrue(MineFlows.store().children(MineFlows.user("10108")).isEmpty());

        password.setText("Student123");
        MineFlows.click(link.findViewById(R.id.determine));
        // Only the correct password links the child; the store is polled until the child appears
        // under the parent.
        waitFor("child linked", () -> MineFlows.store().children(MineFlows.user("10108")).contains(MineFlows.user("10106")));
        waitFor("back to my children", link::isFinishing);
        // The newly linked child becomes the current child and is also returned to the caller in
        // the result intent.
        assertEquals("10106", MyApplication.getCurrentChild().getUser_id());
        assertEquals("10106", shadowOf(link).getResultIntent().getStringExtra("user_id"));
    }

    /** A student links a parent by the parent's phone and the SMS code sent to it. */
    @Test
    public void studentBindsParentByPhoneAndSmsCode() {
        StudentMineActivity mine = MineFlows.profile("mstudent03", "Student123", StudentMineActivity.class);
        MineFlows.tap(mine, "我的家长");
        MyParentActivity parents = MineFlows.follow(MyParentActivity.class);
        // The empty-state view must be shown before adding, proving the student starts with no
        // parent.
        waitFor("no parent yet", () -> parents.findViewById(R.id.my_parent_empty).getVisibility() == View.VISIBLE);
        MineFlows.click(parents.findViewById(R.id.add_parent));
        Intent linkIntent = started(LinkedAccountActivity.class);
        LinkedAccountActivity link = MineFlows.build(LinkedAccountActivity.class, linkIntent).get();
        ((EditText) link.findViewById(R.id.enter_phone_number)).setText("13800001107");
        MineFlows.click(link.findViewById(R.id.get_verification_code));
        MineFlows.toast("验证码已发送，请注意查收");
        ((EditText) link.findViewById(R.id.enter_verification_code)).setText(MineFlows.store().lastSmsCode("13800001107"));
        MineFlows.click(link.findViewById(R.id.determine));
        // The link is checked from the student's side: the parent now appears among the student's
        // parents.
        waitFor("parent linked", () -> MineFlows.store().parents("10105").contains(MineFlows.user("10107")));
        waitFor("back", link::isFinishing);
        // The link screen's result code and intent are handed to the parent list as the system
        // would on return; the list must then show one row.
        shadowOf(parents).receiveResult(linkIntent, shadowOf(link).getResultCode(), shadowOf(link).getResultIntent());
        androidx.recyclerview.widget.RecyclerView list = parents.findViewById(R.id.my_parent_list);
        waitFor("parent listed", () -> list.getAdapter().getItemCount() == 1);
        // The list is laid out so its row views exist and the parent's name can be found.
        MineFlows.layOut(list);
        assertNotNull(MineFlows.text(list, "郑芳"));
    }

    /** The parent's children: switch the current child on the home, then unlink one. */
    @Test
    public void parentSwitchesAndUnlinksChild() {
        MineFlows.routerOnThisApp();
        AppDriver.typeAndLogin(AppDriver.launch(), "mparent01", "Parent123");
        Activity home = MineFlows.enter(MineFlows.build(QualityGrowthHomeActivity.class, started(QualityGrowthHomeActivity.class)).get());
        // Waits until the switcher exists and has a click listener, so the click below is not
        // lost.
        waitFor("child switcher", () -> home.findViewById(R.id.switch_layout) != null
                && home.findViewById(R.id.switch_layout).hasOnClickListeners());
        MineFlows.click(home.findViewById(R.id.switch_layout));
        // The child switcher is a dialog fragment registered under the SwitchChild tag.
        DialogFragment dialog = (DialogFragment) ((FragmentActivity) home).getSupportFragmentManager().findFragmentByTag("SwitchChild");
        // The dialog holds its list and add entry; no row's views stand outside the list.
        assertNull(MineFlows.text(dialog.getView(), "孩子姓名"));
        // The children are listed in the dialog's RecyclerView.
        RecyclerView list = dialog.getView().findViewById(R.id.List);
        MineFlows.layOut(list);
        // Each child (two here, or three once a child linked this parent) is a row of its own, one under the other.
        assertTrue(list.getAdapter().getItemCount() >= 2);
        // Every adapter item must have a laid-out child view after layOut, so the loop below sees
        // every child.
        assertEquals(list.getAdapter().getItemCount(), list.getChildCount());
        View chosen = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            // Each row's top lies at or below the previous row's bottom, so no two rows overlap.
            if (i > 0) assertTrue(list.getChildAt(i).getTop() >= list.getChildAt(i - 1).getBottom());
            // The row showing the wanted child's name is kept; if no row shows it, chosen stays
            // null for the click below.
            if (MineFlows.text(list.getChildAt(i), "冯一一") != null) chosen = list.getChildAt(i);
        }
        MineFlows.click(chosen);
        // Choosing the row makes that child the current child.
        waitFor("current child", () -> MyApplication.getCurrentChild() != null
                && "10109".equals(MyApplication.getCurrentChild().getUser_id()));

        ParentMineActivity mine = MineFlows.profile(home, ParentMineActivity.class);
        MineFlows.tap(mine, "我的孩子");
        MyChildActivity page = MineFlows.follow(MyChildActivity.class);
        // Both children must be listed before one is unlinked.
        waitFor("children listed", () -> MineFlows.text(page, "赵小雨") != null && MineFlows.text(page, "冯一一") != null);

        // The unlink button is looked up inside the row that holds this child, so the other
        // child's button is not pressed.
        MineFlows.click(row(page, "冯一一").findViewById(R.id.unbind_association));
        // The dialog reads 提示, the question, then 取消 and 确定 side by side in one row.
        View shown = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        String[] reading = {"提示", "与\"冯一一\"解除关联，将无法看到ta的学业及动态，是否确定？", "取消", "确定"};
        int[][] at = new int[reading.length][2];
        // getLocationOnScreen fills each pair as x then y, so index 1 is the vertical position and
        // index 0 the horizontal one.
        for (int i = 0; i < reading.length; i++) MineFlows.text(shown, reading[i]).getLocationOnScreen(at[i]);
        // Title above the question, and the question above the buttons.
        assertTrue(at[0][1] < at[1][1] && at[1][1] < at[2][1]);
        // Both buttons share one y, with cancel to the left of confirm.
        assertTrue(at[2][1] == at[3][1] && at[2][0] < at[3][0]);
        MineFlows.clickInDialog(R.id.dialog_confirm);
        // Confirming removes the child from the parent's children in the store.
        waitFor("unlinked", () -> !MineFlows.store().children(MineFlows.user("10107")).contains(MineFlows.user("10109")));
        waitFor("gone from the list", () -> MineFlows.text(page, "冯一一") == null);
        assertNotNull(MineFlows.text(page, "赵小雨"));
        // With the chosen child unlinked, the current child falls back to the remaining child,
        // which the parent still lists in child_ids.
        assertEquals("10102", MyApplication.getCurrentChild().getUser_id());
        assertTrue(Store.str(MineFlows.user("10107"), "child_ids").contains("10102"));
    }

    /** The list row (its item view) that shows this child's name. */
    private static View row(MyChildActivity page, String name) {
        // The name must be shown inside child_rv; from its text view the loop climbs parents until
        // the next parent is the list, which leaves v as the row's item view.
        View v = MineFlows.text(page, name);
        while (v.getParent() != page.findViewById(R.id.child_rv)) v = (View) v.getParent();
        return v;
    }
}
