/*
 * Public method and field strings plus a KEY constant; the two-argument constructor takes field
 * first, then method.
 */
package com.velrono.module.basic.old;

public class OrderMethodList {
    public static final String KEY = "orderMethodList";
    public String method;
    public String field;

    public OrderMethodList(String field, String method) {
        this.field = field;
        this.method = method;
    }

    public OrderMethodList() {
    }
}
