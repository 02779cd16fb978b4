/*
 * Downloads a file on whatever thread runs it and reports the outcome as a toast posted to the
 * installer's UI thread; the byte copy is ZipUnpacker.copy.
 */
package com.mods.common;

import android.widget.Toast;

import com.obvivan.minecraft_hideandseek_mod.HideandSeekModsInstaller;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/** Saves the url into the installer's app folder as saveTo, then tells the user whether it was saved. */
public class DownloadRunnable implements Runnable {
    private final HideandSeekModsInstaller installer;
    private final String url;
    private final String saveTo;

    public DownloadRunnable(HideandSeekModsInstaller installer, String url, String saveTo) {
        this.installer = installer;
        this.url = url;
        this.saveTo = saveTo;
    }

    @Override
    public void run() {
        // saveTo is appended with no separator added, so it must bring its own; the test expects
        // appDir/Hide House.zip.
        File file = new File(installer.appDir.getPath() + saveTo);
        String message;
        // Any IOException, from opening the URL to writing the last byte, gives the one failure
        // message.
        try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(file)) {
            ZipUnpacker.copy(in, out);
            message = "Saved to " + file.getPath();
        } catch (IOException e) {
            message = "Download failed";
        }
        // A second local is needed because the lambda may only capture effectively final
        // variables, and message is assigned on two paths.
        String shown = message;
        installer.runOnUiThread(() -> Toast.makeText(installer, shown, Toast.LENGTH_LONG).show());
    }
}
