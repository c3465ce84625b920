/*
 * Parses a JSON folder listing into FileEntity items held in fileList, copying Id, PathCount and
 * FileCount from the top level. The string constructor fills fileList from the Common array and
 * drops hidden and certain reserved names; addEntity then appends to that list as a capped,
 * duplicate-free list. getSort and TypeAndTimeComparator both put directories ahead of files and
 * order by LastModifyTime, relying on isDir to classify entries. FileEntity is the per-item record
 * and hands local state queries to GsJniManager.
 */
package com.welvario.com.model;

import android.text.TextUtils;

import com.welvario.com.controler.CallBack.GetLocalFileStateCallBack;
import com.welvario.com.controler.GsFileHelper;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.utils.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GsFileModule {

    /**
     * remotePath is never filled by either constructor; the other three come from top-level keys
     * of the same names.
     */
    public String Id;
    public int PathCount;
    public int FileCount;
    public List<FileEntity> fileList;
    public String remotePath;

    /**
     * Bubble-sorts the list in place and returns that same list; null is returned as null.
     * Neighbours of equal FileType swap by LastModifyTime; when their types differ, the pair swaps
     * only if the later one is a directory per isDir, so directories move toward the front.
     * isAscending chooses older-first or newer-first.
     */
    public static List<FileEntity> getSort(List<FileEntity> fileEntities, boolean isAscending) {

        if (fileEntities != null) {
            FileEntity fileEntity;

            //根据时间升序排序
            if (isAscending) {
                //文件和文件夹
                for (int i = 0; i < fileEntities.size(); i++) {
                    // Each pass carries one item to the end, so the last i positions are skipped.
                    // Example: ascending, one type, times [200, 100]: 200 > 100, so they swap to
                    // [100, 200].
                    for (int j = 0; j < fileEntities.size() - i - 1; j++) {  //第j个数和第j+1个数比较
                        //在文件夹和文件夹比较的时候
                        if (fileEntities.get(j).FileType == fileEntities.get(j + 1).FileType) {

                            // Compares the two neighbouring times as numbers.
                            if (fileEntities.get(j).LastModifyTime > fileEntities.get(j + 1).LastModifyTime) {
                                fileEntity = fileEntities.get(j);
                                fileEntities.set(j, fileEntities.get(j + 1));
                                fileEntities.set(j + 1, fileEntity);
                            }
                        } else if (isDir(fileEntities.get(j + 1).FileName, fileEntities.get(j + 1).FileType)) {    //i位停下来再从头开始比较


                            // When the types of items j and j+1 differ and item j+1 is a
                            // directory, they are swapped with no time check.
                            fileEntity = fileEntities.get(j);
                            fileEntities.set(j, fileEntities.get(j + 1));
                            fileEntities.set(j + 1, fileEntity);
                        }

                    }
                }
            } else {
                //文件和文件夹
                for (int i = 0; i < fileEntities.size(); i++) {
                    // Unlike the ascending loop, every pass scans up to the last pair. Example:
                    // one type, times [100, 200]: 100 < 200, so they swap to [200, 100], newest
                    // first.
                    for (int j = 0; j < fileEntities.size() - 1; j++) {  //第j个数和第j+1个数比较
                        //在文件夹和文件夹比较的时候
                        if (fileEntities.get(j).FileType == fileEntities.get(j + 1).FileType) {
                            if (fileEntities.get(j).LastModifyTime < fileEntities.get(j + 1).LastModifyTime) {
                                // This branch swaps the neighbouring items j and j+1.
                                fileEntity = fileEntities.get(j);
                                fileEntities.set(j, fileEntities.get(j + 1));
                                fileEntities.set(j + 1, fileEntity);
                            }
                        } else if (isDir(fileEntities.get(j + 1).FileName, fileEntities.get(j + 1).FileType)) {    //i位停下来再从头开始比较
                            fileEntity = fileEntities.get(j);                //第j个数和第j+1个数换
                            fileEntities.set(j, fileEntities.get(j + 1));
                            fileEntities.set(j + 1, fileEntity);
                        }

                    }
                }


            }
        }
        return fileEntities;
    }

    /**
     * Null or empty content leaves every field at its default, with fileList null.
     */
    public GsFileModule(String content) {
        if (TextUtils.isEmpty(content))
            return;
        try {
            JSONObject jsonObject = new JSONObject(content);
            Id = jsonObject.optString("Id");
            PathCount = jsonObject.optInt("PathCount");
            FileCount = jsonObject.optInt("FileCount");
            // getJSONArray throws when Common is missing; the catch then leaves Id and the counts
            // set but fileList null, because the list is created only after this call.
            JSONArray array = jsonObject.getJSONArray("Common");
            int length = array.length();


            fileList = new ArrayList<>();
            for (int index = 0; index < length; index++) {
                JSONObject object = (JSONObject) array.get(index);
                FileEntity entity = new FileEntity();
                entity.FileName = object.optString("FileName");
                entity.FileSize = object.optLong("FileSize");
                entity.FileType = object.optInt("FileType");
                entity.LastModifyTime = object.optLong("LastModifyTime");
                entity.Id = object.optString("Id");
                entity.PathCount = object.optInt("PathCount");
                entity.FileCount = object.optInt("FileCount");
                entity.FullPath = object.optString("FullPath");
                entity.EncryptPath = object.optInt("EncryptPath");//是否加密了
                // Empty names, names containing gcloudmd5, names starting with a dot, and the two
                // reserved names in any letter case are skipped, so fileList can be shorter than
                // the array.
                if (TextUtils.isEmpty(entity.FileName)
                        || entity.FileName.contains("gcloudmd5")
                        || entity.FileName.startsWith(".")
                        || entity.FileName.compareToIgnoreCase("photodatabase") == 0 //APP照片数据库 目录过滤掉
                        || entity.FileName.compareToIgnoreCase("index.plist") == 0 //APP相册 的索引文件
                        ) {
                    continue;
                }
                fileList.add(entity);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * One listing item; Serializable so a whole entry can go through Java serialization.
     */
    public static class FileEntity implements Serializable {
        public String Id;//路径对应Md5
        public String folderId;
        public int PathCount;//对应的文件路径个数
        public int FileCount;
        /**
         * Starts at 1 and changes only through setShowType.
         */
        private int showType = 1;//标识是否是目录或者文件 目录 为零 文本为1
        public String FileName;//文件名
        public long FileSize;
        /**
         * Defaults to 1, but the JSON constructor overwrites it with optInt, which gives 0 when
         * the key is absent.
         */
        public int FileType = 1;//路径类型 0 指的是路径 1 指的是文件
        public long LastModifyTime;//修改时间

        /**
         * 0 代表未开始下载
         * 1代表暂停下载
         * 2代表开始了下载
         * 3 代表下载完成
         */
        public int loadingProgress = -1;
        public int state;

        public boolean isSelect;
        public String remotePath;
        public String localPath;
        public int isDownload;
        public long finishLength;

        public String path;          //转换后的path路径
        public int isAuto;          //是否是全自动的
        public int popWidth;        //popwindow 的宽度
        public int popHeight;       //popwindow 的高度
        public int picIndex;        //当前显示的图片的index,只有在相同的fragment的情况下，画廊模式的下边缩略图才有用
        public Boolean isClickItem = false;     //是否是连续点击item
        public int EncryptPath;
        public String FullPath;

        public boolean isLoadFinish;//是否已经下载完了全部文件信息


        //相册二级目录的  三种状态
        public boolean isThumb = false; //是否设置了缩略图
        public boolean isSetTxt = false; //记事本的内容是否正常
        public boolean isSetVoice = false;//录音文件

        //记事本的内容
        public String txtCotent;
        public String thumbIcon;//缩略图文件路径

        public String getRemotePath() {
            return remotePath;
        }

        public void setRemotePath(String remotePath) {
            this.remotePath = remotePath;
        }


        /**
         * Entries are equal when their FileNames match; with a null FileName an entry equals
         * nothing, not even itself. addEntity's contains check relies on this.
         */
        @Override
        public boolean equals(Object obj) {
            if (FileName != null && obj != null && obj instanceof FileEntity)
                return FileName.equals(((FileEntity) obj).FileName);
            return false;
        }

        public int getShowType() {
            return showType;
        }

        public void setShowType(int showType) {
            this.showType = showType;
        }

        /**
         * LastModifyTime is taken as seconds and multiplied by 1000 for the milliseconds Date
         * expects, so 60 becomes 60000.
         */
        public String getDate() {
            return DateUtils.formatDateGoognas(new Date(LastModifyTime * 1000));
        }

        @Override
        public String toString() {
            return "FileEntity{" +
                    "Id='" + Id + '\'' +
                    ", folderId='" + folderId + '\'' +
                    ", PathCount=" + PathCount +
                    ", FileCount=" + FileCount +
                    ", showType=" + showType +
                    ", FileName='" + FileName + '\'' +
                    ", FileSize=" + FileSize +
                    ", FileType=" + FileType +
                    ", LastModifyTime=" + LastModifyTime +
                    ", loadingProgress=" + loadingProgress +
                    ", state=" + state +
                    ", isSelect=" + isSelect +
                    ", remotePath='" + remotePath + '\'' +
                    ", localPath='" + localPath + '\'' +
                    ", isDownload=" + isDownload +
                    ", finishLength=" + finishLength +
                    ", path='" + path + '\'' +
                    ", isAuto=" + isAuto +
                    ", popWidth=" + popWidth +
                    ", popHeight=" + popHeight +
                    ", picIndex=" + picIndex +
                    ", isClickItem=" + isClickItem +
                    '}';
        }

        /**
         * 查询本地文件的状态，结果通过回调返回
         *
         * @param callBack
         */

        public void getState(GetLocalFileStateCallBack callBack) {

            // Passes this entry's Id with the fixed argument 1; the state field is not changed
            // here, only through setState.
            GsJniManager.getInstance().getLocalFileState(Id, 1, callBack);
        }

        public void setState(int state) {
            this.state = state;
        }
    }

    /**
     * Leaves fileList null, so addEntity needs fileList assigned first.
     */
    public GsFileModule() {
    }

    /**
     * Skips null and any entry whose FileName is already present, then keeps at most 30 by
     * dropping the head. Example: with 30 entries, adding a new one gives 31 and removes index 0,
     * leaving 30.
     */
    public void addEntity(FileEntity entity) {
        if (entity == null)
            return;
        if (fileList.contains(entity))
            return;
        fileList.add(entity);
        if (fileList.size() > 30)
            fileList.remove(0);
    }

    /**
     * True when GsFileHelper.getFileNameType, given the name and type, returns a value equal to
     * TYPE_DIRECTORY.
     */
    private static boolean isDir(String fileName, int fileType) {
        String type = GsFileHelper.getFileNameType(fileName, fileType);
        return GsFileType.TYPE_DIRECTORY.equals(type);
    }

    /**
     * Puts directories before files and, within each group, newer LastModifyTime first. It never
     * returns 0: equal times give -1, so the order of two equal items depends on which is passed
     * first.
     */
    class TypeAndTimeComparator implements Comparator<FileEntity> {

        @Override
        public int compare(FileEntity o1, FileEntity o2) {
            if (isDir(o1.FileName, o1.FileType)) {
                if (isDir(o2.FileName, o2.FileType))
                    return (o2.LastModifyTime - o1.LastModifyTime > 0 ? 1 : -1);
                else {
                    return -1;
                }
            } else {
                if (isDir(o2.FileName, o2.FileType)) {
                    return 1;
                } else {
                    int i = (o2.LastModifyTime - o1.LastModifyTime > 0 ? 1 : -1);
                    return i;
                }
            }
        }
    }
}
