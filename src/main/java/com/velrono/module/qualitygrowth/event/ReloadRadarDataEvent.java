/*
 * Event value carrying a single boolean reload flag to receivers.
 */
package com.velrono.module.qualitygrowth.event;

public class ReloadRadarDataEvent {
    public boolean reload;

    public ReloadRadarDataEvent(boolean reload) {
        this.reload = reload;
    }
}
