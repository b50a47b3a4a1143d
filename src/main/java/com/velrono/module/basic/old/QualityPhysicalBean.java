/*
 * Holds a physical-score response: a status, several loosely typed summary fields and a list of
 * per-subject term scores, each of which may hold its own list of nested entries. Field names
 * match the JSON keys of the sample below, so a field-name based parser such as Gson can fill the
 * class. Many fields are declared Object because the sample shows only null for them. Getters and
 * setters only copy fields, except getPerson_list on the term entry, which never returns null.
 */
package com.velrono.module.basic.old;

import java.util.ArrayList;
import java.util.List;

public class QualityPhysicalBean {

    /**
     * Status of the response, kept apart from the payload fields below.
     */
    private ResponseStatus responseStatus;
    /**
     * join_activity_total : null
     * complete_activity_total : null
     * user_statistics : null
     * activity_statistics_list : null
     * full_name : null
     * id_photo : null
     * gender : null
     * termScore_list : [{"subject_name":null,"score":0,"sub_score":0,"level":"A","edition_name":null,"subject_contents":null,"score_type":null,"subject_id":0,"standard_score":null,"additional_score":null,"total_score":9,"total_score_level":null,"person_list":null},{"subject_name":null,"score":0,"sub_score":0,"level":"A","edition_name":null,"subject_contents":null,"score_type":null,"subject_id":1,"standard_score":null,"additional_score":null,"total_score":null,"total_score_level":null,"person_list":[{"subject_name":null,"score":82,"sub_score":0,"level":"B","edition_name":null,"subject_contents":null,"score_type":null,"subject_id":1,"standard_score":null,"additional_score":null,"total_score":null,"total_score_level":null,"person_list":null}]},{"subject_name":null,"score":0,"sub_score":0,"level":"A","edition_name":null,"subject_contents":null,"score_type":null,"subject_id":2,"standard_score":null,"additional_score":null,"total_score":8,"total_score_level":"A","person_list":null},{"subject_name":null,"score":0,"sub_score":0,"level":"A","edition_name":null,"subject_contents":null,"score_type":null,"subject_id":3,"standard_score":null,"additional_score":null,"total_score":null,"total_score_level":null,"person_list":[{"subject_name":null,"score":0,"sub_score":80,"level":"A","edition_name":null,"subject_contents":null,"score_type":null,"subject_id":4,"standard_score":null,"additional_score":null,"total_score":null,"total_score_level":null,"person_list":null},{"subject_name":null,"score":0,"sub_score":80,"level":"A","edition_name":null,"subject_contents":null,"score_type":null,"subject_id":5,"standard_score":null,"additional_score":null,"total_score":null,"total_score_level":null,"person_list":null}]},{"subject_name":null,"score":8,"sub_score":88,"level":"A","edition_name":null,"subject_contents":null,"score_type":null,"subject_id":6,"standard_score":null,"additional_score":null,"total_score":80,"total_score_level":null,"person_list":null},{"subject_name":null,"score":0,"sub_score":0,"level":"A","edition_name":null,"subject_contents":null,"score_type":null,"subject_id":7,"standard_score":null,"additional_score":null,"total_score":null,"total_score_level":"A","person_list":[{"subject_name":null,"score":0,"sub_score":80,"level":"A","edition_name":null,"subject_contents":null,"score_type":null,"subject_id":8,"standard_score":null,"additional_score":null,"total_score":null,"total_score_level":null,"person_list":null},{"subject_name":null,"score":0,"sub_score":80,"level":"A","edition_name":null,"subject_contents":null,"score_type":null,"subject_id":9,"standard_score":null,"additional_score":null,"total_score":null,"total_score_level":"A","person_list":null}]}]
     */



    private Object join_activity_total;
    /**
     * Declared Object, so with Gson a JSON number arrives as a Double, a string as a String and an
     * object as a map; callers must check the type before casting.
     */
    private Object complete_activity_total;
    private Object user_statistics;
    private Object activity_statistics_list;
    private Object full_name;
    private Object id_photo;
    private Object gender;
    /**
     * Top-level list of term scores; in the sample some entries carry totals directly, while
     * others nest person_list entries instead.
     */
    private List<TermScoreListBean> termScore_list;





    /**
     * The accessors below return and store fields as they are, with no copying or null checks.
     */
    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public Object getJoin_activity_total() {
        return join_activity_total;
    }

    public void setJoin_activity_total(Object join_activity_total) {
        this.join_activity_total = join_activity_total;
    }

    public Object getComplete_activity_total() {
        return complete_activity_total;
    }

    public void setComplete_activity_total(Object complete_activity_total) {
        this.complete_activity_total = complete_activity_total;
    }

    public Object getUser_statistics() {
        return user_statistics;
    }

    public void setUser_statistics(Object user_statistics) {
        this.user_statistics = user_statistics;
    }

    public Object getActivity_statistics_list() {
        return activity_statistics_list;
    }

    public void setActivity_statistics_list(Object activity_statistics_list) {
        this.activity_statistics_list = activity_statistics_list;
    }

    public Object getFull_name() {
        return full_name;
    }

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
     * Returns the stored list itself, which stays null if it was never set, unlike getPerson_list
     * below.
     */
    public List<TermScoreListBean> getTermScore_list() {
        return termScore_list;
    }

    public void setTermScore_list(List<TermScoreListBean> termScore_list) {
        this.termScore_list = termScore_list;
    }

