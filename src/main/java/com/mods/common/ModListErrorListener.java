/*
 * Shows a long toast saying the mod list could not be loaded; the error passed in is never read,
 * so ModListResponseListener also calls it with null when the list text is not valid JSON.
 */
package com.mods.common;

import android.app.Activity;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/** Tells the user that the mod list could not be loaded. */
public class ModListErrorListener implements Response.ErrorListener {
    private final Activity activity;

    public ModListErrorListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(activity, "Could not load the mod list", Toast.LENGTH_LONG).show();
    }
}
