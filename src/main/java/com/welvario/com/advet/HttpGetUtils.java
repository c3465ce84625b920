/*
 * Blocking HTTP helpers built on HttpURLConnection that run on the calling thread. sendGet issues
 * a GET and sendPost writes a string body. Each returns the response text only for status 200. Any
 * other status, or any exception, gives null. The body is read line by line and rejoined with a
 * newline after every line. So line endings become "\n" and a non-empty body always ends with one.
 */
package com.welvario.com.advet;

import android.util.Log;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

public class HttpGetUtils {
    public static final String TAG = "HttpGetUtils";

    /**
     * Connect and read each time out after 8000 ms. A timeout is caught like any other failure and
     * yields null.
     */
    public static String sendGet(String url) {
        String result = null;
        try {
            Log.d(TAG,"requestUrl:"+url);
            URL localURL = new URL(url);
            URLConnection connection = localURL.openConnection();
            // The cast requires an http or https URL. Any other scheme throws ClassCastException,
            // which the catch below turns into a null result.
            HttpURLConnection httpURLConnection = (HttpURLConnection) connection;
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setDoOutput(false);
            httpURLConnection.setDoInput(true);
            httpURLConnection.setConnectTimeout(8000);
            httpURLConnection.setReadTimeout(8000);
            httpURLConnection.connect();
            int responseCode = httpURLConnection.getResponseCode();
            Log.d(TAG,"responseCode:"+responseCode);

            // Any other response code, such as 404 or 500, leaves result null without reading the
            // body.
            if (HttpURLConnection.HTTP_OK == responseCode) {//连接成功
                StringBuffer sb = new StringBuffer();
                String readLine;
                BufferedReader responseReader;
                responseReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                // A body of "a\r\nb" comes back as "a\nb\n", since readLine drops each terminator
                // and "\n" is appended in its place.
                while ((readLine = responseReader.readLine()) != null) {
                    sb.append(readLine).append("\n");
                }
                Log.d(TAG,"responseString:"+sb.toString());
                responseReader.close();
                result = sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG,e.getMessage());
        }
        Log.d(TAG,"result:"+result);
        return result;
    }
    /**
     * Sends poststr as a raw octet-stream body and returns the 200 response text. It returns null
     * for other codes, for a null poststr and for any failure.
     */
    public static String sendPost(String url,String poststr) {
        String result = null;
        HttpURLConnection httpURLConnection = null;
        try {
            URL uri = new URL(url);
            httpURLConnection = (HttpURLConnection) uri.openConnection();
            httpURLConnection.setDoOutput(true);  // 需要输出
            httpURLConnection.setDoInput(true);  // 需要输入
            httpURLConnection.setUseCaches(false);  // 不允许缓存
            httpURLConnection.setRequestMethod("POST");   //设置POST方式连接

            //设置请求属性
            byte[] sb=poststr.getBytes();
            // The length is the encoded byte count, not the character count. For example, two
            // characters that each encode to three bytes give Content-length 6.
            httpURLConnection.setRequestProperty("Content-length", "" + sb.length);
            httpURLConnection.setRequestProperty("Content-Type", "application/octet-stream");
            httpURLConnection.setRequestProperty("Connection","Keep-Alive");// 维持长连接
            httpURLConnection.setRequestProperty("Charset", "UTF-8");

            //连接,也可以不用明文connect，使用下面的httpURLConnection.getOutputStream()会自动connect
            httpURLConnection.setConnectTimeout(8000);
            httpURLConnection.setReadTimeout(8000);

            // 建立输出流，向指向的URL传入参数
            OutputStream dos=httpURLConnection.getOutputStream();
            dos.write(sb);
            // The output stream is closed before getResponseCode so the whole body is sent before
            // the response is awaited.
            dos.close();
            //得到响应码
            int responseCode = httpURLConnection.getResponseCode();
            if (HttpURLConnection.HTTP_OK == responseCode) {//连接成功
                StringBuffer buffer = new StringBuffer();
                String readLine;
                BufferedReader responseReader;
                responseReader = new BufferedReader(new InputStreamReader(httpURLConnection.getInputStream()));
                while ((readLine = responseReader.readLine()) != null) {
                    buffer.append(readLine).append("\n");
                }
                responseReader.close();
                Log.d(TAG,String.format(" post responseString:%s",buffer.toString()));
                result = buffer.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e(TAG,e.getMessage());
        } finally {
            // Runs on success and on failure, releasing the connection after the body has been
            // read or the error logged.
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
        }
       Log.d(TAG,"result:"+result);
        return result;
    }
}
