/*
 * Groups ImageItem children under one date string and carries a selection flag for the whole
 * group. The getter and setter pass the childList reference straight through, so every holder sees
 * changes made to that list; toString prints date, showType and the list.
 */
package com.welvario.com.bean;

import com.ipeer.imageselect.bean.ImageItem;

import java.util.List;

public class PhotoDateParent {
    private String date;
    private String showType;
    private List<ImageItem> childList;
    private boolean isSelect;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public List<ImageItem> getChildList() {
        return childList;
    }

    public void setChildList(List<ImageItem> childList) {
        this.childList = childList;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }

    @Override
    public String toString() {
        return "PhotoChild{" +
                "date='" + date + '\'' +
                ", showType='" + showType + '\'' +
                ", childList=" + childList +
                '}';
    }

}
