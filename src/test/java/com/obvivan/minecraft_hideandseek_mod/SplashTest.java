/*
 * Tests the splash screen in two ways. One test lets creation run and checks that App Center and
 * OneSignal were set up before the package check throws. The other builds the activity without
 * creation and feeds it remote configs through a Volley request handled by SplashResponseListener
 * and SplashErrorListener, against ScreenTest's server. load waits until the server has seen the
 * path and either jsonData is set or a new toast has appeared.
 */
package com.obvivan.minecraft_hideandseek_mod;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.mods.common.AppConfig;
import com.mods.common.SplashErrorListener;
import com.mods.common.SplashResponseListener;
import com.onesignal.OneSignal;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

public class SplashTest extends ScreenTest {

    @Test
    public void startSetsUpAppCenterAndPushThenThePackageCheckRefuses() {
        // Creation must end in c_2, which the stub byte decryptor always throws; the asserts below
        // then show that App Center and push were set up earlier in creation.
        assertThrows(i.a.d.c_2.class, () -> Robolectric.buildActivity(HideandSeekSplashActivity.class).setup());
        // Order matters: Analytics must come before Crashes in the array handed to
        // configureAndStart.
        assertArrayEquals(new Class[]{Analytics.class, Crashes.class}, AppCenter.getInstance().services);
        assertEquals("00000000-0000-0000-0000-000000000000", OneSignal.appId);
        assertEquals("123456789012", OneSignal.googleProjectNumber);
    }

    private void load(HideandSeekSplashActivity splash, String path) throws InterruptedException {
        // Counting toasts first lets the wait tell a new toast from those of earlier loads on the
        // same activity.
        int toasts = ShadowToast.shownToastCount();
        // Wires the two listeners to a request for the local URL, so their handling is tested on
        // its own.
        Volley.newRequestQueue(splash).add(new StringRequest(Request.Method.GET, url(path),
                new SplashResponseListener(splash), new SplashErrorListener(splash)));
        // requested.contains keeps the wait from ending before this path was asked for. Once
        // jsonData is set, a later load would end on that alone, so the successful load comes
        // last.
        waitUntil(() -> requested.contains(path) && (splash.jsonData != null || ShadowToast.shownToastCount() > toasts));
    }

    @Test
    public void remoteConfigSetsAppConfigOrTellsTheUser() throws Exception {
        // get without setup skips creation, so the package check never throws and the listeners
        // act on an idle activity.
        HideandSeekSplashActivity splash = Robolectric.buildActivity(HideandSeekSplashActivity.class).get();
        files.put("/bad.json", "not json".getBytes(StandardCharsets.UTF_8));
        // An unparseable body must bring the toast, leave jsonData null and keep
        // AppConfig.useAdmob at its default "false".
        load(splash, "/bad.json");
        assertEquals("Could not load the app data", ShadowToast.getTextOfLatestToast());
        assertNull(splash.jsonData);
        assertEquals("false", AppConfig.useAdmob);

        // No file means a 404, which reaches the error listener; a count of 2 shows that it
        // toasted once more.
        load(splash, "/missing.json");
        assertEquals(2, ShadowToast.shownToastCount());

        // A valid object: both keys must land in the AppConfig fields of the same name, and the
        // parsed object must be kept in jsonData.
        files.put("/config.json", "{\"useAdmob\":\"true\",\"redirectUrl\":\"http://example.invalid/\"}".getBytes(StandardCharsets.UTF_8));
        load(splash, "/config.json");
        assertEquals("true", AppConfig.useAdmob);
        assertEquals("http://example.invalid/", AppConfig.redirectUrl);
        assertEquals("true", splash.jsonData.getString("useAdmob"));
    }
}
