/*
 * Single-method callback that hands the clicked AttachmentEntity to whoever implements
 * clickAttachment.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.interfaze;

import com.velrono.module.qualitygrowth.evaluation.entity.AttachmentEntity;

public interface OnAttachmentClickListener {
    void clickAttachment(AttachmentEntity attachmentEntity);
}
