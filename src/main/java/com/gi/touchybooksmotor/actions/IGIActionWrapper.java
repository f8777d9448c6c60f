package com.gi.touchybooksmotor.actions;

import org.cocos2d.actions.base.CCAction;

/**
 * A named engine action around the cocos2d action that a node runs.
 */
public interface IGIActionWrapper {
	public void configureActionNode();
	public CCAction getActionNode();
	public String getName();
}
