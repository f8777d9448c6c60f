/*
 * Wraps a scene change in an instant call action; when it runs, GIActionCallback.changeScene loads
 * the scene whose code is the first parameter.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionGoToScene extends GIActionWrapper 
{	
	public GIActionGoToScene(String name, HashMap actProps, Actor owner)
	{
		super(name, actProps, owner);
	}

	@Override
	public void configureActionNode()
	{	
		String sceneCode = (String) actionParameters.get(0);
		
		// The code goes inside a one-element list because changeScene reads element 0 of a list.
		ArrayList<String> params = new ArrayList<String>();
		params.add(sceneCode);
		
		cc2dAction = CCCallFunc.action(new GIActionCallback(params), "changeScene");	
	}
}
