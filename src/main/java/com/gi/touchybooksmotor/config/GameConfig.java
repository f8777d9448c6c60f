/*
 * Holds shared settings as mutable static fields that other classes read. screenScale drives the
 * small-screen checks, and isActionName matches a name against the fixed list of global action
 * names, ignoring case.
 */
package com.gi.touchybooksmotor.config;

public class GameConfig {
	
	public static float defaultScale = 1.4f;
	/**
	 * Not initialized here, so it starts at 0 and the small-screen checks return true until
	 * something assigns it.
	 */
	public static float screenScale;
	public static int sampleSceneCount = 4;
	public static String demoSceneName = "s01_buy_demo";
	public static String demoPlistName = "buy_demo_scene.plist";
	public static String[] imageExtensions = {"png", "bmp", "tiff", "jpg", "jpeg", "pvr", "gif"};
	
	public static int fontSizeMin = 1;
	public static int fontSizeMax = 4;
	
	public static int spriteSheetCapacity = 30;
	public static Float defaultTransitionDuration = 0.5f;
	public static int minLayer = 1;
	public static float epsilon = 0.01f;
	public static float halfScale = 0.5f;
	public static float snapGrid = 8.0f;
	public static float gridStep = 8.0f;
	public static boolean hdEnabled;

	public static String effectPrefix = "fx_";
	public static String voicePrefix = "voice_";
	public static String musicPrefix = "music_";
	
	public static int defaultMusicFadeDuration = 1;
	public static String readForMeMode = "read_it_for_me";
	public static String readMyselfMode = "read_it_myself";
	
	public static String transitionName = "CCFadeTransition";
	public static String transitionDuration = "0.2";
	public static String defaultVariant = "default";
	public static boolean isSmallScreen(){
		return (screenScale <= 1.0f);
	}
	/**
	 * Same test as isSmallScreen but returns a boxed Boolean; a screenScale of 1.5 gives false,
	 * 1.0 gives true.
	 */
	public static Boolean isSmallScreenBoxed(){
		return (screenScale <= 1.0f)? true : false;
	}
	public static boolean isNormalScale(){
		return (screenScale <= 1.0f);
	}
	
	public static boolean debugMode;
	//global actions
	public static String[] actionNames = {"enter", "touch", "dragBegin", "dragging", "drop", "shakeStart", "shakeEnd", "onManageIn", "onManageOut"};
	
	/**
	 * Linear scan that stops at the first case-insensitive match, so "DROP" matches "drop"; a null
	 * arg throws NullPointerException when it reaches equalsIgnoreCase.
	 */
	public static boolean isActionName(String arg){
		boolean found = false;
		
		for(String aux: actionNames){
			if(arg.equalsIgnoreCase(aux)){
				found = true;
				break;
			}
		}
		
		return found;
	}
}
