/*
 * Builds paths under a welvaRio folder on external storage and manages the files there. getDir
 * creates that folder with a .nomedia marker, and each category getter calls it and then creates
 * its own subfolder, so every path lookup touches the disk. The path builders derive names from
 * genFileName, which joins a file's stem and id with a double underscore. deleteDirFiles later
 * parses that id back out of each name to delete the matching task through GsDownUploadManager.
 * getDirSize and isDir are standalone helpers for a size in megabytes and a directory flag.
 */
package com.welvario.com.utils;

import android.os.Environment;
import android.util.Log;

import com.welvario.com.controler.GsFileHelper;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.model.GsFileModule;

import java.io.File;
import java.io.IOException;

public class GsFile {

    public static final String TAG = GsFile.class.getSimpleName();
    public static final String DIR_NAME = "welvaRio";
    public static final String LOG_NAME = "log";
    public static final String CACHE_NAME = "cache";

    public static final String PHOTO_NAME = "photo";
    public static final String VIDEO_NAME = "video";
    public static final String MUSIC_NAME = "music";
    public static final String DOCUMENT_NAME = "document";
    public static final String OTHER_NAME = "other";
    public static final String VIDEO_THUMB_NAME = "video_thumb_dir";

    /**
     * Runs on every call. createNewFile leaves an existing .nomedia file untouched, and the marker
     * keeps media scanners from indexing the folder.
     */
    public static File getDir() {
        File sdcardDir = Environment.getExternalStorageDirectory();
        if(!sdcardDir.exists()){
            sdcardDir.mkdir();
        }
        File gsFile = new File(sdcardDir, DIR_NAME);
        if (!gsFile.exists()) {
            gsFile.mkdir();
        }
        File nomedia = new File(gsFile, ".nomedia");
        try {
            nomedia.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return gsFile;
    }

    public static File getCacheDir() {
        File cacheDir = new File(getDir(), CACHE_NAME);
        if (!cacheDir.exists()) {
            cacheDir.mkdir();
        }
        return cacheDir;
    }

    public static File getLogDir() {
        File logDir = new File(getDir(), LOG_NAME);
        if (!logDir.exists()) {
            logDir.mkdir();
        }
        return logDir;
    }

    public static File getPhotoDir() {
        File photoDir = new File(getDir(), PHOTO_NAME);
        if (!photoDir.exists()) {
            photoDir.mkdir();
        }
        return photoDir;
    }

    public static File getVideoDir() {
        File videoDir = new File(getDir(), VIDEO_NAME);
        if (!videoDir.exists()) {
            videoDir.mkdir();
        }
        return videoDir;
    }

    public static File getMusicDir() {
        File musicDir = new File(getDir(), MUSIC_NAME);
        if (!musicDir.exists()) {
            musicDir.mkdir();
        }
        return musicDir;
    }

    public static File getDocumentDir() {
        File mDocDir = new File(getDir(), DOCUMENT_NAME);
        if (!mDocDir.exists()) {
            mDocDir.mkdir();
        }
        return mDocDir;
    }

    public static File getOtherDir() {
        File otherDir = new File(getDir(), OTHER_NAME);
        if (!otherDir.exists()) {
            otherDir.mkdir();
        }
        return otherDir;
    }

    /**
     * Nested inside the cache folder, so it calls getCacheDir, which in turn calls getDir.
     */
    public static File getVideoThumbDir() {
        File mVideoThumDir = new File(getCacheDir(), VIDEO_THUMB_NAME);
        if (!mVideoThumDir.exists()) {
            mVideoThumDir.mkdir();
        }
        return mVideoThumDir;
    }

    public static String getOtherPath(String fileName) {
        File fileOther = new File(getOtherDir(), fileName);
        return fileOther.getPath();
    }

    public static String getCachePath(String fileName) {
        File fileCache = new File(getCacheDir(), fileName);
        return fileCache.getPath();
    }

    /**
     * Keeps the extension taken from FileName and places the generated name in a folder chosen by
     * the type that GsFileHelper reports; when the extension lookup returns null, the name has no
     * extension.
     */
    public static String getAllDataPath(GsFileModule.FileEntity fileInfo) {
        String vName = replaceSeparators(FileUtils.getExtFromFilename(fileInfo.FileName));
        String fileName;
        if (vName != null) {
            fileName = genFileName(fileInfo.FileName, fileInfo.Id) + "." + vName;
        } else {
            fileName = genFileName(fileInfo.FileName, fileInfo.Id);
        }
        String onlyName = GsFileHelper.getFileNameType(fileInfo.FileName, fileInfo.FileType);
        // The string switch is case-sensitive, so only the listed spellings match; anything else,
        // including an empty string, falls through to the other folder. For stem photo, id 7 and
        // type png, the result is welvaRio/photo/photo__7.png.
        switch (onlyName) {
            case "BMP":
            case "bmp":
            case "PNG":
            case "png":
            case "JPG":
            case "jpg":
            case "jpeg":
                File photoFile = new File(getPhotoDir(), fileName);
                return photoFile.getPath();
            case "3gp":
            case "avi":
            case "mp4":
            case "rm":
            case "rmvb":
                File videoFile = new File(getVideoDir(), fileName);
                return videoFile.getPath();
            case "MP3":
            case "mp3":
            case "wma":
                File musicFile = new File(getMusicDir(), fileName);
                return musicFile.getPath();
            case "ppt":
            case "PPT":
            case "pptx":
            case "doc":
            case "docx":
            case "pdf":
            case "xls":
            case "xlsx":
            case "text":
            case "txt":
                File documentFile = new File(getDocumentDir(), fileName);
                return documentFile.getPath();
            case "thumb":
                // getCachePath already returns a full path, so wrapping it in a File and calling
                // getPath yields the same path inside the cache folder.
                File cacheFile = new File(getCachePath(fileName));
                return cacheFile.getPath();
            case "":
                break;
            default:
                break;
        }
        return getOtherPath(fileName);
    }

    /**
     * thumbType 0, 1 and 2 add _128, _512 and _1024 to the name; for stem clip, id 9 and type 1
     * the path is cache/clip__9_512.thumb. Any other type logs an error and returns null.
     */
    public static String getThumbPath(String fileId, String fileName, int thumbType) {
        String thumbFileName = null;
        if (thumbType == 0) {
            thumbFileName = genFileName(fileName, fileId) + "_128";
        } else if (thumbType == 1) {
            thumbFileName = genFileName(fileName, fileId) + "_512";
        } else if (thumbType == 2) {
            thumbFileName = genFileName(fileName, fileId) + "_1024";
        } else {
            Log.e(TAG, "thumbType or front name is null");
            return null;
        }
        thumbFileName = thumbFileName + ".thumb";
        return getCachePath(thumbFileName);
    }

    public static String getTempVoicePath(GsFileModule.FileEntity fileInfo) {
        // The suffix is appended with no separator, giving, for example, clip__9temp.mp3 in the
        // cache folder.
        return getCachePath(genFileName(fileInfo.FileName, fileInfo.Id) + "temp.mp3");
    }

    public static String getTempVoicePath(String fileName, String fileId) {
        return getCachePath(genFileName(fileName, fileId) + "temp.mp3");
    }

    public static String getTempTxtPath(GsFileModule.FileEntity fileInfo) {
        return getCachePath(genFileName(fileInfo.FileName, fileInfo.Id) + "temp.txt");
    }

    public static String getTempTxtPath(String fileName, String fileId) {
        return getCachePath(genFileName(fileName, fileId) + "temp.txt");
    }

    public static String getVoiceCahchePath(GsFileModule.FileEntity fileInfo) {
        return getCachePath(genFileName(fileInfo.FileName, fileInfo.Id) + ".mp3");
    }

    public static String getLocalVideoPath() {
        return getOtherPath("introdu_video.data");
    }

    /**
     * Separators are replaced after joining, so a slash in the stem or id cannot turn the name
     * into a subfolder path.
     */
    public static String genFileName(String fileName, String fileId) {
        String frontName = FileUtils.getNoExtFromFilename(fileName);
        return replaceSeparators(frontName + "__" + fileId);
    }

    private static String replaceSeparators(String name) {
        if (name == null) {
            return null;
        }
        return name.replace('/', '_').replace('\\', '_');
    }

    public static boolean isFileDownload(String fileId){
        // True when the download manager's completed map holds this id as a key.
        return GsDownUploadManager.getInstance().getDownloadCompletedMaps().containsKey(fileId);
    }

    /**
     *
     * 获取目录的大小
     */
    public static double getDirSize(File file) {
        //判断文件是否存在
        if (file.exists()) {
            //如果是目录则递归计算其内容的总大小
            if (file.isDirectory()) {
                // A directory's size is the recursive sum of the sizes of everything below it.
                double size = 0;
                File[] children = file.listFiles();
                for (File f : children)
                    size += getDirSize(f);
                return size;
            } else {//如果是文件则直接返回其大小,以“兆”为单位
                // Bytes are divided by 1024 twice, so 3145728 bytes gives 3.0.
                double size = (double) file.length() / 1024 / 1024;
                return size;
            }
        } else {
            // A missing path prints a message and counts as zero.
            System.out.println("文件或者文件夹不存在，请检查路径是否正确！");
            return 0.0;
        }
    }

    public static boolean isDir(int isDirectory){
        // A flag of 0 means directory; every other value returns false.
        if(isDirectory == 0){
            return true;
        }
        return false;
    }

    //删除文件
    public static boolean deleteDirFiles(final File file) {
        if(file.exists()){
            // Deletion runs on GsThreadPool, so it finishes after this method has already returned
            // false.
            GsThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    // Only the direct children of a directory are visited; a path that is not a
                    // directory is simply deleted.
                    if(file.isDirectory()){
                        File[] files1 = file.listFiles();
                        for(File f : files1){
                            // The id is the text after the last double underscore, cut at the
                            // first dot: report__42.pdf gives 42.pdf, then 42, which is passed to
                            // deleteTask before the file is deleted.
                            String fileIdName=f.getName().substring(f.getName().lastIndexOf("__")+2);
                            Log.d(TAG,"includeFileIdName:"+fileIdName);
                            if(fileIdName!=null){
                                String[] fileIdNames = fileIdName.split("\\.");
                                if (fileIdNames != null && fileIdNames[0] != null && fileIdNames[0].length() > 0) {
                                    GsDownUploadManager.getInstance().deleteTask(fileIdNames[0]);
                                }
                            }else{
                                String[] fileId = f.getName().split("\\.");
                                if (fileId != null && fileId[0] != null && fileId[0].length() > 0) {
                                    GsDownUploadManager.getInstance().deleteTask(fileId[0]);
                                }
                            }
                            f.delete();
                        }
                    }else{
                        file.delete();
                    }
                }
            });
        }else{
            System.out.println("文件或者文件夹不存在，请检查路径是否正确！");
            return false;
        }
        return false;
    }

}
