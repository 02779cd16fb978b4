/*
 * Finishes the given activity when tapped; CloseAppListener inherits this, so both the exit and
 * the bad connection dialogs leave the screen this way.
 */
package shared.app.helpers;

import android.app.Activity;
import android.content.DialogInterface;

/** Yes on the exit dialog leaves the screen. */
public class ExitConfirmListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public ExitConfirmListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
