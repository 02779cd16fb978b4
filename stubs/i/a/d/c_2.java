// Stand-in for an obfuscated exception of the splash's package check: operation not possible.
package i.a.d;

public class c_2 extends RuntimeException {
}
