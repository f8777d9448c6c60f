/*
 * Batches GISprite children into one cocos2d sprite sheet built from an image file. At
 * construction it registers the frames from the plist that shares the image's name with the shared
 * frame cache, so children can be built from those frames. In debug mode, draw also outlines the
 * interaction box of each interactive GISprite, reading the box and color from the sprite, which
 * reads them from its own container. A BaseNode container must be set before onEnter, which
 * refreshes it.
 */
package com.gi.touchybooksmotor.nodes.cc2d;

import com.gi.touchybooksmotor.config.GameConfig;
import com.gi.touchybooksmotor.config.PathConfig;
import com.gi.touchybooksmotor.nodes.BaseNode;

import java.util.ArrayList;

import javax.microedition.khronos.opengles.GL10;

import org.cocos2d.nodes.CCSprite;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCSpriteSheet;
import org.cocos2d.opengl.CCDrawingPrimitives;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.ccColor3B;

public class GISpriteSheet extends CCSpriteSheet implements IGISpriteSheet	
{
	private BaseNode container;
	
	public GISpriteSheet(String fileImage, Integer initialCapacity)
	{
		super(fileImage, initialCapacity);
		String plistFileName = PathConfig.getInstance().replaceExtension(fileImage, "plist");
		CCSpriteFrameCache.sharedSpriteFrameCache().addSpriteFrames(plistFileName);
	}
	
	public void addChild(CCSprite giSprite, int z, int tag)
	{
		// Java asserts run only when assertions are enabled; otherwise any CCSprite is accepted
		// here.
		assert giSprite instanceof GISprite : "GISpriteSheet only can have sons member of GISprite class";
		super.addChild(giSprite, z, tag);
	}
	
	@Override
	public BaseNode getContainer()
	{
		return this.container;
	}
	
	public void dealloc()
	{
		this.container = null;
	}
	
	@Override
	public void draw(GL10 gl)
	{
		super.draw(gl);
		
		// In debug mode, outline the interaction box of each GISprite child
		if(GameConfig.debugMode)
		{
			// Children are walked from last to first, and any child that is not a GISprite is
			// skipped.
			ArrayList<CCSprite> sprites = this.descendants_;
			
			for(int i = sprites.size() - 1; i >= 0; --i)	
			{
				CCSprite sprite = sprites.get(i);
				if(sprite instanceof GISprite)
				{
					GISprite giSprite = (GISprite)sprite;
					
					if(giSprite.isInteractionBoxVisible())
					{
						CGRect interactionBox = giSprite.interactionBox();
						ccColor3B interactionBoxColor = giSprite.interactionBoxColor();

						CGPoint[] vertices = {
								CGPoint.ccp(interactionBox.origin.x, interactionBox.origin.y), 
								CGPoint.ccp(interactionBox.origin.x + interactionBox.size.width, interactionBox.origin.y),
								CGPoint.ccp(interactionBox.origin.x + interactionBox.size.width,interactionBox.origin.y + interactionBox.size.height), 
								CGPoint.ccp(interactionBox.origin.x, interactionBox.origin.y + interactionBox.size.height)};

						
						gl.glLineWidth(2f);
						// Color bytes are scaled from 0-255 to 0-1 floats, so 255 becomes 1.0 and
						// 128 about 0.5, with alpha fixed at fully opaque.
						gl.glColor4f(interactionBoxColor.r/255.0f, interactionBoxColor.g/255.0f, interactionBoxColor.b / 255.0f, 1);
						CCDrawingPrimitives.ccDrawPoly(gl, vertices, 4, true);			
					}
				}				
			}
		}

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
}
