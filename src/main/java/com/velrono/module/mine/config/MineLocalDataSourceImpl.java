package com.velrono.module.mine.config;

/**
 * Local data of the mine module. MineLocalDataSource declares no methods, so this holds nothing.
 */
public class MineLocalDataSourceImpl implements MineLocalDataSource {

    private volatile static MineLocalDataSourceImpl INSTANCE = null;

    public static MineLocalDataSourceImpl getInstance() {
        if (INSTANCE == null) {
            synchronized (MineLocalDataSourceImpl.class) {
                if (INSTANCE == null) {
                    INSTANCE = new MineLocalDataSourceImpl();
                }
            }
        }
        return INSTANCE;
    }

    private MineLocalDataSourceImpl() {
    }
}
