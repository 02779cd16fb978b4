/*
 * Base class for the screen tests, run with Robolectric. Before each test it registers the Picasso
 * provider, snapshots every public static AppConfig field and starts an HttpServer on a free port
 * that answers any path from files. After each test it stops the server and restores AppConfig,
 * Picasso's singleton, Appodeal's initialized types and ModsAdapter.items, so static state set by
 * one test does not reach the next. Subclasses put bodies in files, build addresses with url and
 * poll with waitUntil.
 */
package com.obvivan.minecraft_hideandseek_mod;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.appodeal.ads.Appodeal;
import com.mods.common.AppConfig;
import com.mods.common.ModsAdapter;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

/** A local server on 127.0.0.1 for the screens' requests, and AppConfig and the ad stand-ins put back after each test. */
@RunWith(RobolectricTestRunner.class)
public abstract class ScreenTest {
    /**
     * Maps a request path to its response body; it is concurrent because the server thread reads
     * it while the test thread writes.
     */
    protected final Map<String, byte[]> files = new ConcurrentHashMap<>();
    /**
     * Every path asked for, in order, including those answered 404; SplashTest's wait reads it.
     */
    protected final List<String> requested = new CopyOnWriteArrayList<>();
    private final Map<Field, Object> config = new ConcurrentHashMap<>();
    private HttpServer server;

    @Before
    public void startServer() throws Exception {
        // Android creates the manifest's providers when the app starts; Robolectric leaves it to the test
        Robolectric.setupContentProvider(PicassoProvider.class);
        // The snapshot is taken before the test changes anything; getFields covers public fields
        // only, so no other AppConfig state is restored.
        for (Field field : AppConfig.class.getFields()) config.put(field, field.get(null));
        // Port 0 lets the system pick a free port, which url reads back; backlog 0 takes the
        // system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requested.add(exchange.getRequestURI().getPath());
            byte[] body = files.get(exchange.getRequestURI().getPath());
            // A length of -1 sends a 404 with no body; a 200 sends the exact body length.
            exchange.sendResponseHeaders(body == null ? 404 : 200, body == null ? -1 : body.length);
            if (body != null) exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
    }

    @After
    public void stopServer() throws Exception {
        // A delay of 0 stops at once, without waiting for open exchanges.
        server.stop(0);
        // Writes each saved value back, undoing what a test or screen set, such as useAdmob or
        // admobBannerId.
        for (Map.Entry<Field, Object> entry : config.entrySet()) entry.getKey().set(null, entry.getValue());
        // Clears Picasso's private static singleton so that the next use builds a new instance
        // instead of one tied to this test's application.
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
        // Empties the stub's mask so isLoaded stays false until initialize runs again.
        Appodeal.initializedTypes = 0;
        // A new empty list, so loadsTheModsIntoRows counts only the items its own load added.
        ModsAdapter.items = new ArrayList<>();
    }

    protected String url(String path) {
        return "http://127.0.0.1:" + server.getAddress().getPort() + path;
    }

    /** Serves the file of stubs/server at its own path. */
    protected void serve(String path) throws Exception {
        // path has no leading slash: serve("mods.json") reads stubs/server/mods.json relative to
        // the working directory and serves it at /mods.json.
        files.put("/" + path, Files.readAllBytes(Paths.get("stubs/server", path)));
    }

    /** Runs the main looper while the background work goes on, until done or 10 s have passed. */
    protected static void waitUntil(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // The condition is checked first, so one that is already true returns at once. Each round
        // runs main looper tasks due within 10 ms of fake time, then sleeps 10 ms of real time so
        // server and worker threads can progress. A timeout returns silently and leaves the
        // failure to the caller's asserts.
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
    }
}
