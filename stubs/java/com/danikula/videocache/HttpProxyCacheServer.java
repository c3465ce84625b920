// Stands in for the video-cache proxy library (not served here). No local proxy server runs:
// getProxyUrl gives the file:// address of a cached copy of the URL when the cache folder holds
// one (named by the MD5 of the URL), otherwise the URL itself, which players open directly.
package com.danikula.videocache;

import android.content.Context;
import android.net.Uri;

import java.io.File;
import java.math.BigInteger;
import java.security.MessageDigest;

public class HttpProxyCacheServer {
    private final File mCacheDir;

    /**
     * The library's constructor also opens a local server socket and starts a thread to serve it;
     * this one only chooses the cache folder.
     */
    public HttpProxyCacheServer(Context context) {
        File base = context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir();
        mCacheDir = new File(base, "video-cache");
    }

    public String getProxyUrl(String url) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest(url.getBytes("UTF-8"));
            File cached = new File(mCacheDir, String.format("%032x", new BigInteger(1, md5)));
            if (cached.isFile()) {
                return Uri.fromFile(cached).toString();
            }
        } catch (Exception e) {
            // Without a digest there is no cached name to look for; the URL is used as it is.
        }
        return url;
    }

    public void shutdown() {
        // No proxy server runs here, so there is nothing to stop.
    }
}
