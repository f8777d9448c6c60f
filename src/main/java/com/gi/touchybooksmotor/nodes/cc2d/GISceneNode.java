package com.gi.touchybooksmotor.nodes.cc2d;

import android.util.Log;
import android.view.MotionEvent;

import com.gi.touchybooksmotor.nodes.BaseNode;
import com.gi.touchybooksmotor.touch.TouchDispatcher;
import com.gi.touchybooksmotor.touch.TouchEvent;
import com.gi.touchybooksmotor.touch.TrackedTouch;
import com.gi.touchybooksmotor.touch.recognizer.TouchRecognizer;

import java.util.List;

import org.cocos2d.layers.CCColorLayer;
import org.cocos2d.types.ccColor4B;

/**
 * Cocos2d colour layer that hands every touch to the shared TouchDispatcher and, once entered,
 * acts as both its recognizer and its fallback recognizer.
 */
public class GISceneNode extends CCColorLayer implements TouchRecognizer, IGISceneNode, IGIcc2dNode {
	private BaseNode container;
	
	protected GISceneNode ()
	{
		// Defaults to an opaque white layer
		super(ccColor4B.ccc4(255, 255, 255, 255));
	}
	
	public GISceneNode (ccColor4B frameColor)
	{
		super(frameColor);
	}
	
	/**
	 *  Intercepta este y avisa al touch dispatcher de que tiene un nuevo
	 *  touch que esta esperando gestionar
	 */
	@Override
	public boolean ccTouchesBegan(MotionEvent event)
	{
		Log.d("Prueba", "TAG RECIBIDO NumeroEvents: " + event.getPointerCount());
		// A hidden container stops the loop, so the rest of this event's touches are dropped. The
		// method still returns true, so the event counts as handled.
		for(TouchEvent te: (List<TouchEvent>) TouchEvent.fromMotionEvent(event))
		{
			Log.d("Prueba", "constant listen To Input: " + getContainer().isVisible());
			if(!getContainer().isVisible()) break;
			TouchDispatcher.getInstance().beginTouch(te);
		}
		return true;
	}
	
	/**
	 * Avisa al TouchDispatcher de que hemos cancelado el touch y deja de esperarlo
	 */
	@Override
	public boolean ccTouchesCancelled(MotionEvent event)
	{
		for(TouchEvent te: (List<TouchEvent>) TouchEvent.fromMotionEvent(event))
		{
			if(!getContainer().isVisible()) break;
			TouchDispatcher.getInstance().cancelTouch(te);
		}
		
		return true;
	}
	
	/**
	 * Avisa al TouchDispatcher de que hemos terminado el touch y deja de esperarlo
	 */
	@Override
	public boolean ccTouchesEnded(MotionEvent event)
	{
		for(TouchEvent te: (List<TouchEvent>) TouchEvent.fromMotionEvent(event))
		{
			if(!getContainer().isVisible()) break;
			TouchDispatcher.getInstance().endTouch(te);
		}
		
		return true;
	}
	
	/**
	 * Avisa al TouchDispatcher de que hemos movido el touch
	 */
	@Override
	public boolean ccTouchesMoved(MotionEvent event)
	{
		for(TouchEvent te: (List<TouchEvent>) TouchEvent.fromMotionEvent(event))
		{
			if(!getContainer().isVisible()) break;
			TouchDispatcher.getInstance().moveTouch(te);
		}
		
		return true;
	}
	
	@Override
	public BaseNode getContainer()
	{
		return container;
	}
	
	/* @see com.gi.touchybooksmotor.touch.recognizer.TouchRecognizer#inputRecognizer(
	 * 		com.gi.touchybooksmotor.touch.TouchDispatcher,
	 * 		com.gi.touchybooksmotor.touch.TrackedTouch)
	 */
	@Override
	public void inputRecognizer(TouchDispatcher dispatcher, TrackedTouch touch) {
		// Only a visible container's controller receives tracked touches.
		if(container.isVisible())
			container.getController().handleTouch(touch);
	}

	/* (non-Javadoc)
	 * @see org.cocos2d.nodes.CCNode#onEnter()
	 */
	@Override
	public void onEnter() {
		Log.d("Prueba", "LLAMAMOS AL ENTER");
		super.onEnter();
		// The container must be set before the node enters the stage, or this throws. It is
		// refreshed before it is made visible.
		container.refresh();
		
		// The same instance serves as both primary and fallback recognizer.
		TouchDispatcher.getInstance().setRecognizer(this);
		TouchDispatcher.getInstance().setFallbackRecognizer(this);
		
		// Make the scene visible
		container.setVisible(true);		
	}
	
	
	// function wich assigne the container than this object belong to
	@Override
	public void setContainer(BaseNode nodeContainer)
	{
		this.container = nodeContainer;
	}
	
	@Override
	public void setListenToInputsEnabled(Boolean enabled)
	{
		// Only false has an effect: it clears the fallback. True never re-registers it. A null
		// argument throws on unboxing.
		if(!enabled){
			TouchDispatcher.getInstance().setFallbackRecognizer(null);
		}
	}
}
