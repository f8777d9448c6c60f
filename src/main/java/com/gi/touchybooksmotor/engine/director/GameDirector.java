/*
 * Lazily created singleton around the shared cocos2d CCDirector. It sets up frame rate,
 * orientation and texture format, inserts the GL surface view the director draws into an Android
 * layout, and starts or swaps scenes. runScene wraps an ActorScene's node as the director's
 * starting scene, while runSceneWithTransition replaces the current scene using the transition
 * class chosen through setTransitionClass. pauseGame and resumeGame tie the director's pause state
 * to SoundManager playback.
 */
package com.gi.touchybooksmotor.engine.director;

import android.graphics.Bitmap;
import android.graphics.Bitmap.Config;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.gi.libraryutility.main.ActivityUtility;
import com.gi.touchybooksmotor.actors.ActorScene;
import com.gi.touchybooksmotor.config.GameConfig;
import com.gi.touchybooksmotor.engine.ScreenManager;
import com.gi.touchybooksmotor.engine.SoundManager;
import com.gi.touchybooksmotor.reflection.TransitionFactory;
import com.tb.sd.en.luna.main.R;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.opengl.CCGLSurfaceView;
import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.transitions.CCFadeTransition;
import org.cocos2d.transitions.CCPageTurnTransition;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;

public class GameDirector 
{
	private static GameDirector instance;
		
	private CCDirector director;	
	private Config textureFormat;	
	private float transitionDuration;
	private Class transitionClass;
	
	/**
	 * Points cocos2d at the current activity before asking for the shared director. The default
	 * transition is a page turn lasting GameConfig.defaultTransitionDuration.
	 */
	public GameDirector() 
	{
		CCDirector.theApp = ActivityUtility.getActivity();

		Log.i(GameDirector.class.getSimpleName(), "Initializing singleton instance");
		
		this.director = CCDirector.sharedDirector();
		
		this.director.setAnimationInterval(1.0f / 25.0f);
		
		this.director.setDisplayFPS(false); // por defecto vamos a estar a 25fps	
		this.director.setDeviceOrientation(2);
		this.director.resume();
		
		this.textureFormat = Bitmap.Config.ARGB_8888;
		
		this.transitionDuration = GameConfig.defaultTransitionDuration;
		this.transitionClass = CCPageTurnTransition.class;
	}
	
	public static GameDirector getInstance() 
	{
		if (instance == null)
		{
			instance = new GameDirector();
		}
		
		return instance;		
	}
	
	/**
	 * Fills the space beside the GL view with two side bands and adds a bottom-centered band. Each
	 * side band is half the leftover width: a 1280-wide parent with a 1024-wide GL view gives 128
	 * pixels per side. The center band is 20% of the parent's width and 10% of its height. Each
	 * view goes in at index 0, so it comes before earlier-added views in drawing order, and the GL
	 * view inserted after this call ends up first of all.
	 */
	private void addBands(ViewGroup parent, CGSize glWindowSize) 
	{	
		int imagenWidth = (int)((parent.getWidth() - glWindowSize.getWidth()) / 2);
		int imageWidthCentered = (int)(parent.getWidth() * 0.2f);
		int imageLeftCentered = parent.getWidth()/2;
		int imageHeightCentered = (int)(parent.getHeight() * 0.1f);
				
		View imagenIzq = new View(parent.getContext());
		imagenIzq.setBackgroundResource(R.drawable.fondo_bandas_izq);
		
		ViewGroup.LayoutParams leftBandParams = new ViewGroup.LayoutParams(imagenWidth,
				parent.getHeight());
		imagenIzq.setLayoutParams(leftBandParams);
		imagenIzq.setClickable(false);
		imagenIzq.setFocusable(false);
		
		parent.addView(imagenIzq, 0);
		
		LinearLayout linearLayoutImagenDer = new LinearLayout(parent.getContext());
		parent.addView(linearLayoutImagenDer, 0);
		linearLayoutImagenDer.setClickable(false);
		linearLayoutImagenDer.setFocusable(false);

		FrameLayout.LayoutParams rightLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		linearLayoutImagenDer.setLayoutParams(rightLayoutParams);
		linearLayoutImagenDer.setGravity(Gravity.RIGHT);
		
		View imagenDer = new View(parent.getContext());
		linearLayoutImagenDer.addView(imagenDer);
		imagenDer.setBackgroundResource(R.drawable.fondo_bandas_der);
		
		LinearLayout.LayoutParams rightBandParams = new LinearLayout.LayoutParams(imagenWidth,
				parent.getHeight());
		imagenDer.setLayoutParams(rightBandParams);
		imagenDer.setClickable(false);
		imagenDer.setFocusable(false);
		
		LinearLayout linearLayoutImagenCenter = new LinearLayout(parent.getContext());
		parent.addView(linearLayoutImagenCenter, 0);
		linearLayoutImagenCenter.setClickable(false);
		linearLayoutImagenCenter.setFocusable(false);

		FrameLayout.LayoutParams centerLayoutParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.FILL_PARENT, FrameLayout.LayoutParams.FILL_PARENT);
		linearLayoutImagenCenter.setLayoutParams(centerLayoutParams);
		linearLayoutImagenCenter.setGravity(Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
		
		View imagenCenter = new View(parent.getContext());
		linearLayoutImagenCenter.addView(imagenCenter);
		imagenCenter.setBackgroundResource(R.drawable.fondo_bandas_center);
		
		LinearLayout.LayoutParams centerBandParams = new LinearLayout.LayoutParams(imageWidthCentered,imageHeightCentered);
		imagenCenter.setLayoutParams(centerBandParams);
		imagenCenter.setClickable(false);
		imagenCenter.setFocusable(false);
	}
	
