package com.altavan.android.walsworth.folioview.gesture;

import android.view.MotionEvent;

/**
 * The gestures a view takes part in: a touch going down, a confirmed single tap, and scrolls,
 * which the listener may allow in part or not at all.
 */
public interface OnGestureListener {
    boolean onDown(MotionEvent e);

    boolean onSingleTapConfirmed(MotionEvent e);

    /**
     * Returns the part of the delta that may scroll.
     */
    Vector2D allowScroll(Vector2D delta);

    class SimpleOnGestureListener implements OnGestureListener {
        @Override
        public boolean onDown(MotionEvent e) {
            return false;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            return false;
        }

        @Override
        public Vector2D allowScroll(Vector2D delta) {
            return delta;
        }
    }

    class Vector2D {
        public final int x;
        public final int y;

        public Vector2D(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }
}
