/*
 * Stand-in for the maker's utility library (LogUtils): debug logging through android.util.Log.
 */
package com.gi.libraryutility.log;

import android.util.Log;

public class LogUtils {

    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
