/*
 * Holds one response made of a status object and a nested evaluation-criterion tree, and lets
 * parts of that tree cross Android process or component boundaries through Parcelable. The tree
 * runs from NewEvaluationCriterion to EvaluationCriterionBean, which holds lists of
 * EvaluationGraduationListBean and TypeListBean items; each TypeListBean holds XtypeListBean
 * items, each of those holds XtypesListBean items, and those hold TypeScoreListBean items. Each
 * Parcelable class writes a fixed subset of its fields in writeToParcel, and its Parcel
 * constructor reads the same subset back in the same order. Any field outside that subset comes
 * back as null, 0 or false on a rebuilt copy, so the in-memory tree and its parcelled form can
 * differ.
 */
package com.velrono.module.basic.old;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Top-level container that pairs a ResponseStatus with one EvaluationCriterionBean. Both are plain
 * mutable fields with no validation; the status can also be filled by the Parcel constructor,
 * while the criterion is filled only through its setter.
 */
public class NewEvaluationCriterion implements Parcelable {

    /**
     * Parcelled through writeParcelable, which records the object's class name before its contents
     * so that readParcelable can find the matching Creator later; a null status is written as a
     * null marker and read back as null.
     */
    private ResponseStatus responseStatus;
    /**
     * Not written by writeToParcel, so any copy built by CREATOR holds null here until
     * setEvaluation_criterion is called on it; code that reads this after an Intent or Bundle
     * hand-off has to null-check it.
     */
    private EvaluationCriterionBean evaluation_criterion;

    // Only responseStatus travels through the parcel; evaluation_criterion is left out.
    protected NewEvaluationCriterion(Parcel in) {
        // The class loader taken from ResponseStatus lets readParcelable resolve the class named
        // in the stream; this single read must stay in step with the single write in
        // writeToParcel, or anything parcelled after this object would be misread.
        responseStatus = in.readParcelable(ResponseStatus.class.getClassLoader());
    }

    /**
     * readParcelable and the Bundle and Intent extras code find this field by reflection under the
     * exact name CREATOR, so it must stay public, static and final with this name for instances to
     * be rebuilt.
     */
    public static final Creator<NewEvaluationCriterion> CREATOR = new Creator<NewEvaluationCriterion>() {
        @Override
        public NewEvaluationCriterion createFromParcel(Parcel in) {
            // Hands the parcel to the protected constructor, which consumes exactly the one
            // Parcelable that writeToParcel produced.
            return new NewEvaluationCriterion(in);
        }

        @Override
        public NewEvaluationCriterion[] newArray(int size) {
            // Returns an array of the requested length filled with nulls; the framework fills the
            // slots itself when it reads an array of these objects.
            return new NewEvaluationCriterion[size];
        }
    };

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     * Returns the stored bean reference itself, so changes made to the returned bean are seen by
     * every holder of this container; the result is null on copies rebuilt from a parcel unless
     * the setter was called.
     */
    public EvaluationCriterionBean getEvaluation_criterion() {
        return evaluation_criterion;
    }

    /**
     * Stores the reference given, with no copy and no null check; passing null clears the
     * criterion.
     */
    public void setEvaluation_criterion(EvaluationCriterionBean evaluation_criterion) {
        this.evaluation_criterion = evaluation_criterion;
    }

    @Override
    public int describeContents() {
        // Zero tells the framework that the flattened contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The flags argument is forwarded unchanged to the status's own writer; this is the only
        // value written, so the constructor above reads exactly one Parcelable back and nothing
        // else.
        dest.writeParcelable(responseStatus, flags);
    }

    /**
     * Criterion record holding location ids, organisation data, five score-area ints, audit fields
     * and two child lists. Its parcel carries only the 23 int and String fields read in the Parcel
     * constructor; every Object field, examine_status, the five *_total_score ints, section_name,
     * title_name, parent_title_name, class_id and both lists are left out of the parcel and come
     * back as 0 or null.
     */
    public static class EvaluationCriterionBean implements Parcelable {

        /**
         * First value in the parcel layout; its position must match in writeToParcel and in the
         * constructor, because Parcel stores values by position and not by name.
         */
        private int synth_evaluation_criterion_id;
        /**
         * String ids go through writeString, which stores null as its own marker, so a null id
         * comes back as null and an empty id comes back as empty.
         */
        private String province_id;
        private String city_id;
        /**
         * Parcelled as an int right after city_id; unlike the String ids around it, an unset value
         * reads as 0, not null.
         */
        private int school_id;
        private String org_name;
        private String org_code;
        /**
         * Parcelled as an int between org_code and district_id.
         */
        private int org_type;
        private String district_id;
        private String section_id;
        /**
         * Parcelled after section_id and before the five score-area ints.
         */
        private int type;
        /**
         * sxpd, xysp, sxjk, yssy and shsj are parcelled in this order right after type;
         * EvaluationGraduationListBean has ints with the same five names, and the matching
         * *_total_score ints further down are not parcelled.
         */
        private int sxpd;
        private int xysp;
        private int sxjk;
        private int yssy;
        private int shsj;
        /**
         * Object-typed fields such as this one accept any value and their getters return it
         * uncast, so readers must check its runtime type; none of the Object fields in this class
         * is written to the parcel.
         */
        private Object assessment_count;
        private Object own;
        private Object teacher;
        private Object mutual;
        /**
         * Parcelled right after shsj, ahead of the audit fields.
         */
        private int status;
        private int creator_id;
        /**
         * Audit time kept as a String and parcelled with writeString; no parsing or format check
         * is done here.
         */
        private String create_time;
        private int last_modify_id;
        private String last_modify_time;
        private Object synth_type_ids;
        /**
         * Parcelled as an int after last_modify_time; in TypeListBean the field with this name is
         * an Object and is not parcelled.
         */
        private int is_evaluate;
        private Object transfer_status;
        private Object fail_msg;
        private Object export_url;
        /**
         * Parcelled as an int, while xtype_list below is an Object that is not parcelled, so after
         * unparcelling xtype_count keeps its value and xtype_list is null.
         */
        private int xtype_count;
        private Object province_name;
        private Object city_name;
        private Object district_name;
        /**
         * Not parcelled, unlike section_id, so a rebuilt bean has section_id set but section_name
         * null.
         */
        private String section_name;
        private Object org_type_name;
        private Object xtype_list;
        /**
         * Not parcelled; null on a rebuilt copy.
         */
        private String title_name;
        private Object is_create;
        private String parent_title_name;
        private Object parent_section_name;
        /**
         * Last value written to and read from the parcel; any new parcelled field must be added
         * after this in both places or at the same position in both.
         */
        private int enroll_year;
        private Object child_count;
        private Object child_total;
        private Object is_child;
        private Object is_school_setting;
        private Object evaluation_criterion_parent_id;
        private Object parent_org_name;
        private Object parent_school_id;
        private Object is_school;
        private Object parent_status;
        /**
         * Not parcelled, so it reads as 0 after a round trip even when it held another value
         * before.
         */
        private int examine_status;
        /**
         * The five *_total_score ints are not parcelled and read as 0 on a rebuilt bean, while the
         * five plain score-area ints above do survive.
         */
        private int sxpd_total_score;
        private int xysp_total_score;
        private int sxjk_total_score;
        private int yssy_total_score;
        private int shsj_total_score;
        /**
         * Not parcelled; null after a round trip.
         */
        private String class_id;
        /**
         * Not parcelled, and EvaluationGraduationListBean is not Parcelable; a rebuilt bean holds
         * null here, so readers must null-check before iterating.
         */
        private List<EvaluationGraduationListBean> evaluation_graduation_list;
        /**
         * Holds TypeListBean items, which are Parcelable themselves, but this bean does not write
         * them, so the list is null on any bean built by CREATOR.
         */
        private List<TypeListBean> type_list;

        /**
         * Reads the 23 values in the same order writeToParcel writes them. For example, if
         * synth_evaluation_criterion_id was 5 and school_id was 12, the first readInt yields 5,
         * the next two readString calls yield the province and city ids, and the fourth read
         * yields 12. Swapping two reads of the same type would silently put values in the wrong
         * fields, and a type mismatch would misalign every read after it.
         */
        protected EvaluationCriterionBean(Parcel in) {
            synth_evaluation_criterion_id = in.readInt();
            province_id = in.readString();
            city_id = in.readString();
            school_id = in.readInt();
            org_name = in.readString();
            org_code = in.readString();
            org_type = in.readInt();
            district_id = in.readString();
            section_id = in.readString();
            type = in.readInt();
            sxpd = in.readInt();
            xysp = in.readInt();
            sxjk = in.readInt();
            yssy = in.readInt();
            shsj = in.readInt();
            // status is read here, right after shsj, matching its position in writeToParcel rather
            // than its place in the field list.
            status = in.readInt();
            creator_id = in.readInt();
            create_time = in.readString();
            last_modify_id = in.readInt();
            last_modify_time = in.readString();
            // is_evaluate, xtype_count and enroll_year are the last three values, read in the
            // order they are written.
            is_evaluate = in.readInt();
            xtype_count = in.readInt();
            enroll_year = in.readInt();
        }

