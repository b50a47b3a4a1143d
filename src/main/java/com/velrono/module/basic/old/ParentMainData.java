/*
 * BaseResponse subtype returned by ParentNet.getMainData that adds an insertion-ordered string map
 * plus status and days integers.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.old.userinfo.BaseResponse;

import java.util.LinkedHashMap;

public class ParentMainData extends  BaseResponse{
    public LinkedHashMap<String,String> dynamicMap;
    public int status;
    public int days;
}
