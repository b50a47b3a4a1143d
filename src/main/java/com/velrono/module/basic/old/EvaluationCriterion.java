/*
 * Models an evaluation-criterion response as a tree of Android Parcelable beans.
 * EvaluationCriterion wraps a ResponseStatus and one EvaluationCriterionBean; that bean holds
 * lists of TypeListBean and EvaluationGraduationListBean, and each TypeListBean holds
 * XtypeListBean entries, which in turn hold TypeScoreListBean and AppraiserEntity lists. Parceling
 * walks this tree from the top down: each writeToParcel writes its own fields and hands nested
 * beans and lists to Parcel, while reading goes through each type's CREATOR and protected Parcel
 * constructor. A Parcel carries no field names, so every Parcel constructor must read the same
 * fields, with matching Parcel methods, in exactly the order its writeToParcel writes them.
 * TypeListBean, XtypeListBean and TypeScoreListBean parcel only part of their fields, and every
 * field they leave out is declared Object and is null in an unparceled copy.
 */
package com.velrono.module.basic.old;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * Top-level envelope pairing a ResponseStatus with the criterion payload. Both halves are written
 * with writeParcelable, which stores each object's class name ahead of its data so the reader can
 * find the right CREATOR. A null half is written as a null marker and read back as null.
 */
public class EvaluationCriterion implements Parcelable{

    private ResponseStatus responseStatus;
    /**
     * Second item in the parcel, after responseStatus; it holds the whole nested bean tree.
     */
    private EvaluationCriterionBean evaluation_criterion;

    /**
     * Leaves both fields null. writeToParcel then writes two null markers, and a round trip gives
     * back an object whose fields are both still null.
     */
    public EvaluationCriterion() {
    }

    /**
     * Reads in the order writeToParcel writes: responseStatus first, then evaluation_criterion.
     * readParcelable uses each class loader to resolve the class name stored in the parcel.
     * Swapping the two reads would make each read pick up the other object's class name and data.
     */
    protected EvaluationCriterion(Parcel in) {
        responseStatus = in.readParcelable(ResponseStatus.class.getClassLoader());
        evaluation_criterion = in.readParcelable(EvaluationCriterionBean.class.getClassLoader());
    }

    /**
     * Parcel looks up this public static field by the exact name CREATOR when it rebuilds an
     * EvaluationCriterion from a stored class name, so the name and modifiers must stay as they
     * are.
     */
    public static final Creator<EvaluationCriterion> CREATOR = new Creator<EvaluationCriterion>() {
        @Override
        public EvaluationCriterion createFromParcel(Parcel in) {
            return new EvaluationCriterion(in);
        }

        @Override
        public EvaluationCriterion[] newArray(int size) {
            // Gives Parcel a typed array of the requested size, with every slot null, for reading
            // arrays of this type.
            return new EvaluationCriterion[size];
        }
    };

    /**
     * Returns null when no status was set, or when a null was written into the parcel this object
     * was read from.
     */
    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    /**
     * Returns the nested bean itself, not a copy, so changes made through it are seen by the next
     * writeToParcel.
     */
    public EvaluationCriterionBean getEvaluation_criterion() {
        return evaluation_criterion;
    }

    public void setEvaluation_criterion(EvaluationCriterionBean evaluation_criterion) {
        this.evaluation_criterion = evaluation_criterion;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are written directly by this object, so the
        // CONTENTS_FILE_DESCRIPTOR bit is not set.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // flags are handed on unchanged to both nested writeToParcel calls; the order of these two
        // writes fixes the order the Parcel constructor must read them in.
        dest.writeParcelable(responseStatus, flags);
        dest.writeParcelable(evaluation_criterion, flags);
    }

    /**
     * Parcelable bean whose wire layout is defined jointly by the Parcel constructor and
     * writeToParcel. Fields declared as Object are parceled with writeValue and readValue.
     */
    public static class EvaluationCriterionBean implements Parcelable {

