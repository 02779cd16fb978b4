// Stand-in for the obfuscated checks and hex codec of the splash's package check.
package i.a.a;

public class a_2 {

    public static void c(String value, String message) {
        if (value == null || value.isEmpty()) {
            throw new IllegalArgumentException(message);
        }
    }

    public static byte[] a(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int n = 0; n < bytes.length; n++) {
            bytes[n] = (byte) Integer.parseInt(hex.substring(2 * n, 2 * n + 2), 16);
        }
        return bytes;
    }
}
