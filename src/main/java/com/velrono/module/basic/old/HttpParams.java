/*
 * Builds a JSON request body from a map of parameters. The Builder gathers paging, sort orders,
 * search conditions and any extra keys, and build() serialises them with GsonUtils.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.old.quality.ConditionBean;
import com.velrono.module.basic.old.quality.Page;
import com.velrono.module.basic.utils.GsonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

public class HttpParams {

    private HashMap<String,Object> params = new HashMap<>();

    public static class Builder{

        private HttpParams mParams = new HttpParams();
        /**
         * Order and condition lists stay separate until build, which writes each under a fixed key
         * only when it is non-empty.
         */
        private ArrayList<OrderMethodList> mOrderDtos = new ArrayList<>();
        private ArrayList<ConditionBean> mConditionBeen = new ArrayList<>();
        public Builder page(int pageNo,int pageSize){
            mParams.params.put("pagination",new Page(pageNo,pageSize));
            return this;
        }

        /**
         * 添加排序
         * @param column    列
         * @param method    方式
         */
        public Builder addOrder(String column,String method){
            mOrderDtos.add(new OrderMethodList(column,method));
            return this;
        }
        public Builder addOrder(OrderMethodList ... orders){
            mOrderDtos.addAll(Arrays.asList(orders));
            return this;
        }

        /**
         * 添加搜索条件
         * @param parameters 查询条件
         */
        public Builder addSearch(ConditionBean ... parameters){
            mConditionBeen.addAll(Arrays.asList(parameters));
            return this;
        }
        public Builder addSearch(ConditionBean parameter){
            mConditionBeen.add(parameter);
            return this;
        }
        /**
         * A key of "searchConditionList" or "orderMethodList" put here is overwritten in build
         * when the matching list is non-empty.
         */
        public Builder putParams(String key,Object value)
        {
            mParams.params.put(key,value);
            return this;
        }
        /**
         * Example: page(1, 20) plus one addOrder yields a JSON object with "pagination" and
         * "orderMethodList" and no "searchConditionList".
         */
        public String build(){
            if (!mConditionBeen.isEmpty()) {
                mParams.params.put("searchConditionList", mConditionBeen);
            }
            if(!mOrderDtos.isEmpty())
            {
                mParams.params.put("orderMethodList",mOrderDtos);
            }
            return GsonUtils.toJson(mParams.params);
        }
    }
}
