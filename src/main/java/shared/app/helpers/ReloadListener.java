/*
 * Recreates the given activity, which runs its creation again as a new instance; MainMenuTest sees
 * its controller hold a different activity afterwards.
 */
package shared.app.helpers;

import android.app.Activity;
import android.content.DialogInterface;

/** Reload on the bad connection dialog opens the screen anew. */
public class ReloadListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public ReloadListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.recreate();
    }
}
