/*
 * Builds an instant cocos2d action that invokes zIndexChange on a GIActionCallback with an actor
 * name and a z-index string.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionZIndexChange extends GIActionWrapper {

	/*
	 * Actor name parameter is optional (the owner is used if it isn't sent)
	 */
	public GIActionZIndexChange(String name, HashMap actProps, Actor owner) {
		super(name, actProps, owner);
	}
	
	@Override
	public void configureActionNode() {
		String actor, zIndex;
		// With ["door","3"] both values are used, and with just ["3"] the owner's name is paired
		// with "3". Parameters past the second are ignored.
		if(actionParameters.size() > 1){
			actor = (String)actionParameters.get(0);
			zIndex = (String)actionParameters.get(1);
		}
		else{
			actor = this.owner.getName();
			zIndex = (String)actionParameters.get(0);
		}
		ArrayList args = new ArrayList();
		args.add(actor);
		args.add(zIndex);
		cc2dAction = CCCallFunc.action(new GIActionCallback(args), "zIndexChange");
	}
}
