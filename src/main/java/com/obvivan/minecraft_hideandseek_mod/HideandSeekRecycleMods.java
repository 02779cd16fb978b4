/*
 * Lists the mods in a one-column grid and shows a "Loading..." dialog while it requests
 * AppConfig.modListUrl through Volley. The response listener receives this activity and the
 * dialog, and the error listener receives the activity. The request is queued before the
 * connectivity check, so being offline only adds a toast and never stops the request. A banner is
 * then shown through one of two ad networks, depending on AppConfig.useAdmob.
 */
package com.obvivan.minecraft_hideandseek_mod;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.appodeal.ads.Appodeal;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.mods.common.AppConfig;
import com.mods.common.ModItem;
import com.mods.common.ModListErrorListener;
import com.mods.common.ModListResponseListener;
import com.mods.common.ModsAdapter;

import java.util.ArrayList;
import java.util.List;

public class HideandSeekRecycleMods extends Activity {

    /**
     * It starts as an empty list in onCreate, before the request is sent.
     */
    public List<ModItem> mods;
    public ModsAdapter modAdapter;
    public RecyclerView modList;
    public FrameLayout bannerContainer;
    public AdView adView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.modlistrecyclehideandseek);
        modList = findViewById(R.id.recyclerView);
        modList.setHasFixedSize(true);
        modList.setLayoutManager(new GridLayoutManager(this, 1));
        mods = new ArrayList<>();
        ProgressDialog progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Loading...");
        progressDialog.show();
        Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, AppConfig.modListUrl, new ModListResponseListener(this, progressDialog), new ModListErrorListener(this)));

        ConnectivityManager conMgr = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        // All three conditions must hold. getActiveNetworkInfo returns null when there is no
        // active network.
        if (!(netInfo != null && netInfo.isConnected() && netInfo.isAvailable())) {
            Toast.makeText(HideandSeekRecycleMods.this, "No Internet To load Data !", Toast.LENGTH_SHORT).show();
        }

        // The comparison is exact, so only the string "true" selects the adaptive banner placed
        // inside googleBanner.
        if (AppConfig.useAdmob.equals("true")) {
            bannerContainer = findViewById(R.id.googleBanner);
            adView = new AdView(this);
            adView.setAdUnitId(AppConfig.admobBannerId);
            bannerContainer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            AdSize adSize = getAdSize();
            adView.setAdSize(adSize);
            adView.loadAd(adRequest);
        } else {
            Appodeal.setBannerViewId(R.id.appodealBanner);
            Appodeal.show(HideandSeekRecycleMods.this, Appodeal.BANNER_VIEW);
        }
    }

    /**
     * The banner width in dp is the screen width in pixels divided by the density. For example,
     * 1080 px at density 3.0 gives 360 dp, which is then used to request an anchored adaptive
     * size.
     */
    private AdSize getAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        float widthPixels = outMetrics.widthPixels;
        float density = outMetrics.density;
        int adWidth = (int) (widthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }
}
