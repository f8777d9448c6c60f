package com.gi.touchybooksmotor.loader;

import android.util.Log;

import com.gi.touchybooksmotor.actions.GIActionWrapper;
import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.actors.ActorScene;
import com.gi.touchybooksmotor.engine.ActorManager;
import com.gi.touchybooksmotor.factories.ActionFactory;
import com.gi.touchybooksmotor.factories.ActorFactory;
import com.gi.touchybooksmotor.factories.SceneFactory;
import com.gi.touchybooksmotor.config.GameConfig;
import com.gi.touchybooksmotor.config.PathConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
* Esta clase carga escenas nuevas y su contenido
* 
* */
public class SceneLoader {

    /**
     * Scene definitions keyed by scene name, replaced by setScenes. Every load and lookup reads
     * this map, so setScenes must run before any of them.
     */
    private HashMap scenes;

    public SceneLoader() {
        Log.d(SceneLoader.class.getSimpleName(), "Initializing singleton instance");
    }

    private static SceneLoader instance = null;

    /**
     * Created on first call. The constructor is public, so other instances can still exist beside
     * this one.
     */
    public static SceneLoader getInstance() {
        if (instance == null) {
            instance = new SceneLoader();
        }
        return instance;
    }

    /**
     * A missing "resourcesLocatedInBundle" counts as true, giving mode 0. Any value other than
     * "true" (case ignored) gives mode 1, e.g. "yes" gives 1.
     */
    public ActorScene loadScene(String sceneName) {
        SceneFactory fabrica = SceneFactory.getInstance();
        HashMap sceneData = getSceneDataByName(sceneName);
        
        String txtOnBundleValue = (String) sceneData.get("resourcesLocatedInBundle");
        boolean resourcesInBundle = txtOnBundleValue != null ? Boolean.parseBoolean(txtOnBundleValue) : true;
        // Modo 0 si los recursos están en el bundle, 1 si no
        int modo = resourcesInBundle ? 0 : 1;
        PathConfig.getInstance().setStorageMode(modo);
        return fabrica.createScene(sceneName,  sceneData);
    }

    /**
     * Sprite sheets are registered on the scene before sprites are added to it as children.
     * Elapsed wall-clock time is logged.
     */
    @SuppressWarnings("unchecked")
    public void initScene(ActorScene scene) {

        Calendar firstTime = Calendar.getInstance();
        HashMap sceneData = getSceneData(scene);
        ArrayList spriteSheetsDef = (ArrayList) sceneData.get("spriteSheets");
        HashMap spritesDef = (HashMap) sceneData.get("sprites");

        HashMap managedTexts = (HashMap) sceneData.get("managedTexts");
        ActorManager.getInstance().setData(managedTexts);

        addSpriteSheets(spriteSheetsDef, scene);
        addSprites(spritesDef, scene);

        Calendar secondTime = Calendar.getInstance();
        long elapsed = secondTime.getTimeInMillis() - firstTime.getTimeInMillis();
        Log.d(SceneLoader.class.getSimpleName(), "Loaded scene " + scene.getName() + ", operation time " + elapsed + " ms");
    }

    /**
     * Finds the actor's sprite definition anywhere in the sprite tree by case-insensitive name.
     * The first match runs the named action; no match runs nothing.
     */
    @SuppressWarnings("unchecked")
    public void runActionOnSprite(String actionName, ActorScene scene, Actor actor) {
        Log.d("Prueba", "Escena: " + scene.getName() + "Nombre de la accion: " + actionName);

        String spriteName = actor.getName();
        HashMap sceneData = getSceneData(scene);

        // Copied because children are flattened into this map during the search, which must not
        // alter the scene data.
        HashMap sprites = new HashMap((HashMap) sceneData.get("sprites"));

        HashMap animationsData = null;
        if (sprites != null) {

            List pending = new ArrayList(sprites.keySet());

            // Used as a queue: index 0 is always taken and children go to the end, so the search
            // is breadth-first. A child whose name matches a key already in the copy overwrites
            // that entry.
            while (pending.size() > 0) {
                String name = (String) pending.get(0);
                HashMap spriteData = (HashMap) sprites.get(name);

                if (name.equalsIgnoreCase(spriteName)) {
                    animationsData = (HashMap) spriteData.get("animations");
                    break;
                }

                // Recorre los hijos de forma lineal, buscando
                // el hijo con el nombre requerido
                // Agregar más items al nivel siguiente
                HashMap childrenData = (HashMap) spriteData.get("sprites");
                if (childrenData != null) {
                    Object[] childrenKeys = childrenData.keySet().toArray();

                    for (int y = 0, len = childrenKeys.length; y < len; y++) {
                        String childName = (String) childrenKeys[y];
                        pending.add(childName);
                        sprites.put(childName, childrenData.get(childName));

                    }

                }

                // Elimina el item de los que se analiza
                sprites.remove(name);
                pending.remove(0);
            }
        }

        if (animationsData != null) {

            runActions(actionName, animationsData, actor);
        }
    }

