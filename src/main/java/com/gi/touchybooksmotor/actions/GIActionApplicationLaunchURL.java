/*
 * Makes an instant call action that opens the first parameter as a link through
 * GIActionCallback.applicationLaunchURL when the action runs.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionApplicationLaunchURL extends GIActionWrapper 
{
	public GIActionApplicationLaunchURL(String name, HashMap actProps, Actor owner)
	{
		super(name, actProps, owner);
	}
	
	@Override
	public void configureActionNode()
	{
		String params = (String) actionParameters.get(0);

		cc2dAction = CCCallFunc.action(new GIActionCallback(params),"applicationLaunchURL");
	}
}
