package com.gi.touchybooksmotor.actions;

import com.gi.touchybooksmotor.actors.Actor;

import java.util.ArrayList;
import java.util.HashMap;

import org.cocos2d.actions.instant.CCCallFunc;

public class GIActionGoToScene extends GIActionWrapper 
{	
	public GIActionGoToScene(String type, HashMap parameters, Actor owner)
	{
		super(type, parameters, owner);
	}

	@Override
	public void configureActionNode()
	{	
		String sceneCode = (String) actionParameters.get(0);
		
		// Wrapped in a list because changeScene reads the scene code as element 0.
		ArrayList<String> receivedData = new ArrayList<String>();
		receivedData.add(sceneCode);
		
		cc2dAction = CCCallFunc.action(new GIActionCallback(receivedData), "changeScene");	
	}
}
