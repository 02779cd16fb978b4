/*
 * Reuses ExitConfirmListener unchanged, so a tap on Close finishes the given activity.
 */
package shared.app.helpers;

import android.app.Activity;

/** Close on the bad connection dialog leaves the screen, as Yes on the exit dialog does. */
public class CloseAppListener extends ExitConfirmListener {

    public CloseAppListener(Activity activity) {
        super(activity);
    }
}
