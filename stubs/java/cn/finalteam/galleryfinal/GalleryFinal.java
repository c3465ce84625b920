// Stands in for the photo-picker library's GalleryFinal (not served here): init with a CoreConfig;
// openCamera and openGallerySingle go through the system camera and picker intents (by way of
// GalleryResultActivity, which must be declared in the manifest) and hand the chosen photo's path
// to the callback.
package cn.finalteam.galleryfinal;

import android.content.Intent;

import cn.finalteam.galleryfinal.model.PhotoInfo;

import java.util.Collections;
import java.util.List;

public class GalleryFinal {
    private static CoreConfig sCoreConfig;
    private static OnHanlderResultCallback sCallback;
    private static int sRequestCode;

    public static void init(CoreConfig coreConfig) {
        sCoreConfig = coreConfig;
    }

    static CoreConfig getCoreConfig() {
        return sCoreConfig;
    }

    public static void openCamera(int requestCode, OnHanlderResultCallback callback) {
        open(requestCode, callback, true);
    }

    public static void openGallerySingle(int requestCode, OnHanlderResultCallback callback) {
        open(requestCode, callback, false);
    }

    private static void open(int requestCode, OnHanlderResultCallback callback, boolean camera) {
        if (sCoreConfig == null) {
            callback.onHanlderFailure(requestCode, "GalleryFinal is not initialised");
            return;
        }
        if (camera && !sCoreConfig.functionConfig.enableCamera) {
            callback.onHanlderFailure(requestCode, "the camera is not enabled");
            return;
        }
        sCallback = callback;
        sRequestCode = requestCode;
        Intent intent = new Intent(sCoreConfig.context, GalleryResultActivity.class)
                .putExtra(GalleryResultActivity.EXTRA_CAMERA, camera)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        sCoreConfig.context.startActivity(intent);
    }

    /** Hands the result to the waiting callback: a path on success, or null and the reason. */
    static void deliver(String path, String error) {
        OnHanlderResultCallback callback = sCallback;
        sCallback = null;
        if (callback == null) {
            return;
        }
        if (path != null) {
            callback.onHanlderSuccess(sRequestCode, Collections.singletonList(new PhotoInfo(path)));
        } else {
            callback.onHanlderFailure(sRequestCode, error);
        }
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
