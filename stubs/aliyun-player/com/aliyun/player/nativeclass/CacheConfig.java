/*
 * Stand-in for the Aliyun player SDK's com.aliyun.player.nativeclass.CacheConfig: local cache
 * settings (the stand-in player keeps them but caches nothing).
 */
package com.aliyun.player.nativeclass;

public class CacheConfig {

    public boolean mEnable;
    public String mDir;
    public long mMaxDurationS;
    public int mMaxSizeMB;
}
