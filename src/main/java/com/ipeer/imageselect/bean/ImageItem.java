package com.ipeer.imageselect.bean;

import java.io.Serializable;

/**
 * One image on the phone.
 */
public class ImageItem implements Serializable {
    public String name;
    /**
     * Full file path; LocalDataSource only keeps paths whose file existed at load time.
     */
    public String path;
    /** Bytes. */
    public long size;
    /** Time the image was added, in seconds. */
    public long time;
    public boolean isSelect;
}
