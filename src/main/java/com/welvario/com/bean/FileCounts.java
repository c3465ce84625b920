/*
 * Serializable holder of five int counts, for picture, video, document, music and abFiles, each
 * reached only through its own getter and setter. Every count starts at zero until set, and no
 * method sums or checks the counts, so negative values pass through unchanged.
 */
package com.welvario.com.bean;

import java.io.Serializable;

public class FileCounts implements Serializable {
    private int picFiles;
    private int videoFiles;
    private int docFiles;
    private int musicFiles;
    private int abFiles;

    public void setPicFiles(int picFiles) {
        this.picFiles = picFiles;
    }

    public void setVideoFiles(int videoFiles) {
        this.videoFiles = videoFiles;
    }

    public void setDocFiles(int docFiles) {
        this.docFiles = docFiles;
    }

    public void setMusicFiles(int musicFiles) {
        this.musicFiles = musicFiles;
    }

    public void setAbFiles(int abFiles) {
        this.abFiles = abFiles;
    }

    public int getPicFiles() {
        return picFiles;
    }

    public int getVideoFiles() {
        return videoFiles;
    }

    public int getDocFiles() {
        return docFiles;
    }

    public int getMusicFiles() {
        return musicFiles;
    }

    public int getAbFiles() {
        return abFiles;
    }
}
