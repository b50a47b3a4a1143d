/*
 * Models a server reply about recommended teachers: a status block, two integer flags, an end
 * time, a comment flag and a list of teacher rows, each a TeacherListBean. Both the reply and its
 * rows are Parcelable, with constructors that read fields in the order writeToParcel wrote them
 * and CREATOR objects that call those constructors. The outer Parcel form stores responseStatus,
 * is_recommend, is_read and the teacher list, and hands each row to TeacherListBean's own
 * writeToParcel; edit_endtime and is_teacher_comment are not part of it.
 */
package com.velrono.module.qualitygrowth.evaluation.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.velrono.module.basic.old.ResponseStatus;

import java.util.Date;
import java.util.List;

public class RecommendTeacherEntity implements Parcelable {


    /**
     * responseStatus : {"subCode":100,"msg":"获取成功!","code":0}
     * edit_endtime : null
     * is_teacher_comment : null
     * teacher_list : [{"user_recommend_id":1,"user_id":1009085,"recommend_user_id":1006558,"is_class_teacher":1,"term_id":4,"creator_id":1009085,"create_time":"2018-03-18 06:07:12","last_modify_by":"1009085","last_modify_time":"2018-03-18 06:07:12","recommend_total":3,"year":2017,"image_id":"0ed130861bf41d3e6a2d6dec4f46280d905276f1","subject_name":"语文","is_recommend":0},{"user_recommend_id":2,"user_id":1009085,"recommend_user_id":1002365,"is_class_teacher":1,"term_id":4,"creator_id":1009085,"create_time":"2018-03-18 06:30:07","last_modify_by":"1009085","last_modify_time":"2018-03-18 06:30:07","full_name":"test9","recommend_total":2,"year":2017,"image_id":"25b6d1b5f29ce277a140d3fd63831a98c2c5a4d0","subject_name":"语文3","is_recommend":0}]
     * is_recommend : 1
     * is_read : 0
     */

    private ResponseStatus responseStatus;
    /**
     * Not written to the Parcel, so a copy rebuilt through CREATOR has this field null.
     */
    private Date edit_endtime;
    /**
     * Typed Object, so the value may be null, as in the sample, or whatever type the reply
     * carried; check it before casting.
     */
    private Object is_teacher_comment;
    private int is_recommend;
    private int is_read;
    private List<TeacherListBean> teacher_list;

