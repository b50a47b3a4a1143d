/*
 * Callbacks for reporting upload progress, per-file success or failure, completion of all files,
 * and authentication failure.
 */
package com.velrono.module.basic.utils.cos

interface CosUploadListener{
    //cos上传进度
    fun uploadProgress(progressText:String)

    //单文件上传成功
    fun singleFileUploadSuccess(fileId:String, cloudUrl:String)

    //单文件上传失败
    fun singleFileUploadFail(message:String, code:Int)

    //文件上传全部完成
    fun uploadCompleted()

    //用户认证失败
    fun authenticationFailed(message: String)
}
