// Plain stand-in for the Appodeal SDK's native ad view: shows a plain "Ad" placeholder.
package com.appodeal.ads.native_ad.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class NativeAdViewContentStream extends TextView {

    public NativeAdViewContentStream(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
    }
}
