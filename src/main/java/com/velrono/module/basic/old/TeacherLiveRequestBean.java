/*
 * Request body for a filtered, ordered and paged list query. Both lists start empty for callers to
 * fill, and pagination stays null until set.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.old.quality.ConditionBean;
import com.velrono.module.basic.old.quality.Page;

import java.util.ArrayList;
import java.util.List;

public class TeacherLiveRequestBean {
    public List<ConditionBean> searchConditionList = new ArrayList<>();
    public List<OrderDto> orderMethodList = new ArrayList<>();
    public Page pagination;
}
