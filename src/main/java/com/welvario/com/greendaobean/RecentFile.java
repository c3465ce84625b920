/*
 * Plain data holder for one recent-file entry, pairing a remote path with a local cache path,
 * download and selection flags, and progress. It has no logic: every field is public and also
 * exposed through a getter/setter pair. The full constructor assigns each argument to the field of
 * the same name. The no-arg constructor leaves loadingProgress at -1 and every other field at its
 * default.
 */
package com.welvario.com.greendaobean;

/**
 * 最近文件
 */
public class RecentFile {

    /**
     * Boxed Long, so an entry can have no id.
     */
    public Long id;

    public  boolean isSelect;

    public String FileName;

    public long FileSize;

    public int FileType;

    public long LastModifyTime;

    public long accessTime;

    /**
     * Starts at -1; the full constructor overwrites it with its argument.
     */
    public int loadingProgress = -1;

    public int state;

    /**
     * 远端路径
     */
    public String remotePath;
    /**
     * 本地缓存路径
     */
    public String localPath;

    /**
     * Stored as an int, not a boolean.
     */
    public int isDownload;

    public String uuid;

    public int picIndex;

    public RecentFile() {
    }

    /**
     * The argument order differs from the field order: uuid comes second, and isSelect follows
     * state. Callers must match this order, because several neighbouring arguments share a type
     * and would swap without a compile error.
     */
    public RecentFile(Long id, String uuid, String FileName, long FileSize, int FileType, long LastModifyTime,  long accessTime, int loadingProgress, int state, boolean isSelect, String  remotePath, String  localPath, int isDownload,int picIndex) {
        this.id = id;
        this.uuid = uuid;
        this.FileName = FileName;
        this.FileSize = FileSize;
        this.FileType = FileType;
        this.LastModifyTime = LastModifyTime;
        this.accessTime = accessTime;
        this.loadingProgress = loadingProgress;
        this.state = state;
        this.isSelect = isSelect;
        this.remotePath = remotePath;
        this.localPath = localPath;
        this.isDownload = isDownload;
        this.picIndex = picIndex;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getFileName() {
        return FileName;
    }

    /**
     * Assigns to the capitalized field FileName; the lowercase parameter avoids shadowing it.
     */
    public void setFileName(String fileName) {
        FileName = fileName;
    }

    public long getFileSize() {
        return FileSize;
    }

    public void setFileSize(long fileSize) {
        FileSize = fileSize;
    }

    public int getFileType() {
        return FileType;
    }

    public void setFileType(int fileType) {
        FileType = fileType;
    }

    public long getLastModifyTime() {
        return LastModifyTime;
    }

    public void setLastModifyTime(long lastModifyTime) {
        LastModifyTime = lastModifyTime;
    }

    public long getAccessTime() {
        return accessTime;
    }

    public void setAccessTime(long accessTime) {
        this.accessTime = accessTime;
    }

    public int getLoadingProgress() {
        return loadingProgress;
    }

    public void setLoadingProgress(int loadingProgress) {
        this.loadingProgress = loadingProgress;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Named getIsSelect rather than isSelect, matching the setter setIsSelect.
     */
    public boolean getIsSelect() {
        return this.isSelect;
    }

    public void setIsSelect(boolean isSelect) {
        this.isSelect = isSelect;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public void setRemotePath(String remotePath) {
        this.remotePath = remotePath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    /**
     * Returns the raw int flag without converting it to a boolean.
     */
    public int getIsDownload() {
        return isDownload;
    }

    public void setIsDownload(int isDownload) {
        this.isDownload = isDownload;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    /**
     * Returns picIndex exactly as stored; this class never computes or changes it.
     */
    public int getPicIndex() {
        return picIndex;
    }

    public void setPicIndex(int picIndex) {
        this.picIndex = picIndex;
    }
}
