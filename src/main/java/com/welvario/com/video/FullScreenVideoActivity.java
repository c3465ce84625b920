package com.welvario.com.video;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.video.model.SwitchVideoModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen player of VideoPicInPicMgr: plays its video list from the tapped entry (or the
 * current index) and position. It closes on the "key_finish" broadcast the manager sends when
 * playback moves to the floating window or ends; back moves playback to the floating window.
 */
public class FullScreenVideoActivity extends BaseActivity {

    public static final String ACTION_FINISH = "key_finish";

    private SampleVideo mPlayer;

    /**
     * Any ACTION_FINISH broadcast closes the screen; the intent's content is ignored.
     */
    private final BroadcastReceiver mFinishReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            finish();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_full_screen_video;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar and keeps the screen on while this window is shown.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN | WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Not exported, so only broadcasts from inside the app reach it. It is paired with the
        // unregisterReceiver in onDestroy.
        ContextCompat.registerReceiver(this, mFinishReceiver, new IntentFilter(ACTION_FINISH), ContextCompat.RECEIVER_NOT_EXPORTED);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        mPlayer = findViewById(R.id.video_player);
        mPlayer.setRotateViewAuto(false);
        mPlayer.setIfCurrentIsFullscreen(true);
        List<SwitchVideoModel> urls = new ArrayList<>();
        for (GsFileModule.FileEntity video : VideoPicInPicMgr.getInstance().getCacheVideos()) {
            // Null entries are skipped. The index stored below therefore counts only non-null
            // entries, not positions in getCacheVideos.
            if (video == null) {
                continue;
            }
            // Playback starts at the tapped entry (the last one flagged), as in the music window.
            if (video.isClickItem) {
                // With no entry flagged, the manager keeps the index it already had.
                VideoPicInPicMgr.getInstance().setCurrentVideoIndex(urls.size());
            }
            // A complete local copy wins over the streaming address.
            String url = video.localPath != null ? video.localPath : (video.remotePath != null ? video.remotePath : "");
            urls.add(new SwitchVideoModel(video.FileName, url, video.FileSize));
        }
        // With nothing to play, the screen closes at once.
        if (urls.isEmpty()) {
            finish();
            return;
        }
        mPlayer.setUp(urls, true, "");
        mPlayer.startPlayLogic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mPlayer != null) {
            mPlayer.onVideoResume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mPlayer != null) {
            // Stores the index and position in VideoPicInPicMgr for the floating window.
            mPlayer.onVideoPause();
        }
    }

    @Override
    public void onBackPressed() {
        if (VideoPicInPicMgr.getInstance().getFullScreenFlag()) {
            // The manager's broadcast closes this screen.
            VideoPicInPicMgr.getInstance().changeFloating();
        } else {
            // When the manager is not in full-screen mode, back simply closes this screen.
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        // Must match the registerReceiver in onCreate; the player is released afterwards.
        unregisterReceiver(mFinishReceiver);
        if (mPlayer != null) {
            mPlayer.release();
        }
        super.onDestroy();
    }
}
