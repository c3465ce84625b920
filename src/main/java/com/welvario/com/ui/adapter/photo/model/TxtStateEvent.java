/*
 * Wraps a string-to-string map, optionally tagged with an id. The one-argument constructor leaves
 * id null, there is no id setter, and toString prints only the map.
 */
package com.welvario.com.ui.adapter.photo.model;

import java.util.HashMap;

public class TxtStateEvent {

    private String id;
    private HashMap<String, String> map;

    /**
     * Stores the map by reference, so later edits by the sender show through here.
     */
    public TxtStateEvent(HashMap<String, String> map) {
        this.map = map;
    }
    public TxtStateEvent(HashMap<String, String> map,String id) {
        this.map = map;
        this.id = id;
    }

    public String getId() {
        return id;
    }
    public HashMap<String, String> getMap() {
        return map;
    }

    public void setMap(HashMap<String, String> map) {
        this.map = map;
    }

    @Override
    public String toString() {
        return "TxtStateEvent{" +
                "map=" + map +
                '}';
    }
}
