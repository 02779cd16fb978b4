/*
 * Builds the app's start screen. It inflates the layout, loads a remote background image, and
 * shows one native ad, from AdMob or Appodeal depending on a config flag. It warns when there is
 * no usable network and asks for storage write permission on Android 6.0 and later. It then wires
 * three cards: two open the mod list screen and one opens a store search. Request code 112 ties
 * the permission request in onCreate to the result handling in onRequestPermissionsResult.
 */
package com.obvivan.minecraft_hideandseek_mod;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.mods.common.AppConfig;
import shared.app.helpers.CloseAppListener;
import shared.app.helpers.ExitCancelListener;
import shared.app.helpers.ExitConfirmListener;
import shared.app.helpers.ReloadListener;

import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;
import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.gms.ads.MobileAds;
import com.squareup.picasso.Picasso;

import pl.droidsonroids.gif.GifImageView;

public class HideandSeekMainActivity extends Activity {

    /**
     * These four views are looked up in onCreate and stay null until then.
     */
    public NativeAdViewContentStream nativeAdView;
    public TemplateView adTemplate;
    public RelativeLayout bannerLayout;
    public GifImageView gifBackground;

    /**
     * Holds the activity itself, so the cast to Activity in the permission request succeeds.
     */
    public Context context = this;

    @Override
    public void onBackPressed() {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setCancelable(true);
        // Setting Dialog Title
        alertDialog.setTitle("Exit App");
        alertDialog.setMessage("Are you sure you want to leave the application?");
        // Setting Positive "Yes" Button
        alertDialog.setPositiveButton("Yes", new ExitConfirmListener(this));

        // Setting Negative "NO" Button
        alertDialog.setNegativeButton("No", new ExitCancelListener(this));
        // Showing Alert Message
        alertDialog.create().show();

    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mymainhideandseek);
        // This rotate animation is captured by the click listeners below, so it must be loaded
        // before they are created.
        Animation animation = AnimationUtils.loadAnimation(this,R.anim.anim_rotatehideandseek);
        AnimationUtils.loadAnimation(this,R.anim.anim_translatehideandseek);

        nativeAdView = findViewById(R.id.mainNativeDeal);
        adTemplate = findViewById(R.id.my_template);
        bannerLayout = findViewById(R.id.banner_start);
        gifBackground = findViewById(R.id.imageView5);


        // The file path is appended to AppConfig.baseImageUrl. With a null callback, a failed load
        // is not reported anywhere.
        Picasso.get().load(AppConfig.baseImageUrl+"goa2fus2nt7qla0/hide04.png?dl=0").into(gifBackground, null);


        // equals is case-sensitive, so only the exact string "true" selects AdMob. Any other
        // value, such as "TRUE", takes the Appodeal branch.
        if( AppConfig.useAdmob.equals("true")) {
            MobileAds.initialize(this, AppConfig.admobAppId);
            AppConfig.showAdmobNative(this, adTemplate, bannerLayout);
        }else{
            // The unused AdMob template is hidden so it takes no space, and the banner container
            // is passed by id.
            adTemplate.setVisibility(View.GONE);
            AppConfig.showAppodealNative(this,nativeAdView,R.id.banner_start);
        }

        ConnectivityManager cm = (ConnectivityManager)getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network means there is no default network, for example in airplane mode.
        // That case counts as offline.
        boolean isConnected = activeNetwork != null &&
                activeNetwork.isConnected() &&
                activeNetwork.isAvailable();
        // The dialog does not block the rest of onCreate, so the ads, permission request and click
        // listeners are still set up behind it.
        if (!isConnected) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setCancelable(true);
            builder.setTitle("Bad Connection");
            builder.setMessage("No internet access, please activate the internet to use the app!");
            builder.setPositiveButton("Close", new CloseAppListener(this));
            builder.setNegativeButton("Reload", new ReloadListener(this));
            builder.create().show();
        }

        // Runtime permissions start at API 23. On older devices they are granted at install, so
        // this whole block is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = { "android.permission.WRITE_EXTERNAL_STORAGE" };
            // Without a context the permissions count as granted
            boolean granted = true;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && context != null) {
                // The loop stops at the first permission that is not granted. With one entry it
                // runs once.
                for (String permission : permissions) {
                    if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                        granted = false;
                        break;
                    }
                }
            }
            if (!granted) {
                // Request code 112 must match the check in onRequestPermissionsResult, or the
                // denial message is never shown.
                ActivityCompat.requestPermissions((Activity)context, permissions,112);
            }
        }


        // This card and the start card below do the same thing: they play the rotate animation and
        // open HideandSeekRecycleMods.
        CardView shaderku = findViewById(R.id.cd_shaderku);
        shaderku.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                v.startAnimation(animation);
                Intent i = new Intent(getBaseContext(), HideandSeekRecycleMods.class);
                startActivity(i);
            }
        });

        CardView play = findViewById(R.id.startBtn);
        play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(animation);
                Intent i = new Intent(getBaseContext(), HideandSeekRecycleMods.class);
                startActivity(i);

            }
        });
        CardView moreApps = findViewById(R.id.moreApps);
        moreApps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The market scheme opens the store app directly. If no app handles it,
                // ActivityNotFoundException triggers the web URL fallback.
                try {
                    startActivity(new Intent("android.intent.action.VIEW",
                            Uri.parse("market://search?q=pub:ExampleStudio")));
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(
                            "android.intent.action.VIEW",
                            Uri.parse("http://play.google.com/store/apps/developer?id=ExampleStudio")));
                }


            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored here.
        if (requestCode == 112) {
            // An empty result array counts as a denial. Only the first entry is checked, which
            // matches the single permission requested.
            if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(context, "The app was not allowed to write in your storage", Toast.LENGTH_LONG).show();
            }
        }
    }

}
