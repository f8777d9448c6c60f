/*
 * Stand-in for cocos2d for Android's CCSpriteFrameCache: the frames of the sprite sheets read so
 * far. A sheet's plist, in the assets, holds a "frames" dictionary of name to "frame"
 * ("{{x,y},{w,h}}") and "offset" ("{x,y}"); its image is the png named like it.
 */
package org.cocos2d.nodes;

import java.util.HashMap;
import java.util.Map;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.utils.PlistParser;

public class CCSpriteFrameCache {
    private static CCSpriteFrameCache sharedSpriteFrameCache;
    private final HashMap<String, CCSpriteFrame> frames = new HashMap<String, CCSpriteFrame>();

    public static CCSpriteFrameCache sharedSpriteFrameCache() {
        if (sharedSpriteFrameCache == null) {
            sharedSpriteFrameCache = new CCSpriteFrameCache();
        }
        return sharedSpriteFrameCache;
    }

    public static void purgeSharedSpriteFrameCache() {
        sharedSpriteFrameCache = null;
    }

    public static CCSpriteFrame spriteFrameByName(String name) {
        return sharedSpriteFrameCache().getSpriteFrame(name);
    }

    public CCSpriteFrame getSpriteFrame(String name) {
        return frames.get(name);
    }

    public void addSpriteFrames(String plist) {
        HashMap sheet = PlistParser.parse(plist);
        if (sheet == null) {
            return;
        }
        // The image is always the png beside the plist, and each frame keeps only its "frame" and
        // "offset", whereas cocos2d also takes the texture file named in the plist's metadata and
        // each frame's rotated and source-size entries.
        String image = plist.substring(0, plist.lastIndexOf('.')) + ".png";
        CCTexture2D texture = CCTextureCache.sharedTextureCache().addImage(image);
        for (Object entry : ((HashMap) sheet.get("frames")).entrySet()) {
            Map.Entry frameEntry = (Map.Entry) entry;
            HashMap frame = (HashMap) frameEntry.getValue();
            float[] rect = numbers((String) frame.get("frame"));
            float[] offset = numbers((String) frame.get("offset"));
            CGRect frameRect = CGRect.make(rect[0], rect[1], rect[2], rect[3]);
            frames.put((String) frameEntry.getKey(),
                    CCSpriteFrame.frame(texture, frameRect, false, CGPoint.make(offset[0], offset[1]), frameRect.size));
        }
    }

    private static float[] numbers(String text) {
        String[] parts = text.replaceAll("[{}\\s]", "").split(",");
        float[] numbers = new float[parts.length];
        for (int i = 0; i < parts.length; i++) {
            numbers[i] = Float.parseFloat(parts[i]);
        }
        return numbers;
    }
}
