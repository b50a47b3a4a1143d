/*
 * Seek bar callbacks: onSeeking receives a SeekParams for each change, and the other two mark the
 * start and stop of touch tracking.
 */
package com.velrono.module.basic.old;

/**
 * The callback of seek event
 */
public interface OnSeekChangeListener {

	void onSeeking(SeekParams seekParams);

	void onStartTrackingTouch(IndicatorSeekBar IndicatorSeekBar);

	void onStopTrackingTouch(IndicatorSeekBar IndicatorSeekBar);
}
