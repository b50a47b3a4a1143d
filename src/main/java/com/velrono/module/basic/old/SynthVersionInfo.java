/*
 * Holds a parsed version-info record together with a response status, each exposed through plain
 * getter and setter pairs. The nested bean carries the record's fields: a version string, integer
 * sort and flag values, a description, an update URL, an md5 string and several Object-typed
 * identifiers and timestamps. No method validates, converts or copies anything; each accessor
 * reads or writes its field directly.
 */
package com.velrono.module.basic.old;

public class SynthVersionInfo {

    /**
     * Null until set; getSynthVersionInfo returns it as is.
     */
    private SynthVersionInfoBean synthVersionInfo;
    private ResponseStatus responseStatus;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public SynthVersionInfoBean getSynthVersionInfo() {
        return synthVersionInfo;
    }

    public void setSynthVersionInfo(SynthVersionInfoBean synthVersionInfo) {
        this.synthVersionInfo = synthVersionInfo;
    }

    /**
     * Static nested, so it can be created without an outer SynthVersionInfo instance.
     */
    public static class SynthVersionInfoBean {

        /**
         * Object-typed fields take any value assigned; getters return it uncast, so callers must
         * check the runtime type before using it.
         */
        private Object synth_version_id;
        private Object app_device_id;
        private String version;
        /**
         * Int fields default to 0 and reference fields to null when never set, so an absent value
         * and a real zero look the same.
         */
        private int version_sort;
        private int compatible_version_sort;
        private String version_des;
        private int is_pub_version;
        /**
         * Kept under the name upate_type; its accessors follow that spelling, so renaming the
         * field means changing getUpate_type and setUpate_type too.
         */
        private int upate_type;
        /**
         * Stored as given; nothing here checks that it is a well-formed URL.
         */
        private String update_url;
        private Object creator_id;
        private Object create_time;
        private Object last_modify_by;
        private Object last_modify_time;
        private Object last_pub_time;
        private int status;
        /**
         * Holds the md5 text as received; no hash is computed in this class.
         */
        private String md5;

        /**
         * Plain pass-through accessor, like every pair below: no validation, conversion or
         * copying.
         */
        public Object getSynth_version_id() {
            return synth_version_id;
        }

        public void setSynth_version_id(Object synth_version_id) {
            this.synth_version_id = synth_version_id;
        }

        public Object getApp_device_id() {
            return app_device_id;
        }

        public void setApp_device_id(Object app_device_id) {
            this.app_device_id = app_device_id;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public int getVersion_sort() {
            return version_sort;
        }

        public void setVersion_sort(int version_sort) {
            this.version_sort = version_sort;
        }

        public int getCompatible_version_sort() {
            return compatible_version_sort;
        }

        public void setCompatible_version_sort(int compatible_version_sort) {
            this.compatible_version_sort = compatible_version_sort;
        }

        public String getVersion_des() {
            return version_des;
        }

        public void setVersion_des(String version_des) {
            this.version_des = version_des;
        }

        public int getIs_pub_version() {
            return is_pub_version;
        }

        public void setIs_pub_version(int is_pub_version) {
            this.is_pub_version = is_pub_version;
        }

        public int getUpate_type() {
            return upate_type;
        }

        public void setUpate_type(int upate_type) {
            this.upate_type = upate_type;
        }

        public String getUpdate_url() {
            return update_url;
        }

        public void setUpdate_url(String update_url) {
            this.update_url = update_url;
        }

        public Object getCreator_id() {
            return creator_id;
        }

        public void setCreator_id(Object creator_id) {
            this.creator_id = creator_id;
        }

        public Object getCreate_time() {
            return create_time;
        }

        public void setCreate_time(Object create_time) {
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

        public Object getLast_pub_time() {
            return last_pub_time;
        }

        public void setLast_pub_time(Object last_pub_time) {
            this.last_pub_time = last_pub_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getMd5() {
            return md5;
        }

        public void setMd5(String md5) {
            this.md5 = md5;
        }
    }
}
