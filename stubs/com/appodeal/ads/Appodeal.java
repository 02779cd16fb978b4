// Plain stand-in for the Appodeal ad SDK: shows no real ads and reaches no server. An ad type counts
// as loaded only after initialize asked for it; the banner shows a plain "Ad" placeholder; the
// interstitial callbacks are kept for whoever shows the ad.
package com.appodeal.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class Appodeal {
    public static final int INTERSTITIAL = 1;
    public static final int BANNER_VIEW = 64;

    public static boolean locationPermissionCheck = true;
    public static int initializedTypes;
    public static int bannerViewId;
    public static InterstitialCallbacks interstitialCallbacks;
    public static int interstitialsShown;

    public static void disableLocationPermissionCheck() {
        locationPermissionCheck = false;
    }

    public static void initialize(Activity activity, String appKey, int adTypes) {
        // This only ORs the types into the mask. The real SDK loads ads over the network, so
        // isLoaded there turns true only once an ad arrives.
        initializedTypes |= adTypes;
    }

    public static boolean isLoaded(int adType) {
        return (initializedTypes & adType) != 0;
    }

    public static void setBannerViewId(int id) {
        bannerViewId = id;
    }

    public static void setInterstitialCallbacks(InterstitialCallbacks callbacks) {
        interstitialCallbacks = callbacks;
    }

    public static void show(Activity activity, int adType) {
        if (adType == INTERSTITIAL) {
            interstitialsShown++;
            return;
        }
        View banner = activity.findViewById(bannerViewId);
        if (adType == BANNER_VIEW && banner instanceof ViewGroup) {
            TextView placeholder = new TextView(activity);
            placeholder.setText("Ad");
            ((ViewGroup) banner).addView(placeholder);
        }
    }
}
