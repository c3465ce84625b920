/*
 * Four callbacks reporting success or failure of local and remote deletes.
 */
package com.welvario.com.interfaces;

public interface HttpResponseObject {

	void onDeleteLocalSuccess();

	void onDeleteLocalFail();

	void onDeleteRemoteSuccess();

	void onDeleteRemoteFail();
}
