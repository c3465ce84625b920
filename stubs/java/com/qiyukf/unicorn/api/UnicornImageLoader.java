// Stands in for the chat SDK's image-loader interface (not served here): how the chat would load
// pictures. The app's com.welvario.com.app.GlideImageLoader implements it.
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {
    /** Loads the picture at uri, scaled to about width x height, or returns null. Not called on the main thread. */
    Bitmap loadImageSync(String uri, int width, int height);
}
