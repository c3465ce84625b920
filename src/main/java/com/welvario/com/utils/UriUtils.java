package com.welvario.com.utils;

import android.net.Uri;
import android.text.TextUtils;

public class UriUtils {

    /**
     * Player URLs for device files look like http://localhost:55668/&lt;fileId&gt;.&lt;ext&gt;?fileLength=N
     * (MediaUtils). Returns that file id, or "" for anything else (e.g. a local path).
     */
    public static String getFileIdFromUri(String url) {
        // The "http" prefix also lets https URLs through.
        if (TextUtils.isEmpty(url) || !url.startsWith("http")) {
            return "";
        }
        String segment = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(segment)) {
            return "";
        }
        int dot = segment.lastIndexOf('.');
        // dot > 0 returns a segment with no dot, or only a leading dot, whole. For example,
        // "abc.mp4" gives "abc" and "a.b.mp4" gives "a.b".
        return dot > 0 ? segment.substring(0, dot) : segment;
    }
}
