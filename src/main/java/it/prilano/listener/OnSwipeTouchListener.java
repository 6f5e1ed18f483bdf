/*
 * Turns fling gestures into four direction callbacks that subclasses override, each doing nothing
 * by default. The constructor wires a GestureDetector to the inner listener. A subclass implements
 * onTouch and must feed touch events to gestureDetector, which then calls onFling and, from there,
 * one of the onSwipe methods. setSwipeEnabled changes only the value that onFling returns.
 */
package it.prilano.listener;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

public abstract class OnSwipeTouchListener implements View.OnTouchListener {

	private boolean swipeEnabled = false;
	protected final GestureDetector gestureDetector;

	public OnSwipeTouchListener(Context ctx) {
		// The context is used only to build the detector.
		gestureDetector = new GestureDetector(ctx, new SwipeGestureListener());
	}

	public void setSwipeEnabled(boolean val) {
		swipeEnabled = val;
	}

	final class SwipeGestureListener extends GestureDetector.SimpleOnGestureListener {
		/**
		 * Velocity is in pixels per second and distance in pixels, and both comparisons are
		 * strict, so a fling must move more than 1 pixel at more than 10 pixels per second.
		 */
		private static final float VELOCITY_THRESHOLD = 10;
		private static final float DISTANCE_THRESHOLD = 1;

		@Override
		public final boolean onDown(MotionEvent e) {
			return true;
		}

		@Override
		public final boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {

			// se lo swipe non e' abilitato delega il risultato
			boolean result = swipeEnabled ? false : super.onFling(e1, e2, velocityX, velocityY);

			// The direction callbacks below run whether or not swipe is enabled; the flag only
			// chooses the returned value computed just above.
			try {
				float diffY = e2.getY() - e1.getY();
				float diffX = e2.getX() - e1.getX();

				// The larger axis wins. A move of dx -120 and dy 30 is horizontal and calls
				// onSwipeLeft, while equal magnitudes fall through to the vertical branch.
				if (Math.abs(diffX) > Math.abs(diffY)) {
					if (Math.abs(diffX) > DISTANCE_THRESHOLD && Math.abs(velocityX) > VELOCITY_THRESHOLD) {
						if (diffX > 0) {
							onSwipeRight();
						} else {
							onSwipeLeft();
						}
					}
				} else {
					if (Math.abs(diffY) > DISTANCE_THRESHOLD && Math.abs(velocityY) > VELOCITY_THRESHOLD) {
						if (diffY > 0) {
							onSwipeBottom();
						} else {
							onSwipeTop();
						}
					}
				}
			} catch (Exception exception) {
				// Any exception while reading the events is printed, and the precomputed result is
				// still returned.
				exception.printStackTrace();
			}

			return result;
		}
	}

	public void onSwipeRight() {
	}

	public void onSwipeLeft() {
	}

	public void onSwipeTop() {
	}

	public void onSwipeBottom() {
	}
}
