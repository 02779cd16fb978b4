// Plain stand-in for the obfuscated push notification SDK: sends nothing anywhere; it keeps the
// builder and the app id and project number it was set up with.
package c.n;

import android.content.Context;

public class n2 {
    /** the builder in force; never null */
    public static g_2 L = new g_2();
    public static Context context;
    public static String googleProjectNumber;
    public static String appId;

    public enum s { None, InAppAlert, Notification }

    public static class g_2 {
        public Context a;
        /** notification opened and received handlers */
        public Object b;
        public Object c_4;
        public boolean g;
        public boolean i;
        public s j = s.InAppAlert;
    }

    public static g_2 I(Context context) {
        g_2 builder = new g_2();
        builder.a = context;
        return builder;
    }

    public static void v(Context context, String googleProjectNumber, String appId, Object openedHandler, Object receivedHandler) {
        n2.context = context;
        n2.googleProjectNumber = googleProjectNumber;
        n2.appId = appId;
    }
}
