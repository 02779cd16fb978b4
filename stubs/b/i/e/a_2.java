// Stand-in for the obfuscated permission helper: hands on to androidx core's ActivityCompat.
package b.i.e;

import android.app.Activity;

import androidx.core.app.ActivityCompat;

public class a_2 {

    public static void f(Activity activity, String[] permissions, int requestCode) {
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }
}
