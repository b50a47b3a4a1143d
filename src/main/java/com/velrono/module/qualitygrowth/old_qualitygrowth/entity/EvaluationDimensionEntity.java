/*
 * Holds an evaluation-dimension response as a tree of plain beans. The top object carries a
 * response status and a list of type entries. Each type entry carries subtype entries and
 * explanation entries, each subtype entry carries sub-subtype entries, and those carry score
 * options. Four of the six classes implement Parcelable, and each of their writeToParcel methods
 * writes a chosen subset of fields that the matching Parcel constructor reads back in the same
 * order. No list in the tree is written to a parcel, so every nested list is null on the receiving
 * side. Of the two selection flags, isCheck survives a parcel round trip and checked does not.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * Root of the tree. Its only declared constructor reads from a Parcel, so code outside this
 * package and its subclasses obtains instances through CREATOR. The getters and setters only store
 * and return references and perform no checks.
 */
public class EvaluationDimensionEntity implements Parcelable {

    /**
     * This is the only field that crosses a parcel. A copy rebuilt from a Parcel keeps the status,
     * while time, publicity_content and synth_type_list come back null.
     */
    private com.velrono.module.basic.old.ResponseStatus responseStatus;
    /**
     * Typed as Object, so whatever value is assigned is kept as is. Callers must check the runtime
     * type before using it, and it may be null.
     */
    private Object time;
    private Object publicity_content;
    /**
     * Entry point to the nested data. It is never written to a parcel, so a receiver that needs
     * the list must get it some other way than through this Parcelable.
     */
    private List<SynthTypeListBean> synth_type_list;

    /**
     * Reads exactly the one value that writeToParcel writes. The ResponseStatus class loader lets
     * the Parcel locate that class's CREATOR when it rebuilds the nested object. If a read were
     * added here without a matching write, or the other way round, the data would shift and the
     * wrong values would be read.
     */
    protected EvaluationDimensionEntity(Parcel in) {
        responseStatus = in.readParcelable(com.velrono.module.basic.old.ResponseStatus.class.getClassLoader());
    }

    /**
     * The Parcelable contract looks up this public static field by name when it rebuilds instances
     * from a Parcel, so renaming it or making it non-static breaks unparceling.
     */
    public static final Creator<EvaluationDimensionEntity> CREATOR = new Creator<EvaluationDimensionEntity>() {
        @Override
        public EvaluationDimensionEntity createFromParcel(Parcel in) {
            // Delegates to the protected constructor, which reads only the response status.
            return new EvaluationDimensionEntity(in);
        }

        @Override
        public EvaluationDimensionEntity[] newArray(int size) {
            // Returns an array of the requested size with every element null. Parcel fills the
            // elements when it reads typed arrays.
            return new EvaluationDimensionEntity[size];
        }
    };

