/*
 * A bottom-anchored dialog that makes sure a file is present locally, shows download progress and
 * reports the outcome through DownloadCallBack. When the dialog is created it registers as a
 * global download listener and then checks the local path. If the file already has content, it
 * reports code 1 and closes. Otherwise it starts a download, turns matching progress events into
 * percentages, and posts them to a Handler that updates the text. When the download ends it
 * reports 0 for success or -1 for failure, and closes through the same Handler. Every close goes
 * through dismiss, which removes the global listener.
 */
package com.welvario.com.utils.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welvario.com.R;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.downupload.DownUploadTask;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.interfaces.GsDownLoadCallbak;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.ui.video.BaseDialog;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.image.FileUtil;

public class ShareDialog extends BaseDialog implements DownUploadTask.DownUploadCallback {

    private static final String TAG = ShareDialog.class.getSimpleName();
    private TextView tvProgress;
    private Context mContext;
    private TextView tvCancel;
    /**
     * Its Id picks out this dialog's task from global progress events, and downLoadAndOpen
     * overwrites its localPath.
     */
    private GsFileModule.FileEntity fileEntity;
    /**
     * Receives 1 when the file already exists, 0 after a successful download, and -1 after a
     * failed one whose task state is 5.
     */
    private DownloadCallBack mCallBack;


    public ShareDialog(Context context, GsFileModule.FileEntity fileEntity, DownloadCallBack callBack) {
        super(context);
        mContext = context;
        this.fileEntity = fileEntity;
        mCallBack = callBack;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_share_dailog);
        windowDeploy(Gravity.BOTTOM);
        initView();
    }

    public void initView() {
        // Registration comes before the download starts so that no early progress event is missed;
        // dismiss undoes it.
        GsDownUploadManager.getInstance().registerGlobalDownUploadListener(this);
        tvProgress = (TextView) findViewById(R.id.tvContent);
        tvCancel = (TextView) findViewById(R.id.tvCancel);
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();

                if (fileEntity != null) {
                    // The dialog is dismissed first, so the listener is already unregistered when
                    // pauseTask is called with this file's Id.
                    GsDownUploadManager.getInstance().pauseTask(fileEntity.Id);
                }
            }
        });
        downLoadAndOpen(fileEntity);
    }

    public void downLoadAndOpen(GsFileModule.FileEntity fileEntity) {
        String localPath = GsFile.getAllDataPath(fileEntity);
        // The path is stored on the entity, so every callback gets an entity whose localPath is
        // filled in.
        fileEntity.localPath = localPath;
        if (FileUtil.isFileExistContent(localPath)) {
            // already downloaded
            mCallBack.onDownloadCallBack(1, ShareDialog.this.fileEntity);
            // This dismiss runs during onCreate, so a cached file closes the dialog almost as soon
            // as it opens.
            dismiss();
        } else {
            GsJniManager.getInstance().downFile(fileEntity.FileName, 1,
                    localPath, fileEntity.Id, new GsDownLoadCallbak<GsSimpleResponse>() {
                        @Override
                        public void onStartDownLoad() {

                        }

                        @Override
                        public void onResult(GsSimpleResponse value) {
                            // A failure with any task state other than 5 sends no callback at all,
                            // but the dialog still closes below.
                            if (value.bresult) {
                                mCallBack.onDownloadCallBack(0, fileEntity);
                            } else {
                                // report failure only when the task state is 5
                                if (GsDownUploadManager.getInstance().getTaskState(fileEntity.Id) == 5) {
                                    mCallBack.onDownloadCallBack(-1, fileEntity);
                                }
                            }
                            // The Handler was created with the looper of the thread that built the
                            // dialog, so dismiss runs on that thread whichever thread delivers
                            // onResult.
                            mHandler.obtainMessage(MSG_DISMISS).sendToTarget();
                        }
                    });
        }

    }

    private static final int MSG_PROGRESS = 1;
    private static final int MSG_DISMISS = 2;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_PROGRESS:
                    int progress = msg.arg1;
                    Log.d(TAG, "进度值-handler：" + progress);
                    setProgress(progress);
                    break;

                case MSG_DISMISS:

                    dismiss();
                    break;
            }
        }
    };

    @Override
    public void dismiss() {
        super.dismiss();
        // The listener is unregistered for every exit: the cancel button, an existing file and a
        // finished download.
        GsDownUploadManager.getInstance().unregisterGlobalDownUploadListener(this);
    }

    @Override
    public void onStart(String id, String localPath) {

    }

    @Override
    public void updateProgress(long mfinishLength, long totalLength, String currentId) {
        Log.d(TAG, "mfinishLength:" + mfinishLength + ",totalLength:" + totalLength + " ,ID:" + currentId);
        // The listener is global, so progress for other tasks reaches this method and is ignored
        // here.
        if (currentId.equals(fileEntity.Id)) {
            Log.d(TAG, "currentId:" + fileEntity.Id);
            // Multiplying before dividing keeps precision; for example, 512 of 2048 bytes gives
            // 51200 / 2048 = 25. A totalLength of 0 makes this long division throw
            // ArithmeticException.
            long percent = mfinishLength * 100l / totalLength;
            Message msg = mHandler.obtainMessage(MSG_PROGRESS);
            // The value stays between 0 and 100 while mfinishLength does not exceed totalLength,
            // so it fits in arg1.
            msg.arg1 = (int) percent;
            msg.sendToTarget();
        }
    }

    @Override
    public void onResult(int errorCode, String s, String s1) {

    }

    private void setProgress(int progress) {
        // The percentage is passed into the format string as text with a percent sign, for example
        // "25%".
        tvProgress.setText(getContext().getString(R.string.monsters_progress_hit, progress + "%"));
    }


}
