package com.velrono.module.basic.old;

/**
 * One filter entry: key names the field, operator is e.g. "like", and value is the text to match,
 * which may be empty.
 */
public class SearchCondition {
    /***
     // 返回数据
     {"key": "org_name", "operator": "like", "value": "一中"},
     {"key": "province_id","operator": "like","value": "110000"},
     {"key": "city_id",    "operator": "like", "value": "110100"},
     {"key": "district_id","operator": "like","value": ""} */
    public String key, operator, value;
}
