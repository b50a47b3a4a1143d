package com.velrono.testsupport;

import org.junit.runner.Description;
import org.junit.runner.notification.RunListener;

/**
 * The host's default uncaught-exception handler, which every Android process has and which the
 * app's CrashHandler hands a crash on to after logging it. A plain JVM has none, so CrashHandler
 * would end the test JVM instead; this one prints the crash. Registered with surefire.
 */
public class PlatformCrashHandler extends RunListener {
    @Override
    public void testRunStarted(Description description) {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
                System.err.print("Exception in thread \"" + thread.getName() + "\" ");
                e.printStackTrace();
            });
        }
    }
}
