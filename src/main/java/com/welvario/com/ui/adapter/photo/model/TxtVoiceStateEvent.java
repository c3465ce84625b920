/*
 * Read-only record of an id, a text content and whether voice exists; with no setters, all three
 * stay as passed to the constructor.
 */
package com.welvario.com.ui.adapter.photo.model;

public class TxtVoiceStateEvent {

    private String id;
    private String content;
    private boolean hasVoice;

    public TxtVoiceStateEvent(String id,String content, boolean hasVoice) {
        this.id = id;
        this.content = content;
        this.hasVoice = hasVoice;
    }

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }
    public boolean getHasVoice() {
        return hasVoice;
    }

}
