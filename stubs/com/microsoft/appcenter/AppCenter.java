// Plain stand-in for the App Center SDK's entry point: sends nothing anywhere; it keeps the
// application, secret and services it was started with.
package com.microsoft.appcenter;

import android.app.Application;

public class AppCenter {
    private static final AppCenter instance = new AppCenter();

    public Application application;
    public String appSecret;
    public Class[] services = new Class[0];

    public static AppCenter getInstance() {
        return instance;
    }

    public void configureAndStart(Application application, String appSecret, boolean fromApplication, Class[] services) {
        this.application = application;
        this.appSecret = appSecret;
        this.services = services;
    }
}
