/*
 * Cancels the dialog and nothing else, so the activity keeps running; MainMenuTest checks that it
 * is not finishing afterwards.
 */
package shared.app.helpers;

import android.app.Activity;
import android.content.DialogInterface;

/** No on the exit dialog stays on the screen. */
public class ExitCancelListener implements DialogInterface.OnClickListener {
    private final Activity activity;

    public ExitCancelListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.cancel();
    }
}
