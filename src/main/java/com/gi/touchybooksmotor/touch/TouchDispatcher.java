/*
 * Tracks touches by pointer id, turns their positions into GL coordinates through GameDirector and
 * passes them to one of two recognizers according to state. beginTouch creates a TrackedTouch in
 * state 3 and dispatches it. moveTouch changes 3 to 4 on the first move and dispatches each later
 * move, and endTouch turns 3 or 4 into 5 and dispatches. After each dispatch, a touch that is no
 * longer in state 3 or 4 stops being tracked. Both recognizers must be set before touches arrive.
 */
package com.gi.touchybooksmotor.touch;

import android.util.Log;

import com.gi.touchybooksmotor.engine.director.GameDirector;
import com.gi.touchybooksmotor.touch.recognizer.TouchRecognizer;

import java.util.HashMap;

import org.cocos2d.types.CGPoint;

public class TouchDispatcher {

    private static TouchDispatcher instance;

    /**
     * Maps each pointer id to its TrackedTouch while that touch is being followed.
     */
    private HashMap trackedTouches;
    private TouchRecognizer recognizer;
    /**
     * Gets every state except 1 and 2, and so every new touch.
     */
    private TouchRecognizer fallbackRecognizer;

    public TouchDispatcher() {
        Log.d(TouchDispatcher.class.getSimpleName(), "Initializing singleton instance");
        TouchRegistry.getInstance().register(this.getClass());
        this.trackedTouches = new HashMap();
    }

    public static TouchDispatcher getInstance() {
        if (instance == null) {
            instance = new TouchDispatcher();
        }
        return instance;
    }

    public void setRecognizer(TouchRecognizer recognizer) {
        this.recognizer = recognizer;
    }

    public void beginTouch(TouchEvent touch) {
        // A pointer id that is already tracked is ignored, so a repeated down event does not reset
        // its points.
        if (null == this.findTouch(touch)) {
            Integer id = this.getTouchId(touch);
            final CGPoint newPoint = GameDirector.getInstance().toGL(CGPoint.ccp(touch.getX(), touch.getY()));
            // New touches start in state 3
            TrackedTouch trackedTouch = new TrackedTouch(3);
            trackedTouch.setTimestamp(touch.getTimestamp());
            trackedTouch.setId(id);
            trackedTouch.addPoint(newPoint);
            this.dispatch(trackedTouch);
            this.trackedTouches.put(id, trackedTouch);
            Log.d(TouchDispatcher.class.getSimpleName(), "Begin tracking touch "+id);
        } else {
            Log.d(TouchDispatcher.class.getSimpleName(), "Touch was already tracked");
        }
    }

    public void dispatch(TrackedTouch trackedTouch) {
        Log.d(TouchDispatcher.class.getSimpleName(), "Recognized touch -> "+trackedTouch.getId()+" input "+trackedTouch.getState());
        // in the different states possible dispatch
        // to the proper recognizer: states 1 and 2 go to the main one
        TouchRecognizer chosenRecognizer;

        if (1 == trackedTouch.getState() || 2 == trackedTouch.getState()) {
            chosenRecognizer = this.recognizer;
        } else {
            chosenRecognizer = this.fallbackRecognizer;
        }
        // If the chosen recognizer is unset this throws a NullPointerException; the recognizer may
        // change the touch's state, and that change decides removal.
        chosenRecognizer.inputRecognizer(this, trackedTouch);
        // Only touches still in states 3 and 4 keep being tracked
        if (trackedTouch.getState() != 3 && trackedTouch.getState() != 4 && null != trackedTouch.getId()) {
            this.trackedTouches.remove(trackedTouch.getId());
        }
    }

    public void setFallbackRecognizer(TouchRecognizer recognizer) {
        this.fallbackRecognizer = recognizer;
    }

    public void moveTouch(TouchEvent touch) {
        TrackedTouch track = this.findTouch(touch);
        if (null != track) {
            Log.d(TouchDispatcher.class.getSimpleName(), "Tracking movement for touch "+track.getId());
            track.updateEnded(false);
            final CGPoint newPoint = GameDirector.getInstance().toGL(CGPoint.ccp(touch.getX(), touch.getY()));
            track.addPoint(newPoint);
            // The first move only promotes 3 to 4 without dispatching; moves in other states just
            // add points.
            if (track.getState() == 3) {
                track.setState(4);
            } else if (track.getState() == 4) {
                this.dispatch(track);
            }

        } else {
            Log.d(TouchDispatcher.class.getSimpleName(), "Touch was already tracked or has been recognized");
        }
    }

    public void endTouch(TouchEvent touch) {
        TrackedTouch track = this.findTouch(touch);
        if (null != track) {
            track.updateEnded(false);
            Log.d(TouchDispatcher.class.getSimpleName(), "Touch tracking ended "+track.getId());
            // Any state other than 0 is dispatched on release; state 0 is dropped without telling
            // a recognizer.
            if (track.getState() == 4 || track.getState() == 3) {
                track.setState(5);
            }
            // update touch state and dispatch
            if (track.getState() != 0) {
                this.dispatch(track);
            } else {
                trackedTouches.remove(track.getId());
            }
        } else {
            Log.d(TouchDispatcher.class.getSimpleName(), "Touch wasn't tracked or has been recognized");
        }
    }

    public void cancelTouch(TouchEvent touch) {
        TrackedTouch track = this.findTouch(touch);
        if (null != track) {
            Log.d(TouchDispatcher.class.getSimpleName(), "Touch "+track.getId()+" tracking cancelled");
            // Cancellation removes the touch without dispatching, so no recognizer learns of it.
            this.trackedTouches.remove(touch.getPointerId());
        } else {
            Log.e(TouchDispatcher.class.getSimpleName(), "Touch wasn't being tracked");
        }
    }

    /**
     * Returns null for a null event or an untracked pointer id.
     */
    public TrackedTouch findTouch(TouchEvent touch) {
        TrackedTouch result = null;
        if (null != touch) {
            Integer key = touch.getPointerId();
            result = (TrackedTouch)this.trackedTouches.get(key);
        }
        return result;
    }

    public Integer getTouchId(TouchEvent touch) {
        Integer key = null;
        if (null != touch) {
            key = touch.getPointerId();
        }
        return key;
    }
}
