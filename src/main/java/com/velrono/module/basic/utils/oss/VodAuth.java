/*
 * Holds videoId, uploadAuth and uploadAddress; the manager rejects an empty auth or address.
 */
package com.velrono.module.basic.utils.oss;

public class VodAuth {
    public String videoId; // 上传初始化接口返回的视频id
    public String uploadAuth; //视频上传临时凭证
    public String uploadAddress; //视频上传地址
}
