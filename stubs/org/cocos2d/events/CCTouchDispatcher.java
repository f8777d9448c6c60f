/*
 * Stand-in for cocos2d for Android's CCTouchDispatcher: hands the GL view's touches to the
 * touch-enabled layers of the running scenes, on the thread that receives them.
 */
package org.cocos2d.events;

import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.List;

import org.cocos2d.layers.CCLayer;

public class CCTouchDispatcher {
    private static CCTouchDispatcher sharedDispatcher;
    private final List<CCLayer> delegates = new ArrayList<CCLayer>();

    public static CCTouchDispatcher sharedDispatcher() {
        if (sharedDispatcher == null) {
            sharedDispatcher = new CCTouchDispatcher();
        }
        return sharedDispatcher;
    }

    /**
     * This stub takes no priority, so layers get touches in the order they were added; cocos2d
     * delivers to its delegates sorted by priority.
     */
    public void addDelegate(CCLayer layer) {
        if (!delegates.contains(layer)) {
            delegates.add(layer);
        }
    }

    public void removeDelegate(CCLayer layer) {
        delegates.remove(layer);
    }

    public void onTouchEvent(MotionEvent event) {
        for (CCLayer layer : new ArrayList<CCLayer>(delegates)) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                    layer.ccTouchesBegan(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    layer.ccTouchesMoved(event);
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_POINTER_UP:
                    layer.ccTouchesEnded(event);
                    break;
                case MotionEvent.ACTION_CANCEL:
                    layer.ccTouchesCancelled(event);
                    break;
                default:
                    break;
            }
        }
    }
}
