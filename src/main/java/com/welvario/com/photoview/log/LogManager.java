package com.welvario.com.photoview.log;

/**
 * Manager of Logger instances. Stores link to logger instance, provides access methods.
 */
public final class LogManager {

	/**
	 * Starts with the default logger, so getLogger never returns null unless setLogger is given
	 * null.
	 */
	private static Logger logger = new LoggerDefault();

	/**
	 * Replaces the logger for every caller at once; nothing guards against a null argument.
	 */
	public static void setLogger(Logger customLogger) {
		LogManager.logger = customLogger;
	}

	public static Logger getLogger() {
		return logger;
	}

}
