/*
 * Records an MP3 through the Mp3Recorder library. The constructor initialises Mp3RecorderUtil with
 * the App instance and then builds one recorder. start creates the directories for the output
 * path, sets the file, a maximum duration of 30 and a callback that only logs lifecycle events,
 * then starts. stop passes 3 to the recorder's stop. start always returns true and stop always
 * returns false, so neither result shows whether recording worked.
 */
package com.welvario.com.ui.photo.voice;

import android.util.Log;

import com.czt.mp3recorder.Mp3Recorder;
import com.czt.mp3recorder.Mp3RecorderUtil;
import com.welvario.com.app.App;
import com.welvario.com.utils.FileUtils;

public class MdRecord {

    private final String TAG = MdRecord.class.getName();

    private Mp3Recorder mRecorder;

    public MdRecord() {
        // Initialisation runs before the recorder is constructed, and again on each new MdRecord.
        Mp3RecorderUtil.init(App.getInstance(), true);
        mRecorder = new Mp3Recorder();
    }

    public boolean start(String path) {
        // The full file path goes to makeDirs, which sets up the folders the output file needs
        // before the recorder opens it.
        FileUtils.makeDirs(path);
        mRecorder.setOutputFile(path).setMaxDuration(30).setCallback(new Mp3Recorder.Callback() {
            @Override
            public void onStart() {
                Log.d(TAG, "onStart: ");
            }

            @Override
            public void onRecording(double v, double v1) {

            }

            @Override
            public void onPause() {
                Log.d(TAG, "onPause: ");
            }

            @Override
            public void onResume() {
                Log.d(TAG, "onResume: ");
            }

            @Override
            public void onStop(int recordType) {
                Log.d(TAG, "onStop: ");
            }

            @Override
            public void onReset() {
                Log.d(TAG, "onReset: ");
            }

            @Override
            public void onMaxDurationReached() {
                Log.d(TAG, "onMaxDurationReached: ");
            }
        });
        mRecorder.start();
        // True is returned as soon as start is called, without checking that recording began.
        return true;
    }

    public boolean stop() {
        mRecorder.stop(3);
        // Always false, whatever the recorder did.
        return false;
    }

}
