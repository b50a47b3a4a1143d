package com.velrono.module.basic.old.quality;

import com.velrono.module.basic.old.ResponseStatus;

/**
 * Reply of the violation record count: how many records have the asked status.
 */
public class ViolationBean {

    public ResponseStatus responseStatus;
    public int total;
}
