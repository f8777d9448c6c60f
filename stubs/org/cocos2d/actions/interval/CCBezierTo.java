/*
 * Stand-in for cocos2d for Android's CCBezierTo: a CCBezierBy whose points are positions.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.types.CCBezierConfig;
import org.cocos2d.types.CGPoint;

public class CCBezierTo extends CCBezierBy {

    protected CCBezierTo(float duration, CCBezierConfig config) {
        super(duration, config);
    }

    public static CCBezierTo action(float duration, CCBezierConfig config) {
        return new CCBezierTo(duration, config);
    }

    @Override
    protected CGPoint[] offsets() {
        CGPoint[] points = {config.controlPoint_1, config.controlPoint_2, config.endPosition};
        for (int i = 0; i < points.length; i++) {
            points[i] = CGPoint.make(points[i].x - startPosition.x, points[i].y - startPosition.y);
        }
        return points;
    }
}
