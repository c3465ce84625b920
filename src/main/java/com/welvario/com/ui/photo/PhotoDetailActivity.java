/*
 * Shows one photo at a time from a list and loads the notes for each photo from the device.
 * processLogic builds mPhotos from the intent's photo and one of two list sources, then showPhoto
 * resets the screen for the chosen index, shows the local original or a downloaded thumbnail, and
 * calls loadNotes. Asynchronous answers are posted to mHandler, and those that change views of the
 * current photo first compare their captured entity with mEntity, so answers for a photo paged
 * away from are dropped. Touches on flRecord and the mRecordTick loop drive recording; onPause
 * stops recording and playback.
 */
package com.welvario.com.ui.photo;

import android.Manifest;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.circleprogress.CircleProgress;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.controler.CallBack.CommonCallBack;
import com.welvario.com.controler.CallBack.DeleteVoiceCallBack;
import com.welvario.com.controler.CallBack.GetVoiceCallBack;
import com.welvario.com.controler.CallBack.UdSAndLocalZoneCallBack;
import com.welvario.com.controler.CallBack.UploadTxtCallBack;
import com.welvario.com.controler.CallBack.UploadVoiceCallBack;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.controler.SearchLogic;
import com.welvario.com.controler.deldownmanager.DelDownManager;
import com.welvario.com.customview.DoubleCustomConfirmDialog;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.greendaobean.ZoneBean;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.adapter.BaseRecyclerAdapter;
import com.welvario.com.ui.adapter.photo.OpenPhotoDetailUtils;
import com.welvario.com.ui.adapter.photo.ZoneAdapter;
import com.welvario.com.ui.photo.voice.MdPlayer;
import com.welvario.com.ui.photo.voice.MdRecord;
import com.welvario.com.ui.view.MyScrollView;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.share.ShareUtils;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.utils.image.ImageExifUtils;
import com.welvario.com.utils.image.ImageUtils;
import com.welvario.com.utils.image.ObjectUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * One photo of the device with its notes: the text notes (added from the input line, removed one
 * by one) and one voice note (held record button, tap to play, long press to delete), all kept on
 * the device through SearchLogic. The photo can be deleted, saved to the phone gallery and shared;
 * a horizontal fling moves through the list the photo was opened from.
 */
public class PhotoDetailActivity extends BaseActivity {

    /**
     * Recording stops and uploads by itself at 30 000 ms, which is where mRecordTick's progress
     * reaches 100.
     */
    private static final int MAX_RECORD_MILLIS = 30 * 1000;
    /**
     * A recording released before 1000 ms is deleted instead of uploaded.
     */
    private static final int MIN_RECORD_MILLIS = 1000;
    /**
     * Request code for the microphone permission; startRecord returns without recording while the
     * request is open.
     */
    private static final int REQ_RECORD_AUDIO = 301;

