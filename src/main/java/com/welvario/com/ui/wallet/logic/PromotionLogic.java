/*
 * Fetches promotion banner data with an HTTP GET, parses the JSON body with Gson into a
 * GetPromotionInfoResp and passes it to the caller's callback. getPromotionInfoReq calls
 * mReqOkHttpGet, which reduces each outcome to a code and an optional string. An empty body or a
 * network error makes getPromotionInfoReq hand over a freshly made, empty response. downloadImage
 * saves any URL into a given directory and file name and reports 0 with the file or -1 with null.
 */
package com.welvario.com.ui.wallet.logic;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welvario.com.bean.promotions.GetPromotionInfoResp;
import com.welvario.com.ui.wallet.logic.callback.DownloadFileCallBack;
import com.welvario.com.ui.wallet.logic.callback.GetPromotionInfoCallBack;
import com.welvario.com.ui.wallet.logic.callback.HttpConmonCallBack;
import com.welvario.com.utils.image.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;

import okhttp3.Call;
import okhttp3.MediaType;

public class PromotionLogic {

    public static final String TAG = PromotionLogic.class.getSimpleName();
    public static MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");
    public static final String url = "http://cloud-vendor.example/index.php?route=app/banner/v2";

    public static final int result_ok = 200;

    /**
     * The code passed to the inner callback is ignored; only whether the JSON text is empty
     * decides between parsing and an empty response.
     */
    public void getPromotionInfoReq(final GetPromotionInfoCallBack getPromotionInfoCallBack) {
        mReqOkHttpGet(url, new HttpConmonCallBack() {
            @Override
            public void callBack(int code, String json) {
                if (StringUtils.isNotEmpty(json)) {
                    Gson gson = new Gson();
                    // Malformed JSON makes Gson throw here, and the caller then gets an empty
                    // response object.
                    GetPromotionInfoResp getPromotionInfoResp;
                    try {
                        getPromotionInfoResp = gson.fromJson(json, GetPromotionInfoResp.class);
                    } catch (JsonParseException e) {
                        Log.w(TAG, "parse getPromotionInfoResp failed: " + e.toString());
                        getPromotionInfoResp = new GetPromotionInfoResp();
                    }
                    // Logging happens before the callback, so a parse failure shows a warning
                    // followed by the empty object.
                    Log.d(TAG, "post getPromotionInfoResp:" + getPromotionInfoResp);
                    getPromotionInfoCallBack.onPromotionInfoCall(getPromotionInfoResp);
                } else {
                    Log.d(TAG, "post resp:false");
                    GetPromotionInfoResp getPromotionInfoResp = new GetPromotionInfoResp();
                    getPromotionInfoCallBack.onPromotionInfoCall(getPromotionInfoResp);
                }
            }
        });
    }

    public void mReqOkHttpGet(final String url, final HttpConmonCallBack conmonCallBack) {

        OkHttpUtils.get().url(url).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                Log.w(TAG, url + "，返回结果：" + e.toString());
                // A failed request reports -3 with null text, which getPromotionInfoReq handles
                // like an empty body.
                conmonCallBack.callBack(-3, null);
            }

            @Override
            public void onResponse(String response, int id) {
                // A body that is null, empty or only whitespace is passed on as code 0 with null
                // text; for example, a response of "  " counts as empty.
                if (response != null && response.toString() != null && response.trim().length() > 0) {
                    Log.d(TAG, url + "，返回结果：" + response.toString());
                    conmonCallBack.callBack(0, response.toString());
                } else {
                    conmonCallBack.callBack(0, null);
                }
            }

        });
    }

    public static void downloadImage(String destFileDir, String destFileName, String url, final DownloadFileCallBack callBack){
        // FileCallBack writes the response body to destFileName inside destFileDir and hands that
        // File to onResponse.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(destFileDir, destFileName) {
            @Override
            public void onError(Call call, Exception e, int id) {
                // Any failure, network or file writing alike, reaches the caller as -1 with no
                // file.
                callBack.onCallBack(-1, null);
            }

            @Override
            public void onResponse(File file, int id) {
                // Code 0 marks success; PromotionsAdapter checks for exactly this value before it
                // reads the file.
                callBack.onCallBack(0, file);
            }
        });
    }
}
