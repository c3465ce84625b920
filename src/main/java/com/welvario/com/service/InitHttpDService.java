/*
 * Serves media over HTTP on a fixed local port so a player can stream files through
 * MediaRetriveBufferManager. Every GET and POST path is routed to onRequest. onRequest takes the
 * request target from the status line and looks up the file size registered under that exact URL.
 * It then strips the leading slash and the query to get the remote path, and hands video or music
 * requests, together with the response, to the buffer manager. The server is created in onCreate
 * and stopped in onDestroy.
 */
package com.welvario.com.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Nullable;

import com.welvario.com.media.MediaRetriveBufferManager;
import com.welvario.com.utils.FileUtils;
import com.koushikdutta.async.http.server.AsyncHttpServer;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerRequestImpl;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;
import com.koushikdutta.async.http.server.HttpServerRequestCallback;

public class InitHttpDService extends Service implements HttpServerRequestCallback {

    private static final String TAG = "InitHttpDService";

    private AsyncHttpServer server;

    @Override
    public void onCreate() {
        server = new AsyncHttpServer();
        // The pattern matches any path because [\d\D] matches every character, so all requests
        // reach onRequest.
        server.get("[\\d\\D]*", this);
        server.post("[\\d\\D]*", this);
        // listen on port 55668
        server.listen(55668);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Sticky: after a kill the system recreates the service with a null intent, and onCreate
        // starts a new server.
        return Service.START_STICKY;
    }

    /**
     * 使用场景
     * 1、服务停止
     * 2、应用完全退出或销毁
     */
    @Override
    public void onDestroy() {
        server.stop();
    }

    /**
    * 开启服务
    */
    public static void start(Context context) {
        Intent service = new Intent(context, InitHttpDService.class);
        context.startService(service);
    }

    @Override
    public void onRequest(AsyncHttpServerRequest request, AsyncHttpServerResponse response) {
        // Example: the status line "GET /music/a.mp3?t=1 HTTP/1.1" splits on spaces into three
        // parts; index 1 is "/music/a.mp3?t=1", query included.
        String fullPath = ((AsyncHttpServerRequestImpl) request).getStatusLine().split(" ")[1];
        String range = null;
        String contentType = AsyncHttpServer.getContentType(fullPath);
        Log.d(TAG, "onRequest: range " + range + ",contentType " + contentType);
        if (TextUtils.isEmpty(fullPath)) {
            return;
        }
        long offset = 0;
        if (!TextUtils.isEmpty(range)) {
            range = range.replace("bytes=", "").replace("-", "");
            try {
                offset = Long.parseLong(range);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        Log.d(TAG, "onRequest: offset " + offset);
        String remotePath = null; // 真实的文件路径 去掉dizhi
        try {
            // For "/music/a.mp3?t=1" this first gives "music/a.mp3?t=1", and cutting at the last
            // '?' gives "music/a.mp3". Without a '?', lastIndexOf returns -1 and the second
            // substring throws. The exception is caught, so the path keeps only the leading slash
            // removed.
            remotePath = fullPath.substring(1, fullPath.length());
            remotePath = remotePath.substring(0, remotePath.lastIndexOf("?"));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The key must match the exact URL registered with MediaRetriveBufferManager; a missing
        // key gets a 404 response.
        Long fileSize = MediaRetriveBufferManager.getInstance().getFileSizeMap().get("http://localhost:55668" + fullPath);
        if (fileSize == null) {
            response.code(404);
            response.end();
            return;
        }
        Log.d(TAG, "onRequest: remotePath " + remotePath + ",fileSize:" + fileSize);
        if (TextUtils.isEmpty(remotePath)) {
            return;
        }
        // The type is chosen from the remote path, with video checked before music. The file size
        // is passed as a decimal string, and the request and response are handed over for the
        // manager to answer.
        if (FileUtils.isVideo(remotePath)) {
            Log.d(TAG, "media is video");
            MediaRetriveBufferManager.getInstance().startNewVideo(offset, String.valueOf(fileSize), remotePath, request, response);
        } else if (FileUtils.isMusic(remotePath)) {
            Log.d(TAG, "media is music");
            MediaRetriveBufferManager.getInstance().startNewMusic(offset, String.valueOf(fileSize), remotePath, request, response);
        } else {
            Log.d(TAG, "media is not music or video");
            byte[] buffer = new byte[1];
            buffer[0] = 0;
        }
    }

    private String getHeader(long fileSize, long offset) {
        StringBuffer header = new StringBuffer();
        header.append("HTTP/1.1 206 Partial Content\r\n");
        header.append("Accept-Ranges: bytes\r\n");
        header.append("Content-Length: " + (fileSize - offset) + "\r\n");
        header.append("Content-Range: bytes " + offset + "-" + (fileSize - 1) + "/" + fileSize + "\r\n");
        header.append("\r\n");

        return header.toString();
    }
}
