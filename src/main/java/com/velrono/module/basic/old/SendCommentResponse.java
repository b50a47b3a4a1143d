/*
 * A BaseResponse that also carries the returned QualityRecordComment in synth_discussion.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.old.quality.QualityRecordComment;
import com.velrono.module.basic.old.userinfo.BaseResponse;

public class SendCommentResponse extends BaseResponse {
	public QualityRecordComment synth_discussion;
}
