/*
 * One entry of a play list. The name and size are fixed at construction, while the play address
 * and the artist can be set later.
 */
package com.welvario.com.video.model;

/**
 * 播放列表中的一项：名称、播放地址、文件大小和歌手
 */
public class SwitchVideoModel {
    private String name;
    private String url;
    private long size;
    /**
     * Not set by the constructor, so it stays null until setArtist is called.
     */
    private String artist;

    public SwitchVideoModel(String name, String url, long size) {
        this.name = name;
        this.url = url;
        this.size = size;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getSize() {
        return size;
    }

    public String getArtist() {
        return artist;
    }

    public void setArtist(String artist) {
        this.artist = artist;
    }
}
