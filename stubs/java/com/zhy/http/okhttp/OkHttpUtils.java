// Stands in for the OkHttp helper library (not served here): get()/postString() request builders
// run on the served OkHttp client given to initClient, with the callback's answer delivered on the
// main thread.
package com.zhy.http.okhttp;

import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.Map;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Builds a GET or string-POST request, runs it asynchronously on one shared OkHttp client, and
 * posts the parsed result or the error to the main thread. The client is the one given to
 * initClient, or a default one made on first use if initClient was never called.
 */
public class OkHttpUtils {
    private static OkHttpClient sClient;
    private static final Handler sMainHandler = new Handler(Looper.getMainLooper());

    public static void initClient(OkHttpClient client) {
        sClient = client;
    }

    static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient();
        }
        return sClient;
    }

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static RequestBuilder postString() {
        return new RequestBuilder(true);
    }

    /** Builder for one request; build() returns it ready to execute. */
    public static class RequestBuilder {
        private final boolean mPost;
        private final Request.Builder mRequest = new Request.Builder();
        private MediaType mMediaType = MediaType.parse("text/plain;charset=utf-8");
        private String mContent = "";

        RequestBuilder(boolean post) {
            mPost = post;
        }

        public RequestBuilder url(String url) {
            mRequest.url(url);
            return this;
        }

        public RequestBuilder headers(Map<String, String> headers) {
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    mRequest.header(e.getKey(), e.getValue());
                }
            }
            return this;
        }

        public RequestBuilder mediaType(MediaType mediaType) {
            mMediaType = mediaType;
            return this;
        }

        public RequestBuilder content(String content) {
            mContent = content;
            return this;
        }

        /**
         * In this stub, build() hands back the same builder, whereas the library returns a
         * separate request-call object.
         */
        public RequestBuilder build() {
            return this;
        }

        public <T> void execute(final Callback<T> callback) {
            // The id passed to every callback is fixed at 0 in this stub, whereas the library lets
            // callers set it.
            final int id = 0;
            Request request;
            try {
                request = mPost ? mRequest.post(RequestBody.create(mMediaType, mContent)).build() : mRequest.get().build();
            } catch (final Exception e) {
                sMainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(null, e, id);
                    }
                });
                return;
            }
            client().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(final Call call, final IOException e) {
                    sMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onError(call, e, id);
                        }
                    });
                }

                @Override
                public void onResponse(final Call call, Response response) {
                    Exception error = null;
                    T result = null;
                    try {
                        if (!response.isSuccessful()) {
                            error = new IOException("request failed, response code: " + response.code());
                        } else {
                            result = callback.parseNetworkResponse(response, id);
                        }
                    } catch (Exception e) {
                        error = e;
                    } finally {
                        response.close();
                    }
                    final Exception fError = error;
                    final T fResult = result;
                    sMainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            if (fError != null) {
                                callback.onError(call, fError, id);
                            } else {
                                callback.onResponse(fResult, id);
                            }
                        }
                    });
                }
            });
        }
    }
}
