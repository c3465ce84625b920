/*
 * Serves one chunk of a remote file for a range request: dealResponse takes the file path from the
 * query string and the offset from the Range header. It asks GsSocketManager for up to bufSize
 * bytes from that offset and streams what came back. The read's result code chooses between a full
 * chunk, a final short chunk and a 500 reply.
 */
package com.welvario.com.httpd;

import android.util.Log;

import com.welvario.com.controler.GsSocketManager;
import com.koushikdutta.async.http.server.AsyncHttpServerRequest;
import com.koushikdutta.async.http.server.AsyncHttpServerRequestImpl;
import com.koushikdutta.async.http.server.AsyncHttpServerResponse;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

public class AsyncHttpServerHttpd {

    public static final String TAG = "AsyncHttpServerHttpd";
    /**
     * Largest number of bytes fetched per request, 512 KiB, shared by every call because it is
     * static.
     */
    public static int bufSize = 512 * 1024;

    public static AsyncHttpServerResponse dealResponse(AsyncHttpServerRequest request, AsyncHttpServerResponse response){
        String rangeR = request.getHeaders().get("range");
        Log.d(TAG, "range " + rangeR);
        Map<String,String> paramMap = new HashMap<>();
        try {
            // The second space-separated token of the status line is the request target, e.g.
            // "/f?remotePath=a&fileSize=9"; with no "?", indexOf gives -1, so the whole target is
            // parsed.
            String params = ((AsyncHttpServerRequestImpl) request).getStatusLine().split(" ")[1];
            String paramsStr = params.substring(params.indexOf("?") + 1, params.length());
            String parametersB=null;
            parametersB = paramsStr;
            if (parametersB != null && parametersB.length() > 0) {
                String[] parameters=parametersB.split("&");

                for (String keyValue : parameters) {
                    if (keyValue != null && keyValue.length() > 0) {
                        // Limit 2 keeps any "=" inside a value; a key without "=" maps to "", and
                        // a repeated key keeps its last value.
                        String[] kv=keyValue.split("=", 2);
                        paramMap.put(URLDecoder.decode(kv[0],"utf-8"), kv.length > 1 ? URLDecoder.decode(kv[1],"utf-8") : "");
                    }
                }
            }
            String remotePath=paramMap.get("remotePath");
            String fileSize=paramMap.get("fileSize");
            long start = getStart(rangeR);
            Log.d(TAG, "start " + start
                    + " filesize="+fileSize+", remotePath="+remotePath);

            byte[] data = new byte[bufSize];//用于接收底层传递过来的数据
            int[] fileRead = new int[5];
            // fileRead[0] goes in as the most bytes the read may return and comes back holding the
            // count actually read.
            fileRead[0] = bufSize;//用于接收JNI读取的数据大小，此变量为最大读取值
            int value =  GsSocketManager.getInstance().gsReadFileBuffer(remotePath, start, bufSize, data, fileRead);

            if(value==0){
                Log.d(TAG, "请求数据流成功  "+data.length);
                response.writeHead();
                ByteArrayInputStream byteArrayInputStream=new ByteArrayInputStream(data);
                response.sendStream(byteArrayInputStream, fileRead[0]);
            }else if(value==1){
                Log.d(TAG, "到大文件结尾  "+data.length);
                // Code 1 marks the file's end, so only the first fileRead[0] bytes of the buffer
                // are streamed.
                ByteArrayInputStream byteArrayInputStream=new ByteArrayInputStream(data, 0, fileRead[0]);
                response .sendStream(byteArrayInputStream,fileRead[0]);
            }else{
                response.code(500);
                response.end();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return response;
    }

    private static long getStart(String range) {
        if (range == null)
            return 0;
        // For "bytes=1024-2047" this yields the digits between index 6 and the dash, 1024.
        long start = Long.parseLong(range.substring(6,range.indexOf("-")));
        return start;
    }



}
