// Plain stand-in for the AdMob SDK's banner size: the given width in dp and a plain banner height.
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    public final int width;
    public final int height;

    private AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // The height is fixed at 50, whereas AdMob derives it from the device.
        return new AdSize(width, 50);
    }
}
