/*
 * Stand-in for cocos2d for Android's CCLayer: a window-sized node that, while it runs with touch
 * enabled, receives the GL view's touches.
 */
package org.cocos2d.layers;

import android.view.MotionEvent;

import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;

/**
 * Registers with the touch dispatcher only while running with touch on; setIsTouchEnabled removes
 * it in every other case, even if it was never added.
 */
public class CCLayer extends CCNode {
    protected boolean isTouchEnabled_;

    public CCLayer() {
        isRelativeAnchorPoint_ = false;
        setAnchorPoint(0.5f, 0.5f);
        setContentSize(CCDirector.sharedDirector().winSize());
    }

    public void setIsTouchEnabled(boolean enabled) {
        isTouchEnabled_ = enabled;
        if (isRunning_ && enabled) {
            CCTouchDispatcher.sharedDispatcher().addDelegate(this);
        } else {
            CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
        }
    }

    @Override
    public void onEnter() {
        super.onEnter();
        if (isTouchEnabled_) {
            CCTouchDispatcher.sharedDispatcher().addDelegate(this);
        }
    }

    @Override
    public void onExit() {
        CCTouchDispatcher.sharedDispatcher().removeDelegate(this);
        super.onExit();
    }

    public boolean ccTouchesBegan(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesMoved(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesEnded(MotionEvent event) {
        return false;
    }

    public boolean ccTouchesCancelled(MotionEvent event) {
        return false;
    }
}
