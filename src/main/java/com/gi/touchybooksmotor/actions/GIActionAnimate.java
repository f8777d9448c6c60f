/*
 * Builds a frame-by-frame sprite animation from the action parameters: a frame count, a
 * sprite-sheet base name, an optional repeat flag and an optional list of frame names. Frames come
 * from the shared sprite-frame cache, which is filled from the sheet's plist only when the first
 * frame is missing, and the finished action is stored in cc2dAction.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.cocos2dgenera.actions.interval.CCAnimateFactory;
import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.config.PathConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.nodes.CCAnimation;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.nodes.CCSpriteFrameCache;

public class GIActionAnimate extends GIActionWrapper
{
    public GIActionAnimate(String name, HashMap actProps, Actor owner)
    {
        super(name, actProps, owner);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void configureActionNode()
    {
        // The count is parsed even when a name list later replaces it, so parameter 0 must still
        // be a numeric string.
        Integer frames = Integer.parseInt((String) actionParameters.get(0));
        String file = (String) actionParameters.get(1);

        // Repeat defaults to true; a third parameter may be a Boolean or a string, where "true" in
        // any letter case gives true and anything else false.
        Boolean repeat = true;
        if (actionParameters.size() > 2)
        {
            try
            {
                repeat = (Boolean) actionParameters.get(2);
            }
            catch (ClassCastException e)
            {
                repeat = Boolean.parseBoolean((String) actionParameters.get(2));
            }
        }
        ArrayList<String> frameNames = null;

        if (actionParameters.size() > 3)
        {
            frameNames = (ArrayList<String>) actionParameters.get(3);
            // A fourth parameter is a list of frame names, and its size replaces the count, so
            // four names give four frames.
            frames = frameNames.size();
        }

        String frameFileName;
        if (frameNames != null && !frameNames.isEmpty())
        {
            frameFileName = frameNames.get(0);
        }
        else
        {
            frameFileName = String.format("%s-frame-0.png",file);
        }

        CCSpriteFrame spriteframe = CCSpriteFrameCache.spriteFrameByName(frameFileName);

        // Load the sprite sheet only when its first frame is not cached yet
        if(spriteframe == null)
        {
            String path = PathConfig.getInstance().resolvePath(String.format("%s.plist",file));

            CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames(path);
        }

        CCAnimation animation = CCAnimation.animation(file);

        for (int i = 0; i < frames; i++)
        {
            String key;
            if (frameNames != null)
            {
                key = frameNames.get(i);
            }
            else
            {
                key = String.format("%s-frame-%d.png", file, i);
            }
            animation.addFrame(CCSpriteFrameCache.sharedSpriteFrameCache().getSpriteFrame(key));
        }

        cc2dAction = CCAnimateFactory.create(actionDuration, animation, repeat);
    }
}
