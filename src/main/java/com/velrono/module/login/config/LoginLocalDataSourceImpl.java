package com.velrono.module.login.config;

/**
 * Local data of the login module. LoginLocalDataSource declares no methods, so this holds nothing.
 */
public class LoginLocalDataSourceImpl implements LoginLocalDataSource {

    private volatile static LoginLocalDataSourceImpl INSTANCE = null;

    public static LoginLocalDataSourceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (LoginLocalDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new LoginLocalDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    private LoginLocalDataSourceImpl() {
    }
}
