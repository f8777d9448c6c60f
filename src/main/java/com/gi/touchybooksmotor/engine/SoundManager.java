package com.gi.touchybooksmotor.engine;

import android.util.Log;

import com.gi.libraryutility.media.audio.AudioPlayer;
import com.gi.libraryutility.main.ActivityUtility;
import com.gi.touchybooksmotor.config.GameConfig;
import com.gi.touchybooksmotor.config.PathConfig;
import com.gi.touchybooksmotor.splash.SplashScreen;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;

import org.cocos2d.actions.CCScheduler;

/**
 * Background music and preloaded effects on AudioPlayer, with fades driven by cocos2d scheduler
 * updates.
 */
public class SoundManager {

    // Static instance
    private static SoundManager instance = null;

    private HashMap preloadedFiles;
    private String currentTrack;

    private float fadeStep;
    private float volume;
    private int fadeState;
    private boolean fading;

    // These flags are important, basically both are high by default
    private boolean enabled;
    private boolean effectsEnabled;

    public SoundManager() {
        Log.d(SoundManager.class.getSimpleName(), "Initializing singleton instance");

        this.enabled = true;
        this.effectsEnabled = true;

        // Init structures
        this.preloadedFiles = new HashMap();
        // fadeStep is 1/sec of fade time; for example 2 seconds gives 0.5.
        this.fadeStep = 1.f;
        this.volume = 0;
        this.fadeState = 0;

        //Init audio manager
        AudioPlayer.getInstance();

    }

    public static SoundManager getInstance() {
        if (instance == null) {
            instance = new SoundManager();
        }
        return instance;
    }

    /**
     * Only a trailing ".aac" is swapped, e.g. "music/a.aac" becomes "music/a.ogg"; other names
     * pass through unchanged and a null name throws.
     */
    private String toPlayableFile(String source) {
        // Replace the .aac extension with .ogg
        String result = source;
        if (source.endsWith(".aac")) {
            result = source.substring(0, source.lastIndexOf(".aac"))+".ogg";
        }
        Log.d("Prueba", "Nombre del fichero: "+result);

        return result;
    }

    // fadeIn
    public void fadeIn(float sec) {
        // A zero duration plays at once at full volume; otherwise the track restarts muted and is
        // raised by the scheduler.
        if (0 == sec) {
            this.play();
        } else if (this.enabled) {
            this.unscheduleFade();
            this.fadeStep = 1.f / sec;
            this.startFadeIn();
        }
    }

    // playMusic
    public void playMusic(String fileName) {
        // get truly reproducible file
        String normalized = toPlayableFile(fileName);
        // ask if it is the same track being reproduced
        if ((null != normalized && !normalized.equals(this.currentTrack)) || !AudioPlayer.getInstance().isMusicPlaying()) {
            this.currentTrack = normalized;
            //Invoke the current track
            this.play();
        }
    }

    // crossfadeMusic
    public void crossfadeMusic(String fileName, float sec) {
        // get truly reproducible file
        String normalized = toPlayableFile(fileName);
        // ask if it is the same track being reproduced
        if (null != normalized && !normalized.equals(this.currentTrack)) {
            if (0 == sec) {
                this.currentTrack = normalized;
                this.play();
            } else if (this.enabled) {
                this.unscheduleFade();
                this.fading = (null != this.currentTrack);
                this.currentTrack = normalized;
                // The step is 2/sec, e.g. 2 seconds gives 1.0, twice the fadeIn rate for the same
                // duration.
                this.fadeStep = 1.f / sec * 2;
                if (this.fading) {
                    this.startFadeOut();
                } else {
                    this.startFadeIn();
                }
            }
        }
    }

