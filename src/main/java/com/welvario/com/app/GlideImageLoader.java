/*
 * Loads a picture as a Bitmap for the customer-service component, blocking the calling thread
 * until Glide finishes, and turns load failures into a null result.
 */
package com.welvario.com.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.Target;
import com.qiyukf.unicorn.api.UnicornImageLoader;

import java.util.concurrent.ExecutionException;

/**
 * 客服系统的图片加载器（App.initUnicorn 中传入），通过 Glide 同步加载图片。
 */
public class GlideImageLoader implements UnicornImageLoader {
    private static final String TAG = "GlideImageLoader";

    private Context mContext;

    public GlideImageLoader(Context context) {
        mContext = context;
    }

    /**
     * 在非主线程调用；width/height 不大于 0 时按原图大小加载，失败返回 null
     */
    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        try {
            // get() blocks until the load ends. For example, width 0 and height 300 requests the
            // original width with a height of 300.
            return Glide.with(mContext).asBitmap().load(uri)
                    .submit(width > 0 ? width : Target.SIZE_ORIGINAL, height > 0 ? height : Target.SIZE_ORIGINAL)
                    .get();
        } catch (ExecutionException e) {
            Log.w(TAG, "loadImageSync: " + uri, e);
            return null;
        } catch (InterruptedException e) {
            // Restores the interrupt flag that catching the exception cleared, so the caller's
            // thread can still see it.
            Thread.currentThread().interrupt();
            return null;
        }
    }
}
