/*
 * Sends the wallet requests (query wallet, create wallet, issue an invite code and query history)
 * as JSON posts to one fixed wallet endpoint, and turns each answer into a typed response for the
 * caller's callback. Each public method reads the stored email and password, upper-cases the
 * Md5Tool hash of the password, and builds a request bean whose method field names the server
 * operation. It then passes the Gson-serialised body to mReqOkHttpPost, which reports back through
 * HttpConmonCallBack with an error code and the raw body. The caller's callback then receives
 * either the parsed response or a response marked unsuccessful.
 */
package com.welvario.com.ui.wallet.logic;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.welvario.com.bean.usercenter.Common;
import com.welvario.com.bean.usercenter.CreateWalletReq;
import com.welvario.com.bean.usercenter.CreateWalletResp;
import com.welvario.com.bean.usercenter.GetInvideCodeReq;
import com.welvario.com.bean.usercenter.GetInvideCodeResp;
import com.welvario.com.bean.usercenter.GetUserInfoReq;
import com.welvario.com.bean.usercenter.GetUserInfoResp;
import com.welvario.com.bean.usercenter.GetWalletHisotryReq;
import com.welvario.com.bean.usercenter.GetWalletHisotryResp;
import com.welvario.com.bean.usercenter.HistoryBean;
import com.welvario.com.superfileview.Md5Tool;
import com.welvario.com.ui.wallet.logic.callback.CreateWalletCallBack;
import com.welvario.com.ui.wallet.logic.callback.GetUserInfoCallBack;
import com.welvario.com.ui.wallet.logic.callback.GetWalletHistoryCallBack;
import com.welvario.com.ui.wallet.logic.callback.HttpConmonCallBack;
import com.welvario.com.ui.wallet.logic.callback.OnCreateInvideCodeCallBack;
import com.welvario.com.utils.GsSp;
import com.welvario.com.utils.image.StringUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no instance state; every method reads credentials from GsSp at call time, so a changed
 * login takes effect on the next request without rebuilding this object.
 */
public class UserCenterLogic {
    private static final String TAG = UserCenterLogic.class.getSimpleName();
    /**
     * Every post from mReqOkHttpPost is sent with this JSON content type.
     */
    public static MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=utf-8");


    /**
     * Asks the server for the user's wallet ("queryWallet") and delivers a GetUserInfoResp, parsed
     * whole by Gson from the response body.
     */
    public void getUserInfoReq(final GetUserInfoCallBack getUserInfoCallBack) {
        GetUserInfoReq req = new GetUserInfoReq();
        String userName = GsSp.getInstance().getString("email");
        String passWord = GsSp.getInstance().getString("passWord");
        req.setMethod("queryWallet");
        req.setUserId(userName);
        // The hash is set before the emptiness check, so only a non-empty password is hashed; an
        // empty one skips hashing and then fails the check below.
        if (StringUtils.isNotEmpty(passWord)) {
            req.setPassword(Md5Tool.hashKey(passWord).toUpperCase());
        }
        // Missing credentials answer the callback at once, on the calling thread and before any
        // network call, with success false and no error code.
        if (StringUtils.isEmpty(userName) || StringUtils.isEmpty(passWord)) {
            GetUserInfoResp resp = new GetUserInfoResp();
            resp.setSuccess(false);
            getUserInfoCallBack.userInfoCallBack(resp);
            return;
        }

        String postJson = new Gson().toJson(req);
        String url = "http://wallet.example:8079/wallet/";

        // the request body carries the password hash, so it is not logged
        Log.d(TAG, "url:" + url + "post");
        mReqOkHttpPost(url, postJson, new HttpConmonCallBack() {
            @Override
            public void callBack(int errcode, String results) {
                if (StringUtils.isNotEmpty(results)) {
                    // A malformed body makes Gson throw JsonParseException here, before the
                    // callback runs. mReqOkHttpPost catches it and calls back again with null,
                    // which lands in the else branch with errcode 0.
                    GetUserInfoResp resp = new Gson().fromJson(results, GetUserInfoResp.class);
                    Log.d(TAG, "post GetUserInfoResp:" + resp);
                    getUserInfoCallBack.userInfoCallBack(resp);
                } else {
                    Log.d(TAG, "post resp:false");
                    GetUserInfoResp resp = new GetUserInfoResp();
                    resp.setSuccess(false);
                    // -3 means the request itself failed
                    if (errcode == -3) {
                        // Callers see -111 only for a failed request; an empty or whitespace-only
                        // body arrives with errcode 0 and leaves the response's errcode unset.
                        resp.setErrcode(-111);
                    }
                    getUserInfoCallBack.userInfoCallBack(resp);
                }
            }
        });
    }


