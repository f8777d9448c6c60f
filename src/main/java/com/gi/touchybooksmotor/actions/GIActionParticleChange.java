/*
 * Builds an instant cocos2d action that invokes particleChange on a GIActionCallback holding the
 * owner actor's name and the property map from the first parameter.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionParticleChange extends GIActionWrapper {

	public GIActionParticleChange(String name, HashMap actProps, Actor owner) {
		super(name, actProps, owner);
	}
	
	@Override
	public void configureActionNode() {
		String particleName = this.owner.getName();
		// The first parameter must be a HashMap, and a missing or empty parameter list fails here.
		HashMap props = (HashMap)actionParameters.get(0);
		List args = new ArrayList();
		args.add(particleName);
		args.add(props);
		this.cc2dAction = CCCallFunc.action(new GIActionCallback(args), "particleChange");
	}	

}
