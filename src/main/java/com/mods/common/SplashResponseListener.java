/*
 * Parses the remote config and stores it on the splash, then copies every matching key into
 * AppConfig by reflection, so a new setting needs only a new public static String field there.
 */
package com.mods.common;

import com.android.volley.Response;
import com.obvivan.minecraft_hideandseek_mod.HideandSeekSplashActivity;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Field;

/** Takes the remote config: the splash keeps it as jsonData, and each AppConfig field named as a key takes its value. */
public class SplashResponseListener implements Response.Listener<String> {
    private final HideandSeekSplashActivity activity;

    public SplashResponseListener(HideandSeekSplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(String response) {
        JSONObject json;
        try {
            json = new JSONObject(response);
        } catch (JSONException e) {
            new SplashErrorListener(activity).onErrorResponse(null);
            return;
        }
        activity.jsonData = json;
        // getFields lists the public fields, here all static, so set takes null as its target;
        // keys with no matching field are ignored. For {"useAdmob": true}, optString gives "true"
        // and useAdmob becomes "true".
        for (Field field : AppConfig.class.getFields()) {
            if (field.getType() == String.class && json.has(field.getName())) {
                try {
                    field.set(null, json.optString(field.getName()));
                } catch (IllegalAccessException e) {
                    // Rethrown unchecked because onResponse, as a Response.Listener method,
                    // declares no checked exceptions.
                    throw new IllegalStateException(e);
                }
            }
        }
    }
}
