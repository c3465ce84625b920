/*
 * Groups the file entries shown in one grid row under a date string, with a show-type label and a
 * selection flag. The list is stored and handed back by reference, so the grid holders that
 * flatten it see any later changes made to it.
 */
package com.welvario.com.ui.adapter.photo.model;

import com.welvario.com.model.GsFileModule;

import java.util.List;

public class PhotoParent {

    private String date;
    private String showType;
    /**
     * 一行的图片
     */
    private List<GsFileModule.FileEntity> childList;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<GsFileModule.FileEntity> getChildList() {
        return childList;
    }

    public void setChildList(List<GsFileModule.FileEntity> childList) {
        this.childList = childList;
    }

    @Override
    public String toString() {
        return "PhotoChild{" +
                "date='" + date + '\'' +
                ", showType='" + showType + '\'' +
                ", childList=" + childList +
                '}';
    }

    /**
     * Defaults to false; isSelect and setSelect are its only accessors here.
     */
    private boolean isSelect;

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
