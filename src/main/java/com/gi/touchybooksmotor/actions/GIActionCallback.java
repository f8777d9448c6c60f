/*
 * Runs the deferred side effects of instant call actions: each wrapper hands a GIActionCallback
 * its data and names the method for CCCallFunc to invoke later, when the action runs. callbackData
 * is either a single string or a list whose first element names the target actor, which is looked
 * up in the current scene only at run time. So an actor created or removed after the action was
 * built is still found or missed correctly.
 */
package com.gi.touchybooksmotor.actions;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Vibrator;

import com.gi.libraryutility.main.ActivityUtility;
import com.gi.touchybooksmotor.actors.Actor;
import com.gi.touchybooksmotor.actors.ParticleActor;
import com.gi.touchybooksmotor.config.GameConfig;
import com.gi.touchybooksmotor.config.NodeKeys;
import com.gi.touchybooksmotor.config.PathConfig;
import com.gi.touchybooksmotor.engine.SceneManager;
import com.gi.touchybooksmotor.engine.SoundManager;
import com.gi.touchybooksmotor.reflection.BooleanParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GIActionCallback implements IGIActionCallback
{
	/**
	 * Shape depends on the method invoked: a string for sounds, links and read mode, or a list of
	 * actor name and value.
	 */
	private Object callbackData;
	
	public GIActionCallback(Object data)
	{
		callbackData = data;
	}
	
	private Actor actorFromCallbackData()
	{
		@SuppressWarnings("unchecked")
        List<String> receivedData = (List<String>) callbackData;
		// The lookup happens at run time and may return null when the current scene has no child
		// of that name.
		return SceneManager.getInstance().getCurrentScene().findChild(receivedData.get(0));
	}
	
	@Override
	public void changeState() 
	{		
		@SuppressWarnings("unchecked")
        List<String> receivedData = (List<String>) callbackData;
		Actor target = actorFromCallbackData();

		String stateKey = receivedData.get(1);
		
		if(target != null) 
		{
			target.setVariant(stateKey);
			target.getVariant();
		}
	}
	
	@Override
	public void changeTexture()
	{
		@SuppressWarnings("unchecked")
        List<String> receivedData = (List<String>) callbackData;
		Actor target = actorFromCallbackData();

		// Reads the last element, which with the two-element list from GIActionChangeTexture is
		// index 1.
		String textureName = receivedData.get(receivedData.size() - 1);
		target.changeTexture(textureName);
	}
	
	@Override
	public void playSound() 
	{
        String sound = (String) callbackData;
		// The path is resolved twice, once to preload and once to play, so the effect is loaded
		// before playback starts.
		SoundManager.getInstance().preloadEffect(PathConfig.getInstance().resolvePath(sound));
		SoundManager.getInstance().playEffect(PathConfig.getInstance().resolvePath(sound));
	}
	
    @SuppressWarnings("unchecked")
    @Override
	public void changeBGMusic()
	{
		int posMusic = 0;
		int posVol = 1;

		PathConfig pathConfig = PathConfig.getInstance();
        ArrayList<Object> config = (ArrayList<Object>) callbackData;
		String path = (String) config.get(posMusic);
		// The resolved path is given an "mp3" extension, e.g. "intro" becomes a path ending in
		// ".mp3".
		path = pathConfig.withExtension(pathConfig.resolvePath(path), "mp3");
		
		float volume = 0f;
		if(config.size() > posVol)
		{
			// Without a second element the volume stays 0f; GIActionChangeBGMusic adds one only
			// when its duration is set.
			volume = (Float) config.get(posVol);
		}
		
		SoundManager.getInstance().crossfadeMusic(path, volume);
	}
	
	@Override
	public void changeScene()
	{
        List<String> callbackParams = (List<String>) callbackData;
		String newSceneCode = callbackParams.get(0);
		
		SceneManager.getInstance().loadScene(newSceneCode);
	}
	
	@Override
	public void particleStart()
	{

		Actor target = actorFromCallbackData();
        List<String> receivedData = (List<String>) callbackData;

        // The assertion is checked only with assertions enabled; otherwise a non-particle actor
        // fails at the cast below.
        assert(target instanceof ParticleActor) : String.format("Actor %s is not particle kind",receivedData.get(0));

		ParticleActor particleActor = (ParticleActor) target;
		particleActor.start();
	}
	
	@Override
	public void particleChange() {
		
		Actor target = actorFromCallbackData();
        List<Object> receivedData = (List<Object>) callbackData;

        assert(target instanceof ParticleActor) : String.format("Actor %s is not particle kind", (String) receivedData.get(0));

		ParticleActor particleActor = (ParticleActor) target;
		HashMap<String, Object> params = (HashMap<String, Object>) receivedData.get(1);
		particleActor.applyProperties(params);
	}
	
	@Override
	public void particleStop()
	{
		Actor target = actorFromCallbackData();
        List<String> receivedData = (List<String>) callbackData;

        assert(target instanceof ParticleActor) : String.format("Actor %s is not particle kind",receivedData.get(0));

		ParticleActor particleActor = (ParticleActor) target;
		particleActor.stop();
	}
	
    @SuppressWarnings("unchecked")
    @Override
	public void dropEnd()
	{
		Actor target = actorFromCallbackData();
		
        List<Object> receivedData = (List<Object>) callbackData;
		// Element 1 is the list of actor names that the target notifies with "dropEnd".
		ArrayList<String> groupActors = (ArrayList<String>) receivedData.get(1);
		
		target.dispatchToActors(groupActors, "dropEnd");
	}
	
	@Override
	public void zIndexChange()
	{
		
		int posZIndex = 1;
        List<String> receivedData = (List<String>) callbackData;
		
		Actor target = actorFromCallbackData();

		// The zMaxKey value maps to Integer.MAX_VALUE to put the actor above every sibling; any
		// other value must parse as an integer, e.g. "5" gives 5.
		if (receivedData.get(posZIndex).equals(NodeKeys.zMaxKey))
		{
			target.setZOrder(Integer.MAX_VALUE);	
		}
		else
		{
			int zIndex = Integer.parseInt(receivedData.get(posZIndex));
			target.setZOrder(zIndex);	
		}
	}
	
    @SuppressWarnings("unchecked")
    @Override
	public void highlight()
	{
		Actor target = actorFromCallbackData();

        List<Object> receivedData = (List<Object>) callbackData;
		ArrayList<String> groupActors = (ArrayList<String>) receivedData.get(1);

		target.dispatchToActors(groupActors,"dragging");
	}
	
	@Override
	public void readModeChange() 
	{
        String readMode = (String) callbackData;
		
		// Read-for-me selects read mode 1 and read-myself selects 0, compared ignoring case.
		// Other values change nothing when assertions are off.
		if(readMode.equalsIgnoreCase(GameConfig.readForMeMode))
		{
			PathConfig.getInstance().setReadMode(1);
		}
		else
		if(readMode.equalsIgnoreCase(GameConfig.readMyselfMode))
		{
			PathConfig.getInstance().setReadMode(0);
		}
		else
		{
			assert(false) : String.format("Read mode %s not valid",readMode);
		}
	}
	
	@Override
	public void enableBGMusic() 
	{
		int posOn = 0;
		int posFadeDuration = 1;
		
        List<Object> params = (List<Object>) callbackData;

		float duration = 0;
		// Element 0 decides fade in or out; the optional Float at element 1 is the fade duration,
		// 0 when absent.
		Boolean playOrPause = (Boolean) params.get(posOn); 
		
		if(params.size() > posFadeDuration)
		{
			duration = (Float) params.get(posFadeDuration);
		}
		
		if(playOrPause)
		{
			SoundManager.getInstance().fadeIn(duration);
		}
		else
		{
			SoundManager.getInstance().fadeOut(duration);
		}
	}
	
    @SuppressWarnings("unchecked")
    @Override
	public void enableActor() 
	{
		int posEnabled = 1; 
		
        List<Object> params = (List<Object>) callbackData;
		
		Actor target = actorFromCallbackData();
				
		// GIActionEnableActor stores 1 or 0 here, and BooleanParser turns it into the flag.
		Boolean enabled = BooleanParser.toBoolean(params.get(posEnabled));
		target.setTouchEnabled(enabled);
	}
	
    @SuppressWarnings("unchecked")
    @Override
	public void animateActor()
	{
        List<String> receivedData = (List<String>) callbackData;

		Actor target = actorFromCallbackData();

		if(target != null)
		{
			String animation = receivedData.get(1);
			target.runAction(animation);
		}
	}
	
    @SuppressWarnings("unchecked")
    @Override
	public void stopActorAnimation()
	{
		Actor target = actorFromCallbackData();

        List<String> receivedData = (List<String>) callbackData;

		if (target != null)
		{
			String animationCode = receivedData.get(1);
			target.stopAction(animationCode);
		}
	}
	
	@Override
	public void applicationLaunchURL()
	{
		String urlString = (String) callbackData;	
		Uri urlRef = Uri.parse(urlString);
	    // A view intent lets the system choose which installed application handles the link.
	    Intent intent = new Intent(Intent.ACTION_VIEW, urlRef);
	    ActivityUtility.getCurrentActivity().startActivity(intent);
	}
	
	@Override
	public void vibrate()
	{
		// A short pulse
		Vibrator vibrator = (Vibrator) ActivityUtility.getContext().getSystemService(Context.VIBRATOR_SERVICE);
		// The argument is in milliseconds, so the pulse lasts 200 ms.
		vibrator.vibrate(200);
	}
	
	@Override
	public void exitAndShowEbookDescription()
	{
		// The flag is set before the scene manager receives the event, so the event handling sees
		// the new value.
		GameConfig.hdEnabled = true;
		SceneManager.getInstance().onEvent(null);
	}
}
