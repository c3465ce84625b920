// Stands in for the ijk media player interface (not served here): only the buffering info codes,
// which have the same values as android.media.MediaPlayer's.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
    int MEDIA_INFO_BUFFERING_START = 701;
    int MEDIA_INFO_BUFFERING_END = 702;
}
