/*
 * Stand-in for cocos2d for Android's CCBezierBy: moves its node along a cubic bezier whose points
 * are offsets from where it starts.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CCBezierConfig;
import org.cocos2d.types.CGPoint;

public class CCBezierBy extends CCIntervalAction {
    protected final CCBezierConfig config;
    protected CGPoint startPosition;

    protected CCBezierBy(float duration, CCBezierConfig config) {
        super(duration);
        this.config = config;
    }

    public static CCBezierBy action(float duration, CCBezierConfig config) {
        return new CCBezierBy(duration, config);
    }

    @Override
    public void startWithTarget(Object target) {
        super.startWithTarget(target);
        startPosition = ((CCNode) target).getPosition();
    }

    /** The control points and the end, as offsets from the start. */
    protected CGPoint[] offsets() {
        return new CGPoint[] {config.controlPoint_1, config.controlPoint_2, config.endPosition};
    }

    @Override
    public void update(float t) {
        CGPoint[] p = offsets();
        float u = 1 - t;
        float b1 = 3 * u * u * t;
        float b2 = 3 * u * t * t;
        float b3 = t * t * t;
        ((CCNode) target).setPosition(CGPoint.make(
                startPosition.x + b1 * p[0].x + b2 * p[1].x + b3 * p[2].x,
                startPosition.y + b1 * p[0].y + b2 * p[1].y + b3 * p[2].y));
    }
}
