/*
 * Plays an intro video from a local file in a player that has all touch gestures turned off. If
 * the file already exists and is non-empty, playback starts at once. Otherwise the bundled raw
 * video is first copied to the local path on a pool thread, and playback starts on the UI thread
 * only if that write succeeds. The lifecycle callbacks forward resume, pause, stop and destroy to
 * the player, so playback follows the screen.
 */
package com.welvario.com.ui.help;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.video.SampleVideo;
import com.welvario.com.video.model.SwitchVideoModel;

import java.io.File;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

public class ConnectIpeerActivity extends BaseActivity {

    private SampleVideo mPlayer;
    private static final String TAG = "ConnectIpeerActivity";

    /**
     * Single-entry playlist handed to the player; setUp clears it first, so repeated calls never
     * leave duplicate entries.
     */
    private List<SwitchVideoModel> urls = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        setBack();
        updateTitle(getString(R.string.ljyj));
        mPlayer = findViewById(R.id.video_player);
        /**关闭所有手势*/
        mPlayer.setTouchEnable(false);
        String path = GsFile.getLocalVideoPath();
        File file = new File(path);
        // A zero-length file counts as missing, so it is copied again rather than played.
        if (file.exists() && file.length() > 0) {///已经存在
            setUp();
        } else {
            // copy the bundled intro video to local storage before playing it
            GsThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    InputStream is = getResources().openRawResource(R.raw.introdu_video);
                    final boolean result = FileUtil.writeFile(GsFile.getLocalVideoPath(), is);
                    // setUp touches the player view, so it is posted back to the UI thread; when
                    // writeFile reports failure nothing is played.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (result) {
                                setUp();
                            }
                        }
                    });
                }
            });
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent: ");
    }

    public void setUp() {
        urls.clear();
        String path = GsFile.getLocalVideoPath();
        File file = new File(path);
        // The model gets the file name as its label, the full path as its source, and the byte
        // length, which is read here after any copy has finished.
        SwitchVideoModel sv = new SwitchVideoModel(file.getName(), GsFile.getLocalVideoPath(), file.length());
        urls.add(sv);
        mPlayer.setUp(urls, true, "");
        // Playback starts only after setUp, so the player already holds the one-entry playlist.
        mPlayer.startPlayLogic();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlayer.onVideoResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mPlayer.onVideoPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        Log.d(TAG, "onStop: ");
        mPlayer.onVideoStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the player when the activity is destroyed; the view must not be driven by any
        // later callback.
        mPlayer.release();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_connect_ipeer;
    }
}
