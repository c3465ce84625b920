// Stands in for the photo-picker library's image-loader interface (not served here): how the
// picker shows a photo. The app gives one to CoreConfig (customview.UILImageLoader); the picker
// uses it for the preview of the chosen photo.
package cn.finalteam.galleryfinal;

import android.app.Activity;
import android.widget.ImageView;

public interface GalleryImageLoader {
    /** Shows the image file at path in imageView, scaled to about width x height pixels. */
    void displayImage(Activity activity, String path, ImageView imageView, int width, int height);
}
