/*
 * A data holder made only of public String fields, with no methods or defaults, so every field
 * starts null until assigned.
 */
package com.velrono.module.basic.utils.oss;

public class VodToken {

    public String policy;
    public String region;
    public String token;
    public String vodSessionKey;
    public String bucketName;
    public String mediaStoragePath;
    public String appId;
    public String secretId;
    public String secretKey;
    public String expiredTime;
    public String host;
    public String signature;
    public String sdkSignature;
    public String signAlgorithm;

}
