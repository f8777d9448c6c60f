/*
 * Wraps a cocos2d sprite so it can be owned and refreshed by a BaseNode container. The container
 * must be set through setContainer before the sprite enters the scene or draws, since onEnter,
 * draw and the interaction-box helpers all read it. When the container reports itself interactive,
 * draw overlays the container's hit rectangle and the anchor point in a color the container
 * supplies. displayedFrame rebuilds a sprite frame from the current texture, rect and size plus
 * the offset saved from the frame the sprite was built with.
 */
package com.gi.touchybooksmotor.nodes.cc2d;

import com.gi.touchybooksmotor.nodes.BaseNode;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrame;
import org.cocos2d.opengl.CCDrawingPrimitives;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;

public class GISprite extends CCSprite implements IGISprite, IGIcc2dNode {

	BaseNode container;	
	CGPoint originalOffset;
	
	public GISprite()
	{
		super();
		// Only this constructor moves the anchor to the bottom-left corner; the other constructors
		// keep whatever anchor CCSprite sets.
		this.setAnchorPoint(CGPoint.getZero());
	}
	
	public GISprite(String filename)
	{
		super(filename);
	}
	
	public GISprite(String frameName, boolean isPath)
	{		
		super(frameName, isPath);
	}
	
	public GISprite(CCSpriteFrame spriteFrame)
	{
		super(spriteFrame);
		// Content size comes from the frame's rect, and the frame's offset is kept for
		// displayedFrame; sprites built from a filename leave originalOffset null.
		CGRect spriteRect = spriteFrame.getRectRef();
		this.setContentSize(CGRect.width(spriteRect), CGRect.height(spriteRect));
		this.originalOffset = spriteFrame.getOffset();
	}
	
	public void dealloc()
	{
		this.container = null;
	}
		
	// Builds the frame with the original offset, defaulting to zero
	@Override
	public CCSpriteFrame displayedFrame()
	{
		// Sprites built without a frame have no stored offset, so zero is stored once and reused
		// by later calls.
		if(this.originalOffset == null)
		{
			this.originalOffset = CGPoint.ccp(0.0f, 0.0f);
		}
		return CCSpriteFrame.frame(getTexture(), this.getTextureRect(), false, this.originalOffset, this.getContentSize());
	}
	
    // CCNode Overrides
	@Override
	public void draw(GL10 gl)
	{
		// Drawing errors are ignored so the interaction box is still drawn
		try
		{
			super.draw(gl);
		}
		catch(Exception iee)
		{
		}
		
		// Drawn only when the container is interactive, so the container must already be set.
		if(this.isInteractionBoxVisible())
		{
			ccColor3B interactionBoxColor = this.interactionBoxColor();
			gl.glColor4f(interactionBoxColor.r/255.0f, interactionBoxColor.g/255.0f, interactionBoxColor.b/255.0f, 1);
			
			CGRect hitRect = this.container.getHitRect();
			CGSize boxSize = hitRect.size;
			CGPoint originRect = hitRect.origin;

			// Corners of the hit rect, counter-clockwise from its origin; for example, origin
			// (10,20) and size 30x40 give (10,20), (40,20), (40,60), (10,60), drawn as a closed
			// polygon.
			CGPoint[] vertices = {
					CGPoint.ccp(originRect.x, originRect.y), 
					CGPoint.ccp(originRect.x + boxSize.width, originRect.y), 
					CGPoint.ccp(originRect.x + boxSize.width, originRect.y + boxSize.height), 
					CGPoint.ccp(originRect.x, originRect.y + boxSize.height)};

			gl.glLineWidth(2f);			
			CCDrawingPrimitives.ccDrawPoly(gl, vertices, 4, true);	
			gl.glPointSize(6.0f);
			// Marks the anchor point, in pixels, with a 6-pixel dot.
			CCDrawingPrimitives.ccDrawPoint(gl, anchorPointInPixels_);
		}
	}
	
	/* (non-Javadoc)
	 * @see com.gi.touchybooksmotor.nodes.cc2d.IGIcc2dNode#getContainer()
	 */
	@Override
	public BaseNode getContainer()
	{
		return container;
	}
	
	public CGRect interactionBox() {
		return this.container.getHitRect();
	}

	public ccColor3B interactionBoxColor() {
		return this.container.getRandomColor();
	}
	
	/**
	 * Package-private so GISpriteSheet can check each child before outlining it.
	 */
	boolean isInteractionBoxVisible() {
		return this.container.isInteractive();
	}	
	
	@Override 
	public void onEnter()
	{
		super.onEnter();
		// The container is refreshed after cocos2d has run its own enter logic.
		this.container.refresh();
	}
	
	
	@Override
	public void setListenToInputsEnabled(Boolean enabled)
	{
	}
	
	@Override 
	public void setContainer(BaseNode nodeContainer)
	{
		this.container = nodeContainer;
	}

}
