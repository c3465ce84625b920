/*
 * Mutable transfer record whose fields are public and also exposed through getters and setters, so
 * callers may use either; TransManageDao reads and writes the fields directly. The full
 * constructor takes values in field declaration order, which also matches the table's column
 * order.
 */
package com.welvario.com.greendaobean;

/**
 * 传输记录（上传/下载任务）
 */
public class TransManage {

    /**
     * A Long so it can be null before the record has a key; there is no getter or setter for it.
     */
    public Long id;

    public String filename;

    /**
     * 上传的目标文件夹 id
     */
    public String folderid;

    /**
     * 1-自动备份任务 0-用户任务
     */
    public int isautobackup;

    /**
     * 1-下载 0-上传
     */
    public int isdownload;

    /**
     * 本地路径
     */
    public String lpath;

    /**
     * 远端路径
     */
    public String rpath;

    public long starttime;

    public int state;

    /**
     * 下载文件的 id，上传成功后为服务端返回的 id
     */
    public String uuid;

    /**
     * Leaves the ints and starttime at 0 and the String fields and id at null.
     */
    public TransManage() {
    }

    /**
     * Positional callers such as TransManageDao.readEntity depend on this parameter order; the two
     * int flags and the long start time sit between the Strings.
     */
    public TransManage(Long id, String filename, String folderid, int isautobackup, int isdownload,
                       String lpath, String rpath, long starttime, int state, String uuid) {
        this.id = id;
        this.filename = filename;
        this.folderid = folderid;
        this.isautobackup = isautobackup;
        this.isdownload = isdownload;
        this.lpath = lpath;
        this.rpath = rpath;
        this.starttime = starttime;
        this.state = state;
        this.uuid = uuid;
    }

    public String getFilename() {
        return filename;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public String getFolderid() {
        return folderid;
    }

    public void setFolderid(String folderid) {
        this.folderid = folderid;
    }

    public int getIsautobackup() {
        return isautobackup;
    }

    public void setIsautobackup(int isautobackup) {
        this.isautobackup = isautobackup;
    }

    public int getIsdownload() {
        return isdownload;
    }

    public void setIsdownload(int isdownload) {
        this.isdownload = isdownload;
    }

    public String getLpath() {
        return lpath;
    }

    public void setLpath(String lpath) {
        this.lpath = lpath;
    }

    public String getRpath() {
        return rpath;
    }

    public void setRpath(String rpath) {
        this.rpath = rpath;
    }

    public long getStarttime() {
        return starttime;
    }

    public void setStarttime(long starttime) {
        this.starttime = starttime;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
