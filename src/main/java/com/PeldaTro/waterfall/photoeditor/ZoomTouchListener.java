/*
 * Touch listener that pans and pinch-scales the view it is attached to. One finger moves the view
 * by raw screen deltas. A second finger records the finger spread and the scale at that moment,
 * and later moves scale the view by the ratio of the current spread to that start. It always
 * consumes the event.
 */
package com.PeldaTro.waterfall.photoeditor;

import android.view.MotionEvent;
import android.view.View;

/**
 * Zoom tool on the eraser screens' main_rel: two fingers scale the view by how far apart they
 * move, one finger moves it.
 */
public class ZoomTouchListener implements View.OnTouchListener {
    public float lastX;
    public float lastY;
    public float startDistance;
    public float startScale;
    public boolean dragging;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = event.getRawX();
                lastY = event.getRawY();
                dragging = true;
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // Event coordinates are the view's own, so its scale turns them into screen distances.
                startDistance = distance(event) * view.getScaleX();
                startScale = view.getScaleX();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (event.getPointerCount() > 1) {
                    // Both distances are in screen pixels. For example, with startScale 1 and
                    // fingers 100 apart, spreading them to 150 gives scale 1.5.
                    float scale = startScale * distance(event) * view.getScaleX() / startDistance;
                    view.setScaleX(scale);
                    view.setScaleY(scale);
                } else if (dragging) {
                    // Raw coordinates are used because the view's own coordinates shift with it as
                    // it is translated.
                    view.setTranslationX(view.getTranslationX() + event.getRawX() - lastX);
                    view.setTranslationY(view.getTranslationY() + event.getRawY() - lastY);
                }
                // After a pinch, the finger left behind starts a new drag from where it is.
                dragging = event.getPointerCount() == 1;
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
        }
        return true;
    }

    /**
     * Needs at least two pointers; only the first two count.
     */
    public static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
