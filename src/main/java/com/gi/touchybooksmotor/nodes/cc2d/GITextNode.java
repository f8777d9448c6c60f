/*
 * Wraps a cocos2d text label, logs its text when it is created and refreshes its BaseNode
 * container when it enters the scene, so the container must be set first.
 */
package com.gi.touchybooksmotor.nodes.cc2d;

import android.util.Log;

import com.gi.touchybooksmotor.nodes.BaseNode;

import org.cocos2d.nodes.CCLabel;
import org.cocos2d.types.CGSize;

public class GITextNode extends CCLabel implements IGITextNode, IGIcc2dNode {

	private BaseNode container;
	public GITextNode(CharSequence string, CGSize dimensions, CCLabel.TextAlignment alignment, String fontName, float fontSize)
	{
		super(string, dimensions, alignment, fontName, fontSize);
		Log.d("Prueba", "Text: " + string);
	}
	
	@Override
	public BaseNode getContainer() 
	{
		return this.container;
	}
	
	@Override 
	public void onEnter()
	{
		super.onEnter();
		this.container.refresh();
	}

	@Override
	public void setContainer(BaseNode nodeContainer) 
	{
		this.container = nodeContainer;
	}

	/**
	 * Text labels ignore input toggling.
	 */
	@Override
	public void setListenToInputsEnabled(Boolean enabled) 
	{		
	}

}
