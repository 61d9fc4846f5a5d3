/*
 * Records the latest fling reported by an Android GestureDetector in static fields for other code
 * to read, and every other handled callback clears the fling flag.
 */
package com.solvoza.christmaspiano;

import android.view.GestureDetector;
import android.view.MotionEvent;

public class GestureListener extends GestureDetector.SimpleOnGestureListener {

	static String currentGestureDetected;
	static float flingVelX;
	static float flingVelY;
	static boolean flingEvent = false;
	
	@Override
	public boolean onSingleTapUp(MotionEvent e) {
		flingEvent = false;
		return true;
	}
	
	@Override
	public void onShowPress(MotionEvent e) {
		flingEvent = false;
	}

	@Override
	public void onLongPress(MotionEvent e) {
		flingEvent = false;
	}

	@Override
	public boolean onScroll(MotionEvent e1,MotionEvent e2,float distanceX, float distanceY) {
		flingEvent = false;
		return true;
	}

	@Override
	public boolean onDown(MotionEvent event) {
		flingEvent = false;
		return true;
	}
	
	@Override
	public boolean onFling(MotionEvent event1, MotionEvent event2,float velocityX, float velocityY) {
		// Velocities are not reset when the flag is cleared, so readers must check flingEvent
		// before using them.
		flingEvent = true;
		flingVelX = velocityX;
		flingVelY = velocityY;
		return true;
	}
}
