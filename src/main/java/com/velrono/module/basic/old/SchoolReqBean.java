package com.velrono.module.basic.old;

import com.velrono.module.basic.old.quality.Page;

import java.util.List;

/**
 * 请求实体
 */
public class SchoolReqBean {

    /***
     * {"department_id": null, "searchConditionList": [{"key": "org_name", "operator": "like",
     * "value": "一中"}, {"key": "province_value", "operator": "like", "value": "上海市"},
     * {"key": "city_value", "operator": "like", "value": "市辖区"},
     * {"key": "district_value","operator": "like","value": "静安区"}],
     * "orderMethodList":[],"pagination":{"current_page_num": 1,"per_page_count": 500},
     * "user_id": []}
     */
    public String department_id, per_page_count, start, timeType, real_name, address, province_id
            , province_value, city_id, city_value, district_id, district_value, create_time
            , section_id, last_modify_time;
    public List<SearchCondition> searchConditionList;//获取学校列表
    public List<OrderMethodList> orderMethodList;//获取学校列表
    /**
     * Page settings; the sample body asks for page 1 with 500 rows per page.
     */
    public Page pagination;
    /**
     * user_id is a list here, matching the "user_id": [] array in the sample body.
     */
    public List<String> user_id, user_type_id;
}
