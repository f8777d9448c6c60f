/*
 * Builds an instant cocos2d action that invokes stopActorAnimation on a GIActionCallback holding
 * an actor name and an animation name, both taken from the first two parameters and not from the
 * owner.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionStopAnimation extends GIActionWrapper {

	public GIActionStopAnimation(String name, HashMap actProps, Actor owner) {
		super(name, actProps, owner);
	}
	
	@Override
	public void configureActionNode() {
		String actorName = (String) actionParameters.get(0);
		String animationName = (String) actionParameters.get(1);
		ArrayList args = new ArrayList();
		args.add(actorName);
		args.add(animationName);
		cc2dAction = CCCallFunc.action(new GIActionCallback(args), "stopActorAnimation");
	}	

}
