/*
 * Finishes the splash once its fade-out animation ends: the faded view is removed from its parent
 * and the splash dialog is dismissed. The start and repeat callbacks do nothing.
 */
package com.gi.touchybooksmotor.splash;

import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;

class FadeOutListener implements Animation.AnimationListener {
    final SplashScreen splash;
    private View view;
    
public FadeOutListener(SplashScreen splashScreen, View view) {
            this.splash = splashScreen;
            this.view = view;
        }

public void onAnimationEnd(Animation animation) {
        ((ViewGroup) view.getParent()).removeView(view);
        splash.dialog.dismiss();
        }

public void onAnimationRepeat(Animation animation) {
        }

public void onAnimationStart(Animation animation) {
        }


}
