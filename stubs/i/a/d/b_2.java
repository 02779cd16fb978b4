// Stand-in for an obfuscated exception of the splash's package check: initialization failed.
package i.a.d;

public class b_2 extends RuntimeException {
}
