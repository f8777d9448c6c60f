/*
 * Stand-in for cocos2d for Android's CCScaleTo: scales its node to the given factors.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

/**
 * Reads both scales on start and moves each straight to its end at its own rate.
 */
public class CCScaleTo extends CCIntervalAction {
    protected float startScaleX;
    protected float startScaleY;
    protected float deltaX;
    protected float deltaY;
    private final float endScaleX;
    private final float endScaleY;

    protected CCScaleTo(float duration, float scaleX, float scaleY) {
        super(duration);
        endScaleX = scaleX;
        endScaleY = scaleY;
    }

    public static CCScaleTo action(float duration, float scaleX, float scaleY) {
        return new CCScaleTo(duration, scaleX, scaleY);
    }

    @Override
    public void startWithTarget(Object target) {
        super.startWithTarget(target);
        startScaleX = ((CCNode) target).getScaleX();
        startScaleY = ((CCNode) target).getScaleY();
        deltaX = endScaleX - startScaleX;
        deltaY = endScaleY - startScaleY;
    }

    @Override
    public void update(float t) {
        ((CCNode) target).setScaleX(startScaleX + deltaX * t);
        ((CCNode) target).setScaleY(startScaleY + deltaY * t);
    }
}
