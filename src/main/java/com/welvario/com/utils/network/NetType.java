/*
 * Enumerates network kinds, each with a distinct power-of-two int value.
 */
package com.welvario.com.utils.network;

public enum NetType {

	NET_NONE(1),
	NET_MOBILE(2),
	NET_WIFI(4),
	NET_OTHER(8);
	public int value;
	NetType(int value)
	{
		this.value=value;
	}
}
