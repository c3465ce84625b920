/*
 * Shows one photo full screen with zoom, taken from the PhotoChild extra: a copy already on the
 * device is shown at once, otherwise a thumbnail is fetched behind a progress dialog. llParent and
 * the save button auto-hide after five seconds through a Handler message with what 1, and tapping
 * the photo toggles them and restarts or cancels that timer. Sharing works only once a displayed
 * image has set canShare and sharePath, and saving copies the local file into the system gallery,
 * downloading the original first when it is missing.
 */
package com.welvario.com.ui.photo;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.utils.image.ImageUtils;
import com.welvario.com.utils.share.ShareUtils;

import java.io.Serializable;

/**
 * 用于查看大图
 */
public class PhotoBigImgActivity extends BaseActivity {

    @BindView(R.id.photoView)
    SubsamplingScaleImageView photoView;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivDown)
    ImageView ivDown;
    @BindView(R.id.ibShare)
    ImageButton ibShare;
    @BindView(R.id.llParent)
    LinearLayout llParent;

    /**
     * canShare and sharePath are set together once an image is displayed; until then the share
     * button only shows a loading toast.
     */
    private Boolean canShare = false;
    private String sharePath = null;
    private GsFileModule.FileEntity entity;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        setListener();
    }

    @Override
    public int getLayoutId() {
        return R.layout.layout_pre_photo_view;
    }


    @Override
    public void initView() {
        super.initView();
        Serializable ser = getIntent().getSerializableExtra("PhotoChild");
        if(ser != null){
            entity = (GsFileModule.FileEntity)ser;
            // The local copy counts only if the file exists and has content; otherwise the
            // thumbnail download supplies sharePath instead.
            final String localPath = GsFile.getAllDataPath(entity);
            if (FileUtil.isFileExist(localPath) && FileUtil.isFileExistContent(localPath)){
                //已下载
                canShare = true;
                sharePath = localPath;
                photoView.setImage(ImageSource.uri(localPath));
            }else {
                MyProgressDialog.getDialogInstance(this);
                // The callback treats its name argument as the file path and sets nothing when
                // that file is missing, leaving sharing off.
                ImageUtils.downLoadThumbIamge(entity, entity.FileName, entity.Id,2, new ImageUtils.DownLoadCallBack() {
                    @Override
                    public void callBack(int code, String name, String savePath) {
                        MyProgressDialog.stopDialog();

                        if (FileUtil.isFileExist(name)){
                            canShare = true;
                            sharePath = name;
                            photoView.setImage(ImageSource.uri(name));
                        }
                    }
                });
            }
        }

        // Scheduled whichever branch ran and even without an entity, so the controls hide five
        // seconds after opening.
        Message msg = handler.obtainMessage(1);
        handler.sendMessageDelayed(msg,5000);
    }

    @Override
    public void setListener() {
        super.setListener();

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });


        ibShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(canShare){
                    ShareUtils.shareOneImage(entity,PhotoBigImgActivity.this,"",sharePath);
                }else{
                    showToast(mGetString(R.string.loading));
                }
            }
        });

        photoView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Showing removes any pending hide message and posts a fresh five-second one;
                // hiding removes it so no stale message fires later.
                if (llParent.getVisibility() == View.GONE){
                    showView();
                    handler.removeMessages(1);
                    Message msg = handler.obtainMessage(1);
                    handler.sendMessageDelayed(msg,5000);
                }else {
                    hideView();
                    handler.removeMessages(1);
                }
            }
        });

        ivDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Unlike initView, this branch checks only that the file exists, not that it has
                // content.
                final String localPath = GsFile.getAllDataPath(entity);
                if (FileUtil.isFileExist(localPath)){
                    //已下载


                    if (ImageUtils.saveToGallry(PhotoBigImgActivity.this,localPath,entity.FileName)){
                        //存入系统相册成功
                        String result = getString(R.string.alread_restore_system_photo);
                        showToast(result);
                    }

                }else {


                    //下载原图
                    MyProgressDialog.getDialogInstance(PhotoBigImgActivity.this,getString(R.string.loading_source_img_now));

                    // A result of 0 counts as success and the gallery copy uses the name returned
                    // by the callback; any other value shows the failure toast, and the dialog is
                    // stopped on the UI thread before either outcome.
                    ImageUtils.downLoadImage(2, entity, -33, entity.FileName, entity.Id, localPath, new ImageUtils.DownLoadCallBack() {
                        @Override
                        public void callBack(final int result, final String name, String obtherPath) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    MyProgressDialog.stopDialog();

                                    if (result == 0){
                                        if (ImageUtils.saveToGallry(PhotoBigImgActivity.this,name,entity.FileName)){
                                            //存入系统相册成功
                                            String result = getString(R.string.alread_restore_system_photo);
                                            showToast(result);
                                        }
                                    }else {
                                        showToast(getString(R.string.Original_img_download_fail));
                                    }
                                }
                            });
                        }
                    });
                }
            }
        });

    }


    public void showView(){
        llParent.setVisibility(View.VISIBLE);
        ivDown.setVisibility(View.VISIBLE);
    }

    public void hideView(){
        llParent.setVisibility(View.GONE);
        ivDown.setVisibility(View.GONE);
    }


    /**
     * Only what 1 is handled; it is the shared auto-hide signal posted by initView and the photo
     * click listener.
     */
    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what ==1){
                hideView();
            }
        }
    };
}
