/*
 * Turns the mod list's JSON text into ModItem objects in the list screen's mods and, on success,
 * hands that same list to ModsAdapter through its static items before attaching a new adapter to
 * the screen's list view. A parse error shows the mod list error toast and leaves the old adapter
 * in place.
 */
package com.mods.common;

import android.app.ProgressDialog;

import com.android.volley.Response;
import com.obvivan.minecraft_hideandseek_mod.HideandSeekRecycleMods;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Takes the mod list, a JSON array of objects with "name", "imageUrl" and "downloadUrl", fills the
 * screen's list and ModsAdapter.items, shows them and dismisses the progress dialog.
 */
public class ModListResponseListener implements Response.Listener<String> {
    private final HideandSeekRecycleMods activity;
    private final ProgressDialog progressDialog;

    public ModListResponseListener(HideandSeekRecycleMods activity, ProgressDialog progressDialog) {
        this.activity = activity;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onResponse(String response) {
        // Dismissed first, so the dialog also closes on bad JSON.
        progressDialog.dismiss();
        try {
            JSONArray list = new JSONArray(response);
            // Cleared before filling, so a second response replaces rather than appends; if a
            // later item fails to parse, the list keeps only the items before it.
            activity.mods.clear();
            for (int n = 0; n < list.length(); n++) {
                JSONObject json = list.getJSONObject(n);
                ModItem item = new ModItem();
                item.name = json.getString("name");
                item.imageUrl = json.getString("imageUrl");
                item.downloadUrl = json.getString("downloadUrl");
                activity.mods.add(item);
            }
        } catch (JSONException e) {
            new ModListErrorListener(activity).onErrorResponse(null);
            return;
        }
        // items is set to the screen's own list, not a copy, so the installer reading
        // ModsAdapter.items by position sees these objects.
        ModsAdapter.items = activity.mods;
        activity.modAdapter = new ModsAdapter(activity);
        activity.modList.setAdapter(activity.modAdapter);
    }
}
