/*
 * Groups search conditions, a page setting and sort orders into one request body. Both lists start
 * empty, and pagination starts null.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.old.quality.ConditionBean;
import com.velrono.module.basic.old.quality.Page;

import java.util.ArrayList;
import java.util.List;

public class ResourceRequestBean {

    public List<ConditionBean> searchConditionList = new ArrayList<>();
    public Page pagination;
    // 设置排序方式
    public List<OrderDto> orderMethodList = new ArrayList<>();
}
