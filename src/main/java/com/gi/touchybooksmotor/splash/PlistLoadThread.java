package com.gi.touchybooksmotor.splash;

import com.gi.libraryutility.main.ActivityUtility;
import com.gi.touchybooksmotor.loader.SceneLoader;
import com.gi.touchybooksmotor.engine.ScreenManager;
import com.gi.touchybooksmotor.engine.SceneManager;
import com.gi.touchybooksmotor.engine.director.GameDirector;
import com.gi.touchybooksmotor.config.GameConfig;

import java.io.IOException;
import java.util.Calendar;
import java.util.HashMap;

import org.cocos2d.utils.PlistParser;

/**
 * Carga el config y el Plist de escenas en un Thread aparte
 * y luego arranca la escena en el hilo principal
*/
class PlistLoadThread extends Thread {
    final SplashScreen splash;
    private String path;
    private String coordinateSystem;
    private boolean fromAssets;
    
    public PlistLoadThread(SplashScreen splash, String path, String coordinateSystem, boolean fromAssets) {
        super();
        this.splash = splash;
        this.path = path;
        this.coordinateSystem = coordinateSystem;
        this.fromAssets = fromAssets;
    }
    
    /**
     * Runs on the UI thread. In preloaded mode the demo plist replaces the start scene entry. If
     * it fails to load, the error is printed and the configured entry stays.
     */
    public void finishLoading()
    {
        HashMap scenesPlistData = null;
        
        GameDirector.getInstance().attachToView(splash);
        
        // Escena de Preload
        if (splash.preloaded)
        {
            scenesPlistData = (HashMap) splash.plistData.get("scenes");
            try
            {
                HashMap demoPlistScene = PlistParser.parse(splash.getContext().getAssets().open(GameConfig.demoPlistName));
                // This writes into the "scenes" map inside the shared plistData, not into a copy.
                scenesPlistData.put(GameConfig.demoSceneName, demoPlistScene);
            }
            catch (Exception loadPlistError)
            {
                loadPlistError.printStackTrace();
            }
            
            
        }
        else
        {
            scenesPlistData = (HashMap) splash.plistData.get("scenes");
        }
        
        
        // Inicia la fábrica de escenas
        SceneLoader loader = SceneLoader.getInstance();
        SceneManager manager = SceneManager.getInstance();

        // Carga el Plist por Scenes
        loader.setScenes(scenesPlistData);

        // La Escena va en modo muestra o producto final?            
        manager.setSampleMode(splash.preloaded);
        
        // Carga el launcher
        manager.start(splash, splash.plistData);
        GameDirector.getInstance().runScene(manager.getCurrentScene());
        
        // 75 is the id given to the splash ImageView in showDialog.
        splash.fadeOut(splash.dialog.findViewById(75));
    }
    
    /**
     * Returns false when the config could not be read. A missing "motorVersion" makes
     * Float.parseFloat throw, which the IOException catch does not handle.
     */
    public boolean loadConfig()
    {
        try
        {
            // Carga la definición de las escenas del Plist de configuración
                splash.loadPlist(path);
                GameConfig.screenScale = Float.parseFloat(
                        (String) splash.plistData.get("motorVersion"));
                
                ScreenManager.getInstance().switchDevice(this.coordinateSystem, 
                    (String) splash.plistData.get ("coordinateSystem"));
                return true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
            return false;
        }
    }
    
/**
 * Runs off the UI thread: loads the config, then hands the scene start to the UI thread. Without a
 * config the book is not started and the splash stays.
 */
public void run() {

        if (!loadConfig())
        {
            return;
        }

        
        
        // Si ya pasaron 2 segundos desde el inicio, espera a que el layout esté listo
        long current = Calendar.getInstance().getTimeInMillis();
        while (splash.layoutDone == false && splash.startTime + 2000 < current)
        {
            current = Calendar.getInstance().getTimeInMillis();
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        
        // ** Corre la Escena en la ventana principal
         ActivityUtility.runOnUiThread(new LoadCompleteRunnable(this));
}
}
