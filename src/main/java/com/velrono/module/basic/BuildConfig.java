package com.velrono.module.basic;

public final class BuildConfig {
  public static final boolean DEBUG = false;
  public static final String LIBRARY_PACKAGE_NAME = "com.velrono.module.basic";
  @Deprecated
  public static final String APPLICATION_ID = "com.velrono.module.basic";
  public static final String BUILD_TYPE = "release";
  public static final String FLAVOR = "";
  public static final int VERSION_CODE = 239;
  public static final String VERSION_NAME = "1.18.2";
  public static final String MobPush_AppKey = "YOUR_MOBPUSH_APP_KEY";
  public static final String MobPush_AppSecret = "YOUR_MOBPUSH_APP_SECRET";
  public static final String BAK_BUILD_TYPE = "RELEASE";
  public static final String UMENG_APPKEY = "YOUR_UMENG_APP_KEY";
  public static final String QQ_APPID = "YOUR_QQ_APP_ID";
  public static final String QQ_SIGN = "YOUR_QQ_SIGN";
  public static final String WECHAT_APPID = "YOUR_WECHAT_APP_ID";
  public static final String WECHAT_SIGN = "YOUR_WECHAT_SIGN";
  public static final boolean LOG_DEBUG = true;
}
