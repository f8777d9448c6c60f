/*
 * Builds a scene from its property map: a MenuPage on a node from NodeFactory. Its page buttons,
 * on-demand action loading, background music and fade duration are set from optional keys. In
 * debug mode a "comment" key also becomes a full-window text actor, built through ActorFactory and
 * placed at the top of the scene's ordering.
 */
package com.gi.touchybooksmotor.factories;

import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.actors.ActorScene;
import com.gi.touchybooksmotor.actors.MenuPage;
import com.gi.touchybooksmotor.config.GameConfig;
import com.gi.touchybooksmotor.config.PathConfig;
import com.gi.touchybooksmotor.engine.director.GameDirector;

import java.util.HashMap;

import org.cocos2d.types.CGSize;

/**
 * Class used to factory scenes
 */
@SuppressWarnings("unchecked")
public class SceneFactory
{
    private static SceneFactory instance;

    public static SceneFactory getInstance()
    {
        if (instance == null)
        {
            instance = new SceneFactory();
        }

        return instance;
    }

    /**
     * Creates a Scene using the info in the params
     * @param name Scene's name
     * @param properties Scene's properties
     * @return ActorScene
     */

    public ActorScene createScene(String name, HashMap properties)
    {
        Actor actor;
        ActorScene scene = null;

        PathConfig pc = PathConfig.getInstance();
        NodeFactory nodesFactory = NodeFactory.getInstance();
        
        String sceneType = (String) properties.get("sceneType");
        assert properties != null : "Scene data not found";

        // Scene types. Currently we only support ActorScene
        if ((sceneType == null) || (sceneType.equalsIgnoreCase("CCScene")))
        {
            // creating the scene
            MenuPage tmpScene = new MenuPage(name, nodesFactory.createNode(0, properties));

            // Each hide flag must be a Boolean object if present; an absent key leaves that button
            // enabled.
            Object prevSceneButtonObj = properties.get("hidePrevSceneButton");
            Object nextSceneButtonObj = properties.get("hideNextSceneButton");
            Object rewindButtonObj = properties.get("hideRewindButton");

            Boolean hidePrevSceneButton = false;
            Boolean hideNextSceneButton = false;
            Boolean hideRewindButton = false;

            if (prevSceneButtonObj != null){
            	hidePrevSceneButton = ((Boolean) prevSceneButtonObj);
            }
            if (nextSceneButtonObj != null){
            	hideNextSceneButton = ((Boolean) nextSceneButtonObj);
            }
            if (rewindButtonObj != null){
            	hideRewindButton = ((Boolean) rewindButtonObj);
            }
           
            // Each button is enabled unless its hide flag is set.
            tmpScene.setPrevPageEnabled(!hidePrevSceneButton);
            tmpScene.setNextPageEnabled(!hideNextSceneButton);
            tmpScene.setRewindEnabled(!hideRewindButton);

            scene = tmpScene;
        }

        if (properties.get("loadActionsOnDemand") != null)
        {
            // The value must be a String. Boolean.valueOf gives true only for "true" in any letter
            // case, so "yes" or "1" turn loading on demand off.
            scene.setLoadActionsOnDemand(Boolean.valueOf((String) properties.get("loadActionsOnDemand")));
        }

        // Music
        if (properties.get("bgMusic") != null)
        {
            String musicName = (String) properties.get("bgMusic");
            // The bare name gets an "mp3" extension before resolvePath, and the resolved path, not
            // the name, is stored on the scene.
            String path = pc.resolvePath(pc.withExtension(musicName, "mp3"));

            scene.setMusicName(path);
        }

        // Fade Music
        if (properties.get("bgMusicFadeDuration") != null)
        {
            // Stored as a string and parsed as a double, then truncated toward zero: "2.7" becomes
            // 2 and "0.5" becomes 0.
            double musicFadeDurationValue = Double.valueOf((String) properties.get("bgMusicFadeDuration"));
            scene.setMusicFadeDuration((int) musicFadeDurationValue);
        }

        if (properties.get("comment") != null)
        {
            String commentValue = (String) properties.get("comment");

            if (GameConfig.debugMode)
            {
                CGSize winSize = GameDirector.getInstance().getWinSize();

                // Built in the same shape as actor data, so ActorFactory sends it through its
                // "CCText" branch like any other text actor.
                HashMap comments = new HashMap();
                comments.put("actorType", "CCText");
                comments.put("fontName", "Arial.ttf");
                comments.put("fontSize", "25");
                comments.put("paragraphs", new String[] {commentValue});
                comments.put("automaticPosition", false);
                comments.put("anchorPoint", "0,0");
                
                // The text field spans the whole window and its position is the window center: a
                // 480 by 320 window gives "480.0,320.0" and "240.0,160.0".
                comments.put("fieldSize", winSize.getWidth() + "," + winSize.getHeight());
                comments.put("position", winSize.getWidth() / 2f + "," + winSize.getHeight() / 2f);

                if (properties.get("commentColor") != null)
                {
                    String commentColorValue = (String) properties.get("commentColor");
                    comments.put("color", commentColorValue);
                }
                else
                {
                    // Black is used when no commentColor is given; a given value is passed through
                    // as it is.
                    comments.put("color", "0,0,0");
                }

                ActorFactory actorFactory = ActorFactory.getInstance();

                // Create text
                actor = actorFactory.createActor("comment", comments);

                // Integer.MAX_VALUE is used for both registration and child ordering, so no other
                // actor can be given a higher value.
                scene.registerActor(actor, Integer.MAX_VALUE);
                scene.addChild(actor, Integer.MAX_VALUE);
            }
        }

        return scene;
    }
}