    /**
     * One subject's term result: score, sub-score, level and total, plus optional nested entries
     * in person_list.
     */
    public static class TermScoreListBean {
        /**
         * subject_name : null
         * score : 0
         * sub_score : 0
         * level : A
         * edition_name : null
         * subject_contents : null
         * score_type : null
         * subject_id : 0
         * standard_score : null
         * additional_score : null
         * total_score : 9
         * total_score_level : null
         * person_list : null
         */
        private Object publication_phase_name;
        /**
         * section_id, term_name and publication_phase_name are absent from the sample and typed
         * Object, so they stay null unless the server sends them.
         */
        private Object section_id;
        private Object term_name;
        private Object subject_name;
        /**
         * level is a String; the sample's values are letter grades such as A and B.
         */
        private String level;
        /**
         * edition_name, subject_contents and score_type are null throughout the sample, and their
         * Object type fixes no particular value shape.
         */
        private Object edition_name;
        private Object subject_contents;
        private Object score_type;
        /**
         * subject_id is an int here but an Object in PersonListBean, so the two ids cannot be
         * compared directly without conversion.
         */
        private int subject_id;
        /**
         * standard_score and additional_score are Object too, so with Gson a numeric value arrives
         * as a Double rather than as text like the score fields.
         */
        private Object standard_score;
        private Object additional_score;
        /**
         * Numeric scores are typed String; with Gson the sample's total_score 9 arrives as "9",
         * and a JSON null stays null.
         */
        private String total_score;
        /**
         * total_score_level is Object; the sample shows both null and "A" for it.
         */
        private Object total_score_level;
        /**
         * score and sub_score are Strings too, so parse them before doing arithmetic: the sample
         * entry with score 8 and sub_score 88 yields "8" and "88".
         */
        private String score;
        private String sub_score;
        /**
         * year and subtype are absent from the sample, so they stay null unless the server sends
         * them.
         */
        private String year;
        private Object subtype;
        /**
         * Nested entries reuse the same scoring field names in PersonListBean.
         */
        private List<PersonListBean> person_list;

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
         * Returns the raw String; empty or non-numeric text passes through unchanged.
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

        /**
         * Letter grade as sent; nothing here maps a level to a numeric score or back.
         */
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

        /**
         * Returns 0 when subject_id was never set, since the int field starts at 0; the sample's
         * first entry also uses 0, so 0 alone does not show whether the value was sent.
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

        /**
         * String total; in the sample it appears only on entries without person_list, with the
         * values 9, 8 and 80.
         */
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
         * Never returns null: a missing list yields a new empty ArrayList, so callers can loop
         * without a null check, but items added to that fresh list are not kept by the bean.
         */
        public List<PersonListBean> getPerson_list() {
            return person_list == null ? new ArrayList<>() : person_list;
        }

        /**
         * Stores the list as given, including null, which getPerson_list then turns into an empty
         * list on read.
         */
        public void setPerson_list(List<PersonListBean> person_list) {
            this.person_list = person_list;
        }

        /**
         * One nested score entry inside a term entry; it repeats the outer field names, but types
         * most of them as Object and has no typed child list.
         */
        public static class PersonListBean {
            /**
             * 学年
             */
            private String year;
            /**
             * 学期
             */
            private Object term_name;
            /**
             * 堂号
             */
            private Object subject_id;
            /**
             * 年级
             */
            private Object section_id;
            /**
             * 堂名
             */
            private Object subject_name;
            /**
             * 阶段
             */
            private Object publication_phase_name;
            /**
             * Besides year, only score, sub_score and level are typed String; the sample's nested
             * entries give values such as score 82, level B and sub_score 80.
             */
            private String score;

            private String sub_score;
            private String level;
            /**
             * The remaining fields mirror the outer entry's names, so one JSON shape can fill
             * either class.
             */
            private Object edition_name;
            private Object subject_contents;
            private Object score_type;
            private Object standard_score;
            private Object additional_score;
            /**
             * total_score is Object here but String in the outer bean; with Gson a numeric 80
             * would arrive here as the Double 80.0.
             */
            private Object total_score;
            private Object total_score_level;
            /**
             * person_list is Object, so with Gson a deeper nesting would arrive as a raw list of
             * maps rather than as PersonListBean objects.
             */
            private Object person_list;
            private Object subtype;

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
             * Same String score as in the outer entry; parse it before comparing numerically,
             * since "9" sorts after "82" as text.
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

            /**
             * As in the outer bean, subtype and year are not in the sample and stay null until
             * set.
             */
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

            /**
             * Returns Object; with Gson a JSON 1 comes back as the Double 1.0, not as the int that
             * the outer getSubject_id returns.
             */
            public Object getSubject_id() {
                return subject_id;
            }

            public void setSubject_id(Object subject_id) {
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

            /**
             * Returns whatever the parser put in the Object field; the sample leaves it null for
             * every nested entry.
             */
            public Object getTotal_score() {
                return total_score;
            }

            public void setTotal_score(Object total_score) {
                this.total_score = total_score;
            }

            /**
             * In the sample one nested entry carries "A" here while its siblings have null, so
             * callers should allow both.
             */
            public Object getTotal_score_level() {
                return total_score_level;
            }

            public void setTotal_score_level(Object total_score_level) {
                this.total_score_level = total_score_level;
            }

            /**
             * Raw Object, unlike the outer getter: returns null when unset instead of an empty
             * list.
             */
            public Object getPerson_list() {
                return person_list;
            }

            public void setPerson_list(Object person_list) {
                this.person_list = person_list;
            }
        }
    }



}
