/*
 * Models a growth-record response as nested plain objects. The top level holds a status, two
 * activity totals, one user statistics block, basic profile values, a list of per-subject term
 * scores, and a list of per-type activity counts. Each term score can hold its own list of person
 * entries, and each person entry's person_list is Object, so typed nesting stops there. Every
 * member is a private field with a getter and setter that store and return the value as given,
 * with no copying, validation or defaults beyond Java's null and 0.
 */
package com.velrono.module.basic.old;

import java.util.List;

/**
 * Growth record response bean. Keys with numbers in the sample below are int fields and keys left
 * empty are Object, except the two activity totals, which are String so that an empty total reads
 * as "" and a number as its digits. An Object field may hold whatever type the response delivers
 * and must be checked before casting. Int fields read 0 when never set.
 */
public class GrowthRecordBean {
    /**
     * responseStatus : {"msg":"","resultcode":1}
     * join_activity_total :
     * complete_activity_total :
     * user_statistics : {"class_id":"","user_id":"","class_name":"","student_number":"","lastweek_participate_number":"","lastweek_participate_degree":41,"participate_number":"","participate_degree":23,"dailyrecord_moral":0,"dailyrecord_stulevel":13,"dailyrecord_health":1,"dailyrecord_artistic":2,
     *dailyrecord_social":12,"dailyrecord_total":28,"percapita_dailyrecord_total":1,"teacher_number":"","discuss_total":"","support_total":"","comment_total":"","already_submit_number":"","already_examine_number":"","full_name":"","student_no":"","week_dailyrecord_total":"","lastweek_dailyrecord_total":"","accumulative_dailyrecord_total":""}
     * full_name :
     * id_photo :
     * gender :
     * termScore_list : [{"subject_name":"体育","publication_phase_name":"","score":"","sub_score":"","level":"","edition_name":"","subject_contents":"","score_type":"","subtype":"","section_id":"","year":"","term_name":"","subject_id":1,"standard_score":"","additional_score":"","total_score":"","total_score_level":"","person_list":[{"subject_name":"","edition_name":"","subject_contents":"","score_type":"","subtype":"","section_id":"","year":"","term_name":"","subject_id":1,"standard_score":"","additional_score":"","total_score":"","total_score_level":"","person_list":""},{"subject_name":"","publication_phase_name":"","score":"","sub_score":"","level":"","edition_name":"","subject_contents":"","score_type":"","subtype":"","section_id":"","year":"","term_name":"","subject_id":1,"standard_score":"","additional_score":"","total_score":"","total_score_level":"","person_list":""},{"subject_name":"","publication_phase_name":"","score":"","sub_score":"","level":"","edition_name":"","subject_contents":"","score_type":"","subtype":"","section_id":"","year":"","term_name":"","subject_id":1,"standard_score":"","additional_score":"","total_score":"","total_score_level":"","person_list":""},{"subject_name":"","publication_phase_name":"","score":"","sub_score":"","level":"","edition_name":"","subject_contents":"","score_type":"","subtype":"","section_id":"","year":"","term_name":"","subject_id":1,"standard_score":"","additional_score":"","total_score":"","total_score_level":"","person_list":""},{"subject_name":"","publication_phase_name":"","score":"","sub_score":"","level":"","edition_name":"","subject_contents":"","score_type":"","subtype":"","section_id":"","year":"","term_name":"","subject_id":1,"standard_score":"","additional_score":"","total_score":"","total_score_level":"","person_list":""},{"subject_name":"","publication_phase_name":"","score":"","sub_score":"","level":"","edition_name":"","subject_contents":"","score_type":"","subtype":"","section_id":"","year":"","term_name":"","subject_id":1,"standard_score":"","additional_score":"","total_score":"","total_score_level":"","person_list":""}]}]
     * activity_statistics_list : [{"type":1,"total":6},{"type":2,"total":15},{"type":3,"total":6},{"type":4,"total":2},{"type":5,"total":1},{"type":6,"total":2}]
     */

