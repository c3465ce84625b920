package com.welvario.com.photoview.gestures;

/**
 * Defines gesture listener for drag, fling and scale events
 */
public interface OnGestureListener {

	/**
	 * Offsets are deltas since the previous drag event, not absolute positions.
	 */
	void onDrag(float dx, float dy);

	void onFling(float startX, float startY, float velocityX, float velocityY);

	/**
	 * scaleFactor is relative to the previous scale event, and the focus point is where the
	 * scaling is centred.
	 */
	void onScale(float scaleFactor, float focusX, float focusY);

}
