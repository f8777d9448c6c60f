/*
 * The callback that TouchDispatcher.dispatch hands each touch to, chosen by the touch's state.
 */
package com.gi.touchybooksmotor.touch.recognizer;

import com.gi.touchybooksmotor.touch.TouchDispatcher;
import com.gi.touchybooksmotor.touch.TrackedTouch;

public interface TouchRecognizer {
    public void inputRecognizer(TouchDispatcher dispatcher, TrackedTouch touch);
}
