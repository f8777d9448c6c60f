/*
 * Keeps one shared instance that orders the book's scenes by their sorted names, loads one scene
 * at a time and answers the menu page's next, previous and rewind buttons. start must run first:
 * it stores the splash, reads the config through applySettings to fill sceneMap and sceneNames,
 * and then loads the start scene. Each page turn first polls every registered PageCondition, and
 * one refusal blocks the turn. ActorManager registers itself in its constructor, so a tap steps
 * through its actors until the last one and only then turns the page. A turn that is allowed goes
 * through loadScene, which exits the old scene, builds the new one and hands it to GameDirector
 * for a transition.
 */
package com.gi.touchybooksmotor.engine;

import android.content.res.Configuration;
import android.util.Log;

import com.gi.touchybooksmotor.actors.ActorScene;
import com.gi.touchybooksmotor.actors.MenuPage;
import com.gi.touchybooksmotor.actors.listeners.MenuPageListener;
import com.gi.touchybooksmotor.config.GameConfig;
import com.gi.touchybooksmotor.config.NodeKeys;
import com.gi.touchybooksmotor.config.PathConfig;
import com.gi.touchybooksmotor.engine.director.GameDirector;
import com.gi.touchybooksmotor.engine.listeners.OnFinishListener;
import com.gi.touchybooksmotor.engine.listeners.PageCondition;
import com.gi.touchybooksmotor.loader.SceneLoader;
import com.gi.touchybooksmotor.splash.SplashScreen;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.TreeSet;

public class SceneManager implements MenuPageListener {

    // Static instance
    private static SceneManager instance = null;

    // Internal fields
    private ActorScene currentScene;
    /**
     * Holds the config's "scenes" map; only its keys are read here, to build sceneNames.
     */
    private HashMap sceneMap;
    /**
     * Gives page order: sorted scene names, cut down and ended with the demo scene in sample mode.
     * Callers of get(0) need at least one entry.
     */
    private List sceneNames;

    //
    // Attributes from config
    //

    private SplashScreen splash;

    private OnFinishListener sceneCallback;

    /**
     * Stays null unless the config's "startScene" sets it, and then start uses the first sorted
     * name.
     */
    private String startScene;

    private String defaultSceneName;
    private Boolean sampleMode;
    private Configuration configuration;

    private Boolean navigable;
    //
    // End attributes from config
    //

    // listeners
    private List listeners;

    /**
     * sampleMode starts false, so the full scene list is built unless setSampleMode runs before
     * start.
     */
    public SceneManager() {
        // Log for debugging
        Log.d(SceneManager.class.getSimpleName(), "Initializing singleton instance");
        // internal fields
        this.defaultSceneName = PathConfig.getInstance().getSdPrefix();
        this.startScene = null;
        this.sampleMode = false;
        this.configuration = new Configuration();
        this.configuration.orientation = Configuration.ORIENTATION_LANDSCAPE;
        this.listeners = new ArrayList();
    }

    /**
     * Creates the instance on first use; ActorManager's constructor also calls this, so either
     * class may create it first.
     */
    public static SceneManager getInstance() {
        if (instance == null) {
            instance = new SceneManager();
        }
        return instance;
    }

    /**
     * The order matters: applySettings must fill sceneNames before the fallback to
     * sceneNames.get(0) and the first loadScene.
     */
    public void start(SplashScreen splash, HashMap data) {
        // Save main references
        this.splash = splash;
        if (this.splash.isReady()) {
            this.navigable = false;
        }
        // Config
        this.applySettings(data);
        // Define start scene name and load
        if (null == this.startScene) {
            this.startScene = (String)this.sceneNames.get(0);
        }
        this.loadScene(this.startScene);
    }

    /**
     * A condition is added once, so it is polled only once per turn even if it registers again.
     */
    public void addListener(PageCondition pageCondition) {
        if (this.listeners.indexOf(pageCondition) == -1) {
            this.listeners.add(pageCondition);
        }
    }

    /**
     * Read only when applySettings builds sceneNames, so it has an effect only if set before
     * start.
     */
    public void setSampleMode(Boolean sampleMode) {
        this.sampleMode = sampleMode;
    }

