/*
 * Stand-in for cocos2d for Android's CCMoveTo: moves its node to a position.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;

/**
 * Sets the node to its start position plus delta times t: moving from (0,0) to (10,4), t 0.5 gives
 * (5,2).
 */
public class CCMoveTo extends CCIntervalAction {
    protected CGPoint startPosition;
    protected CGPoint delta;
    private final CGPoint endPosition;

    protected CCMoveTo(float duration, CGPoint position) {
        super(duration);
        endPosition = position;
    }

    public static CCMoveTo action(float duration, CGPoint position) {
        return new CCMoveTo(duration, position);
    }

    @Override
    public void startWithTarget(Object target) {
        super.startWithTarget(target);
        startPosition = ((CCNode) target).getPosition();
        delta = CGPoint.make(endPosition.x - startPosition.x, endPosition.y - startPosition.y);
    }

    @Override
    public void update(float t) {
        ((CCNode) target).setPosition(CGPoint.make(startPosition.x + delta.x * t, startPosition.y + delta.y * t));
    }
}
