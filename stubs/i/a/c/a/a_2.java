// Stand-in for the obfuscated byte encryptor of the splash's package check. It keeps the password
// and its state, but it never decrypts: b(byte[]) always refuses, so the package check stays in force.
package i.a.c.a;

import java.util.Arrays;

import i.a.d.b_2;
import i.a.d.c_2;

public class a_2 {
    /** password */
    public char[] d;
    /** password set */
    public boolean j;
    /** initialized */
    public boolean o;

    public static void a(char[] password) {
        Arrays.fill(password, '\0');
    }

    public synchronized void c() {
        if (!j) {
            throw new b_2();
        }
        o = true;
    }

    public byte[] b(byte[] encrypted) {
        throw new c_2();
    }
}