    private ResponseStatus responseStatus;
    /**
     * A String, so a caller that needs a number must parse it and handle both "" and null first;
     * Integer.parseInt throws on either.
     */
    private String join_activity_total;
    /**
     * Parsed the same way as join_activity_total. The bean never compares the two totals, so any
     * rule relating them is up to the caller.
     */
    private String complete_activity_total;
    /**
     * A single object, not a list: one statistics block per response, null until set.
     */
    private UserStatisticsBean user_statistics;
    /**
     * full_name, id_photo and gender are Object, so showing them as text needs an instanceof check
     * or String.valueOf. String.valueOf(null) yields "null", not an empty string.
     */
    private Object full_name;
    private Object id_photo;
    private Object gender;
    /**
     * Holds one TermScoreListBean per subject row. In the sample, the single row has subject_id 1
     * and a person_list of six entries.
     */
    private List<TermScoreListBean> termScore_list;
    /**
     * Each entry pairs an int type with an int total. The sample lists types 1 to 6 with totals 6,
     * 15, 6, 2, 1 and 2, which sum to 32.
     */
    private List<ActivityStatisticsListBean> activity_statistics_list;

    /**
     * Returns the stored reference itself, so changes made through it show up in this bean.
     */
    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public String getJoin_activity_total() {
        return join_activity_total;
    }

    /**
     * Stores the string unchanged; an empty string and null are both accepted and stay distinct.
     */
    public void setJoin_activity_total(String join_activity_total) {
        this.join_activity_total = join_activity_total;
    }

    public String getComplete_activity_total() {
        return complete_activity_total;
    }

    public void setComplete_activity_total(String complete_activity_total) {
        this.complete_activity_total = complete_activity_total;
    }

    /**
     * Null until setUser_statistics is called, so callers must check before reading counters from
     * it.
     */
    public UserStatisticsBean getUser_statistics() {
        return user_statistics;
    }

    /**
     * Replaces the whole statistics block; nothing is merged from the previous one.
     */
    public void setUser_statistics(UserStatisticsBean user_statistics) {
        this.user_statistics = user_statistics;
    }

    public Object getFull_name() {
        return full_name;
    }

    /**
     * Accepts an object of any type; getFull_name hands back the same object with its runtime type
     * unchanged.
     */
    public void setFull_name(Object full_name) {
        this.full_name = full_name;
    }

    public Object getId_photo() {
        return id_photo;
    }

    public void setId_photo(Object id_photo) {
        this.id_photo = id_photo;
    }

    public Object getGender() {
        return gender;
    }

    public void setGender(Object gender) {
        this.gender = gender;
    }

    /**
     * Returns the stored list, not a copy, so adding or removing rows through it changes this
     * bean's list.
     */
    public List<TermScoreListBean> getTermScore_list() {
        return termScore_list;
    }

    /**
     * Keeps the caller's list reference, so later edits to that list by the caller are seen here
     * too.
     */
    public void setTermScore_list(List<TermScoreListBean> termScore_list) {
        this.termScore_list = termScore_list;
    }

    /**
     * Null until set, so a loop over the result must check for null first.
     */
    public List<ActivityStatisticsListBean> getActivity_statistics_list() {
        return activity_statistics_list;
    }

    /**
     * Keeps the caller's list reference; a null argument clears the list.
     */
    public void setActivity_statistics_list(List<ActivityStatisticsListBean> activity_statistics_list) {
        this.activity_statistics_list = activity_statistics_list;
    }

    /**
     * One statistics block: identity values and several counters as Object, the degree and
     * daily-record counts as int. In the sample, dailyrecord_total of 28 equals moral 0 + stulevel
     * 13 + health 1 + artistic 2 + social 12, though nothing here computes or enforces that sum.
     */
    public static class UserStatisticsBean {
        /**
         * class_id :
         * user_id :
         * class_name :
         * student_number :
         * lastweek_participate_number :
         * lastweek_participate_degree : 41
         * participate_number :
         * participate_degree : 23
         * dailyrecord_moral : 0
         * dailyrecord_stulevel : 13
         * dailyrecord_health : 1
         * dailyrecord_artistic : 2
         * dailyrecord_social : 12
         * dailyrecord_total : 28
         * percapita_dailyrecord_total : 1
         * teacher_number :
         * discuss_total :
         * support_total :
         * comment_total :
         * already_submit_number :
         * already_examine_number :
         * full_name :
         * student_no :
         * week_dailyrecord_total :
         * lastweek_dailyrecord_total :
         * accumulative_dailyrecord_total :
         */

