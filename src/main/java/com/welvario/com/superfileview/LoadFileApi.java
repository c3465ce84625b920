/*
 * Retrofit call that sends a GET to the given URL and returns the raw, unparsed body.
 */
package com.welvario.com.superfileview;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface LoadFileApi {
    @GET
    Call<ResponseBody> loadPdfFile(@Url String pdfUrl);
}
