package com.gi.touchybooksmotor.engine;

import android.util.Log;
import android.view.Gravity;
import android.widget.FrameLayout;

import java.util.HashMap;

import org.cocos2d.layers.CCScene;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCNode;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

/**
 * Design sizes per device key, plus static layout size and scale shared with wrapInScene.
 */
public class ScreenManager {

	static ScreenManager instance = null;

	protected HashMap sizes;
	protected float scaleX;
	protected float scaleY;

	private static float layoutWidth;
	private static float layoutHeight;

	private static float scale = 1.0f;

	// 0: exact fit, 1: width taken from the container, 2: height taken from the container
	private static int fitMode = 0;

	private static String currentKey, previousKey;

    private static CGSize screenSize;

    private ScreenManager() {
        Log.d(this.getClass().toString(), "Inicializando la instancia \u00fanica");
        this.sizes = new HashMap(2);
        this.scaleX = 1.0f;
        this.scaleY = 1.0f;
        
        // iPhone
        CGSize iPhone = CGSize.make(480, 320);
        this.sizes.put("iPhone", iPhone);

        // iPad
        CGSize iPad = CGSize.make(1024, 768);
        this.sizes.put("iPad", iPad);
    }

    public static ScreenManager getInstance() {
        if (instance == null) {
            instance = new ScreenManager();
        }
        return instance;
    }

    // We have to define a content size forcing it to be the size of the layer
    // only the content not the whole layer
    public static CCScene wrapInScene(CCNode layer) {
    	Log.d("Prueba", "widthCCLayer: "+layoutWidth+", heightCCLayer: "+layoutHeight+", scaleCCScene: "+scale);
    	// Uses the size from the last computeLayoutParams call; before any call both are 0.
    	layer.setContentSize(layoutWidth, layoutHeight);
    	CCScene scene = CCScene.node();
    	scene.setAnchorPoint(0.f, 0.f);
    	scene.addChild(layer);
    	scene.setScale(scale);
	    return scene;
    }	
	
	
	public static CGSize getScreenSize() {
		return screenSize;
	}
	
	public static String getCurrentKey() {
		return currentKey;
	}
	
	/**
	 * Fits the device aspect ratio inside the container. Example for iPad (ratio 1.333): 1280x800
	 * gives 1067x800 (mode 2), and 720x1280 gives 720x540 (mode 1).
	 */
	public FrameLayout.LayoutParams computeLayoutParams(String deviceSize, float widthContainer, float heightContainer) {
		// deviceSize must be a key in sizes; otherwise the next line throws.
		screenSize = (CGSize)this.sizes.get(deviceSize);
		CCDirector.sharedDirector().setScreenSize(screenSize.getWidth(), screenSize.getHeight());
		float targetLayout = screenSize.getWidth() / screenSize.getHeight();
		float relationLayout = widthContainer / heightContainer;
		// First case the container is relatively narrower, the CCLayer takes
		// the container width and an adjusted height
		if (relationLayout < targetLayout) {
			layoutWidth = widthContainer;
			layoutHeight = Math.round(layoutWidth / targetLayout);
			fitMode = 1;
		}
		// Where the width is the problematic side, the CCLayer takes
		// the container height and an adjusted width
		else if (relationLayout > targetLayout) {
			layoutHeight = heightContainer;
			layoutWidth = Math.round(layoutHeight * targetLayout);
			fitMode = 2;
		}
		// Since all looks the same then we generate a exact FrameLayout
		// and then CCLayer without scale
		else {
			layoutWidth = widthContainer;
			layoutHeight = heightContainer;
			fitMode = 0;
		}

		FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int)layoutWidth, (int)layoutHeight);
		// Centred, so any spare space is split evenly on both sides.
		layoutParams.gravity = Gravity.CENTER;

		return layoutParams;
	}

	/**
	 * Returns a new point; the input is not modified.
	 */
	public CGPoint scalePoint(CGPoint point) {
		CGPoint p = new CGPoint();
		p.x = point.x * this.scaleX;
		p.y = point.y * this.scaleY;
		return p;
	}

	public CGRect scaleRect(CGRect rect) {
		CGRect r = CGRect.make(new CGPoint(), CGSize.zero());
		r.origin = this.scalePoint(rect.origin);
		r.size = this.scaleSize(rect.size);
		return r;
	}

	public CGSize scaleSize(CGSize size) {
		CGSize s = CGSize.zero();
		s.width = size.width * this.scaleX;
		s.height = size.height * this.scaleY;
		return s;
	}

	/**
	 * Scale is recomputed only when the keys differ. Example: iPhone to iPad gives scaleX 1024/480
	 * ≈ 2.13 and scaleY 768/320 = 2.4; the same key keeps the previous scale.
	 */
	public void switchDevice(String newDevice, String currDevice) {
		currentKey = newDevice;
		previousKey = currDevice;
		// Retrieve sizes and calculate scale if it is necessary
		if (!newDevice.equals(currDevice)) {
			CGSize deviceSize = (CGSize)this.sizes.get(newDevice);
			CGSize currentSize = (CGSize)this.sizes.get(currDevice);
			// Calculate scale
			this.scaleX = deviceSize.width / currentSize.width;
			this.scaleY = deviceSize.height / currentSize.height;
		}
	}
}