    /**
     * Preloaded actors skip "enter" only when the read mode is 0. Otherwise one wrapper is built per
     * entry, in list order, and handed to the actor under the action name. An unknown action name
     * does nothing.
     */
    public void runActions(String accion, HashMap animationsData, Actor actor) {
        // Los actores precargados no reciben la acción enter en el modo de lectura 0
        boolean skipEnter = false;
        boolean preloaded = isPreloaded(actor);
        int readMode = PathConfig.getInstance().getReadMode();
        
        if (preloaded && accion.equals("enter") && readMode == 0)
        {
            skipEnter = true;
        }
        
        

        if (skipEnter == false)
        {
            ArrayList actions = (ArrayList) animationsData.get(accion);
            if (actions != null) {
                ActionFactory fabrica = ActionFactory.getInstance();
                // Cada mapeo es para una funcion
                GIActionWrapper[] acciones = new GIActionWrapper[actions.size()];
                int actCount = 0;
                for (int y = 0, len = actions.size(); y < len; y++) {
                    HashMap action = (HashMap) actions.get(y);
                    acciones[actCount++] = fabrica.createAction(accion, action, actor);
                }

                // Inserta las acciones en el buffer para esa instancia
                actor.addActions(acciones, accion);
            }
        }
    }

    /**
     * Each definition is cloned so adding "actorType" leaves the scene data unchanged. "zIndex"
     * must be numeric; a missing or non-numeric value makes Integer.parseInt throw
     * NumberFormatException.
     */
    public void addSpriteSheets(ArrayList spritesheetData, ActorScene scene) {
        ActorFactory fabrica = ActorFactory.getInstance();
        if (spritesheetData != null) {

            for (HashMap ssd : (ArrayList<HashMap>) spritesheetData) {
                HashMap actorData = new HashMap();
                ssd = (HashMap) ssd.clone();

                // Agrega el actorType
                ssd.put("actorType", "CCSpriteSheet");
                String actorName = (String) ssd.get("name");
                String zIndex = (String) ssd.get("zIndex");
                int zInt = Integer.parseInt(zIndex);

                Actor actor = fabrica.createActor(actorName, ssd);
                scene.registerActor(actor, zInt);

                actorData = null;
            }
        }
    }

    public void setScenes(HashMap associativeArrayScenes) {        

        this.scenes = associativeArrayScenes;
    }

