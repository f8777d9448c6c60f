/*
 * Tests the notification service against a local HTTP server that serves a version notice as JSON.
 * A notice leads to exactly one notification, in the system language or else in the "EN" entry,
 * only when its version is higher than the one recorded on external storage, and that version is
 * then recorded. The launcher and the alarm receiver both start the service by its action.
 */
package com.gi.touchybooksLaunch.notification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.gi.libraryutility.device.sd.SdCardUtils;
import com.gi.libraryutility.web.WebUtils;
import com.gi.touchybooksmotor.BookHost;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NotificationPushServiceTest {

    private static final String RECORD = "/.TouchyBooks/versionNotification.json";
    private HttpServer server;
    private volatile String json;
    private final AtomicInteger requests = new AtomicInteger();

    @Before
    public void serveTheNoticeHere() throws Exception {
        // Port 0 lets the system pick a free port, which is read back when the base URL is set.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // The counter is raised only after the response is closed, so a new count means the whole
        // body was sent.
        server.createContext("/", exchange -> {
            byte[] body = json.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
            requests.incrementAndGet();
        });
        server.start();
        // Points WebUtils at this server through the system property named by BASE_PROPERTY.
        System.setProperty(WebUtils.BASE_PROPERTY, "http://127.0.0.1:" + server.getAddress().getPort());
        // The record is read from and written to external storage, so it has to appear mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
    }

    @After
    public void stopServing() {
        server.stop(0);
        // Cleared so that later tests do not see a base URL whose server has stopped.
        System.clearProperty(WebUtils.BASE_PROPERTY);
    }

    static String notice(int version, String... languages) {
        StringBuilder entries = new StringBuilder();
        for (String language : languages) {
            // A comma goes before every entry except the first, because the builder is still empty
            // for the first one.
            entries.append(entries.length() > 0 ? "," : "").append("{\"language\":\"").append(language)
                    .append("\",\"title\":\"Title ").append(language).append("\",\"description\":\"About ")
                    .append(language).append("\",\"url\":\"http://example.com/").append(language).append("\"}");
        }
        return "{\"notify\":true,\"version\":" + version + ",\"languages\":[" + entries + "]}";
    }

    /** Runs the service's loop on its own thread until its first check is done and it waits. */
    private List<Notification> check(String notice) throws Exception {
        json = notice;
        // Snapshot of the count, so the wait below ends only after this call's own request.
        int served = requests.get();
        NotificationPushService service = Robolectric.buildIntentService(NotificationPushService.class).create().get();
        // onHandleIntent is run on its own daemon thread because the test waits for it to sleep
        // rather than return, and a daemon thread does not keep the JVM alive.
        Thread loop = new Thread(() -> service.onHandleIntent(new Intent()));
        loop.setDaemon(true);
        loop.start();
        // Waits up to 500 × 10 ms = 5 s, until a new request has been served and the thread is in
        // a timed wait, which marks the first check as done.
        for (int i = 0; i < 500 && (requests.get() == served || loop.getState() != Thread.State.TIMED_WAITING); i++) {
            Thread.sleep(10);
        }
        Application app = RuntimeEnvironment.getApplication();
        // Returns every notification posted so far, not only those posted by this call.
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    @Test
    public void theServiceNotifiesANewVersionInTheSystemLanguageAndRecordsIt() throws Exception {
        // With Spanish as the default locale, the lower-case "es" entry is chosen over "EN" and
        // "fr".
        Locale.setDefault(new Locale("es"));
        List<Notification> shown = check(notice(4, "EN", "es", "fr"));
        assertEquals(1, shown.size());
        assertEquals("Title es", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("About es", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        assertEquals(4, SdCardUtils.readJson(RECORD).getInt("version"));
    }

    @Test
    public void onlyAStrictlyNewerVersionNotifiesInEnglishWithoutTheSystemLanguage() throws Exception {
        Locale.setDefault(Locale.GERMAN);
        // Version 4 is already recorded: an equal notice (4) and an older one (3) post nothing,
        // while 5 posts one notification. German is not offered, so the "EN" entry is used.
        SdCardUtils.writeFile(RECORD, "{\"version\": 4 }");
        assertEquals(0, check(notice(4, "fr", "EN")).size());
        assertEquals(0, check(notice(3, "fr", "EN")).size());
        List<Notification> shown = check(notice(5, "fr", "EN"));
        assertEquals(1, shown.size());
        assertEquals("Title EN", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals(5, SdCardUtils.readJson(RECORD).getInt("version"));
    }

    @Test
    public void theLauncherAndTheAlarmsReceiverStartTheServiceByItsAction() throws Exception {
        // The launch starts one service and the receiver starts another; each must carry the
        // action and resolve to NotificationPushService.
        BookHost.launch();
        Application app = RuntimeEnvironment.getApplication();
        new OnReceiverIntentNotification().onReceive(app, new Intent());
        for (int i = 0; i < 2; i++) {
            Intent start = shadowOf(app).getNextStartedService();
            assertNotNull(start);
            assertEquals("serviceNotificationTouchyBooks", start.getAction());
            assertEquals(NotificationPushService.class.getName(),
                    app.getPackageManager().resolveService(start, 0).serviceInfo.name);
        }
        // No third start happened.
        assertTrue(shadowOf(app).getNextStartedService() == null);
    }
}
