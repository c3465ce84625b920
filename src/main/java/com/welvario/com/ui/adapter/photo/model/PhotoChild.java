/*
 * Serializable value holder that pairs one file entry with an int resource id and a date string,
 * read and written only through getters and setters with no checks.
 */
package com.welvario.com.ui.adapter.photo.model;

import com.welvario.com.model.GsFileModule;

import java.io.Serializable;

public class PhotoChild implements Serializable {

    /**
     * The date field is not part of this text.
     */
    @Override
    public String toString() {
        return "PhotoChild{" +
                "fileEntity=" + fileEntity +
                ", resId=" + resId +
                '}';
    }

    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    private int  resId;

    /**
     * Java serialization of a PhotoChild also writes this entry, so a non-null value must itself
     * be serializable.
     */
    private GsFileModule.FileEntity fileEntity;
    private String date;

    public GsFileModule.FileEntity getFileEntity() {
        return fileEntity;
    }

    public void setFileEntity(GsFileModule.FileEntity fileEntity) {
        this.fileEntity = fileEntity;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

}