        /**
         * Found by reflection under the exact name CREATOR when a parcel holding this bean is
         * read, so its name and modifiers must stay as they are.
         */
        public static final Creator<EvaluationCriterionBean> CREATOR = new Creator<EvaluationCriterionBean>() {
            @Override
            public EvaluationCriterionBean createFromParcel(Parcel in) {
                return new EvaluationCriterionBean(in);
            }

            @Override
            public EvaluationCriterionBean[] newArray(int size) {
                // Returns an array of nulls that the framework fills when it reads a parcelled
                // array.
                return new EvaluationCriterionBean[size];
            }
        };

        public int getSynth_evaluation_criterion_id() {
            return synth_evaluation_criterion_id;
        }

        public void setSynth_evaluation_criterion_id(int synth_evaluation_criterion_id) {
            this.synth_evaluation_criterion_id = synth_evaluation_criterion_id;
        }

        public String getProvince_id() {
            return province_id;
        }

        public void setProvince_id(String province_id) {
            this.province_id = province_id;
        }

        public String getCity_id() {
            return city_id;
        }

        public void setCity_id(String city_id) {
            this.city_id = city_id;
        }

        public int getSchool_id() {
            return school_id;
        }

        public void setSchool_id(int school_id) {
            this.school_id = school_id;
        }

        public String getOrg_name() {
            return org_name;
        }

        public void setOrg_name(String org_name) {
            this.org_name = org_name;
        }

        public String getOrg_code() {
            return org_code;
        }

        public void setOrg_code(String org_code) {
            this.org_code = org_code;
        }

        public int getOrg_type() {
            return org_type;
        }

        public void setOrg_type(int org_type) {
            this.org_type = org_type;
        }

        public String getDistrict_id() {
            return district_id;
        }

        public void setDistrict_id(String district_id) {
            this.district_id = district_id;
        }

        public String getSection_id() {
            return section_id;
        }

