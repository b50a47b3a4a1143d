/*
 * Public-field holder for a ResponseStatus, an int total, a list of AppraiserEntity and seven
 * fields typed Object, which a caller must type-check before casting.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import com.velrono.module.basic.old.AppraiserEntity;
import com.velrono.module.basic.old.ResponseStatus;

import java.util.List;

public class AppraiserBeanEntity {
    public ResponseStatus responseStatus;
    public int total;
    public Object is_read;
    public Object is_recommend;
    public Object edit_endtime;
    public Object status;
    public Object is_start_edit;
    public Object is_teacher_comment;
    public Object teacher_list;

    public List<AppraiserEntity> appraiser_list;

}