    /**
     * Recurses into child "sprites", so each child is added to its parent actor. On small screens
     * keys are sorted alphabetically, giving a fixed add order; otherwise the HashMap order is
     * used.
     */
    @SuppressWarnings("unchecked")
    public void addSprites(HashMap spritesData, Actor parent) {
        if (spritesData != null) {

            ActorFactory fabrica = ActorFactory.getInstance();

            // Toma las llaves en orden alfabetico
            Set spriteKeys = null;
            if (GameConfig.isSmallScreen())
            {
                spriteKeys = new TreeSet(spritesData.keySet());
            }
            else
            {
                //La otra opción es menos costosa porque no la tiene que ordenar, la presenta como viene
                spriteKeys = spritesData.keySet();
            }
            
            
            for (Object spriteKey : spriteKeys) {
                String spriteName = (String) spriteKey;
                HashMap spriteData = (HashMap) spritesData.get(spriteKey);
                Actor actor = fabrica.createActor(spriteName, spriteData);
                int z = 0;
                
                if (spriteData.get("zIndex") != null)
                {
                    try
                    {
                        // A non-numeric zIndex leaves z at 0.
                        z = Integer.parseInt((String) spriteData.get("zIndex"));    
                    }
                    catch (Exception ex)
                    {
                        // Si el zIndex no es numérico, el z queda en cero
                    }
                    
                }
                

                
                parent.addChild(actor, z);

                if (isPreloaded(actor))
                {
                    ActorManager.getInstance().registerActor(actor);
                }

                // Si no tiene acciones, no las crea, ni toma en cuenta el loadActionsOnDemand       
                HashMap actionsData = (HashMap) spriteData.get("animations");
                if (actionsData != null) {
                    // Overrides are built before any action runs. A "loadActionsOnDemand" of
                    // "true" is stored through setActionsOnDemand and limits the actions run here
                    // to "enter".
                    buildActions(actor, actionsData);
                    
                    if (spriteData.get("loadActionsOnDemand") != null) 
                    {
                        actor.setActionsOnDemand(Boolean.valueOf(Boolean.parseBoolean((String) spriteData.get("loadActionsOnDemand"))));
                    }
                    
                    // Si loadActionsOnDemand no está presente o no está habilitado, se cargan todas las acciones
                    if (actor.isActionsOnDemand() == null || !actor.isActionsOnDemand()) 
                    {
                        runAllActions(actionsData, actor);

                    } else {
                        // Con carga bajo demanda sólo se ejecuta la acción enter
                        runActions("enter", actionsData, actor);
                    }
                }

                HashMap childrenData = (HashMap) spriteData.get("sprites");

                if (childrenData != null) {
                    addSprites(childrenData, actor);
                }
            }
        }
    }

    /**
     * Preloaded means ActorManager already holds an actor with this name.
     */
    public boolean isPreloaded(Actor actor)
    {
        return ActorManager.getInstance().hasActor(actor.getName());
    }
    
    public HashMap getSceneData(ActorScene scene) {
        return getSceneDataByName(scene.getName());
    }

    public HashMap getSceneDataByName(String sceneName) {
        
        HashMap data = (HashMap) scenes.get(sceneName);
        // This only checks when assertions are enabled; otherwise an unknown name returns null.
        assert (data != null) : "Data for scene " + sceneName + " not found";
        return data;
    }

    /**
     * Runs the actions in HashMap key order, which is not defined.
     */
    public void runAllActions(HashMap actionsData, Actor actor) {

        // Ejecuta cada una de las acciones definidas para el actor
        Object[] keys = actionsData.keySet().toArray();
        for (Object key : keys) {
            runActions((String) key, actionsData, actor);
        }
    }

    /**
     * Maps each brace variant to its full key. With "touch" as an action name, "touch{a,b}" maps
     * "touch{a}" and "touch{b}" to "touch{a,b}". A key without braces maps to itself. Keys whose
     * prefix is not an action name are dropped.
     */
    public void buildActions(Actor actor, HashMap actionsData) {

        Log.d(SceneLoader.class.getSimpleName(), "Building actions map for actor " + actor);

        Object[] mapKeys = actionsData.keySet().toArray();

        HashMap actionMapper = new HashMap();

        for (int x = 0, xLen = mapKeys.length; x < xLen; x++) {

            String textOfAction = (String) mapKeys[x];
            String[] splittedText = textOfAction.split("\\{");
            String funcText = splittedText[0];

            if (GameConfig.isActionName(funcText)) {
                Integer indexLen = splittedText.length;

                if (indexLen > 1) {
                    // Only the text after the last "{" is split on commas.
                    String[] withoutBraceString = splittedText[indexLen - 1].replaceAll("\\}", "").split(",");

                    for (int z = 0, zLen = withoutBraceString.length; z < zLen; z++) {
                        String key = funcText + "{" + withoutBraceString[z] + "}";
                        actionMapper.put(key, textOfAction);
                    }
                } else {
                    actionMapper.put(textOfAction, textOfAction);
                }
            }
        }

        actor.setActionOverrides(actionMapper);
    }
}
