/*
 * Wires the login stack: a Retrofit LoginApiService feeds LoginHttpDataSourceImpl, which
 * LoginModel wraps together with the local data source.
 */
package com.velrono.module.login.config;

import com.velrono.module.basic.http.RetrofitUtils;

public class LoginInjection {


    public static LoginModel provideLoginModel() {
        return LoginModel.getInstance(LoginHttpDataSourceImpl
                        .getInstance(RetrofitUtils.getInstance().create(LoginApiService.class)),
                LoginLocalDataSourceImpl.getInstance());
    }

}