    /**
     * Reads four values in write order: the nested status, two ints, then the typed list; a change
     * on one side must be mirrored on the other.
     */
    protected RecommendTeacherEntity(Parcel in) {
        responseStatus = in.readParcelable(ResponseStatus.class.getClassLoader());
        is_recommend = in.readInt();
        is_read = in.readInt();
        // createTypedArrayList pairs with writeTypedList: it reads a count, then builds each row
        // through TeacherListBean.CREATOR; a list written as null reads back as null.
        teacher_list = in.createTypedArrayList(TeacherListBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(responseStatus, flags);
        dest.writeInt(is_recommend);
        dest.writeInt(is_read);
        // Writes the list size and then each row through its writeToParcel without class names,
        // which is why the reader must be given TeacherListBean.CREATOR explicitly.
        dest.writeTypedList(teacher_list);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android locates this field by name when rebuilding the reply, so it must stay public static
     * final and keep the name CREATOR.
     */
    public static final Creator<RecommendTeacherEntity> CREATOR = new Creator<RecommendTeacherEntity>() {
        @Override
        public RecommendTeacherEntity createFromParcel(Parcel in) {
            return new RecommendTeacherEntity(in);
        }

        @Override
        public RecommendTeacherEntity[] newArray(int size) {
            return new RecommendTeacherEntity[size];
        }
    };

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public Date getEdit_endtime() {
        return edit_endtime;
    }

    public void setEdit_endtime(Date edit_endtime) {
        this.edit_endtime = edit_endtime;
    }

    public Object getIs_teacher_comment() {
        return is_teacher_comment;
    }

    public void setIs_teacher_comment(Object is_teacher_comment) {
        this.is_teacher_comment = is_teacher_comment;
    }

    /**
     * Returns the live list, not a copy; adding or removing rows changes what this object later
     * writes to a Parcel.
     */
    public List<TeacherListBean> getTeacher_list() {
        return teacher_list;
    }

    public void setTeacher_list(List<TeacherListBean> teacher_list) {
        this.teacher_list = teacher_list;
    }

    public int getIs_recommend() {
        return is_recommend;
    }

    public void setIs_recommend(int is_recommend) {
        this.is_recommend = is_recommend;
    }

    public int getIs_read() {
        return is_read;
    }

    public void setIs_read(int is_read) {
        this.is_read = is_read;
    }

    /**
     * One teacher row. Its public four-argument constructor builds rows from display fields only,
     * while the Parcel constructor restores seven fields; fields outside both sets stay at their
     * defaults, 0 or null.
     */
    public static class TeacherListBean implements Parcelable {
        /**
         * user_recommend_id : 1
         * user_id : 1009085
         * recommend_user_id : 1006558
         * is_class_teacher : 1
         * term_id : 4
         * creator_id : 1009085
         * create_time : 2018-03-18 06:07:12
         * last_modify_by : 1009085
         * last_modify_time : 2018-03-18 06:07:12
         * recommend_total : 3
         * year : 2017
         * image_id : 0ed130861bf41d3e6a2d6dec4f46280d905276f1
         * subject_name : 语文
         * is_recommend : 0
         */

        private Object user_recommend_id;
        /**
         * Typed int here while most ids are Object; it is part of the Parcel form, unlike
         * recommend_user_id and user_recommend_id.
         */
        private int user_id;
        private Object recommend_user_id;
        /**
         * Integer flag, set by both constructors and written second in the Parcel.
         */
        private int is_class_teacher;
        private Object term_id;
        private Object creator_id;
        private Object create_time;
        private Object last_modify_by;
        private Object last_modify_time;
        private String full_name;
        /**
         * Written to the Parcel as an int; the sample rows hold small counts such as 3 and 2.
         */
        private int recommend_total;
        private Object year;
        private String image_id;
        private String subject_name;
        private int is_recommend;

        /**
         * Builds a row with no ids or counts: user_id, recommend_total and is_recommend start at 0
         * and every Object field at null.
         */
        public TeacherListBean(int is_class_teacher, String full_name, String image_id, String subject_name){
            this.is_class_teacher=is_class_teacher;
            this.full_name=full_name;
            this.image_id=image_id;
            this.subject_name=subject_name;
        }

        /**
         * Reads seven values in exactly the order writeToParcel writes them: int, int, string,
         * int, string, string, int. Inserting a field means adding it at the same position on both
         * sides, or every later read shifts onto the wrong value.
         */
        protected TeacherListBean(Parcel in) {
            user_id = in.readInt();
            is_class_teacher = in.readInt();
            full_name = in.readString();
            recommend_total = in.readInt();
            image_id = in.readString();
            subject_name = in.readString();
            is_recommend = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(user_id);
            dest.writeInt(is_class_teacher);
            dest.writeString(full_name);
            dest.writeInt(recommend_total);
            dest.writeString(image_id);
            dest.writeString(subject_name);
            dest.writeInt(is_recommend);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Passed to createTypedArrayList in the outer constructor; without it rows could not be
         * rebuilt from a Parcel.
         */
        public static final Creator<TeacherListBean> CREATOR = new Creator<TeacherListBean>() {
            @Override
            public TeacherListBean createFromParcel(Parcel in) {
                return new TeacherListBean(in);
            }

            @Override
            public TeacherListBean[] newArray(int size) {
                return new TeacherListBean[size];
            }
        };

        /**
         * Not stored in the Parcel, so it is null on any row rebuilt by CREATOR or made by the
         * four-argument constructor.
         */
        public Object getUser_recommend_id() {
            return user_recommend_id;
        }

        public void setUser_recommend_id(Object user_recommend_id) {
            this.user_recommend_id = user_recommend_id;
        }

        public int getUser_id() {
            return user_id;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public Object getRecommend_user_id() {
            return recommend_user_id;
        }

        public void setRecommend_user_id(Object recommend_user_id) {
            this.recommend_user_id = recommend_user_id;
        }

        public int getIs_class_teacher() {
            return is_class_teacher;
        }

        public void setIs_class_teacher(int is_class_teacher) {
            this.is_class_teacher = is_class_teacher;
        }

        public Object getTerm_id() {
            return term_id;
        }

        public void setTerm_id(Object term_id) {
            this.term_id = term_id;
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

        public String getFull_name() {
            return full_name;
        }

        public void setFull_name(String full_name) {
            this.full_name = full_name;
        }

        public int getRecommend_total() {
            return recommend_total;
        }

        public void setRecommend_total(int recommend_total) {
            this.recommend_total = recommend_total;
        }

        public Object getYear() {
            return year;
        }

        public void setYear(Object year) {
            this.year = year;
        }

        public String getImage_id() {
            return image_id;
        }

        public void setImage_id(String image_id) {
            this.image_id = image_id;
        }

        public String getSubject_name() {
            return subject_name;
        }

        public void setSubject_name(String subject_name) {
            this.subject_name = subject_name;
        }

        public int getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
        }


    }
}
