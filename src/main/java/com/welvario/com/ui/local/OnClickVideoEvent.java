/*
 * Pairs a file entity with its list position; both can be changed through setters, and toString
 * prints both fields.
 */
package com.welvario.com.ui.local;

import com.welvario.com.model.GsFileModule;

public class OnClickVideoEvent {
    private GsFileModule.FileEntity entity;
    /**
     * The position is a boxed Integer, so it may be null.
     */
    private Integer position;

    public OnClickVideoEvent(GsFileModule.FileEntity entity,Integer position) {
        this.entity = entity;
        this.position = position;
    }
    @Override
    public String toString() {
        return "OnClickVideoEvent{" +
                "entity=" + entity +
                ", position=" + position +
                '}';
    }

    public GsFileModule.FileEntity getEntity() {
        return entity;
    }

    public void setEntity(GsFileModule.FileEntity entity) {
        this.entity = entity;
    }

    public Integer getPosition() {
        return position;
    }

    public void setPosition(Integer position) {
        this.position = position;
    }
}