    /**
     * Creates the user's wallet ("createWallet"). It follows the same credential check, post and
     * failure mapping as getUserInfoReq.
     */
    public void createWalletReq(String inviteCode, final CreateWalletCallBack createWalletCallBack) {
        CreateWalletReq req = new CreateWalletReq();
        String userName = GsSp.getInstance().getString("email");
        String pwd = GsSp.getInstance().getString("passWord");
        req.setMethod("createWallet");
        // The invite code is carried in the request's mobilephone field.
        req.setMobilephone(inviteCode);
        req.setUserId(userName);
        if (StringUtils.isNotEmpty(pwd)) {
            req.setPassword(Md5Tool.hashKey(pwd).toUpperCase());
        }
        if (StringUtils.isEmpty(userName) || StringUtils.isEmpty(pwd)) {
            CreateWalletResp resp = new CreateWalletResp();
            resp.setSuccess(false);
            createWalletCallBack.createCallBack(resp);
            return;
        }

        String postJson = new Gson().toJson(req);
        String url = "http://wallet.example:8079/wallet/";
        Log.d(TAG, "url:" + url + "post");
        mReqOkHttpPost(url, postJson, new HttpConmonCallBack() {
            @Override
            public void callBack(int errcode, String results) {
                if (StringUtils.isNotEmpty(results)) {
                    CreateWalletResp resp = new Gson().fromJson(results, CreateWalletResp.class);
                    Log.d(TAG, "post CreateWalletResp:" + resp);
                    createWalletCallBack.createCallBack(resp);
                } else {
                    Log.d(TAG, "post resp:false");
                    CreateWalletResp resp = new CreateWalletResp();
                    resp.setSuccess(false);
                    // Same mapping as in getUserInfoReq: only a failed request (-3) becomes -111.
                    if (errcode == -3) {
                        resp.setErrcode(-111);
                    }
                    createWalletCallBack.createCallBack(resp);

                }
            }
        });
    }

    /**
     * Asks the server to issue an invite code ("updateUserUUID") and returns the Gson-parsed
     * GetInvideCodeResp.
     */
    public void createInviteCode(final OnCreateInvideCodeCallBack getInvideCodeCallBack) {
        GetInvideCodeReq req = new GetInvideCodeReq();
        String userName = GsSp.getInstance().getString("email");
        String pwd = GsSp.getInstance().getString("passWord");
        req.setMethod("updateUserUUID");
        req.setUserId(userName);
        if (StringUtils.isNotEmpty(pwd)) {
            req.setPassword(Md5Tool.hashKey(pwd).toUpperCase());
        }
        // Only this request carries a Common part, built with "add".
        req.setCommon(new Common("add"));
        if (StringUtils.isEmpty(userName) || StringUtils.isEmpty(pwd)) {
            GetInvideCodeResp resp = new GetInvideCodeResp();
            resp.setSuccess(false);
            getInvideCodeCallBack.onCreateInvideCodeCallBack(resp);
            return;
        }

        String postJson = new Gson().toJson(req);
        String url = "http://wallet.example:8079/wallet/";
        Log.d(TAG, "url:" + url + "post");
        mReqOkHttpPost(url, postJson, new HttpConmonCallBack() {
            @Override
            public void callBack(int errcode, String results) {
                if (StringUtils.isNotEmpty(results)) {
                    GetInvideCodeResp resp = new Gson().fromJson(results, GetInvideCodeResp.class);
                    Log.d(TAG, "post getInvideCodeResp:" + resp);
                    getInvideCodeCallBack.onCreateInvideCodeCallBack(resp);
                } else {
                    Log.d(TAG, "post resp:false");
                    GetInvideCodeResp resp = new GetInvideCodeResp();
                    resp.setSuccess(false);
                    if (errcode == -3) {
                        resp.setErrcode(-111);
                    }
                    getInvideCodeCallBack.onCreateInvideCodeCallBack(resp);
                }
            }
        });
    }


