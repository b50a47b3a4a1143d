/*
 * Stand-in for Logan's com.dianping.logan.SendLogRunnable: uploads one day's log file, handed to
 * sendLog on Logan's background thread; the uploader calls finish() when done.
 */
package com.dianping.logan;

import java.io.File;

public abstract class SendLogRunnable implements Runnable {

    private File logFile;

    public abstract void sendLog(File logFile);

    void setLogFile(File logFile) {
        this.logFile = logFile;
    }

    @Override
    public void run() {
        if (logFile != null) {
            sendLog(logFile);
        }
    }

    /** Called by the uploader when done; the stand-in has nothing to release. */
    public void finish() {
    }
}
