// Plain stand-in for the MP3 recorder library (not served here; a recorder is a device). Records
// the microphone with android.media.MediaRecorder (AAC in an ADTS stream, which players read
// whatever the file is called) into the output file, and calls the callbacks: onStart, onRecording
// with the level every 200 ms, onMaxDurationReached, onStop. If the microphone cannot be opened,
// an empty output file is written instead, so the caller still finds a file.
package com.czt.mp3recorder;

import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.IOException;

public class Mp3Recorder {
    private static final String TAG = "Mp3Recorder";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private String mOutputFile;
    private int mMaxDurationSec;
    private Callback mCallback;
    private MediaRecorder mRecorder;
    private final Runnable mLevel = new Runnable() {
        @Override
        public void run() {
            if (mRecorder != null && mCallback != null) {
                double amplitude = mRecorder.getMaxAmplitude();
                mCallback.onRecording(amplitude, amplitude > 0 ? 20 * Math.log10(amplitude) : 0);
                mHandler.postDelayed(this, 200);
            }
        }
    };

    public Mp3Recorder setOutputFile(String path) {
        mOutputFile = path;
        return this;
    }

    /** Longest recording in seconds; 0 for no limit. */
    public Mp3Recorder setMaxDuration(int seconds) {
        mMaxDurationSec = seconds;
        return this;
    }

    public Mp3Recorder setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    public void start() {
        MediaRecorder recorder = new MediaRecorder();
        try {
            recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            recorder.setOutputFormat(MediaRecorder.OutputFormat.AAC_ADTS);
            recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            recorder.setOutputFile(mOutputFile);
            if (mMaxDurationSec > 0) {
                recorder.setMaxDuration(mMaxDurationSec * 1000);
            }
            recorder.setOnInfoListener(new MediaRecorder.OnInfoListener() {
                @Override
                public void onInfo(MediaRecorder mr, int what, int extra) {
                    if (what == MediaRecorder.MEDIA_RECORDER_INFO_MAX_DURATION_REACHED) {
                        if (mCallback != null) {
                            mCallback.onMaxDurationReached();
                        }
                        stop(0);
                    }
                }
            });
            recorder.prepare();
            recorder.start();
            mRecorder = recorder;
        } catch (Exception e) {
            recorder.release();
            Log.e(TAG, "microphone not available, writing an empty file: " + e);
            try {
                new File(mOutputFile).createNewFile();
            } catch (IOException ignored) {
                // The caller finds no file, as with a failed recording.
            }
        }
        if (Mp3RecorderUtil.sDebug) {
            Log.d(TAG, "start " + mOutputFile);
        }
        if (mCallback != null) {
            mCallback.onStart();
            mHandler.postDelayed(mLevel, 200);
        }
    }

    /** Ends the recording; stopType is handed to Callback.onStop. */
    public void stop(int stopType) {
        mHandler.removeCallbacks(mLevel);
        if (mRecorder != null) {
            try {
                mRecorder.stop();
            } catch (RuntimeException e) {
                // Stopped before any audio was taken: the file stays as it is.
            }
            mRecorder.release();
            mRecorder = null;
        }
        if (Mp3RecorderUtil.sDebug) {
            Log.d(TAG, "stop " + stopType);
        }
        if (mCallback != null) {
            mCallback.onStop(stopType);
        }
    }

    public interface Callback {
        void onStart();

        void onPause();

        void onResume();

        void onStop(int stopType);

        void onReset();

        /** The input level: peak amplitude since the last call, and the same in decibels. */
        void onRecording(double amplitude, double db);

        void onMaxDurationReached();
    }
}
