/*
 * Makes an instant call action carrying no data that runs
 * GIActionCallback.exitAndShowEbookDescription when reached.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionExitAndShowEbookDescription extends GIActionWrapper
{
	public GIActionExitAndShowEbookDescription(String name, HashMap actProps, Actor owner)
	{
		super(name, actProps, owner);
	}
		
	@Override
	public void configureActionNode()
	{
		// The callback ignores its data, so null is passed.
		cc2dAction = CCCallFunc.action(new GIActionCallback(null),"exitAndShowEbookDescription");	
	}
}
