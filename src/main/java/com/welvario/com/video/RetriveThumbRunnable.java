/*
 * Walks a snapshot of the file list in order. Each entry that has an Id and no non-empty thumbnail
 * file first tries the device's stored thumbnail. Failing that, it tries a frame from ImageUtils,
 * written as PNG. The listener hears of each thumbnail made while the loop is still on.
 * setLoop(false) or an interrupt stops the walk before the next entry, but the entry in progress
 * still finishes.
 */
package com.welvario.com.video;

import android.graphics.Bitmap;
import android.util.Log;

import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.ImageUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes the list thumbnails of videos, GsFile.getVideoThumbDir()/<Id>_thumb.png: the device's
 * stored thumbnail when it has one, else a frame taken through the local stream. After each new
 * thumbnail the listener gets the entry's position in the list and its Id.
 */
public class RetriveThumbRunnable implements Runnable {
    private static final String TAG = "RetriveThumbRunnable";

    public interface OnRetriveThumbFinishListener {
        void onRetriveThumbFinish(int position, String fileId);
    }

    private final List<GsFileModule.FileEntity> mFiles;
    /**
     * Volatile, so a change made from another thread is seen by the running loop.
     */
    private volatile boolean mLoop = true;
    private volatile OnRetriveThumbFinishListener mListener;

    public RetriveThumbRunnable(List<GsFileModule.FileEntity> files) {
        mFiles = files;
    }

    public void setLoop(boolean loop) {
        mLoop = loop;
    }

    public void setOnRetriveThumbFinishListener(OnRetriveThumbFinishListener listener) {
        mListener = listener;
    }

    @Override
    public void run() {
        // The list is copied once, so changes to the caller's list during the run do not move the
        // indices. Reported positions refer to the list as it was at the start.
        List<GsFileModule.FileEntity> files = mFiles == null ? new ArrayList<GsFileModule.FileEntity>()
                : new ArrayList<>(mFiles);
        for (int i = 0; i < files.size() && mLoop && !Thread.currentThread().isInterrupted(); i++) {
            GsFileModule.FileEntity entity = files.get(i);
            if (entity == null || entity.Id == null) {
                continue;
            }
            File thumb = new File(GsFile.getVideoThumbDir(), entity.Id + "_thumb.png");
            // A non-empty file counts as done, while an empty one is made again.
            if (thumb.isFile() && thumb.length() > 0) {
                continue;
            }
            // mLoop is checked again so that no callback arrives after the loop was turned off
            // during a slow fetch.
            if (makeThumb(entity, thumb) && mLoop) {
                // Read once into a local, so a concurrent setter cannot clear it between the null
                // check and the call.
                OnRetriveThumbFinishListener listener = mListener;
                if (listener != null) {
                    listener.onRetriveThumbFinish(i, entity.Id);
                }
            }
        }
    }

    private boolean makeThumb(GsFileModule.FileEntity entity, File thumb) {
        int gpf = GPFManager.getUpLoadGpf(9);
        // The device path counts only when a gpf was obtained (not -1), the call returns 0 and the
        // written file is non-empty. Otherwise the local frame is tried.
        if (gpf != -1 && GsSocketManager.getInstance().gsGetThunbNail(gpf, entity.Id, 1, thumb.getPath()) == 0
                && thumb.length() > 0) {
            return true;
        }
        Bitmap bitmap;
        try {
            bitmap = ImageUtils.getVideoThumb(entity);
        } catch (LinkageError e) {
            // The frame grabber's native library is missing on this system: no thumbnail.
            bitmap = null;
        }
        if (bitmap == null) {
            // Removes any file the device call left behind, so a later run does not treat this
            // entry as done.
            thumb.delete();
            return false;
        }
        try (OutputStream out = new FileOutputStream(thumb)) {
            // The result of compress decides success, and try-with-resources closes the stream in
            // every case.
            return bitmap.compress(Bitmap.CompressFormat.PNG, 90, out);
        } catch (IOException e) {
            Log.d(TAG, "thumbnail of " + entity.Id + " not written: " + e);
            return false;
        }
    }
}
