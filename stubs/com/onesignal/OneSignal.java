// Plain stand-in for the OneSignal push notification SDK: sends nothing anywhere; it keeps the
// builder and the app id and project number it was set up with.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    /** the builder in force; never null */
    public static Builder initBuilder = new Builder();
    public static Context context;
    public static String googleProjectNumber;
    public static String appId;

    public enum OSInFocusDisplayOption { None, InAppAlert, Notification }

    public static class Builder {
        public Context context;
        public Object notificationOpenedHandler;
        public Object notificationReceivedHandler;
        public boolean unsubscribeWhenNotificationsAreDisabled;
        public boolean displayOptionCarryOver;
        public OSInFocusDisplayOption displayOption = OSInFocusDisplayOption.InAppAlert;
    }

    public static Builder startInit(Context context) {
        Builder builder = new Builder();
        builder.context = context;
        return builder;
    }

    /**
     * Ignores both handlers and registers nothing, unlike OneSignal, which registers the device
     * for push.
     */
    public static void init(Context context, String googleProjectNumber, String appId, Object openedHandler, Object receivedHandler) {
        OneSignal.context = context;
        OneSignal.googleProjectNumber = googleProjectNumber;
        OneSignal.appId = appId;
    }
}
