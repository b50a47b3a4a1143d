/*
 * Holds one parsed notice reply: a status, the notice's id, title, content and creation time, and
 * a list of attachments, each with a name, an extension and a URL. No field is initialised and
 * there are no setters, so every value is null until the object is filled from the reply. The
 * getters return the stored objects themselves, so changing the returned attachment list changes
 * this object too.
 */
package com.velrono.module.basic.old;

import java.util.List;

/**
 * Reply of synth/getNewsDetail.json: a notice and its attachments.
 */
public class NotificationDetail {

    private ResponseStatus responseStatus;
    private NewsBean news;
    private List<AttachListBean> attachList;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public NewsBean getNews() {
        return news;
    }

    public List<AttachListBean> getAttachList() {
        return attachList;
    }

    /**
     * The notice itself; createTime stays text and is never parsed into a date here.
     */
    public static class NewsBean {
        private String newsId;
        private String title;
        private String content;
        private String createTime;

        public String getNewsId() {
            return newsId;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreateTime() {
            return createTime;
        }
    }

    /**
     * One attached file, given by its name, its extension and the address to fetch it from.
     */
    public static class AttachListBean {
        private String attach_name;
        /** File extension, e.g. "pdf", "jpg". */
        private String attach_type;
        private String attach_url;

        public String getAttach_name() {
            return attach_name;
        }

        public String getAttach_type() {
            return attach_type;
        }

        public String getAttach_url() {
            return attach_url;
        }
    }
}
