/*
 * Checks SoundManager's music and effect handling through what the AudioPlayer singleton reports:
 * the current track path, whether it is playing, and its volume. Tests open plists whose page keys
 * or actor actions ask for music changes, then advance time with BookHost.idle. They read the
 * player between steps to catch fades half way. Pausing and resuming the activity controller, and
 * Main's low-memory call, are checked for their effect on playback and on the sprite-frame cache.
 */
package com.gi.touchybooksmotor.engine;

import static com.gi.touchybooksmotor.BookHost.action;
import static com.gi.touchybooksmotor.BookHost.book;
import static com.gi.touchybooksmotor.BookHost.sprite;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.gi.libraryutility.media.audio.AudioPlayer;
import com.gi.touchybooksmotor.BookHost;
import com.tb.sd.en.luna.main.Main;

import org.cocos2d.nodes.CCSpriteFrameCache;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1024dp-h768dp-land")
public class SoundManagerTest {

    @Test
    public void aPagesMusicCrossfadesFromTheBooksAndPausingTheActivityStopsIt() throws Exception {
        Main main = BookHost.launch();
        AudioPlayer player = AudioPlayer.getInstance();
        // Launching alone starts the book's own track, music_luna.ogg, playing.
        assertEquals("music_luna.ogg", player.getMusicPath());
        assertTrue(player.isMusicPlaying());

        // The book's music fades out over half the page's 4 s, then the page's fades in.
        BookHost.open(main, "<plist><dict><key>scenes</key><dict><key>page01</key><dict>"
                + "<key>bgMusic</key><string>fx_pop.ogg</string><key>bgMusicFadeDuration</key><string>4</string>"
                + "</dict></dict></dict></plist>");
        // Right after opening, before any idle, the old track is still set and its volume is
        // expected to be 0.5 within 0.05.
        assertEquals("music_luna.ogg", player.getMusicPath());
        assertEquals(0.5f, player.getVolume(), 0.05f);
        // By 1.5 s the new track is set but still below full volume, so the swap happened in the
        // middle of the fade.
        BookHost.idle(1500);
        assertEquals("fx_pop.ogg", player.getMusicPath());
        assertTrue(player.getVolume() < 1);
        // By 3.5 s in all, the fade-in has reached exactly 1.
        BookHost.idle(2000);
        assertTrue(player.isMusicPlaying());
        assertEquals(1, player.getVolume(), 0);

        // The effect is preloaded before it is played. Pausing must then silence both the music
        // and the effect, and resuming is only checked for the music.
        SoundManager.getInstance().preloadEffect("fx_pop.ogg");
        SoundManager.getInstance().playEffect("fx_pop.ogg");
        BookHost.controller.pause();
        assertFalse(player.isMusicPlaying());
        assertFalse(player.isEffectPlaying("fx_pop.ogg"));
        BookHost.controller.resume();
        assertTrue(player.isMusicPlaying());
    }

    @Test
    public void musicActionsFadeTheMusicOutAndInAndChangeIt() throws Exception {
        // The actor dj runs one CCSequence: music off, a delay, music on, a delay, then a change
        // of track to fx_pop.ogg.
        BookHost.open(BookHost.launch(), book(sprite("dj", action("CCSequence", "0",
                action("CCEnableBGMusic", "1", "<false/>"), action("CCDelayTime", "2"),
                action("CCEnableBGMusic", "1", "<true/>"), action("CCDelayTime", "2"),
                action("CCChangeBGMusic", "0", "fx_pop.ogg")))));
        AudioPlayer player = AudioPlayer.getInstance();
        // Half a second in, the music has been switched off.
        BookHost.idle(500);
        assertFalse(player.isMusicPlaying());
        // By 1.5 s the same track plays again with a volume strictly between 0 and 1, so switching
        // on fades in rather than jumping to full.
        BookHost.idle(1000);
        assertTrue(player.isMusicPlaying());
        assertEquals("music_luna.ogg", player.getMusicPath());
        assertTrue(player.getVolume() > 0 && player.getVolume() < 1);
        // By 3.5 s the volume is back at 1 and the track has changed to fx_pop.ogg.
        BookHost.idle(2000);
        assertEquals(1, player.getVolume(), 0);
        assertEquals("fx_pop.ogg", player.getMusicPath());
    }

    @Test
    public void aFirstCrossfadeWithNoTrackBeforeFadesTheNewTrackInAtOnce() throws Exception {
        BookHost.launch();
        // A new SoundManager is built here instead of the shared instance. The crossfade must set
        // the new path at once, with volume 0 as the start of its fade-in.
        new SoundManager().crossfadeMusic("fx_pop.ogg", 2);
        assertEquals("fx_pop.ogg", AudioPlayer.getInstance().getMusicPath());
        assertEquals(0, AudioPlayer.getInstance().getVolume(), 0);
    }

    @Test
    public void lowMemoryPurgesTheSpriteFrames() throws Exception {
        Main main = BookHost.launch();
        BookHost.open(main, "<plist><dict><key>scenes</key><dict><key>page01</key><dict><key>spriteSheets</key><array>"
                + "<dict><key>name</key><string>sheet</string><key>zIndex</key><string>1</string></dict>"
                + "</array></dict></dict></dict></plist>");
        // The sheet's frame leaf.png is cached once the page loads and gone after onLowMemory.
        assertNotNull(CCSpriteFrameCache.spriteFrameByName("leaf.png"));
        main.onLowMemory();
        assertNull(CCSpriteFrameCache.spriteFrameByName("leaf.png"));
    }
}
