/*
 * Public-field record of a thumbnail outcome: the file id, an int result code and the local path,
 * all filled in by the constructor.
 */
package com.welvario.com.ui.adapter.photo.model;

public class ThumbRefreshEvent {

    public ThumbRefreshEvent(String fileId, int result,String localPath) {
        this.mFileId = fileId;
        this.mResult = result;
        this.mLocalPath = localPath;
    }

    public String mFileId;
    public int mResult;
    public String mLocalPath;
}
