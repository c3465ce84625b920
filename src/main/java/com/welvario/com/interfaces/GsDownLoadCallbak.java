/*
 * Callback notified when a download starts and when its result arrives.
 */
package com.welvario.com.interfaces;

import com.welvario.com.model.GsResponse;

public interface GsDownLoadCallbak<T extends GsResponse> {

	public void onStartDownLoad();

	public void onResult(T result);

}
