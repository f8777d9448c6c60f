/*
 * Declares a single callback, onFinished, which takes no arguments and returns nothing.
 */
package com.gi.touchybooksmotor.engine.listeners;

public interface OnFinishListener 
{
	public void onFinished();
}
