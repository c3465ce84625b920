/*
 * Lazily created singleton that opens the photo detail screen. The tapped file travels in the
 * intent as the PhotoChild extra, while the surrounding photo list is kept on the singleton and
 * can be read back through getEntities.
 */
package com.welvario.com.ui.adapter.photo;

import android.content.Context;
import android.content.Intent;

import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.photo.PhotoDetailActivity;

import java.util.List;

public class OpenPhotoDetailUtils {
    private static OpenPhotoDetailUtils instance = null;

    public static OpenPhotoDetailUtils getInstance() {
        if (instance == null) {
            synchronized (OpenPhotoDetailUtils.class) {
                if (instance == null) {
                    instance = new OpenPhotoDetailUtils();
                }
            }
        }
        return instance;
    }

    private OpenPhotoDetailUtils() {
    }

    private List<GsFileModule.FileEntity> entities;

    public void openPhotoDetails(Context context, List<GsFileModule.FileEntity> entities, GsFileModule.FileEntity file) {
        this.entities = entities;
        Intent intent = new Intent(context, PhotoDetailActivity.class);
        // CLEAR_TOP closes any activities above an existing detail screen in the task instead of
        // stacking on top of them.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("PhotoChild", file);
        context.startActivity(intent);

    }

    public List<GsFileModule.FileEntity> getEntities() {
        return entities;
    }

    public void setEntities(List<GsFileModule.FileEntity> entities) {
        this.entities = entities;
    }
}
