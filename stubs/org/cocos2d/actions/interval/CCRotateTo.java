/*
 * Stand-in for cocos2d for Android's CCRotateTo: turns its node to an angle, the short way round.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;

/**
 * From 350 to 10, the difference of -340 wraps to 20, so the node ends at rotation 370.
 */
public class CCRotateTo extends CCIntervalAction {
    protected float startAngle;
    protected float diffAngle;
    private final float angle;

    protected CCRotateTo(float duration, float angle) {
        super(duration);
        this.angle = angle;
    }

    public static CCRotateTo action(float duration, float angle) {
        return new CCRotateTo(duration, angle);
    }

    @Override
    public void startWithTarget(Object target) {
        super.startWithTarget(target);
        startAngle = ((CCNode) target).getRotation() % 360;
        diffAngle = (angle - startAngle) % 360;
        if (diffAngle > 180) {
            diffAngle -= 360;
        } else if (diffAngle < -180) {
            diffAngle += 360;
        }
    }

    @Override
    public void update(float t) {
        ((CCNode) target).setRotation(startAngle + diffAngle * t);
    }
}
