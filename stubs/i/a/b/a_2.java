// Stand-in for the obfuscated base64 codec of the splash's package check.
package i.a.b;

import android.util.Base64;

public class a_2 {

    public byte[] a(byte[] encoded) {
        return Base64.decode(encoded, Base64.DEFAULT);
    }
}
