/*
 * Drives the installer screen under Robolectric against the files served through ScreenTest: each
 * test first loads the stub mod list through the list screen so ModsAdapter.items holds two mods,
 * then opens the installer at a position and checks the picture, download, install, unpacking,
 * dialogs and the START choice. The helpers open, click, install and start wrap the steps the
 * tests repeat. Several tests change the static AppConfig fields and ModsAdapter.items, which the
 * installer reads at the moment of each tap.
 */
package com.obvivan.minecraft_hideandseek_mod;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;

import com.appodeal.ads.Appodeal;
import com.mods.common.AppConfig;
import com.mods.common.ModsAdapter;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public class InstallerTest extends ScreenTest {
    /**
     * The store page START opens when neither an ad nor a redirect applies; its id is the same
     * package name openOrInstall looks for.
     */
    private static final String STORE = "https://play.google.com/store/apps/details?id=com.mojang.minecraftpe";

    /** The mods come in as the list screen loads them. */
    @Before
    public void loadTheModList() throws Exception {
        // The files the stub list links to, served before the list is loaded.
        serve("mods/hide-house.png");
        serve("mods/hide-castle.png");
        serve("mods/hide-map.zip");
        String mods = new String(Files.readAllBytes(new File("stubs/server/mods.json").toPath()), StandardCharsets.UTF_8);
        // The stub list links to the default host, so its links are rewritten to url("/") to reach
        // the files served here.
        files.put("/mods.json", mods.replace("http://localhost:8000/", url("/")).getBytes(StandardCharsets.UTF_8));
        AppConfig.modListUrl = url("/mods.json");
        Robolectric.buildActivity(HideandSeekRecycleMods.class).setup();
        // The list arrives asynchronously; two is the size of the stub list, so waiting for it
        // means ModListResponseListener has run.
        waitUntil(() -> ModsAdapter.items.size() == 2);
    }

    /**
     * The position extra is what a tapped row of ModsAdapter sends.
     */
    private static HideandSeekModsInstaller open(int position) {
        return Robolectric.buildActivity(HideandSeekModsInstaller.class,
                new Intent().putExtra("position", position)).setup().get();
    }

    private static void click(Dialog dialog, String text) {
        // Follows the dialog's view layout: the content's first child holds the buttons in its own
        // second child, so a change to that layout breaks this lookup.
        ViewGroup buttons = (ViewGroup) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
        buttons = (ViewGroup) buttons.getChildAt(1);
        for (int n = 0; n < buttons.getChildCount(); n++) {
            View button = buttons.getChildAt(n);
            // Every button with the given text is clicked; text that matches none clicks nothing,
            // without failing.
            if (button instanceof Button && text.contentEquals(((Button) button).getText())) button.performClick();
        }
    }

    /** Taps Install and waits for the download and unpacking to end: the title of the dialog that follows, or null. */
    private String install(HideandSeekModsInstaller installer) throws InterruptedException {
        installer.findViewById(R.id.tb_install).performClick();
        // The install runs asynchronously; the progress dialog closing marks its end, whether it
        // succeeded or failed.
        waitUntil(() -> !installer.progressDialog.isShowing());
        AlertDialog after = ShadowAlertDialog.getLatestAlertDialog();
        // ProgressDialog is itself an AlertDialog, so if the latest one is still the progress
        // dialog, no result dialog followed, as on a failed install.
        return after instanceof ProgressDialog ? null : shadowOf(after).getTitle().toString();
    }

    @Test
    public void opensAtItsPositionWithThePictureAndFolders() throws Exception {
        // Position 1 is the second mod, whose picture is hide-castle.png.
        HideandSeekModsInstaller installer = open(1);
        ImageView picture = installer.findViewById(R.id.imgMap);
        waitUntil(() -> picture.getDrawable() != null);
        assertTrue(requested.contains("/mods/hide-castle.png"));
        assertNotNull(picture.getDrawable());
        assertTrue(installer.worldsDir.isDirectory() && installer.appDir.isDirectory());
        // With useAdmob at its default "false", the AdMob template stays hidden.
        assertEquals(View.GONE, installer.templateAd.getVisibility());

        // Started with no extra, the installer still reports 1, the position it was last opened
        // at.
        installer = Robolectric.buildActivity(HideandSeekModsInstaller.class).setup().get();
        assertEquals(1, installer.position);
    }

    @Test
    public void downloadSavesTheZipOrTellsItFailed() throws Exception {
        HideandSeekModsInstaller installer = open(0);
        installer.findViewById(R.id.tb_download).performClick();
        waitUntil(() -> ShadowToast.shownToastCount() > 0);
        // Position 0 is expected at appDir/Hide House.zip, holding the served zip byte for byte.
        File saved = new File(installer.appDir, "Hide House.zip");
        assertEquals("Saved to " + saved.getPath(), ShadowToast.getTextOfLatestToast());
        assertArrayEquals(files.get("/mods/hide-map.zip"), Files.readAllBytes(saved.toPath()));

        // Changing the shared item points the next tap at a path nothing was served for, so the
        // failure toast is expected.
        ModsAdapter.items.get(0).downloadUrl = url("/missing.zip");
        installer.findViewById(R.id.tb_download).performClick();
        // Counting toasts tells the new one apart from the earlier success toast.
        waitUntil(() -> ShadowToast.shownToastCount() > 1);
        assertEquals("Download failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void installDownloadsAndUnpacksIntoTheWorldsFolder() throws Exception {
        HideandSeekModsInstaller installer = open(1);
        assertEquals("Install Success!!", install(installer));
        // Some progress dialog shown during the install must have reached 100.
        assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(shown -> shown instanceof ProgressDialog && ((ProgressDialog) shown).getProgress() == 100));
        // The world folder is named after the mod, Hide Castle for position 1, and holds the zip's
        // entries, db/CURRENT included.
        File world = new File(installer.worldsDir, "Hide Castle");
        assertEquals("Hide and Seek Map\n", new String(Files.readAllBytes(new File(world, "levelname.txt").toPath()), StandardCharsets.UTF_8));
        assertEquals("MANIFEST-000001\n", new String(Files.readAllBytes(new File(world, "db/CURRENT").toPath()), StandardCharsets.UTF_8));
        // A second install over an existing world still ends in success.
        assertEquals("Install Success!!", install(installer));
    }

    @Test
    public void anEntryLeavingTheTargetFolderIsRefused() throws Exception {
        ByteArrayOutputStream zip = new ByteArrayOutputStream();
        try (ZipOutputStream out = new ZipOutputStream(zip)) {
            // An entry named ../x, unpacked into a world folder inside worldsDir, would land in
            // worldsDir itself as x.
            out.putNextEntry(new ZipEntry("../x"));
            out.write(1);
        }
        files.put("/mods/hide-map.zip", zip.toByteArray());
        HideandSeekModsInstaller installer = open(0);
        // null means no result dialog followed the progress dialog; the failure is shown by toast
        // instead, and x must not exist.
        assertNull(install(installer));
        assertEquals("Install failed", ShadowToast.getTextOfLatestToast());
        assertFalse(new File(installer.worldsDir, "x").exists());
    }

    @Test
    public void openStartsTheGameOrAsksToInstallOrEnableIt() {
        HideandSeekModsInstaller installer = open(0);
        // Called directly, without a real install, to get the success dialog.
        HideandSeekModsInstaller.showInstallSuccess(installer);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Dialog button clicks post their handling to the main looper, so it is idled before
        // checking.
        shadowOf(Looper.getMainLooper()).idle();
        // No game package is known to the shadow package manager yet.
        assertEquals("MCPE not installed!", shadowOf(ShadowDialog.getLatestDialog()).getTitle());

        PackageInfo game = new PackageInfo();
        game.packageName = "com.mojang.minecraftpe";
        game.applicationInfo = new ApplicationInfo();
        game.applicationInfo.packageName = game.packageName;
        // An installed but disabled game.
        game.applicationInfo.enabled = false;
        shadowOf(installer.getPackageManager()).installPackage(game);
        HideandSeekModsInstaller.openOrInstall(installer, game.packageName);
        assertEquals("MCPE not enabled!", shadowOf(ShadowDialog.getLatestDialog()).getTitle());

        game.applicationInfo.enabled = true;
        shadowOf(installer.getPackageManager()).installPackage(game);
        // Registers a launcher activity so the game's launch intent resolves.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(game.packageName);
        ResolveInfo activity = new ResolveInfo();
        activity.activityInfo = new android.content.pm.ActivityInfo();
        activity.activityInfo.packageName = game.packageName;
        activity.activityInfo.name = "Game";
        shadowOf(installer.getPackageManager()).addResolveInfoForIntent(launch, activity);
        HideandSeekModsInstaller.openOrInstall(installer, game.packageName);
        assertEquals(game.packageName, shadowOf(installer).getNextStartedActivity().getComponent().getPackageName());
        // Starting the game also finishes the installer.
        assertTrue(installer.isFinishing());
    }

    private static String start(HideandSeekModsInstaller installer) {
        // The state dialog for "install" offers START and Dismiss; null is returned when START
        // started nothing, as when an ad is shown.
        HideandSeekModsInstaller.showStateDialog("install");
        click(ShadowDialog.getLatestDialog(), "START");
        Intent started = shadowOf(installer).getNextStartedActivity();
        return started == null ? null : started.getDataString();
    }

    @Test
    public void startGoesToTheRedirectTheAdOrTheStore() {
        HideandSeekModsInstaller installer = open(0);
        // With no ad initialized and no redirect, START opens the store.
        assertEquals(STORE, start(installer));

        // Once an interstitial is initialized, START shows it and starts nothing; closing the ad
        // then opens the store.
        Appodeal.initialize(installer, "", Appodeal.INTERSTITIAL);
        assertNull(start(installer));
        assertEquals(1, Appodeal.interstitialsShown);
        Appodeal.interstitialCallbacks.onInterstitialClosed();
        assertEquals(STORE, shadowOf(installer).getNextStartedActivity().getDataString());

        // With redirect on but redirectUrl still empty, START opens the store; once a URL is set,
        // START opens that URL instead.
        AppConfig.redirectEnabled = "true";
        assertEquals(STORE, start(installer));
        AppConfig.redirectUrl = "http://example.invalid/mod";
        assertEquals(AppConfig.redirectUrl, start(installer));

        installer = open(0);
        HideandSeekModsInstaller.showStateDialog("install");
        // Dismiss closes the state dialog and also finishes the installer.
        click(ShadowDialog.getLatestDialog(), "Dismiss");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(installer.isFinishing());
    }

    @Test
    public void closeDismissesTheSuccessDialog() {
        HideandSeekModsInstaller.showInstallSuccess(open(0));
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button is Close, handled by CloseClickListener.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void thePositionIsKeptAcrossARestart() {
        ActivityController<HideandSeekModsInstaller> first = Robolectric.buildActivity(HideandSeekModsInstaller.class,
                new Intent().putExtra("position", 0)).setup();
        Bundle saved = new Bundle();
        // The state saved from an installer opened at position 0 is handed to a new installer that
        // has no extra.
        first.saveInstanceState(saved);
        HideandSeekModsInstaller again = Robolectric.buildActivity(HideandSeekModsInstaller.class).setup(saved).get();
        assertEquals(0, again.position);
    }
}
