/*
 * Builds the mine model: a Retrofit-created MineApiService goes into the HTTP data source
 * singleton, which is paired with the local data source singleton.
 */
package com.velrono.module.mine.config;

import com.velrono.module.basic.http.RetrofitUtils;
import com.velrono.module.mine.model.MineModel;

public class ModelInjection {
    /**
     * 提供Model层实例
     */
    public static MineModel provideMineModel() {
        return MineModel.getInstance(MineHttpDataSourceImpl.getInstance(RetrofitUtils.getInstance().create(MineApiService.class)),
                MineLocalDataSourceImpl.getInstance());
    }
}
