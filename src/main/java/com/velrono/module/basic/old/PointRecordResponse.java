/*
 * Points record listing response holding a total, a ResponseStatus, the PointBean list, which
 * starts empty rather than null, and three point totals.
 */
package com.velrono.module.basic.old;

import java.util.ArrayList;
import java.util.List;

public class PointRecordResponse {

    public int total;
    public ResponseStatus responseStatus;
    public List<PointBean> pointRecordList = new ArrayList<>();
    public int totalChildPoint; //孩子获得积分
    public String recharge_point; //自己充值积分
    public int totalPoint; //自己获取积分
}
