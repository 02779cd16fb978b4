/*
 * Drives the mod list screen under Robolectric against ScreenTest's local server. open points
 * AppConfig.modListUrl at a mods.json body, builds the activity and waits for either two rows or a
 * toast. The tests then check four things: the rows after a good load, the toast and missing
 * adapter after a bad body, a 404 or no network, the intent a row tap starts, and which banner
 * fills in for each AppConfig.useAdmob value. Each test relies on ScreenTest putting AppConfig,
 * Appodeal and ModsAdapter.items back after the previous test.
 */
package com.obvivan.minecraft_hideandseek_mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.AdView;
import com.mods.common.AppConfig;
import com.mods.common.ModsAdapter;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;

public class ModListTest extends ScreenTest {

    /**
     * Passing null serves stubs/server/mods.json from disk; any other string is served as the body
     * unchanged, so a test can feed malformed JSON.
     */
    private HideandSeekRecycleMods open(String body) throws Exception {
        if (body == null) serve("mods.json");
        else files.put("/mods.json", body.getBytes(StandardCharsets.UTF_8));
        AppConfig.modListUrl = url("/mods.json");
        HideandSeekRecycleMods list = Robolectric.buildActivity(HideandSeekRecycleMods.class).setup().get();
        // The wait ends on two rows or on any toast, so both success and failure return promptly;
        // two matches the fixture's item count checked below. If neither comes within 10 s it
        // returns anyway and the asserts fail.
        waitUntil(() -> list.modList.getChildCount() == 2 || ShadowToast.shownToastCount() > 0);
        return list;
    }

    @Test
    public void loadsTheModsIntoRows() throws Exception {
        HideandSeekRecycleMods list = open(null);
        assertEquals(2, ModsAdapter.items.size());
        // Child 1 is the second row view, so the fixture's second item must be named Hide Castle.
        assertEquals("Hide Castle", ((TextView) list.modList.getChildAt(1).findViewById(R.id.modName)).getText());
        // The screen must have shown some dialog while loading and dismissed it by now; if no
        // dialog was ever shown, getLatestDialog gives null and this line throws.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedLoadOrOfflineTellsTheUser() throws Exception {
        // A JSON object where a list is expected must count as a load failure and leave the list
        // with no adapter.
        HideandSeekRecycleMods list = open("{\"not\": \"a list\"}");
        assertEquals("Could not load the mod list", ShadowToast.getTextOfLatestToast());
        assertNull(list.modList.getAdapter());

        // With the file gone the server answers 404, which is the second failure path.
        files.remove("/mods.json");
        // Resetting makes the wait below end only on a new toast, not on the one left from the
        // first load.
        ShadowToast.reset();
        list = Robolectric.buildActivity(HideandSeekRecycleMods.class).setup().get();
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Could not load the mod list", ShadowToast.getTextOfLatestToast());
        assertNull(list.modList.getAdapter());

        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the screen gives its own message; the toast is checked right
        // after setup without waiting, so it must be shown during creation.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        Robolectric.buildActivity(HideandSeekRecycleMods.class).setup();
        assertTrue(ShadowToast.showedToast("No Internet To load Data !"));
    }

    @Test
    public void tappingARowOpensTheInstallerAtItsPosition() throws Exception {
        HideandSeekRecycleMods list = open(null);
        // Clicks the second row; the started intent must name the installer and carry 1 under
        // position, and the -1 default tells a missing extra apart from row 0.
        list.modList.getChildAt(1).performClick();
        Intent started = shadowOf(list).getNextStartedActivity();
        assertEquals(HideandSeekModsInstaller.class.getName(), started.getComponent().getClassName());
        assertEquals(1, started.getIntExtra("position", -1));
    }

    @Test
    public void theBannerIsAdMobOrAppodeal() {
        // With AppConfig at its defaults the Appodeal path runs: the banner view id is set, and
        // the stub's show adds its one placeholder child to that container.
        HideandSeekRecycleMods list = Robolectric.buildActivity(HideandSeekRecycleMods.class).setup().get();
        assertEquals(R.id.appodealBanner, Appodeal.bannerViewId);
        assertEquals(1, ((ViewGroup) list.findViewById(R.id.appodealBanner)).getChildCount());

        // useAdmob is a string, set to "true" here; with an ad unit id given, the first child of
        // googleBanner must be an AdView carrying that id.
        AppConfig.useAdmob = "true";
        AppConfig.admobBannerId = "banner-id";
        list = Robolectric.buildActivity(HideandSeekRecycleMods.class).setup().get();
        assertEquals("banner-id", ((AdView) ((ViewGroup) list.findViewById(R.id.googleBanner)).getChildAt(0)).getAdUnitId());
    }
}
