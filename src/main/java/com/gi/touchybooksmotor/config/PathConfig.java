/*
 * Lazily created singleton that builds resource paths. resolvePath prepends a prefix chosen by
 * storageMode, and the extension helpers add or swap an extension by splitting on dots.
 */
package com.gi.touchybooksmotor.config;

import android.util.Log;

public class PathConfig  {
	
    private static PathConfig instance;

	private String sdPrefix;
	private String defaultPrefix;
    private int readMode;
    public void setStorageMode(int storageMode) {
		this.storageMode = storageMode;
	}

	//1 usa el prefijo de la SD, cualquier otro valor el prefijo por defecto
	private int storageMode;
    
    public static PathConfig getInstance(){
    	if(instance == null){
    		instance = new PathConfig();
    	}
    	
    	return instance;
    }
    
    private PathConfig(){
    	Log.d(this.getClass().getName(), "Inicializando el singleton");
    	this.sdPrefix = ".TouchyBooks/";
    	this.defaultPrefix = "";
    	this.readMode = 1;
    	this.storageMode = 0;
    }
    
	public String resolvePath(String arg){
		String finalPath;
		// Only mode 1 uses the SD prefix; any other value, including the default 0, uses the empty
		// default prefix.
		switch(this.storageMode){
			case 1:
				finalPath = this.sdPrefix + arg;
				break;
			default:
				finalPath = this.defaultPrefix + arg;
				break;
		}
		
		return finalPath;
	}
	
	public String withExtension(String arg, String extension){
		String finalPath;
		// A name with no dot splits into one part and gets the extension, so "img" becomes
		// "img.png"; "img.jpg" comes back as is.
		if(arg.split("\\.").length == 1){
			finalPath = arg + "." + extension;
		}else{
			finalPath = arg;
		}
	
		return finalPath;
	}
	
	public void setReadMode(int readMode) {
		this.readMode = readMode;
	}
	
	public String getSdPrefix() {
		return sdPrefix;
	}
    
    public String replaceExtension(String arg, String extension){
    	String original = arg;
    	String[] parts = original.split("\\.");
    	
    	// Only names with exactly one dot change, so "a.jpg" becomes "a.png", while "a.b.jpg" and
    	// "a" come back unchanged.
    	if(parts.length == 2){
    		original = parts[0] + "." + extension;
    	}
    	
    	return original;
    }

	public int getReadMode() {
		return readMode;
	}
}