        private Object class_id;
        private Object user_id;
        private Object class_name;
        private Object student_number;
        /**
         * The participate numbers are Object while their matching degrees are int, so each
         * number-and-degree pair needs two kinds of handling when displayed.
         */
        private Object lastweek_participate_number;
        /**
         * lastweek_participate_degree and participate_degree are 41 and 23 in the sample; this
         * class fixes no range or scale for them.
         */
        private int lastweek_participate_degree;
        private Object participate_number;
        private int participate_degree;
        /**
         * The five dailyrecord_* category fields are separate ints, set one by one.
         */
        private int dailyrecord_moral;
        private int dailyrecord_stulevel;
        private int dailyrecord_health;
        private int dailyrecord_artistic;
        private int dailyrecord_social;
        /**
         * Stored apart from the five category fields; code that edits a category count must update
         * this field itself if the two are to stay consistent.
         */
        private int dailyrecord_total;
        /**
         * An int field holds only whole numbers, so any per-person average must be rounded or
         * truncated before it is stored here.
         */
        private int percapita_dailyrecord_total;
        /**
         * teacher_number through already_examine_number are Object. Casting one to Integer throws
         * ClassCastException if it holds a String or another Number type, so check with instanceof
         * first.
         */
        private Object teacher_number;
        private Object discuss_total;
        private Object support_total;
        private Object comment_total;
        private Object already_submit_number;
        private Object already_examine_number;
        /**
         * Separate from the top-level full_name; the bean does not keep the two in step.
         */
        private Object full_name;
        private Object student_no;
        /**
         * The week, lastweek and accumulative daily-record totals are Object, unlike the int
         * dailyrecord_total above, so arithmetic across them needs a conversion first.
         */
        private Object week_dailyrecord_total;
        private Object lastweek_dailyrecord_total;
        private Object accumulative_dailyrecord_total;

        /**
         * Returns whatever object was stored; its runtime type decides how it can be compared or
         * shown.
         */
        public Object getClass_id() {
            return class_id;
        }

        public void setClass_id(Object class_id) {
            this.class_id = class_id;
        }

        public Object getUser_id() {
            return user_id;
        }

        public void setUser_id(Object user_id) {
            this.user_id = user_id;
        }

        public Object getClass_name() {
            return class_name;
        }

        public void setClass_name(Object class_name) {
            this.class_name = class_name;
        }

        public Object getStudent_number() {
            return student_number;
        }

        public void setStudent_number(Object student_number) {
            this.student_number = student_number;
        }

        public Object getLastweek_participate_number() {
            return lastweek_participate_number;
        }

        public void setLastweek_participate_number(Object lastweek_participate_number) {
            this.lastweek_participate_number = lastweek_participate_number;
        }

        public int getLastweek_participate_degree() {
            return lastweek_participate_degree;
        }

        public void setLastweek_participate_degree(int lastweek_participate_degree) {
            this.lastweek_participate_degree = lastweek_participate_degree;
        }

        public Object getParticipate_number() {
            return participate_number;
        }

        public void setParticipate_number(Object participate_number) {
            this.participate_number = participate_number;
        }

        /**
         * A primitive int; the getter never returns null, so no null check is needed before
         * arithmetic.
         */
        public int getParticipate_degree() {
            return participate_degree;
        }

