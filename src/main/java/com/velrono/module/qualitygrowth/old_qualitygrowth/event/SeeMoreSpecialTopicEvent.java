/*
 * Wraps one boolean flag given at construction.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.event;

public class SeeMoreSpecialTopicEvent {

    private boolean flag;

    public SeeMoreSpecialTopicEvent(boolean flag){
        this.flag = flag;
    }
}
