package com.velrono.module.basic.utils.oss;

/**
 * Response of the OSS policy request. accessId, accessSecret, token and fileId must be non-empty,
 * or the image fails with state 1.
 */
public class StsToken {
    public String endpoint;
    public String bucket;//OSS bucket 名称。
    public String dir; // 上传目标路径的前缀。
    public String fileId; // 上传文件名称。

    public String host; //上传资源识别地址
    public String policy; //请求body内容。

    public String accessId;
    public String accessSecret; // 临时访问密钥。
    public String token;// 临时访问 TOKEN。
    public String expire; // 临时访问 TOKEN 过期时间。

    public String maxSize; // 最大文件大小。
    public String callback; // 文件上传结束后回调报文。

    public String signature;//签名
    public String signAlgorithm;//签名算法

    public String keyTime;
}
