/*
 * Downloads an update APK on IntentService's worker thread and starts the system installer for it.
 * startUpdate passes the URL in an intent. onStartCommand, on the main thread, copies it into the
 * shared downloadUrl field only when no URL is pending, and onHandleIntent reads that field rather
 * than the intent. The file is installed only if its package name matches this app, its version
 * code exceeds 50 and its signatures equal the installed app's, and only after the application
 * reports it is in the foreground. downloadUrl is cleared after each attempt so a later request
 * can be accepted.
 */
package com.dralano.ketang.download;

import com.orhanobut.logger.Logger;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Build;

import androidx.annotation.Nullable;

import com.dralano.ketang.ElsApplication;
import com.dralano.ketang.util.CommonUtil;
import com.dralano.ketang.util.FileUtils2;
import com.dralano.ketang.util.ToastUtil;

import java.io.File;
import java.util.Arrays;
import java.util.HashSet;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

public class AppUpdateService extends IntentService {
    private final String tag = getClass().getSimpleName();
    private OkHttpClient okHttpClient;
    private String downloadUrl;

    public AppUpdateService() {
        super("AppUpdate");
    }

    /**
     * Does nothing when the file is null, absent or not a regular file.
     */
    private void installApk(Context context, File apkFile) {
        if (apkFile == null || !apkFile.exists() || !apkFile.isFile()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the activity is started from a Service context, not from an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From API 24 the installer must be granted read access to the Uri it is handed.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        Uri data = FileUtils2.getFileUri(context, apkFile);
        intent.setDataAndType(data, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }

    /**
     * Compares the two signature arrays as sets, so order and repeats do not matter. An empty or
     * missing array on either side, or a failed lookup of the installed package, returns false.
     */
    private boolean isSignedLikeThisApp(PackageInfo archiveInfo) {
        try {
            PackageInfo installed = getPackageManager().getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] archiveSignatures = archiveInfo.signatures;
            Signature[] installedSignatures = installed.signatures;
            if (archiveSignatures == null || archiveSignatures.length == 0
                    || installedSignatures == null || installedSignatures.length == 0) {
                return false;
            }
            return new HashSet<>(Arrays.asList(archiveSignatures))
                    .equals(new HashSet<>(Arrays.asList(installedSignatures)));
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Logger.t(tag).i("onCreate-----------");
        // Built once per service instance and shared by every download this instance runs, each
        // with 30 second connect, read and write timeouts.
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.t(tag).i("onDestroy-----------");
    }

    @Override
    protected void onHandleIntent(@Nullable Intent intent) {
        // Handles both a rejected start and a queued duplicate. For example, a second startUpdate
        // during a download leaves downloadUrl untouched and its intent is queued. By the time it
        // runs, the finally block has reset downloadUrl to null, so it returns here.
        if (CommonUtil.isEmpty(downloadUrl)) {
            return;
        }
        try {
            Response response = okHttpClient.newCall(new Request.Builder()
                    .get()
                    .url(downloadUrl)
                    .build()
            ).execute();
            if (response.code() != 200 || response.body() == null) {
                Logger.t(tag).e("downloadFail=====httpCode==" + response.code());
                response.close();
                return;
            }
            Source source = response.body().source();
            // Saved under the app's external cache dir; the fixed file name means each download
            // overwrites the previous one.
            File fileDir = new File(getExternalCacheDir(), "upgradeApk");
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File apkFile = new File(fileDir, "qkt.apk");
            BufferedSink sink = Okio.buffer(Okio.sink(apkFile));
            long size = 10 * 1024L;
            try {
                // Each read pulls at most 10 KB (10 * 1024 bytes) into the sink's buffer, and emit
                // writes it to the file before the next read, so memory use stays bounded.
                while (source.read(sink.buffer(), size) != -1L) {
                    sink.emit();
                }
            } finally {
                // Nested finally, so the sink is closed and flushed even if closing the source
                // throws.
                try {
                    source.close();
                } finally {
                    sink.close();
                }
            }

            // GET_SIGNATURES is needed so isSignedLikeThisApp has archive signatures to compare.
            PackageInfo packageInfo = this.getPackageManager().getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
            if (packageInfo == null || packageInfo.versionCode <= 50
                    || !getPackageName().equals(packageInfo.packageName)
                    || !isSignedLikeThisApp(packageInfo)) {
                Logger.t(tag).e("====Apk File not match=======");
                return;
            }
            //等待应用回到前台再安装
            while (!ElsApplication.getInstance().isForeground()) { }
            Logger.t(tag).i("=====Start Install Apk====");
            installApk(this, apkFile);
        } catch (Exception e) {
            e.printStackTrace();
            Logger.t(tag).e("downloadError===",e);
            // The service stops itself after a failed attempt; the finally block below still
            // clears downloadUrl.
            this.stopSelf();
        } finally {
            downloadUrl = null;
        }
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        if (intent != null) {
            String url = intent.getStringExtra("downloadUrl");
            // A pending URL wins: the new one is dropped with a "package is downloading" toast,
            // and an empty URL gets an "empty download address" toast.
            if (CommonUtil.isNotEmpty(downloadUrl)) {
                ToastUtil.showAppShortToast("安装包正在下载中...");
            } else if (CommonUtil.isEmpty(url)) {
                ToastUtil.showAppShortToast("下载地址为空");
            } else {
                downloadUrl = url;
            }
        }
        // Queues the intent for onHandleIntent even when its URL was rejected, because the worker
        // decides by the field, not by the intent.
        onStart(intent, startId);
        // 2 is the value of Service.START_NOT_STICKY, so the system does not recreate the service
        // after killing it with no pending start.
        return 2;
    }

    /**
     * Entry point for callers; the URL travels as the "downloadUrl" extra that onStartCommand
     * reads.
     */
    public static void startUpdate(Context context, String downloadUrl) {
        Intent intent = new Intent(context, AppUpdateService.class);
        intent.putExtra("downloadUrl", downloadUrl);
        context.startService(intent);
    }
}
