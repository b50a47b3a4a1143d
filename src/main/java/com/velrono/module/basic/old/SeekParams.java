/*
 * State of an IndicatorSeekBar passed to listeners; the constructor binds only the bar, and the
 * other fields are set afterwards.
 */
package com.velrono.module.basic.old;

public class SeekParams {

    public IndicatorSeekBar seekBar;
    public int progress;
    public float progressFloat;
    public boolean fromUser;
    public int thumbPosition;
    public String tickText;

    SeekParams(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }
}
