/*
 * Stand-in for Tencent Cloud's com.tencent.qcloud.core.auth.QCloudCredentials: a secret id/key
 * pair.
 */
package com.tencent.qcloud.core.auth;

public interface QCloudCredentials {

    String getSecretId();

    String getSecretKey();
}
