/*
 * Shows a share screen for the file entities passed in the launching intent, makes sure each one
 * exists on local storage by downloading missing ones one at a time, and then hands content URIs
 * for all of them to the system share chooser. onCreatePageViews reads the extras and calls
 * onDownloadPhoto, which registers a global progress listener and starts onDownloadFile at index
 * 0. onDownloadFile walks the list one index per step, either skipping a file already on disk or
 * waiting for its download callback, and after the last index calls onShareGsFiles. Binding
 * updates from callbacks go through mHander, and in photo-box mode each image is first rendered
 * into a postcard PNG before sharing.
 */
package com.welvario.com.ui.photo;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.view.View;

import com.welvario.com.R;
import com.welvario.com.base.BaseBindingActivity;
import com.welvario.com.controler.GsFileHelper;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.databinding.ActivityPhotoShareBinding;
import com.welvario.com.downupload.DownUploadTask;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.interfaces.GsDownLoadCallbak;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.ui.adapter.photo.SharePhotoAdapter;
import com.welvario.com.ui.photo.listener.OnSharePhotoActivityListener;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.ImageUtils;

import dr.android.utils.LogUtil;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class SharePhotoActivity extends BaseBindingActivity<ActivityPhotoShareBinding> implements OnSharePhotoActivityListener {
    public static final String EXTRA_PHOTO = "photo";
    public static final String EXTRA_PHOTO_BOX = "photo_box";
    /**
     * Replaced in onCreatePageViews by the intent extra, where a missing extra gives false, so
     * this true value only holds before that call.
     */
    boolean isGsBox = true;

    @Override
    protected void onCreatePageViews() {
        super.onCreatePageViews();

        ArrayList<GsFileModule.FileEntity> photos = new ArrayList<>();
        Serializable photosSerializable = getIntent().getSerializableExtra(EXTRA_PHOTO);
        if (photosSerializable != null) {
            // Unchecked cast: the extra must really be an ArrayList of FileEntity, otherwise this
            // throws ClassCastException.
            photos = (ArrayList<GsFileModule.FileEntity>) photosSerializable;
        }
        isGsBox = getIntent().getBooleanExtra(EXTRA_PHOTO_BOX, false);
        SharePhotoAdapter adapter = new SharePhotoAdapter(this, photos);
        // The title count is the list size at start, before any download runs.
        mViewDataBinding.setTitleName(getString(R.string.share_photo_title, photos.size()));
        // The counter starts at "0/N" and becomes "index+1/N" as onDownloadFile reaches each
        // entry; for 3 photos it shows 0/3, then 1/3, 2/3, 3/3.
        mViewDataBinding.setProgressCount("0" + "/" + photos.size());
        mViewDataBinding.setProgressValue(1);
        mViewDataBinding.setProgressMsg(getString(R.string.loading));
        mViewDataBinding.setListener(this);
        mViewDataBinding.setAdapter(adapter);
        // Without the photo extra nothing downloads and the chooser never opens, so the screen
        // stays on an empty list showing "0/0".
        if (photosSerializable != null) {
            onDownloadPhoto(photos);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_share;
    }

    @Override
    public void onBack(View view) {
        finish();
    }

    /**
     * The no-argument Handler constructor binds to the looper of the thread that builds the
     * activity, so posted runnables run there rather than on download callback threads.
     */
    Handler mHander = new Handler() {

    };

    /** The progress listener, unregistered when the screen is destroyed. */
    private DownUploadTask.DownUploadCallback mProgressCallback;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener added in onDownloadPhoto so the manager stops posting progress into
        // this screen's binding after it is gone.
        GsDownUploadManager.getInstance().unregisterGlobalDownUploadListener(mProgressCallback);
    }

    void onDownloadPhoto(ArrayList<GsFileModule.FileEntity> photos) {
        // The listener is global to the manager, so it receives progress from every transfer task,
        // not only this screen's downloads; completion is driven by the downFile callback instead,
        // which is why onResult here does nothing.
        GsDownUploadManager.getInstance().registerGlobalDownUploadListener(mProgressCallback = new DownUploadTask.DownUploadCallback() {
            @Override
            public void onStart(String taskUuid, String localPath) {
                mHander.post(new Runnable() {
                    @Override
                    public void run() {
                        mViewDataBinding.setProgressValue(1);
                    }
                });
            }

            @Override
            public void updateProgress(long finishLength, long totalLength, String taskUUid) {
                LogUtil.d(" finishLength =  " + finishLength + "  totalLength = " + totalLength + " id = " + taskUUid);
                mHander.post(new Runnable() {
                    @Override
                    public void run() {
                        // The product is computed in long before the cast, so large files do not
                        // overflow: finishLength 512 and totalLength 2048 give 51200 / 2048 = 25;
                        // a zero or negative total gives 0 and avoids division by zero.
                        int value = totalLength > 0 ? (int) (finishLength * 100 / totalLength) : 0;
                        mViewDataBinding.setProgressValue(value);
                    }
                });
            }

            @Override
            public void onResult(int state, String taskId, String reason) {

            }
        });
        // size is fixed here, so entries added to the list later are not processed.
        onDownloadFile(0, photos.size(), photos);
    }

    void onDownloadFile(int index, int size, ArrayList<GsFileModule.FileEntity> photos) {
        // Terminates the chain; an empty list goes straight to sharing, where onShareFiles does
        // nothing for zero URIs and the screen stays open.
        if (index >= size) {
            LogUtil.d(" 全部结束................... ");
            mViewDataBinding.setProgressMsg("");
            onShareGsFiles(photos);
            return;
        }
        mHander.post(new Runnable() {
            @Override
            public void run() {
                mViewDataBinding.setProgressCount((index + 1) + "/" + photos.size());
                mViewDataBinding.setProgressValue(1);
            }
        });
        GsFileModule.FileEntity entity = photos.get(index);
        // The same path is derived again in onShareGsFiles, so the file checked or downloaded here
        // is the one that gets shared.
        String local_sdcard_Path = GsFile.getAllDataPath(entity);
        File file = new File(local_sdcard_Path);
        // A file already on disk counts as done at 100 and the next index runs immediately on this
        // same thread, with no download.
        if (file.exists()) {
            LogUtil.d(" 本地文件: == " + local_sdcard_Path);
            mHander.post(new Runnable() {
                @Override
                public void run() {
                    mViewDataBinding.setProgressValue(100);
                }
            });
            onDownloadFile(index + 1, size, photos);
            return;
        }
        // The next index starts only from onResult, so downloads run strictly one after another;
        // onResult advances whatever the response holds.
        GsJniManager.getInstance().downFile(entity.FileName, 0, local_sdcard_Path, entity.Id, new GsDownLoadCallbak<GsSimpleResponse>() {
            @Override
            public void onStartDownLoad() {
                mHander.post(new Runnable() {
                    @Override
                    public void run() {
                        mViewDataBinding.setProgressCount((index + 1) + "/" + photos.size());
                        mViewDataBinding.setProgressValue(1);
                    }
                });
            }

            @Override
            public void onResult(GsSimpleResponse response) {
                LogUtil.d(" over................... ");
                mHander.post(new Runnable() {
                    @Override
                    public void run() {
                        mViewDataBinding.setProgressValue(100);
                    }
                });
                onDownloadFile(index + 1, size, photos);
            }
        });

    }

    /**
     * Builds one URI per entity in list order; each entity's localPath is overwritten with the
     * derived path first, because getGsUirFile reads localPath.
     */
    protected void onShareGsFiles(ArrayList<GsFileModule.FileEntity> photos) {
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < photos.size(); i++) {

            LogUtil.d(" 分享本地图片 ---> photos.get(i).localPath  -------------- ", "uri:    " + (photos.get(i).localPath));
            String localPath = GsFile.getAllDataPath(photos.get(i));
            photos.get(i).localPath = localPath;
            Uri uri = getGsUirFile(photos.get(i), i);
            uris.add(uri);
        }
        onShareFiles(uris);

    }

    /**
     * Outside photo-box mode the local file is shared as is; in photo-box mode a postcard is
     * written to the external storage root under a name keyed by index, e.g. index 2 gives
     * photo_share_gs_box_2.png, so entries in one share do not overwrite each other.
     */
    protected Uri getGsUirFile(GsFileModule.FileEntity entity, int index) {
        if (!isGsBox) {
            return GsFileHelper.getContentUri(this, new File(entity.localPath));
        }
        String outPath = Environment.getExternalStorageDirectory() + "/photo_share_gs_box_" + index + ".png";
        String imgPath = entity.localPath;
        String cotent = entity.txtCotent;
        // Only null text falls back to the app name; an empty string is passed through unchanged.
        if (cotent == null) {
            cotent = getString(R.string.app_name);
        }
        String path = ImageUtils.createPostCard(this, imgPath, cotent, "", outPath);
        // Uses the path returned by createPostCard rather than outPath.
        Uri uri = GsFileHelper.getContentUri(this, new File(path));
        return uri;
    }

    protected void onShareFiles(ArrayList<Uri> uris) {
        // A null or empty list skips the chooser and leaves the activity open.
        if (uris != null && uris.size() > 0) {
            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
            shareIntent.setType("image/*");
            startActivity(Intent.createChooser(shareIntent, "分享到"));
            // The activity finishes right after starting the chooser.
            finish();
        }
    }
}
