package com.velrono.module.basic.old;

/**
 * onwheelchangedlistener interface
 */
public interface OnWheelChangedListener {

    /** Callback that will be called when value was changed. */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