    /**
     * Fetches the wallet history ("queryHistoryWallet"). Unlike the other requests, the body is
     * parsed field by field with org.json, because the records come as an object of positional
     * arrays rather than a shape Gson maps directly.
     */
    public void getWalletHistoryReq(final GetWalletHistoryCallBack getWalletHistoryCallBack) {
        GetWalletHisotryReq req = new GetWalletHisotryReq();
        req.setMethod("queryHistoryWallet");
        String userName = GsSp.getInstance().getString("email");
        String pwd = GsSp.getInstance().getString("passWord");
        req.setUserId(userName);
        if (StringUtils.isNotEmpty(pwd)) {
            req.setPassword(Md5Tool.hashKey(pwd).toUpperCase());
        }
        if (StringUtils.isEmpty(userName) || StringUtils.isEmpty(pwd)) {
            GetWalletHisotryResp resp = new GetWalletHisotryResp();
            resp.setSuccess(false);
            getWalletHistoryCallBack.getWalletHistoryCallBack(resp);
            return;
        }

        String postJson = new Gson().toJson(req);
        String url = "http://wallet.example:8079/wallet/";
        Log.d(TAG, "url:" + url + "post");
        mReqOkHttpPost(url, postJson, new HttpConmonCallBack() {
            @Override
            public void callBack(int errcode, String results) {
                if (StringUtils.isNotEmpty(results)) {
                    try {
                        GetWalletHisotryResp resp = new GetWalletHisotryResp();
                        JSONObject jsonObject = new JSONObject(results);
                        // getBoolean throws JSONException when "success" is absent or not a
                        // boolean; the catch below then reports a plain failure.
                        Boolean success = jsonObject.getBoolean("success");
                        resp.setSuccess(success);
                        if (!success) {
                            // A failed answer must carry "errcode"; if it is missing, the
                            // JSONException path reports success false with no error code.
                            int errCode = jsonObject.getInt("errcode");
                            resp.setErrcode(errCode);
                            Log.d(TAG, "errCode:" + errCode);
                            getWalletHistoryCallBack.getWalletHistoryCallBack(resp);
                        } else {
                            // "common" maps each record id to [time, uuid, money, status, inComeStatus]
                            JSONObject commonList = jsonObject.getJSONObject("common");
                            Iterator<String> iterator = commonList.keys();
                            List<HistoryBean> todoList = new ArrayList<>();

                            // Builds one HistoryBean per key of "common". An empty "common" object
                            // yields an empty list with success true.
                            while (iterator.hasNext()) {
                                HistoryBean historyBean = new HistoryBean();

                                String key = iterator.next();
                                historyBean.setId(key);

                                JSONArray jsonArray = commonList.getJSONArray(key);
                                Log.d(TAG, "commonList.toString():" + jsonArray.toString());
                                // Fields are picked by position, and any elements after index 4
                                // are ignored. Example: key "17" with ["t","u",5,1,0] gives id
                                // "17", time "t", uuid "u", money 5, status 1 and inComeStatus 0.
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    Object obj = jsonArray.get(i);
                                    Log.d(TAG, "i= " + i + ",obj=" + obj);
                                    if (obj == null) {
                                        continue;
                                    }
                                    if (i == 0) {
                                        historyBean.setTime((String) obj);
                                    } else if (i == 1) {
                                        historyBean.setUuid((String) obj);
                                    } else if (i == 2) {
                                        // The three numeric positions are cast straight to
                                        // Integer, so they must arrive as JSON whole numbers.
                                        historyBean.setMoney((Integer) obj);
                                    } else if (i == 3) {
                                        historyBean.setStatus((Integer) obj);
                                    } else if (i == 4) {
                                        historyBean.setInComeStatus((Integer) obj);
                                    }

                                }
                                Log.d(TAG, "historyBean:" + historyBean);
                                todoList.add(historyBean);
                            }
                            // The list is attached and delivered only after every record parses;
                            // one bad record sends the whole answer to the catch.
                            resp.setHistoryBeans(todoList);
                            getWalletHistoryCallBack.getWalletHistoryCallBack(resp);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        GetWalletHisotryResp resp = new GetWalletHisotryResp();

                        resp.setSuccess(false);
                        getWalletHistoryCallBack.getWalletHistoryCallBack(resp);
                    }
                } else {
                    Log.d(TAG, "post resp:false");
                    GetWalletHisotryResp resp = new GetWalletHisotryResp();

                    resp.setSuccess(false);
                    // Same mapping as the other requests: -3 becomes -111 and an empty body leaves
                    // errcode unset.
                    if (errcode == -3) {
                        resp.setErrcode(-111);
                    }
                    getWalletHistoryCallBack.getWalletHistoryCallBack(resp);
                }
            }
        });
    }

    /**
     * Posts content as JSON to url and reduces every outcome to callBack(code, body). The code is
     * -3 with a null body when the request fails, and 0 otherwise; the body is null when the
     * answer is blank.
     */
    public void mReqOkHttpPost(final String url, String content, final HttpConmonCallBack conmonCallBack) {

        // A new header map is built for each call and sends the fixed pair "keep-alive": "false".
        Map header = new HashMap();
        header.put("keep-alive", "false");
        OkHttpUtils
                .postString()
                .url(url)
                .headers(header)
                .mediaType(MEDIA_TYPE)
                .content(content)
                .build()
                .execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Log.w(TAG, url + "，返回结果：" + e.toString());
                        // Passes null rather than the exception, so callers learn of the failure
                        // only through the -3 code.
                        conmonCallBack.callBack(-3, null);
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        // Whitespace-only bodies count as empty. For example, "   " trims to
                        // length 0, so the caller gets (0, null) and reports success false without
                        // an errcode.
                        if (response == null || response.toString() == null || response.trim().length() <= 0) {
                            conmonCallBack.callBack(0, null);
                            return;
                        }
                        Log.d(TAG, url + "，返回结果：" + response.toString());//json串
                        // The caller's parsing runs inside this try, so a JsonParseException
                        // raised by Gson in a callback is caught here and that same callback is
                        // called a second time with null.
                        try {
                            conmonCallBack.callBack(0, response.toString());
                        } catch (JsonParseException e) {
                            // A malformed answer is handled as an empty one.
                            Log.w(TAG, url + "，返回结果：" + e.toString());
                            conmonCallBack.callBack(0, null);
                        }
                    }
                });
    }

}
