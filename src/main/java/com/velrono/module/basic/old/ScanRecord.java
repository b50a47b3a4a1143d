/*
 * Plain holder for one scan-history row; ScanRecordAdapter reads its name and date.
 */
package com.velrono.module.basic.old;

/**
 * Scan history record
 */
public class ScanRecord {

    public String name;
    public String date;
    public String sId;
    public String userId;
    public String collectId;
    public int restype;
    public boolean isShow = false;
}
