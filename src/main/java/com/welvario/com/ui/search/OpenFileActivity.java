/*
 * Displays one file entry passed in the intent, taking one of three paths: a web address is loaded
 * into a WebView, a file that already has a local path is opened in a TbsReaderView, and any other
 * entry is downloaded through GsJniManager with a progress panel and then opened. showView
 * switches which panel is visible. Download progress arrives through updateProgress and is posted
 * to a main-thread handler that moves the bar. For web pages, the title bar's upload and share
 * buttons first capture the whole WebView as a bitmap and save it as a PNG; convertToPDF and
 * dealWebView offer PDF output and PDF display. onPause pauses this entry's task and drops the
 * progress listener, and onResume registers it again and restarts a download that was interrupted.
 */
package com.welvario.com.ui.search;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.barteksc.pdfviewer.PDFView;
import com.github.barteksc.pdfviewer.listener.OnErrorListener;
import com.github.barteksc.pdfviewer.listener.OnLoadCompleteListener;
import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;
import com.github.barteksc.pdfviewer.listener.OnPageErrorListener;
import com.github.barteksc.pdfviewer.scroll.DefaultScrollHandle;
import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.controler.GsFileHelper;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.downupload.DownUploadTask;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.interfaces.GsDownLoadCallbak;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.ui.doc.DocUtils;
import com.welvario.com.ui.local.PhotoVideoActivity;
import com.welvario.com.ui.view.GsWebView;
import com.welvario.com.ui.view.IncludeTitleView;
import com.welvario.com.ui.view.MonstersProgressBar;
import com.welvario.com.utils.FileUtils;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.share.ShareUtils;
import com.welvario.com.utils.zToast;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Image;
import com.itextpdf.text.PageSize;
import com.itextpdf.text.pdf.PdfWriter;
import com.tencent.smtt.sdk.TbsReaderView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.MalformedURLException;
import java.util.ArrayList;

/**
 * Implements the download progress callback fed by GsDownUploadManager, the PDFView listeners
 * wired up in dealWebView, and the TbsReaderView callback needed because the reader view is
 * constructed with this activity.
 */
public class OpenFileActivity extends BaseActivity implements DownUploadTask.DownUploadCallback, OnPageChangeListener, OnLoadCompleteListener, OnPageErrorListener, TbsReaderView.ReaderCallback{

