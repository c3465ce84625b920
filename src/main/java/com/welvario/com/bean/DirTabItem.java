/*
 * Serializable pair of a path and an Id string; the no-argument constructor leaves both null until
 * they are assigned.
 */
package com.welvario.com.bean;

import java.io.Serializable;

public class DirTabItem implements Serializable {
    public String path;
    public String Id;

    public DirTabItem() {

    }

    public DirTabItem(String path, String id) {
        this.path = path;
        this.Id = id;
    }

    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
