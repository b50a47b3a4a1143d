/*
 * Holds one radar-chart response: a ResponseStatus, a name and class name, three loosely typed
 * Object fields, and a list of CountDailyRecordListBean. Each entry of that list carries five int
 * counters. All members are plain fields behind getters and setters, with no computation.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import java.util.List;

public class RadarBean {



    private ResponseStatus responseStatus;
    private String full_name;
    private String class_name;
    /**
     * total and both dailyRecordList fields are Object, so they hold whatever was assigned,
     * including null. Readers must test the runtime type before casting.
     */
    private Object total;
    private Object dailyRecordList;
    private Object select_dailyRecordList;
    /**
     * Null until set. The getter returns this same list, so changes made through it affect this
     * object.
     */
    private List<CountDailyRecordListBean> count_dailyRecordList;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public Object getTotal() {
        return total;
    }

    public void setTotal(Object total) {
        this.total = total;
    }

    public Object getDailyRecordList() {
        return dailyRecordList;
    }

    public void setDailyRecordList(Object dailyRecordList) {
        this.dailyRecordList = dailyRecordList;
    }

    public Object getSelect_dailyRecordList() {
        return select_dailyRecordList;
    }

    public void setSelect_dailyRecordList(Object select_dailyRecordList) {
        this.select_dailyRecordList = select_dailyRecordList;
    }

    public String getFull_name() {
        return full_name;
    }

    public void setFull_name(String full_name) {
        this.full_name = full_name;
    }

    public String getClass_name() {
        return class_name;
    }

    public void setClass_name(String class_name) {
        this.class_name = class_name;
    }

    public List<CountDailyRecordListBean> getCount_dailyRecordList() {
        return count_dailyRecordList;
    }

    public void setCount_dailyRecordList(List<CountDailyRecordListBean> count_dailyRecordList) {
        this.count_dailyRecordList = count_dailyRecordList;
    }

    /**
     * Static, so entries need no enclosing RadarBean. Its five int fields have non-ASCII
     * identifiers, and each reads 0 when never set.
     */
    public static class CountDailyRecordListBean {

        /**
         * Renaming any of these fields changes the key a reflection-based, name-driven mapper
         * would look for, and their accessor names would no longer match.
         */
        private int 思想品德;
        private int 学业水平;
        private int 身心健康;
        private int 艺术素养;
        private int 社会实践;

        public int get思想品德() {
            return 思想品德;
        }

        public void set思想品德(int 思想品德) {
            this.思想品德 = 思想品德;
        }

        public int get学业水平() {
            return 学业水平;
        }

        public void set学业水平(int 学业水平) {
            this.学业水平 = 学业水平;
        }

        public int get身心健康() {
            return 身心健康;
        }

        public void set身心健康(int 身心健康) {
            this.身心健康 = 身心健康;
        }

        public int get艺术素养() {
            return 艺术素养;
        }

        public void set艺术素养(int 艺术素养) {
            this.艺术素养 = 艺术素养;
        }

        public int get社会实践() {
            return 社会实践;
        }

        public void set社会实践(int 社会实践) {
            this.社会实践 = 社会实践;
        }
    }
}
