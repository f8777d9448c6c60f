/*
 * PlistLoadThread posts this to the UI thread, so finishLoading starts the scene on that thread.
 */
package com.gi.touchybooksmotor.splash;

class LoadCompleteRunnable implements Runnable {
    
final PlistLoadThread thread;

LoadCompleteRunnable(PlistLoadThread plistLoadThread) {
    this.thread = plistLoadThread;
}

public void run() {
        thread.finishLoading();
}

}
