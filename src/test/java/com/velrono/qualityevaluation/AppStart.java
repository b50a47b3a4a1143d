/*
 * Boots the app under Robolectric as a device would and reports what its screens show. start()
 * makes sure the test server runs and gives the host a Wi-Fi network, then resolves and builds the
 * launcher activity. show() waits for layout, prints the view tree through printTexts and draws
 * the decor view into a PNG. The login step runs only when an account property is set and the
 * launcher is a LoginActivity, and it relies on AppDriver to type, tap and follow the started
 * Intent to the home.
 */
package com.velrono.qualityevaluation;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velrono.module.login.view.LoginActivity;
import com.velrono.module.qualitygrowth.home.QualityGrowthHomeActivity;
import com.velrono.testsupport.AppDriver;
import com.velrono.testsupport.TestServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

/**
 * The start command (README, "Start"): {@code mvn -B test -Dtest=AppStart}. Starts the stand-in
 * school server on 127.0.0.1 (the port the build reserved; the app's hosts point there through
 * qe.server), then the app as Android starts it: the manifest's Application, then its launcher
 * activity. Prints the first screen's visible texts and saves screenshots/&lt;screen&gt;.png. With
 * -Dstart.login=ACCOUNT -Dstart.password=PASSWORD it also logs in on that screen and shows the home
 * the login reaches. Not part of the test suite (surefire excludes it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    @Test
    public void start() throws IOException {
        TestServer.get();
        System.out.println("Stand-in school server: " + System.getProperty("qe.server"));
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("Application: " + app.getClass().getName());
        // This must come before the launcher is built, because useWifi replaces the active network
        // that the app reads on its requests.
        AppDriver.useWifi();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher;
        try {
            // The launch Intent names its activity only by class name, so the class is loaded by
            // name, and a missing class fails the run with an IllegalStateException.
            launcher = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        Activity first = Robolectric.buildActivity(launcher, launch).setup().visible().get();
        show("login", first);

        String account = System.getProperty("start.login", "");
        // The account property defaults to the empty string, so with no account given, or with a
        // launcher that is not the login screen, only the first screen is shown.
        if (account.isEmpty() || !(first instanceof LoginActivity)) {
            return;
        }
        System.out.println("Logging in as " + account);
        AppDriver.typeAndLogin((LoginActivity) first, account, System.getProperty("start.password", ""));
        QualityGrowthHomeActivity home;
        try {
            // followTo throws an AssertionError when no home is started within WAIT_MS (15000 ms),
            // and the catch below reports it instead of failing the run.
            home = AppDriver.enterHome((QualityGrowthHomeActivity) AppDriver.followTo(QualityGrowthHomeActivity.class));
        } catch (AssertionError refused) {
            System.out.println("The login did not reach the home: " + refused.getMessage());
            show("login-refused", first);
            return;
        }
        show("home", home);
    }

    /** Prints the screen's visible texts and saves its screenshot. */
    private static void show(String name, Activity activity) throws IOException {
        View decor = activity.getWindow().getDecorView();
        // This waits up to 3000 ms of main-looper idling for a laid-out decor view; if it times
        // out the width can still be 0, and Bitmap.createBitmap then throws.
        AppDriver.idleUntil(() -> decor.getWidth() > 0 && !decor.isLayoutRequested(), 3000);
        System.out.println("=== " + activity.getClass().getSimpleName() + " shows:");
        printTexts(decor);
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File dir = new File(System.getProperty("basedir", "."), "screenshots");
        dir.mkdirs();
        File png = new File(dir, name + ".png");
        try (OutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + png.getPath());
    }

    private static void printTexts(View view) {
        // isShown() is false when this view or any of its ancestors is not visible, so a hidden
        // subtree is skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            if (text.getText().length() > 0) {
                System.out.println("  " + text.getText());
            } else if (text instanceof EditText && text.getHint() != null) {
                System.out.println("  [" + text.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i));
            }
        }
    }
}
