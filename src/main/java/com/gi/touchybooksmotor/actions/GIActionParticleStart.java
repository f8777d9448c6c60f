/*
 * Builds an instant cocos2d action that invokes particleStart on a GIActionCallback whose argument
 * list holds only the owner actor's name, without reading any action parameter.
 */
package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionParticleStart extends GIActionWrapper {

	public GIActionParticleStart(String name, HashMap actProps, Actor owner) {
		super(name, actProps, owner);
	}
	
	@Override
	public void configureActionNode() {
		String particleName = owner.getName();
		ArrayList args = new ArrayList();
		args.add(particleName);
		cc2dAction = CCCallFunc.action(new GIActionCallback(args), "particleStart");
	}	

}
