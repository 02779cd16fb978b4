// Stand-in for the obfuscated string decryptor of the splash's package check. It never decrypts:
// see i.a.c.a.a_2.b, so the check refuses.
package i.a.g.a;

import i.a.c.a.b_2;

public class a_2 {
    public final b_2 a = new b_2();
}
