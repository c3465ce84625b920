/*
 * Holds one shared instance that passes a list of ImageItem to PhotoBackUpService. startService
 * stores the list and then starts the service with the application context, and getImageItems
 * returns whatever list was stored last.
 */
package com.welvario.com.ui.photo.backup;

import android.content.Context;
import android.content.Intent;

import com.ipeer.imageselect.bean.ImageItem;
import com.welvario.com.app.App;

import java.util.ArrayList;
import java.util.List;

public class PhotoBUpServiceUtils {

    private List<ImageItem> imageItems = new ArrayList<>();


    private static PhotoBUpServiceUtils instance = null;
    static byte[] lock = new byte[0];

    private PhotoBUpServiceUtils() {

    }

    /**
     * The first null test skips locking once the instance is built, and the second stops two
     * threads that both passed the first from each creating an instance.
     */
    public static PhotoBUpServiceUtils getInsance() {
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new PhotoBUpServiceUtils();
                }
            }
        }
        return instance;
    }

    public void startService(List<ImageItem> imageItems){
        // The caller's list is kept by reference, not copied, and each call replaces the previous
        // one.
        this.imageItems=imageItems;
        // Uses the application context so starting the service does not depend on an activity.
        Context context = App.getInstance().getContext();
        Intent intent=new Intent(context, PhotoBackUpService.class);
        context.startService(intent);
    }

    public List<ImageItem> getImageItems() {
        return imageItems;
    }
}
