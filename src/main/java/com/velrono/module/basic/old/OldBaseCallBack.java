/*
 * Turns an OkHttp response into T. A body containing the marker "androidJumpLogin" raises
 * NetException with code -999 before parsing. Otherwise fastjson parses the body, and a null
 * result raises NetException carrying that body.
 */
package com.velrono.module.basic.old;

import com.alibaba.fastjson.JSON;
import com.lzy.okgo.convert.StringConvert;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import okhttp3.Response;

public abstract class OldBaseCallBack<T> extends BaseCallBack<T> {

    @Override
    public T convertSuccess(Response response) throws Exception {
        String body = StringConvert.create().convertSuccess(response);
        if(body.contains("androidJumpLogin")){
            //跳登录的
            throw new NetException(-999,"");
        }
        // T is read from the generic superclass, so the callback must be a direct subclass with a
        // concrete argument, such as new OldBaseCallBack<Foo>() {}. Otherwise the cast to
        // ParameterizedType fails.
        Type genType = getClass().getGenericSuperclass();
        Type type = ((ParameterizedType) genType).getActualTypeArguments()[0];
        T data = JSON.parseObject(body, type);
        response.close();
        if (null == data) {
            throw new NetException("解析失败 json = " + body);
        }
        return data;
    }
}
