/*
 * Checks a fixed update URL for a JSON description of the newest build and compares its
 * versionCode with the installed one. checkVersionInfo does this synchronously, for callers
 * already on a worker thread. checkUpdateInfo runs the same fetch on GsThreadPool and posts the
 * outcome to the main-looper handler; on a newer version it shows a confirm dialog whose confirm
 * starts downloadApk. The download streams into a file in GsFile.getOtherDir and posts percent
 * updates to the progress dialog. installApk then hands the file to the system installer through a
 * FileProvider content Uri.
 */
package com.welvario.com.updateapk;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.welvario.com.R;
import com.welvario.com.controler.GsFileHelper;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.customview.DoubleCustomConfirmDialog;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.ToastUtil;

import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * App update: the update server describes the newest version as JSON
 * {"versionCode":int,"versionName":"..","url":".."}, compared with the installed versionCode.
 * checkVersionInfo only answers whether a newer version exists; checkUpdateInfo offers it,
 * downloads the APK and hands it to the system installer.
 */
public class UpdateApk {

    private static final String TAG = "UpdateApk";
    public static final String UPDATE_URL = "http://update.example:8079/update/version.json";

    private final Context mContext;
    /**
     * Worker threads reach the UI only by posting to this main-looper handler: results, progress
     * text, dialog close and install.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    /**
     * One client serves both the version check and the APK download. OkHttp's read timeout applies
     * to each read, so a long download continues as long as data keeps arriving within 30 s.
     */
    private final OkHttpClient mClient = new OkHttpClient.Builder()
            .connectTimeout(10, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .build();

    private static class VersionInfo {
        int versionCode;
        String versionName;
        String url;
    }

    public UpdateApk(Context context) {
        mContext = context;
    }

    /** Blocks on the network, so it must run off the main thread. */
    public boolean checkVersionInfo() {
        VersionInfo info = fetchVersionInfo();
        // A failed fetch gives false, the same answer as an up-to-date app. For example, server 12
        // against installed 11 gives true, while 11 against 11 gives false.
        return info != null && info.versionCode > getLocalVersionCode();
    }

    /** Checks in the background, then offers the newer version or says this one is current. */
    public void checkUpdateInfo() {
        ToastUtil.showShort(mContext, R.string.update_checking);
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final VersionInfo info = fetchVersionInfo();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (info == null) {
                            ToastUtil.showShort(mContext, R.string.update_check_fail);
                        } else if (info.versionCode > getLocalVersionCode()) {
                            showUpdateDialog(info);
                        } else {
                            ToastUtil.showShort(mContext, R.string.update_is_latest);
                        }
                    }
                });
            }
        });
    }

    private VersionInfo fetchVersionInfo() {
        // try-with-resources closes the response on every path, including the early null return.
        try (Response response = mClient.newCall(new Request.Builder().url(UPDATE_URL).build()).execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                return null;
            }
            JSONObject json = new JSONObject(body.string());
            VersionInfo info = new VersionInfo();
            // versionCode is required: getInt throws when it is missing or not numeric, and the
            // catch turns that into null. versionName and url fall back to empty strings through
            // optString.
            info.versionCode = json.getInt("versionCode");
            info.versionName = json.optString("versionName");
            info.url = json.optString("url");
            return info;
        } catch (Exception e) {
            Log.w(TAG, "version check failed: " + e);
            return null;
        }
    }

    private int getLocalVersionCode() {
        try {
            // If the package is not found the local code is 0, so any positive server versionCode
            // counts as newer.
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private void showUpdateDialog(final VersionInfo info) {
        new DoubleCustomConfirmDialog(mContext).buildCentenr()
                .setTitle(mContext.getString(R.string.update_found, info.versionName), null,
                        mContext.getString(R.string.update_now))
                .setOnConfirmListener(new DoubleCustomConfirmDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm() {
                        downloadApk(info);
                    }
                }).show();
    }

    private void downloadApk(final VersionInfo info) {
        final String downloading = mContext.getString(R.string.update_downloading);
        MyProgressDialog.getDialogInstance(mContext, downloading, false);
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // The name carries the version code, e.g. update_12.apk, so downloading the same
                // version again overwrites the earlier file.
                final File apk = new File(GsFile.getOtherDir(), "update_" + info.versionCode + ".apk");
                boolean ok = false;
                try (Response response = mClient.newCall(new Request.Builder().url(info.url).build()).execute()) {
                    ResponseBody body = response.body();
                    if (response.isSuccessful() && body != null) {
                        long total = body.contentLength();
                        long done = 0;
                        int lastPercent = -1;
                        byte[] buffer = new byte[8192];
                        try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(apk)) {
                            int len;
                            while ((len = in.read(buffer)) != -1) {
                                out.write(buffer, 0, len);
                                done += len;
                                // The percent is an integer share of Content-Length: 4096 of 8192
                                // bytes gives 50. When the length is unknown (-1) or zero, it
                                // stays 0 throughout.
                                final int percent = total > 0 ? (int) (done * 100 / total) : 0;
                                // Posting only when the percent changes means one post per percent
                                // step, however many 8 KB reads the file takes.
                                if (percent != lastPercent) {
                                    lastPercent = percent;
                                    mHandler.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            MyProgressDialog.setDialogText(downloading + percent + "%");
                                        }
                                    });
                                }
                            }
                        }
                        // ok becomes true only after the copy loop ends and both streams close
                        // without an exception. A non-success status or a missing body leaves it
                        // false.
                        ok = true;
                    }
                } catch (Exception e) {
                    Log.w(TAG, "download failed: " + e);
                }
                // The posted Runnable needs an effectively final copy of ok.
                final boolean success = ok;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MyProgressDialog.stopDialog();
                        if (success) {
                            // Installation starts on the main thread, after the progress dialog
                            // has closed.
                            installApk(apk);
                        } else {
                            ToastUtil.showShort(mContext, R.string.update_download_fail);
                        }
                    }
                });
            }
        });
    }

    private void installApk(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // The content Uri with a read grant lets the installer open the private file. NEW_TASK
        // allows starting the installer when mContext is not an Activity.
        intent.setDataAndType(GsFileHelper.getContentUri(mContext, apk), "application/vnd.android.package-archive");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            ToastUtil.showShort(mContext, R.string.update_download_fail);
        }
    }
}
