/*
 * Constant key names, typed as Object, for a texture pixel format and a maximum z value.
 */
package com.gi.touchybooksmotor.config;

public class NodeKeys {
	public static final Object texturePixelFormatKey = "defaultTexturePixelFormat";
	public static final Object zMaxKey = "zMax";
}
