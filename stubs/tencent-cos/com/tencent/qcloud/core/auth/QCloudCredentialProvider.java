/*
 * Stand-in for Tencent Cloud's com.tencent.qcloud.core.auth.QCloudCredentialProvider: where a COS
 * service gets its credentials.
 */
package com.tencent.qcloud.core.auth;

public interface QCloudCredentialProvider {

    QCloudCredentials getCredentials() throws Exception;
}
