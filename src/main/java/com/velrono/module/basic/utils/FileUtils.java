package com.velrono.module.basic.utils;

import android.content.Context;
import android.os.Environment;

import com.velrono.module.basic.old.URLConfig;

import java.io.File;
import java.util.Locale;

public final class FileUtils {

    public static final String BIZ_CODE_PIC = "SYNTH_DAILY:PIC";
    public static final String BIZ_CODE_VIDEO = "SYNTH_DAILY:VIDEO";

    private static final String[] VIDEO_EXTENSIONS = {
            ".mp4", ".3gp", ".avi", ".mov", ".wmv", ".flv", ".mkv", ".rmvb", ".rm", ".m4v", ".mpeg", ".mpg", ".ts", ".webm"
    };

    private FileUtils() {
    }

    /**
     * The upload biz code of a file: SYNTH_DAILY:VIDEO for a video, else SYNTH_DAILY:PIC.
     */
    public static String getFileMediaType(String path) {
        if (path != null) {
            String lower = path.toLowerCase(Locale.ROOT);
            for (String extension : VIDEO_EXTENSIONS) {
                if (lower.endsWith(extension)) {
                    return BIZ_CODE_VIDEO;
                }
            }
        }
        return BIZ_CODE_PIC;
    }

    /**
     * Total size of the files under a directory, as text such as "1.25MB"; "" for a missing or
     * empty directory.
     */
    public static String getDirSize(File dir) {
        long size = sizeOf(dir);
        if (size <= 0) {
            return "";
        }
        if (size < 1024) {
            return size + "B";
        }
        if (size < 1024 * 1024) {
            return String.format(Locale.ROOT, "%.2fKB", size / 1024.0);
        }
        if (size < 1024L * 1024 * 1024) {
            return String.format(Locale.ROOT, "%.2fMB", size / (1024.0 * 1024));
        }
        return String.format(Locale.ROOT, "%.2fGB", size / (1024.0 * 1024 * 1024));
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * A new file path for a photo in the app's image folder on external storage (made if needed).
     */
    public static String getPhotoStorePath(Context context) {
        File dir = new File(Environment.getExternalStorageDirectory() + URLConfig.COMM_ImagesDirPath);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }

    /**
     * Deletes everything under a directory, and the directory itself when deleteThisPath.
     */
    public static void delDir(String path, boolean deleteThisPath) {
        if (path == null) {
            return;
        }
        File file = new File(path);
        if (!file.exists()) {
            return;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    delDir(child.getAbsolutePath(), true);
                }
            }
        }
        if (deleteThisPath || file.isFile()) {
            file.delete();
        }
    }
}
