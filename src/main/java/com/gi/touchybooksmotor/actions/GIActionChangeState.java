/*
 * Wraps a state change in an instant call action: the callback receives an actor name and a state
 * key and sets that key as the actor's variant when the action runs.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionChangeState extends GIActionWrapper 
{
	public GIActionChangeState(String name, HashMap actProps, Actor owner)
	{
		super(name, actProps, owner);
	}

	@SuppressWarnings("unchecked")
    @Override
	public void configureActionNode() 
	{
		String stateKey = null;
		
		if(!actionParameters.isEmpty())
		{
			// The last parameter is the state key, e.g. ["door", "open"] and ["open"] both give
			// "open"; with no parameters it stays null.
			stateKey = (String) actionParameters.get(actionParameters.size() - 1);
		}
		
		String actorName = null;
		// Only two or more parameters name another actor; otherwise the owner's name is used.
		if(actionParameters.size() > 1)
		{
			actorName = (String) actionParameters.get(0);
		}
		else
		{
			actorName = owner.getName();
		}
		
		ArrayList<String> params = new ArrayList<>();
		params.add(actorName);
		params.add(stateKey);

		cc2dAction = CCCallFunc.action(new GIActionCallback(params), "changeState");
	}
}
