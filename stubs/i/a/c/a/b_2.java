// Stand-in for the obfuscated string encryptor of the splash's package check: its settings, its
// byte encryptor and its base64 codec.
package i.a.c.a;

public class b_2 {
    /** optional configuration */
    public i.a.c.a.c.b_2 a;
    /** output type */
    public String b = "base64";
    /** whether the output is base64 */
    public boolean c;
    /** whether the output type was set directly, over the configuration */
    public boolean d;
    public final a_2 e = new a_2();
    public final i.a.b.a_2 f = new i.a.b.a_2();
}
