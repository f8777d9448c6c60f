/*
 * Wraps the end of a drop in an instant call action, passing the owner's name and a group of actor
 * names that the callback notifies with "dropEnd".
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionDropEnd extends GIActionWrapper
{
	public GIActionDropEnd(String name, HashMap actProps, Actor owner)
	{
		super(name, actProps, owner);
	}
	
	@Override
	public void configureActionNode()
	{		
		String actorName = owner.getName();
		// Parameter 0 must be a list of actor names; it is passed on without being copied.
		List groupActors = (List) actionParameters.get(0);
		
		List params = new ArrayList();
		params.add(actorName);
		params.add(groupActors);

		cc2dAction = CCCallFunc.action(new GIActionCallback(params), "dropEnd");
	}
}