        public void setSection_id(String section_id) {
            this.section_id = section_id;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getSxpd() {
            return sxpd;
        }

        public void setSxpd(int sxpd) {
            this.sxpd = sxpd;
        }

        public int getXysp() {
            return xysp;
        }

        public void setXysp(int xysp) {
            this.xysp = xysp;
        }

        public int getSxjk() {
            return sxjk;
        }

        public void setSxjk(int sxjk) {
            this.sxjk = sxjk;
        }

        public int getYssy() {
            return yssy;
        }

        public void setYssy(int yssy) {
            this.yssy = yssy;
        }

        public int getShsj() {
            return shsj;
        }

        public void setShsj(int shsj) {
            this.shsj = shsj;
        }

        /**
         * Returns the stored Object as is; it is null on a bean rebuilt from a parcel.
         */
        public Object getAssessment_count() {
            return assessment_count;
        }

        public void setAssessment_count(Object assessment_count) {
            this.assessment_count = assessment_count;
        }

        public Object getOwn() {
            return own;
        }

        public void setOwn(Object own) {
            this.own = own;
        }

        public Object getTeacher() {
            return teacher;
        }

        public void setTeacher(Object teacher) {
            this.teacher = teacher;
        }

        public Object getMutual() {
            return mutual;
        }

        public void setMutual(Object mutual) {
            this.mutual = mutual;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getCreator_id() {
            return creator_id;
        }

        public void setCreator_id(int creator_id) {
            this.creator_id = creator_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public int getLast_modify_id() {
            return last_modify_id;
        }

        public void setLast_modify_id(int last_modify_id) {
            this.last_modify_id = last_modify_id;
        }

        public String getLast_modify_time() {
            return last_modify_time;
        }

        public void setLast_modify_time(String last_modify_time) {
            this.last_modify_time = last_modify_time;
        }

        public Object getSynth_type_ids() {
            return synth_type_ids;
        }

        public void setSynth_type_ids(Object synth_type_ids) {
            this.synth_type_ids = synth_type_ids;
        }

        public int getIs_evaluate() {
            return is_evaluate;
        }

        public void setIs_evaluate(int is_evaluate) {
            this.is_evaluate = is_evaluate;
        }

        public Object getTransfer_status() {
            return transfer_status;
        }

        public void setTransfer_status(Object transfer_status) {
            this.transfer_status = transfer_status;
        }

        public Object getFail_msg() {
            return fail_msg;
        }

        public void setFail_msg(Object fail_msg) {
            this.fail_msg = fail_msg;
        }

        public Object getExport_url() {
            return export_url;
        }

        public void setExport_url(Object export_url) {
            this.export_url = export_url;
        }

        public int getXtype_count() {
            return xtype_count;
        }

        public void setXtype_count(int xtype_count) {
            this.xtype_count = xtype_count;
        }

        public Object getProvince_name() {
            return province_name;
        }

        public void setProvince_name(Object province_name) {
            this.province_name = province_name;
        }

        public Object getCity_name() {
            return city_name;
        }

        public void setCity_name(Object city_name) {
            this.city_name = city_name;
        }

        public Object getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(Object district_name) {
            this.district_name = district_name;
        }

        public String getSection_name() {
            return section_name;
        }

        public void setSection_name(String section_name) {
            this.section_name = section_name;
        }

        public Object getOrg_type_name() {
            return org_type_name;
        }

        public void setOrg_type_name(Object org_type_name) {
            this.org_type_name = org_type_name;
        }

        public Object getXtype_list() {
            return xtype_list;
        }

        public void setXtype_list(Object xtype_list) {
            this.xtype_list = xtype_list;
        }

        public String getTitle_name() {
            return title_name;
        }

        public void setTitle_name(String title_name) {
            this.title_name = title_name;
        }

        public Object getIs_create() {
            return is_create;
        }

        public void setIs_create(Object is_create) {
            this.is_create = is_create;
        }

        public String getParent_title_name() {
            return parent_title_name;
        }

        public void setParent_title_name(String parent_title_name) {
            this.parent_title_name = parent_title_name;
        }

        public Object getParent_section_name() {
            return parent_section_name;
        }

        public void setParent_section_name(Object parent_section_name) {
            this.parent_section_name = parent_section_name;
        }

        public int getEnroll_year() {
            return enroll_year;
        }

        public void setEnroll_year(int enroll_year) {
            this.enroll_year = enroll_year;
        }

        public Object getChild_count() {
            return child_count;
        }

        public void setChild_count(Object child_count) {
            this.child_count = child_count;
        }

        public Object getChild_total() {
            return child_total;
        }

        public void setChild_total(Object child_total) {
            this.child_total = child_total;
        }

        public Object getIs_child() {
            return is_child;
        }

        public void setIs_child(Object is_child) {
            this.is_child = is_child;
        }

        public Object getIs_school_setting() {
            return is_school_setting;
        }

        public void setIs_school_setting(Object is_school_setting) {
            this.is_school_setting = is_school_setting;
        }

        public Object getEvaluation_criterion_parent_id() {
            return evaluation_criterion_parent_id;
        }

        public void setEvaluation_criterion_parent_id(Object evaluation_criterion_parent_id) {
            this.evaluation_criterion_parent_id = evaluation_criterion_parent_id;
        }

        public Object getParent_org_name() {
            return parent_org_name;
        }

        public void setParent_org_name(Object parent_org_name) {
            this.parent_org_name = parent_org_name;
        }

        public Object getParent_school_id() {
            return parent_school_id;
        }

        public void setParent_school_id(Object parent_school_id) {
            this.parent_school_id = parent_school_id;
        }

        public Object getIs_school() {
            return is_school;
        }

        public void setIs_school(Object is_school) {
            this.is_school = is_school;
        }

        public Object getParent_status() {
            return parent_status;
        }

        public void setParent_status(Object parent_status) {
            this.parent_status = parent_status;
        }

        public int getExamine_status() {
            return examine_status;
        }

        public void setExamine_status(int examine_status) {
            this.examine_status = examine_status;
        }

        public int getSxpd_total_score() {
            return sxpd_total_score;
        }

        public void setSxpd_total_score(int sxpd_total_score) {
            this.sxpd_total_score = sxpd_total_score;
        }

        public int getXysp_total_score() {
            return xysp_total_score;
        }

        public void setXysp_total_score(int xysp_total_score) {
            this.xysp_total_score = xysp_total_score;
        }

        public int getSxjk_total_score() {
            return sxjk_total_score;
        }

        public void setSxjk_total_score(int sxjk_total_score) {
            this.sxjk_total_score = sxjk_total_score;
        }

        public int getYssy_total_score() {
            return yssy_total_score;
        }

        public void setYssy_total_score(int yssy_total_score) {
            this.yssy_total_score = yssy_total_score;
        }

        public int getShsj_total_score() {
            return shsj_total_score;
        }

        public void setShsj_total_score(int shsj_total_score) {
            this.shsj_total_score = shsj_total_score;
        }

        public String getClass_id() {
            return class_id;
        }

        public void setClass_id(String class_id) {
            this.class_id = class_id;
        }

        /**
         * Returns the live list reference, not a copy, so changes through it affect this bean; the
         * result is null when no list was set or the bean was rebuilt from a parcel.
         */
        public List<EvaluationGraduationListBean> getEvaluation_graduation_list() {
            return evaluation_graduation_list;
        }

        /**
         * Stores the list reference given, with no copy and no null check.
         */
        public void setEvaluation_graduation_list(List<EvaluationGraduationListBean> evaluation_graduation_list) {
            this.evaluation_graduation_list = evaluation_graduation_list;
        }

        /**
         * Returns the live list reference or null; TypeListBean items reached through it can be
         * parcelled one by one even though this bean does not parcel the list.
         */
        public List<TypeListBean> getType_list() {
            return type_list;
        }

        /**
         * Stores the reference given; a later change to the caller's list is seen here too.
         */
        public void setType_list(List<TypeListBean> type_list) {
            this.type_list = type_list;
        }

        @Override
        public int describeContents() {
            // Zero tells the framework that the contents carry no file descriptors.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes the same 23 values the constructor reads, in the same order; flags is not
            // used because no nested Parcelable is written. Adding a field to the parcel means
            // adding a write here and a read at the matching position in the constructor.
            dest.writeInt(synth_evaluation_criterion_id);
            dest.writeString(province_id);
            dest.writeString(city_id);
            dest.writeInt(school_id);
            dest.writeString(org_name);
            dest.writeString(org_code);
            dest.writeInt(org_type);
            dest.writeString(district_id);
            dest.writeString(section_id);
            dest.writeInt(type);
            dest.writeInt(sxpd);
            dest.writeInt(xysp);
            dest.writeInt(sxjk);
            dest.writeInt(yssy);
            dest.writeInt(shsj);
            // status is written after shsj, which is why the constructor reads it at that point.
            dest.writeInt(status);
            dest.writeInt(creator_id);
            dest.writeString(create_time);
            dest.writeInt(last_modify_id);
            dest.writeString(last_modify_time);
            dest.writeInt(is_evaluate);
            dest.writeInt(xtype_count);
            // Final write; the constructor's last readInt must match it.
            dest.writeInt(enroll_year);
        }


        /**
         * Plain holder that is not Parcelable, so it only lives in memory inside the parent's
         * evaluation_graduation_list. Only term_name and the five score-area ints have concrete
         * types; every other field is an Object that readers must check before use.
         */
        public static class EvaluationGraduationListBean {

            /**
             * Object-typed, so the getter returns whatever was assigned with no conversion;
             * nothing in this class checks or converts it.
             */
            private Object synth_evaluation_graduation_id;
            private String term_name;
            /**
             * Typed Object here, while TypeListBean keeps a field with the same name as an int.
             */
            private Object proportion;
            private Object creator_id;
            private Object create_time;
            private Object last_modify_id;
            private Object last_modify_time;
            private Object synth_evaluation_criterion_id;
            private Object year;
            private Object term_id;
            /**
             * These five ints share names with the parent's sxpd..shsj fields; an unset value
             * reads as 0.
             */
            private int sxpd;
            private int xysp;
            private int sxjk;
            private int yssy;
            private int shsj;

            /**
             * Returns the stored Object uncast; null until a setter assigns it.
             */
            public Object getSynth_evaluation_graduation_id() {
                return synth_evaluation_graduation_id;
            }

            public void setSynth_evaluation_graduation_id(Object synth_evaluation_graduation_id) {
                this.synth_evaluation_graduation_id = synth_evaluation_graduation_id;
            }

            /**
             * term_name is the only String field in this class.
             */
            public String getTerm_name() {
                return term_name;
            }

            public void setTerm_name(String term_name) {
                this.term_name = term_name;
            }

            public Object getProportion() {
                return proportion;
            }

            public void setProportion(Object proportion) {
                this.proportion = proportion;
            }

            public Object getCreator_id() {
                return creator_id;
            }

            public void setCreator_id(Object creator_id) {
                this.creator_id = creator_id;
            }

            public Object getCreate_time() {
                return create_time;
            }

            public void setCreate_time(Object create_time) {
                this.create_time = create_time;
            }

            public Object getLast_modify_id() {
                return last_modify_id;
            }

            public void setLast_modify_id(Object last_modify_id) {
                this.last_modify_id = last_modify_id;
            }

            public Object getLast_modify_time() {
                return last_modify_time;
            }

            public void setLast_modify_time(Object last_modify_time) {
                this.last_modify_time = last_modify_time;
            }

            public Object getSynth_evaluation_criterion_id() {
                return synth_evaluation_criterion_id;
            }

            public void setSynth_evaluation_criterion_id(Object synth_evaluation_criterion_id) {
                this.synth_evaluation_criterion_id = synth_evaluation_criterion_id;
            }

            public Object getYear() {
                return year;
            }

            public void setYear(Object year) {
                this.year = year;
            }

            public Object getTerm_id() {
                return term_id;
            }

            public void setTerm_id(Object term_id) {
                this.term_id = term_id;
            }

            /**
             * Returns the int as stored; 0 when never set.
             */
            public int getSxpd() {
                return sxpd;
            }

            public void setSxpd(int sxpd) {
                this.sxpd = sxpd;
            }

            public int getXysp() {
                return xysp;
            }

            public void setXysp(int xysp) {
                this.xysp = xysp;
            }

            public int getSxjk() {
                return sxjk;
            }

            public void setSxjk(int sxjk) {
                this.sxjk = sxjk;
            }

            public int getYssy() {
                return yssy;
            }

            public void setYssy(int yssy) {
                this.yssy = yssy;
            }

            public int getShsj() {
                return shsj;
            }

            public void setShsj(int shsj) {
                // Plain assignment, with no range check on the value.
                this.shsj = shsj;
            }
        }

        /**
         * Parcelable item of EvaluationCriterionBean.type_list that owns a list of XtypeListBean
         * children. Its parcel carries ten int and String values plus the checked flag; xtype_list
         * and every Object field are not written, so a rebuilt item has no children.
         */
        public static class TypeListBean implements Parcelable {

            /**
             * First value in this class's parcel layout.
             */
            private int synth_type_id;
            /**
             * Parcelled with writeString, so null and empty values both survive a round trip as
             * they were.
             */
            private String constant_value;
            /**
             * Parcelled as an int here, while XtypeListBean keeps a field with this name as an
             * Object that it does not parcel.
             */
            private int type_classify;
            private int parent_id;
            private Object synopsis;
            private int constant_id;
            private Object creator_id;
            private Object create_time;
            private Object last_modify_by;
            private Object last_modify_time;
            private Object extinfo_num;
            private String type_explain;
            /**
             * An int here, while EvaluationCriterionBean keeps section_id as a String; the two are
             * not converted into each other anywhere in this class.
             */
            private int section_id;
            private Object sort_identification;
            /**
             * Parcelled as an int; in XtypeListBean the field with this name is an Object and is
             * not parcelled.
             */
            private int synth_evaluation_criterion_id;
            private Object is_edit;
            private Object is_evaluation_cycle;
            private Object evaluation_cycle_type;
            private Object is_upload;
            private Object evaluator_type;
            private Object highest_score;
            private Object evaluation_standard;
            private Object rating_type;
            private Object algorithm_type;
            private Object synth_key_indicator_id;
            private Object uploader_type;
            private Object material_requirements;
            private Object sort_number;
            /**
             * Parcelled as an int just before proportion.
             */
            private int data_type;
            /**
             * Parcelled as an int, unlike the Object-typed proportion fields in
             * EvaluationGraduationListBean and the deeper list beans.
             */
            private int proportion;
            private Object type_score_list;
            private Object parent_constant_id;
            private Object parent_constant_value;
            private Object dailyRecordList;
            private Object appraiser;
            private Object appraiser_list;
            private Object total_score;
            private Object appraiser_type;
            private Object org_type;
            private Object is_evaluate;
            private Object key_sort;
            private Object uploader_name;
            private Object key_name;
            private Object appraiser_ids;
            /**
             * Parcelled as one byte after all other values; as a primitive it starts false on a
             * bean that never had it set.
             */
            private boolean checked;
            /**
             * Not parcelled, so it is null on a bean built by CREATOR even when the sender's bean
             * held children.
             */
            private List<XtypeListBean> xtype_list;

            /**
             * Reads ten values and then the checked byte, in the order writeToParcel writes them.
             * For example, checked true is written as the byte 1, and 1 != 0 gives true here; any
             * nonzero byte reads as true and only 0 reads as false.
             */
            protected TypeListBean(Parcel in) {
                synth_type_id = in.readInt();
                constant_value = in.readString();
                type_classify = in.readInt();
                parent_id = in.readInt();
                // constant_id is read after parent_id, matching the write order; the Object-typed
                // synopsis between them in the field list is skipped.
                constant_id = in.readInt();
                type_explain = in.readString();
                section_id = in.readInt();
                synth_evaluation_criterion_id = in.readInt();
                data_type = in.readInt();
                proportion = in.readInt();
                // Last read; it must stay after proportion, because writeToParcel writes the byte
                // last.
                checked = in.readByte() != 0;
            }

            /**
             * Found by reflection under the exact name CREATOR when a TypeListBean is read from a
             * parcel.
             */
            public static final Creator<TypeListBean> CREATOR = new Creator<TypeListBean>() {
                @Override
                public TypeListBean createFromParcel(Parcel in) {
                    return new TypeListBean(in);
                }

                @Override
                public TypeListBean[] newArray(int size) {
                    // Returns an array of nulls for the framework to fill.
                    return new TypeListBean[size];
                }
            };

            public int getSynth_type_id() {
                return synth_type_id;
            }

            public void setSynth_type_id(int synth_type_id) {
                this.synth_type_id = synth_type_id;
            }

            public String getConstant_value() {
                return constant_value;
            }

            public void setConstant_value(String constant_value) {
                this.constant_value = constant_value;
            }

            public int getType_classify() {
                return type_classify;
            }

            public void setType_classify(int type_classify) {
                this.type_classify = type_classify;
            }

            public int getParent_id() {
                return parent_id;
            }

            public void setParent_id(int parent_id) {
                this.parent_id = parent_id;
            }

            public Object getSynopsis() {
                return synopsis;
            }

            public void setSynopsis(Object synopsis) {
                this.synopsis = synopsis;
            }

            public int getConstant_id() {
                return constant_id;
            }

            public void setConstant_id(int constant_id) {
                this.constant_id = constant_id;
            }

            public Object getCreator_id() {
                return creator_id;
            }

            public void setCreator_id(Object creator_id) {
                this.creator_id = creator_id;
            }

            public Object getCreate_time() {
                return create_time;
            }

            public void setCreate_time(Object create_time) {
                this.create_time = create_time;
            }

            public Object getLast_modify_by() {
                return last_modify_by;
            }

            public void setLast_modify_by(Object last_modify_by) {
                this.last_modify_by = last_modify_by;
            }

            public Object getLast_modify_time() {
                return last_modify_time;
            }

            public void setLast_modify_time(Object last_modify_time) {
                this.last_modify_time = last_modify_time;
            }

            public Object getExtinfo_num() {
                return extinfo_num;
            }

            public void setExtinfo_num(Object extinfo_num) {
                this.extinfo_num = extinfo_num;
            }

            public String getType_explain() {
                return type_explain;
            }

            public void setType_explain(String type_explain) {
                this.type_explain = type_explain;
            }

            public int getSection_id() {
                return section_id;
            }

            public void setSection_id(int section_id) {
                this.section_id = section_id;
            }

            public Object getSort_identification() {
                return sort_identification;
            }

            public void setSort_identification(Object sort_identification) {
                this.sort_identification = sort_identification;
            }

            public int getSynth_evaluation_criterion_id() {
                return synth_evaluation_criterion_id;
            }

            public void setSynth_evaluation_criterion_id(int synth_evaluation_criterion_id) {
                this.synth_evaluation_criterion_id = synth_evaluation_criterion_id;
            }

            public Object getIs_edit() {
                return is_edit;
            }

            public void setIs_edit(Object is_edit) {
                this.is_edit = is_edit;
            }

            public Object getIs_evaluation_cycle() {
                return is_evaluation_cycle;
            }

            public void setIs_evaluation_cycle(Object is_evaluation_cycle) {
                this.is_evaluation_cycle = is_evaluation_cycle;
            }

            public Object getEvaluation_cycle_type() {
                return evaluation_cycle_type;
            }

            public void setEvaluation_cycle_type(Object evaluation_cycle_type) {
                this.evaluation_cycle_type = evaluation_cycle_type;
            }

            public Object getIs_upload() {
                return is_upload;
            }

            public void setIs_upload(Object is_upload) {
                this.is_upload = is_upload;
            }

            public Object getEvaluator_type() {
                return evaluator_type;
            }

            public void setEvaluator_type(Object evaluator_type) {
                this.evaluator_type = evaluator_type;
            }

            public Object getHighest_score() {
                return highest_score;
            }

            public void setHighest_score(Object highest_score) {
                this.highest_score = highest_score;
            }

            public Object getEvaluation_standard() {
                return evaluation_standard;
            }

            public void setEvaluation_standard(Object evaluation_standard) {
                this.evaluation_standard = evaluation_standard;
            }

            public Object getRating_type() {
                return rating_type;
            }

            public void setRating_type(Object rating_type) {
                this.rating_type = rating_type;
            }

            public Object getAlgorithm_type() {
                return algorithm_type;
            }

            public void setAlgorithm_type(Object algorithm_type) {
                this.algorithm_type = algorithm_type;
            }

            public Object getSynth_key_indicator_id() {
                return synth_key_indicator_id;
            }

            public void setSynth_key_indicator_id(Object synth_key_indicator_id) {
                this.synth_key_indicator_id = synth_key_indicator_id;
            }

            public Object getUploader_type() {
                return uploader_type;
            }

            public void setUploader_type(Object uploader_type) {
                this.uploader_type = uploader_type;
            }

            public Object getMaterial_requirements() {
                return material_requirements;
            }

            public void setMaterial_requirements(Object material_requirements) {
                this.material_requirements = material_requirements;
            }

            public Object getSort_number() {
                return sort_number;
            }

            public void setSort_number(Object sort_number) {
                this.sort_number = sort_number;
            }

            public int getData_type() {
                return data_type;
            }

            public void setData_type(int data_type) {
                this.data_type = data_type;
            }

            public int getProportion() {
                return proportion;
            }

            public void setProportion(int proportion) {
                this.proportion = proportion;
            }

            public Object getType_score_list() {
                return type_score_list;
            }

            public void setType_score_list(Object type_score_list) {
                this.type_score_list = type_score_list;
            }

            public Object getParent_constant_id() {
                return parent_constant_id;
            }

            public void setParent_constant_id(Object parent_constant_id) {
                this.parent_constant_id = parent_constant_id;
            }

            public Object getParent_constant_value() {
                return parent_constant_value;
            }

            public void setParent_constant_value(Object parent_constant_value) {
                this.parent_constant_value = parent_constant_value;
            }

            public Object getDailyRecordList() {
                return dailyRecordList;
            }

            public void setDailyRecordList(Object dailyRecordList) {
                this.dailyRecordList = dailyRecordList;
            }

            public Object getAppraiser() {
                return appraiser;
            }

            public void setAppraiser(Object appraiser) {
                this.appraiser = appraiser;
            }

            public Object getAppraiser_list() {
                return appraiser_list;
            }

            public void setAppraiser_list(Object appraiser_list) {
                this.appraiser_list = appraiser_list;
            }

            public Object getTotal_score() {
                return total_score;
            }

            public void setTotal_score(Object total_score) {
                this.total_score = total_score;
            }

            public Object getAppraiser_type() {
                return appraiser_type;
            }

            public void setAppraiser_type(Object appraiser_type) {
                this.appraiser_type = appraiser_type;
            }

            public Object getOrg_type() {
                return org_type;
            }

            public void setOrg_type(Object org_type) {
                this.org_type = org_type;
            }

            public Object getIs_evaluate() {
                return is_evaluate;
            }

            public void setIs_evaluate(Object is_evaluate) {
                this.is_evaluate = is_evaluate;
            }

            public Object getKey_sort() {
                return key_sort;
            }

            public void setKey_sort(Object key_sort) {
                this.key_sort = key_sort;
            }

            public Object getUploader_name() {
                return uploader_name;
            }

            public void setUploader_name(Object uploader_name) {
                this.uploader_name = uploader_name;
            }

            public Object getKey_name() {
                return key_name;
            }

            public void setKey_name(Object key_name) {
                this.key_name = key_name;
            }

            public Object getAppraiser_ids() {
                return appraiser_ids;
            }

            public void setAppraiser_ids(Object appraiser_ids) {
                this.appraiser_ids = appraiser_ids;
            }

            /**
             * Returns the checked flag, which survives a parcel round trip as a single byte.
             */
            public boolean isChecked() {
                return checked;
            }

            /**
             * Plain assignment; the new value reaches a parcel only at the next writeToParcel
             * call.
             */
            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            /**
             * Returns the live list reference or null; it is null on any bean rebuilt from a
             * parcel.
             */
            public List<XtypeListBean> getXtype_list() {
                return xtype_list;
            }

            /**
             * Stores the reference given, with no copy.
             */
            public void setXtype_list(List<XtypeListBean> xtype_list) {
                this.xtype_list = xtype_list;
            }

            @Override
            public int describeContents() {
                // Zero tells the framework that the contents carry no file descriptors.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // flags is not used because nothing nested is written; the write order here is the
                // read order in the constructor.
                dest.writeInt(synth_type_id);
                dest.writeString(constant_value);
                dest.writeInt(type_classify);
                dest.writeInt(parent_id);
                dest.writeInt(constant_id);
                dest.writeString(type_explain);
                dest.writeInt(section_id);
                dest.writeInt(synth_evaluation_criterion_id);
                dest.writeInt(data_type);
                dest.writeInt(proportion);
                // The conditional maps true to 1 and false to 0 so the boolean fits the single
                // byte that readByte takes back.
                dest.writeByte((byte) (checked ? 1 : 0));
            }

            /**
             * Child of TypeListBean that holds an appraiser list and a list of XtypesListBean
             * items. Its parcel carries three Strings, three ints and then both typed lists, so
             * nested children do cross the parcel at this level; synth_type_id and every Object
             * field are not written and come back as 0 or null.
             */
            public static class XtypeListBean implements Parcelable {

                /**
                 * Not parcelled, so it reads as 0 after a round trip, even though the int fields
                 * is_edit, is_upload and synth_key_indicator_id do survive.
                 */
                private int synth_type_id;
                private String constant_value;
                /**
                 * Typed Object here, while the fields with this name in TypeListBean and
                 * XtypesListBean are ints; readers must check its runtime type.
                 */
                private Object type_classify;
                private Object parent_id;
                /**
                 * A String at this level, parcelled second, while TypeListBean keeps a field with
                 * this name as an Object.
                 */
                private String synopsis;
                private Object constant_id;
                private Object creator_id;
                private Object create_time;
                private Object last_modify_by;
                private Object last_modify_time;
                private Object extinfo_num;
                private Object type_explain;
                private Object section_id;
                /**
                 * Parcelled as a String right after synopsis.
                 */
                private String sort_identification;
                private Object synth_evaluation_criterion_id;
                /**
                 * is_edit, is_upload and synth_key_indicator_id are the only int fields written,
                 * in that order after the three Strings.
                 */
                private int is_edit;
                private Object is_evaluation_cycle;
                private Object evaluation_cycle_type;
                private int is_upload;
                private Object evaluator_type;
                private Object highest_score;
                private Object evaluation_standard;
                private Object rating_type;
                private Object algorithm_type;
                private int synth_key_indicator_id;
                private Object uploader_type;
                private Object material_requirements;
                private Object sort_number;
                private Object data_type;
                private Object proportion;
                private Object type_score_list;
                private Object parent_constant_id;
                private Object parent_constant_value;
                private Object dailyRecordList;
                private Object appraiser;
                private Object total_score;
                private Object appraiser_type;
                private Object org_type;
                private Object is_evaluate;
                private Object key_sort;
                private Object uploader_name;
                private Object key_name;
                private Object appraiser_ids;
                /**
                 * Parcelled with writeTypedList, which writes the size and then each element
                 * through AppraiserEntity's writer; a null list is written with the size -1 and
                 * createTypedArrayList turns that back into null.
                 */
                private List<AppraiserEntity> appraiser_list;
                /**
                 * Each element is written by XtypesListBean.writeToParcel, so each child keeps
                 * only that class's parcelled subset; its own type_score_list and appraiser_list
                 * are null after unparcelling.
                 */
                private List<XtypesListBean> xtype_list;

                /**
                 * Reads three Strings, three ints and then the two typed lists, in write order.
                 * For example, a list of two XtypesListBean items is read as the size 2 followed
                 * by two element records, each preceded by a nonzero presence marker. Moving the
                 * list reads ahead of the ints would make an int be taken as a list size and
                 * misalign the rest of the parcel.
                 */
                protected XtypeListBean(Parcel in) {
                    constant_value = in.readString();
                    synopsis = in.readString();
                    sort_identification = in.readString();
                    is_edit = in.readInt();
                    is_upload = in.readInt();
                    synth_key_indicator_id = in.readInt();
                    // Uses AppraiserEntity.CREATOR to rebuild each element, so that class's writer
                    // and Creator have to agree on its layout for this read to stay aligned.
                    appraiser_list = in.createTypedArrayList(AppraiserEntity.CREATOR);
                    // Must come after the appraiser list, matching the write order; the result is
                    // a new ArrayList, or null if a null list was written.
                    xtype_list = in.createTypedArrayList(XtypesListBean.CREATOR);
                }

                /**
                 * Found by reflection under the exact name CREATOR; TypeListBean does not use it,
                 * because TypeListBean does not parcel its xtype_list.
                 */
                public static final Creator<XtypeListBean> CREATOR = new Creator<XtypeListBean>() {
                    @Override
                    public XtypeListBean createFromParcel(Parcel in) {
                        return new XtypeListBean(in);
                    }

                    @Override
                    public XtypeListBean[] newArray(int size) {
                        // Returns an array of nulls for the framework to fill.
                        return new XtypeListBean[size];
                    }
                };

                public int getSynth_type_id() {
                    return synth_type_id;
                }

                public void setSynth_type_id(int synth_type_id) {
                    this.synth_type_id = synth_type_id;
                }

                public String getConstant_value() {
                    return constant_value;
                }

                public void setConstant_value(String constant_value) {
                    this.constant_value = constant_value;
                }

                public Object getType_classify() {
                    return type_classify;
                }

                public void setType_classify(Object type_classify) {
                    this.type_classify = type_classify;
                }

                public Object getParent_id() {
                    return parent_id;
                }

                public void setParent_id(Object parent_id) {
                    this.parent_id = parent_id;
                }

                public String getSynopsis() {
                    return synopsis;
                }

                public void setSynopsis(String synopsis) {
                    this.synopsis = synopsis;
                }

                public Object getConstant_id() {
                    return constant_id;
                }

                public void setConstant_id(Object constant_id) {
                    this.constant_id = constant_id;
                }

                public Object getCreator_id() {
                    return creator_id;
                }

                public void setCreator_id(Object creator_id) {
                    this.creator_id = creator_id;
                }

                public Object getCreate_time() {
                    return create_time;
                }

                public void setCreate_time(Object create_time) {
                    this.create_time = create_time;
                }

                public Object getLast_modify_by() {
                    return last_modify_by;
                }

                public void setLast_modify_by(Object last_modify_by) {
                    this.last_modify_by = last_modify_by;
                }

                public Object getLast_modify_time() {
                    return last_modify_time;
                }

                public void setLast_modify_time(Object last_modify_time) {
                    this.last_modify_time = last_modify_time;
                }

                public Object getExtinfo_num() {
                    return extinfo_num;
                }

                public void setExtinfo_num(Object extinfo_num) {
                    this.extinfo_num = extinfo_num;
                }

                public Object getType_explain() {
                    return type_explain;
                }

                public void setType_explain(Object type_explain) {
                    this.type_explain = type_explain;
                }

                public Object getSection_id() {
                    return section_id;
                }

                public void setSection_id(Object section_id) {
                    this.section_id = section_id;
                }

                public String getSort_identification() {
                    return sort_identification;
                }

                public void setSort_identification(String sort_identification) {
                    this.sort_identification = sort_identification;
                }

                public Object getSynth_evaluation_criterion_id() {
                    return synth_evaluation_criterion_id;
                }

                public void setSynth_evaluation_criterion_id(Object synth_evaluation_criterion_id) {
                    this.synth_evaluation_criterion_id = synth_evaluation_criterion_id;
                }

                public int getIs_edit() {
                    return is_edit;
                }

                public void setIs_edit(int is_edit) {
                    this.is_edit = is_edit;
                }

                public Object getIs_evaluation_cycle() {
                    return is_evaluation_cycle;
                }

                public void setIs_evaluation_cycle(Object is_evaluation_cycle) {
                    this.is_evaluation_cycle = is_evaluation_cycle;
                }

                public Object getEvaluation_cycle_type() {
                    return evaluation_cycle_type;
                }

                public void setEvaluation_cycle_type(Object evaluation_cycle_type) {
                    this.evaluation_cycle_type = evaluation_cycle_type;
                }

                public int getIs_upload() {
                    return is_upload;
                }

                public void setIs_upload(int is_upload) {
                    this.is_upload = is_upload;
                }

                public Object getEvaluator_type() {
                    return evaluator_type;
                }

                public void setEvaluator_type(Object evaluator_type) {
                    this.evaluator_type = evaluator_type;
                }

                public Object getHighest_score() {
                    return highest_score;
                }

                public void setHighest_score(Object highest_score) {
                    this.highest_score = highest_score;
                }

                public Object getEvaluation_standard() {
                    return evaluation_standard;
                }

                public void setEvaluation_standard(Object evaluation_standard) {
                    this.evaluation_standard = evaluation_standard;
                }

                public Object getRating_type() {
                    return rating_type;
                }

                public void setRating_type(Object rating_type) {
                    this.rating_type = rating_type;
                }

                public Object getAlgorithm_type() {
                    return algorithm_type;
                }

                public void setAlgorithm_type(Object algorithm_type) {
                    this.algorithm_type = algorithm_type;
                }

                public int getSynth_key_indicator_id() {
                    return synth_key_indicator_id;
                }

                public void setSynth_key_indicator_id(int synth_key_indicator_id) {
                    this.synth_key_indicator_id = synth_key_indicator_id;
                }

                public Object getUploader_type() {
                    return uploader_type;
                }

                public void setUploader_type(Object uploader_type) {
                    this.uploader_type = uploader_type;
                }

                public Object getMaterial_requirements() {
                    return material_requirements;
                }

                public void setMaterial_requirements(Object material_requirements) {
                    this.material_requirements = material_requirements;
                }

                public Object getSort_number() {
                    return sort_number;
                }

                public void setSort_number(Object sort_number) {
                    this.sort_number = sort_number;
                }

                public Object getData_type() {
                    return data_type;
                }

                public void setData_type(Object data_type) {
                    this.data_type = data_type;
                }

                public Object getProportion() {
                    return proportion;
                }

                public void setProportion(Object proportion) {
                    this.proportion = proportion;
                }

                public Object getType_score_list() {
                    return type_score_list;
                }

                public void setType_score_list(Object type_score_list) {
                    this.type_score_list = type_score_list;
                }

                public Object getParent_constant_id() {
                    return parent_constant_id;
                }

                public void setParent_constant_id(Object parent_constant_id) {
                    this.parent_constant_id = parent_constant_id;
                }

                public Object getParent_constant_value() {
                    return parent_constant_value;
                }

                public void setParent_constant_value(Object parent_constant_value) {
                    this.parent_constant_value = parent_constant_value;
                }

                public Object getDailyRecordList() {
                    return dailyRecordList;
                }

                public void setDailyRecordList(Object dailyRecordList) {
                    this.dailyRecordList = dailyRecordList;
                }

                public Object getAppraiser() {
                    return appraiser;
                }

                public void setAppraiser(Object appraiser) {
                    this.appraiser = appraiser;
                }

                /**
                 * Returns the live list reference; after unparcelling it is a list rebuilt from
                 * the parcel, or null if null was written.
                 */
                public List<AppraiserEntity> getAppraiser_list() {
                    return appraiser_list;
                }

                /**
                 * Stores the reference given; a null value is parcelled as the size -1.
                 */
                public void setAppraiser_list(List<AppraiserEntity> appraiser_list) {
                    this.appraiser_list = appraiser_list;
                }

                public Object getTotal_score() {
                    return total_score;
                }

                public void setTotal_score(Object total_score) {
                    this.total_score = total_score;
                }

                public Object getAppraiser_type() {
                    return appraiser_type;
                }

                public void setAppraiser_type(Object appraiser_type) {
                    this.appraiser_type = appraiser_type;
                }

                public Object getOrg_type() {
                    return org_type;
                }

                public void setOrg_type(Object org_type) {
                    this.org_type = org_type;
                }

                public Object getIs_evaluate() {
                    return is_evaluate;
                }

                public void setIs_evaluate(Object is_evaluate) {
                    this.is_evaluate = is_evaluate;
                }

                public Object getKey_sort() {
                    return key_sort;
                }

                public void setKey_sort(Object key_sort) {
                    this.key_sort = key_sort;
                }

                public Object getUploader_name() {
                    return uploader_name;
                }

                public void setUploader_name(Object uploader_name) {
                    this.uploader_name = uploader_name;
                }

                public Object getKey_name() {
                    return key_name;
                }

                public void setKey_name(Object key_name) {
                    this.key_name = key_name;
                }

                public Object getAppraiser_ids() {
                    return appraiser_ids;
                }

                public void setAppraiser_ids(Object appraiser_ids) {
                    this.appraiser_ids = appraiser_ids;
                }

                /**
                 * Returns the live list of XtypesListBean children, or null.
                 */
                public List<XtypesListBean> getXtype_list() {
                    return xtype_list;
                }

                /**
                 * Stores the reference given, with no copy.
                 */
                public void setXtype_list(List<XtypesListBean> xtype_list) {
                    this.xtype_list = xtype_list;
                }

                @Override
                public int describeContents() {
                    // Zero tells the framework that the contents carry no file descriptors.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // writeTypedList is called without a flags argument, so this method's flags
                    // are not passed on to the list elements.
                    dest.writeString(constant_value);
                    dest.writeString(synopsis);
                    dest.writeString(sort_identification);
                    dest.writeInt(is_edit);
                    dest.writeInt(is_upload);
                    dest.writeInt(synth_key_indicator_id);
                    // Writes the size first and then each AppraiserEntity, or the size -1 for a
                    // null list; createTypedArrayList in the constructor consumes exactly this
                    // shape.
                    dest.writeTypedList(appraiser_list);
                    // Runs XtypesListBean.writeToParcel once for each non-null element, so
                    // changing that method's layout changes this parcel's layout too.
                    dest.writeTypedList(xtype_list);
                }


                /**
                 * Item held in XtypeListBean.xtype_list. Its parcel carries 25 int and String
                 * values followed by the is_show byte; type_score_list, appraiser_list, the
                 * Object-typed xtype_list and every other Object field are not written, so they
                 * are null on a rebuilt item.
                 */
                public static class XtypesListBean implements Parcelable {

                    /**
                     * First of the 25 values in the parcel layout.
                     */
                    private int synth_type_id;
                    private String constant_value;
                    /**
                     * An int at this level, parcelled third, while XtypeListBean keeps a field
                     * with this name as an Object.
                     */
                    private int type_classify;
                    private Object parent_id;
                    private String synopsis;
                    private int constant_id;
                    private Object creator_id;
                    private Object create_time;
                    private Object last_modify_by;
                    private Object last_modify_time;
                    private Object extinfo_num;
                    private String type_explain;
                    private int section_id;
                    private String sort_identification;
                    private Object synth_evaluation_criterion_id;
                    private int is_edit;
                    /**
                     * From here the evaluation settings are concrete ints and Strings and are all
                     * parcelled, unlike the Object-typed fields with the same names in the two
                     * parent beans.
                     */
                    private int is_evaluation_cycle;
                    private int evaluation_cycle_type;
                    private int is_upload;
                    private int evaluator_type;
                    /**
                     * Parcelled as an int; an unset value reads as 0.
                     */
                    private int highest_score;
                    /**
                     * Parcelled as a String between highest_score and rating_type.
                     */
                    private String evaluation_standard;
                    private int rating_type;
                    private int algorithm_type;
                    /**
                     * Object-typed and not parcelled at this level, while XtypeListBean writes its
                     * int synth_key_indicator_id.
                     */
                    private Object synth_key_indicator_id;
                    private int uploader_type;
                    private String material_requirements;
                    private Object sort_number;
                    private int data_type;
                    /**
                     * Object-typed and not parcelled; null after a round trip.
                     */
                    private Object proportion;
                    /**
                     * Typed Object here, not a list of beans, and not parcelled, so nesting stops
                     * at this level when data crosses a parcel.
                     */
                    private Object xtype_list;
                    /**
                     * Parcelled as an int, followed in the layout by parent_constant_value as a
                     * String.
                     */
                    private int parent_constant_id;
                    private String parent_constant_value;
                    private Object dailyRecordList;
                    /**
                     * A String at this level and parcelled, while the parent beans keep appraiser
                     * as an Object.
                     */
                    private String appraiser;
                    private Object total_score;
                    private Object appraiser_type;
                    private Object org_type;
                    private Object is_evaluate;
                    private Object key_sort;
                    private String uploader_name;
                    private String key_name;
                    /**
                     * Parcelled as one byte after all other values; a primitive that starts false
                     * when unset.
                     */
                    private boolean is_show;
                    private Object appraiser_ids;
                    /**
                     * Not parcelled, and TypeScoreListBean is not Parcelable, so any score entries
                     * are null on a rebuilt item.
                     */
                    private List<TypeScoreListBean> type_score_list;
                    private List<AppraiserEntity> appraiser_list;

                    /**
                     * Reads the 25 values and then the is_show byte, in the order writeToParcel
                     * writes them. For example, with synth_type_id 8 and constant_value "A", the
                     * first readInt yields 8 and the first readString yields "A". Since this
                     * constructor runs once per element inside the parent's createTypedArrayList,
                     * one misplaced read here misaligns every later sibling and the rest of the
                     * parent's parcel.
                     */
                    protected XtypesListBean(Parcel in) {
                        synth_type_id = in.readInt();
                        constant_value = in.readString();
                        type_classify = in.readInt();
                        synopsis = in.readString();
                        constant_id = in.readInt();
                        type_explain = in.readString();
                        section_id = in.readInt();
                        sort_identification = in.readString();
                        is_edit = in.readInt();
                        is_evaluation_cycle = in.readInt();
                        evaluation_cycle_type = in.readInt();
                        is_upload = in.readInt();
                        evaluator_type = in.readInt();
                        highest_score = in.readInt();
                        evaluation_standard = in.readString();
                        rating_type = in.readInt();
                        algorithm_type = in.readInt();
                        uploader_type = in.readInt();
                        material_requirements = in.readString();
                        data_type = in.readInt();
                        // parent_constant_id and parent_constant_value are read as an int then a
                        // String, matching the write order.
                        parent_constant_id = in.readInt();
                        parent_constant_value = in.readString();
                        appraiser = in.readString();
                        uploader_name = in.readString();
                        key_name = in.readString();
                        // Any nonzero byte reads as true; writeToParcel writes only 1 or 0.
                        is_show = in.readByte() != 0;
                    }

                    /**
                     * Used by XtypeListBean's constructor through createTypedArrayList to rebuild
                     * each child.
                     */
                    public static final Creator<XtypesListBean> CREATOR = new Creator<XtypesListBean>() {
                        @Override
                        public XtypesListBean createFromParcel(Parcel in) {
                            return new XtypesListBean(in);
                        }

                        @Override
                        public XtypesListBean[] newArray(int size) {
                            // Returns an array of nulls for the framework to fill.
                            return new XtypesListBean[size];
                        }
                    };

                    public int getSynth_type_id() {
                        return synth_type_id;
                    }

                    public void setSynth_type_id(int synth_type_id) {
                        this.synth_type_id = synth_type_id;
                    }

                    public String getConstant_value() {
                        return constant_value;
                    }

                    public void setConstant_value(String constant_value) {
                        this.constant_value = constant_value;
                    }

                    public int getType_classify() {
                        return type_classify;
                    }

                    public void setType_classify(int type_classify) {
                        this.type_classify = type_classify;
                    }

                    public Object getParent_id() {
                        return parent_id;
                    }

                    public void setParent_id(Object parent_id) {
                        this.parent_id = parent_id;
                    }

                    public String getSynopsis() {
                        return synopsis;
                    }

                    public void setSynopsis(String synopsis) {
                        this.synopsis = synopsis;
                    }

                    public int getConstant_id() {
                        return constant_id;
                    }

                    public void setConstant_id(int constant_id) {
                        this.constant_id = constant_id;
                    }

                    public Object getCreator_id() {
                        return creator_id;
                    }

                    public void setCreator_id(Object creator_id) {
                        this.creator_id = creator_id;
                    }

                    public Object getCreate_time() {
                        return create_time;
                    }

                    public void setCreate_time(Object create_time) {
                        this.create_time = create_time;
                    }

                    public Object getLast_modify_by() {
                        return last_modify_by;
                    }

                    public void setLast_modify_by(Object last_modify_by) {
                        this.last_modify_by = last_modify_by;
                    }

                    public Object getLast_modify_time() {
                        return last_modify_time;
                    }

                    public void setLast_modify_time(Object last_modify_time) {
                        this.last_modify_time = last_modify_time;
                    }

                    public Object getExtinfo_num() {
                        return extinfo_num;
                    }

                    public void setExtinfo_num(Object extinfo_num) {
                        this.extinfo_num = extinfo_num;
                    }

                    public String getType_explain() {
                        return type_explain;
                    }

                    public void setType_explain(String type_explain) {
                        this.type_explain = type_explain;
                    }

                    public int getSection_id() {
                        return section_id;
                    }

                    public void setSection_id(int section_id) {
                        this.section_id = section_id;
                    }

                    public String getSort_identification() {
                        return sort_identification;
                    }

                    public void setSort_identification(String sort_identification) {
                        this.sort_identification = sort_identification;
                    }

                    public Object getSynth_evaluation_criterion_id() {
                        return synth_evaluation_criterion_id;
                    }

                    public void setSynth_evaluation_criterion_id(Object synth_evaluation_criterion_id) {
                        this.synth_evaluation_criterion_id = synth_evaluation_criterion_id;
                    }

                    public int getIs_edit() {
                        return is_edit;
                    }

                    public void setIs_edit(int is_edit) {
                        this.is_edit = is_edit;
                    }

                    public int getIs_evaluation_cycle() {
                        return is_evaluation_cycle;
                    }

                    public void setIs_evaluation_cycle(int is_evaluation_cycle) {
                        this.is_evaluation_cycle = is_evaluation_cycle;
                    }

                    public int getEvaluation_cycle_type() {
                        return evaluation_cycle_type;
                    }

                    public void setEvaluation_cycle_type(int evaluation_cycle_type) {
                        this.evaluation_cycle_type = evaluation_cycle_type;
                    }

                    public int getIs_upload() {
                        return is_upload;
                    }

                    public void setIs_upload(int is_upload) {
                        this.is_upload = is_upload;
                    }

                    public int getEvaluator_type() {
                        return evaluator_type;
                    }

                    public void setEvaluator_type(int evaluator_type) {
                        this.evaluator_type = evaluator_type;
                    }

                    public int getHighest_score() {
                        return highest_score;
                    }

                    public void setHighest_score(int highest_score) {
                        this.highest_score = highest_score;
                    }

                    public String getEvaluation_standard() {
                        return evaluation_standard;
                    }

                    public void setEvaluation_standard(String evaluation_standard) {
                        this.evaluation_standard = evaluation_standard;
                    }

                    public int getRating_type() {
                        return rating_type;
                    }

                    public void setRating_type(int rating_type) {
                        this.rating_type = rating_type;
                    }

                    public int getAlgorithm_type() {
                        return algorithm_type;
                    }

                    public void setAlgorithm_type(int algorithm_type) {
                        this.algorithm_type = algorithm_type;
                    }

                    public Object getSynth_key_indicator_id() {
                        return synth_key_indicator_id;
                    }

                    public void setSynth_key_indicator_id(Object synth_key_indicator_id) {
                        this.synth_key_indicator_id = synth_key_indicator_id;
                    }

                    public int getUploader_type() {
                        return uploader_type;
                    }

                    public void setUploader_type(int uploader_type) {
                        this.uploader_type = uploader_type;
                    }

                    public String getMaterial_requirements() {
                        return material_requirements;
                    }

                    public void setMaterial_requirements(String material_requirements) {
                        this.material_requirements = material_requirements;
                    }

                    public Object getSort_number() {
                        return sort_number;
                    }

                    public void setSort_number(Object sort_number) {
                        this.sort_number = sort_number;
                    }

                    public int getData_type() {
                        return data_type;
                    }

                    public void setData_type(int data_type) {
                        this.data_type = data_type;
                    }

                    public Object getProportion() {
                        return proportion;
                    }

                    public void setProportion(Object proportion) {
                        this.proportion = proportion;
                    }

                    /**
                     * Returns the stored Object uncast; null after unparcelling.
                     */
                    public Object getXtype_list() {
                        return xtype_list;
                    }

                    public void setXtype_list(Object xtype_list) {
                        this.xtype_list = xtype_list;
                    }

                    public int getParent_constant_id() {
                        return parent_constant_id;
                    }

                    public void setParent_constant_id(int parent_constant_id) {
                        this.parent_constant_id = parent_constant_id;
                    }

                    public String getParent_constant_value() {
                        return parent_constant_value;
                    }

                    public void setParent_constant_value(String parent_constant_value) {
                        this.parent_constant_value = parent_constant_value;
                    }

                    public Object getDailyRecordList() {
                        return dailyRecordList;
                    }

                    public void setDailyRecordList(Object dailyRecordList) {
                        this.dailyRecordList = dailyRecordList;
                    }

                    public String getAppraiser() {
                        return appraiser;
                    }

                    public void setAppraiser(String appraiser) {
                        this.appraiser = appraiser;
                    }

                    public Object getTotal_score() {
                        return total_score;
                    }

                    public void setTotal_score(Object total_score) {
                        this.total_score = total_score;
                    }

                    public Object getAppraiser_type() {
                        return appraiser_type;
                    }

                    public void setAppraiser_type(Object appraiser_type) {
                        this.appraiser_type = appraiser_type;
                    }

                    public Object getOrg_type() {
                        return org_type;
                    }

                    public void setOrg_type(Object org_type) {
                        this.org_type = org_type;
                    }

                    public Object getIs_evaluate() {
                        return is_evaluate;
                    }

                    public void setIs_evaluate(Object is_evaluate) {
                        this.is_evaluate = is_evaluate;
                    }

                    public Object getKey_sort() {
                        return key_sort;
                    }

                    public void setKey_sort(Object key_sort) {
                        this.key_sort = key_sort;
                    }

                    public String getUploader_name() {
                        return uploader_name;
                    }

                    public void setUploader_name(String uploader_name) {
                        this.uploader_name = uploader_name;
                    }

                    public String getKey_name() {
                        return key_name;
                    }

                    public void setKey_name(String key_name) {
                        this.key_name = key_name;
                    }

                    public Object getAppraiser_ids() {
                        return appraiser_ids;
                    }

                    public void setAppraiser_ids(Object appraiser_ids) {
                        this.appraiser_ids = appraiser_ids;
                    }

                    /**
                     * Returns the live list reference or null; it is null on any item rebuilt from
                     * a parcel.
                     */
                    public List<TypeScoreListBean> getType_score_list() {
                        return type_score_list;
                    }

                    /**
                     * Stores the reference given, with no copy.
                     */
                    public void setType_score_list(List<TypeScoreListBean> type_score_list) {
                        this.type_score_list = type_score_list;
                    }

                    /**
                     * Returns the live list reference; on a rebuilt item this is null, unlike the
                     * parent's appraiser_list.
                     */
                    public List<AppraiserEntity> getAppraiser_list() {
                        return appraiser_list;
                    }

                    public void setAppraiser_list(List<AppraiserEntity> appraiser_list) {
                        this.appraiser_list = appraiser_list;
                    }

                    /**
                     * Returns is_show; the accessor name keeps the field name with an extra "is"
                     * prefix.
                     */
                    public boolean isIs_show() {
                        return is_show;
                    }

                    public void setIs_show(boolean is_show) {
                        this.is_show = is_show;
                    }

                    @Override
                    public int describeContents() {
                        // Zero tells the framework that the contents carry no file descriptors.
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // Writes 25 values and then is_show, in the order the constructor reads
                        // them; flags is not used because nothing nested is written.
                        dest.writeInt(synth_type_id);
                        dest.writeString(constant_value);
                        dest.writeInt(type_classify);
                        dest.writeString(synopsis);
                        dest.writeInt(constant_id);
                        dest.writeString(type_explain);
                        dest.writeInt(section_id);
                        dest.writeString(sort_identification);
                        dest.writeInt(is_edit);
                        dest.writeInt(is_evaluation_cycle);
                        dest.writeInt(evaluation_cycle_type);
                        dest.writeInt(is_upload);
                        dest.writeInt(evaluator_type);
                        dest.writeInt(highest_score);
                        dest.writeString(evaluation_standard);
                        dest.writeInt(rating_type);
                        dest.writeInt(algorithm_type);
                        dest.writeInt(uploader_type);
                        dest.writeString(material_requirements);
                        dest.writeInt(data_type);
                        dest.writeInt(parent_constant_id);
                        dest.writeString(parent_constant_value);
                        dest.writeString(appraiser);
                        dest.writeString(uploader_name);
                        dest.writeString(key_name);
                        // Maps true to 1 and false to 0 so the flag fits the one byte that
                        // readByte takes back in the constructor.
                        dest.writeByte((byte) (is_show ? 1 : 0));
                    }

                    /**
                     * Plain score-entry holder that is not Parcelable, held only in memory inside
                     * XtypesListBean.type_score_list. It has three int fields, one String and the
                     * rest typed Object.
                     */
                    public static class TypeScoreListBean {

                        /**
                         * An int id, so an unset value reads as 0 rather than null.
                         */
                        private int synth_type_score_id;
                        /**
                         * Object-typed, while the field with this name in the enclosing beans is
                         * an int; readers must check its runtime type.
                         */
                        private Object synth_type_id;
                        /**
                         * Primitive int, so an entry whose score was never set reads as 0, not
                         * null; abs_score below is an Object and reads as null when unset.
                         */
                        private int score;
                        private int creator_id;
                        private Object create_time;
                        private Object last_modify_by;
                        private Object last_modify_time;
                        /**
                         * The only String field in this class; null until set.
                         */
                        private String remarks;
                        private Object is_score;
                        private Object evaluation_score_id;
                        private Object abs_score;

                        public int getSynth_type_score_id() {
                            return synth_type_score_id;
                        }

                        public void setSynth_type_score_id(int synth_type_score_id) {
                            this.synth_type_score_id = synth_type_score_id;
                        }

                        public Object getSynth_type_id() {
                            return synth_type_id;
                        }

                        public void setSynth_type_id(Object synth_type_id) {
                            this.synth_type_id = synth_type_id;
                        }

                        /**
                         * Returns the int as stored, with no scaling and no range check.
                         */
                        public int getScore() {
                            return score;
                        }

                        /**
                         * Plain assignment, with no range check.
                         */
                        public void setScore(int score) {
                            this.score = score;
                        }

                        public int getCreator_id() {
                            return creator_id;
                        }

                        public void setCreator_id(int creator_id) {
                            this.creator_id = creator_id;
                        }

                        public Object getCreate_time() {
                            return create_time;
                        }

                        public void setCreate_time(Object create_time) {
                            this.create_time = create_time;
                        }

                        public Object getLast_modify_by() {
                            return last_modify_by;
                        }

                        public void setLast_modify_by(Object last_modify_by) {
                            this.last_modify_by = last_modify_by;
                        }

                        public Object getLast_modify_time() {
                            return last_modify_time;
                        }

                        public void setLast_modify_time(Object last_modify_time) {
                            this.last_modify_time = last_modify_time;
                        }

                        public String getRemarks() {
                            return remarks;
                        }

                        public void setRemarks(String remarks) {
                            this.remarks = remarks;
                        }

                        public Object getIs_score() {
                            return is_score;
                        }

                        public void setIs_score(Object is_score) {
                            this.is_score = is_score;
                        }

                        public Object getEvaluation_score_id() {
                            return evaluation_score_id;
                        }

                        public void setEvaluation_score_id(Object evaluation_score_id) {
                            this.evaluation_score_id = evaluation_score_id;
                        }

                        /**
                         * Returns the stored Object uncast; null until set.
                         */
                        public Object getAbs_score() {
                            return abs_score;
                        }

                        /**
                         * Stores any object; callers reading it back must check its runtime type
                         * before use.
                         */
                        public void setAbs_score(Object abs_score) {
                            this.abs_score = abs_score;
                        }
                    }


                }
            }
        }
    }
}
