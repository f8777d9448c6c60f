/*
 * Stand-in for cocos2d for Android's CCDirector: it runs one scene at a time and, while it has a
 * view and is not paused, ticks the scheduler every animation interval on the main thread's
 * Looper. It converts the view's touch points to the window's coordinates. Nothing is drawn.
 */
package org.cocos2d.nodes;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.layers.CCScene;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class CCDirector {
    public static Activity theApp;
    private static CCDirector sharedDirector;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        public void run() {
            CCScheduler.sharedScheduler().tick(animationInterval);
            handler.postDelayed(this, intervalMillis());
        }
    };
    private View openGLView;
    private CCScene runningScene;
    private CGSize winSize = CGSize.zero();
    private float animationInterval = 1.0f / 60;
    private boolean paused;

    public static CCDirector sharedDirector() {
        if (sharedDirector == null) {
            sharedDirector = new CCDirector();
        }
        return sharedDirector;
    }

    public void setAnimationInterval(float interval) {
        animationInterval = interval;
    }

    private long intervalMillis() {
        return Math.max(1, Math.round(animationInterval * 1000));
    }

    public void setDisplayFPS(boolean display) {
    }

    public void setDeviceOrientation(int orientation) {
    }

    public void attachInView(View view) {
        openGLView = view;
        restartTicks();
    }

    public View getOpenGLView() {
        return openGLView;
    }

    public void setScreenSize(float width, float height) {
        winSize = CGSize.make(width, height);
    }

    public CGSize winSize() {
        return CGSize.make(winSize.width, winSize.height);
    }

    /** From the view's pixels (origin top-left) to the window's coordinates (origin bottom-left). */
    public CGPoint convertToGL(CGPoint point) {
        float viewWidth = openGLView.getWidth() > 0 ? openGLView.getWidth() : winSize.width;
        float viewHeight = openGLView.getHeight() > 0 ? openGLView.getHeight() : winSize.height;
        return CGPoint.make(point.x * winSize.width / viewWidth,
                (viewHeight - point.y) * winSize.height / viewHeight);
    }

    public void runWithScene(CCScene scene) {
        replaceScene(scene);
    }

    /** The scene that runs exits; the new one enters unless it already runs (a transition's). */
    public void replaceScene(CCScene scene) {
        CCScene previous = runningScene;
        runningScene = scene;
        if (previous != null) {
            previous.onExit();
            previous.cleanup();
        }
        if (!scene.isRunning()) {
            scene.onEnter();
        }
    }

    public CCScene getRunningScene() {
        return runningScene;
    }

    public void pause() {
        paused = true;
        restartTicks();
    }

    public void resume() {
        paused = false;
        restartTicks();
    }

    private void restartTicks() {
        handler.removeCallbacks(tick);
        if (openGLView != null && !paused) {
            handler.postDelayed(tick, intervalMillis());
        }
    }

    public void purgeCachedData() {
        CCTextureCache.sharedTextureCache().removeAllTextures();
    }
}