    public void setSceneCallback(OnFinishListener sceneCallback) {
        this.sceneCallback = sceneCallback;
    }

    // Action
    public void applySettings(HashMap data) {
        // Apply standard settings, almost without normalization from scene delegate
        // backgroundMusic or bgMusic
        String backgroundMusic = (String)data.get("bgMusic");
        if (null != backgroundMusic) {
            // The path goes through PathConfig before SoundManager; SoundManager does not restart
            // a track that is already playing.
            SoundManager.getInstance().playMusic(PathConfig.getInstance().resolvePath(backgroundMusic));
        }
        // texturePixelFormat
        String format = (String)data.get(NodeKeys.texturePixelFormatKey);
        if (null != format) {
            GameDirector.getInstance().setTextureFormat(format);
        }
        // controlImages
        String prevImage = (String)data.get("prevPageImage");
        if (null != prevImage) {
            MenuPage.setPrevPageImage(prevImage);
        }
        // nextImages
        String nextImage = (String)data.get("nextPageImage");
        if (null != nextImage) {
            MenuPage.setNextPageImage(nextImage);
        }
        String rewindImage = (String)data.get("rewindImage");
        if (null != rewindImage) {
            MenuPage.setRewindImage(rewindImage);
        }
        // Scene transition
        String transitionTime = (String)data.get("transitionTime");
        if (null != transitionTime) {
            // The value is parsed as a float, so a string that is not a number throws
            // NumberFormatException.
            GameDirector.getInstance().setTransitionDuration(Float.parseFloat(transitionTime));
        }
        // Update outdated attributes
        String transitionClass = (String)data.get("transition");
        // The director always gets a transition class: the config value, or else
        // GameConfig.transitionName.
        if (null != data.get("transition")) {
            GameDirector.getInstance().setTransitionClass(transitionClass);
        } else {
            GameDirector.getInstance().setTransitionClass(GameConfig.transitionName);
        }

        String startScene = (String)data.get("startScene");
        if (null != startScene) {
            this.startScene = startScene;
        }

        Log.d(SceneManager.class.getSimpleName(), "data.get(ConstantAndroid.DEBUG_MODE) = "+data.get("debugMode"));
        Object debugMode = data.get("debugMode");
        if (null != debugMode) {
            // A missing key resets debug mode to false; a value that is not a Boolean throws
            // ClassCastException.
            GameConfig.debugMode = (Boolean)debugMode;
        } else {
            GameConfig.debugMode = false;
        }

        // Build sorted list to manage the order of scenes
        this.sceneMap = (HashMap)data.get("scenes");
        // TreeSet sorts the keys in natural String order, and that order is the page order: keys
        // {"p2","p1","p3"} give [p1, p2, p3], but "p10" sorts before "p2".
        TreeSet sceneSorted = new TreeSet(this.sceneMap.keySet());
        // Sample mode, limit the number of scenes
        if (this.sampleMode) {
            Log.w(SceneManager.class.getSimpleName(), "Running a SAMPLE");
            // For example, with sampleSceneCount 3 and 10 scenes this keeps the first 3 names and
            // adds the demo scene, 4 entries in all; with only 2 scenes it keeps both and then
            // adds the demo scene.
            Integer to = Math.min(GameConfig.sampleSceneCount, sceneSorted.size());
            this.sceneNames = new ArrayList(sceneSorted);
            this.sceneNames = new ArrayList(this.sceneNames.subList(0, to));
            // Add closing page to end the sample
            this.sceneNames.add(GameConfig.demoSceneName);
        } else {
            this.sceneNames = new ArrayList(sceneSorted);
        }
    }

    // Action next Scene
    @Override
    public boolean onNextPage(MenuPage sender) {
        Log.d("Prueba", "Llega el next scene al sceneManager");
        return this.nextScene().booleanValue();
    }

