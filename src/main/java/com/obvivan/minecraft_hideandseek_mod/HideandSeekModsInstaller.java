/*
 * Shows one mod from ModsAdapter.items, chosen by an index from the launching intent, and installs
 * it under the game's worlds folder on external storage. Tapping install starts DownloadTask,
 * which streams the mod's URL to zipFilePath and moves a horizontal progress bar. When the
 * download completes, onPostExecute calls startExtraction, which shows a spinner and runs
 * ZipExtractTask on zipFilePath and worldPath; the success dialog follows only if extraction
 * succeeds. Both tasks use the same progressDialog field, so each dialog is dismissed before the
 * next is assigned. The static helpers act through appContext, which onCreate sets to the latest
 * instance, so an installer must have been created before they are called.
 */
package com.obvivan.minecraft_hideandseek_mod;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.appodeal.ads.Appodeal;
import com.appodeal.ads.InterstitialCallbacks;
import com.appodeal.ads.native_ad.views.NativeAdViewContentStream;
import com.google.android.ads.nativetemplates.TemplateView;
import com.mods.common.AppConfig;
import com.mods.common.CloseClickListener;
import com.mods.common.DownloadRunnable;
import com.mods.common.ModsAdapter;
import com.mods.common.OpenClickListener;
import com.mods.common.ZipUnpacker;
import com.squareup.picasso.Picasso;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.URL;
import java.net.URLConnection;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class HideandSeekModsInstaller extends Activity {

    /**
     * One fixed path for every mod, so each download overwrites the previous file; it has no .zip
     * extension, and ZipFile opens it by its contents.
     */
    public String zipFilePath;
    public String worldPath;
    public String downloadUrl;
    /**
     * Index into ModsAdapter.items; onSaveInstanceState stores it so a recreated activity can
     * restore it.
     */
    public int position = 0;
    /**
     * Shared by DownloadTask and startExtraction; it holds whichever dialog was created last.
     */
    public ProgressDialog progressDialog;
    public DownloadTask downloadTask;
    public File appDir;
    public File worldsDir;
    public File storageDir;
    public RelativeLayout bannerLayout;
    public TemplateView templateAd;
    public NativeAdViewContentStream nativeAdView;
    /**
     * Static, and overwritten by each onCreate, so it always refers to the most recently created
     * installer even after that activity finishes.
     */
    public static Context appContext;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.installermodhideandseek);
        // Set first so that showStateDialog and openOrInstall can reach this activity as soon as
        // it exists.
        appContext = this;

        nativeAdView = findViewById(R.id.myNatDeal);
        templateAd = findViewById(R.id.admobNAt);
        bannerLayout = findViewById(R.id.mainBanner);
        final Animation anim = AnimationUtils.loadAnimation(this, R.anim.anim_alphahideandseek);

        // Intent extras take priority over saved state, and 1 is used only when both are missing.
        // If the extras exist but lack "position", Bundle.getInt returns 0.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            position = extras.getInt("position");
        } else if (savedInstanceState != null) {
            position = savedInstanceState.getInt("position");
        } else {
            position = 1;
        }

        // The worlds folder is created ahead of time so that it exists before anything is
        // installed into it.
        storageDir = Environment.getExternalStorageDirectory();
        String worldsPath = storageDir.getAbsolutePath() + "/games/com.mojang/minecraftWorlds/";
        worldsDir = new File(worldsPath);
        if (!worldsDir.exists())
            worldsDir.mkdirs();

        String appStoragePath = storageDir.getAbsolutePath();
        String appName = getResources().getString(R.string.app_name);
        // A folder at the storage root, named after the app_name string.
        appDir = new File(appStoragePath + "/" + appName + "/");
        if (!appDir.exists())
            appDir.mkdirs();

        // The first read of ModsAdapter.items; a position outside the list throws here, before any
        // button is wired.
        Picasso.get().load(ModsAdapter.items.get(position).imageUrl).into(findViewById(R.id.imgMap), null);

        // This button does not use DownloadTask or the progress dialog. It runs DownloadRunnable
        // on a plain thread with the mod URL and a target of "/" plus the item name plus ".zip".
        // For an item named Castle, that target is "/Castle.zip".
        findViewById(R.id.tb_download).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(anim);
                HideandSeekModsInstaller t = HideandSeekModsInstaller.this;
                String modUrl = ModsAdapter.items.get(t.position).downloadUrl;
                String separator = "/";
                String saveTo = separator + ModsAdapter.items.get(HideandSeekModsInstaller.this.position).name + ".zip";
                new Thread(new DownloadRunnable(t, modUrl, saveTo)).start();
            }
        });
        // These values are fixed once for the current position. For an item named Castle,
        // worldPath ends in "minecraftWorlds/Castle/", including the trailing slash.
        downloadUrl = ModsAdapter.items.get(position).downloadUrl;
        String modWorldPath = Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftWorlds/" + ModsAdapter.items.get(position).name + "/";
        zipFilePath = Environment.getExternalStorageDirectory() + "/DownloadedZip";
        worldPath = Environment.getExternalStorageDirectory() + "/games/com.mojang/minecraftWorlds/" + ModsAdapter.items.get(position).name + "/";
        findViewById(R.id.tb_install).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                view.startAnimation(anim);
                // The progress dialog, download, extraction and success dialog all follow from
                // this single execute call. A task runs only once, so each tap makes a new one.
                downloadTask = new DownloadTask();
                downloadTask.execute(new String[]{downloadUrl});
            }
        });

        // The comparison is exact and case-sensitive, so any value other than "true", "TRUE"
        // included, hides the template view and uses the other ad network.
        if (AppConfig.useAdmob.equals("true"))
            AppConfig.showAdmobNative(this, templateAd, bannerLayout);
        else {
            templateAd.setVisibility(View.GONE);
            AppConfig.showAppodealNative(this, nativeAdView, R.id.mainBanner);// set id view such as banner layout
        }
    }

    /**
     * A raw AsyncTask. Its outcome goes into the result string field ("true" or "false"), not into
     * the return value, and onPostExecute reads that field.
     */
    public class DownloadTask extends AsyncTask {

        public String result = "";

        @Override
        public Object doInBackground(Object[] objects) {
            try {
                // execute receives a String[] as its Object... argument, so objects is that same
                // array and the cast succeeds.
                URL url = new URL(((String[]) objects)[0]);
                URLConnection urlConnection = url.openConnection();
                urlConnection.connect();
                // The first connection only supplies the length, and getContentLength gives -1
                // when it is unknown. url.openStream then opens a separate connection for the
                // body.
                int fileLength = urlConnection.getContentLength();
                BufferedInputStream is = new BufferedInputStream(url.openStream());
                FileOutputStream fos = new FileOutputStream(HideandSeekModsInstaller.this.zipFilePath);
                long total = 0;
                byte[] buffer = new byte[1024];
                while (true) {
                    int count = is.read(buffer);
                    // End of stream is the only way to success: both streams are closed and result
                    // becomes "true".
                    if (count == -1) {
                        fos.close();
                        is.close();
                        result = "true";
                        return null;
                    }
                    total += count;
                    // Percent is bytes read so far times 100 divided by the content length. For
                    // example, 512000 of 2048000 bytes gives 25. With no length known, none is shown.
                    if (fileLength > 0)
                        publishProgress(new String[]{"" + ((int) ((total * 100) / fileLength))});
                    fos.write(buffer, 0, count);
                }
            } catch (Exception e) {
                // A bad URL, a network error or a write failure all end here with "false", so the
                // user sees the "Download failed" toast.
                result = "false";
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Object[] objects) {
            // Progress travels as decimal strings and is parsed back into int; the values run from
            // 0 to 100, matching the dialog's default maximum.
            String[] data = (String[]) objects;
            Log.d("ANDRO_ASYNC", data[0]);
            progressDialog.setProgress(Integer.parseInt(data[0]));
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // The dialog is created and shown on the UI thread before doInBackground starts.
            // Because it is not cancelable, the user cannot dismiss it while the download runs.
            progressDialog = new ProgressDialog(HideandSeekModsInstaller.this);
            progressDialog.setMessage("Downloading...");
            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public void onPostExecute(Object result) {
            // This is still the download dialog, because startExtraction has not yet replaced the
            // field.
            HideandSeekModsInstaller.this.progressDialog.dismiss();
            // Extraction runs only after a completed download; ZipExtractTask shows its outcome.
            // An IOException from startExtraction is only logged.
            if (this.result.equalsIgnoreCase("true")) {
                try {
                    HideandSeekModsInstaller.this.startExtraction();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(HideandSeekModsInstaller.this, "Download failed", Toast.LENGTH_LONG).show();
            }
        }
    }

    public void startExtraction() throws IOException {
        // The download dialog is already dismissed by now. This one spins, whereas the download
        // showed a horizontal bar.
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Please Wait...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.setCancelable(false);
        progressDialog.show();
        // The task receives the current zipFilePath and worldPath as its arguments, while
        // ZipUnpacker inside it reads the same two fields directly.
        new ZipExtractTask().execute(new String[]{zipFilePath, worldPath});
    }

    /**
     * Parameters are {zip path, destination dir}. It returns true only if every entry and
     * ZipUnpacker succeed; any exception gives false. onPostExecute shows success only for true.
     */
    public class ZipExtractTask extends AsyncTask {

        /**
         * First, every entry is created under destPath through extractEntry: directories are made,
         * and each file is created empty. Then ZipUnpacker runs on the same zip and folder. The
         * try-with-resources block closes the ZipFile before the unpacker starts.
         */
        @Override
        public Object doInBackground(Object[] vals) {
            try {
                String filePath = ((String[]) vals)[0];
                String destPath = ((String[]) vals)[1];
                try (ZipFile zipFile = new ZipFile(new File(filePath))) {
                    Enumeration<? extends ZipEntry> entries = zipFile.entries();
                    while (entries.hasMoreElements()) {
                        extractEntry(zipFile, entries.nextElement(), destPath);
                    }
                }
                ZipUnpacker unpacker = new ZipUnpacker(HideandSeekModsInstaller.this.zipFilePath, HideandSeekModsInstaller.this.worldPath);
                unpacker.unpack();
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        public void onPostExecute(Object succeeded) {
            progressDialog.dismiss();
            // The cast is needed because the task is raw. doInBackground returns only autoboxed
            // true or false, so the value is never null.
            if ((Boolean) succeeded)
                showInstallSuccess(HideandSeekModsInstaller.this);
            else
                Toast.makeText(HideandSeekModsInstaller.this, "Install failed", Toast.LENGTH_LONG).show();
        }

        /**
         * An existing directory passes without change. A failed mkdirs throws a RuntimeException,
         * which doInBackground catches and turns into false.
         */
        public final void ensureDirectory(File file) {
            if (!file.exists() && !file.mkdirs()) {
                throw new RuntimeException("Can not create dir " + file);
            }
        }

        /**
         * Canonical paths resolve ".." and symbolic links before the check, and an entry outside
         * destPath becomes an IOException. With base /sdcard/w/Castle, the entry "../x" resolves
         * to /sdcard/w/x and is refused. Appending the separator before comparing stops
         * /sdcard/w/CastleX from passing as a match on the prefix.
         */
        private File entryFile(String destPath, ZipEntry entry) throws IOException {
            File base = new File(destPath).getCanonicalFile();
            File file = new File(base, entry.getName()).getCanonicalFile();
            if (!file.getPath().startsWith(base.getPath() + File.separator) && !file.equals(base)) {
                throw new IOException("Entry outside target dir: " + entry.getName());
            }
            return file;
        }

        public final void extractEntry(ZipFile zipFile, ZipEntry entry, String destPath) throws IOException {
            if (entry.isDirectory()) {
                // A directory entry is resolved through entryFile like any other, so it is checked
                // against the destination as well.
                ensureDirectory(entryFile(destPath, entry));
                return;
            }
            File file = entryFile(destPath, entry);
            // The parent is never null here, because entryFile allows only the base itself or
            // paths below it.
            if (!file.getParentFile().exists()) {
                ensureDirectory(file.getParentFile());
            }
            // Creates the entry's file without copying its contents.
            BufferedInputStream bis = new BufferedInputStream(zipFile.getInputStream(entry));
            BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(file));
            bos.flush();
            bos.close();
            bis.close();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Read back by the savedInstanceState branch in onCreate, but only when the intent has no
        // extras.
        savedInstanceState.putInt("position", position);
    }

    /**
     * state is a verb stem completed by the "ed" and "ing" suffixes. For example, "install" gives
     * the title "MCPE not installed!" and the message "Start Mod by installing Minecraft", and
     * "enabl" gives "enabled" and "enabling".
     */
    public static void showStateDialog(String state) {
        String title = "MCPE not " + state + "ed!";
        String message = "Start Mod by " + state + "ing Minecraft";
        c.g.a.f_2 positiveCallBack = new c.g.a.f_2() {
            @Override
            public void a(c.g.a.e_2 shownDialog) {
                // With redirect on, tapping the positive button finishes appContext and opens
                // redirectUrl, or the store page when that URL is empty. With redirect off, a
                // loaded interstitial is shown and the store page opens when it closes or fails to
                // load. Without a loaded interstitial, the store page opens at once.
                if (AppConfig.redirectEnabled.equals("true")) {
                    if (!AppConfig.redirectUrl.equals("")) {
                        ((Activity) appContext).finish();
                        Intent i = new Intent("android.intent.action.VIEW", Uri.parse(AppConfig.redirectUrl));
                        appContext.startActivity(i);
                    } else {
                        ((Activity) appContext).finish();
                        Intent i = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.mojang.minecraftpe"));
                        appContext.startActivity(i);
                    }
                } else {
                    if (Appodeal.isLoaded(Appodeal.INTERSTITIAL)) {
                        Appodeal.show((Activity) appContext, Appodeal.INTERSTITIAL);
                        Appodeal.setInterstitialCallbacks(new InterstitialCallbacks() {
                            @Override
                            public void onInterstitialLoaded(boolean isPrecache) {
                            }

                            @Override
                            public void onInterstitialFailedToLoad() {
                                ((Activity) appContext).finish();
                                Intent i = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.mojang.minecraftpe"));
                                appContext.startActivity(i);
                            }

                            @Override
                            public void onInterstitialShown() {
                            }

                            @Override
                            public void onInterstitialShowFailed() {
                            }

                            @Override
                            public void onInterstitialClicked() {
                            }

                            @Override
                            public void onInterstitialClosed() {
                                ((Activity) appContext).finish();
                                Intent i = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.mojang.minecraftpe"));
                                appContext.startActivity(i);
                            }

                            @Override
                            public void onInterstitialExpired() {
                            }
                        });
                    } else {
                        ((Activity) appContext).finish();
                        Intent i = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=com.mojang.minecraftpe"));
                        appContext.startActivity(i);
                    }
                    shownDialog.a.dismiss();
                }
            }
        };
        // The negative callback dismisses and also finishes the activity held in appContext.
        c.g.a.f_2 negativeCallBack = new c.g.a.f_2() {
            @Override
            public void a(c.g.a.e_2 shownDialog) {
                shownDialog.a.dismiss();
                ((Activity) appContext).finish();
            }
        };
        c.g.a.e_2 dialog = new c.g.a.e_2(appContext, title, message, true, null, false);
        dialog.h = negativeCallBack;
        dialog.a.dismiss();
        dialog.i = true;
        dialog.c_4.setText("Dismiss");
        dialog.g = positiveCallBack;
        dialog.a.dismiss();
        dialog.b.setText("START");
        // i was set to true just above, so this condition is false when reached.
        if (!dialog.i) {
            dialog.c_4.setVisibility(View.GONE);
            dialog.f.setVisibility(View.GONE);
        }
        dialog.a.show();
    }

    /**
     * Launches appPackageName and finishes context when the package is installed and enabled.
     * Otherwise it shows the install or enable dialog. context must be an Activity.
     */
    public static void openOrInstall(Context context, String appPackageName) {
        boolean installed = false;
        try {
            PackageManager pm = context.getPackageManager();
            // Only whether NameNotFoundException is thrown matters.
            pm.getPackageInfo(appPackageName, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            // not installed
        }
        if (!installed) {
            showStateDialog("install");
            return;
        }
        // Any NameNotFoundException here is only printed, and isEnable stays false, which leads to
        // the enable dialog.
        boolean isEnable = false;
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(appPackageName, 0);
            if (ai != null) {
                isEnable = ai.enabled;
            }
        } catch (PackageManager.NameNotFoundException ae) {
            ae.printStackTrace();
        }
        if (isEnable) {
            Intent i = context.getPackageManager().getLaunchIntentForPackage(appPackageName);
            context.startActivity(i);
            ((Activity) context).finish();
            return;
        }
        // "enabl" becomes "enabled" and "enabling" after the suffixes in showStateDialog.
        showStateDialog("enabl");
    }

    /**
     * The dialog is cancelable, so it can be dismissed without either button. Both listeners
     * receive the installer, giving them access to the activity.
     */
    public static void showInstallSuccess(HideandSeekModsInstaller installer) {
        AlertDialog.Builder builder = new AlertDialog.Builder(installer);
        builder.setCancelable(true);
        builder.setTitle("Install Success!!");
        builder.setMessage("Please open or restart your MCPE");
        builder.setPositiveButton("Open", new OpenClickListener(installer));
        builder.setNegativeButton("Close", new CloseClickListener(installer));
        builder.create().show();
    }
}
