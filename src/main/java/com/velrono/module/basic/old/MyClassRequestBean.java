/*
 * Query body with pagination, search conditions and ordering; both lists start empty so callers
 * can add to them without a null check.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.old.quality.ConditionBean;
import com.velrono.module.basic.old.quality.Page;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的班级类通用查询条件
 */

public class MyClassRequestBean {

    public Page pagination;
    public List<ConditionBean> searchConditionList = new ArrayList<>();
    public List<OrderDto> orderMethodList = new ArrayList<>();
}
