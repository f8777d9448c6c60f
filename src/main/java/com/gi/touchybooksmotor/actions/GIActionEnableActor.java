/*
 * Wraps an enable or disable of touch handling in an instant call action; the callback receives an
 * actor name and a 1 or 0 flag.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionEnableActor extends GIActionWrapper
{
	public GIActionEnableActor(String name, HashMap actProps, Actor owner)
	{
		super(name, actProps, owner);
	}

	@Override
	public void configureActionNode()
	{
		String actorName;
		Boolean enabled;

		// Two parameters name an actor and its Boolean flag, e.g. ["button", true]; one parameter
		// applies the flag to the owner.
		if (actionParameters.size() > 1)
		{
			actorName = (String) actionParameters.get(0);
			enabled = (Boolean) actionParameters.get(1);
		}
		else
		{
			actorName = owner.getName();
			enabled = (Boolean) actionParameters.get(0);
		}

		List params = new ArrayList<Object>();
		params.add(actorName);
		// The flag travels as Integer 1 or 0, which the callback turns back into a Boolean with
		// BooleanParser.
		params.add(Integer.valueOf(enabled.booleanValue() ? 1 : 0));

		cc2dAction = CCCallFunc.action(new GIActionCallback(params), "enableActor");
	}
}
