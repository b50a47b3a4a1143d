package com.velrono.module.qualitygrowth.old_qualitygrowth.event;

/**
 * Tells the archive fragments whether to show their feature guide.
 */
public class ShowStudentPersonalFileFragmentEvent {

    private final boolean show;

    public ShowStudentPersonalFileFragmentEvent(boolean show) {
        this.show = show;
    }

    public boolean isShow() {
        return show;
    }
}
