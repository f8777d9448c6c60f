/*
 * Menu scene with up to three corner buttons (previous page, next page, rewind) whose presses are
 * forwarded to a MenuPageListener. Button configs are built in the constructor from the static
 * image names, so those static setters must run before a page is created. The enabled setters
 * create or remove a button through setButton. A press goes to onSelected, which locks all buttons
 * and posts a TouchRunnable 300 ms later on the GL view. Its run calls onButtonTouched, which asks
 * the listener and unlocks the buttons when the move did not complete.
 */
package com.gi.touchybooksmotor.actors;

import android.util.Log;

import com.gi.touchybooksmotor.actors.listeners.ActorSelectionListener;
import com.gi.touchybooksmotor.actors.listeners.MenuPageListener;
import com.gi.touchybooksmotor.engine.director.GameDirector;
import com.gi.touchybooksmotor.factories.ActorFactory;
import com.gi.touchybooksmotor.nodes.BaseNode;

import java.util.HashMap;

import org.cocos2d.types.CGSize;

public class MenuPage extends ActorScene implements ActorSelectionListener
{
	/**
	 * Shared by every page and read only when a page is constructed.
	 */
	private static String prevPageImage = null;
	private static String nextPageImage = null;
	private static String rewindImage = null;
	
	private HashMap buttonConfigs;
	private MenuButton nextPageButton;
	private MenuButton prevPageButton;
	private MenuButton rewindButton;
	private MenuPageListener listener;
	
	private boolean nextPageEnabled;
	private boolean prevPageEnabled;
	private boolean rewindEnabled;
	
	public MenuPage(String name, BaseNode node)
	{
		super(name, node);
		
		this.buttonConfigs = new HashMap();
		HashMap buttonParams = createButtonConfig("prevPageButton", prevPageImage);
		this.buttonConfigs.put("prevPageButton", buttonParams);
		buttonParams = createButtonConfig("nextPageButton", nextPageImage);
		this.buttonConfigs.put("nextPageButton", buttonParams);
		buttonParams = createButtonConfig("rewindButton", rewindImage);
		this.buttonConfigs.put("rewindButton", buttonParams);
		// Flags start false with no buttons created. Each setter acts only when its value actually
		// changes.
		this.nextPageEnabled = false;
		this.prevPageEnabled = false;
		this.rewindEnabled = false;
	}

	public static void setPrevPageImage(String prevPageImage) 
	{
		MenuPage.prevPageImage = prevPageImage;
	}
	
	public static void setNextPageImage(String nextPageImage) 
	{
		MenuPage.nextPageImage = nextPageImage;
	}
	
	public static void setRewindImage(String rewindImage) 
	{
		MenuPage.rewindImage = rewindImage;
	}	
	
	/**
	 * Disabling removes the child with the button's name and returns null, which clears the
	 * caller's field. Enabling builds the button from its stored config through ActorFactory,
	 * makes this page its listener and adds it with z Integer.MAX_VALUE, so indexForZ places it
	 * after existing children. A config with no image, because its static image was never set,
	 * logs an error and yields null.
	 */
	public MenuButton setButton(boolean enabled, String buttonName) 
	{
		MenuButton button = null;
		
		if (!enabled) 
		{
			this.removeChildByName(buttonName);
		}
		else 
		{
			HashMap buttonConfig = (HashMap)this.buttonConfigs.get(buttonName);
			if (buttonConfig != null && buttonConfig.get("image") != null) 
			{
				button = (MenuButton)ActorFactory.getInstance().createActor(buttonName, buttonConfig);
				
				if (button != null)
				{
					button.setListener(this);
					this.addChild(button, Integer.MAX_VALUE);
				}
			}
			else
			{
				button = null;
				Log.e(MenuPage.class.getSimpleName(), "Button unknow: " + buttonName);
			}
		}
		
		return button;
	}
	
