package com.welvario.com.photoview.gestures;

import android.view.MotionEvent;

/**
 * Detector of gestures: drag and scale
 */
public interface GestureDetector {

	/**
	 * Returns whether the event was consumed by drag or scale handling.
	 */
	boolean onTouchEvent(MotionEvent event);

	/**
	 * True while a scale gesture is in progress, so callers can hold off on drag handling.
	 */
	boolean isScaling();

	void setOnGestureListener(OnGestureListener listener);

}
