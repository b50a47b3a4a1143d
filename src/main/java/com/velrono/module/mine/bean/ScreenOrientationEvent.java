/*
 * Carries one int orientation, given at construction; the public field can be reassigned.
 */
package com.velrono.module.mine.bean;

public class ScreenOrientationEvent {

    public int orientation;

    public ScreenOrientationEvent(int orientation){
        this.orientation = orientation;
    }

}
