package com.welvario.com.customview;

import android.app.Activity;
import android.graphics.Bitmap;
import android.widget.ImageView;

import cn.finalteam.galleryfinal.GalleryImageLoader;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;

/**
 * The photo picker's image loader, over Universal Image Loader: shows a local photo file scaled to
 * the requested size.
 */
public class UILImageLoader implements GalleryImageLoader {

    /**
     * Photos are local files, so only the memory cache is used. RGB_565 takes 2 bytes a pixel and
     * has no alpha.
     */
    private final DisplayImageOptions mOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(false)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, int width, int height) {
        ImageLoader loader = ImageLoader.getInstance();
        // App sets the loader up on a pool thread; until then a default setup is made here.
        synchronized (ImageLoader.class) {
            if (!loader.isInited()) {
                loader.init(ImageLoaderConfiguration.createDefault(activity.getApplicationContext()));
            }
        }
        loader.displayImage(ImageDownloader.Scheme.FILE.wrap(path), new ImageViewAware(imageView), mOptions,
                new ImageSize(width, height), null, null);
    }
}
