/*
 * Stand-in for cocos2d for Android's CCFadeOut: lowers its node's opacity from 255 to 0.
 */
package org.cocos2d.actions.interval;

import org.cocos2d.protocols.CCRGBAProtocol;

public class CCFadeOut extends CCIntervalAction {

    protected CCFadeOut(float duration) {
        super(duration);
    }

    public static CCFadeOut action(float duration) {
        return new CCFadeOut(duration);
    }

    @Override
    public void update(float t) {
        ((CCRGBAProtocol) target).setOpacity((int) (255 * (1 - t)));
    }
}
