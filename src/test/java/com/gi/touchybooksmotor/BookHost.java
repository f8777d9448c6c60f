package com.gi.touchybooksmotor;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.gi.libraryutility.media.audio.AudioPlayer;
import com.gi.touchybooksmotor.engine.ActorManager;
import com.gi.touchybooksmotor.engine.SceneManager;
import com.gi.touchybooksmotor.engine.ScreenManager;
import com.gi.touchybooksmotor.engine.SoundManager;
import com.gi.touchybooksmotor.engine.director.GameDirector;
import com.gi.touchybooksmotor.config.PathConfig;
import com.gi.touchybooksmotor.loader.SceneLoader;
import com.gi.touchybooksmotor.splash.SplashScreen;
import com.gi.touchybooksmotor.touch.TouchDispatcher;
import com.tb.sd.en.luna.main.Main;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.HashMap;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.events.CCTouchDispatcher;
import org.cocos2d.nodes.CCDirector;
import org.cocos2d.nodes.CCSpriteFrameCache;
import org.cocos2d.nodes.CCTextureCache;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.utils.PlistParser;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's part in the tests: a new book each test, the clock, and touches on the GL view. */
public final class BookHost {

    /** The activity that launch started, for its lifecycle. */
    public static ActivityController<Main> controller;

    private BookHost() {
    }

    /** Forgets the engine's singletons, so that the next start builds a new engine. */
    public static void reset() throws ReflectiveOperationException {
        Class<?>[] singletons = {SceneManager.class, SceneLoader.class, ActorManager.class, SoundManager.class,
            ScreenManager.class, GameDirector.class, TouchDispatcher.class, PathConfig.class, CCDirector.class,
            CCScheduler.class, CCTouchDispatcher.class, CCTextureCache.class, CCSpriteFrameCache.class,
            AudioPlayer.class};
        for (Class<?> type : singletons) {
            for (Field field : type.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers()) && field.getType() == type) {
                    field.setAccessible(true);
                    field.set(null, null);
                }
            }
        }
        // The host plays any sound it is given, as a device would, for a minute.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
    }

    /** Launches Main and idles until the splash has run the bundled book's first page and faded away. */
    public static Main launch() throws Exception {
        reset();
        controller = Robolectric.buildActivity(Main.class).setup();
        for (int i = 0; i < 1000 && SceneManager.getInstance().getCurrentScene() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The host's animation frames move its clock on while the splash fades out.
        for (int i = 0; i < 50 && ShadowDialog.getLatestDialog().isShowing(); i++) {
            idle(100);
        }
        return controller.get();
    }

    /** Opens another book in the running engine as the splash does, and idles through its transition. */
    public static void open(Main main, String configXml) {
        HashMap config = plist(configXml);
        SceneLoader.getInstance().setScenes((HashMap) config.get("scenes"));
        ViewGroup content = main.findViewById(android.R.id.content);
        SceneManager.getInstance().start((SplashScreen) content.getChildAt(0), config);
        idle(1000);
    }

    /** An action's plist: its type, duration, and parameters given as plist values. */
    public static String action(String type, String duration, String... parameters) {
        StringBuilder xml = new StringBuilder("<dict><key>type</key><string>" + type + "</string><key>duration</key><string>"
                + duration + "</string><key>parameters</key><array>");
        for (String parameter : parameters) {
            xml.append(parameter.startsWith("<") ? parameter : "<string>" + parameter + "</string>");
        }
        return xml.append("</array></dict>").toString();
    }

    /** A sprite at the window's origin that runs the action when the page enters. */
    public static String sprite(String name, String action) {
        return "<key>" + name + "</key><dict><key>image</key><string>moon</string>"
                + "<key>animations</key><dict><key>enter</key><array>" + action + "</array></dict></dict>";
    }

    public static String book(String sprites) {
        return "<plist><dict><key>scenes</key><dict><key>page01</key><dict><key>sprites</key><dict>" + sprites
                + "</dict></dict></dict></dict></plist>";
    }

    public static HashMap plist(String xml) {
        return PlistParser.parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Sends a touch to the GL view at a point of the cocos2d window. */
    public static void touch(int action, float x, float y) {
        View view = CCDirector.sharedDirector().getOpenGLView();
        CGSize win = CCDirector.sharedDirector().winSize();
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action,
                x * view.getWidth() / win.width, view.getHeight() - y * view.getHeight() / win.height, 0));
    }

    public static void assertPoint(float x, float y, CGPoint point) {
        assertEquals(x, point.x, 0.01f);
        assertEquals(y, point.y, 0.01f);
    }

    public static void tap(CGPoint point) {
        touch(MotionEvent.ACTION_DOWN, point.x, point.y);
        touch(MotionEvent.ACTION_UP, point.x, point.y);
    }
}
