/*
 * Installs itself as the process-wide default uncaught exception handler, keeping the handler that
 * was there before. On a crash it writes the stack trace of the throwable and of each cause, the
 * device info and a minute-precision timestamp into a CrashLogBean, which it hands to UpLogUtils.
 * init must run once before any of this happens; the single instance lives in a lazily loaded
 * holder class.
 */
package com.velrono.module.basic.log;

import android.content.Context;
import android.os.Process;
import android.os.SystemClock;

import com.velrono.module.basic.base.mvvm.BaseApplication;
import com.velrono.module.basic.old.DateUtil;
import com.velrono.module.basic.old.UpLogUtils;
import com.velrono.module.basic.old.quality.CrashLogBean;
import com.velrono.module.basic.utils.DeviceUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

/**
 * @Description : 全局异常捕获
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * Default handler captured by init before this object replaces it; crashes are forwarded to
     * it, so the normal system handling still runs.
     */
    private Thread.UncaughtExceptionHandler mDefHandler;


    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return CrashHandlerHolder.INSTANCE;
    }

    public void init(Context ctx) {
        mDefHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread t, Throwable e) {
        // handleException returns false on every path, so the test reduces to whether a previous
        // handler was recorded. If one was, the crash is logged and then passed on; the else
        // branch runs only when none existed.
        if (!handleException(e) && mDefHandler != null) {
            mDefHandler.uncaughtException(t, e);
        } else {
            // Sleeps 3000 ms before System.exit(0); killProcess is reached only if exit returns.
            SystemClock.sleep(3000);
            System.exit(0);
            Process.killProcess(Process.myPid());
        }
    }

    private boolean handleException(Throwable e) {
        if (e == null) {
            return false;
        }
        saveCrashInfo(e);
        return false;
    }


    private void saveCrashInfo(Throwable e) {
        CrashLogBean crashLogBean = new CrashLogBean();
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        Throwable cause = e.getCause();
        // Each cause is printed again after the top trace, so nested causes also appear after the
        // "Caused by" section that printStackTrace already writes.
        while (cause != null) {
            cause.printStackTrace(pw);
            cause = cause.getCause();
        }
        pw.close();
        crashLogBean.setCrashInfo(sw.toString());
        crashLogBean.setDeviceInfo(DeviceUtils.getDeviceInfo(BaseApplication.getInstance().getBaseContext()));
        crashLogBean.setCrashDate(DateUtil.getDateString(new Date(System.currentTimeMillis()),"yyyy-MM-dd HH:mm"));
        UpLogUtils.logCrashInfo(crashLogBean);
    }


    /**
     * Holder idiom: INSTANCE is built when getInstance first touches this class, and JVM class
     * initialization makes that creation thread-safe.
     */
    private static class CrashHandlerHolder {
        private static final CrashHandler INSTANCE = new CrashHandler();
    }
}
