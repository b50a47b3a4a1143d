/*
 * Event value that carries one ClassCommon to whoever receives it.
 */
package com.velrono.module.qualitygrowth.event;

import com.velrono.module.basic.old.ClassCommon;

public class ChooseSemesterEvent {
    public ClassCommon common;

    public ChooseSemesterEvent(ClassCommon common) {
        this.common = common;
    }
}
