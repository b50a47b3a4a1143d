/*
 * Uploads a queue of local files one at a time to Tencent Cloud. Each entity's bizCode decides the
 * route: pictures go to COS object storage and videos go to the VOD publish SDK. batchUpload takes
 * the head of the shared companion queue, fetches an upload credential from the server policy
 * endpoint through RequestManager, and then starts the matching upload. On success the head is
 * removed and batchUpload runs again until the queue is empty. The companion fields are shared by
 * every caller, so only one batch runs at a time, and progress reaches CosUploadListener as
 * index/total.
 */
package com.velrono.module.basic.utils.cos

import android.content.Context
import android.net.Uri
import android.os.Handler
import android.os.Looper

import com.velrono.module.basic.old.BaseCallBack
import com.velrono.module.basic.old.FileUtils
import com.velrono.module.basic.old.RequestManager
import com.velrono.module.basic.old.Result
import com.velrono.module.basic.old.URLCommonConfig
import com.velrono.module.basic.utils.cos.videoupload.TXUGCPublish
import com.velrono.module.basic.utils.cos.videoupload.TXUGCPublishTypeDef
import com.velrono.module.basic.utils.oss.StsToken
import com.velrono.module.basic.utils.oss.VodToken
import com.tencent.cos.xml.CosXmlSimpleService
import com.tencent.cos.xml.exception.CosXmlClientException
import com.tencent.cos.xml.exception.CosXmlServiceException
import com.tencent.cos.xml.listener.CosXmlProgressListener
import com.tencent.cos.xml.listener.CosXmlResultListener
import com.tencent.cos.xml.model.CosXmlRequest
import com.tencent.cos.xml.model.CosXmlResult
import com.tencent.cos.xml.transfer.COSXMLUploadTask
import com.tencent.cos.xml.transfer.TransferConfig
import com.tencent.cos.xml.transfer.TransferManager

import me.jessyan.autosize.utils.LogUtils

import okhttp3.Call
import okhttp3.Response

class TransferUploadManager {
    val instance: TransferUploadManager by lazy {
        TransferUploadManager()
    }

