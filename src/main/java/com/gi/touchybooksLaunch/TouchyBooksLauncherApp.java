package com.gi.touchybooksLaunch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.gi.libraryutility.main.ActivityUtility;
import com.gi.touchybooksmotor.engine.SceneManager;
import com.gi.touchybooksmotor.engine.listeners.OnFinishListener;
import com.gi.touchybooksmotor.splash.SplashScreen;

/**
 * Activity of a book: the splash loads the bundled book's config plist from assets and runs its
 * first page. Pause, resume and low memory are handed on to the engine, and the book closes when
 * the engine reports that it has finished.
 */
public abstract class TouchyBooksLauncherApp extends Activity implements OnFinishListener {

	/** The bundled book's config plist, in assets. */
	public static final String CONFIG_PLIST = "config.plist";

	private SplashScreen splash;

	public abstract boolean isTablet();

	/** The coordinate system the book is shown in. */
	public abstract String getDeviceName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityUtility.setActivity(this);
		SceneManager.getInstance().setSceneCallback(this);

		splash = new SplashScreen(this, CONFIG_PLIST, getDeviceName(), true) {
			@Override
			public void layoutContent(boolean changed, int left, int top, int right, int bottom) {
				// The GL view and its bands are children of the splash, laid out as a FrameLayout's.
			}
		};
		setContentView(splash);

		startService(new Intent("serviceNotificationTouchyBooks").setPackage(getPackageName()));
	}

	@Override
	protected void onPause() {
		super.onPause();
		splash.pauseEngine();
	}

	@Override
	protected void onResume() {
		super.onResume();
		splash.resumeEngine();
	}

	@Override
	public void onLowMemory() {
		super.onLowMemory();
		splash.freeMemory();
	}

	@Override
	public void onFinished() {
		finish();
	}
}
