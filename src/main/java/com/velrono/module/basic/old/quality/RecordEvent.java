/*
 * Carries a list of AddRecordEvent items as one event. The constructor and setter keep the given
 * list reference, and the getter returns that same list.
 */
package com.velrono.module.basic.old.quality;

import java.util.List;

/**
 * 新增记录事件
 */
public class RecordEvent {
    public List<AddRecordEvent> recordEvents;

    public RecordEvent(List<AddRecordEvent> recordEvents) {
        this.recordEvents = recordEvents;
    }

    public List<AddRecordEvent> getRecordEvents() {
        return recordEvents;
    }

    public void setRecordEvents(List<AddRecordEvent> recordEvents) {
        this.recordEvents = recordEvents;
    }
}
