/*
 * Stand-in for Tencent Cloud's com.tencent.qcloud.core.auth.SessionQCloudCredentials: temporary
 * (STS) credentials with a session token. keyTime is "startSeconds;endSeconds"; one that does not
 * parse counts as never expiring.
 */
package com.tencent.qcloud.core.auth;

public class SessionQCloudCredentials implements QCloudLifecycleCredentials {

    private final String secretId;
    private final String secretKey;
    private final String token;
    private final String keyTime;

    public SessionQCloudCredentials(String secretId, String secretKey, String token, String keyTime) {
        this.secretId = secretId;
        this.secretKey = secretKey;
        this.token = token;
        this.keyTime = keyTime;
    }

    @Override
    public String getSecretId() {
        return secretId;
    }

    @Override
    public String getSecretKey() {
        return secretKey;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String getKeyTime() {
        return keyTime;
    }

    @Override
    public boolean isValid() {
        if (keyTime == null || !keyTime.contains(";")) {
            return true;
        }
        try {
            long end = Long.parseLong(keyTime.substring(keyTime.indexOf(';') + 1).trim());
            return System.currentTimeMillis() / 1000 < end;
        } catch (NumberFormatException e) {
            return true;
        }
    }
}
