/*
 * Singleton model for the mine module that implements both the HTTP and local data-source
 * interfaces by delegating to the sources it was built with. Its only shown operation,
 * updateUserInfo, passes its three arguments straight to the HTTP source and returns that
 * Observable unchanged.
 */
package com.velrono.module.mine.model;

import com.velrono.module.basic.base.mvvm.BaseModel;
import com.velrono.module.basic.old.userinfo.UserInfo;
import com.velrono.module.mine.config.MineHttpDataSource;
import com.velrono.module.mine.config.MineLocalDataSource;

import io.reactivex.Observable;

public class MineModel extends BaseModel implements MineHttpDataSource, MineLocalDataSource {

    private static volatile MineModel INSTANCE;

    private final MineHttpDataSource mHttpDataSource;

    private final MineLocalDataSource mLocalDataSource;

    private MineModel(MineHttpDataSource httpDataSource, MineLocalDataSource localDataSource) {
        mHttpDataSource = httpDataSource;
        mLocalDataSource = localDataSource;
    }

    /**
     * Uses double-checked locking on the volatile INSTANCE. Only the first call's data sources are
     * kept, and later calls return that model and ignore their arguments.
     */
    public static MineModel getInstance(MineHttpDataSource httpDataSource, MineLocalDataSource localDataSource) {
        if (INSTANCE == null) {
            synchronized (MineModel.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MineModel(httpDataSource, localDataSource);
                }
            }
        }
        return INSTANCE;
    }

    @Override
    public Observable<UserInfo> updateUserInfo(String userId, String clientType, String userTypeId) {
        return mHttpDataSource.updateUserInfo(userId, clientType, userTypeId);
    }
}
