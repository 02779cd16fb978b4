/*
 * Shows the splash layout, starts analytics, crash reporting and push notification setup, and then
 * checks that a stored encrypted value decrypts to this app's package name. If the check fails,
 * onCreate throws before ads, the config request or the timer are started. Otherwise it
 * initializes ads, sends a request for AppConfig.configUrl whose listeners receive this activity,
 * and starts a 6500 ms timer that opens HideandSeekMainActivity. onDestroy cancels the timer, so
 * leaving the splash early stops that navigation.
 */
package com.obvivan.minecraft_hideandseek_mod;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.appodeal.ads.Appodeal;
import com.microsoft.appcenter.AppCenter;
import com.microsoft.appcenter.analytics.Analytics;
import com.microsoft.appcenter.crashes.Crashes;
import com.mods.common.AppConfig;
import com.mods.common.SplashErrorListener;
import com.mods.common.SplashResponseListener;
import com.onesignal.OneSignal;

import i.a.d.c_2;

import org.json.JSONObject;

public class HideandSeekSplashActivity extends Activity {
	public JSONObject jsonData;
	public CountDownTimer timer;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.modsplashhideandseek);

		Application application = getApplication();
		Class[] services = {Analytics.class, Crashes.class};
		AppCenter appCenter = AppCenter.getInstance();
		synchronized (appCenter) {
			appCenter.configureAndStart(application, "YOUR_APP_CENTER_SECRET", true, services);
		}
		// The new builder becomes OneSignal.initBuilder. It keeps the earlier builder's display
		// option only when that earlier builder had displayOptionCarryOver set.
		OneSignal.Builder builder = OneSignal.startInit(this);
		builder.displayOptionCarryOver = false;
		builder.displayOption = OneSignal.OSInFocusDisplayOption.Notification;
		builder.unsubscribeWhenNotificationsAreDisabled = true;
		OneSignal.Builder defaultBuilder = OneSignal.initBuilder;
		if (defaultBuilder.displayOptionCarryOver) {
			builder.displayOption = defaultBuilder.displayOption;
		}
		OneSignal.initBuilder = builder;

		// The context is taken off the builder and cleared there before it is passed to init.
		Context appContext = builder.context;
		builder.context = null;

		try {
			ApplicationInfo ai = appContext.getPackageManager().getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
			Bundle bundle = ai.metaData;
			// A project number longer than 4 characters loses its first four; for example, a
			// 10-character value keeps its last 6. A missing metadata bundle or any other failure
			// lands in the Throwable catch, which only prints the error, and launch continues.
			String oneSignalProjectNumber = bundle.getString("onesignal_google_project_number");
			String projectNumber = oneSignalProjectNumber;
			if (oneSignalProjectNumber != null && projectNumber.length() > 4)
				projectNumber = projectNumber.substring(4);
			OneSignal.init(appContext, projectNumber, bundle.getString("onesignal_app_id"), builder.notificationOpenedHandler, builder.notificationReceivedHandler);
		} catch (Throwable t) {
			t.printStackTrace();
		}

		// The package name is the password; decrypting the stored value must give the package name back.
		i.a.g.a.a_2 encryptor = new i.a.g.a.a_2();
		// Uses the same package name that the decrypted value must equal below.
		String packageName = getPackageName();
		i.a.c.a.a_2 byteEncryptor = encryptor.a.e;
		synchronized (byteEncryptor) {
			i.a.a.a_2.c(packageName, "Password cannot be set empty");
			if (byteEncryptor.o) {
				throw new i.a.d.a_2();
			}
			if (byteEncryptor.d != null) {
				i.a.c.a.a_2.a(byteEncryptor.d);
			}
			byteEncryptor.d = packageName.toCharArray();
			byteEncryptor.j = true;
		}
		i.a.c.a.b_2 stringEncryptor = encryptor.a;
		if (!stringEncryptor.e.o) {
			synchronized (stringEncryptor) {
				if (!stringEncryptor.e.o) {
					i.a.c.a.c.b_2 config = stringEncryptor.a;
					if (config != null) {
						String outputType = config.e();
						stringEncryptor.b = stringEncryptor.d || outputType == null ? stringEncryptor.b : outputType;
					}
					stringEncryptor.c = "base64".equalsIgnoreCase(stringEncryptor.b);
					stringEncryptor.e.c();
				}
			}
		}
		String decrypted;
		try {
			byte[] encryptedBytes;
			if (stringEncryptor.c) {
				byte[] bytes = "II5skrvDJVcraE0VfrZgtYkzsJxRJB+Wv9cDPvjJnBUdehxxXCArlehfn6GvZ5KOph8fwl4varnYqMruE3zfeA=="
						.getBytes("US-ASCII");
				encryptedBytes = stringEncryptor.f.a(bytes);
			} else {
				encryptedBytes = i.a.a.a_2.a("II5skrvDJVcraE0VfrZgtYkzsJxRJB+Wv9cDPvjJnBUdehxxXCArlehfn6GvZ5KOph8fwl4varnYqMruE3zfeA==");
			}
			byte[] decryptedBytes = stringEncryptor.e.b(encryptedBytes);
			decrypted = new String(decryptedBytes, "UTF-8");
		} catch (i.a.d.b_2 e) {
			throw e;
		} catch (c_2 e) {
			throw e;
		} catch (Exception e) {
			throw new c_2();
		}
		// throw null raises a NullPointerException, so a mismatch ends onCreate before Appodeal,
		// the config request and the timer.
		if (!decrypted.equals(getPackageName())) {
			throw null;
		}
		Appodeal.disableLocationPermissionCheck();
		Appodeal.initialize(this, AppConfig.appodealKey, 647);

		// The request is queued before the connectivity check, so it is sent even when the toast
		// says there is no connection.
		Volley.newRequestQueue(this).add(new StringRequest(Request.Method.GET, AppConfig.configUrl,
				new SplashResponseListener(this),
				new SplashErrorListener(this)));

		ConnectivityManager conMgr = (ConnectivityManager)
				getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

		if (netInfo != null && netInfo.isConnected() && netInfo.isAvailable()) {
		} else {
			Toast.makeText(HideandSeekSplashActivity.this, "No Internet to load DATA !", Toast.LENGTH_LONG).show();
		}

		// The ticks every 1200 ms do nothing. The main screen opens after 6500 ms whether or not
		// the config has arrived, unless the splash is left first (onDestroy cancels it).
		timer = new CountDownTimer(6500, 1200) {
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				Intent i = new Intent(getBaseContext(), HideandSeekMainActivity.class);
				startActivity(i);
				finish();
			}
		}.start();

	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// timer stays null when onCreate threw before creating it, for example after a failed
		// package-name check, so the null test avoids a crash here.
		if (timer != null)
			timer.cancel();
	}
}
