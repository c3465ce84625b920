/*
 * Runs a NanoHTTPD server that answers each request with one chunk of a remote file as a 206
 * partial response. serve reads remotePath and fileSize from the request parameters and the start
 * offset from the Range header. It fetches up to bufSize bytes through GsSocketManager and sets
 * Content-Length and Content-Range to the bytes actually read. The static bufSize is rewritten on
 * every request and is also read by getFromJni.
 */
package com.welvario.com.httpd;

import android.util.Log;

import com.welvario.com.controler.GsSocketManager;

import fi.iki.elonen.NanoHTTPD;

import java.io.ByteArrayInputStream;
import java.util.HashMap;
import java.util.Map;

public class GsHttpdPhoto extends NanoHTTPD {

    public static final String TAG = "GsHttpdPhoto";
    /**
     * Static size checked by serve when choosing the chunk size; the fileSize parameter inside
     * serve is a separate local string.
     */
    public static int fileSize;
    public static int bufSize = 512 * 1024;
    public static String sRemotePath;

    public GsHttpdPhoto(int port) {
        super(port);
    }

    @Override
    public Response serve(IHTTPSession session) {
        // Both branches set the chunk size to 1 MiB, so the value of the static fileSize does not
        // change the result.
        if (fileSize < 5 * 1024 * 1024) {
            bufSize =  1 * 1024 * 1024;
        } else {
            bufSize = 1 * 1024 * 1024;
        }
        String rangeR = session.getHeaders().get("range");
        Log.d(TAG, "range " + rangeR);
        Response response = null;
        try {
            // parseBody runs before getParms so that parameters sent in a POST body are merged
            // with those from the query string.
            session.parseBody(new HashMap<>());
            Map<String, String> parms = session.getParms();
            String remotePath = parms.get("remotePath");
            String fileSize = parms.get("fileSize");
            long start = getStart(rangeR);
            Log.d(TAG, "start " + start + " filesize=" + fileSize);
            byte[] data = new byte[bufSize];//用于接收底层传递过来的数据

            int[] fileRead = new int[5];

            Log.d(TAG, "远端路径 " + remotePath);
            fileRead[0] = bufSize;//用于接收JNI读取的数据大小，此变量为最大读取值
            int value = GsSocketManager.getInstance().gsReadFileBuffer(remotePath, start, bufSize, data, fileRead);
            // Any nonzero read code turns into a 500 plain-text reply that carries the code.
            if (value == 0) {
                Log.d(TAG, "请求数据流成功  " + data.length);
            } else {
                return newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, "read failed: " + value);
            }

            int len = fileRead[0];
            response = newFixedLengthResponse(Response.Status.PARTIAL_CONTENT,
                    "application/octet-stream", new ByteArrayInputStream(data, 0, len), len);
            response.addHeader("Content-Length", "" + len);
            Log.d(TAG, " Content-Length response:  bytes =" + len);
            // With start 1024 and 1048576 bytes read, the header becomes "bytes 1024-1049599/"
            // followed by the fileSize parameter as sent.
            response.addHeader("Content-Range", "bytes " + start + "-" + (start + len - 1) + "/" + fileSize);
            Log.d(TAG, " Content-Range response:  bytes " + start + "-" + (start + len - 1) + "/" + fileSize);

        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions, such as a Range header without a dash, become a 500 reply naming the
            // exception.
            response = newFixedLengthResponse(Response.Status.INTERNAL_ERROR, MIME_PLAINTEXT, "read failed: " + e);
        }

        return response;
    }

    private synchronized byte[] getFromJni(int start, String remotePath) {

        int need = bufSize;
        byte[] data = new byte[need];//用于接收底层传递过来的数据

        int[] fileRead = new int[5];

        Log.d(TAG, "远端路径 " + remotePath);
        fileRead[0] = need;//用于接收JNI读取的数据大小，此变量为最大读取值
        int value = GsSocketManager.getInstance().gsReadFileBuffer(remotePath, start, need, data, fileRead);
        if (value == 0) {
            Log.d(TAG, "请求数据流成功  " + data.length);
        } else {
            Log.d(TAG, "请求数据失败");
            // A failed read hands the caller a one-byte array rather than null; on success the
            // whole buffer comes back, even when fewer bytes were read.
            data = new byte[]{0};
        }
        return data;
    }

    private long getStart(String range) {
        if (range == null)
            return 0;
        // Only the start offset is parsed, skipping the six characters of "bytes=".
        return Long.parseLong(range.substring(6, range.indexOf("-")));
    }

}