        public void setParticipate_degree(int participate_degree) {
            this.participate_degree = participate_degree;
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

        /**
         * Read independently of the category getters; summing them here may give a different value
         * if the two were set apart.
         */
        public int getDailyrecord_total() {
            return dailyrecord_total;
        }

        public void setDailyrecord_total(int dailyrecord_total) {
            this.dailyrecord_total = dailyrecord_total;
        }

        public int getPercapita_dailyrecord_total() {
            return percapita_dailyrecord_total;
        }

        /**
         * Accepts any int, including negatives; no range is enforced.
         */
        public void setPercapita_dailyrecord_total(int percapita_dailyrecord_total) {
            this.percapita_dailyrecord_total = percapita_dailyrecord_total;
        }

        public Object getTeacher_number() {
            return teacher_number;
        }

        public void setTeacher_number(Object teacher_number) {
            this.teacher_number = teacher_number;
        }

        public Object getDiscuss_total() {
            return discuss_total;
        }

        public void setDiscuss_total(Object discuss_total) {
            this.discuss_total = discuss_total;
        }

        public Object getSupport_total() {
            return support_total;
        }

        public void setSupport_total(Object support_total) {
            this.support_total = support_total;
        }

        public Object getComment_total() {
            return comment_total;
        }

        public void setComment_total(Object comment_total) {
            this.comment_total = comment_total;
        }

        public Object getAlready_submit_number() {
            return already_submit_number;
        }

        public void setAlready_submit_number(Object already_submit_number) {
            this.already_submit_number = already_submit_number;
        }

        public Object getAlready_examine_number() {
            return already_examine_number;
        }

        public void setAlready_examine_number(Object already_examine_number) {
            this.already_examine_number = already_examine_number;
        }

        public Object getFull_name() {
            return full_name;
        }

        public void setFull_name(Object full_name) {
            this.full_name = full_name;
        }

        public Object getStudent_no() {
            return student_no;
        }

        public void setStudent_no(Object student_no) {
            this.student_no = student_no;
        }

        /**
         * Returns an Object; convert it before adding it to an int total such as
         * getDailyrecord_total().
         */
        public Object getWeek_dailyrecord_total() {
            return week_dailyrecord_total;
        }

        public void setWeek_dailyrecord_total(Object week_dailyrecord_total) {
            this.week_dailyrecord_total = week_dailyrecord_total;
        }

        public Object getLastweek_dailyrecord_total() {
            return lastweek_dailyrecord_total;
        }

        public void setLastweek_dailyrecord_total(Object lastweek_dailyrecord_total) {
            this.lastweek_dailyrecord_total = lastweek_dailyrecord_total;
        }

        public Object getAccumulative_dailyrecord_total() {
            return accumulative_dailyrecord_total;
        }

        public void setAccumulative_dailyrecord_total(Object accumulative_dailyrecord_total) {
            this.accumulative_dailyrecord_total = accumulative_dailyrecord_total;
        }
    }

    /**
     * One subject's term score row. subject_name is the only String field and subject_id the only
     * int; every other scalar is Object, and person_list nests PersonListBean rows of the same
     * shape of score data.
     */
    public static class TermScoreListBean {
        /**
         * subject_name : 体育
         * publication_phase_name :
         * score :
         * sub_score :
         * level :
         * edition_name :
         * subject_contents :
         * score_type :
         * subtype :
         * section_id :
         * year :
         * term_name :
         * subject_id : 1
         * standard_score :
         * additional_score :
         * total_score :
         * total_score_level :
         * person_list : [{"subject_name":"","edition_name":"","subject_contents":"","score_type":"","subtype":"","section_id":"","year":"","term_name":"","subject_id":1,"standard_score":"","additional_score":"","total_score":"","total_score_level":"","person_list":""},{"subject_name":"","publication_phase_name":"","score":"","sub_score":"","level":"","edition_name":"","subject_contents":"","score_type":"","subtype":"","section_id":"","year":"","term_name":"","subject_id":1,"standard_score":"","additional_score":"","total_score":"","total_score_level":"","person_list":""},{"subject_name":"","publication_phase_name":"","score":"","sub_score":"","level":"","edition_name":"","subject_contents":"","score_type":"","subtype":"","section_id":"","year":"","term_name":"","subject_id":1,"standard_score":"","additional_score":"","total_score":"","total_score_level":"","person_list":""},{"subject_name":"","publication_phase_name":"","score":"","sub_score":"","level":"","edition_name":"","subject_contents":"","score_type":"","subtype":"","section_id":"","year":"","term_name":"","subject_id":1,"standard_score":"","additional_score":"","total_score":"","total_score_level":"","person_list":""},{"subject_name":"","publication_phase_name":"","score":"","sub_score":"","level":"","edition_name":"","subject_contents":"","score_type":"","subtype":"","section_id":"","year":"","term_name":"","subject_id":1,"standard_score":"","additional_score":"","total_score":"","total_score_level":"","person_list":""},{"subject_name":"","publication_phase_name":"","score":"","sub_score":"","level":"","edition_name":"","subject_contents":"","score_type":"","subtype":"","section_id":"","year":"","term_name":"","subject_id":1,"standard_score":"","additional_score":"","total_score":"","total_score_level":"","person_list":""}]
         */

