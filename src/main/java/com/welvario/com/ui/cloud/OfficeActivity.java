/*
 * Shows one cloud file by downloading it to its local data path through GsJniManager and handing
 * it to GsFileHelper to open. When a local copy already exists, onCreate opens it at once and the
 * download's success opens nothing more. EventBus progress events for this file's Id, and the
 * WebView's page callbacks, both drive a SlowlyProgressBar. EventBus registration happens in
 * onCreate and in the GsLifeCycle onCreate hook; unregistration happens only in the onDestory
 * hook.
 */
package com.welvario.com.ui.cloud;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.controler.GsFileHelper;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.controler.GsLifeCycle;
import com.welvario.com.customview.SlowlyProgressBar;
import com.welvario.com.interfaces.GsDownLoadCallbak;
import com.welvario.com.model.EventBusEvent.GsProgressEvent;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.GsLog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.io.File;

/**
 * Shows a document named by the "fileEntity" extra. It starts a download that opens the file when
 * it finishes, or, when a local copy exists, opens that copy immediately.
 */
public class OfficeActivity extends BaseActivity implements GsLifeCycle {
    /**
     * Entity read from the intent; its Id filters progress events and its name and path drive
     * opening.
     */
    private GsFileModule.FileEntity fileEntity;

    private SlowlyProgressBar slowlyProgressBar;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered before the download begins, so progress events from it can reach
        // updateDownLoadProgress.
        EventBus.getDefault().register(this);

        updateTitle(getResources().getString(R.string.file_look));

        fileEntity = (GsFileModule.FileEntity) getIntent().getSerializableExtra("fileEntity");

        // isCache true makes a successful download launch the viewer through GsFileHelper; a
        // local copy is opened at once instead.
        final boolean isLocal = new File(GsFile.getAllDataPath(fileEntity)).isFile();
        // A download is started even when a local copy exists; with isCache false, its success
        // opens nothing a second time.
        downLoadFile(fileEntity, !isLocal);

        WebView webView = (WebView) OfficeActivity.this.findViewById(R.id.webview);

        findViewById(R.id.p).setVisibility(View.GONE);
        slowlyProgressBar = new SlowlyProgressBar((ProgressBar) findViewById(R.id.ProgressBar));
        // The WebView callbacks only feed the same progress bar that download events use.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // update UI

                slowlyProgressBar.onProgressStart();
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                slowlyProgressBar.onProgressChange(progress);
            }
        });

        String localPath = GsFile.getAllDataPath(fileEntity);

        // A file already at the local path opens without waiting for the download result.
        if (isLocal) {
            GsFileHelper.startActivity(fileEntity.FileName, localPath, getContext());
        }
    }

    /**
     * Records the file among recent files before the download begins; the start callback marks
     * state 2. A failure shows a toast built from the file string, the name and the download-fail
     * string.
     */
    private void downLoadFile(final GsFileModule.FileEntity fileItem, final boolean isCache) {
        final String localPath = GsFile.getAllDataPath(fileItem);
        FileUtils.addRecentFiles(fileItem);
        GsJniManager.getInstance().downFile(fileItem.FileName, 0, localPath, fileItem
            .Id, new GsDownLoadCallbak<GsSimpleResponse>() {
            @Override
            public void onStartDownLoad() {
                fileItem.state = 2;
            }

            @Override
            public void onResult(final GsSimpleResponse response) {

                GsLog.d("下载的结果  " + response.result);
                if (response.bresult) {
                    if (isCache) {
                        GsFileHelper.startActivity(fileItem.FileName, localPath, getContext());
                    }

                } else {
                    Toast.makeText(OfficeActivity.this.getContext(),OfficeActivity.this.getContext()
                            .getString(R.string.file)+fileItem.FileName+ OfficeActivity.this.getContext()
                            .getString(R.string.download_fail), Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateDownLoadProgress(GsProgressEvent event) {
        // Skips null events, events with an empty uuid and events for any other file's Id.
        if (event == null || TextUtils.isEmpty(event.uuid) || !event.uuid.equals(fileEntity.Id)) {
            return;
        }
        slowlyProgressBar.onProgressChange(event.progress);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The back key finishes the activity, then still passes the event to the superclass.
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onCreate() {
        // GsLifeCycle hook that subscribes this activity to EventBus; onDestory is its
        // counterpart.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestory() {
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void finish() {
        super.finish();
        // The null check and reset mean a second finish call does not destroy the bar twice.
        if (slowlyProgressBar != null) {
            slowlyProgressBar.destroy();
            slowlyProgressBar = null;
        }
    }

    @Override
    public int getLayoutId() {
        // Layout that holds the webview, ProgressBar and p views looked up in onCreate.
        return R.layout.activity_web_office;
    }
}
