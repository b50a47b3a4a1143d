/*
 * Plain holder of two public strings, method and field, with no logic.
 */
package com.velrono.module.basic.old;

public class OrderDto {
    public String method;
    public String field;
}