        private String subject_name;
        private Object publication_phase_name;
        /**
         * score, sub_score and level are Object here but String in PersonListBean, so code copying
         * values between the two levels needs a cast or conversion.
         */
        private Object score;
        private Object sub_score;
        private Object level;
        private Object edition_name;
        private Object subject_contents;
        private Object score_type;
        private Object subtype;
        private Object section_id;
        /**
         * Object here but String in PersonListBean.
         */
        private Object year;
        private Object term_name;
        /**
         * An int at both levels; the sample gives 1 for the row and for each of its six person
         * entries.
         */
        private int subject_id;
        private Object standard_score;
        private Object additional_score;
        private Object total_score;
        private Object total_score_level;
        /**
         * Null until set. Each entry's own person_list is Object, which ends the typed nesting
         * after one level.
         */
        private List<PersonListBean> person_list;

        /**
         * The sample row shows a Chinese subject name, so the text is kept as given with no
         * trimming or mapping.
         */
        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public Object getPublication_phase_name() {
            return publication_phase_name;
        }

        public void setPublication_phase_name(Object publication_phase_name) {
            this.publication_phase_name = publication_phase_name;
        }

        public Object getScore() {
            return score;
        }

        public void setScore(Object score) {
            this.score = score;
        }

        public Object getSub_score() {
            return sub_score;
        }

        public void setSub_score(Object sub_score) {
            this.sub_score = sub_score;
        }

        public Object getLevel() {
            return level;
        }

        public void setLevel(Object level) {
            this.level = level;
        }

        public Object getEdition_name() {
            return edition_name;
        }

        public void setEdition_name(Object edition_name) {
            this.edition_name = edition_name;
        }

        public Object getSubject_contents() {
            return subject_contents;
        }

        public void setSubject_contents(Object subject_contents) {
            this.subject_contents = subject_contents;
        }

        public Object getScore_type() {
            return score_type;
        }

        public void setScore_type(Object score_type) {
            this.score_type = score_type;
        }

        public Object getSubtype() {
            return subtype;
        }

        public void setSubtype(Object subtype) {
            this.subtype = subtype;
        }

        public Object getSection_id() {
            return section_id;
        }

        public void setSection_id(Object section_id) {
            this.section_id = section_id;
        }

        public Object getYear() {
            return year;
        }

        public void setYear(Object year) {
            this.year = year;
        }

        public Object getTerm_name() {
            return term_name;
        }

        public void setTerm_name(Object term_name) {
            this.term_name = term_name;
        }

        /**
         * A primitive int, so a row can be matched to its person entries by comparing subject_id
         * with ==.
         */
        public int getSubject_id() {
            return subject_id;
        }

        public void setSubject_id(int subject_id) {
            this.subject_id = subject_id;
        }

        public Object getStandard_score() {
            return standard_score;
        }

        public void setStandard_score(Object standard_score) {
            this.standard_score = standard_score;
        }

        public Object getAdditional_score() {
            return additional_score;
        }

        public void setAdditional_score(Object additional_score) {
            this.additional_score = additional_score;
        }

        public Object getTotal_score() {
            return total_score;
        }

        public void setTotal_score(Object total_score) {
            this.total_score = total_score;
        }

        public Object getTotal_score_level() {
            return total_score_level;
        }

        public void setTotal_score_level(Object total_score_level) {
            this.total_score_level = total_score_level;
        }

        /**
         * Returns the stored list itself; entries added through it become part of this row.
         */
        public List<PersonListBean> getPerson_list() {
            return person_list;
        }

        public void setPerson_list(List<PersonListBean> person_list) {
            this.person_list = person_list;
        }

        /**
         * One entry under a term score row. It mixes five String fields (score, sub_score, level,
         * year, total_score) with Object fields, and its person_list is Object, so it cannot hold
         * further typed entries.
         */
        public static class PersonListBean {
            /**
             * subject_name :
             * edition_name :
             * subject_contents :
             * score_type :
             * subtype :
             * section_id :
             * year :
             * term_name :
             * subject_id : 1
             * standard_score :
             * additional_score :
             * total_score :
             * total_score_level :
             * person_list :
             */

