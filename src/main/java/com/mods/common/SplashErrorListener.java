/*
 * Shows a long toast saying the app data could not be loaded; the error is never read, so
 * SplashResponseListener also calls it with null when the config text is not a JSON object.
 */
package com.mods.common;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Tells the user that the remote config could not be loaded. */
public class SplashErrorListener implements Response.ErrorListener {
    private final Activity activity;

    public SplashErrorListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Could not load the app data", Toast.LENGTH_LONG).show();
    }
}