    /**
     * May be null when the object came from a parcel in which a null status was written.
     */
    public com.velrono.module.basic.old.ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(com.velrono.module.basic.old.ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public Object getTime() {
        return time;
    }

    public void setTime(Object time) {
        this.time = time;
    }

    public Object getPublicity_content() {
        return publicity_content;
    }

    public void setPublicity_content(Object publicity_content) {
        this.publicity_content = publicity_content;
    }

    /**
     * Returns the stored list itself and not a copy, so changes made through the result are
     * visible to every holder of this object.
     */
    public List<SynthTypeListBean> getSynth_type_list() {
        return synth_type_list;
    }

    /**
     * Keeps the caller's list reference as is. Later changes the caller makes to that list show
     * through getSynth_type_list.
     */
    public void setSynth_type_list(List<SynthTypeListBean> synth_type_list) {
        this.synth_type_list = synth_type_list;
    }

    @Override
    public int describeContents() {
        // Zero states that the flattened form holds no file descriptors. The only thing written is
        // another Parcelable.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The incoming flags are passed on unchanged to the nested status. This write must stay
        // the single item in step with the single read in the constructor.
        dest.writeParcelable(responseStatus, flags);
    }

    /**
     * One type entry in the root list. Its parcel form carries six scalar fields: constant_value,
     * parent_id, constant_id, type_explain, synth_type_id and synth_key_indicator_id, in that
     * order. Everything else, including both child lists, is left at its default after
     * unparceling.
     */
    public static class SynthTypeListBean implements Parcelable {

        private String constant_value;
        /**
         * An int here, while the same-named field in the two deeper bean levels is an Object. Code
         * that walks the tree cannot read parent_id the same way at each level.
         */
        private int parent_id;
        private String synopsis;
        private int constant_id;
        /**
         * This Object field and the other Object fields below are not parceled. They also carry no
         * type information, so a reader must check instanceof before casting.
         */
        private Object extinfo_count;
        private Object is_comments;
        private Object is_score;
        private Object is_statement;
        private Object is_userInfo;
        /**
         * A single string, separate from the structured type_explain_list below. Only this string
         * form is written to a parcel.
         */
        private String type_explain;
        private Object data_type;
        private Object sort_identification;
        private Object type_score_list;
        private Object is_upload;
        private Object rating_type;
        private Object evaluation_cycle_type;
        private int synth_type_id;
        private Object evaluation_standard;
        private Object is_evaluation_cycle;
        private Object algorithm_type;
        private int synth_key_indicator_id;
        private Object uploader_type;
        /**
         * Child subtype entries. The field is not parceled and stays null after createFromParcel.
         */
        private List<SynthSubtypeListBean> synth_subtype_list;
        /**
         * Name and id pairs. TypeExplainListBean does not implement Parcelable, so these could not
         * be written with the parcel calls used here anyway.
         */
        private List<TypeExplainListBean> type_explain_list;

        /**
         * The read order must mirror writeToParcel exactly, and both run string, int, int, string,
         * int, int. Reading type_explain before constant_id, for example, would make the Parcel
         * read an int where a string was written.
         */
        protected SynthTypeListBean(Parcel in) {
            constant_value = in.readString();
            parent_id = in.readInt();
            constant_id = in.readInt();
            type_explain = in.readString();
            synth_type_id = in.readInt();
            synth_key_indicator_id = in.readInt();
        }

        /**
         * Required by the Parcelable contract for this nested class. A list of these can be
         * rebuilt only through this creator.
         */
        public static final Creator<SynthTypeListBean> CREATOR = new Creator<SynthTypeListBean>() {
            @Override
            public SynthTypeListBean createFromParcel(Parcel in) {
                return new SynthTypeListBean(in);
            }

            @Override
            public SynthTypeListBean[] newArray(int size) {
                // The returned array is all null until Parcel fills it.
                return new SynthTypeListBean[size];
            }
        };

        public String getConstant_value() {
            return constant_value;
        }

        public void setConstant_value(String constant_value) {
            this.constant_value = constant_value;
        }

        /**
         * Returns 0 for an instance rebuilt from a parcel that wrote 0, and also for a bean whose
         * value was never set. The two cases cannot be told apart.
         */
        public int getParent_id() {
            return parent_id;
        }

        public void setParent_id(int parent_id) {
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

        /**
         * Returns whatever Object was stored, or null for any instance rebuilt from a parcel.
         */
        public Object getExtinfo_count() {
            return extinfo_count;
        }

        public void setExtinfo_count(Object extinfo_count) {
            this.extinfo_count = extinfo_count;
        }

        public Object getIs_comments() {
            return is_comments;
        }

        public void setIs_comments(Object is_comments) {
            this.is_comments = is_comments;
        }

        public Object getIs_score() {
            return is_score;
        }

        public void setIs_score(Object is_score) {
            this.is_score = is_score;
        }

        public Object getIs_statement() {
            return is_statement;
        }

        public void setIs_statement(Object is_statement) {
            this.is_statement = is_statement;
        }

        public Object getIs_userInfo() {
            return is_userInfo;
        }

        public void setIs_userInfo(Object is_userInfo) {
            this.is_userInfo = is_userInfo;
        }

        /**
         * Returns the plain string form of the explanation. This string is one of the fields
         * carried across a parcel.
         */
        public String getType_explain() {
            return type_explain;
        }

        public void setType_explain(String type_explain) {
            this.type_explain = type_explain;
        }

        public Object getData_type() {
            return data_type;
        }

        public void setData_type(Object data_type) {
            this.data_type = data_type;
        }

        public Object getSort_identification() {
            return sort_identification;
        }

        public void setSort_identification(Object sort_identification) {
            this.sort_identification = sort_identification;
        }

        public Object getType_score_list() {
            return type_score_list;
        }

        public void setType_score_list(Object type_score_list) {
            this.type_score_list = type_score_list;
        }

        public Object getIs_upload() {
            return is_upload;
        }

        public void setIs_upload(Object is_upload) {
            this.is_upload = is_upload;
        }

        public Object getRating_type() {
            return rating_type;
        }

        public void setRating_type(Object rating_type) {
            this.rating_type = rating_type;
        }

        public Object getEvaluation_cycle_type() {
            return evaluation_cycle_type;
        }

        public void setEvaluation_cycle_type(Object evaluation_cycle_type) {
            this.evaluation_cycle_type = evaluation_cycle_type;
        }

        /**
         * The type id is an int at this level and at both deeper levels, so it can be compared
         * across levels without conversion.
         */
        public int getSynth_type_id() {
            return synth_type_id;
        }

        public void setSynth_type_id(int synth_type_id) {
            this.synth_type_id = synth_type_id;
        }

        public Object getEvaluation_standard() {
            return evaluation_standard;
        }

        public void setEvaluation_standard(Object evaluation_standard) {
            this.evaluation_standard = evaluation_standard;
        }

        public Object getIs_evaluation_cycle() {
            return is_evaluation_cycle;
        }

        public void setIs_evaluation_cycle(Object is_evaluation_cycle) {
            this.is_evaluation_cycle = is_evaluation_cycle;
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

        /**
         * Same list reference as stored. It is null after unparceling, so check for null before
         * iterating.
         */
        public List<SynthSubtypeListBean> getSynth_subtype_list() {
            return synth_subtype_list;
        }

        public void setSynth_subtype_list(List<SynthSubtypeListBean> synth_subtype_list) {
            this.synth_subtype_list = synth_subtype_list;
        }

        /**
         * Null after unparceling. When it is set, it holds the caller's list without a copy.
         */
        public List<TypeExplainListBean> getType_explain_list() {
            return type_explain_list;
        }

        public void setType_explain_list(List<TypeExplainListBean> type_explain_list) {
            this.type_explain_list = type_explain_list;
        }

        @Override
        public int describeContents() {
            // Zero because only strings and ints are written.
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Writes six values as string, int, int, string, int, int. For example, an entry with
            // constant_value "A", parent_id 0, constant_id 5, type_explain null, synth_type_id 12
            // and synth_key_indicator_id 3 is rebuilt with exactly those six values, and with null
            // or zero everywhere else.
            dest.writeString(constant_value);
            dest.writeInt(parent_id);
            dest.writeInt(constant_id);
            dest.writeString(type_explain);
            dest.writeInt(synth_type_id);
            dest.writeInt(synth_key_indicator_id);
        }

        /**
         * A plain holder for a name and an id. It has the implicit no-argument constructor and is
         * not Parcelable.
         */
        public static class TypeExplainListBean {
            private String name;
            /**
             * A primitive, so it defaults to 0 when never set.
             */
            private int id;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }
        }

        /**
         * One subtype entry inside a type entry. Its parcel form carries constant_value, synopsis,
         * sort_identification, synth_type_id and synth_key_indicator_id. constant_id, data_type,
         * rating_type and all Object fields are not carried and read back as 0 or null.
         */
        public static class SynthSubtypeListBean implements Parcelable {

            private String constant_value;
            private String synopsis;
            private int constant_id;
            /**
             * A String at this level, but an Object in SynthTypeListBean. Sorting code that spans
             * both levels must handle the two types.
             */
            private String sort_identification;
            private int synth_type_id;
            private int synth_key_indicator_id;
            private Object type_explain;
            private String data_type;
            /**
             * An int here, while the parent level stores rating_type as Object. This int is not
             * written to a parcel.
             */
            private int rating_type;
            private Object evaluation_cycle_type;
            private String evaluation_standard;
            private Object is_evaluation_cycle;
            private Object algorithm_type;
            private Object uploader_type;
            private Object is_upload;
            private Object is_statement;
            private Object extinfo_count;
            /**
             * Object here, unlike the int parent_id of the level above.
             */
            private Object parent_id;
            private Object type_score_list;
            private Object is_comments;
            /**
             * An untyped Object here, while the level above keeps a typed List of
             * TypeExplainListBean.
             */
            private Object type_explain_list;
            private Object is_score;
            private Object is_userInfo;
            /**
             * Holds the deepest entries, whose class name differs from this one's only by the
             * extra 's'. The list is not parceled.
             */
            private List<SynthSubtypesListBean> synth_subtype_list;

            /**
             * Reads in the same order as writeToParcel: string, string, string, int, int.
             * constant_id has no write and no read, so it stays 0 after unparceling even when it
             * was set before.
             */
            protected SynthSubtypeListBean(Parcel in) {
                constant_value = in.readString();
                synopsis = in.readString();
                sort_identification = in.readString();
                synth_type_id = in.readInt();
                synth_key_indicator_id = in.readInt();
            }

            /**
             * Rebuilds subtype entries from a Parcel. Only the five parceled fields are restored.
             */
            public static final Creator<SynthSubtypeListBean> CREATOR = new Creator<SynthSubtypeListBean>() {
                @Override
                public SynthSubtypeListBean createFromParcel(Parcel in) {
                    return new SynthSubtypeListBean(in);
                }

                @Override
                public SynthSubtypeListBean[] newArray(int size) {
                    return new SynthSubtypeListBean[size];
                }
            };

            public String getConstant_value() {
                return constant_value;
            }

            public void setConstant_value(String constant_value) {
                this.constant_value = constant_value;
            }

            /**
             * Returns an Object. Callers that read getParent_id as an int one level up must cast
             * or convert here.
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

            /**
             * Returns 0 on any instance rebuilt from a parcel, because this value is not part of
             * the parcel form.
             */
            public int getConstant_id() {
                return constant_id;
            }

            public void setConstant_id(int constant_id) {
                this.constant_id = constant_id;
            }

            public Object getExtinfo_count() {
                return extinfo_count;
            }

            public void setExtinfo_count(Object extinfo_count) {
                this.extinfo_count = extinfo_count;
            }

            public Object getIs_comments() {
                return is_comments;
            }

            public void setIs_comments(Object is_comments) {
                this.is_comments = is_comments;
            }

            public Object getIs_score() {
                return is_score;
            }

            public void setIs_score(Object is_score) {
                this.is_score = is_score;
            }

            public Object getIs_statement() {
                return is_statement;
            }

            public void setIs_statement(Object is_statement) {
                this.is_statement = is_statement;
            }

            public Object getIs_userInfo() {
                return is_userInfo;
            }

            public void setIs_userInfo(Object is_userInfo) {
                this.is_userInfo = is_userInfo;
            }

            public Object getType_explain() {
                return type_explain;
            }

            public void setType_explain(Object type_explain) {
                this.type_explain = type_explain;
            }

            public Object getType_explain_list() {
                return type_explain_list;
            }

            public void setType_explain_list(Object type_explain_list) {
                this.type_explain_list = type_explain_list;
            }

            /**
             * Not parceled at this level, even though the deeper bean parcels its own data_type
             * string.
             */
            public String getData_type() {
                return data_type;
            }

            public void setData_type(String data_type) {
                this.data_type = data_type;
            }

            public String getSort_identification() {
                return sort_identification;
            }

            public void setSort_identification(String sort_identification) {
                this.sort_identification = sort_identification;
            }

            public Object getType_score_list() {
                return type_score_list;
            }

            public void setType_score_list(Object type_score_list) {
                this.type_score_list = type_score_list;
            }

            public Object getIs_upload() {
                return is_upload;
            }

            public void setIs_upload(Object is_upload) {
                this.is_upload = is_upload;
            }

            /**
             * Primitive, so the default is 0. It is not parceled, so it is also 0 after a round
             * trip.
             */
            public int getRating_type() {
                return rating_type;
            }

            public void setRating_type(int rating_type) {
                this.rating_type = rating_type;
            }

            public Object getEvaluation_cycle_type() {
                return evaluation_cycle_type;
            }

            public void setEvaluation_cycle_type(Object evaluation_cycle_type) {
                this.evaluation_cycle_type = evaluation_cycle_type;
            }

            public int getSynth_type_id() {
                return synth_type_id;
            }

            public void setSynth_type_id(int synth_type_id) {
                this.synth_type_id = synth_type_id;
            }

            public String getEvaluation_standard() {
                return evaluation_standard;
            }

            public void setEvaluation_standard(String evaluation_standard) {
                this.evaluation_standard = evaluation_standard;
            }

            public Object getIs_evaluation_cycle() {
                return is_evaluation_cycle;
            }

            public void setIs_evaluation_cycle(Object is_evaluation_cycle) {
                this.is_evaluation_cycle = is_evaluation_cycle;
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

            /**
             * Returns the stored reference, or null after unparceling.
             */
            public List<SynthSubtypesListBean> getSynth_subtype_list() {
                return synth_subtype_list;
            }

            public void setSynth_subtype_list(List<SynthSubtypesListBean> synth_subtype_list) {
                this.synth_subtype_list = synth_subtype_list;
            }

            @Override
            public int describeContents() {
                // Zero because only strings and ints are written.
                return 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Writes three strings and then two ints. The constructor must keep this exact
                // order. Adding a field to the parcel form means adding the write here and the
                // read at the matching position there.
                dest.writeString(constant_value);
                dest.writeString(synopsis);
                dest.writeString(sort_identification);
                dest.writeInt(synth_type_id);
                dest.writeInt(synth_key_indicator_id);
            }

            /**
             * The deepest selectable entry. It has the largest parcel form in the tree: fourteen
             * scalar fields plus the isCheck flag. The nested type_score_list and every Object
             * field are still left out.
             */
            public static class SynthSubtypesListBean implements Parcelable {

                private String constant_value;
                private String synopsis;
                private int constant_id;
                private String data_type;
                private String sort_identification;
                /**
                 * An int here, though the same name is an Object one and two levels up. This value
                 * is parceled.
                 */
                private int is_upload;
                private int rating_type;
                private int evaluation_cycle_type;
                private int synth_type_id;
                /**
                 * Links this entry to a score option. It is parceled as an int, while the
                 * TypeScoreListBean list that holds those options is not.
                 */
                private int synth_type_score_id;
                private int is_evaluation_cycle;
                private int algorithm_type;
                private int uploader_type;
                /**
                 * A string that exists only at this level. It is parceled as the last string
                 * before the flag byte.
                 */
                private String material_requirements;
                private Object parent_id;
                private Object extinfo_count;
                private Object is_comments;
                private Object is_score;
                private Object is_statement;
                private Object is_userInfo;
                private Object type_explain;
                private Object synth_subtype_list;
                private Object type_explain_list;
                /**
                 * An Object here, while both higher levels hold synth_key_indicator_id as an int
                 * that they parcel. This one is not parceled.
                 */
                private Object synth_key_indicator_id;
                private String evaluation_standard;
                /**
                 * The score options for this entry. The list is not written to a parcel, so a
                 * receiver sees null even when the sender had options.
                 */
                private List<TypeScoreListBean> type_score_list;

                /**
                 * Selection state stored in the bean. It is written to a parcel as one byte, so it
                 * survives a round trip, unlike checked in TypeScoreListBean.
                 */
                private boolean isCheck;

                /**
                 * Reads fifteen values in the same order writeToParcel writes them: two strings,
                 * one int, two strings, eight ints, one string and one byte. Changing any position
                 * on one side without the other makes every later read take the wrong value.
                 */
                protected SynthSubtypesListBean(Parcel in) {
                    constant_value = in.readString();
                    synopsis = in.readString();
                    constant_id = in.readInt();
                    data_type = in.readString();
                    sort_identification = in.readString();
                    is_upload = in.readInt();
                    rating_type = in.readInt();
                    evaluation_cycle_type = in.readInt();
                    synth_type_id = in.readInt();
                    synth_type_score_id = in.readInt();
                    is_evaluation_cycle = in.readInt();
                    algorithm_type = in.readInt();
                    uploader_type = in.readInt();
                    material_requirements = in.readString();
                    // Any nonzero byte becomes true. With the 1 or 0 written by writeToParcel,
                    // true goes out as 1 and comes back as true.
                    isCheck = in.readByte() != 0;
                }

                /**
                 * Rebuilds these entries, including isCheck. The Object fields and the score list
                 * come back null.
                 */
                public static final Creator<SynthSubtypesListBean> CREATOR = new Creator<SynthSubtypesListBean>() {
                    @Override
                    public SynthSubtypesListBean createFromParcel(Parcel in) {
                        return new SynthSubtypesListBean(in);
                    }

                    @Override
                    public SynthSubtypesListBean[] newArray(int size) {
                        return new SynthSubtypesListBean[size];
                    }
                };

                public String getConstant_value() {
                    return constant_value;
                }

                public void setConstant_value(String constant_value) {
                    this.constant_value = constant_value;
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

                public Object getExtinfo_count() {
                    return extinfo_count;
                }

                public void setExtinfo_count(Object extinfo_count) {
                    this.extinfo_count = extinfo_count;
                }

                public Object getIs_comments() {
                    return is_comments;
                }

                public void setIs_comments(Object is_comments) {
                    this.is_comments = is_comments;
                }

                public Object getIs_score() {
                    return is_score;
                }

                public void setIs_score(Object is_score) {
                    this.is_score = is_score;
                }

                public Object getIs_statement() {
                    return is_statement;
                }

                public void setIs_statement(Object is_statement) {
                    this.is_statement = is_statement;
                }

                public Object getIs_userInfo() {
                    return is_userInfo;
                }

                public void setIs_userInfo(Object is_userInfo) {
                    this.is_userInfo = is_userInfo;
                }

                public Object getType_explain() {
                    return type_explain;
                }

                public void setType_explain(Object type_explain) {
                    this.type_explain = type_explain;
                }

                /**
                 * Typed Object at this level, while the levels above use a typed List. A deeper
                 * list, if one is ever stored, has no defined element type here.
                 */
                public Object getSynth_subtype_list() {
                    return synth_subtype_list;
                }

                public void setSynth_subtype_list(Object synth_subtype_list) {
                    this.synth_subtype_list = synth_subtype_list;
                }

                public Object getType_explain_list() {
                    return type_explain_list;
                }

                public void setType_explain_list(Object type_explain_list) {
                    this.type_explain_list = type_explain_list;
                }

                public String getData_type() {
                    return data_type;
                }

                public void setData_type(String data_type) {
                    this.data_type = data_type;
                }

                public String getSort_identification() {
                    return sort_identification;
                }

                public void setSort_identification(String sort_identification) {
                    this.sort_identification = sort_identification;
                }

                public int getIs_upload() {
                    return is_upload;
                }

                public void setIs_upload(int is_upload) {
                    this.is_upload = is_upload;
                }

                public int getRating_type() {
                    return rating_type;
                }

                public void setRating_type(int rating_type) {
                    this.rating_type = rating_type;
                }

                /**
                 * An int at this level, but an Object at the two levels above. This int is
                 * parceled.
                 */
                public int getEvaluation_cycle_type() {
                    return evaluation_cycle_type;
                }

                public void setEvaluation_cycle_type(int evaluation_cycle_type) {
                    this.evaluation_cycle_type = evaluation_cycle_type;
                }

                public int getSynth_type_id() {
                    return synth_type_id;
                }

                public void setSynth_type_id(int synth_type_id) {
                    this.synth_type_id = synth_type_id;
                }

                public int getSynth_type_score_id() {
                    return synth_type_score_id;
                }

                public void setSynth_type_score_id(int synth_type_score_id) {
                    this.synth_type_score_id = synth_type_score_id;
                }

                public String getEvaluation_standard() {
                    return evaluation_standard;
                }

                public void setEvaluation_standard(String evaluation_standard) {
                    this.evaluation_standard = evaluation_standard;
                }

                public int getIs_evaluation_cycle() {
                    return is_evaluation_cycle;
                }

                public void setIs_evaluation_cycle(int is_evaluation_cycle) {
                    this.is_evaluation_cycle = is_evaluation_cycle;
                }

                public int getAlgorithm_type() {
                    return algorithm_type;
                }

                public void setAlgorithm_type(int algorithm_type) {
                    this.algorithm_type = algorithm_type;
                }

                /**
                 * Returns an Object, unlike the int getters of the higher levels. It is null after
                 * any parcel round trip.
                 */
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

                /**
                 * The stored list reference, or null after unparceling. Callers that show score
                 * options need a null check.
                 */
                public List<TypeScoreListBean> getType_score_list() {
                    return type_score_list;
                }

                public void setType_score_list(List<TypeScoreListBean> type_score_list) {
                    this.type_score_list = type_score_list;
                }

                /**
                 * Parceled, so a value set before writing comes back after createFromParcel.
                 */
                public String getMaterial_requirements() {
                    return material_requirements;
                }

                public void setMaterial_requirements(String material_requirements) {
                    this.material_requirements = material_requirements;
                }

                /**
                 * Reads the in-memory flag. After unparceling it reflects the byte that was
                 * written.
                 */
                public boolean isCheck() {
                    return isCheck;
                }

                /**
                 * Stores the flag only. It does not change the checked flags of the score options
                 * in type_score_list.
                 */
                public void setCheck(boolean check) {
                    isCheck = check;
                }

                @Override
                public int describeContents() {
                    // Zero because the parcel holds only strings, ints and one byte.
                    return 0;
                }

                @Override
                public void writeToParcel(Parcel dest, int flags) {
                    // The write order here is the contract for the constructor's read order.
                    // constant_id comes third as an int, and isCheck comes last as one byte.
                    dest.writeString(constant_value);
                    dest.writeString(synopsis);
                    dest.writeInt(constant_id);
                    dest.writeString(data_type);
                    dest.writeString(sort_identification);
                    dest.writeInt(is_upload);
                    dest.writeInt(rating_type);
                    dest.writeInt(evaluation_cycle_type);
                    dest.writeInt(synth_type_id);
                    dest.writeInt(synth_type_score_id);
                    dest.writeInt(is_evaluation_cycle);
                    dest.writeInt(algorithm_type);
                    dest.writeInt(uploader_type);
                    dest.writeString(material_requirements);
                    // A boolean is stored as byte 1 or 0, because the constructor decodes it with
                    // != 0.
                    dest.writeByte((byte) (isCheck ? 1 : 0));
                }

                /**
                 * One score option for a sub-subtype entry. It is not Parcelable, has the implicit
                 * no-argument constructor, and exists only where the enclosing list was set
                 * directly.
                 */
                public static class TypeScoreListBean {

                    /**
                     * Same name as the parceled synth_type_score_id of the enclosing bean.
                     * Matching the two values is how an option lines up with that entry.
                     */
                    private int synth_type_score_id;
                    private int synth_type_id;
                    /**
                     * Primitive, so an option that was never given a score reads as 0.
                     */
                    private int score;
                    private int creator_id;
                    private Object create_time;
                    private Object last_modify_by;
                    private Object last_modify_time;
                    private String remarks;
                    private Object is_score;
                    private Object evaluation_score_id;
                    private Object abs_score;
                    /**
                     * Selection state that lives only in memory. It has no parcel form, so the
                     * state is lost together with the list when the enclosing bean is parceled.
                     */
                    private boolean checked;

                    public int getSynth_type_score_id() {
                        return synth_type_score_id;
                    }

                    public void setSynth_type_score_id(int synth_type_score_id) {
                        this.synth_type_score_id = synth_type_score_id;
                    }

                    public int getSynth_type_id() {
                        return synth_type_id;
                    }

                    public void setSynth_type_id(int synth_type_id) {
                        this.synth_type_id = synth_type_id;
                    }

                    /**
                     * Returns the raw int with no range check, so negative values pass through
                     * unchanged.
                     */
                    public int getScore() {
                        return score;
                    }

                    public void setScore(int score) {
                        this.score = score;
                    }

                    public int getCreator_id() {
                        return creator_id;
                    }

                    public void setCreator_id(int creator_id) {
                        this.creator_id = creator_id;
                    }

                    /**
                     * An Object with no fixed type, so a reader must check what was stored before
                     * formatting it as a time.
                     */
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

                    public Object getAbs_score() {
                        return abs_score;
                    }

                    public void setAbs_score(Object abs_score) {
                        this.abs_score = abs_score;
                    }

                    /**
                     * False until setChecked(true) is called, because a boolean field starts as
                     * false.
                     */
                    public boolean isChecked() {
                        return checked;
                    }

                    /**
                     * Changes only this option. Any rule that allows one checked option per list
                     * is left to the code that calls this setter.
                     */
                    public void setChecked(boolean checked) {
                        this.checked = checked;
                    }
                }
            }
        }
    }
}