    /**
     * Intent extra key under which the caller passes a serializable GsFileModule.FileEntity;
     * initView reads fileEntity.FileName straight after fetching it, so the extra must be present.
     */
    public static final String TYPE_FILE = "TYPE_FILE";
    @BindView(R.id.monstersProgressBar)
    MonstersProgressBar monstersProgressBar;
    @BindView(R.id.tvFileName)
    TextView tvFileName;
    @BindView(R.id.includeTitleView)
    IncludeTitleView includeTitleView;
    @BindView(R.id.flError)
    FrameLayout flError;
    @BindView(R.id.flNoOpen)
    FrameLayout flNoOpen;
    @BindView(R.id.flTxt)
    LinearLayout flTxt;
    @BindView(R.id.tvRetrain)
    TextView tvRetrain;
    @BindView(R.id.tvOther)
    TextView tvOther;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.flProgress)
    LinearLayout flProgress;
    @BindView(R.id.pdfView)
    PDFView pdfView;
    @BindView(R.id.flPdf)
    LinearLayout flPdf;
    @BindView(R.id.llWebView)
    LinearLayout llWebView;
    /**
     * The entry being shown; downLoadAndOpen and the web-page upload path overwrite its localPath
     * and FileName, so later clicks and retries see the updated values.
     */
    private GsFileModule.FileEntity fileEntity;


    private ImageView mUploadIv;
    private ImageButton ibShare;
    private TextView tvTitle;


    @Override
    public int getLayoutId() {
        return R.layout.activity_open_file;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // must be enabled before the WebView is created so the whole page can be drawn
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            WebView.enableSlowWholeDocumentDraw();
        }
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

        // initView must run first because it reads fileEntity and creates mUploadIv and
        // mTbsReaderView, which setListener and processLogic then use.
        initView();
        setListener();
        processLogic();

    }

    /**
     * Draws the whole page into one bitmap, not just the visible part. The height is the content
     * height times the current zoom, so a 2000-unit page at scale 1.5 yields a bitmap 3000 pixels
     * tall at the view's width. RGB_565 stores two bytes per pixel and keeps no alpha. Call it on
     * the UI thread, since it draws a view.
     */
    private Bitmap captureWebView(WebView webView){
        float scale = webView.getScale();
        int height = (int) (webView.getContentHeight()* scale);
        Bitmap bm = Bitmap.createBitmap(webView.getWidth(),height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bm);
        webView.draw(canvas);
        return bm;
    }


    @Override
    public void initView() {
        super.initView();
        ibShare = includeTitleView.getIbShare();
        tvTitle = includeTitleView.getTvTitle();

        fileEntity = (GsFileModule.FileEntity) getIntent().getSerializableExtra(TYPE_FILE);
        tvTitle.setText(fileEntity.FileName);
        tvFileName.setText(fileEntity.FileName);
        mUploadIv = includeTitleView.getIvUpload();

        mUploadIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fileEntity != null) {
                    // A remote path containing "http:" or "https:" anywhere marks a web page; any
                    // other path, including null, is treated as a file and handed over for upload
                    // unchanged.
                    if (fileEntity.remotePath == null || (!(fileEntity.remotePath.indexOf("http:") != -1) && !(fileEntity.remotePath.indexOf("https:") != -1))) {
                        Intent intent = new Intent(getApplicationContext(), PhotoVideoActivity.class);
                        // The application context is not an activity, so starting an activity from
                        // it requires FLAG_ACTIVITY_NEW_TASK.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ArrayList<GsFileModule.FileEntity> sa = new ArrayList<>();
                        sa.add(fileEntity);
                        // PhotoVideoActivity receives a one-element list under the "upload" key,
                        // the same shape in both branches.
                        intent.putExtra("upload", sa);
                        getApplicationContext().startActivity(intent);
                    }else{
                        MyProgressDialog.getDialogInstance(OpenFileActivity.this,getString(R.string.creating_pdf));
                        // Captured on the UI thread because the WebView must be drawn there; only
                        // the PNG encoding and file write move to the pool thread.
                        Bitmap bm = captureWebView(mWebView);
                        GsThreadPool.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    //保存网页当前页面为图片
                                    String filePath = saveHtml(bm);
                                    fileEntity.localPath = filePath;
                                    //转存完成后开始上传，
                                    if(filePath != null && filePath.lastIndexOf("/") != -1) {
                                        // FileName becomes the text after the last slash, so
                                        // "/sdcard/123.png" gives "123.png"; the upload then
                                        // carries the PNG snapshot instead of the page address.
                                        fileEntity.FileName = filePath.substring(filePath.lastIndexOf("/")+1,filePath.length());
                                        Intent intent = new Intent(getApplicationContext(), PhotoVideoActivity.class);
                                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        ArrayList<GsFileModule.FileEntity> sa = new ArrayList<>();
                                        sa.add(fileEntity);
                                        intent.putExtra("upload", sa);
                                        getApplicationContext().startActivity(intent);
                                    }
                                    // The dialog was opened on the UI thread, so it is closed back
                                    // on that thread once the background work ends.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            MyProgressDialog.stopDialog();
                                        }
                                    });
                                }catch (Exception e){
                                    e.printStackTrace();
                                }
                            }
                        });

                    }
                }
            }
        });
        initTbsView();
    }

    TbsReaderView mTbsReaderView;
    /**
     * Created once and kept for showTxt. It fills flTxt, so showView(R.id.flTxt) is what makes it
     * visible.
     */
    public void initTbsView(){
        mTbsReaderView = new TbsReaderView(this, this);
        flTxt.addView(mTbsReaderView,new RelativeLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }


    GsWebView mWebView;
    /**
     * Called only from processLogic's web-page branch, so mWebView stays null when the entry is a
     * local or downloadable file.
     */
    public void initWebView(){
        mWebView = new GsWebView(this);
        llWebView.addView(mWebView,new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        initWebViewSettings();
    }

    private void initWebViewSettings() {

        // onPageFinished closes the loading dialog opened in openUrl and stores any non-empty page
        // title in mWebViewTitle, which the share handler, saveHtml and convertToPDF consult when
        // naming output files.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                MyProgressDialog.stopDialog();
                String pageTitle = view.getTitle();
                 if (!TextUtils.isEmpty(pageTitle)) {
                    mWebViewTitle = pageTitle;
                }
            }
        });
        WebSettings webSettings = mWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);
        // With caching off, every load fetches the page again; file access lets file URLs load in
        // this view.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setDefaultTextEncodingName("utf-8");
    }

    @Override
    public void setListener() {
        super.setListener();
        includeTitleView.getIvBack().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        includeTitleView.getIbShare().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(fileEntity != null) {
                    // Applies the same web-page test as the upload button: files go straight to
                    // ShareUtils.shareAllType, while web pages are captured to a bitmap first.
                    if(fileEntity.remotePath == null || !(fileEntity.remotePath.indexOf("http:") != -1 || fileEntity.remotePath.indexOf("https:") != -1)){
                        ShareUtils.shareAllType(OpenFileActivity.this, fileEntity);
                    }else{
                        MyProgressDialog.getDialogInstance(OpenFileActivity.this, getString(R.string.creating_pdf));
                        Bitmap bm = captureWebView(mWebView);

                        if(bm != null) {
                            String storage = Environment.getExternalStorageDirectory().getPath();
                            String filePath = storage + "/" + System.currentTimeMillis() + ".png";
                            if (mWebViewTitle != null && mWebViewTitle.indexOf("http://") != -1 && mWebViewTitle.indexOf("https://") != -1) {
                                String titledPath = storage + "/" + mWebViewTitle + ".png";
                                if (isInsideFolder(storage, titledPath)) {
                                    filePath = titledPath;
                                }
                            }
                            ShareUtils.generateMxp(filePath, OpenFileActivity.this, bm,"","");
                        }else{
                            // No bitmap means no later step will close the dialog, so it is closed
                            // here along with the failure toast.
                            zToast.show(OpenFileActivity.this, getString(R.string.share_fail),Toast.LENGTH_SHORT);
                            MyProgressDialog.stopDialog();
                        }

                    }
                }
            }
        });
        // Registered here, removed in onPause and registered again in onResume; progress for every
        // task arrives through updateProgress.
        GsDownUploadManager.getInstance().registerGlobalDownUploadListener(this);
        tvRetrain.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error panel runs the whole download path again, which recomputes
                // localPath.
                downLoadAndOpen(fileEntity);
            }
        });
        tvOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hands the entry's name and local path to GsFileHelper.startActivitySearch when
                // this screen cannot show the file.
                GsFileHelper.startActivitySearch(fileEntity,fileEntity.FileName,fileEntity.localPath,OpenFileActivity.this);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Three cases: no local path and not a web address means download first; no local path and
        // a web address means load it in a WebView; an existing local path is opened directly.
        if (fileEntity.localPath == null) {
            if (fileEntity.remotePath==null || !(fileEntity.remotePath.indexOf("http:") != -1 || fileEntity.remotePath.indexOf("https:") != -1)) {
                mUploadIv.setVisibility(View.GONE);
                //云端文件没有下载过
                downLoadAndOpen(fileEntity);
            }else{
                mUploadIv.setVisibility(View.VISIBLE);
                //网页直接在WebView中加载
                initWebView();
                // The upload button stays visible here because uploading a web page means
                // uploading its captured PNG.
                openUrl(fileEntity);
            }
        } else {
            mUploadIv.setVisibility(View.VISIBLE);
            open(fileEntity);
        }
        Log.d(TAG, "uuid:" + fileEntity.Id);
    }

    public void openUrl(GsFileModule.FileEntity fileEntity){
        // A missing entity or remote path shows the cannot-open panel instead of loading anything.
        if (fileEntity == null || fileEntity.remotePath == null) {
            showView(R.id.flNoOpen);
            return;
        }
        Log.d(TAG, "openUrl: entity.remotePath " + fileEntity.remotePath);
        mWebView.setVisibility(View.VISIBLE);
        // This dialog stays up until onPageFinished closes it.
        MyProgressDialog.getDialogInstance(OpenFileActivity.this,getString(R.string.msg_load_ing));
        mWebView.loadUrl(fileEntity.remotePath);
    }

    public void open(GsFileModule.FileEntity fileEntity) {
        if (fileEntity == null) {
            return;
        }
        // Only extensions accepted by DocUtils.isDocument reach the reader; a name without an
        // extension (null suffix) or any other type shows flNoOpen.
        String suffix = FileUtils.getExtFromFilename(fileEntity.FileName);
        if (suffix != null && DocUtils.isDocument(suffix)) {
            showView(R.id.flTxt);
            showTxt(fileEntity.localPath, suffix);
        } else {
            showView(R.id.flNoOpen);
        }

    }

    /**
     * localPath存储文件的位置
     *
     * @param fileEntity
     */
    public void downLoadAndOpen(GsFileModule.FileEntity fileEntity) {
        // localPath is set before any state check or download, so retry, resume and the reader all
        // point at the same target path.
        String userRoot = GsFile.getAllDataPath(fileEntity);
        fileEntity.localPath = userRoot;
        // A task already in the finished state skips downloading and opens the file at once.
        int state = GsDownUploadManager.getInstance().getTaskState(fileEntity.Id);
        //如果任务完成状态
        if (state == 3) {
            String suffix = FileUtils.getExtFromFilename(fileEntity.FileName);
            if (suffix != null && DocUtils.isDocument(suffix)) {
                showView(R.id.flTxt);
                showTxt(userRoot, suffix);
            } else {
                showView(R.id.flNoOpen);
            }
        } else {
            // The progress panel is shown before the download starts, so updateProgress has a
            // visible bar to move.
            showView(R.id.flProgress);
            GsJniManager.getInstance().downFile(fileEntity.FileName, 1, userRoot, fileEntity.Id,
                    new GsDownLoadCallbak<GsSimpleResponse>() {
                        @Override
                        public void onStartDownLoad() {
                        }

                        @Override
                        public void onResult(GsSimpleResponse result) {
                            // On success the file is opened by extension, exactly as open() does.
                            if (result.bresult) {
                                String suffix = FileUtils.getExtFromFilename(fileEntity.FileName);
                                if (suffix != null && DocUtils.isDocument(suffix)) {
                                    showView(R.id.flTxt);
                                    showTxt(userRoot, suffix);
                                } else {
                                    showView(R.id.flNoOpen);
                                }
                            } else {
                                // On failure the task state is read again; only the error state
                                // shows flError and a toast, and any other state leaves the
                                // progress panel as it is.
                                int state = GsDownUploadManager.getInstance().getTaskState(fileEntity.Id);
                                //任务出错状态
                                if (state == 5) {
                                    showView(R.id.flError);
                                    showToast(fileEntity.FileName + getString(R.string.download_fail));
                                }

                            }

                        }
                    });
        }

    }

    @Override
    protected void onDestroy() {
        // The null check covers a bar that was never bound; it is released before super.onDestroy.
        if (monstersProgressBar != null) {
            monstersProgressBar.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Stops the reader after super.onBackPressed has begun finishing the activity.
        if(mTbsReaderView!=null) mTbsReaderView.onStop();
    }

    /**
     * True when onPause interrupted a download while its progress panel was showing; onResume
     * clears it and restarts that download.
     */
    private boolean mDownloadPaused;

    //pause当用户按Home 或Back键时，一定要暂停任务，
    @Override
    protected void onPause() {
        if (fileEntity != null) {
            // The task for this entry is paused every time, even when nothing is downloading;
            // mDownloadPaused records whether a download was actually on screen.
            GsDownUploadManager.getInstance().pauseTask(fileEntity.Id);
            mDownloadPaused = flProgress != null && flProgress.getVisibility() == View.VISIBLE;
        }
        GsDownUploadManager.getInstance().unregisterGlobalDownUploadListener(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Unregistering first keeps a single registration, because setListener already registered
        // during onCreate and onResume follows right after.
        GsDownUploadManager.getInstance().unregisterGlobalDownUploadListener(this);
        GsDownUploadManager.getInstance().registerGlobalDownUploadListener(this);
        if (mDownloadPaused) {
            mDownloadPaused = false;
            downLoadAndOpen(fileEntity);
        }
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                // Message 1 carries a percentage in arg1 and is sent only by updateProgress.
                case 1:
                    int progressPre = msg.arg1;
                    Log.d(TAG, "进度值-handler：" + progressPre);
                    monstersProgressBar.setProgress(progressPre);
                    break;

            }
        }
    };

    @Override
    public void updateProgress(long mfinishLength, long totalLength, String id) {
                    Log.d(TAG, "mfinishLength:" + mfinishLength + ",totalLength:" + totalLength + " ,ID:" + id);
                    // Progress for other tasks is ignored; only this entry's id moves the bar.
                    if (id.equals(fileEntity.Id)) {
                        Log.d(TAG, "currentId:" + fileEntity.Id);
                        // Multiplying as a long before dividing keeps the percentage: 512 of 2048
                        // bytes gives 51200 / 2048 = 25, whereas dividing first would give 0 until
                        // the download ends.
                        int progress =  (int) ((mfinishLength * 100L / totalLength));
                        Message msg = mHandler.obtainMessage(1);
                        msg.arg1 = progress;
                        msg.sendToTarget();

                   }

    }

    /**
     * Every branch sets all five panels, the share button and both title views, so exactly one of
     * flError, flNoOpen, flProgress, flPdf and flTxt is visible. Any other id leaves the screen
     * unchanged, and llWebView is never touched here.
     */
    public void showView(int viewId) {
        if (R.id.flError == viewId) {
            flError.setVisibility(View.VISIBLE);
            flNoOpen.setVisibility(View.GONE);
            flProgress.setVisibility(View.GONE);
            flPdf.setVisibility(View.GONE);
            // The error panel hides the share button and replaces the title with fixed text; the
            // file name is written to tvFileName even though that view is hidden.
            ibShare.setVisibility(View.GONE);
            flTxt.setVisibility(View.GONE);
            tvFileName.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText("加载失败");
            tvFileName.setText(fileEntity.FileName);

        } else if (R.id.flNoOpen == viewId) {

            flError.setVisibility(View.GONE);
            flNoOpen.setVisibility(View.VISIBLE);
            flProgress.setVisibility(View.GONE);
            flPdf.setVisibility(View.GONE);
            // The cannot-open panel shows the name in tvFileName instead of the title, and sharing
            // stays available.
            ibShare.setVisibility(View.VISIBLE);
            flTxt.setVisibility(View.GONE);
            tvFileName.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.GONE);
            tvTitle.setText(fileEntity.FileName);
            tvFileName.setText(fileEntity.FileName);

        } else if (R.id.flProgress == viewId) {
            flError.setVisibility(View.GONE);
            flNoOpen.setVisibility(View.GONE);
            flProgress.setVisibility(View.VISIBLE);
            flPdf.setVisibility(View.GONE);
            ibShare.setVisibility(View.GONE);
            flTxt.setVisibility(View.GONE);
            tvFileName.setVisibility(View.GONE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(fileEntity.FileName);
            tvFileName.setText(fileEntity.FileName);
        } else if (R.id.flPdf == viewId) {
            flError.setVisibility(View.GONE);
            flNoOpen.setVisibility(View.GONE);
            flProgress.setVisibility(View.GONE);
            flPdf.setVisibility(View.VISIBLE);
            flTxt.setVisibility(View.GONE);
            tvFileName.setVisibility(View.GONE);
            ibShare.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(fileEntity.FileName);
            tvFileName.setText(fileEntity.FileName);
        }else if(R.id.flTxt == viewId){
            flError.setVisibility(View.GONE);
            flNoOpen.setVisibility(View.GONE);
            flProgress.setVisibility(View.GONE);
            flPdf.setVisibility(View.GONE);
            // This branch hides tvFileName but, unlike the others, leaves its text unchanged.
            flTxt.setVisibility(View.VISIBLE);
            tvFileName.setVisibility(View.GONE);
            ibShare.setVisibility(View.VISIBLE);
            tvTitle.setVisibility(View.VISIBLE);
            tvTitle.setText(fileEntity.FileName);
        }
    }


    /**
     * Loads the PDF at filePath into pdfView with swiping, annotations, a scroll handle and 10 dp
     * spacing. Page changes, load completion and page errors come back to this activity's listener
     * methods. It does not switch panels, so showView(R.id.flPdf) is needed to make the result
     * visible.
     */
    public void dealWebView(String filePath) {
        if(filePath==null) return;
        pdfView.fromFile(new File(filePath))
                .enableSwipe(true) // allows to block changing pages using swipe
                .defaultPage(1)
                .onPageChange(this)
                .enableAnnotationRendering(true) // render annotations (such as comments, colors or forms)
                .onLoad(this) // called after document is loaded and starts to be rendered
                .scrollHandle(new DefaultScrollHandle(this))
                .spacing(10) // in dp
                .onPageError(this)
                .onError(new OnErrorListener() {
                    @Override
                    public void onError(Throwable t) {
                        if (t != null) {
                            Log.d(TAG, "pdf error:" + t.getMessage().toString());
                        }
                    }
                })
                .load();

    }


    public void showTxt(String localPath, String fileType) {
        // A failed X5 initialisation only triggers a warning; the open is still attempted.
        if(!App.getInstance().getInitX5Status()){
            showToast(getString(R.string.openfile_x5init_des));
        }
        try {
            // The reader is given a temp directory under external storage, created on first use
            // and passed as "tempPath".
            String path = Environment.getExternalStorageDirectory().getPath() + "/TbsReaderTemp";
            File temp = new File(path);
            if (!temp.exists()) {
                temp.mkdir();
            }

            Bundle bundle = new Bundle();
            bundle.putString("filePath", localPath);
            bundle.putString("tempPath", temp.getPath());
            // preOpen reports whether the reader handles this extension; openFile runs only when
            // it returns true, otherwise the panel stays empty.
            boolean result = mTbsReaderView.preOpen(fileType, false);
            Log.e(TAG,"mTbsReaderView:"+result);
            if (result) {
                mTbsReaderView.openFile(bundle);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG, e.getMessage());
        }


    }

    /**
     * No action is taken when the PDF finishes loading.
     */
    @Override
    public void loadComplete(int nbPages) {

    }

    @Override
    public void onPageError(int page, Throwable t) {
        // Page errors are only logged.
        String str = "";

        if (t != null) {
            str = t.getMessage().toString();
            Log.d(TAG, "pdf onPageError:" + str);
        }
    }


    /**
     * Set by onPageFinished; stays null until a page with a non-empty title has finished loading.
     */
    private String mWebViewTitle;

    /**
     * Canonical paths resolve ".." and symbolic links, so a title such as "../x" that escapes the
     * folder gives false. Appending the separator stops a sibling such as "/sdcard2/a" from
     * matching the base "/sdcard". Any IOException counts as outside.
     */
    private static boolean isInsideFolder(String folder, String path) {
        try {
            String base = new File(folder).getCanonicalPath();
            String target = new File(path).getCanonicalPath();
            return target.startsWith(base + File.separator);
        } catch (IOException e) {
            return false;
        }
    }

    /**
     * Writes the captured page as a PNG under external storage and returns its path, or null
     * when the bitmap is null or the file cannot be opened.
     */
    private String saveHtml(Bitmap bmPrint){
        if(bmPrint==null) return null;
        String storage = Environment.getExternalStorageDirectory().getPath();
        // The default name is the current time in milliseconds, so each capture normally gets a
        // new file.
        String pdfFileName = storage + "/"+System.currentTimeMillis()+".png";
        if (mWebViewTitle != null && mWebViewTitle.indexOf("http://") != -1 && mWebViewTitle.indexOf("https://") != -1) {
            String titledPath = storage + "/" + mWebViewTitle + ".png";
            if (isInsideFolder(storage, titledPath)) {
                pdfFileName = titledPath;
            }
        }
        File pdfFile = new File(pdfFileName);
        // A file with the same name is deleted and recreated, so old content is replaced. A
        // createNewFile failure is only logged; opening the stream below decides success.
        if (pdfFile.exists()) {
            pdfFile.delete();
        }

        try {
            pdfFile.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
            //把图片保存
            FileOutputStream out = null;
            try {
                out = new FileOutputStream(pdfFile);
                // 第一个参数为图片格式，第二个为图片质量，第三个为输出流
                bmPrint.compress(Bitmap.CompressFormat.PNG, 100, out);
                Log.d(TAG, "bm compress finish");
                return pdfFileName;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

    }

    /**
     * Writes the bitmap to a margin-free A4 PDF under external storage and returns its path, or
     * null when the bitmap is null or the writer cannot be created.
     */
    public String convertToPDF(int pageWidth,int pageHeight, Bitmap bmPrint){
        if(bmPrint==null) return null;
        Document document = new Document(PageSize.A4,0,0,0,0);
        String storage = Environment.getExternalStorageDirectory().getPath();
        String pdfFileName = storage + "/"+System.currentTimeMillis()+".pdf";
        // Unlike saveHtml, any non-null title is tried here, still limited to paths inside
        // external storage.
        if (mWebViewTitle != null) {
            String titledPath = storage + "/" + mWebViewTitle + ".pdf";
            if (isInsideFolder(storage, titledPath)) {
                pdfFileName = titledPath;
            }
        }
        File pdfFile = new File(pdfFileName);
        if (pdfFile.exists()) {
            pdfFile.delete();
        }
        try {
            pdfFile.createNewFile();
        }catch (IOException e){
            e.printStackTrace();
        }
        try{
            // The writer must be attached before document.open, and images can only be added
            // between open and close.
            PdfWriter.getInstance(document, new FileOutputStream(pdfFileName));
        }catch (DocumentException e){
            e.printStackTrace();
            return null;
        }catch(FileNotFoundException e){
            e.printStackTrace();
            return null;
        }
        document.open();
        float scale = 1.4F;
        // documentHeight is the slice height, 1.4 times the bitmap width, near A4's
        // height-to-width ratio, so each slice roughly fills one page when scaled to fit.
        float documentHeight = (bmPrint.getWidth() * scale);
        // A bitmap no taller than 1.4 widths, such as 1000 x 1200, becomes a single image on one
        // page.
        if((float) bmPrint.getHeight()/ bmPrint.getWidth() <= scale) {
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bmPrint.compress(Bitmap.CompressFormat.PNG, 100, stream);
            byte[] byteArray = stream.toByteArray();
            try {
                Image image = Image.getInstance(byteArray);
                image.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight());
                document.add(image);
            } catch (DocumentException e) {
                e.printStackTrace();
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }else{
            //分页
            int pageCount = (int) Math.ceil(bmPrint.getHeight() / documentHeight);
            Log.d(TAG, "convertToPDF: pages "+ pageCount);
            Image image;
            for (int i=0;i<pageCount; i++){

                Bitmap tempBmp = null;
                // The last slice takes the remaining rows: slices start at 0, 1400 and 2800, and
                // the last is 3000 - 2800 = 200 rows tall.
                if(i==pageCount-1){
                    tempBmp = Bitmap.createBitmap(bmPrint,0,(int)documentHeight*i,bmPrint.getWidth(), (int) (bmPrint.getHeight()-documentHeight*i));
                }else{
                    tempBmp = Bitmap.createBitmap(bmPrint,0,(int) documentHeight *i,bmPrint.getWidth(),(int) documentHeight);
                }
                ByteArrayOutputStream stream=new ByteArrayOutputStream();
                tempBmp.compress(Bitmap.CompressFormat.PNG, 100,stream);
                byte[] byteArray = stream.toByteArray();
                try {
                    image = Image.getInstance(byteArray);
                    image.scaleToFit(PageSize.A4.getWidth(), PageSize.A4.getHeight());
                    document.add(image);

                } catch (DocumentException e) {
                    e.printStackTrace();
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                }

                // Each slice is recycled once encoded; the source bitmap is left for the caller.
                tempBmp.recycle();

            }

        }
        // close completes the PDF file. The path is returned even if adding a page failed, because
        // those errors are only logged.
        document.close();
        Log.d(TAG, "convertToPDF: finish");
        return pdfFileName;
    }

    /**
     * The reader, PDF page-change, pointer-capture and result callbacks below take no action.
     */
    @Override
    public void onStart(final String templateFilePath, final String temDirPath) {

    }

    @Override
    public void onCallBackAction(Integer integer, Object o, Object o1) {

    }

    @Override
    public void onPageChanged(int page, int pageCount) {

    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {

    }

    @Override
    public void onResult(int i, String s, String s1) {

    }
}
