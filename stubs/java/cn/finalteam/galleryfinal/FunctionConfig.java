// Stands in for the photo-picker library's FunctionConfig (not served here): which functions the
// picker offers. Camera, preview and the square crop are carried out; there is no editor screen
// for free cropping or rotating, so those two options only allow the square crop.
package cn.finalteam.galleryfinal;

public class FunctionConfig {
    boolean enableCamera, enablePreview, enableEdit, enableCrop, enableRotate, cropSquare;

    private FunctionConfig() {
    }

    /** The photo is cut to the centred square when editing and cropping are on and the crop is square. */
    boolean cropsSquare() {
        return enableEdit && enableCrop && cropSquare;
    }

    public static class Builder {
        private final FunctionConfig mConfig = new FunctionConfig();

        public Builder setEnableCamera(boolean enable) {
            mConfig.enableCamera = enable;
            return this;
        }

        public Builder setEnablePreview(boolean enable) {
            mConfig.enablePreview = enable;
            return this;
        }

        public Builder setEnableEdit(boolean enable) {
            mConfig.enableEdit = enable;
            return this;
        }

        public Builder setEnableCrop(boolean enable) {
            mConfig.enableCrop = enable;
            return this;
        }

        public Builder setEnableRotate(boolean enable) {
            mConfig.enableRotate = enable;
            return this;
        }

        public Builder setCropSquare(boolean square) {
            mConfig.cropSquare = square;
            return this;
        }

        public FunctionConfig build() {
            return mConfig;
        }
    }
}
