/*
 * Boolean counterpart of TxtStateEvent that wraps a string-to-Boolean map and an optional id. The
 * one-argument constructor leaves id null, and toString prints only the map.
 */
package com.welvario.com.ui.adapter.photo.model;

import java.util.HashMap;

public class VoiceStateEvent {

    private String id;
    private HashMap<String, Boolean> map;

    /**
     * The map is kept by reference, not copied, so sender and receivers share it.
     */
    public VoiceStateEvent(HashMap<String, Boolean> map) {
        this.map = map;
    }
    public VoiceStateEvent(HashMap<String, Boolean> map,String id) {
        this.map = map;
        this.id = id;
    }

    public String getId() {
        return id;
    }
    public HashMap<String, Boolean> getMap() {
        return map;
    }

    public void setMap(HashMap<String, Boolean> map) {
        this.map = map;
    }

    @Override
    public String toString() {
        return "VoiceStateEvent{" +
                "map=" + map +
                '}';
    }
}
