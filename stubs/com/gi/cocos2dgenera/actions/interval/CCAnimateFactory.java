/*
 * Stand-in for the maker's cocos2d extensions (CCAnimateFactory): shows an animation's frames on
 * its sprite over the duration, for ever when repeat is true.
 */
package com.gi.cocos2dgenera.actions.interval;

import org.cocos2d.actions.base.CCAction;
import org.cocos2d.actions.base.CCRepeatForever;
import org.cocos2d.actions.interval.CCAnimate;
import org.cocos2d.nodes.CCAnimation;

public class CCAnimateFactory {

    public static CCAction create(Float duration, CCAnimation animation, Boolean repeat) {
        CCAnimate animate = CCAnimate.action(duration, animation);
        if (repeat) {
            return CCRepeatForever.action(animate);
        }
        return animate;
    }
}
