package com.velrono.module.basic.utils.oss;

/**
 * One file to upload to OSS/VOD: its path, name, format and biz code; uploadUrl is set to the
 * uploaded object's id when done.
 */
public class OSSUploadEntity {

    public String filePath;
    public String fileName;
    public String fileFormat;
    public String bizCode;
    public String uploadUrl;
}