	/**
	 * Matches case-insensitively; any other name logs an error and returns the current
	 * textureFormat, so setTextureFormat controls the fallback used here.
	 */
	private Config parseTextureFormat(String format) 
	{
		Config parsedFormat = this.textureFormat;
		
		if (format.equalsIgnoreCase("RGBA4444")) 
		{
			parsedFormat = Bitmap.Config.ARGB_4444;
		}
		else if (format.equalsIgnoreCase("RGBA8888")) 
		{
			parsedFormat = Bitmap.Config.ARGB_8888;
		}
		else if (format != null) 
		{
			Log.e(GameDirector.class.getSimpleName(), "Unknow texture format " + format);
		}

		return parsedFormat;
	}
	
	/// Devuelve las coordenadas relativas a la pantalla cocos2d de un punto en pixeles de la pantalla Android
    public CGPoint toGL(CGPoint screenCoordinates)
    {
        return this.director.convertToGL(screenCoordinates);
    }
	
	public void setTransitionDuration(float duration) 
	{
		this.transitionDuration = duration;
	}
	
	/**
	 * Sizes a new surface view with ScreenManager's params for the parent's current size, builds
	 * the bands from that size, then puts the GL view at index 0 and attaches the director to it.
	 * The parent's width and height are read here, so a parent not yet laid out gives zero sizes.
	 */
	public void attachToView (ViewGroup parent) 
	{		
		CCDirector.sharedDirector().setDisplayFPS(false);
		
		CCGLSurfaceView currentGLSurfaceView = new CCGLSurfaceView(ActivityUtility.getActivity());

		FrameLayout.LayoutParams glViewParams = ScreenManager.getInstance().computeLayoutParams(ScreenManager.getInstance().getCurrentKey(),parent.getWidth(), parent.getHeight());
		currentGLSurfaceView.setLayoutParams(glViewParams);
		
		CGSize glWindowSize = CGSize.make(currentGLSurfaceView.getLayoutParams().width, currentGLSurfaceView.getLayoutParams().height);
		addBands(parent, glWindowSize);
		
		parent.addView(currentGLSurfaceView, 0);
		
		this.director.attachInView(currentGLSurfaceView);
		
		CCDirector.sharedDirector().setScreenSize(ScreenManager.getScreenSize().getWidth(), ScreenManager.getScreenSize().getHeight());
	}
	
	/**
	 * Starts the director with the scene's node wrapped by ScreenManager.wrapInScene, with no
	 * transition.
	 */
	public void runScene(ActorScene scene) 
	{
		this.director.runWithScene(ScreenManager.wrapInScene(scene.getNode().getNode()));
	}
	
	/**
	 * With includeTransition, a null transitionClass gives a fade, the page-turn class receives
	 * pageTurnFront, and any other class is built by TransitionFactory; all of them last
	 * transitionDuration. Without a transition the scene node goes straight into a new CCScene.
	 * Either way the director replaces the running scene.
	 */
	public void runSceneWithTransition(ActorScene scene, boolean includeTransition, boolean pageTurnFront) 
	{
		CCScene gameScene = null;
		
		if (includeTransition) 
		{
			CCScene nextScene =  ScreenManager.wrapInScene(scene.getNode().getNode());
			
			if (this.transitionClass == CCPageTurnTransition.class) 
			{
				gameScene = CCPageTurnTransition.transition(this.transitionDuration, nextScene, pageTurnFront);
			}
			else if (this.transitionClass == null) 
			{
				gameScene = CCFadeTransition.transition(this.transitionDuration, nextScene);
			}
			else 
			{
				gameScene = TransitionFactory.createTransition(this.transitionDuration, nextScene, this.transitionClass);
			}
		}
		else 
		{
			gameScene = CCScene.node();
			gameScene.addChild(scene.getNode().getNode());
		}
		
		this.director.replaceScene(gameScene);
	}
	
	/**
	 * Stores the parsed format, which only changes later parseTextureFormat fallbacks; the cocos2d
	 * default pixel format is set by setDefaultTextureFormat.
	 */
	public void setTextureFormat(String textureFormat) 
	{
		Config newFormat = parseTextureFormat(textureFormat);
		
		if (this.textureFormat != newFormat) 
		{
			this.textureFormat = newFormat;
		}

	}
	
	public CCDirector getDirector() 
	{
		return this.director;
	}
	
	public CGSize getWinSize () 
	{
		return this.director.winSize();
	}
	
	public void setDefaultTextureFormat(String textureFormat) 
	{
		CCTexture2D.setDefaultAlphaPixelFormat(this.parseTextureFormat(textureFormat));
	}
	
	/**
	 * Pauses the director, stops all sound effects and stops playback; resumeGame resumes the
	 * director and playback but stops effects again.
	 */
	public void pauseGame() 
	{
		this.director.pause();
		SoundManager.getInstance().stopAllEffects();
		SoundManager.getInstance().stop();
	}

	/**
	 * A class name that cannot be loaded prints the stack trace and keeps the previous transition
	 * class.
	 */
	public void setTransitionClass(String transitionClass)
	{
		try 
		{
			this.transitionClass = TransitionFactory.loadTransitionClass(transitionClass);
		} 
		catch (ClassNotFoundException e) 
		{
			e.printStackTrace();
		}
	}
	
	/**
	 * Clears the director's cached data and the shared sprite frame cache.
	 */
	public void purgeCache() 
	{
		this.director.purgeCachedData();
		CCSpriteFrameCache.purgeSharedSpriteFrameCache();
	}
		
	public void resumeGame() 
	{
		this.director.resume();
		SoundManager.getInstance().stopAllEffects();
		SoundManager.getInstance().play();
	}
}
