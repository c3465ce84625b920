/*
 * Measures the cache folders on a pool thread and shows their total size. After the user confirms,
 * it clears them on a pool thread and then measures again. Each background job hands its result
 * back through runOnUiThread, because tvCacheSize and the progress dialog belong to the UI thread.
 * initView must run before processLogic, because the posted update writes to tvCacheSize.
 */
package com.welvario.com.ui.settings;

import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.TextView;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.customview.DoubleCustomConfirmDialog;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsUtil;

import java.io.File;

/**
 * Shows how much the app's caches take (thumbnails, downloaded copies and temporary files) and
 * empties them through GsUtil.clearUserCache.
 */
public class ClearCacheActivity extends BaseActivity {

    /** The folders GsUtil.clearUserCache empties, below the external storage root. */
    private static final String[] CACHE_DIRS = {"thumb", "thumb/video", "thumb/audio", "welvaRio", "cache"};

    /**
     * Set in initView and written only by the Runnable that processLogic posts to the UI thread.
     */
    private TextView tvCacheSize;

    @Override
    public int getLayoutId() {
        return R.layout.activity_clear_cache;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        processLogic();
    }

    @Override
    public void initView() {
        super.initView();
        updateTitle(getString(R.string.clear_cache_title));
        setBack();
        tvCacheSize = findViewById(R.id.tv_cache_size);
        findViewById(R.id.btnSure).setOnClickListener(this);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // The directory walk runs off the UI thread. The size is kept in a final local so the
        // inner Runnable can read it.
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                final long size = getCacheSize();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvCacheSize.setText(FileUtils.getStringSize(size));
                    }
                });
            }
        });
    }

    /** Sums the files directly inside the cache folders, the files clearUserCache deletes. */
    private long getCacheSize() {
        // Directories are skipped, so the nested thumb/video and thumb/audio folders are counted
        // only through their own entries in CACHE_DIRS, not again under thumb. For example, a
        // 2,000-byte file in thumb and a 500-byte file in thumb/video give 2,500.
        long size = 0;
        File root = Environment.getExternalStorageDirectory();
        for (String dir : CACHE_DIRS) {
            File[] files = new File(root, dir).listFiles();
            // listFiles returns null when the folder does not exist or cannot be read, and such a
            // folder adds 0.
            if (files == null) {
                continue;
            }
            for (File file : files) {
                if (file.isFile()) {
                    size += file.length();
                }
            }
        }
        return size;
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btnSure) {
            new DoubleCustomConfirmDialog(this).buildCentenr()
                    .setTitle(getString(R.string.clear_cache_confirm), null, null)
                    .setOnConfirmListener(new DoubleCustomConfirmDialog.OnDialogConfirmListener() {
                        @Override
                        public void onConfirm() {
                            clearCache();
                        }
                    }).show();
        }
    }

    private void clearCache() {
        // The progress dialog stays up until the UI-thread callback below stops it, whether
        // clearing succeeded or threw.
        MyProgressDialog.getDialogInstance(this);
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                boolean ok = true;
                try {
                    GsUtil.clearUserCache(getApplicationContext());
                } catch (Exception e) {
                    e.printStackTrace();
                    ok = false;
                }
                // ok is reassigned in the catch, so the inner Runnable needs a final copy of it.
                final boolean cleared = ok;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyProgressDialog.stopDialog();
                        showToast(getString(cleared ? R.string.clear_cache_success : R.string.clear_cache_fail));
                        // Measures the folders again, so the shown size reflects what is left
                        // after clearing.
                        processLogic();
                    }
                });
            }
        });
    }
}
