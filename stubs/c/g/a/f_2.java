// Stand-in for the obfuscated small dialog's button callback.
package c.g.a;

public interface f_2 {
    void a(e_2 dialog);
}
