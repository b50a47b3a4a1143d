package com.velrono.module.basic.utils.cos.videoupload;

/**
 * Types of the video publisher (TXUGCPublish): what to publish, the outcome, and its listener.
 */
public class TXUGCPublishTypeDef {

    /** publishVideo started. */
    public static final int PUBLISH_RESULT_OK = 0;
    /** The signature is missing. */
    public static final int PUBLISH_RESULT_SIGNATURE_EMPTY = 1012;
    /** The video file is missing or unreadable. */
    public static final int PUBLISH_RESULT_FILE_NOT_EXIST = 1013;
    /** A publish of this publisher is still running. */
    public static final int PUBLISH_RESULT_PUBLISHING = 1009;
    /** The upload failed (network or storage error). */
    public static final int PUBLISH_RESULT_UPLOAD_FAILED = 1003;

    public static final class TXPublishParam {
        /** Upload signature issued by the server for this upload (required). */
        public String signature;
        /** Local path of the video (required). */
        public String videoPath;
        /** Resume an interrupted upload; uploads through the COS stand-in always send the whole file. */
        public boolean enableResume = true;
    }

    public static final class TXPublishResult {
        /** 0 on success, else one of the PUBLISH_RESULT_* codes. */
        public int retCode;
        public String descMsg;
        /** Id of the stored video. */
        public String videoId;
        /** Address the video plays from. */
        public String videoURL;
    }

    public interface ITXVideoPublishListener {
        void onPublishProgress(long uploadBytes, long totalBytes);

        void onPublishComplete(TXPublishResult result);
    }
}
