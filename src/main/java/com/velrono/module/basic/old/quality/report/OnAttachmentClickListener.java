/*
 * Single-method callback that hands a chosen AttachmentEntity to whoever implements it.
 */
package com.velrono.module.basic.old.quality.report;

import com.velrono.module.qualitygrowth.evaluation.entity.AttachmentEntity;

/**
 * 类描述：附件选择
 */
public interface OnAttachmentClickListener {
    void clickAttachment(AttachmentEntity entity);
}
