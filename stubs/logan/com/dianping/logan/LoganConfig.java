/*
 * Stand-in for Logan's com.dianping.logan.LoganConfig: where Logan keeps its day files.
 */
package com.dianping.logan;

public class LoganConfig {

    private final String path;

    private LoganConfig(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public static class Builder {

        private String path;

        /** Directory of the log files, e.g. context.getFilesDir() + "/logan". */
        public Builder setPath(String path) {
            this.path = path;
            return this;
        }

        public LoganConfig build() {
            return new LoganConfig(path);
        }
    }
}
