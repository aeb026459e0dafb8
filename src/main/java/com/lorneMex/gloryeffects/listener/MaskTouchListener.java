/*
 * Moves and scales the touched view by writing its translation and scale directly, with no layout
 * pass. Drags use raw screen coordinates, so the view's own shift never feeds back into the next
 * delta. A pinch scales from the scale the view had when the second finger landed, by the ratio of
 * the current finger distance to the starting one. Every event is consumed, and the drag and pinch
 * state lives in this listener, so one instance should serve one view.
 */
package com.lorneMex.gloryeffects.listener;

import android.view.MotionEvent;
import android.view.View;

/**
 * Places the photo under the frame: one finger moves the touched view, two fingers scale it by
 * how far they spread apart (pinch).
 */
public class MaskTouchListener implements View.OnTouchListener {

    private float lastX, lastY;
    private float startDistance, startScale;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            // Re-anchors the drag at the current raw position and clears startDistance, so a pinch
            // stops until a new second finger lands.
            case MotionEvent.ACTION_POINTER_UP:
                lastX = event.getRawX();
                lastY = event.getRawY();
                startDistance = 0;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                startDistance = distance(event);
                startScale = view.getScaleX();
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // startDistance is 0 until a second finger lands, so this also prevents
                    // dividing by zero; with 100 px at the start and 50 px now, a scale of 1
                    // becomes 1 × 50 / 100 = 0.5.
                    if (startDistance > 0) {
                        float scale = startScale * distance(event) / startDistance;
                        view.setScaleX(scale);
                        view.setScaleY(scale);
                    }
                } else {
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                    lastX = event.getRawX();
                    lastY = event.getRawY();
                }
                break;
        }
        return true;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
