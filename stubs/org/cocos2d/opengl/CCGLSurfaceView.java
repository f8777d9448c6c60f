/*
 * Stand-in for cocos2d for Android's CCGLSurfaceView: a plain view that stands where the GL
 * surface would be and hands its touches to the director's touch dispatcher. Nothing is drawn.
 */
package org.cocos2d.opengl;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.cocos2d.events.CCTouchDispatcher;

public class CCGLSurfaceView extends View {

    public CCGLSurfaceView(Context context) {
        super(context);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CCTouchDispatcher.sharedDispatcher().onTouchEvent(event);
        return true;
    }
}
