/*
 * Wraps an "animate actor" request in an instant call action that, when run, asks a named actor to
 * run one of its animations through GIActionCallback.animateActor.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionAnimateActor extends GIActionWrapper {

	public GIActionAnimateActor(String name, HashMap actProps, Actor owner) {
		super(name, actProps, owner);
	}

	@Override
	public void configureActionNode()
	{
		String actorName;
		String animation;

        // Two parameters name another actor and its animation, e.g. ["door", "open"]; a single
        // parameter animates the owner itself.
        if (actionParameters.size() > 1)
        {
        	actorName = (String) actionParameters.get(0);
            animation = (String) actionParameters.get(1);
        }
        else
        {
        	actorName = owner.getName();
            animation = (String) actionParameters.get(0);
        }

        ArrayList<String> params = new ArrayList<String>();
        params.add(actorName);
        params.add(animation);

        cc2dAction = CCCallFunc.action(new GIActionCallback(params), "animateActor");
	}
}
