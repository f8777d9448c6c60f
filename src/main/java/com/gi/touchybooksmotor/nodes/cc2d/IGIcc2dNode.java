package com.gi.touchybooksmotor.nodes.cc2d;

import com.gi.touchybooksmotor.nodes.BaseNode;

// This will be implemented by all Nodes of the engine that will use the native cocos2dClass
public interface IGIcc2dNode {

	BaseNode getContainer();
	
	void setContainer(BaseNode nodeContainer);
	
	/**
	 * Implementations may ignore this. GISceneNode acts only on false.
	 */
	void setListenToInputsEnabled(Boolean enabled);
}
