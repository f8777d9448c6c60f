/*
 * Stand-in for cocos2d for Android's CCAnimate: shows an animation's frames on its sprite, evenly
 * over its duration.
 */
package org.cocos2d.actions.interval;

import java.util.List;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;

public class CCAnimate extends CCIntervalAction {
    private final CCAnimation animation;

    /**
     * This stub takes no restore-original-frame flag and never puts the sprite's earlier frame
     * back on stop, unlike cocos2d's CCAnimate.
     */
    protected CCAnimate(float duration, CCAnimation animation) {
        super(duration);
        this.animation = animation;
    }

    public static CCAnimate action(float duration, CCAnimation animation) {
        return new CCAnimate(duration, animation);
    }

    @Override
    public void update(float t) {
        List<CCSpriteFrame> frames = animation.frames();
        if (!frames.isEmpty()) {
            CCSpriteFrame frame = frames.get(Math.min(frames.size() - 1, (int) (t * frames.size())));
            if (frame != null) {
                ((CCSprite) target).setDisplayFrame(frame);
            }
        }
    }
}
