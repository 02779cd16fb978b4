// Plain stand-in for the App Center SDK's entry point: sends nothing anywhere; it keeps the
// application, secret and services it was started with.
package c.k.a;

import android.app.Application;

public class j_2 {
    private static final j_2 instance = new j_2();

    public Application application;
    public String appSecret;
    public Class[] services = new Class[0];

    public static j_2 d() {
        return instance;
    }

    public void b(Application application, String appSecret, boolean fromApplication, Class[] services) {
        this.application = application;
        this.appSecret = appSecret;
        this.services = services;
    }
}
