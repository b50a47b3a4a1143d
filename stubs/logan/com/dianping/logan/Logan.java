/*
 * Stand-in for Logan (com.dianping.logan.Logan), which no registry here serves. Own plain-text
 * format, no encryption: w() appends "<epoch millis>\t<type>\t<log>" lines to one file per day,
 * named yyyy-MM-dd, in the directory set by init(LoganConfig). getAllFilesInfo() maps each day
 * file's date to its size; s() hands each asked day's file to the runnable on a background thread
 * (today's file, still being written, as a snapshot copy named yyyy-MM-dd.copy).
 * Before init nothing is written and getAllFilesInfo() returns null.
 */
package com.dianping.logan;

import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Pattern;

public final class Logan {

    private static final String TAG = "Logan";
    private static final Pattern DAY_FILE = Pattern.compile("\\d{4}-\\d{2}-\\d{2}");
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();
    private static File dir;

    private Logan() {
    }

    public static synchronized void init(LoganConfig config) {
        if (config == null || config.getPath() == null) {
            return;
        }
        File path = new File(config.getPath());
        if (!path.isDirectory() && !path.mkdirs()) {
            Log.e(TAG, "cannot create " + path);
            return;
        }
        dir = path;
    }

    public static synchronized void w(String log, int type) {
        if (dir == null) {
            return;
        }
        File file = new File(dir, today());
        try (Writer writer = new OutputStreamWriter(new FileOutputStream(file, true), StandardCharsets.UTF_8)) {
            writer.write(System.currentTimeMillis() + "\t" + type + "\t" + log + "\n");
        } catch (IOException e) {
            Log.e(TAG, "write failed", e);
        }
    }

    public static synchronized Map<String, Long> getAllFilesInfo() {
        if (dir == null) {
            return null;
        }
        Map<String, Long> info = new HashMap<>();
        File[] files = dir.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && DAY_FILE.matcher(file.getName()).matches()) {
                    info.put(file.getName(), file.length());
                }
            }
        }
        return info;
    }

    public static void s(final String[] dates, final SendLogRunnable runnable) {
        if (dates == null || runnable == null) {
            return;
        }
        SENDER.execute(() -> {
            for (String date : dates) {
                File file = fileToSend(date);
                if (file != null) {
                    runnable.setLogFile(file);
                    runnable.run();
                }
            }
        });
    }

    private static synchronized File fileToSend(String date) {
        if (dir == null || date == null) {
            return null;
        }
        File file = new File(dir, date);
        if (!file.isFile()) {
            return null;
        }
        if (!date.equals(today())) {
            return file;
        }
        File copy = new File(dir, date + ".copy");
        try {
            Files.copy(file.toPath(), copy.toPath(), StandardCopyOption.REPLACE_EXISTING);
            return copy;
        } catch (IOException e) {
            Log.e(TAG, "copy failed", e);
            return null;
        }
    }

    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
    }
}
