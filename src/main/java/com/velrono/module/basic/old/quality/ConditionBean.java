/*
 * Holds one search condition: a table field key, an operator, and either one value or a list of
 * ids. The two-argument constructors preset the operator to IN for an id list and EQUAL for a
 * single value.
 */
package com.velrono.module.basic.old.quality;

import java.util.List;

/** 
 * @module 查询条件
 */
public class ConditionBean{
	/**
	 * Matches the name of the condition list field in ConditionList.
	 */
	public static final String KEY = "searchConditionList";
	public ConditionBean(String key,String value, String operator) {
		this.key = key;
		this.value = value;
		this.operator = operator;
	}
	public ConditionBean(String key, List<Integer> valueList) {
		this.key = key;
		this.valueList = valueList;
		this.operator = "IN";
	}
	public ConditionBean(String key, String value) {
		this.key = key;
		this.value = value;
		this.operator = "EQUAL";
	}
	public ConditionBean() {
	}
	public String key;//对应表字段名称
	public String value;//查询条件值
	public String operator;//操作符 EQUAL|LESS_THAN|LESS_EQUAL|GREATER_THAN|GREATER_EQUAL|LIKE
	public List<Integer> valueList;//id集合
}
