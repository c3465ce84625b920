// Stands in for the photo-picker library's CoreConfig (not served here): the context, image loader,
// theme and functions given to GalleryFinal.init.
package cn.finalteam.galleryfinal;

import android.content.Context;

public class CoreConfig {
    final Context context;
    final GalleryImageLoader imageLoader;
    final ThemeConfig theme;
    FunctionConfig functionConfig = new FunctionConfig.Builder().build();
    boolean noAnimation;

    private CoreConfig(Context context, GalleryImageLoader imageLoader, ThemeConfig theme) {
        this.context = context.getApplicationContext();
        this.imageLoader = imageLoader;
        this.theme = theme;
    }

    public static class Builder {
        private final CoreConfig mConfig;

        public Builder(Context context, GalleryImageLoader imageLoader, ThemeConfig theme) {
            mConfig = new CoreConfig(context, imageLoader, theme);
        }

        public Builder setFunctionConfig(FunctionConfig functionConfig) {
            mConfig.functionConfig = functionConfig;
            return this;
        }

        public Builder setNoAnimcation(boolean noAnimation) {
            mConfig.noAnimation = noAnimation;
            return this;
        }

        public CoreConfig build() {
            return mConfig;
        }
    }
}
