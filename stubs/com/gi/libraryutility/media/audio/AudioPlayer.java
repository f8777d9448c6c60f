/*
 * Stand-in for the maker's utility library (AudioPlayer): background music and sound effects on
 * android.media.MediaPlayer, from the app's assets or from a file path. An effect's handle is the
 * String that loadEffect returns.
 */
package com.gi.libraryutility.media.audio;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;
import java.util.HashMap;

public class AudioPlayer {
    private static AudioPlayer instance;
    private final HashMap<String, MediaPlayer> effects = new HashMap<String, MediaPlayer>();
    private MediaPlayer music;
    private String musicPath;
    private float leftVolume = 1;
    private float rightVolume = 1;

    public static AudioPlayer getInstance() {
        if (instance == null) {
            instance = new AudioPlayer();
        }
        return instance;
    }

    private static MediaPlayer open(Context context, String path, boolean fromAssets) throws IOException {
        MediaPlayer player = new MediaPlayer();
        if (fromAssets) {
            try (AssetFileDescriptor fd = context.getAssets().openFd(path)) {
                player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
            }
        } else {
            player.setDataSource(path);
        }
        player.prepare();
        return player;
    }

    public void playMusic(Context context, String path, boolean loop, Boolean fromAssets) throws IOException {
        stopMusic();
        music = open(context, path, fromAssets);
        musicPath = path;
        music.setLooping(loop);
        music.setVolume(leftVolume, rightVolume);
        music.start();
    }

    public void stopMusic() {
        if (music != null) {
            music.stop();
            music.release();
            music = null;
        }
    }

    public String getMusicPath() {
        return musicPath;
    }

    public boolean isMusicPlaying() {
        return music != null && music.isPlaying();
    }

    /** The music's volume, kept for the next track too. */
    public void setVolume(Float left, Float right) {
        leftVolume = left;
        rightVolume = right;
        if (music != null) {
            music.setVolume(left, right);
        }
    }

    public float getVolume() {
        return leftVolume;
    }

    public String loadEffect(Context context, String path, Boolean fromAssets) throws IOException {
        if (!effects.containsKey(path)) {
            effects.put(path, open(context, path, fromAssets));
        }
        return path;
    }

    public void playEffect(String handle) {
        MediaPlayer effect = effects.get(handle);
        if (effect != null) {
            effect.seekTo(0);
            effect.start();
        }
    }

    public boolean isEffectPlaying(String handle) {
        MediaPlayer effect = effects.get(handle);
        return effect != null && effect.isPlaying();
    }

    public void stopEffect(String handle) {
        MediaPlayer effect = effects.get(handle);
        if (effect != null && effect.isPlaying()) {
            effect.pause();
            effect.seekTo(0);
        }
    }

    public void unloadEffect(String handle) {
        MediaPlayer effect = effects.remove(handle);
        if (effect != null) {
            effect.release();
        }
    }

    public void releaseEffects() {
        for (MediaPlayer effect : effects.values()) {
            effect.release();
        }
        effects.clear();
    }
}
