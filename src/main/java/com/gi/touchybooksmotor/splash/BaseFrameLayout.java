/*
 * A FrameLayout that only forwards its context, used as the base class of SplashScreen.
 */
package com.gi.touchybooksmotor.splash;

import android.content.Context;
import android.widget.FrameLayout;

public class BaseFrameLayout extends FrameLayout {

        public BaseFrameLayout(Context context) {
            super(context);
        }

}
