/*
 * Stand-in for cocos2d for Android's CCScaleBy: multiplies its node's scale by the given factors.
 */
package org.cocos2d.actions.interval;

/**
 * A scale of 2 with factor 1.5 gives a delta of 1, ending at 3.
 */
public class CCScaleBy extends CCScaleTo {
    private final float factorX;
    private final float factorY;

    protected CCScaleBy(float duration, float scaleX, float scaleY) {
        super(duration, scaleX, scaleY);
        factorX = scaleX;
        factorY = scaleY;
    }

    public static CCScaleBy action(float duration, float scaleX, float scaleY) {
        return new CCScaleBy(duration, scaleX, scaleY);
    }

    @Override
    public void startWithTarget(Object target) {
        super.startWithTarget(target);
        deltaX = startScaleX * factorX - startScaleX;
        deltaY = startScaleY * factorY - startScaleY;
    }
}
