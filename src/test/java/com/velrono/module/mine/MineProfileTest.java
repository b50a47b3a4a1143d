package com.velrono.module.mine;

import static com.velrono.module.mine.MineFlows.started;
import static com.velrono.module.mine.MineFlows.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;

import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.basic.old.SharedPreManager;
import com.velrono.module.mine.view.NotificationListActivity;
import com.velrono.module.mine.view.ParentMineActivity;
import com.velrono.module.mine.view.StudentMineActivity;
import com.velrono.module.mine.view.SwitchStatusActivity;
import com.velrono.module.mine.view.TeacherMineActivity;
import com.velrono.module.mine.view.UserDetailsActivity;
import com.velrono.module.mine.view.oldview.HelpCenterActivity;
import com.velrono.module.mine.view.oldview.MessageActivity;
import com.velrono.module.mine.view.oldview.MyChildActivity;
import com.velrono.module.mine.view.oldview.MyParentActivity;
import com.velrono.module.mine.view.oldview.NewSettingsActivity;
import com.velrono.module.mine.view.oldview.StudentClassDetailActivity;
import com.velrono.module.mine.view.oldview.StudentPersonalDataActivity;
import com.velrono.module.mine.view.oldview.TeacherClassActivity;
import com.velrono.module.qualitygrowth.home.QualityGrowthHomeActivity;
import com.velrono.testsupport.AppDriver;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.IOException;

