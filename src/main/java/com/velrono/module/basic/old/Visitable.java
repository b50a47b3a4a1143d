package com.velrono.module.basic.old;

/**
 * An item of a BakTypeAdapter list: it names its view type through the factory's overload for
 * its class.
 */
public interface Visitable {
    int type(TypeFactory typeFactory);
}
