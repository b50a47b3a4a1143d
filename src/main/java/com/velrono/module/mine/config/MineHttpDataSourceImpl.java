/*
 * Singleton HTTP data source for the mine module; its one operation forwards to the shared
 * user-info manager.
 */
package com.velrono.module.mine.config;

import androidx.annotation.NonNull;

import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.userinfoholder.manager.UserInfoManager;

import io.reactivex.Observable;

public class MineHttpDataSourceImpl implements MineHttpDataSource {

    private static volatile MineHttpDataSourceImpl INSTANCE = null;

    private MineApiService apiService;

    /**
     * Only the first call's service is stored; later calls return that instance and drop their
     * argument.
     */
    public static MineHttpDataSourceImpl getInstance(@NonNull MineApiService service) {
        if (INSTANCE == null) {
            synchronized (MineHttpDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MineHttpDataSourceImpl(service);
                }
            }
        }
        return INSTANCE;
    }

    private MineHttpDataSourceImpl(@NonNull MineApiService service) {
        this.apiService = service;
    }


    /**
     * 更新用户信息
     */
    @Override
    public Observable<UserInfo> updateUserInfo(String userId, String clientType, String userTypeId) {
        // Returns the manager's Observable for the same three arguments, without calling
        // apiService.
        return UserInfoManager.INSTANCE.updateUserInfo(userId, clientType, userTypeId);
    }
}
