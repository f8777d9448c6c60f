/*
 * Builds an instant cocos2d action that invokes vibrate on a GIActionCallback created with a null
 * argument, reading no parameters or owner data.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionVibrate extends GIActionWrapper {

	public GIActionVibrate(String name, HashMap actProps, Actor owner) {
		super(name, actProps, owner);
	}
	
	@Override
	public void configureActionNode() {
		cc2dAction = CCCallFunc.action(new GIActionCallback(null), "vibrate");
	}
}