/**
 * The "my" page of each role, switching between the teacher and parent roles, and a new
 * head image shown there and on the home screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MineProfileTest {

    @After
    public void quiet() {
        MineFlows.quiet();
    }

    /** Student: every row of the "my" page opens its screen. */
    @Test
    public void studentMenuOpensItsScreens() {
        StudentMineActivity mine = MineFlows.profile("student01", "Student123", StudentMineActivity.class);
        assertNotNull(MineFlows.text(mine, "李明"));
        assertEquals(View.GONE, ((View) MineFlows.text(mine, "切换用户").getParent()).getVisibility());

        tap(mine, "我的家长");
        started(MyParentActivity.class);
        tap(mine, "学校与班级");
        assertEquals("3001", started(StudentClassDetailActivity.class).getStringExtra("class_id"));
        tap(mine, "学校通知");
        started(NotificationListActivity.class);
        tap(mine, "系统消息");
        started(MessageActivity.class);
        tap(mine, "帮助中心");
        started(HelpCenterActivity.class);
        tap(mine, "设置");
        started(NewSettingsActivity.class);
        MineFlows.click(mine.findViewById(R.id.user_avatar));
        Intent data = started(StudentPersonalDataActivity.class);
        assertEquals("10002", data.getStringExtra("user_id"));
        if (!SharedPreManager.getBoolean("IsPublishEvaluationCriteria", false)) {
            tap(mine, "成长记录");
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }

    /** Teacher: class, notices, messages, help, settings and the own profile. */
    @Test
    public void teacherMenuOpensItsScreens() {
        TeacherMineActivity mine = MineFlows.profile("teacher01", "Teacher123", TeacherMineActivity.class);
        assertNotNull(MineFlows.text(mine, "王芳"));
        tap(mine, "我的班级");
        started(TeacherClassActivity.class);
        tap(mine, "学校通知");
        started(NotificationListActivity.class);
        tap(mine, "系统消息");
        started(MessageActivity.class);
        tap(mine, "帮助中心");
        started(HelpCenterActivity.class);
        tap(mine, "设置");
        started(NewSettingsActivity.class);
        MineFlows.click(mine.findViewById(R.id.user_avatar));
        started(UserDetailsActivity.class);
    }

    /** Parent: my children and the other rows. */
    @Test
    public void parentMenuOpensItsScreens() {
        ParentMineActivity mine = MineFlows.profile("parent01", "Parent123", ParentMineActivity.class);
        assertNotNull(MineFlows.text(mine, "李华"));
        tap(mine, "我的孩子");
        started(MyChildActivity.class);
        tap(mine, "系统消息");
        started(MessageActivity.class);
        tap(mine, "设置");
        started(NewSettingsActivity.class);
        MineFlows.click(mine.findViewById(R.id.user_avatar));
        started(UserDetailsActivity.class);
    }

    /**
     * A teacher who is also a parent switches to the parent role from the "my" page and
     * the home screen comes back as the parent's; then back to the teacher role.
     */
    @Test
    public void teacherSwitchesToParentAndBack() {
        TeacherMineActivity teacher = MineFlows.profile("mteacher01", "Teacher123", TeacherMineActivity.class);
        tap(teacher, "切换身份");
        confirmChangeRole(teacher.getSupportFragmentManager().findFragmentByTag("TeacherMineActivity"));
        MineFlows.waitFor("parent role", () -> "600005".equals(MyApplication.getUserInfo().getUser_type_id()));
        assertEquals("赵小雨", MyApplication.getUserInfo().getParent().getChild_list().get(0).getFull_name());

        ParentMineActivity parent = MineFlows.profileFromHome(ParentMineActivity.class);
        tap(parent, "切换身份");
        confirmChangeRole(parent.getSupportFragmentManager().findFragmentByTag("ParentMineActivity"));
        MineFlows.waitFor("teacher role", () -> "600004".equals(MyApplication.getUserInfo().getUser_type_id()));
        started(QualityGrowthHomeActivity.class);
    }

    /** A student's account holds no parent role, so switching to it is refused. */
    @Test
    public void studentCannotSwitchToParent() {
        StudentMineActivity mine = MineFlows.profile("mstudent03", "Student123", StudentMineActivity.class);
        tap(mine, "切换用户");
        SwitchStatusActivity page = MineFlows.follow(SwitchStatusActivity.class);
        MineFlows.waitFor("student box checked", () -> ((android.widget.CheckBox) MineFlows.text(page, "学生")).isChecked());
        tap(page, "家长");
        MineFlows.toast("用户无此身份");
        assertTrue(((android.widget.CheckBox) MineFlows.text(page, "学生")).isChecked());
        assertEquals("600003", MineFlows.user("10105").get("user_type_id").getAsString());
    }

    /**
     * A teacher takes a new head image with the camera from 个人中心; back on the "my" page
     * and then on the home screen, the avatar draws that picture.
     */
    @Test
    public void newHeadImageShowsOnMyPageAndHome() throws IOException {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        MineFlows.routerOnThisApp();
        AppDriver.typeAndLogin(AppDriver.launch(), "teacher01", "Teacher123");
        Activity home = MineFlows.enter(MineFlows.build(QualityGrowthHomeActivity.class, started(QualityGrowthHomeActivity.class)).get());
        TeacherMineActivity mine = MineFlows.profile(home, TeacherMineActivity.class);
        MineFlows.click(mine.findViewById(R.id.user_avatar));
        UserDetailsActivity details = MineFlows.follow(UserDetailsActivity.class);
        MineFlows.click(details.findViewById(R.id.user_head_image));
        // The photo menu, not a loading dialog that a reply may have opened after it.
        Dialog head = ShadowDialog.getShownDialogs().stream()
                .filter(d -> d.isShowing() && d.findViewById(R.id.panzhao) != null).reduce((a, b) -> b).get();
        MineFlows.click(head.findViewById(R.id.panzhao));

        // The camera saves a red picture to the file the app handed it, and reports success.
        Intent camera = MineFlows.startedAction(MediaStore.ACTION_IMAGE_CAPTURE);
        MineFlows.writePhoto(camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT));
        shadowOf(details).receiveResult(camera, Activity.RESULT_OK, null);
        MineFlows.toast("修改成功");
        String url = MineFlows.str("10001", "image_head_url");
        assertNotNull(MineFlows.store().object(Uri.parse(url).getPath().substring(1)));

        details.finish();
        showAgain(mine);
        MineFlows.waitFor("my page draws the picture", () -> showsRed(mine.findViewById(R.id.user_avatar)));
        mine.finish();
        showAgain(home);
        MineFlows.waitFor("home header draws the picture", () -> showsRed(home.findViewById(R.id.user_head_portrait)));
    }

    /** The screen under the closed one shows again (restarted and resumed), as after a back tap. */
    private static void showAgain(Activity screen) {
        ActivityController<?> controller = ReflectionHelpers.getField(shadowOf(screen), "controller");
        controller.pause().stop().restart().resume();
        AppDriver.idleUntil(() -> true, 0);
    }

    /** Whether the view draws a bitmap whose centre is red (the picture, not the fallback icon). */
    private static boolean showsRed(ImageView view) {
        Drawable drawn = view.getDrawable();
        if (!(drawn instanceof BitmapDrawable)) return false;
        Bitmap bitmap = ((BitmapDrawable) drawn).getBitmap();
        int centre = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        return Color.red(centre) > 200 && Color.green(centre) < 60 && Color.blue(centre) < 60;
    }

    private static void confirmChangeRole(androidx.fragment.app.Fragment dialog) {
        assertTrue(dialog instanceof DialogFragment);
        MineFlows.until(() -> dialog.getView() != null);
        MineFlows.click(dialog.getView().findViewById(R.id.change_role_confirm));
    }
}
