/*
 * Declares the no-argument methods a callback target offers, and the selector strings the action
 * classes pass to CCCallFunc, such as "vibrate" or "zIndexChange", are names from this list.
 */
package com.gi.touchybooksmotor.actions;

public interface IGIActionCallback {
	public void playSound();
	public void enableBGMusic();
	public void changeBGMusic();
	public void changeScene();
	public void changeState();
	public void changeTexture();
	public void animateActor();
	public void stopActorAnimation();
	public void highlight();
	public void vibrate();
	public void applicationLaunchURL();
	public void dropEnd();
	public void enableActor();
	public void exitAndShowEbookDescription();
	public void readModeChange();
	public void particleChange();
	public void particleStart();
	public void particleStop();
    public void zIndexChange();
}
