/*
 * Passes the game's package name to HideandSeekModsInstaller.openOrInstall, which, as
 * InstallerTest checks, starts the game when it is installed and enabled and otherwise shows a
 * dialog asking to install or enable it.
 */
package com.mods.common;

import android.content.DialogInterface;

import com.obvivan.minecraft_hideandseek_mod.HideandSeekModsInstaller;

/** Open on the install success dialog: starts the game, or asks for it to be installed or enabled. */
public class OpenClickListener implements DialogInterface.OnClickListener {
    private final HideandSeekModsInstaller installer;

    public OpenClickListener(HideandSeekModsInstaller installer) {
        this.installer = installer;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        HideandSeekModsInstaller.openOrInstall(installer, "com.mojang.minecraftpe");
    }
}
