/*
 * Holds a ranking response: a ResponseStatus, a photo id and name, and four lists of the inner
 * UserRank type. Every list uses the same UserRank class, and each UserRank carries all four
 * totals plus support data. Nothing here ties a list to one of those totals, so code reading a
 * list must pick the matching field itself.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import java.util.List;

public class RankData {


    private ResponseStatus responseStatus;
    /**
     * id_photo, full_name and the four lists have no access modifier. They are package-private, so
     * other classes in this package can read and write them directly and bypass the setters.
     */
    String id_photo;
    String full_name;
    /**
     * The lists stay null until set. Their getters return the stored reference, so mutating a
     * returned list changes this RankData.
     */
    List<UserRank> week_dailyrecord_list;
    List<UserRank> lastweek_dailyrecord_list;
    List<UserRank> dailyrecord_list;
    List<UserRank> accumulative_dailyrecord_list;


    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getId_photo() {
        return id_photo;
    }

    public void setId_photo(String id_photo) {
        this.id_photo = id_photo;
    }

    public List<UserRank> getWeek_dailyrecord_list() {
        return week_dailyrecord_list;
    }

    public void setWeek_dailyrecord_list(List<UserRank> week_dailyrecord_list) {
        this.week_dailyrecord_list = week_dailyrecord_list;
    }

    public List<UserRank> getLastweek_dailyrecord_list() {
        return lastweek_dailyrecord_list;
    }

    public void setLastweek_dailyrecord_list(List<UserRank> lastweek_dailyrecord_list) {
        this.lastweek_dailyrecord_list = lastweek_dailyrecord_list;
    }

    public List<UserRank> getDailyrecord_list() {
        return dailyrecord_list;
    }

    public void setDailyrecord_list(List<UserRank> dailyrecord_list) {
        this.dailyrecord_list = dailyrecord_list;
    }

    public List<UserRank> getAccumulative_dailyrecord_list() {
        return accumulative_dailyrecord_list;
    }

    public void setAccumulative_dailyrecord_list(List<UserRank> accumulative_dailyrecord_list) {
        this.accumulative_dailyrecord_list = accumulative_dailyrecord_list;
    }

    /**
     * UserRank is a non-static inner class. Creating one with new needs an enclosing RankData
     * instance, and each UserRank keeps a reference to that instance.
     */
    public class UserRank {

        private String image_id;
        private String user_id;
        private String real_name;
        /**
         * The four int totals are independent. Each reads 0 when never set, so an absent value and
         * a real zero look the same.
         */
        private int week_dailyrecord_total;
        private int lastweek_dailyrecord_total;
        private int dailyrecord_total;
        private int support_total;
        private int accumulative_dailyrecord_total;
        /**
         * is_support is a package-private int, reachable both directly and through its getter and
         * setter. It defaults to 0 when unset.
         */
        int is_support;

        public String getImage_id() {
            return image_id;
        }

        public void setImage_id(String image_id) {
            this.image_id = image_id;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getReal_name() {
            return real_name;
        }

        public void setReal_name(String real_name) {
            this.real_name = real_name;
        }

        public int getWeek_dailyrecord_total() {
            return week_dailyrecord_total;
        }

        public void setWeek_dailyrecord_total(int week_dailyrecord_total) {
            this.week_dailyrecord_total = week_dailyrecord_total;
        }

        public int getLastweek_dailyrecord_total() {
            return lastweek_dailyrecord_total;
        }

        public void setLastweek_dailyrecord_total(int lastweek_dailyrecord_total) {
            this.lastweek_dailyrecord_total = lastweek_dailyrecord_total;
        }

        public int getDailyrecord_total() {
            return dailyrecord_total;
        }

        public void setDailyrecord_total(int dailyrecord_total) {
            this.dailyrecord_total = dailyrecord_total;
        }

        public int getSupport_total() {
            return support_total;
        }

        public void setSupport_total(int support_total) {
            this.support_total = support_total;
        }

        public int getAccumulative_dailyrecord_total() {
            return accumulative_dailyrecord_total;
        }

        public void setAccumulative_dailyrecord_total(int accumulative_dailyrecord_total) {
            this.accumulative_dailyrecord_total = accumulative_dailyrecord_total;
        }

        public int getIs_support() {
            return is_support;
        }

        public void setIs_support(int is_support) {
            this.is_support = is_support;
        }
    }

}
