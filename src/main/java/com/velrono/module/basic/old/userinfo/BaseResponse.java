/*
 * Gives each subclass a public responseStatus field that is read and written directly, with no
 * accessors.
 */
package com.velrono.module.basic.old.userinfo;

import com.velrono.module.basic.old.ResponseStatus;

public class BaseResponse {
    public ResponseStatus responseStatus;
}
