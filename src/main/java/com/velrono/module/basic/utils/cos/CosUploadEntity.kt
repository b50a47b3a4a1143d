/*
 * Mutable holder for one upload's file path, name, business code and optional upload id.
 */
package com.velrono.module.basic.utils.cos

class CosUploadEntity {
    //文件绝对路径
    var fileAbsolutePath:String =""
    //文件名
    var fileName:String =""
    //文件上传业务标识
    var bizCode:String =""
    //上传id
    var uploadId:String? =null

}
