/*
 * Deferred task posted by MenuPage.onSelected; when the view runs it, it hands the pressed button
 * back to the page's onButtonTouched.
 */
package com.gi.touchybooksmotor.actors;

import android.util.Log;

public class TouchRunnable implements Runnable
{
	final MenuPage menu;
	MenuButton button;
	
	public TouchRunnable(MenuPage menuPage, MenuButton button)
	{
		this.menu = menuPage;
		this.button = button;
	}

	@Override
	public void run()
	{
		Log.d("Prueba", "Llamando al runnable touched");
		menu.onButtonTouched(button);
	}
}
