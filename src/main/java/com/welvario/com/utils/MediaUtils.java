/*
 * Prepares file entities for playback and hands them to the picture-in-picture video or music
 * manager. For each entity without a local path it sets a remote URL on localhost:55668 built from
 * Id, file extension and FileSize. A file already at the entity's data path counts as local only
 * if its length equals FileSize. Each chosen path is recorded with its size in
 * MediaRetriveBufferManager's shared size map. Starting video stops music playback, and starting
 * music first needs the float-window permission, then stops video and clears the video cache.
 */
package com.welvario.com.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.welvario.com.app.App;
import com.welvario.com.media.MediaRetriveBufferManager;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.music.MusicPicInPicMgr;
import com.welvario.com.ui.settings.FloatWindowGrantActivity;
import com.welvario.com.ui.video.FloatDialog;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.video.VideoPicInPicMgr;

import java.io.File;
import java.util.List;

public class MediaUtils {
    public static void playVideo(Context context,List<GsFileModule.FileEntity> tmpEntityList){
        if(context == null || tmpEntityList == null) return;
        // Entities in the list must be non-null, because the loop reads their fields directly.
        mPlayVideo(tmpEntityList,context);

    }
    private static void mPlayVideo(List<GsFileModule.FileEntity> tmpEntityList,Context context){
        for(GsFileModule.FileEntity fileEntity:tmpEntityList) {
            if (TextUtils.isEmpty(fileEntity.localPath))
                fileEntity.setRemotePath("http://localhost:55668/" + (fileEntity.Id + "." + FileUtils.getExtFromFilename(fileEntity.FileName)) + "?fileLength=" + fileEntity.FileSize);
            String fullPath = GsFile.getAllDataPath(fileEntity);
            File file = new File(fullPath);
            String originalVideoPath;
            // A partly downloaded file fails the length check, so playback falls back to the
            // remote URL.
            if (FileUtil.isFileExist(fullPath) && file.length() == fileEntity.FileSize) {
                fileEntity.localPath = fullPath;
                originalVideoPath = fileEntity.localPath;
            } else {
                if (fileEntity.remotePath != null)
                    originalVideoPath = fileEntity.remotePath;
                else originalVideoPath = fileEntity.remotePath;
            }
            // Entries are added without clearing the map first, so sizes from earlier calls stay
            // in it, unlike in mPlayMusic.
            MediaRetriveBufferManager.getInstance().getFileSizeMap().put(originalVideoPath, fileEntity.FileSize);

        }
        MusicPicInPicMgr.getInstance().exitMusicPlay(context);
        VideoPicInPicMgr.getInstance().playVideoFullWindow(context,tmpEntityList);

    }
    public static void playMusics(Context context, List<GsFileModule.FileEntity> tmpEntityList){
        if(tmpEntityList == null ) return;
        mPlayMusic(context,tmpEntityList);
    }
    private static void mPlayMusic(final Context context,List<GsFileModule.FileEntity> tmpEntityList){
        // Without float-window permission nothing plays; the dialog's callback dismisses the
        // dialog and opens the grant screen whichever choice was made.
        if(!App.getInstance().getFloatPermissionGranted())
        {
            FloatDialog floatDialog = new FloatDialog(context, new FloatDialog.CallBack() {
                @Override
                public void callBack(Dialog dialog, Boolean isOk) {
                    dialog.dismiss();
                    context.startActivity(new Intent(context, FloatWindowGrantActivity.class));
                }
            });
            floatDialog.show();
            return;
        }
        // Clearing first leaves only this playlist's paths in the shared size map.
        MediaRetriveBufferManager.getInstance().getFileSizeMap().clear();
        for(GsFileModule.FileEntity fileEntity:tmpEntityList) {
            if (TextUtils.isEmpty(fileEntity.localPath))
                fileEntity.setRemotePath("http://localhost:55668/" + (fileEntity.Id + "." + FileUtils.getExtFromFilename(fileEntity.FileName)) + "?fileLength=" + fileEntity.FileSize);
            String fullPath = GsFile.getAllDataPath(fileEntity);
            File file = new File(fullPath);
            String originalAudioPath;
            if (FileUtil.isFileExist(fullPath) && file.length() == fileEntity.FileSize) {
                fileEntity.localPath = fullPath;
                originalAudioPath = fileEntity.localPath;
            } else {
                if (fileEntity.remotePath != null)
                    originalAudioPath = fileEntity.remotePath;
                else originalAudioPath = fileEntity.remotePath;
            }

            MediaRetriveBufferManager.getInstance().getFileSizeMap().put(originalAudioPath, fileEntity.FileSize);
        }
        // Stops video, resets its position and clears its cached videos before music starts.
        VideoPicInPicMgr.getInstance().exitPlay(context);
        VideoPicInPicMgr.getInstance().setCurrentPlayPos(0);
        VideoPicInPicMgr.getInstance().clearCacheVideos();
        MusicPicInPicMgr.getInstance().playMusic(tmpEntityList);
    }

    /**
     * 判断当前的路径是否为远程文件(http)
     * @param path
     * @return
     */
    public static boolean isRemoteFile(String path){
        if(!TextUtils.isEmpty(path)){
            int index = path.indexOf("http://");
            if(index != -1)
                return true;
        }
        return false;
    }

    public static String getProxyUrlFromFileEntity(GsFileModule.FileEntity fileEntity)
    {
        if(fileEntity == null)
            return null;

        return "http://localhost:55668/" + (fileEntity.Id + "." + FileUtils.getExtFromFilename(fileEntity.FileName))
                + "?fileLength=" + fileEntity.FileSize;
    }
}