    companion object {
        /**
         * The file extension is appended to this query to ask the server for an image upload
         * credential.
         */
        private const val imgPolicy: String =
            "/oss/policy?bizCode=SYNTH_DAILY:PIC&client=Android&format="

        /**
         * The URI-encoded file name is appended to this query to ask for a video upload signature.
         */
        private const val videoPolicy: String =
            "/vod/policy?bizCode=SYNTH_DAILY:VIDEO&client=Android&file="

        /**
         * Compared exactly against CosUploadEntity.bizCode to send an entity down the image path.
         */
        private const val imgBizCode: String = "SYNTH_DAILY:PIC"

        private const val videoBizCode = "SYNTH_DAILY:VIDEO"

        /**
         * Bound to the main looper; upload results are posted here before they change the queue or
         * call the listener.
         */
        val handler: Handler = Handler(Looper.getMainLooper())

        /**
         * Queue of pending entities, with index 0 the file in flight. While it is non-empty,
         * batchUpload does not take in a new list.
         */
        val localUploadFileList: MutableList<CosUploadEntity> = ArrayList()

        /**
         * Count of files uploaded successfully in the current batch; reset to 0 when a new batch
         * is queued.
         */
        var index = 0

        /**
         * Size of the batch when it was queued, used as the denominator in the progress text.
         */
        var total = 0

        /**
         * Set when a credential request starts and cleared when the request or upload ends, so a
         * repeated batchUpload call cannot start a second upload of the same head.
         */
        private var uploading = false

        // A file that cannot be uploaded ends the batch with a failure, so a later batch starts
        // afresh.
        private fun failHead(listener: CosUploadListener) {
            localUploadFileList.clear()
            // Code -1 marks a local check failure rather than an error code from the upload
            // services.
            listener.singleFileUploadFail("文件不存在或类型不支持", -1)
        }

        //腾讯云文件上传
        fun batchUpload(
            context: Context,
            userId: String,
            uploadFileList: List<CosUploadEntity>,
            cosUploadListener: CosUploadListener
        ) {
            // An empty list neither starts a new batch nor resumes a queued one.
            if (uploadFileList.isEmpty()) return

            //如果文件列表为空,则说明此时未在上传中.把所有数据重新添加到上传队列中
            if (localUploadFileList.isEmpty()) {
                // The caller's entries are copied into the queue, so later changes to the caller's
                // list do not affect it.
                localUploadFileList.addAll(uploadFileList)
                index = 0
                total = localUploadFileList.size
            }

            //每次只取队列中的第一个文件上传,保证上传顺序
            if (uploading) return
            // If a batch is already queued, the passed list is ignored and the current head is
            // started. After a failed upload the head is still at index 0, so this call retries
            // it.
            val entity = localUploadFileList[0]
            // A missing file or an unknown bizCode clears the whole queue through failHead instead
            // of skipping to the next entity.
            if (FileUtils.fileIsExists(entity.fileAbsolutePath)) {
                val bizCode = entity.bizCode
                if (bizCode == imgBizCode) {
                    uploadImgFile(context, userId, entity, cosUploadListener)
                } else if (bizCode == videoBizCode) {
                    uploadVideoFile(context, userId, entity, cosUploadListener)
                } else {
                    failHead(cosUploadListener)
                }
            } else {
                failHead(cosUploadListener)
            }
        }

        private fun uploadImgFile(
            context: Context,
            userId: String,
            entity: CosUploadEntity,
            listener: CosUploadListener
        ) {
            // A name without a dot has no extension to send, so this returns without calling the
            // listener or setting uploading.
            if (entity.fileName.isNullOrBlank() || !entity.fileName.contains(".")) return

            // For "photo.tar.jpg", lastIndexOf finds the final dot and the format becomes "jpg".
            val format = entity.fileName.substring(entity.fileName.lastIndexOf(".") + 1)
            // Set before the asynchronous request so that a repeated batchUpload call stops at the
            // uploading check.
            uploading = true
            RequestManager.getInstance().getRequest(
                context.javaClass.simpleName,
                URLCommonConfig.OSS_IP + imgPolicy + format,
                object : BaseCallBack<Result<StsToken>>() {
                    override fun onSuccess(
                        result: Result<StsToken>?,
                        call: Call?,
                        response: Response?
                    ) {
                        // A null result clears the flag, and no listener method is called.
                        if (result == null) uploading = false
                        if (result != null) {
                            // Takes the text between the first and second dots of the endpoint.
                            // For "aa.bb.cc", the first substring gives "bb.cc" and the second
                            // cuts it to "bb".
                            val region =
                                result.data.endpoint.substring(
                                    result.data.endpoint.indexOf(".") + 1
                                ).substring(
                                    0,
                                    result.data.endpoint.substring(result.data.endpoint.indexOf(".") + 1)
                                        .indexOf(".")
                                )  //存储桶对应的地域缩写
                            // The listener receives the server-issued fileId as the file's id, not
                            // any id from the COS result.
                            val fileId = result.data.fileId

                            val transferConfig = TransferConfig.Builder().build()

                            // Built for each upload from the temporary credentials in result.data,
                            // so each file uses the token fetched for it.
                            val cosXmlService: CosXmlSimpleService =
                                CosServiceFactory.getCosXmlService(
                                    context,
                                    region,
                                    result.data,
                                    true
                                )

                            val transferManager = TransferManager(cosXmlService, transferConfig)

                            // The object key is the server-provided dir prefix followed by the
                            // local file name.
                            val cosxmlUploadTask: COSXMLUploadTask = transferManager.upload(
                                result.data.bucket,
                                result.data.dir + entity.fileName,
                                entity.fileAbsolutePath,
                                null
                            )
                            cosxmlUploadTask.setCosXmlProgressListener(CosXmlProgressListener { complete, target ->
                                handler.post {
                                    // For 512 of 2048 bytes this gives 0.25. The value is only
                                    // logged and is not passed to the listener.
                                    val progress = complete.toDouble() / target
                                    LogUtils.d("@@@ upload img progress = $progress")
                                }
                            })
                            cosxmlUploadTask.setCosXmlResultListener(object :
                                CosXmlResultListener {
                                override fun onSuccess(
                                    request: CosXmlRequest,
                                    result: CosXmlResult
                                ) {
                                    val uploadResult =
                                        result as COSXMLUploadTask.COSXMLUploadTaskResult
                                    handler.post {
                                        uploading = false
                                        // accessUrl from the upload task result is reported to the
                                        // listener as the file's address.
                                        val data = uploadResult.accessUrl
                                        listener.singleFileUploadSuccess(fileId, data)
                                        // With total 3, the first success reports "1/3" and the
                                        // second reports "2/3".
                                        index++
                                        listener.uploadProgress("$index/$total")

                                        // The head is removed only after a success. batchUpload is
                                        // then called with the queue itself, which is non-empty,
                                        // so it is not re-added and the new head starts.
                                        if (localUploadFileList.size > 0) localUploadFileList.removeAt(
                                            0
                                        )

                                        if (localUploadFileList.isEmpty()) {
                                            listener.uploadCompleted()
                                        } else {
                                            batchUpload(
                                                context,
                                                userId,
                                                localUploadFileList,
                                                listener
                                            )
                                        }
                                    }
                                }

                                override fun onFail(
                                    request: CosXmlRequest,
                                    clientException: CosXmlClientException?,
                                    serviceException: CosXmlServiceException?
                                ) {
                                    // On failure the head stays queued and index is unchanged. The
                                    // batch stops here until batchUpload is called again, which
                                    // retries the same file.
                                    handler.post {
                                        uploading = false
                                        // If both exceptions are present, the listener receives
                                        // two failure calls for the one file.
                                        if (clientException != null) {
                                            listener.singleFileUploadFail(
                                                clientException.message!!,
                                                clientException.errorCode
                                            )
                                            clientException.printStackTrace()
                                        }

                                        if (serviceException != null) {
                                            listener.singleFileUploadFail(
                                                serviceException.errorMessage, serviceException.errorCode.toInt()
                                            )
                                            serviceException.printStackTrace()
                                        }
                                    }
                                }
                            })
                        }
                    }

                    // A failed policy request is reported through authenticationFailed, only when
                    // the exception carries a message, and the head stays queued.
                    override fun onError(call: Call?, response: Response?, e: Exception?) {
                        super.onError(call, response, e)
                        uploading = false
                        e?.message?.let {
                            LogUtils.d("@@@ error message = $it")
                            listener.authenticationFailed(it)
                        }
                    }
                })
        }

        private fun uploadVideoFile(
            context: Context,
            userId: String,
            entity: CosUploadEntity,
            listener: CosUploadListener
        ) {
            // Unlike the image path, no extension is needed; the whole name is URI-encoded into
            // the policy query.
            if (entity.fileName.isNullOrBlank()) return
            uploading = true

            RequestManager.getInstance().getRequest(
                context.javaClass.simpleName,
                URLCommonConfig.OSS_IP + videoPolicy + Uri.encode(entity.fileName),
                object : BaseCallBack<Result<VodToken>>() {
                    override fun onSuccess(
                        result: Result<VodToken>?,
                        call: Call?,
                        response: Response?
                    ) {
                        // Without token data no upload starts; the flag is cleared, and no
                        // listener method is called.
                        if (result?.data == null) {
                            uploading = false
                            return
                        }

                        // A new publisher is created for each file, using the application context
                        // so that the Activity context is not held.
                        val vodPublish = TXUGCPublish(context.applicationContext, userId)
                        vodPublish.setListener(object : TXUGCPublishTypeDef.ITXVideoPublishListener {
                            // Byte progress is not forwarded; the listener only sees whole-file
                            // counts.
                            override fun onPublishProgress(uploadBytes: Long, totalBytes: Long) {

                            }

                            override fun onPublishComplete(result: TXUGCPublishTypeDef.TXPublishResult?) {
                                // A null result clears the flag, and no listener method is called,
                                // so the batch stops with the head still queued.
                                if (result == null) {
                                    uploading = false
                                    return
                                }

                                // A retCode of 0 means success. Any other code goes to
                                // singleFileUploadFail together with descMsg, and the head stays
                                // queued.
                                if (result.retCode == 0) {
                                    // 点播账号下的视频fileId
                                    handler.post {
                                        uploading = false
                                        val videoid = result.videoId
                                        // 点播账号下的视频播放地址
                                        val videourl = result.videoURL
                                        listener.singleFileUploadSuccess(videoid, videourl)
                                        index++
                                        listener.uploadProgress("$index/$total")

                                        // Same advance step as the image path: drop the finished
                                        // head, then either report completion or start the next
                                        // file.
                                        if (localUploadFileList.isNotEmpty()) localUploadFileList.removeAt(
                                            0
                                        )

                                        if (localUploadFileList.isEmpty()) {
                                            listener.uploadCompleted()
                                        } else {
                                            batchUpload(
                                                context,
                                                userId,
                                                localUploadFileList,
                                                listener
                                            )
                                        }
                                    }
                                } else {
                                    handler.post {
                                        uploading = false
                                        val msg = result.descMsg
                                        listener.singleFileUploadFail(msg, result.retCode)
                                    }
                                }
                            }
                        })

                        val param = TXUGCPublishTypeDef.TXPublishParam()
                        // The signature comes from the policy response fetched just before, so
                        // each video is published with its own signature.
                        param.signature =
                            result.data.sdkSignature //上传签名，必填
                        param.videoPath = entity.fileAbsolutePath // 视频路径，视频必填
                        // Lets the publish SDK resume an interrupted upload of the same video
                        // instead of starting over.
                        param.enableResume = true
                        // Starts the upload; the outcome arrives through the listener set above.
                        vodPublish.publishVideo(param)
                    }

                    override fun onError(call: Call?, response: Response?, e: Exception?) {
                        super.onError(call, response, e)
                        // As on the image path, the head stays queued, and the error reaches the
                        // listener only if it carries a message.
                        uploading = false

                        e?.message?.let {
                            LogUtils.d("@@@ error message = $it")
                            listener.authenticationFailed(it)
                        }
                    }
                })
        }
    }
}
