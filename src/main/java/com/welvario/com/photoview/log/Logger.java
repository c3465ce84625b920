package com.welvario.com.photoview.log;

/**
 * The logger interface. Can be used to override default Logger implementation. To do this set the instance of your implementation
 * to {@link com.welvario.com.photoview.log.LogManager#setLogger(Logger)} method.
 */
public interface Logger {

	/**
	 * The methods mirror the android.util.Log levels and signatures, so an implementation can pass
	 * each call straight through.
	 */
	int v(String tag, String msg);
	int v(String tag, String msg, Throwable tr);
	int d(String tag, String msg);
	int d(String tag, String msg, Throwable tr);
	int i(String tag, String msg);
	int i(String tag, String msg, Throwable tr);
	int w(String tag, String msg);
	int w(String tag, String msg, Throwable tr);
	int e(String tag, String msg);
	int e(String tag, String msg, Throwable tr);

}
