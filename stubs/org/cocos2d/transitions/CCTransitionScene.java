/*
 * Stand-in for cocos2d for Android's CCTransitionScene. Nothing is drawn: the new scene enters at
 * once, and when the duration has passed on the scheduler the director runs it in the
 * transition's place.
 */
package org.cocos2d.transitions;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;

public class CCTransitionScene extends CCScene {
    protected CCScene inScene;
    protected float duration;
    private float elapsed;
    private boolean finished;

    protected CCTransitionScene(float duration, CCScene scene) {
        this.duration = duration;
        this.inScene = scene;
    }

    @Override
    public void onEnter() {
        super.onEnter();
        inScene.onEnter();
        CCScheduler.sharedScheduler().scheduleUpdate(this, 0, false);
    }

    public void update(float dt) {
        elapsed += dt;
        if (elapsed >= duration) {
            finished = true;
            CCScheduler.sharedScheduler().unscheduleUpdate(this);
            CCDirector.sharedDirector().replaceScene(inScene);
        }
    }

    @Override
    public void onExit() {
        super.onExit();
        CCScheduler.sharedScheduler().unscheduleUpdate(this);
        if (!finished) {
            inScene.onExit();
        }
    }
}
