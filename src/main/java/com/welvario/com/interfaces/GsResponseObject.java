/*
 * Receives either a typed success object or an error code with message.
 */
package com.welvario.com.interfaces;

public interface GsResponseObject<T> {

	public void onSuccess(T object);

	public void onFailure(String errorCode, String errorDetailMsg);

}
