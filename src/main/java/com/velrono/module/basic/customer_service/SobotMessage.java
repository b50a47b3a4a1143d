/*
 * Holds an unread-message count that can be read and set; it starts at 0.
 */
package com.velrono.module.basic.customer_service;

public class SobotMessage {
    private int unReadMsgNum;

    public int getUnReadMsgNum() {
        return unReadMsgNum;
    }

    public void setUnReadMsgNum(int unReadMsgNum) {
        this.unReadMsgNum = unReadMsgNum;
    }
}
