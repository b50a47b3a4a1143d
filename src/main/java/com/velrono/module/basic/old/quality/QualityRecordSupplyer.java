/*
 * Holds one user from a record's support list. Gson maps user_name and user_id onto name and id.
 */
package com.velrono.module.basic.old.quality;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QualityRecordSupplyer implements Serializable {

    @SerializedName(value = "user_name")
    public String name;//用户名称

    @SerializedName(value = "user_id")
    public int id;//用户id ,

    public String user_type_id;//用户类型id ,
    public String parent_user_id;//父用户id

}
