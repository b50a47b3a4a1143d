/*
 * Bundles the ConditionBean filters and a Page for one paged query.
 */
package com.velrono.module.basic.old.quality;

import java.util.ArrayList;
import java.util.List;

/**
 * 查询条件设置类
 */
public class ConditionList {
	public List<ConditionBean> searchConditionList = new ArrayList<ConditionBean>();// 查询条件
	public Page pagination;// 分页

}
