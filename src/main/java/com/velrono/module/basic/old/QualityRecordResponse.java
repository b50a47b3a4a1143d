/*
 * Carries an int total and a list of QualityRecord entries on top of whatever BaseResponse holds.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.old.quality.QualityRecord;
import com.velrono.module.basic.old.userinfo.BaseResponse;

import java.util.List;

public class QualityRecordResponse extends BaseResponse {

    public int total;
    public List<QualityRecord> dailyRecordList;

}
