/*
 * Checks the main menu under Robolectric: its background picture and ad area under both ad
 * settings, the two cards and the more apps button, the exit and bad connection dialogs with their
 * listeners, and the storage permission request. Each test builds a fresh menu with open, and
 * every dialog button click is followed by idling the main looper so its handler runs before the
 * checks.
 */
package com.obvivan.minecraft_hideandseek_mod;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import com.google.android.gms.ads.AdView;
import com.mods.common.AppConfig;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

public class MainMenuTest extends ScreenTest {

    private static HideandSeekMainActivity open() {
        return Robolectric.buildActivity(HideandSeekMainActivity.class).setup().get();
    }

    @Test
    public void opensWithTheBackgroundPictureAndTheAdArea() throws Exception {
        // baseImageUrl is pointed at the served files so the menu's background loads from there.
        serve("goa2fus2nt7qla0/hide04.png");
        AppConfig.baseImageUrl = url("/");
        HideandSeekMainActivity menu = open();
        ImageView background = menu.findViewById(R.id.imageView5);
        waitUntil(() -> background.getDrawable() != null);
        assertTrue(requested.contains("/goa2fus2nt7qla0/hide04.png"));
        assertNotNull(background.getDrawable());
        // With the default useAdmob "false", the AdMob template stays hidden and the banner layout
        // still holds one view.
        assertEquals(View.GONE, menu.adTemplate.getVisibility());
        assertEquals(1, menu.bannerLayout.getChildCount());

        // Switching to AdMob before opening a new menu shows the template and puts an AdView with
        // admobBannerId into the banner layout, as AppConfig.showAdmobNative builds it.
        AppConfig.useAdmob = "true";
        AppConfig.admobBannerId = "banner-id";
        menu = open();
        assertEquals(View.VISIBLE, menu.adTemplate.getVisibility());
        assertEquals("banner-id", ((AdView) menu.bannerLayout.getChildAt(0)).getAdUnitId());
    }

    @Test
    public void bothCardsOpenTheModList() {
        HideandSeekMainActivity menu = open();
        for (int card : new int[]{R.id.cd_shaderku, R.id.startBtn}) {
            // getNextStartedActivity takes each started intent off the queue, so each card is
            // checked on its own.
            menu.findViewById(card).performClick();
            assertEquals(HideandSeekRecycleMods.class.getName(),
                    shadowOf(menu).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void moreAppsOpensTheStoreOrElseTheWebPage() {
        HideandSeekMainActivity menu = open();
        menu.findViewById(R.id.moreApps).performClick();
        // Robolectric starts any intent by default, so the market link is the one started.
        assertEquals("market", shadowOf(menu).getNextStartedActivity().getData().getScheme());

        // With activity checks on, an intent no activity resolves throws, so the market link fails
        // and the menu falls back to the web page, which is given a resolving activity here.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/developer?id=ExampleStudio"));
        shadowOf(menu.getPackageManager()).addResolveInfoForIntent(web, new ResolveInfo());
        menu.findViewById(R.id.moreApps).performClick();
        assertEquals(web.getData(), shadowOf(menu).getNextStartedActivity().getData());
    }

    @Test
    public void backAsksBeforeLeaving() {
        HideandSeekMainActivity menu = open();
        menu.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Exit App", shadowOf(dialog).getTitle());
        // The negative button is No, ExitCancelListener, which only cancels the dialog.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.isFinishing());
        menu.onBackPressed();
        // The positive button is Yes, ExitConfirmListener, which finishes the menu.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.isFinishing());
    }

    @Test
    public void offlineShowsBadConnectionWithCloseAndReload() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // No active network makes the menu show the Bad Connection dialog while it is set up.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        ActivityController<HideandSeekMainActivity> controller = Robolectric.buildActivity(HideandSeekMainActivity.class).setup();
        HideandSeekMainActivity menu = controller.get();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Bad Connection", shadowOf(dialog).getTitle());
        // The negative button is Reload, ReloadListener; recreating leaves the controller holding
        // a new activity.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotSame(menu, controller.get());
        // The positive button is Close, CloseAppListener; it finishes the recreated menu, which
        // showed the dialog again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(controller.get().isFinishing());
    }

    @Test
    public void asksForStorageAndTellsWhenDenied() {
        HideandSeekMainActivity menu = open();
        // Opening the menu asks for storage with request code 112, and results are matched by that
        // code.
        assertEquals(112, shadowOf(menu).getLastRequestedPermission().requestCode);
        String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
        menu.onRequestPermissionsResult(112, permissions, new int[]{PackageManager.PERMISSION_GRANTED});
        // A granted result shows no toast; a denied one shows the refusal toast.
        assertEquals(0, ShadowToast.shownToastCount());
        menu.onRequestPermissionsResult(112, permissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("The app was not allowed to write in your storage", ShadowToast.getTextOfLatestToast());
    }
}
