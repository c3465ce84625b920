/*
 * Carries a list of found file entries plus the text the receiver should change its display to.
 * Both values are held by reference and can be replaced after construction through the setters.
 */
package com.welvario.com.ui.adapter.photo.model;

import com.welvario.com.model.GsFileModule;

import java.util.List;

public class SearchEvnent {

    /**
     * @param entities 搜索的文件
     * @param changeTxt 需要改变的显示txt
     */
    public SearchEvnent(List<GsFileModule.FileEntity> entities, String changeTxt) {
        this.entities = entities;
        this.changeTxt = changeTxt;
    }

    public List<GsFileModule.FileEntity> getEntities() {
        return entities;
    }

    public void setEntities(List<GsFileModule.FileEntity> entities) {
        this.entities = entities;
    }

    public String getChangeTxt() {
        return changeTxt;
    }

    public void setChangeTxt(String changeTxt) {
        this.changeTxt = changeTxt;
    }

    @Override
    public String toString() {
        return "SearchEvnent{" +
                "changeTxt='" + changeTxt + '\'' +
                ", entities=" + entities +
                '}';
    }

    /**
     * Kept exactly as passed; a null list stays null, and toString prints it as null.
     */
    private  List<GsFileModule.FileEntity> entities;
    private String changeTxt;
}
