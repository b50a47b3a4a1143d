package com.velrono.module.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.velrono.module.basic.old.MyApplication;
import com.velrono.module.login.view.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {

    @Test
    public void launcherShowsTheLoginScreenFromItsLayout() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TextView appName = activity.findViewById(R.id.app_name);
        assertNotNull(appName);
        assertNotNull(activity.findViewById(R.id.velrono_layout));
    }

    @Test
    public void loginRouteOpensTheLoginScreen() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        ARouter.getInstance().build("/login/activity/login").navigation(app);
        Intent next = Shadows.shadowOf(app).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
