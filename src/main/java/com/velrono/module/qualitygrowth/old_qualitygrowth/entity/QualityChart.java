/*
 * Holds one chart response: a ResponseStatus, headcounts, five dailyrecord_ counters beside
 * dailyrecord_total, a per-capita figure, day counts and a Date, plus one trend series and two
 * ranked lists made of the nested static bean classes. Each member is a plain field behind a
 * getter and setter. Nothing is computed or checked, so whoever fills the object decides what
 * every number holds. The snake_case field names are the keys that a name-based JSON mapper would
 * read.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import java.util.Date;
import java.util.List;

public class QualityChart {



    /**
     * ResponseStatus is not imported, so it resolves to the class in this package.
     * RecommendListEntity uses com.velrono.module.basic.old.ResponseStatus, so the two status
     * types are not interchangeable.
     */
    private ResponseStatus responseStatus;
    /**
     * Int counts read 0 when never set, so a zero cannot be told apart from a missing value.
     */
    private int teacher_number;
    private int student_number;
    private int participate_number;
    private int already_submit_number;
    private int already_examine_number;
    /**
     * Stored as a double so fractional values survive. Nothing here derives it from
     * dailyrecord_total or student_number, so it can disagree with them.
     */
    private double percapita_dailyrecord_total;
    /**
     * These five counters and dailyrecord_total are independent ints. For example, 2, 3, 1, 0 and
     * 4 with a total of 12 are stored exactly as given, because no sum is checked.
     */
    private int dailyrecord_moral;
    private int dailyrecord_stulevel;
    private int dailyrecord_health;
    private int dailyrecord_artistic;
    private int dailyrecord_social;
    private int dailyrecord_total;
    private int month_days;
    private int week_days;
    /**
     * A java.util.Date, while TrendListBean.time is a String. This value must be parsed into a
     * Date when filled, but trend times stay raw text.
     */
    private Date time;

    /**
     * The three lists stay null until set. Their getters return the stored reference itself, so a
     * caller that adds to or clears a returned list changes this object.
     */
    private List<TrendListBean> trend_list;
    private List<AscDailyrecordListBean> asc_dailyrecord_list;
    private List<DescDailyrecordListBean> desc_dailyrecord_list;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public int getTeacher_number() {
        return teacher_number;
    }

    public void setTeacher_number(int teacher_number) {
        this.teacher_number = teacher_number;
    }

    public int getStudent_number() {
        return student_number;
    }

    public void setStudent_number(int student_number) {
        this.student_number = student_number;
    }

    public int getParticipate_number() {
        return participate_number;
    }

    public void setParticipate_number(int participate_number) {
        this.participate_number = participate_number;
    }

    public int getAlready_submit_number() {
        return already_submit_number;
    }

    public void setAlready_submit_number(int already_submit_number) {
        this.already_submit_number = already_submit_number;
    }

    public int getAlready_examine_number() {
        return already_examine_number;
    }

    public void setAlready_examine_number(int already_examine_number) {
        this.already_examine_number = already_examine_number;
    }

    public double getPercapita_dailyrecord_total() {
        return percapita_dailyrecord_total;
    }

    public void setPercapita_dailyrecord_total(double percapita_dailyrecord_total) {
        this.percapita_dailyrecord_total = percapita_dailyrecord_total;
    }

    public int getDailyrecord_moral() {
        return dailyrecord_moral;
    }

    public void setDailyrecord_moral(int dailyrecord_moral) {
        this.dailyrecord_moral = dailyrecord_moral;
    }

    public int getDailyrecord_stulevel() {
        return dailyrecord_stulevel;
    }

    public void setDailyrecord_stulevel(int dailyrecord_stulevel) {
        this.dailyrecord_stulevel = dailyrecord_stulevel;
    }

    public int getDailyrecord_health() {
        return dailyrecord_health;
    }

    public void setDailyrecord_health(int dailyrecord_health) {
        this.dailyrecord_health = dailyrecord_health;
    }

    public int getDailyrecord_artistic() {
        return dailyrecord_artistic;
    }

    public void setDailyrecord_artistic(int dailyrecord_artistic) {
        this.dailyrecord_artistic = dailyrecord_artistic;
    }

    public int getDailyrecord_social() {
        return dailyrecord_social;
    }

    public void setDailyrecord_social(int dailyrecord_social) {
        this.dailyrecord_social = dailyrecord_social;
    }

    public int getDailyrecord_total() {
        return dailyrecord_total;
    }

    public void setDailyrecord_total(int dailyrecord_total) {
        this.dailyrecord_total = dailyrecord_total;
    }

    public int getMonth_days() {
        return month_days;
    }

    public void setMonth_days(int month_days) {
        this.month_days = month_days;
    }

    public int getWeek_days() {
        return week_days;
    }

    public void setWeek_days(int week_days) {
        this.week_days = week_days;
    }

    public Date getTime() {
        return time;
    }

    public void setTime(Date time) {
        this.time = time;
    }

    public List<TrendListBean> getTrend_list() {
        return trend_list;
    }

    public void setTrend_list(List<TrendListBean> trend_list) {
        this.trend_list = trend_list;
    }

    public List<AscDailyrecordListBean> getAsc_dailyrecord_list() {
        return asc_dailyrecord_list;
    }

    public void setAsc_dailyrecord_list(List<AscDailyrecordListBean> asc_dailyrecord_list) {
        this.asc_dailyrecord_list = asc_dailyrecord_list;
    }

    public List<DescDailyrecordListBean> getDesc_dailyrecord_list() {
        return desc_dailyrecord_list;
    }

    public void setDesc_dailyrecord_list(List<DescDailyrecordListBean> desc_dailyrecord_list) {
        this.desc_dailyrecord_list = desc_dailyrecord_list;
    }


    /**
     * One point of trend_list. It is static, so it can be created without an enclosing
     * QualityChart.
     */
    public static class TrendListBean {
        private double student_trend_degree;
        /**
         * Typed Object, so it holds whatever value was assigned, possibly null. Callers must check
         * its type before casting. student_trend_degree, by contrast, is a double that defaults to
         * 0.0.
         */
        private Object teacher_trend_degree;
        /**
         * Kept as text, so ordering points by time depends on the string format rather than on a
         * parsed date.
         */
        private String time;

        public double getStudent_trend_degree() {
            return student_trend_degree;
        }

        public void setStudent_trend_degree(double student_trend_degree) {
            this.student_trend_degree = student_trend_degree;
        }

        public Object getTeacher_trend_degree() {
            return teacher_trend_degree;
        }

        public void setTeacher_trend_degree(Object teacher_trend_degree) {
            this.teacher_trend_degree = teacher_trend_degree;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }
    }

    /**
     * Has the same four fields as DescDailyrecordListBean, but as a separate type. A List of one
     * cannot be passed to the other list's setter.
     */
    public static class AscDailyrecordListBean {
        private String full_name;
        /**
         * district_name and school_name are Object and may be null, so display code has to convert
         * them itself rather than assume a String.
         */
        private Object district_name;
        private Object school_name;
        /**
         * A double here, while the top-level dailyrecord_total is an int.
         */
        private double dailyrecord_total;

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public Object getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(Object district_name) {
            this.district_name = district_name;
        }

        public Object getSchool_name() {
            return school_name;
        }

        public void setSchool_name(Object school_name) {
            this.school_name = school_name;
        }

        public double getDailyrecord_total() {
            return dailyrecord_total;
        }

        public void setDailyrecord_total(double dailyrecord_total) {
            this.dailyrecord_total = dailyrecord_total;
        }
    }

    /**
     * The fields are declared in a different order from AscDailyrecordListBean. Binding by field
     * name ignores declaration order, so the two map the same keys.
     */
    public static class DescDailyrecordListBean {

        private double dailyrecord_total;
        private String full_name;
        private Object district_name;
        private Object school_name;

        public Object getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(Object district_name) {
            this.district_name = district_name;
        }

        public Object getSchool_name() {
            return school_name;
        }

        public void setSchool_name(Object school_name) {
            this.school_name = school_name;
        }

        public double getDailyrecord_total() {
            return dailyrecord_total;
        }

        public void setDailyrecord_total(double dailyrecord_total) {
            this.dailyrecord_total = dailyrecord_total;
        }

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }


    }
}
