/*
 * Makes an instant call action that hands the first parameter, a read-mode name, to
 * GIActionCallback.readModeChange, which switches the path configuration's read mode.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionChangeReadMode extends GIActionWrapper 
{
	public GIActionChangeReadMode(String name, HashMap actProps, Actor owner)
	{
		super(name, actProps, owner);
	}

	@Override
	public void configureActionNode()
	{
		String mode = (String) actionParameters.get(0);
		
		cc2dAction = CCCallFunc.action(new GIActionCallback(mode),"readModeChange");	
	}
}
