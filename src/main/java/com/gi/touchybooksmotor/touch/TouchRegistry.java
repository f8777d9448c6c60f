/*
 * Holds one shared registry, created on first call to getInstance, that keeps the touch classes
 * passed to register in a LinkedHashSet, so each class is kept once, in first-registration order.
 */
package com.gi.touchybooksmotor.touch;

import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Singleton that keeps the classes registered to handle touches.
 */
public class TouchRegistry {

    private static TouchRegistry instance;

    private Set registered;

    public TouchRegistry() {
        Log.d(TouchRegistry.class.getSimpleName(), "Initializing singleton instance");
        this.registered = new LinkedHashSet();
    }

    public static TouchRegistry getInstance() {
        if (instance == null) {
            instance = new TouchRegistry();
        }
        return instance;
    }

    /**
     * Registering a class again leaves the set and its order unchanged.
     */
    public void register(Class touchClass) {
        this.registered.add(touchClass);
    }
}
