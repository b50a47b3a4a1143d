package com.velrono.module.qualitygrowth.old_qualitygrowth.event;

/**
 * Tells the archive activity whether to show its feature guide.
 */
public class ShowStudentPersonalFileActivityEvent {

    private final boolean show;

    public ShowStudentPersonalFileActivityEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
