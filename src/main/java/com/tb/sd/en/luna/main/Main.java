/*
 * Launcher activity that fixes two device queries: it reports itself as a tablet and returns a
 * constant device name.
 */
package com.tb.sd.en.luna.main;

import android.os.Bundle;

import com.gi.touchybooksLaunch.TouchyBooksLauncherApp;

public class Main extends TouchyBooksLauncherApp {

	@Override
	public boolean isTablet() {	
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
	}
	
	@Override
	public String getDeviceName() {	
		return "iPhone";
	}
	
}
