/*
 * Static i, d and e methods take a message and do nothing with it.
 */
package com.welvario.com.utils;

public class GsLog {
	private static final String TAG = "GsLog";
	public static void i(String msg) {
	}
	public static void d(String msg) {
	}
	public static void e(String msg) {
	}
}
