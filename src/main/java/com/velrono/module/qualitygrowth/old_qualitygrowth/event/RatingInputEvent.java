/*
 * Wraps one input value, kept as a String.
 */
package com.velrono.module.qualitygrowth.old_qualitygrowth.event;

public class RatingInputEvent {
    public String inputValue;

    public RatingInputEvent(String inputValue) {
        this.inputValue = inputValue;
    }
}
