/*
 * Stand-in for Tencent Cloud's com.tencent.qcloud.core.auth.BasicLifecycleCredentialProvider:
 * keeps the credentials from fetchNewCredentials() and fetches again once they are no longer
 * valid.
 */
package com.tencent.qcloud.core.auth;

public abstract class BasicLifecycleCredentialProvider implements QCloudCredentialProvider {

    private QCloudLifecycleCredentials credentials;

    protected abstract QCloudLifecycleCredentials fetchNewCredentials() throws Exception;

    @Override
    public synchronized QCloudCredentials getCredentials() throws Exception {
        if (credentials == null || !credentials.isValid()) {
            credentials = fetchNewCredentials();
        }
        return credentials;
    }
}
