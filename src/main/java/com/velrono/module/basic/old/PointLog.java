/*
 * Points log entry with private string fields reached through accessors. It also has public
 * pagination and searchConditionList fields that neither constructor sets and toString leaves out.
 * The no-argument constructor leaves everything null.
 */
package com.velrono.module.basic.old;

import com.velrono.module.basic.old.quality.Page;

import java.util.List;

public class PointLog {

    private String point_id;
    private String type_name;
    private String point_name;
    private String point_number;
    private String point_time;
    private String point_state;
    private String points_serial_no;
    private String type;
    /**
     * Public and set by neither constructor, so it stays null unless assigned directly.
     */
    public Page pagination;
    public List<SearchCondition> searchConditionList;

    public PointLog(){

    }

    /**
     * Parameter order differs from field order: type_name comes first, then point_id. Positional
     * calls must follow this signature, for example new PointLog(typeName, id, ...).
     */
    public PointLog(String type_name, String point_id, String point_name, String point_number, String point_time, String point_state, String points_serial_no, String type) {
        this.point_id = point_id;
        this.type_name = type_name;
        this.point_name = point_name;
        this.point_number = point_number;
        this.point_time = point_time;
        this.point_state = point_state;
        this.points_serial_no = points_serial_no;
        this.type = type;
    }

    /**
     * type_name has a getter but no setter, so only the eight-argument constructor can set it.
     */
    public String getType_name() {
        return type_name;
    }

    public String getPoint_id() {
        return point_id;
    }

    public void setPoint_id(String point_id) {
        this.point_id = point_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPoints_serial_no() {
        return points_serial_no;
    }

    public void setPoints_serial_no(String points_serial_no) {
        this.points_serial_no = points_serial_no;
    }

    public String getPoint_name() {
        return point_name;
    }

    public void setPoint_name(String point_name) {
        this.point_name = point_name;
    }

    public String getPoint_number() {
        return point_number;
    }

    public void setPoint_number(String point_number) {
        this.point_number = point_number;
    }

    public String getPoint_time() {
        return point_time;
    }

    public void setPoint_time(String point_time) {
        this.point_time = point_time;
    }

    public String getPoint_state() {
        return point_state;
    }

    public void setPoint_state(String point_state) {
        this.point_state = point_state;
    }

    @Override
    public String toString() {
        // Prints the eight private fields in declaration order; pagination and searchConditionList
        // are not included.
        return "PointLog{" +
                "point_id='" + point_id + '\'' +
                ", type_name='" + type_name + '\'' +
                ", point_name='" + point_name + '\'' +
                ", point_number='" + point_number + '\'' +
                ", point_time='" + point_time + '\'' +
                ", point_state='" + point_state + '\'' +
                ", points_serial_no='" + points_serial_no + '\'' +
                ", type='" + type + '\'' +
                '}';
    }
}