    // resumeMusic
    public void play() {
        // Only if sound engine is enabled and there's a current track
        if (this.enabled && null != this.currentTrack) {
            // always stop the main track before starting it again
            this.unscheduleFade();
            AudioPlayer player = AudioPlayer.getInstance();
            player.stopMusic();
            player.setVolume(Float.valueOf(1), Float.valueOf(1));
            // 0 is the resting fade state; startFadeOut sets 1 and startFadeIn sets 2.
            this.fadeState = 0;
            try {
                // Music loops. An IOException is only printed, leaving music stopped while
                // currentTrack stays set.
                player.playMusic(ActivityUtility.getContext(), this.currentTrack, true, Boolean.valueOf(SplashScreen.usesAssets()));
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // fadeOutMusic
    public void fadeOut(float sec) {
        // A zero duration stops at once; unlike fadeIn, the enabled flag is not checked.
        if (0 == sec) {
            this.stop();
        } else {
            this.unscheduleFade();
            this.fadeStep = 1.f / sec;
            this.startFadeOut();
        }
    }

    // preloadEffect
    public void preloadEffect(String fileName) {
        // get truly reproducible file
        String normalized = toPlayableFile(fileName);
        try {
            if (this.effectsEnabled) {
                // Files starting with the voice prefix are only preloaded for read mode 1
                String[] segments = normalized.split(File.separator);
                Boolean containsVoice = segments[segments.length - 1].startsWith(GameConfig.voicePrefix);
                if (!containsVoice || (containsVoice && PathConfig.getInstance().getReadMode() == 1)) {
                    String out = AudioPlayer.getInstance().loadEffect(ActivityUtility.getContext(), normalized, Boolean.valueOf(SplashScreen.usesAssets()));
                    // Keyed by normalized name; the value returned by loadEffect is the handle
                    // used to play, stop and unload.
                    this.preloadedFiles.put(normalized, out);
                }
            }
        } catch (Exception e) {
            // Any failure is printed and the file is simply left unloaded.
            e.printStackTrace();
        }
    }

    // pauseMusic
    public void stop() {
        this.unscheduleFade();
        AudioPlayer.getInstance().stopMusic();
    }

    // playEffect
    public void playEffect(String fileName) {
        // get truly reproducible file
        String normalized = toPlayableFile(fileName);
        // Effects that were never preloaded are ignored.
        String effectPath = (String)this.preloadedFiles.get(normalized);
        if (null != effectPath) {
            AudioPlayer.getInstance().playEffect(effectPath);
        }
    }

    //playAllEffects
    public void playAllEffects() {
        Iterator conjunto = this.preloadedFiles.keySet().iterator();
        while (conjunto.hasNext()) {
            this.playEffect((String) conjunto.next());
        }
    }

    // stopEffect
    public void stopEffect(String fileName) {
        // get truly reproducible file
        String normalized = toPlayableFile(fileName);
        String effectPath = (String)this.preloadedFiles.get(normalized);
        if (null != effectPath) {
            AudioPlayer.getInstance().stopEffect(effectPath);
        }
    }

    // stopAllEffects
    public void stopAllEffects() {
        Iterator conjunto = this.preloadedFiles.keySet().iterator();
        while (conjunto.hasNext()) {
            this.stopEffect((String) conjunto.next());
        }
    }

    // unloadEffects
    public void unloadAllEffects() {
        // Every handle is unloaded before the map is cleared, so no handle is left behind in
        // AudioPlayer.
        synchronized (this.preloadedFiles) {
            Iterator conjunto = this.preloadedFiles.keySet().iterator();
            while (conjunto.hasNext()) {
                String filekey = (String)conjunto.next();
                AudioPlayer.getInstance().unloadEffect((String)this.preloadedFiles.get(filekey));
            }
            this.preloadedFiles.clear();
        }
        AudioPlayer.getInstance().releaseEffects();
    }

    // Scheduled update: moves the fade by fadeStep a second, volume being the share done
    public void update(float dt) {
        this.volume = Math.min(1.f, this.volume + this.fadeStep * dt);
        AudioPlayer player = AudioPlayer.getInstance();
        if (this.fadeState == 1) {
            // Fade out: from 1 down to 0, then the next track crossfades in, or the music stops
            player.setVolume(Float.valueOf(1 - this.volume), Float.valueOf(1 - this.volume));
            if (this.volume >= 1.f) {
                if (this.fading) {
                    this.fading = false;
                    this.startFadeIn();
                } else {
                    this.stop();
                }
            }
        } else if (this.fadeState == 2) {
            // Fade in: from 0 up to 1, then the fade rests
            player.setVolume(Float.valueOf(this.volume), Float.valueOf(this.volume));
            if (this.volume >= 1.f) {
                this.unscheduleFade();
                this.fadeState = 0;
            }
        }
    }

    // Inner method
    public void unscheduleFade() {
        CCScheduler.sharedScheduler().unscheduleUpdate(this);
    }

    // Inner method
    public void startFadeOut() {
        try {
            // Fade out starts from full playback volume.
            AudioPlayer.getInstance().setVolume(Float.valueOf(1), Float.valueOf(1));
            this.volume = 0.f;
            this.fadeState = 1;
            CCScheduler.sharedScheduler().scheduleUpdate(this, 0, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Inner method
    public void startFadeIn() {
        try {
            AudioPlayer player = AudioPlayer.getInstance();
            // The fade-in starts muted before the track plays, so the scheduled updates raise it
            // from silence.
            player.setVolume(Float.valueOf(0), Float.valueOf(0));
            this.volume = 0.f;
            this.fadeState = 2;
            player.playMusic(ActivityUtility.getContext(), this.currentTrack, true, Boolean.valueOf(SplashScreen.usesAssets()));
            CCScheduler.sharedScheduler().scheduleUpdate(this, 0, false);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
