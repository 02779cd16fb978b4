/*
 * Holds the app's settings as static String fields, which SplashResponseListener overrides by
 * reflection from the remote config, and places the two kinds of ad area: an AdMob banner built
 * into a given layout, or an Appodeal banner shown in a given view.
 */
package com.mods.common;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * The app's settings. The remote config (configUrl) overrides each field whose name it holds as a
 * key; the defaults point at the stub server of stubs/server.
 */
public class AppConfig {
    public static String appodealKey = "";
    public static String configUrl = "http://localhost:8000/config.json";
    public static String modListUrl = "http://localhost:8000/mods.json";
    public static String baseImageUrl = "http://localhost:8000/";
    /**
     * Flags are kept as the text "true" or "false", since the remote config only overrides String
     * fields; a JSON true arrives as "true".
     */
    public static String useAdmob = "false";
    public static String admobAppId = "";
    public static String admobBannerId = "";
    public static String redirectEnabled = "false";
    public static String redirectUrl = "";

    /** The AdMob ad area: the template shows its native ad, and a banner goes into bannerLayout. */
    public static void showAdmobNative(Activity activity, TemplateView template, RelativeLayout bannerLayout) {
        // A new banner is made on each call and reads admobBannerId at that moment, so the remote
        // config must already be applied for its unit id to count.
        AdView adView = new AdView(activity);
        adView.setAdUnitId(admobBannerId);
        bannerLayout.addView(adView);
        adView.loadAd(new AdRequest.Builder().build());
    }

    /** The Appodeal ad area: the native view shows its ad, and the banner goes into the view bannerId. */
    public static void showAppodealNative(Activity activity, NativeAdViewContentStream nativeAdView, int bannerId) {
        // The banner view id is set before show, so the banner goes into that view.
        Appodeal.setBannerViewId(bannerId);
        Appodeal.show(activity, Appodeal.BANNER_VIEW);
    }
}
