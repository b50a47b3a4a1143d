/*
 * Declares the remote user-info refresh, which takes a user id, client type and user type id and
 * returns an Observable.
 */
package com.velrono.module.mine.config;

import com.velrono.module.basic.old.userinfo.UserInfo;

import io.reactivex.Observable;

public interface MineHttpDataSource {

    Observable<UserInfo> updateUserInfo(String userId,
                                        String clientType,
                                        String userTypeId);
}
