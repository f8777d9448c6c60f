/*
 * Stand-in for the maker's utility library (ActivityUtility): the activity that the launcher
 * registers, handed on as the current activity and context.
 */
package com.gi.libraryutility.main;

import android.app.Activity;
import android.content.Context;

public class ActivityUtility {
    private static Activity activity;

    public static void setActivity(Activity current) {
        activity = current;
    }

    public static Activity getActivity() {
        return activity;
    }

    public static Activity getCurrentActivity() {
        return activity;
    }

    public static Context getContext() {
        return activity;
    }

    public static Context c() {
        return activity;
    }

    public static void runOnUiThread(Runnable runnable) {
        activity.runOnUiThread(runnable);
    }
}
