package com.gi.touchybooksmotor.splash;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.gi.touchybooksmotor.engine.director.GameDirector;
import com.gi.touchybooksmotor.config.GameConfig;
import com.gi.touchybooksmotor.config.PathConfig;
import com.tb.sd.en.luna.main.R;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Calendar;
import java.util.HashMap;

import org.cocos2d.utils.PlistParser;

/**
 * Vista de arranque: muestra el splash e inicia el thread que carga el config y el Plist
 */
public abstract class SplashScreen extends BaseFrameLayout {
    
    static int instanceCount = 0;
    boolean layoutDone = false;
    Dialog dialog;
    boolean preloaded;
    long startTime;    
    /**
 * El Plist de configuración cargado en memoria
*/
static HashMap plistData;

private boolean ready;

private static boolean useAssets = true;

public SplashScreen(Context c) {
        super(c);
}

/**
 * startTime is taken here, so the load thread's 2 s check counts from construction. useAssets is
 * static, so the most recently built instance decides the source.
 */
public SplashScreen(Context c, String configFile, String coordinateSystem, boolean fromAssets) {
        super(c);
        setBackgroundColor(Color.WHITE);
        startTime = Calendar.getInstance().getTimeInMillis();
        showDialog();
        this.layoutDone = false;
        SplashScreen.useAssets = fromAssets;
        this.ready = true;
        
        this.preloaded = false;
        GameConfig.hdEnabled = false;

        // Inicia el thread para cargar el config y el Plist
        (new PlistLoadThread(this, configFile, coordinateSystem, fromAssets)).start();
        
}

/**
 * Waits 1 s, then fades to transparent over 1 s. fillAfter keeps the view invisible until the
 * listener removes it. The view stops taking clicks and focus during the fade.
 */
void fadeOut(View v)
{
  Animation animation = new AlphaAnimation(1, 0);
  animation.setStartOffset(1000);
  animation.setDuration(1000);
  animation.setFillAfter(true);
  animation.setAnimationListener(new FadeOutListener(this, v));
  v.setClickable(false);
  v.setFocusable(false);
  v.startAnimation(animation);
}

        /**
	 * Carga el Plist. Util para tomar todo el archivo de configuración
	 * @param filePath Path de donde tomar el plist
	 * @throws IOException si el path no existe o no se encuentra el archivo
	 * */
void loadPlist(String filePath) throws IOException
{
    InputStream stream = null;
    
    if (SplashScreen.useAssets)
    {
        stream = getContext().getAssets().open(filePath);
    }
    
    else
    {
        // Lee el plist desde la ruta de la tarjeta SD
        String dataPath = PathConfig.getInstance().getSdPrefix() + filePath;
        Log.d(getClass().getSimpleName(), "DATA PATH: " + dataPath);
        stream = new BufferedInputStream(new FileInputStream(dataPath));
    }
    
    if (stream != null)
    {
        try
        {
            SplashScreen.plistData = PlistParser.parse(stream);
        }
        finally
        {
            stream.close();
        }
    }
    

}


/**
 * Indica si el plist se carga desde assets
 * */
public static boolean usesAssets()
{
    return SplashScreen.useAssets;
}

/**
 * The dialog cannot be cancelled, so back does not close it before fadeOut. Id 75 lets fadeOut
 * find the image.
 */
private void showDialog()
{
    ImageView iw = new ImageView(getContext());
    dialog = new Dialog(getContext(), android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);

    dialog.setCancelable(false);
    dialog.setContentView(iw);                
    dialog.show();
    
    iw.setId(75);
    iw.setLayoutParams(new FrameLayout.LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.MATCH_PARENT));
    iw.setImageResource(R.drawable.splash);
    iw.setScaleType(ImageView.ScaleType.FIT_XY);
}


public void resumeEngine()
{
    GameDirector.getInstance().resumeGame();
}

public abstract void layoutContent(boolean changed, int left, int top, int right,
        int bottom);

public void pauseEngine()
{
    GameDirector.getInstance().pauseGame();
}

public void freeMemory()
{
    Log.e(SplashScreen.class.getSimpleName(), "----------------------------------------LIBERANDO MEMORIA-----------------------");
    GameDirector.getInstance().purgeCache();
}

/**
 * Determina si el motor está listo para recibir comandos
 * 
 * */
public boolean isReady()
{
    return ready;
}

@Override
protected void onLayout(boolean changed, int left, int top, int right,
        int bottom) {
    super.onLayout(changed, left, top, right, bottom);
    layoutContent(changed, left, top, right, bottom);
    // Set after the subclass has laid out its content. The load thread reads this flag.
    layoutDone = true;
}
}
