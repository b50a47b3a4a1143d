/*
 * Plain record of one points history entry; every field is a public String, numeric-looking ones
 * included.
 */
package com.velrono.module.basic.old;

public class PointBean  {

    public String user_id;
    public String type;
    public String points_serial_no; //"流水号"
    public String type_name;
    public String title;
    public String create_time;
    public String record_type;
    public String child_reminder_point; //"孩子学生获得积分"
    public String record_detail;
    public String resource_type_id;
    public String child_record_detail;
    public String point_record_id;
    public String reminder_point;
}
