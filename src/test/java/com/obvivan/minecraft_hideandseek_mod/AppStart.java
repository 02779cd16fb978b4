/*
 * Starts one screen under Robolectric, lets it run for about three seconds, then prints its title,
 * its visible view tree, any open dialog and the latest toast to standard output. The screen is
 * the manifest's launcher unless the system property screen names a class in this package. A
 * screen that throws while starting is reported rather than failing the test.
 */
package com.obvivan.minecraft_hideandseek_mod;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.PicassoProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * The start (README): starts the manifest's launcher, or the screen named by -Dscreen, under
 * Robolectric and prints what it shows. Not part of the default test run.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        String screen = System.getProperty("screen");
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        // -Dscreen=HideandSeekMainActivity gives
        // com.obvivan.minecraft_hideandseek_mod.HideandSeekMainActivity; without it the launcher
        // intent's class is used.
        String name = screen == null ? launcher.getComponent().getClassName() : getClass().getPackage().getName() + "." + screen;
        System.out.println("Starting " + name);
        // Set up before the screen so that Picasso.get, which the screens use for pictures, has
        // the context it needs.
        Robolectric.setupContentProvider(PicassoProvider.class);
        Activity activity;
        try {
            // Throwable, not Exception, is caught, so a missing class, a class that is not an
            // Activity, or a crash during setup is printed instead of failing.
            activity = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class)).setup().get();
        } catch (Throwable refusal) {
            System.out.println("The screen stopped: " + refusal);
            return;
        }
        // 300 rounds of 10 ms advance the main looper's clock by 3 seconds and also sleep 3 real
        // seconds, so work on other threads, such as network loads, can finish and post back.
        for (int n = 0; n < 300; n++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        System.out.println("Title: " + activity.getTitle());
        print(activity.getWindow().getDecorView().findViewById(android.R.id.content), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("Dialog: " + shadowOf(dialog).getTitle());
        }
        if (ShadowToast.getLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    private static void print(View view, String indent) {
        // A view that is not visible is skipped together with all its children.
        if (view.getVisibility() != View.VISIBLE) return;
        String id = view.getId() == View.NO_ID ? "" : " #" + view.getResources().getResourceEntryName(view.getId());
        // Text views print their text; image views print only whether a drawable is set.
        String shows = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\""
                : view instanceof ImageView ? (((ImageView) view).getDrawable() == null ? " (no picture)" : " (picture)") : "";
        System.out.println(indent + view.getClass().getSimpleName() + id + shows);
        if (view instanceof ViewGroup) {
            for (int n = 0; n < ((ViewGroup) view).getChildCount(); n++) print(((ViewGroup) view).getChildAt(n), indent + "  ");
        }
    }
}