            private Object subject_name;
            /**
             * The sample above has no publication_phase_name key for this entry, while the entries
             * in the outer sample carry it; this field stays null until set.
             */
            private Object publication_phase_name;
            /**
             * A String, so "" and null stay distinct, and numeric comparison needs parsing:
             * Integer.parseInt("85") gives 85 but "" throws NumberFormatException.
             */
            private String score;
            private String sub_score;
            private String level;
            private Object edition_name;
            private Object subject_contents;
            private Object score_type;
            private Object subtype;
            private Object section_id;
            private String year;
            private Object term_name;
            private int subject_id;
            private Object standard_score;
            private Object additional_score;
            /**
             * A String here, while TermScoreListBean.total_score is Object.
             */
            private String total_score;
            private Object total_score_level;
            /**
             * Typed Object; the sample shows it as an empty string, so it may hold text rather
             * than a list.
             */
            private Object person_list;

            public Object getSubject_name() {
                return subject_name;
            }

            public void setSubject_name(Object subject_name) {
                this.subject_name = subject_name;
            }

            public Object getPublication_phase_name() {
                return publication_phase_name;
            }

            public void setPublication_phase_name(Object publication_phase_name) {
                this.publication_phase_name = publication_phase_name;
            }

            /**
             * Returns the raw text; a caller should test for null and for "" before parsing.
             */
            public String getScore() {
                return score;
            }

            public void setScore(String score) {
                this.score = score;
            }

            public String getSub_score() {
                return sub_score;
            }

            public void setSub_score(String sub_score) {
                this.sub_score = sub_score;
            }

            public String getLevel() {
                return level;
            }

            public void setLevel(String level) {
                this.level = level;
            }

            public Object getEdition_name() {
                return edition_name;
            }

            public void setEdition_name(Object edition_name) {
                this.edition_name = edition_name;
            }

            public Object getSubject_contents() {
                return subject_contents;
            }

            public void setSubject_contents(Object subject_contents) {
                this.subject_contents = subject_contents;
            }

            public Object getScore_type() {
                return score_type;
            }

            public void setScore_type(Object score_type) {
                this.score_type = score_type;
            }

            public Object getSubtype() {
                return subtype;
            }

            public void setSubtype(Object subtype) {
                this.subtype = subtype;
            }

            public Object getSection_id() {
                return section_id;
            }

            public void setSection_id(Object section_id) {
                this.section_id = section_id;
            }

            /**
             * Returned as text, so comparing years needs parsing first; string order puts "9"
             * after "10".
             */
            public String getYear() {
                return year;
            }

            public void setYear(String year) {
                this.year = year;
            }

            public Object getTerm_name() {
                return term_name;
            }

            public void setTerm_name(Object term_name) {
                this.term_name = term_name;
            }

            public int getSubject_id() {
                return subject_id;
            }

            public void setSubject_id(int subject_id) {
                this.subject_id = subject_id;
            }

            public Object getStandard_score() {
                return standard_score;
            }

            public void setStandard_score(Object standard_score) {
                this.standard_score = standard_score;
            }

            public Object getAdditional_score() {
                return additional_score;
            }

            public void setAdditional_score(Object additional_score) {
                this.additional_score = additional_score;
            }

            public String getTotal_score() {
                return total_score;
            }

            public void setTotal_score(String total_score) {
                this.total_score = total_score;
            }

            public Object getTotal_score_level() {
                return total_score_level;
            }

            public void setTotal_score_level(Object total_score_level) {
                this.total_score_level = total_score_level;
            }

            /**
             * Returns whatever object was stored; a caller expecting a list must check with
             * instanceof before casting.
             */
            public Object getPerson_list() {
                return person_list;
            }

            public void setPerson_list(Object person_list) {
                this.person_list = person_list;
            }
        }
    }

    /**
     * Pairs an activity type code with its total. Nothing here checks that codes are unique within
     * the list, so two entries may share a type and a caller summing per type must merge them.
     */
    public static class ActivityStatisticsListBean {
        /**
         * type : 1
         * total : 6
         */

        private int type;
        /**
         * The setter accepts any int, including negatives; no range is enforced.
         */
        private int total;

        /**
         * Type codes are plain ints matched by equality; the sample uses 1 to 6, and the class
         * gives no meaning to any code.
         */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getTotal() {
            return total;
        }

        /**
         * Overwrites the count outright; adding to it means reading getTotal() first and setting
         * the sum.
         */
        public void setTotal(int total) {
            this.total = total;
        }
    }
}
