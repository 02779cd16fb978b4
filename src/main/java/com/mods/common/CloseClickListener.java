/*
 * Dismisses the dialog whose button was tapped and does nothing to the installer screen beneath
 * it; closeDismissesTheSuccessDialog checks this on the negative button.
 */
package com.mods.common;

import android.content.DialogInterface;

import com.obvivan.minecraft_hideandseek_mod.HideandSeekModsInstaller;

/** Close on the install success dialog: closes the dialog. */
public class CloseClickListener implements DialogInterface.OnClickListener {

    public CloseClickListener(HideandSeekModsInstaller installer) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