        /**
         * Fields from here down to mutual are written and read one after another in declaration
         * order, ints with writeInt and readInt and Strings with writeString and readString.
         */
        private int examine_status;
        private int synth_evaluation_criterion_id;
        private String province_id;
        private String city_id;
        private int school_id;
        private String org_name;
        private String org_code;
        private int org_type;
        private String district_id;
        private String section_id;
        private int enroll_year;
        private int type;
        private int sxpd;
        private int xysp;
        private int sxjk;
        private int yssy;
        private int shsj;
        private int assessment_count;
        private int own;
        private int teacher;
        private int mutual;
        /**
         * These Object fields are parceled with writeValue after xtype_count, not at their
         * declared position.
         */
        private Object province_name;
        private Object city_name;
        private Object district_name;
        private Object section_name;
        private Object title_name;
        private Object parent_title_name;
        private Object parent_section_name;
        /**
         * Parceling resumes here after mutual: status through last_modify_time follow in
         * declaration order, skipping the Object name fields declared above.
         */
        private int status;
        private int creator_id;
        private String create_time;
        private int last_modify_id;
        private String last_modify_time;
        /**
         * The only Object field parceled before is_evaluate and xtype_count; it goes through
         * writeValue and readValue like the other Object fields.
         */
        private Object synth_type_ids;
        /**
         * Parceled last of all, after evaluation_graduation_list, although it is declared earlier.
         */
        private List<TypeListBean> type_list;
        private int is_evaluate;
        private int xtype_count;
        /**
         * Although declared after xtype_count, is_create is parceled sixth among the Object
         * fields, between title_name and parent_title_name.
         */
        private Object is_create;
        /**
         * Parceled second to last with writeList, just before type_list.
         */
        private List<EvaluationGraduationListBean> evaluation_graduation_list;

        /**
         * Leaves every int at 0 and every String, Object and list field null until the setters
         * fill them.
         */
        public EvaluationCriterionBean() {
        }

        /**
         * Mirrors writeToParcel call for call. One missing, extra or reordered read shifts every
         * later read: reading status before mutual, for example, would put mutual's value into
         * status and leave each following field holding its neighbour's bytes.
         */
        protected EvaluationCriterionBean(Parcel in) {
            examine_status = in.readInt();
            synth_evaluation_criterion_id = in.readInt();
            province_id = in.readString();
            city_id = in.readString();
            school_id = in.readInt();
            org_name = in.readString();
            org_code = in.readString();
            org_type = in.readInt();
            district_id = in.readString();
            section_id = in.readString();
            enroll_year = in.readInt();
            type = in.readInt();
            sxpd = in.readInt();
            xysp = in.readInt();
            sxjk = in.readInt();
            yssy = in.readInt();
            shsj = in.readInt();
            assessment_count = in.readInt();
            own = in.readInt();
            teacher = in.readInt();
            mutual = in.readInt();
            status = in.readInt();
            creator_id = in.readInt();
            create_time = in.readString();
            last_modify_id = in.readInt();
            last_modify_time = in.readString();
            // readValue reads the type tag that writeValue stored and returns a value of that
            // type, or null for a null marker. The class loader is needed only to resolve
            // class-named values such as Parcelables.
            synth_type_ids = in.readValue(EvaluationCriterionBean.class.getClassLoader());
            is_evaluate = in.readInt();
            xtype_count = in.readInt();
            // These eight readValue calls come after xtype_count and must keep the writer's order,
            // with is_create read sixth, between title_name and parent_title_name.
            province_name = in.readValue(EvaluationCriterionBean.class.getClassLoader());
            city_name = in.readValue(EvaluationCriterionBean.class.getClassLoader());
            district_name = in.readValue(EvaluationCriterionBean.class.getClassLoader());
            section_name = in.readValue(EvaluationCriterionBean.class.getClassLoader());
            title_name = in.readValue(EvaluationCriterionBean.class.getClassLoader());
            is_create = in.readValue(EvaluationCriterionBean.class.getClassLoader());
            parent_title_name = in.readValue(EvaluationCriterionBean.class.getClassLoader());
            parent_section_name = in.readValue(EvaluationCriterionBean.class.getClassLoader());
            // readList adds into the ArrayList created here, so after unparceling both list fields
            // are non-null ArrayLists, whatever the writer held.
            evaluation_graduation_list = new ArrayList<>();
            // Each element was written through writeValue together with its class name, so this
            // loader must be able to see EvaluationGraduationListBean for Parcel to find its
            // CREATOR.
            in.readList(evaluation_graduation_list,EvaluationGraduationListBean.class.getClassLoader());
            type_list = new ArrayList<>();
            // Must stay the very last read, matching writeList(type_list) as the last write; each
            // element is rebuilt as a TypeListBean through its CREATOR.
            in.readList(type_list, TypeListBean.class.getClassLoader());
        }