    public Boolean nextScene() {
        int locked = 0;
        // I need to run through all and not short circuit evaluate
        for (Iterator i = this.listeners.iterator(); i.hasNext(); ) {
            // ActorManager returns true only at its last actor or when it is not stepping;
            // otherwise the call moves to the next actor and holds the page.
            PageCondition condition = (PageCondition)i.next();
            // A bit is set when any condition does not allow the turn; the bitwise or keeps every
            // allowsNextPage call running, since each may move actors.
            locked = locked | (!condition.allowsNextPage() ? 1 : 0);
        }
        if (locked != 0) {
            Log.w(SceneManager.class.getSimpleName(), "Next page change locked");
        } else {
            // The index wraps round: with [a, b, c] and c current, index 2 is not below 2, so
            // loadIndex stays 0 and a loads. A current name missing from the list gives -1, which
            // also loads index 0.
            Integer loadIndex = 0;
            if (this.currentScene != null) {
                Integer index = this.sceneNames.indexOf(this.currentScene.getName());
                if (index < (this.sceneNames.size() - 1)) {
                    loadIndex = index + 1;
                }
            }
            this.loadScene((String)this.sceneNames.get(loadIndex));
        }
        // true means the page turned; false means a condition held it.
        return locked == 0;
    }

    // Action prev Scene
    @Override
    public boolean onPreviousPage(MenuPage sender) {
        return this.previousScene().booleanValue();
    }

    public Boolean previousScene() {
        boolean locked = false;
        for (Iterator i = this.listeners.iterator(); i.hasNext(); ) {
            PageCondition condition = (PageCondition)i.next();
            // Bitwise or again, so every allowsPreviousPage call runs and may step actors back.
            locked = locked | !condition.allowsPreviousPage();
        }
        if (locked) {
            Log.w(SceneManager.class.getSimpleName(), "Prev page change locked");
        } else {
            // Evitar que la escena actual sea nula
            Integer loadIndex = 0;
            if (this.currentScene != null) {
                // Unlike nextScene there is no wrap: on the first scene this gives -1, and the
                // method returns false without loading anything.
                loadIndex = this.sceneNames.indexOf(this.currentScene.getName()) - 1;
            }
            if (loadIndex < 0) {
                return locked;
            }
            this.loadScene((String)this.sceneNames.get(loadIndex));
        }
        return !locked;
    }

    // Action return to first scene
    @Override
    public void onRewind(MenuPage sender) {
        this.goToFirstScene();
    }

    public void goToFirstScene() {
        // Skips the PageConditions, so rewinding is never blocked.
        this.loadScene((String)this.sceneNames.get(0));
    }

    public ActorScene getCurrentScene() {
        return this.currentScene;
    }

    public void loadScene(String sceneName) {
        MenuPage scenePage = null;
        Boolean isFirstLoad = true;
        Boolean isForward = false;
        Boolean isSameScene = false;
        if (this.currentScene != null) {
            // is not the first scene
            isFirstLoad = false;
            // Direction comes from comparing names as Strings, the same order as sceneNames: going
            // from "p1" to "p2" gives a positive result, so the move is forward.
            isForward = sceneName.compareTo(this.currentScene.getName()) > 0;
            // isSameScene is true when the same name is reloaded; the director receives its negation.
            isSameScene = sceneName.equals(this.currentScene.getName());
            this.currentScene.exit();
        }
        SceneLoader loader = SceneLoader.getInstance();
        // The cast needs SceneLoader to return a MenuPage for every scene name.
        scenePage = (MenuPage) loader.loadScene(sceneName);
        // The listener is set before initScene, so the page's buttons call back into this manager.
        scenePage.setListener(this);
        loader.initScene(scenePage);
        this.currentScene = scenePage;
        // Run with transition
        if (!isFirstLoad) {
            // The first load only records currentScene and runs no transition. Reloading the same
            // name passes false as the second argument.
            GameDirector.getInstance().runSceneWithTransition(scenePage, !isSameScene, isForward);
        }
    }

    public void onEvent(Object object) {
        // instanceof is also false for null, so an unset callback is skipped.
        if (this.sceneCallback instanceof OnFinishListener) {
            this.sceneCallback.onFinished();
        }
    }
}
