/*
 * Stand-in for cocos2d for Android's CCMoveBy: moves its node by an offset.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.types.CGPoint;

public class CCMoveBy extends CCMoveTo {
    private final CGPoint offset;

    protected CCMoveBy(float duration, CGPoint offset) {
        super(duration, offset);
        this.offset = offset;
    }

    public static CCMoveBy action(float duration, CGPoint offset) {
        return new CCMoveBy(duration, offset);
    }

    @Override
    public void startWithTarget(Object target) {
        super.startWithTarget(target);
        delta = CGPoint.make(offset.x, offset.y);
    }
}
