/*
 * onResult is annotated @WorkerThread, so implementations expect a background thread.
 */
package com.welvario.com.model;

import androidx.annotation.WorkerThread;

public interface GsCallBack<T extends GsResponse> {
    @WorkerThread
    void onResult(T response);
}