	/**
	 * Pins each button to a corner of the window. E.g. with a 1024x768 window, nextPageButton gets
	 * position "1024.0,0" with anchor "1,0", and rewindButton gets "0,768.0" with anchor "0,1". An
	 * unknown name logs an error and leaves position and anchor null.
	 */
	public HashMap createButtonConfig(String buttonName, String imageName) 
	{
		String position = null;
		String anchor = null;
		CGSize size = GameDirector.getInstance().getWinSize();
		
		if (buttonName.equals("prevPageButton")) 
		{
			position = "0,0";
			anchor = "0,0";
		}
		else if (buttonName.equals("nextPageButton")) 
		{			
			position = (size.width) + "," + 0;
			anchor = "1,0";
		}
		else if (buttonName.equals("rewindButton")) 
		{
			position = "0," + size.height;
			anchor = "0,1";
		}
		else 
		{
			Log.e(MenuPage.class.getSimpleName(), "Button unknow: " + buttonName);
		}
		
		HashMap buttonConfig = new HashMap();
		
		buttonConfig.put("actorType", "TBMenuButton");
		buttonConfig.put("anchor", anchor);
		buttonConfig.put("position", position);
		buttonConfig.put("image", imageName);
		buttonConfig.put("selectedImage", this.selectedImageName(imageName));
		buttonConfig.put("automaticPosition", false);
		
		return buttonConfig;
	}

	public void setListener(MenuPageListener listener) 
	{
		this.listener = listener;
	}
	
	/**
	 * Disables every existing button first, so no second press is handled during the 300 ms before
	 * onButtonTouched.
	 */
	@Override
	public void onSelected(final MenuButton button)
	{
		if (this.prevPageButton != null) 
		{
			this.prevPageButton.setTouchEnabled(false);
		}
		if (this.nextPageButton != null) 
		{
			this.nextPageButton.setTouchEnabled(false);
		}
		if (this.rewindButton != null) 
		{
			this.rewindButton.setTouchEnabled(false);
		}
		
		Log.d("Prueba", "Llega antes de la llamada al runnable");
		
		GameDirector.getInstance().getDirector().getOpenGLView().postDelayed(new TouchRunnable(this, button), 300);
	}
	
	/**
	 * Previous and next take the listener's answer; rewind, or any other button, counts as
	 * completed. Only when the move is not completed are the buttons reset to their normal image
	 * and re-enabled; otherwise they stay selected and locked.
	 */
	public void onButtonTouched(MenuButton button)
	{
		Log.d("Prueba", "Llamando al metodo del runnable");
		boolean completed = false;
		
		if (button == this.prevPageButton) 
		{
			completed = this.listener.onPreviousPage(this);
		}
		else if (button == this.nextPageButton) 
		{
			completed = this.listener.onNextPage(this);
		}
		else 
		{
			if (button == this.rewindButton) 
			{
				this.listener.onRewind(this);
			}
			completed = true;
		}
		if (!completed) 
		{
			if (this.prevPageButton != null) 
			{
				this.prevPageButton.showNormalImage();
				
				this.prevPageButton.setTouchEnabled(true);
			}
			if (this.nextPageButton != null) 
			{
				this.nextPageButton.showNormalImage();
				this.nextPageButton.setTouchEnabled(true);
			}
			if (this.rewindButton != null) 
			{
				this.rewindButton.showNormalImage();
				this.rewindButton.setTouchEnabled(true);
			}
		}
	}
	
	/**
	 * Repeating the current value does nothing, so repeated calls don't add a second button.
	 */
	public void setPrevPageEnabled(Boolean prevPageEnabled) 
	{
		if (prevPageEnabled != this.prevPageEnabled)
		{
			this.prevPageEnabled = prevPageEnabled;
			this.prevPageButton = this.setButton(prevPageEnabled, "prevPageButton"); 
		}
	}
	
	public void setNextPageEnabled(Boolean nextPageEnabled)
	{
		if (nextPageEnabled != this.nextPageEnabled) 
		{
			this.nextPageEnabled = nextPageEnabled;
			this.nextPageButton = this.setButton(nextPageEnabled, "nextPageButton");
		}
	}
	
	public void setRewindEnabled(Boolean rewindEnabled) 
	{
		if (rewindEnabled != this.rewindEnabled) 
		{
			this.rewindEnabled = rewindEnabled;
			this.rewindButton = this.setButton(rewindEnabled, "rewindButton");
		}
	}
	
	/**
	 * Inserts "_on" before the extension: "next.png" gives "next_on.png". Only the first two
	 * dot-separated parts are kept, so "a.b.png" gives "a_on.b"; a name with no dot, or null,
	 * gives null.
	 */
	public String selectedImageName(String name)
	{
		String selected = null;
		if (name != null) 
		{		
			String[] nameAndExtension = name.split("\\.");
			if (nameAndExtension.length > 1)
			{
				selected = nameAndExtension[0] + "_on." + nameAndExtension[1];
			}
		}
		
		return selected;
	}
}
