/*
 * Clarity item that reports its view type by passing itself to the given TypeFactory.
 */
package com.velrono.module.basic.old;

/**
 * 描述：清晰度
 */
public class ClarityItem extends BaseItem {
    @Override
    public int type(TypeFactory typeFactory) {
        return typeFactory.type(this);
    }
}
