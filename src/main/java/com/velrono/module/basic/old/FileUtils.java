package com.velrono.module.basic.old;

import java.io.File;
import java.util.Locale;

/**
 * File checks of the upload managers (OSS and COS).
 */
public class FileUtils {

    private static final String[] VIDEO_EXTENSIONS = {
            ".mp4", ".3gp", ".avi", ".mov", ".wmv", ".flv", ".mkv", ".rmvb", ".rm", ".m4v", ".mpeg", ".mpg", ".ts", ".webm"
    };

    public static boolean fileIsExists(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Whether a file extension, with its dot (".mp4"), or a file name is a video's.
     */
    public static boolean isVideoType(String extension) {
        if (extension == null) {
            return false;
        }
        String lower = extension.toLowerCase(Locale.ROOT);
        for (String video : VIDEO_EXTENSIONS) {
            if (lower.endsWith(video)) {
                return true;
            }
        }
        return false;
    }
}