        public int getExamine_status() {
            return examine_status;
        }

        public void setExamine_status(int examine_status) {
            this.examine_status = examine_status;
        }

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

        public int getEnroll_year() {
            return enroll_year;
        }

        public void setEnroll_year(int enroll_year) {
            this.enroll_year = enroll_year;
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

        public int getAssessment_count() {
            return assessment_count;
        }

        public void setAssessment_count(int assessment_count) {
            this.assessment_count = assessment_count;
        }

        public int getOwn() {
            return own;
        }

        public void setOwn(int own) {
            this.own = own;
        }

        public int getTeacher() {
            return teacher;
        }

        public void setTeacher(int teacher) {
            this.teacher = teacher;
        }

        public int getMutual() {
            return mutual;
        }

        public void setMutual(int mutual) {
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

        public int getXtype_count() {
            return xtype_count;
        }

        public void setXtype_count(int xtype_count) {
            this.xtype_count = xtype_count;
        }

        /**
         * Returns whatever value type was set or unparceled, so callers must check the runtime
         * type before casting.
         */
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

        public Object getSection_name() {
            return section_name;
        }

        public void setSection_name(Object section_name) {
            this.section_name = section_name;
        }

        public Object getTitle_name() {
            return title_name;
        }

        public void setTitle_name(Object title_name) {
            this.title_name = title_name;
        }

        public Object getIs_create() {
            return is_create;
        }

        public void setIs_create(Object is_create) {
            this.is_create = is_create;
        }

        public Object getParent_title_name() {
            return parent_title_name;
        }

        public void setParent_title_name(Object parent_title_name) {
            this.parent_title_name = parent_title_name;
        }

        public Object getParent_section_name() {
            return parent_section_name;
        }

        public void setParent_section_name(Object parent_section_name) {
            this.parent_section_name = parent_section_name;
        }

        /**
         * Returns the field itself, not a copy, so changes the caller makes to the list appear in
         * the next writeToParcel.
         */
        public List<EvaluationGraduationListBean> getEvaluation_graduation_list() {
            return evaluation_graduation_list;
        }

        /**
         * A null list is still accepted and written; the reading side ends up with an empty
         * ArrayList, because the Parcel constructor always creates one before readList.
         */
        public void setEvaluation_graduation_list(List<EvaluationGraduationListBean> evaluation_graduation_list) {
            this.evaluation_graduation_list = evaluation_graduation_list;
        }

        /**
         * Same sharing rule as the graduation list: the returned list is the one that gets
         * parceled.
         */
        public List<TypeListBean> getType_list() {
            return type_list;
        }

        public void setType_list(List<TypeListBean> type_list) {
            this.type_list = type_list;
        }

        @Override
        public int describeContents() {
            // Zero: this bean writes no file descriptors itself.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Defines the wire layout. A new field must be added here and at the same position in
            // the Parcel constructor, otherwise every field after it is misread.
            dest.writeInt(examine_status);
            dest.writeInt(synth_evaluation_criterion_id);
            dest.writeString(province_id);
            dest.writeString(city_id);
            dest.writeInt(school_id);
            dest.writeString(org_name);
            dest.writeString(org_code);
            dest.writeInt(org_type);
            dest.writeString(district_id);
            dest.writeString(section_id);
            dest.writeInt(enroll_year);
            dest.writeInt(type);
            dest.writeInt(sxpd);
            dest.writeInt(xysp);
            dest.writeInt(sxjk);
            dest.writeInt(yssy);
            dest.writeInt(shsj);
            dest.writeInt(assessment_count);
            dest.writeInt(own);
            dest.writeInt(teacher);
            dest.writeInt(mutual);
            dest.writeInt(status);
            dest.writeInt(creator_id);
            dest.writeString(create_time);
            dest.writeInt(last_modify_id);
            dest.writeString(last_modify_time);
            // Each Object field is written with writeValue, which records its type, so it may hold
            // null, a String, a number, a Parcelable or another type Parcel can write. A
            // null is written as a null marker and read back as null.
            dest.writeValue(synth_type_ids);
            // is_evaluate and xtype_count sit between synth_type_ids and the remaining Object
            // fields, so the constructor reads them with readInt at this same spot.
            dest.writeInt(is_evaluate);
            dest.writeInt(xtype_count);
            dest.writeValue(province_name);
            dest.writeValue(city_name);
            dest.writeValue(district_name);
            dest.writeValue(section_name);
            dest.writeValue(title_name);
            // Written sixth among these eight writeValue calls, matching the constructor's read
            // order rather than the declaration order.
            dest.writeValue(is_create);
            dest.writeValue(parent_title_name);
            dest.writeValue(parent_section_name);
            // writeList writes the size and then each element through writeValue, which records
            // each Parcelable element's class name and calls its writeToParcel; a null list is
            // written as size -1.
            dest.writeList(evaluation_graduation_list);
            // Last write of the record; the constructor's final readList depends on it staying
            // last.
            dest.writeList(type_list);
        }

        /**
         * Only constructor takes a Parcel. It parcels synth_type_id, constant_value, parent_id,
         * constant_id, type_explain, section_id, synth_evaluation_criterion_id, data_type,
         * proportion, xtype_list and show; every Object field is skipped and is null in a copy
         * rebuilt from a parcel.
         */
        public static class TypeListBean implements Parcelable {

            private int synth_type_id;
            private String constant_value;
            /**
             * Not written to the parcel, like every Object field in this class.
             */
            private Object type_classify;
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
             * A Double so it can be null; it is parceled as a presence byte, followed by the value
             * only when it is non-null.
             */
            private Double section_id;
            private Object sort_identification;
            private int synth_evaluation_criterion_id;
            private Object is_edit;
            private int data_type;
            private int proportion;
            private Object type_score_list;
            private Object parent_constant_id;
            private Object parent_constant_value;
            /**
             * Parceled as a typed list of XtypeListBean, without per-element class names.
             */
            private List<XtypeListBean> xtype_list;
            /**
             * Parceled as a single byte, 1 for true and 0 for false.
             */
            private boolean show;

            /**
             * Reads in writeToParcel's order; fields missing from that order keep their defaults,
             * which here means null for each skipped Object field.
             */
            protected TypeListBean(Parcel in) {
                synth_type_id = in.readInt();
                constant_value = in.readString();
                parent_id = in.readInt();
                constant_id = in.readInt();
                type_explain = in.readString();
                // A 0 byte means the writer saw a null section_id and wrote no double; any other
                // byte means a double follows. For example, 2.0 travels as byte 1 then 2.0, and
                // null as byte 0 alone.
                if (in.readByte() == 0) {
                    section_id = null;
                } else {
                    section_id = in.readDouble();
                }
                synth_evaluation_criterion_id = in.readInt();
                data_type = in.readInt();
                proportion = in.readInt();
                // createTypedArrayList reads the size written by writeTypedList and builds each
                // element with XtypeListBean.CREATOR, with no class names in the stream. A size of
                // -1, written for a null list, gives back null.
                xtype_list = in.createTypedArrayList(XtypeListBean.CREATOR);
                // Any non-zero byte counts as true, so 1 written for true reads back as true.
                show = in.readByte() != 0;
            }

            /**
             * Found by name when the parent bean's readList rebuilds type_list elements from their
             * stored class name.
             */
            public static final Creator<TypeListBean> CREATOR = new Creator<TypeListBean>() {
                @Override
                public TypeListBean createFromParcel(Parcel in) {
                    return new TypeListBean(in);
                }

                @Override
                public TypeListBean[] newArray(int size) {
                    return new TypeListBean[size];
                }
            };

            public boolean isShow() {
                return show;
            }

            /**
             * Changes to show survive parceling, unlike the Object fields of this class.
             */
            public void setShow(boolean show) {
                this.show = show;
            }

            public int getSynth_evaluation_criterion_id() {
                return synth_evaluation_criterion_id;
            }

            public void setSynth_evaluation_criterion_id(int synth_evaluation_criterion_id) {
                this.synth_evaluation_criterion_id = synth_evaluation_criterion_id;
            }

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

            /**
             * Holds only what setType_classify stored; the value is never parceled, so a bean
             * rebuilt from a Parcel returns null here.
             */
            public Object getType_classify() {
                return type_classify;
            }

            public void setType_classify(Object type_classify) {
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

            /**
             * Never parceled; null on a bean rebuilt from a Parcel.
             */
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

            /**
             * May return null; unboxing it into a double would throw NullPointerException.
             */
            public Double getSection_id() {
                return section_id;
            }

            public void setSection_id(Double section_id) {
                this.section_id = section_id;
            }

            public Object getSort_identification() {
                return sort_identification;
            }

            public void setSort_identification(Object sort_identification) {
                this.sort_identification = sort_identification;
            }


            public Object getIs_edit() {
                return is_edit;
            }

            public void setIs_edit(Object is_edit) {
                this.is_edit = is_edit;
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

            /**
             * Returns null when the bean was rebuilt from a parcel whose writer held a null list,
             * since createTypedArrayList gives null for size -1.
             */
            public List<XtypeListBean> getXtype_list() {
                return xtype_list;
            }

            public void setXtype_list(List<XtypeListBean> xtype_list) {
                this.xtype_list = xtype_list;
            }

            @Override
            public int describeContents() {
                // Zero: no file descriptors are written by this bean.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes the eleven parceled fields in the order the Parcel constructor reads
                // them; flags is not used here.
                dest.writeInt(synth_type_id);
                dest.writeString(constant_value);
                dest.writeInt(parent_id);
                dest.writeInt(constant_id);
                dest.writeString(type_explain);
                // The presence byte comes first so the reader knows whether a double follows;
                // calling writeDouble on a null Double would throw NullPointerException while
                // unboxing.
                if (section_id == null) {
                    dest.writeByte((byte) 0);
                } else {
                    dest.writeByte((byte) 1);
                    dest.writeDouble(section_id);
                }
                dest.writeInt(synth_evaluation_criterion_id);
                dest.writeInt(data_type);
                dest.writeInt(proportion);
                // writeTypedList writes the size and then each element's fields, with a marker for
                // null elements but no class names, so the reading side must name
                // XtypeListBean.CREATOR explicitly.
                dest.writeTypedList(xtype_list);
                // Last byte of this record; whatever follows belongs to the next list element or
                // the enclosing bean.
                dest.writeByte((byte) (show ? 1 : 0));
            }

            /**
             * Parcels 22 of its 31 fields; the nine it leaves out are all declared Object and come
             * back null after a round trip.
             */
            public static class XtypeListBean implements Parcelable {

                private int synth_type_id;
                private String constant_value;
                /**
                 * A Double, not the Object used for the same name in TypeListBean, so it is
                 * parceled with a presence byte like section_id.
                 */
                private Double type_classify;
                private Object parent_id;
                private String synopsis;
                private int constant_id;
                private Object creator_id;
                private Object create_time;
                private Object last_modify_by;
                private Object last_modify_time;
                private Object extinfo_num;
                private String type_explain;
                private Double section_id;
                private String sort_identification;
                private Object synth_evaluation_criterion_id;
                private int is_edit;
                private int data_type;
                private Object proportion;
                /**
                 * An Object here, unlike the List in TypeListBean, and never parceled.
                 */
                private Object xtype_list;
                private int parent_constant_id;
                private String parent_constant_value;
                /**
                 * Parceled as a typed list rebuilt through TypeScoreListBean.CREATOR.
                 */
                private List<TypeScoreListBean> type_score_list;
                private int highest_score;
                private int is_upload;
                private int evaluation_cycle_type;
                private int rating_type;
                private String evaluation_standard;
                private String appraiser;
                private List<AppraiserEntity> appraiser_list;
                /**
                 * Exposed through isShow() and setShow(); parceled as one byte just before
                 * examine_status.
                 */
                private boolean isShow;
                /**
                 * Last value of the record, read right after isShow.
                 */
                private int examine_status;

                /**
                 * Reads the 22 parceled fields in writeToParcel's order, including two presence
                 * bytes, one before type_classify and one before section_id.
                 */
                protected XtypeListBean(Parcel in) {
                    synth_type_id = in.readInt();
                    constant_value = in.readString();
                    // Byte 0 means type_classify was null and no double follows; for example, 1.5
                    // arrives as byte 1 then 1.5.
                    if (in.readByte() == 0) {
                        type_classify = null;
                    } else {
                        type_classify = in.readDouble();
                    }
                    synopsis = in.readString();
                    constant_id = in.readInt();
                    type_explain = in.readString();
                    if (in.readByte() == 0) {
                        section_id = null;
                    } else {
                        section_id = in.readDouble();
                    }
                    sort_identification = in.readString();
                    is_edit = in.readInt();
                    data_type = in.readInt();
                    parent_constant_id = in.readInt();
                    parent_constant_value = in.readString();
                    // A null type_score_list on the writing side was written as size -1 and comes
                    // back as null here.
                    type_score_list = in.createTypedArrayList(TypeScoreListBean.CREATOR);
                    highest_score = in.readInt();
                    is_upload = in.readInt();
                    evaluation_cycle_type = in.readInt();
                    rating_type = in.readInt();
                    evaluation_standard = in.readString();
                    appraiser = in.readString();
                    // AppraiserEntity's own reader must consume exactly what its writeToParcel
                    // wrote, or isShow, examine_status and everything after this bean in the
                    // parcel are misread.
                    appraiser_list = in.createTypedArrayList(AppraiserEntity.CREATOR);
                    // Any non-zero byte reads as true.
                    isShow = in.readByte() != 0;
                    examine_status = in.readInt();

                }

                /**
                 * Handed directly to createTypedArrayList by TypeListBean, so it rebuilds every
                 * xtype_list element.
                 */
                public static final Creator<XtypeListBean> CREATOR = new Creator<XtypeListBean>() {
                    @Override
                    public XtypeListBean createFromParcel(Parcel in) {
                        return new XtypeListBean(in);
                    }

                    @Override
                    public XtypeListBean[] newArray(int size) {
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

                /**
                 * May return null when the writer held no value; check before unboxing.
                 */
                public Double getType_classify() {
                    return type_classify;
                }

                public void setType_classify(Double type_classify) {
                    this.type_classify = type_classify;
                }

                /**
                 * Never parceled; null on a bean rebuilt from a Parcel.
                 */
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

                public Double getSection_id() {
                    return section_id;
                }

                public void setSection_id(Double section_id) {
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

                public int getData_type() {
                    return data_type;
                }

                public void setData_type(int data_type) {
                    this.data_type = data_type;
                }

                /**
                 * Object-typed and never parceled; a rebuilt bean returns null.
                 */
                public Object getProportion() {
                    return proportion;
                }

                public void setProportion(Object proportion) {
                    this.proportion = proportion;
                }

                /**
                 * Object-typed and never parceled; a rebuilt bean returns null.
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

                /**
                 * May be null after unparceling when the writer held a null list.
                 */
                public List<TypeScoreListBean> getType_score_list() {
                    return type_score_list;
                }

                public void setType_score_list(List<TypeScoreListBean> type_score_list) {
                    this.type_score_list = type_score_list;

                }

                public int getHighest_score() {
                    return highest_score;
                }

                public void setHighest_score(int highest_score) {
                    this.highest_score = highest_score;
                }

                public int getIs_upload() {
                    return is_upload;
                }

                public void setIs_upload(int is_upload) {
                    this.is_upload = is_upload;
                }

                public int getEvaluation_cycle_type() {
                    return evaluation_cycle_type;
                }

                public void setEvaluation_cycle_type(int evaluation_cycle_type) {
                    this.evaluation_cycle_type = evaluation_cycle_type;
                }

                public int getRating_type() {
                    return rating_type;
                }

                public void setRating_type(int rating_type) {
                    this.rating_type = rating_type;
                }

                public String getEvaluation_standard() {
                    return evaluation_standard;
                }

                public void setEvaluation_standard(String evaluation_standard) {
                    this.evaluation_standard = evaluation_standard;
                }

                public String getAppraiser() {
                    return appraiser;
                }

                public void setAppraiser(String appraiser) {
                    this.appraiser = appraiser;
                }

                /**
                 * May be null after unparceling when the writer held a null list.
                 */
                public List<AppraiserEntity> getAppraiser_list() {
                    return appraiser_list;
                }

                public void setAppraiser_list(List<AppraiserEntity> appraiser_list) {
                    this.appraiser_list = appraiser_list;
                }

                public boolean isShow() {
                    return isShow;
                }

                /**
                 * Named setShow, not setIsShow, and writes the isShow field.
                 */
                public void setShow(boolean show) {
                    isShow = show;
                }

                public int getExamine_status() {
                    return examine_status;
                }

                public void setExamine_status(int examine_status) {
                    this.examine_status = examine_status;
                }

                @Override
                public int describeContents() {
                    // Zero: no file descriptors are written by this bean.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // Writes the same 22 fields, in the same order, that the Parcel constructor
                    // reads; adding a field means adding it at the matching position in both
                    // places.
                    dest.writeInt(synth_type_id);
                    dest.writeString(constant_value);
                    // Presence byte for the nullable Double: 0 alone for null, or 1 followed by
                    // the value.
                    if (type_classify == null) {
                        dest.writeByte((byte) 0);
                    } else {
                        dest.writeByte((byte) 1);
                        dest.writeDouble(type_classify);
                    }
                    dest.writeString(synopsis);
                    dest.writeInt(constant_id);
                    dest.writeString(type_explain);
                    // Same presence-byte scheme as type_classify, read back by the second byte
                    // check in the constructor.
                    if (section_id == null) {
                        dest.writeByte((byte) 0);
                    } else {
                        dest.writeByte((byte) 1);
                        dest.writeDouble(section_id);
                    }
                    dest.writeString(sort_identification);
                    dest.writeInt(is_edit);
                    dest.writeInt(data_type);
                    dest.writeInt(parent_constant_id);
                    dest.writeString(parent_constant_value);
                    // Written without class names; the reader rebuilds the elements with
                    // TypeScoreListBean.CREATOR.
                    dest.writeTypedList(type_score_list);
                    dest.writeInt(highest_score);
                    dest.writeInt(is_upload);
                    dest.writeInt(evaluation_cycle_type);
                    dest.writeInt(rating_type);
                    dest.writeString(evaluation_standard);
                    dest.writeString(appraiser);
                    // Elements are written through AppraiserEntity's own writeToParcel and read
                    // back with AppraiserEntity.CREATOR.
                    dest.writeTypedList(appraiser_list);
                    dest.writeByte((byte) (isShow ? 1 : 0));
                    // Final int of the record; the next bytes belong to the next list element or
                    // the enclosing bean.
                    dest.writeInt(examine_status);
                }

                /**
                 * Parcels only synth_type_score_id, score and remarks; its five Object fields are
                 * skipped and are null after unparceling.
                 */
                public static class TypeScoreListBean implements Parcelable {

                    private int synth_type_score_id;
                    private Object synth_type_id;
                    private int score;
                    private Object creator_id;
                    private Object create_time;
                    private Object last_modify_by;
                    private Object last_modify_time;
                    private String remarks;

                    /**
                     * Reads int, int, String, mirroring writeToParcel; for example, score 5 with
                     * null remarks goes out as synth_type_score_id, 5, then a null string, and
                     * comes back the same.
                     */
                    protected TypeScoreListBean(Parcel in) {
                        synth_type_score_id = in.readInt();
                        score = in.readInt();
                        remarks = in.readString();
                    }

                    /**
                     * Passed directly to createTypedArrayList by XtypeListBean to rebuild each
                     * type_score_list element.
                     */
                    public static final Creator<TypeScoreListBean> CREATOR = new Creator<TypeScoreListBean>() {
                        @Override
                        public TypeScoreListBean createFromParcel(Parcel in) {
                            return new TypeScoreListBean(in);
                        }

                        @Override
                        public TypeScoreListBean[] newArray(int size) {
                            return new TypeScoreListBean[size];
                        }
                    };

                    public int getSynth_type_score_id() {
                        return synth_type_score_id;
                    }

                    public void setSynth_type_score_id(int synth_type_score_id) {
                        this.synth_type_score_id = synth_type_score_id;
                    }

                    /**
                     * Never parceled; null on a bean rebuilt from a Parcel.
                     */
                    public Object getSynth_type_id() {
                        return synth_type_id;
                    }

                    public void setSynth_type_id(Object synth_type_id) {
                        this.synth_type_id = synth_type_id;
                    }

                    public int getScore() {
                        return score;
                    }

                    public void setScore(int score) {
                        this.score = score;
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

                    public String getRemarks() {
                        return remarks;
                    }

                    public void setRemarks(String remarks) {
                        this.remarks = remarks;
                    }

                    @Override
                    public int describeContents() {
                        // Zero: no file descriptors are written by this bean.
                        return 0;
                    }

                    @Override
                    public void writeToParcel(Parcel dest, int flags) {
                        // Only these three values form the record, so adding a field here requires
                        // the same read in the Parcel constructor.
                        dest.writeInt(synth_type_score_id);
                        dest.writeInt(score);
                        dest.writeString(remarks);
                    }
                }


            }
        }

        /**
         * Parcels all 13 of its fields in declaration order: the six Object ones with writeValue
         * and readValue, and the rest with writeInt, writeString, readInt and readString.
         */
        public static class EvaluationGraduationListBean implements Parcelable {

            private Object synth_evaluation_graduation_id;
            private String term_name;
            private int proportion;
            private Object creator_id;
            private Object create_time;
            private Object last_modify_id;
            private Object last_modify_time;
            private Object synth_evaluation_criterion_id;
            private int sxpd;
            private int xysp;
            private int sxjk;
            private int yssy;
            private int shsj;

            /**
             * Leaves the Object and String fields null and the ints at 0.
             */
            public EvaluationGraduationListBean() {
            }

            /**
             * Each readValue returns the type the writer stored: an Integer 7 in creator_id comes
             * back as an Integer 7, and a null comes back as null.
             */
            protected EvaluationGraduationListBean(Parcel in) {
                synth_evaluation_graduation_id = in.readValue(EvaluationGraduationListBean.class.getClassLoader());
                term_name = in.readString();
                proportion = in.readInt();
                creator_id = in.readValue(EvaluationGraduationListBean.class.getClassLoader());
                create_time = in.readValue(EvaluationGraduationListBean.class.getClassLoader());
                last_modify_id = in.readValue(EvaluationGraduationListBean.class.getClassLoader());
                last_modify_time = in.readValue(EvaluationGraduationListBean.class.getClassLoader());
                synth_evaluation_criterion_id = in.readValue(EvaluationGraduationListBean.class.getClassLoader());
                // The five ints close the record and are read last, as they are written last.
                sxpd = in.readInt();
                xysp = in.readInt();
                sxjk = in.readInt();
                yssy = in.readInt();
                shsj = in.readInt();
            }



            /**
             * Found by name when EvaluationCriterionBean's readList rebuilds graduation elements
             * from their stored class name.
             */
            public static final Creator<EvaluationGraduationListBean> CREATOR = new Creator<EvaluationGraduationListBean>() {
                @Override
                public EvaluationGraduationListBean createFromParcel(Parcel in) {
                    return new EvaluationGraduationListBean(in);
                }

                @Override
                public EvaluationGraduationListBean[] newArray(int size) {
                    return new EvaluationGraduationListBean[size];
                }
            };

            /**
             * The runtime type is whatever was set or read back from the parcel, so check it
             * before casting.
             */
            public Object getSynth_evaluation_graduation_id() {
                return synth_evaluation_graduation_id;
            }

            public void setSynth_evaluation_graduation_id(Object synth_evaluation_graduation_id) {
                this.synth_evaluation_graduation_id = synth_evaluation_graduation_id;
            }

            public String getTerm_name() {
                return term_name;
            }

            public void setTerm_name(String term_name) {
                this.term_name = term_name;
            }

            public int getProportion() {
                return proportion;
            }

            public void setProportion(int proportion) {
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

            /**
             * Object-typed like its setter near the end of the class; check the runtime type
             * before casting.
             */
            public Object getSynth_evaluation_criterion_id() {
                return synth_evaluation_criterion_id;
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

            public void setSynth_evaluation_criterion_id(Object synth_evaluation_criterion_id) {
                this.synth_evaluation_criterion_id = synth_evaluation_criterion_id;
            }

            @Override
            public int describeContents() {
                // Zero: no file descriptors are written by this bean.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // The Object fields are written with writeValue, so each may be null or any
                // value type that Parcel can write.
                dest.writeValue(synth_evaluation_graduation_id);
                dest.writeString(term_name);
                dest.writeInt(proportion);
                dest.writeValue(creator_id);
                dest.writeValue(create_time);
                dest.writeValue(last_modify_id);
                dest.writeValue(last_modify_time);
                dest.writeValue(synth_evaluation_criterion_id);
                // The five ints close the record; the enclosing writeList goes on with the next
                // element right after shsj.
                dest.writeInt(sxpd);
                dest.writeInt(xysp);
                dest.writeInt(sxjk);
                dest.writeInt(yssy);
                dest.writeInt(shsj);
            }
        }
    }
}
