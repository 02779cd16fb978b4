// Stand-in for an obfuscated exception of the splash's package check: already initialized.
package i.a.d;

public class a_2 extends RuntimeException {
}
