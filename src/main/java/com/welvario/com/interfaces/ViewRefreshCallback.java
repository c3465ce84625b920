/*
 * Callback asking a view to refresh, given a directory string.
 */
package com.welvario.com.interfaces;

public interface ViewRefreshCallback {

	public void onViewRefresh(String dir);

}
