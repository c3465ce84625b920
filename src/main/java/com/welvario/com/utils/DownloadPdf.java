/*
 * Copies the body of a URL into a local file in 8 KB chunks. It throws IOException on a connect,
 * read or write failure, and also on any HTTP status of 400 or above.
 */
package com.welvario.com.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownloadPdf {

    /**
     * Downloads urlStr into savePath/fileName, creating savePath if needed.
     */
    public static void downLoadByUrl(String urlStr, String fileName, String savePath) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(urlStr).openConnection();
        // Allows 10 s to connect and 30 s of silence between reads.
        conn.setConnectTimeout(10 * 1000);
        conn.setReadTimeout(30 * 1000);
        InputStream in = null;
        FileOutputStream out = null;
        try {
            // The status is checked before the folder or file is created, so an error response
            // writes nothing to disk.
            if (conn.getResponseCode() >= 400) {
                throw new IOException("HTTP " + conn.getResponseCode() + " for " + urlStr);
            }
            File dir = new File(savePath);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            in = conn.getInputStream();
            out = new FileOutputStream(new File(dir, fileName));
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } finally {
            // The finally block closes the streams and disconnects after an exception as well as
            // after success.
            if (out != null) out.close();
            if (in != null) in.close();
            conn.disconnect();
        }
    }
}
