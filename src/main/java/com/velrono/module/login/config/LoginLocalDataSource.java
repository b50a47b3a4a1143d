package com.velrono.module.login.config;

/**
 * 注释：本地数据
 */
public interface LoginLocalDataSource {
}
