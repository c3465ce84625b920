package com.welvario.com.glide;

import android.app.Activity;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.welvario.com.R;

/**
 * Image loading through Glide: paths of local files or URLs.
 */
public class GlideUtil {

    /** Glide refuses to load for a finished activity; such loads are dropped. */
    private static boolean canLoad(Context context) {
        if (context == null) {
            return false;
        }
        // Only an Activity context is checked. Application and service contexts always pass.
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }

    private static void load(Context context, String path, ImageView imageView, RequestOptions options) {
        if (!canLoad(context) || imageView == null) {
            return;
        }
        // When the load is skipped, nothing is cleared or placed, and the view keeps its previous
        // image.
        Glide.with(context).load(path).apply(options).into(imageView);
    }

    public static void displayDefaultImg(Context context, String path, ImageView imageView) {
        load(context, path, imageView, new RequestOptions()
                .placeholder(R.mipmap.icon_default_load)
                .error(R.mipmap.icon_default_load));
    }

    public static void displayDefaultImgcenterCrop(Context context, String path, ImageView imageView,
                                                   int placeholderId, int errorId) {
        load(context, path, imageView, new RequestOptions()
                .centerCrop()
                .placeholder(placeholderId)
                .error(errorId));
    }

    /**
     * Like displayDefaultImgcenterCrop, but nothing is kept in Glide's disk cache: the file is
     * already local (thumbnails, photos).
     */
    public static void displayDefaultImgcenterCropNoSave(Context context, String path, ImageView imageView,
                                                         int placeholderId, int errorId) {
        load(context, path, imageView, new RequestOptions()
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .placeholder(placeholderId)
                .error(errorId));
    }

    /**
     * Shows the image at exactly width x height; the view is sized to match.
     */
    public static void displayPopDefaultImg(Context context, String path, ImageView imageView, int width, int height) {
        // A zero or negative size skips the load entirely and leaves both the view and its image
        // unchanged.
        if (imageView == null || width <= 0 || height <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // A view without layout params is not resized, but the image is still decoded at width x
        // height.
        if (params != null) {
            params.width = width;
            params.height = height;
            imageView.setLayoutParams(params);
        }
        load(context, path, imageView, new RequestOptions()
                .override(width, height)
                .placeholder(R.mipmap.icon_default_load)
                .error(R.mipmap.icon_default_load));
    }

    /**
     * Height that keeps the image's aspect ratio at the given width; the width itself (a square)
     * when the file can't be read.
     */
    public static int getImgeHeight(String path, int width) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the image header, so no pixel memory is allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        // A missing, unreadable or non-image file, or a null path, leaves these at zero or below.
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return width;
        }
        // The long arithmetic keeps width * outHeight from overflowing int. Example: width 1080 on
        // a 3000x4000 image gives 1080 * 4000 / 3000 = 1440. The result is truncated toward zero.
        return (int) ((long) width * options.outHeight / options.outWidth);
    }
}
