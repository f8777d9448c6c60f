/*
 * Stand-in for cocos2d for Android's CCRotateBy: turns its node by an angle.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

/**
 * Turns by the angle as given, without CCRotateTo's short-way wrap.
 */
public class CCRotateBy extends CCRotateTo {
    private final float angle;

    protected CCRotateBy(float duration, float angle) {
        super(duration, angle);
        this.angle = angle;
    }

    public static CCRotateBy action(float duration, float angle) {
        return new CCRotateBy(duration, angle);
    }

    @Override
    public void startWithTarget(Object target) {
        super.startWithTarget(target);
        startAngle = ((CCNode) target).getRotation();
        diffAngle = angle;
    }
}
