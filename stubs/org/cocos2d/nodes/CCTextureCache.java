/*
 * Stand-in for cocos2d for Android's CCTextureCache: textures read from the app's assets, once a
 * path.
 */
package org.cocos2d.nodes;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import org.cocos2d.opengl.CCTexture2D;

public class CCTextureCache {
    private static CCTextureCache sharedTextureCache;
    private final HashMap<String, CCTexture2D> textures = new HashMap<String, CCTexture2D>();

    public static CCTextureCache sharedTextureCache() {
        if (sharedTextureCache == null) {
            sharedTextureCache = new CCTextureCache();
        }
        return sharedTextureCache;
    }

    /** Null when the asset is missing or is not an image. */
    public CCTexture2D addImage(String path) {
        CCTexture2D texture = textures.get(path);
        if (texture == null) {
            try (InputStream in = CCDirector.theApp.getAssets().open(path)) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap != null) {
                    // The texture keeps only the bitmap's size, whereas cocos2d's texture cache
                    // makes a GL texture from the image.
                    texture = new CCTexture2D();
                    texture.initWithImage(bitmap);
                    textures.put(path, texture);
                }
            } catch (IOException e) {
                Log.e("CCTextureCache", "Image not found: " + path);
            }
        }
        return texture;
    }

    public void removeAllTextures() {
        textures.clear();
    }
}
