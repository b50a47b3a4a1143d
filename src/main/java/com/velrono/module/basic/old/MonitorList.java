/*
 * Data holder for a statistics list response: a total, a response status and a list of rows, each
 * carrying names, ids and counts for schools, grades or classes. Rows implement IPinyin through
 * getSortLetters.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.old.userinfo.IPinyin;

import java.util.List;

/**
 * 学段学校实体类
 */

public class MonitorList {
    public int total;
    public List<StatisticsListBean> statistics_list;
    public ResponseStatus responseStatus;

    public static class StatisticsListBean implements IPinyin{
        /**
         * Only stored and returned by this class; nothing here computes it, so it stays null
         * unless set from outside.
         */
        public String sortLetters;

        public int status;
        public String school_name;
        public String school_id;
        public String grade_id;
        public String real_name;
        public String user_id;
        public String id_photo;
        public String image_id;
        public String handler_name;
        public int stu_num;
        public String grade_name;
        public String stufile_submission;
        public int shsj_num;
        public int yssy_num;
        public int tea_num;
        public int xysp_num;

        public String full_name;
        public int month_stu_num;
        public int lastmonth_stu_num;

        /**
         * Several count and rate fields are String while similar ones are int, so numeric use of
         * these needs parsing first.
         */
        public String audit_completion_rate;
        public String select_stu_num;
        public String student_no;
        public String select_dailyrecord_num;
        public String audited_stu_num;

        public String class_id;
        public String class_name;
        public int dailyrecord_num;
        public int sxph_num;
        public int sxjk_num;
        public int studentfile_id;
        public String submit_stu_num;
        public int upload_stu_num;
        public String lasttwomonth_dailyrecord_num;
        public int month_dailyrecord_num;
        public int lastmonth_dailyrecord_num;
        public String month_participate_num;
        public String lastmonth_participate_num;
        @Override
        public String getSortLetters() {
            return sortLetters;
        }
    }
}
