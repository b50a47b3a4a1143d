/*
 * Stand-in for Tencent Cloud's com.tencent.qcloud.core.auth.QCloudLifecycleCredentials:
 * credentials valid for a key time "startSeconds;endSeconds".
 */
package com.tencent.qcloud.core.auth;

public interface QCloudLifecycleCredentials extends QCloudCredentials {

    String getKeyTime();

    boolean isValid();
}
