/*
 * Parcelable result of a user check: a response status, contact and account strings, a user id,
 * security questions and a list of parent mobiles. The nested ParentMobileListBean is parcelled
 * the same way. The only declared constructor reads from a Parcel.
 */
package com.velrono.module.basic.old;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class UserInfoCheckEntity implements Parcelable {

    /**
     * responseStatus : {"resultcode":0}
     * mobile : null
     * questions : [{"content":"您最喜欢的颜色？","id":500001}]
     * user_id : 2
     * user_type_id : 600003
     * third_account : null
     */

    public ResponseStatus responseStatus;
    public String mobile;
    public String student_no;
    public int user_id;
    public String user_type_id;
    public String third_account;
    public ArrayList<ProtectProblem> questions;
    public ArrayList<ParentMobileListBean> parent_mobile_list;

    /**
     * The read order differs from the field declaration order, with questions before user_id, and
     * must match writeToParcel exactly. A null list written by writeTypedList is read back as
     * null.
     */
    protected UserInfoCheckEntity(Parcel in) {
        responseStatus = in.readParcelable(ResponseStatus.class.getClassLoader());
        mobile = in.readString();
        student_no = in.readString();
        questions=in.createTypedArrayList(ProtectProblem.CREATOR);
        user_id = in.readInt();
        user_type_id = in.readString();
        third_account = in.readString();
        parent_mobile_list = in.createTypedArrayList(ParentMobileListBean.CREATOR);
    }

    public static final Creator<UserInfoCheckEntity> CREATOR = new Creator<UserInfoCheckEntity>() {
        @Override
        public UserInfoCheckEntity createFromParcel(Parcel in) {
            return new UserInfoCheckEntity(in);
        }

        @Override
        public UserInfoCheckEntity[] newArray(int size) {
            return new UserInfoCheckEntity[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(responseStatus, flags);
        dest.writeString(mobile);
        dest.writeString(student_no);
        dest.writeTypedList(questions);
        dest.writeInt(user_id);
        dest.writeString(user_type_id);
        dest.writeString(third_account);
        dest.writeTypedList(parent_mobile_list);
    }

    /**
     * Wraps one mobile string and is parcelled as that single string.
     */
    public static class ParentMobileListBean implements Parcelable {
        public String mobile;

        protected ParentMobileListBean(Parcel in) {
            mobile = in.readString();
        }

        public static final Creator<ParentMobileListBean> CREATOR = new Creator<ParentMobileListBean>() {
            @Override
            public ParentMobileListBean createFromParcel(Parcel in) {
                return new ParentMobileListBean(in);
            }

            @Override
            public ParentMobileListBean[] newArray(int size) {
                return new ParentMobileListBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(mobile);
        }
    }


}
