/*
 * Wraps a texture change in an instant call action; the callback looks up the named actor when the
 * action runs and gives it the texture name taken from the last element.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionChangeTexture extends GIActionWrapper
{	
	public GIActionChangeTexture(String name, HashMap actProps, Actor owner)
	{
		super(name, actProps, owner);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void configureActionNode()
	{
		String soundCode = "";
		
		if(!actionParameters.isEmpty())
		{
			// The last parameter is the texture name, and it stays an empty string when there are
			// no parameters.
			soundCode = (String) actionParameters.get(actionParameters.size() - 1);
		}
		
		String actorName = null;
		// With two or more parameters the first names the actor, e.g. ["sign", "sign_b"];
		// otherwise the owner's name is used.
		if(actionParameters.size() > 1)
		{
			actorName = (String) actionParameters.get(0);
		}
		else
		{
			actorName = owner.getName();
		}
		
		List params = new ArrayList<String>();
		params.add(actorName);
		params.add(soundCode);

		cc2dAction = CCCallFunc.action(new GIActionCallback(params), "changeTexture");
	}
}
