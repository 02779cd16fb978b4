// Stand-in for the obfuscated base activity of the screens: hands on to android.app.Activity.
package b.b.k;

import android.app.Activity;

public class h_2 extends Activity {
}
