/*
 * Button actor that swaps between a normal and a selected texture and reports presses to an
 * ActorSelectionListener instead of running actions.
 */
package com.gi.touchybooksmotor.actors;

import android.util.Log;

import com.gi.touchybooksmotor.actors.listeners.ActorSelectionListener;
import com.gi.touchybooksmotor.nodes.BaseNode;
import com.gi.touchybooksmotor.touch.TrackedTouch;

public class MenuButton extends Actor
{
	private String normalImage;
	private String selectedImage;
	
	private ActorSelectionListener listener;
	
	public MenuButton(String name, BaseNode node, String normalImage, String selectedImage)
	{
		super(name, node);
		
		this.normalImage = normalImage;
		this.selectedImage = selectedImage;
		node.setConvertEnabled(false);
		
		// Starts touchable, unlike the base actor.
		this.touchable = true;
		
		Log.d("Prueba", "Se llama al constructor del GIActorMenuButton: " + "Nombre: " + name + ", NormalImage: " + this.normalImage + ", SelectedImage: " + selectedImage);
	}
	
	/**
	 * Replaces Actor.handleTouch entirely: there is no child dispatch, and only state 3 with a
	 * start point inside the node counts. The selected image is shown and the listener called
	 * before the touch is marked ended, so setListener must have been called first.
	 */
	@Override
	public void handleTouch(TrackedTouch touch)
	{
		if (!touch.getEnded() && this.touchEnabled) 
		{
			if (touch.getState() == 3 && this.node.containsPoint(touch.getStartPoint())) 
			{
				this.showSelectedImage();			
				this.listener.onSelected(this);
				touch.updateEnded(true);
			}
		}
	}
	
	public void setListener(ActorSelectionListener listener) 
	{
		this.listener = listener;
	}
	
	public void showSelectedImage()
	{
		this.changeTexture(this.selectedImage);
	}
	
	public void showNormalImage()
	{
		this.changeTexture(this.normalImage);
	}
}
