/*
 * Public-field holder pairing the is_review flag with the status block of the same reply.
 */
package com.velrono.module.qualitygrowth.evaluation.entity;

import com.velrono.module.qualitygrowth.old_qualitygrowth.entity.ResponseStatus;

public class StufileStatusInfo {
    public int is_review; //1:有同步成长档案关联，且成长档案未完成，需要修改成长档案，0：需要提交评语
    public ResponseStatus responseStatus;
}
