/*
 * Plain data holder for a paged notice-list response. The outer object carries a response status,
 * a count, a first-news value and the list of notices, and each nested NoticeListBean is one
 * notice. The field names keep the snake_case form of the response keys. A reflective JSON mapper
 * such as Gson matches keys to fields by name, so renaming a field would leave it unfilled.
 * Getters and setters only copy values; nothing here checks or converts them.
 */
package com.velrono.module.basic.old;

import java.util.List;

/**
 * 对应pojo类型的pojo类
 */
public class  NotificationList {

    private ResponseStatus responseStatus;
    /**
     * Held separately from notice_list, whose size is the number of items actually returned for
     * one request.
     */
    private int total;
    /**
     * Typed as Object, so it holds whatever generic value the JSON parser builds; callers have to
     * inspect or cast it.
     */
    private Object firstNews;
    /**
     * Can stay null when the response has no such key. NotificationAdapter calls size() on the
     * list it is given, so pass it an empty list in that case.
     */
    private List<NoticeListBean> notice_list;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Object getFirstNews() {
        return firstNews;
    }

    public void setFirstNews(Object firstNews) {
        this.firstNews = firstNews;
    }

    public List<NoticeListBean> getNotice_list() {
        return notice_list;
    }

    public void setNotice_list(List<NoticeListBean> notice_list) {
        this.notice_list = notice_list;
    }

    /**
     * One notice. NotificationAdapter reads six of these fields: is_read, news_id, title,
     * describes, published_time and news_org_name. The many Object-typed fields hold whatever
     * generic value the parser produces, and nothing here narrows them.
     */
    public static class NoticeListBean {

        /**
         * The adapter treats 0 as unread and any other value as read. An absent key leaves Java's
         * default 0, so a notice missing this field shows as unread.
         */
        private int is_read;
        /**
         * Sent as "news_id" to the detail route, and the value NotificationNet.getNoticeDetail
         * takes to fetch one notice.
         */
        private int news_id;
        private Object newsbanner_id;
        /**
         * Shown as the row title; describes below is shown as the row's content text.
         */
        private String title;
        private Object content;
        private String describes;
        private Object describes_url;
        private Object status;
        private Object is_recommend;
        private Object click_count;
        private Object sort_number;
        private int creator_id;
        /**
         * Kept as raw strings. The adapter formats only published_time, through
         * BakDateUtil.formatDate, and does not read create_time.
         */
        private String create_time;
        private Object last_modify_by;
        private Object last_modify_time;
        private String published_time;
        private Object contest_id;
        private Object is_contest_ret;
        /**
         * Fills the agency label, picks that label's background through BakHelper.setBackGround,
         * and is passed to the detail route as "org_name".
         */
        private String news_org_name;
        /**
         * An int, unlike the Object-typed attachment_list and the List<?> attachList beside it; an
         * absent key leaves 0.
         */
        private int havaAttachmentInteger;
        private Object attachment_list;
        private Object is_top;
        private Object tr_org_id;
        /**
         * Wildcard element type, so elements come out as whatever the parser builds and need
         * casting before use.
         */
        private List<?> attachList;
        private int org_type;

        public int getIs_read() {
            return is_read;
        }

        public void setIs_read(int is_read) {
            this.is_read = is_read;
        }

        public int getNews_id() {
            return news_id;
        }

        public void setNews_id(int news_id) {
            this.news_id = news_id;
        }

        public Object getNewsbanner_id() {
            return newsbanner_id;
        }

        public void setNewsbanner_id(Object newsbanner_id) {
            this.newsbanner_id = newsbanner_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public String getDescribes() {
            return describes;
        }

        public void setDescribes(String describes) {
            this.describes = describes;
        }

        public Object getDescribes_url() {
            return describes_url;
        }

        public void setDescribes_url(Object describes_url) {
            this.describes_url = describes_url;
        }

        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getIs_recommend() {
            return is_recommend;
        }

        public void setIs_recommend(Object is_recommend) {
            this.is_recommend = is_recommend;
        }

        public Object getClick_count() {
            return click_count;
        }

        public void setClick_count(Object click_count) {
            this.click_count = click_count;
        }

        public Object getSort_number() {
            return sort_number;
        }

        public void setSort_number(Object sort_number) {
            this.sort_number = sort_number;
        }

        public int getCreator_id() {
            return creator_id;
        }

        public void setCreator_id(int creator_id) {
            this.creator_id = creator_id;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public Object getLast_modify_by() {
            return last_modify_by;
        }

        public void setLast_modify_by(Object last_modify_by) {
            this.last_modify_by = last_modify_by;
        }

        public Object getLast_modify_time() {
            return last_modify_time;
        }

        public void setLast_modify_time(Object last_modify_time) {
            this.last_modify_time = last_modify_time;
        }

        public String getPublished_time() {
            return published_time;
        }

        public void setPublished_time(String published_time) {
            this.published_time = published_time;
        }

        public Object getContest_id() {
            return contest_id;
        }

        public void setContest_id(Object contest_id) {
            this.contest_id = contest_id;
        }

        public Object getIs_contest_ret() {
            return is_contest_ret;
        }

        public void setIs_contest_ret(Object is_contest_ret) {
            this.is_contest_ret = is_contest_ret;
        }

        public String getNews_org_name() {
            return news_org_name;
        }

        public void setNews_org_name(String news_org_name) {
            this.news_org_name = news_org_name;
        }

        public int getHavaAttachmentInteger() {
            return havaAttachmentInteger;
        }

        public void setHavaAttachmentInteger(int havaAttachmentInteger) {
            this.havaAttachmentInteger = havaAttachmentInteger;
        }

        public Object getAttachment_list() {
            return attachment_list;
        }

        public void setAttachment_list(Object attachment_list) {
            this.attachment_list = attachment_list;
        }

        public Object getIs_top() {
            return is_top;
        }

        public void setIs_top(Object is_top) {
            this.is_top = is_top;
        }

        public Object getTr_org_id() {
            return tr_org_id;
        }

        public void setTr_org_id(Object tr_org_id) {
            this.tr_org_id = tr_org_id;
        }

        public List<?> getAttachList() {
            return attachList;
        }

        public void setAttachList(List<?> attachList) {
            this.attachList = attachList;
        }

        public int getOrg_type() {
            return org_type;
        }

        public void setOrg_type(int org_type) {
            this.org_type = org_type;
        }
    }
}