    /**
     * These fields are filled by ButterKnife.bind in onCreate, which must run before initView or
     * setListener touches any of them.
     */
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ibDel)
    ImageButton ibDel;
    @BindView(R.id.ibDown)
    ImageButton ibDown;
    @BindView(R.id.ivImgBg)
    SubsamplingScaleImageView ivImgBg;
    @BindView(R.id.ivHead)
    ImageView ivHead;
    @BindView(R.id.tvTime)
    TextView tvTime;
    @BindView(R.id.tvAddress)
    TextView tvAddress;
    @BindView(R.id.ivVoiceState)
    ImageView ivVoiceState;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.edtInput)
    EditText edtInput;
    @BindView(R.id.circleProgres)
    CircleProgress circleProgres;
    @BindView(R.id.flRecord)
    FrameLayout flRecord;
    @BindView(R.id.flParent)
    FrameLayout flParent;
    @BindView(R.id.ivVoicePlay)
    ImageView ivVoicePlay;
    @BindView(R.id.myScrollView)
    MyScrollView myScrollView;
    @BindView(R.id.tvIndex)
    TextView tvIndex;
    @BindView(R.id.ivDefault)
    ImageView ivDefault;

    /**
     * The photos a fling pages through. mIndex points at mEntity in this list, and both are set
     * only in showPhoto.
     */
    private final List<GsFileModule.FileEntity> mPhotos = new ArrayList<>();
    private int mIndex;
    private GsFileModule.FileEntity mEntity;
    /** Local copy of the photo on screen (original or large thumbnail), null until loaded. */
    private String mShowPath;
    /**
     * The same list object is handed to ZoneAdapter and to SearchLogic, so it is cleared and
     * refilled in place and never replaced.
     */
    private final List<ZoneBean> mZones = new ArrayList<>();
    private ZoneAdapter mZoneAdapter;

    /**
     * Main-looper handler: answers from SearchLogic, ImageUtils and the delete manager are posted
     * through it before they touch views, and the recording tick runs on it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private MdRecord mRecord;
    /**
     * Wall-clock start of the current recording, used for the progress, the 30 s cap and the 1 s
     * minimum.
     */
    private long mRecordStart;
    private RecordStateDialog mRecordDialog;
    private MdPlayer mPlayer;

    /**
     * Runs every 100 ms while recording. Progress is elapsed * 100 / 30000, so 15 000 ms gives 50.
     * At 30 000 ms or more it stops and uploads instead of posting itself again.
     */
    private final Runnable mRecordTick = new Runnable() {
        @Override
        public void run() {
            long elapsed = System.currentTimeMillis() - mRecordStart;
            circleProgres.setProgress((int) (elapsed * 100 / MAX_RECORD_MILLIS));
            if (elapsed >= MAX_RECORD_MILLIS) {
                stopRecord(true);
            } else {
                mHandler.postDelayed(this, 100);
            }
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_photo_detail;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding comes before initView and setListener, which use the bound views. processLogic
        // comes last so the adapter exists when showPhoto calls loadNotes.
        ButterKnife.bind(this);
        initView();
        setListener();
        processLogic();
    }

    @Override
    public void initView() {
        super.initView();
        myScrollView.disableAutoScrollToBottom();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The note list sits inside myScrollView and does not scroll on its own.
        recyclerView.setNestedScrollingEnabled(false);
        mZoneAdapter = new ZoneAdapter(this, mZones);
        recyclerView.setAdapter(mZoneAdapter);
        circleProgres.setVisibility(View.GONE);
        ivVoicePlay.setVisibility(View.GONE);
        // The head icon is loaded on a GsThreadPool thread rather than inside onCreate's
        // main-thread work.
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                ImageUtils.showHeadIcon(PhotoDetailActivity.this, ivHead);
            }
        });
    }

    @Override
    public void processLogic() {
        super.processLogic();
        // Without a photo under the PhotoChild extra there is nothing to show, so the screen
        // closes at once.
        GsFileModule.FileEntity current = (GsFileModule.FileEntity) getIntent().getSerializableExtra("PhotoChild");
        if (current == null) {
            finish();
            return;
        }
        // The list comes from OpenPhotoDetailUtils or, from the older photo rows, from the app
        // cache; whichever holds the tapped photo is used.
        List<GsFileModule.FileEntity> list = OpenPhotoDetailUtils.getInstance().getEntities();
        // indexOf compares by Id, so a list is used only if it holds an entry with the tapped
        // photo's Id.
        if (indexOf(list, current) < 0) {
            // A cached value that is not a List becomes null, which indexOf treats as not found.
            Object cached = ObjectUtils.bytesToObject(App.mAcache.getAsBinary("PhotoChildList"));
            list = cached instanceof List ? (List<GsFileModule.FileEntity>) cached : null;
        }
        if (indexOf(list, current) < 0) {
            // Last resort: the pager holds only the tapped photo.
            list = Collections.singletonList(current);
        }
        mPhotos.addAll(list);
        // Each accepted list contains the photo, so this index is never -1.
        showPhoto(indexOf(mPhotos, current));
    }

    /**
     * Matches by Id, not by reference. Null entries are skipped, and an entity with a null Id
     * never matches, which gives -1.
     */
    private static int indexOf(List<GsFileModule.FileEntity> list, GsFileModule.FileEntity entity) {
        if (list == null) {
            return -1;
        }
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i) != null && entity.Id != null && entity.Id.equals(list.get(i).Id)) {
                return i;
            }
        }
        return -1;
    }

    /**
     * Resets every per-photo view before loading, so nothing from the previous photo stays
     * visible. Playback stops, the address is hidden, the placeholder shows and the image view is
     * recycled; loadNotes then empties the notes.
     */
    private void showPhoto(int index) {
        stopPlay();
        mIndex = index;
        mEntity = mPhotos.get(index);
        mShowPath = null;
        // One-based counter: index 2 of 5 photos shows "3/5".
        tvIndex.setText((index + 1) + "/" + mPhotos.size());
        tvTime.setText(mEntity.getDate());
        tvAddress.setVisibility(View.GONE);
        ivDefault.setVisibility(View.VISIBLE);
        ivImgBg.recycle();
        String originPath = GsFile.getAllDataPath(mEntity);
        // Only a local original is shown directly and has its address read. Otherwise a thumbnail
        // is downloaded and no address is shown.
        if (FileUtil.isFileExistContent(originPath)) {
            showImage(mEntity, originPath);
            showAddress(mEntity, originPath);
        } else {
            // Captured so showImage can drop the thumbnail if the user has paged on before it
            // arrives.
            final GsFileModule.FileEntity entity = mEntity;
            ImageUtils.downLoadThumbIamge(entity, entity.FileName, entity.Id, 2, new ImageUtils.DownLoadCallBack() {
                @Override
                public void callBack(int code, final String path, String fileId) {
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (FileUtil.isFileExistContent(path)) {
                                showImage(entity, path);
                            }
                        }
                    });
                }
            });
        }
        loadNotes();
    }

    private void showImage(GsFileModule.FileEntity entity, String path) {
        // Drops an image for a photo no longer on screen, or one that arrives while the activity
        // is finishing.
        if (entity != mEntity || isFinishing()) {
            return;
        }
        // Set only once an image is actually shown, so sharing waits until then.
        mShowPath = path;
        ivDefault.setVisibility(View.GONE);
        ivImgBg.setImage(ImageSource.uri(path));
    }

    private void showAddress(final GsFileModule.FileEntity entity, String path) {
        ImageExifUtils.getImageCityAddress(this, path, new ImageExifUtils.AddressCallBack() {
            @Override
            public void callBack(final int code, String imagePath, final String address) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Code 0 is treated as success; any other code leaves the address hidden.
                        if (code == 0 && entity == mEntity) {
                            tvAddress.setText(address);
                            tvAddress.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    /** Fetches the text notes and looks for a voice note of the photo on screen. */
    private void loadNotes() {
        final GsFileModule.FileEntity entity = mEntity;
        // The list is cleared first, so it stays empty until the device answers instead of showing
        // the previous photo's notes.
        mZones.clear();
        mZoneAdapter.notifyDataSetChanged();
        ivVoicePlay.setVisibility(View.GONE);
        SearchLogic.getInstance().getImageTxt(entity, new UdSAndLocalZoneCallBack() {
            @Override
            public void onCallback(final int state, final List<ZoneBean> zoneBeans, String msg) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (entity != mEntity) {
                            return;
                        }
                        // Cleared again because the list may have changed since the request; a
                        // failed fetch leaves it empty.
                        mZones.clear();
                        if (state == 0 && zoneBeans != null) {
                            mZones.addAll(zoneBeans);
                        }
                        mZoneAdapter.notifyDataSetChanged();
                    }
                });
            }
        });
        // The voice note is fetched into the temp voice path, and the play icon appears only when
        // state is 0.
        SearchLogic.getInstance().getImageVoice(entity.Id, GsFile.getTempVoicePath(entity), new GetVoiceCallBack() {
            @Override
            public void onCallBack(final int state) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (entity == mEntity && state == 0) {
                            ivVoicePlay.setVisibility(View.VISIBLE);
                        }
                    }
                });
            }
        });
    }

    @Override
    public void setListener() {
        super.setListener();
        ivBack.setOnClickListener(this);
        ibDel.setOnClickListener(this);
        ibDown.setOnClickListener(this);
        ivShare.setOnClickListener(this);
        ivVoicePlay.setOnClickListener(this);
        ivVoicePlay.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                confirmDeleteVoice();
                return true;
            }
        });
        // A press starts recording, and a release or cancel stops and uploads. Returning true
        // keeps the rest of the gesture coming, so ACTION_UP arrives.
        flRecord.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        startRecord();
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        stopRecord(true);
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
        edtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Accepts the Done or Send action or a hardware Enter key-down only, so one Enter
                // press adds one note and the key-up is ignored.
                if (actionId == EditorInfo.IME_ACTION_DONE || actionId == EditorInfo.IME_ACTION_SEND
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                    // The text is trimmed, so blank input adds nothing.
                    addNote(edtInput.getText().toString().trim());
                    return true;
                }
                return false;
            }
        });
        mZoneAdapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder vh, View v, int position) {
                if (v.getId() == R.id.tvDeleteZone) {
                    deleteNote(position);
                }
            }
        });
        final GestureDetector gesture = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Only an unzoomed photo pages; a zoomed one pans.
                boolean zoomed = ivImgBg.isReady() && ivImgBg.getScale() > ivImgBg.getMinScale() * 1.05f;
                // A photo counts as zoomed when its scale is more than 5% above the minimum. It
                // pages only on a mostly horizontal fling: 1200 against 500 pages, 800 against 500
                // does not.
                if (zoomed || Math.abs(velocityX) < Math.abs(velocityY) * 2) {
                    return false;
                }
                // A left fling (negative velocity) goes to the next photo and a right fling to the
                // previous one. At either end the fling is consumed with no change.
                if (velocityX < 0 && mIndex < mPhotos.size() - 1) {
                    showPhoto(mIndex + 1);
                } else if (velocityX > 0 && mIndex > 0) {
                    showPhoto(mIndex - 1);
                }
                return true;
            }
        });
        ivImgBg.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gesture.onTouchEvent(event);
                // Returns false so the image view still gets every event for its own zoom and pan;
                // the detector only watches.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Until showPhoto has set mEntity, even the back icon does nothing here.
        if (mEntity == null) {
            return;
        }
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.ibDel:
                deletePhoto();
                break;
            case R.id.ibDown:
                saveToGallery();
                break;
            case R.id.ivShare:
                // Sharing needs the local file on screen; before the image arrives only a loading
                // toast appears.
                if (mShowPath != null) {
                    ShareUtils.shareOneImage(mEntity, this, "", mShowPath);
                } else {
                    showToast(getString(R.string.loading));
                }
                break;
            case R.id.ivVoicePlay:
                playVoice();
                break;
            default:
                break;
        }
    }

    private void addNote(String content) {
        if (content.isEmpty()) {
            return;
        }
        final GsFileModule.FileEntity entity = mEntity;
        closeKeyboard();
        // saveImageTxt appends the note to mZones before uploading the whole list.
        SearchLogic.getInstance().saveImageTxt(mZones, content, entity, new UploadTxtCallBack() {
            @Override
            public void onCallBack(final int state) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (entity != mEntity) {
                            return;
                        }
                        // On success only the input is cleared and the list redrawn. On failure
                        // the notes are reloaded from the device, replacing whatever mZones now
                        // holds.
                        if (state == 0) {
                            edtInput.setText("");
                            mZoneAdapter.notifyDataSetChanged();
                        } else {
                            showToast(getString(R.string.photo_note_fail));
                            loadNotes();
                        }
                    }
                });
            }
        });
        // Redraws at once for any change saveImageTxt made to mZones, before the upload answers.
        mZoneAdapter.notifyDataSetChanged();
    }

    private void deleteNote(int position) {
        final GsFileModule.FileEntity entity = mEntity;
        // deleteImageTxt removes the note from mZones before uploading the rest.
        SearchLogic.getInstance().deleteImageTxt(mZones, position, entity, new UploadTxtCallBack() {
            @Override
            public void onCallBack(final int state) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Only failures are handled: the list is reloaded from the device, so it
                        // again shows what the device holds.
                        if (state != 0 && entity == mEntity) {
                            showToast(getString(R.string.photo_note_fail));
                            loadNotes();
                        }
                    }
                });
            }
        });
        mZoneAdapter.notifyDataSetChanged();
    }

    private void startRecord() {
        // Without the permission it asks and returns. mRecord stays null, so the ACTION_UP that
        // follows makes stopRecord return at once.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.RECORD_AUDIO}, REQ_RECORD_AUDIO);
            return;
        }
        // Playback stops first because playVoice may be reading the cache file that is deleted
        // next.
        stopPlay();
        String path = GsFile.getVoiceCahchePath(mEntity);
        FileUtil.deleteFile(path);
        mRecord = new MdRecord();
        mRecord.start(path);
        mRecordStart = System.currentTimeMillis();
        mRecordDialog = new RecordStateDialog(this);
        mRecordDialog.show();
        ivVoiceState.setVisibility(View.GONE);
        circleProgres.setProgress(0);
        circleProgres.setVisibility(View.VISIBLE);
        mHandler.post(mRecordTick);
    }

    /**
     * Returns at once when no recording is running, so release, the 30 s tick and onPause can all
     * call it without checking.
     */
    private void stopRecord(boolean upload) {
        if (mRecord == null) {
            return;
        }
        // The tick is removed first so it cannot call stopRecord a second time.
        mHandler.removeCallbacks(mRecordTick);
        mRecord.stop();
        mRecord = null;
        if (mRecordDialog != null) {
            mRecordDialog.dismiss();
            mRecordDialog = null;
        }
        circleProgres.setVisibility(View.GONE);
        ivVoiceState.setVisibility(View.VISIBLE);
        String path = GsFile.getVoiceCahchePath(mEntity);
        // With upload false the file is discarded. A recording released after, say, 600 ms is
        // deleted with a toast. Anything of 1000 ms or longer is uploaded.
        if (!upload) {
            FileUtil.deleteFile(path);
        } else if (System.currentTimeMillis() - mRecordStart < MIN_RECORD_MILLIS) {
            FileUtil.deleteFile(path);
            showToast(getString(R.string.photo_voice_too_short));
        } else {
            uploadVoice(path);
        }
    }

    private void uploadVoice(String path) {
        if (!FileUtil.isFileExistContent(path)) {
            showToast(getString(R.string.photo_voice_fail));
            return;
        }
        final GsFileModule.FileEntity entity = mEntity;
        // The progress dialog stays up until the callback, which stops it whatever photo is then
        // on screen.
        MyProgressDialog.getDialogInstance(this);
        SearchLogic.getInstance().uploadVoiceLogic(path, entity.Id, new UploadVoiceCallBack() {
            @Override
            public void onCallBack(final int state) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MyProgressDialog.stopDialog();
                        if (state == 0) {
                            showToast(getString(R.string.photo_voice_saved));
                            // The saved toast shows even after paging; only the play icon is tied
                            // to the current photo.
                            if (entity == mEntity) {
                                ivVoicePlay.setVisibility(View.VISIBLE);
                            }
                        } else {
                            showToast(getString(R.string.photo_voice_fail));
                        }
                    }
                });
            }
        });
    }

    /** Plays the recording made here, or else the voice note fetched from the device. */
    private void playVoice() {
        // A tap during playback acts as stop.
        if (mPlayer != null && mPlayer.isPlay()) {
            stopPlay();
            return;
        }
        stopPlay();
        String path = GsFile.getVoiceCahchePath(mEntity);
        if (!FileUtil.isFileExistContent(path)) {
            path = GsFile.getTempVoicePath(mEntity);
        }
        mPlayer = new MdPlayer();
        // When start returns false, the player is released at once.
        if (!mPlayer.start(path, new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                stopPlay();
            }
        })) {
            stopPlay();
        }
    }

    /**
     * Does nothing when no player exists, so showPhoto, startRecord, onPause and the completion
     * listener can all call it.
     */
    private void stopPlay() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer = null;
        }
    }

    private void confirmDeleteVoice() {
        new DoubleCustomConfirmDialog(this).buildCentenr()
                .setTitle(getString(R.string.photo_voice_delete_confirm), null, null)
                .setOnConfirmListener(new DoubleCustomConfirmDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm() {
                        deleteVoice();
                    }
                }).show();
    }

    private void deleteVoice() {
        stopPlay();
        final GsFileModule.FileEntity entity = mEntity;
        // The local recording is deleted before the device answers and is not restored if the
        // device delete fails.
        FileUtil.deleteFile(GsFile.getVoiceCahchePath(entity));
        SearchLogic.getInstance().deleteVoice(entity.Id, GsFile.getTempVoicePath(entity), new DeleteVoiceCallBack() {
            @Override
            public void onCallBack(final int code) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code == 0) {
                            if (entity == mEntity) {
                                ivVoicePlay.setVisibility(View.GONE);
                            }
                        } else {
                            showToast(getString(R.string.photo_voice_fail));
                        }
                    }
                });
            }
        });
    }

    /**
     * On success the photo leaves mPhotos and the screen shows the same index, or the new last
     * one: deleting index 4 of 5 shows index 3. An emptied list closes the screen.
     */
    private void deletePhoto() {
        final GsFileModule.FileEntity entity = mEntity;
        List<GsFileModule.FileEntity> list = new ArrayList<>();
        list.add(entity);
        new DelDownManager().deleteFileLogic(this, list, new CommonCallBack() {
            @Override
            public void onCallBack(final int code) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (code != 0) {
                            return;
                        }
                        // Removed as the captured object rather than by mIndex, which may have
                        // changed while the delete ran.
                        mPhotos.remove(entity);
                        if (mPhotos.isEmpty()) {
                            finish();
                        } else {
                            showPhoto(Math.min(mIndex, mPhotos.size() - 1));
                        }
                    }
                });
            }
        });
    }

    /** Saves the original photo into the phone gallery, downloading it first when needed. */
    private void saveToGallery() {
        final GsFileModule.FileEntity entity = mEntity;
        final String localPath = GsFile.getAllDataPath(entity);
        // A local original is saved directly; otherwise it is first downloaded to that same local
        // path.
        if (FileUtil.isFileExistContent(localPath)) {
            if (ImageUtils.saveToGallry(this, localPath, entity.FileName)) {
                showToast(getString(R.string.alread_restore_system_photo));
            }
            return;
        }
        MyProgressDialog.getDialogInstance(this, getString(R.string.loading_source_img_now));
        ImageUtils.downLoadImage(2, entity, -33, entity.FileName, entity.Id, localPath, new ImageUtils.DownLoadCallBack() {
            @Override
            public void callBack(final int result, final String path, String otherPath) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        MyProgressDialog.stopDialog();
                        // After a successful download, a gallery save that returns false shows no
                        // toast; only a failed download reports an error.
                        if (result == 0 && ImageUtils.saveToGallry(PhotoDetailActivity.this, path, entity.FileName)) {
                            showToast(getString(R.string.alread_restore_system_photo));
                        } else if (result != 0) {
                            showToast(getString(R.string.Original_img_download_fail));
                        }
                    }
                });
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen mid-recording discards the recording instead of uploading it.
        stopRecord(false);
        stopPlay();
    }

    @Override
    protected void onDestroy() {
        // Removes posts already queued, including the recording tick, before the activity is torn
        // down.
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }
}
