/*
 * Carries one int status, given at construction; the public field can be reassigned.
 */
package com.velrono.module.mine.bean;

public class ActivityStatusEvent {

    public int status;

    public ActivityStatusEvent(int status){
        this.status = status;
    }

}
