/*
 * Holds one parsed calendar reply: a response status and a list of activity sessions, each a
 * nested ActivityFieldListBean with plain getters and setters. ResponseStatus is not imported
 * here, so it is this entity package's own type and not the shared status type that other replies
 * use.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.entity;

import java.util.List;

/**
 * Reply of getAppTimeActivityList.json: the activity sessions that mark days on the reservation
 * calendar.
 */
public class CalendarList {

    private ResponseStatus responseStatus;
    private List<ActivityFieldListBean> activity_field_list;

    public ResponseStatus getResponseStatus() {
        return responseStatus;
    }

    public void setResponseStatus(ResponseStatus responseStatus) {
        this.responseStatus = responseStatus;
    }

    public List<ActivityFieldListBean> getActivity_field_list() {
        return activity_field_list;
    }

    public void setActivity_field_list(List<ActivityFieldListBean> activity_field_list) {
        this.activity_field_list = activity_field_list;
    }

    /**
     * One session: its id, start and end time ("yyyy-MM-dd HH:mm:ss"), status (0 and 1 are open)
     * and is_appointment (1 once the user has reserved it).
     */
    public static class ActivityFieldListBean {
        private int synth_activity_field_id;
        /**
         * The times stay strings, and nothing in this class parses or checks their format.
         */
        private String start_time;
        private String end_time;
        /**
         * status and is_appointment are raw ints. Any value other than the ones described above is
         * passed through unchanged.
         */
        private int status;
        private int is_appointment;

        public int getSynth_activity_field_id() {
            return synth_activity_field_id;
        }

        public void setSynth_activity_field_id(int synth_activity_field_id) {
            this.synth_activity_field_id = synth_activity_field_id;
        }

        public String getStart_time() {
            return start_time;
        }

        public void setStart_time(String start_time) {
            this.start_time = start_time;
        }

        public String getEnd_time() {
            return end_time;
        }

        public void setEnd_time(String end_time) {
            this.end_time = end_time;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getIs_appointment() {
            return is_appointment;
        }

        public void setIs_appointment(int is_appointment) {
            this.is_appointment = is_appointment;
        }
    }
}
