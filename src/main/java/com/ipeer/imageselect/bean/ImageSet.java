package com.ipeer.imageselect.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A group of images: all images, or those of one folder.
 */
public class ImageSet implements Serializable {
    /** Folder name; null for the set of all images. */
    public String name;
    /**
     * LocalDataSource puts the same item objects into the all-images set and the folder sets.
     */
    public List<ImageItem> imageItems = new ArrayList<>();
}
