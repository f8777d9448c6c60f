/*
 * Stand-in for cocos2d for Android's CCFadeIn: raises its node's opacity from 0 to 255.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.protocols.CCRGBAProtocol;

public class CCFadeIn extends CCIntervalAction {

    protected CCFadeIn(float duration) {
        super(duration);
    }

    public static CCFadeIn action(float duration) {
        return new CCFadeIn(duration);
    }

    @Override
    public void update(float t) {
        ((CCRGBAProtocol) target).setOpacity((int) (255 * t));
    }
}
