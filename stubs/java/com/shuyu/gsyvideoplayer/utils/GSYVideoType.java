// Stands in for the video player library's GSYVideoType (not served here): the picture's scale
// mode, shared by every player, which GSYVideoPlayer.changeTextureViewShowType applies.
package com.shuyu.gsyvideoplayer.utils;

public class GSYVideoType {
    /** The video's own aspect ratio, whole picture shown. */
    public static final int SCREEN_TYPE_DEFAULT = 0;
    public static final int SCREEN_TYPE_16_9 = 1;
    public static final int SCREEN_TYPE_4_3 = 2;
    /** The video's aspect ratio, filling the view and cropped. */
    public static final int SCREEN_TYPE_FULL = 4;
    /** Stretched to the view. */
    public static final int SCREEN_MATCH_FULL = -4;

    private static int sShowType = SCREEN_TYPE_DEFAULT;

    public static void setShowType(int type) {
        sShowType = type;
    }

    public static int getShowType() {
        return sShowType;
    }

    public static void enableMediaCodec() {
        // android.media.MediaPlayer, which plays the video here, always decodes with the platform's
        // (hardware) codecs, so there is nothing to switch on.
    }
}
