// Stand-in for the obfuscated encryptor configuration of the splash's package check.
package i.a.c.a.c;

public class b_2 {
    public String outputType;

    public String e() {
        return outputType;
    }
}
