/*
 * Holds one pointer's position, id, action and time. fromMotionEvent splits an Android MotionEvent
 * into one such object per active pointer, and TouchDispatcher keys its tracking by the pointer
 * id.
 */
package com.gi.touchybooksmotor.touch;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

public class TouchEvent {

    private int pointerId;

    private float x, y;

    private int action;    

    private long timestamp;

    public TouchEvent(float x, float y, int pointerId, int action, long timestamp) {
        this.x = x;
        this.y = y;
        this.pointerId = pointerId;
        this.action = action;
        this.timestamp = timestamp;
    }

    ///
    /// Static methods
    ///
    public static List fromMotionEvent(MotionEvent event) {
        List touches = new ArrayList();
        // iterate over active points
        for (int index = 0; index < event.getPointerCount(); index++) {
            float x = event.getX(index);
            float y = event.getY(index);
            int pointerId = event.getPointerId(index);
            // Every pointer gets the same raw getAction value, which for multi-pointer events also
            // carries pointer index bits; here it is only stored and printed.
            int action = event.getAction();
            // The timestamp is the wall-clock time at conversion, not the event's own time.
            TouchEvent newTouch = new TouchEvent(x, y, pointerId, action, System.currentTimeMillis());
            touches.add(newTouch);
        }
        return touches;
    }

    ///
    /// Getters methods
    ///
    public float getX () {
        return x;
    }

    public float getY () {
        return y;
    }

    public int getPointerId () {
        return pointerId;
    }
    
    public long getTimestamp () {
        return timestamp;
    }
    
    ///
    /// Helper methods
    ///
    @Override
    public String toString() {
        String idString = "Id: " + pointerId + "\n";
        String xString = "X: " + x + "\n";
        String yString = "Y: " + y + "\n";
        String actionString = "Action: " + action + "\n";
        return "*************************************************************\n" + idString + xString + yString + actionString + "*************************************************************\n";
    }
}
