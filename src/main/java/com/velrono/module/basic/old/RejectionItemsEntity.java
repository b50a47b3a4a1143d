package com.velrono.module.basic.old;

public class RejectionItemsEntity {

    /**
     * daily_record_rejection_reason : 批注4
     * studentfile_extinfo_id : 368a1be1e95111e58cc12cd05ad922c5
     * daily_record_id : 3
     * daily_record_sort_identification : 3
     */
    //批注人
    public String user_name;
    // 批注内容
    public String daily_record_rejection_reason;
    // 批注id
    public String studentfile_extinfo_id;
    // 批注排序ID
    public int daily_record_id;
    /**
     * Held as a String, unlike daily_record_id, which is an int, although both carry small numbers
     * in the sample above.
     */
    public String daily_record_sort_identification;

}
