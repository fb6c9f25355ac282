// Stand-in for the mtx libGDX toolkit's swipe-direction helper: written from this game's calls.
package com.moribitotech.mtx;

public class InputIntent {
    public enum DirectionIntent {
        TOUCH_IDLE, TOUCH_D_LEFT, TOUCH_D_RIGHT
    }

    /** Horizontal drag, in pixels, that counts as a swipe. */
    static final float THRESHOLD = 10f;

    float initialX, initialY, currentX, currentY;

    public void setTouchInitials(float x, float y) {
        initialX = x;
        initialY = y;
    }

    public void setTouchCurrents(float x, float y) {
        currentX = x;
        currentY = y;
    }

    public DirectionIntent getDirectionIntent() {
        float dx = currentX - initialX;
        if (dx > THRESHOLD) return DirectionIntent.TOUCH_D_RIGHT;
        if (dx < -THRESHOLD) return DirectionIntent.TOUCH_D_LEFT;
        return DirectionIntent.TOUCH_IDLE;
    }
}
