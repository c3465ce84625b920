/*
 * Writes debug, error and info messages to a log file through FileUtils, prefixing each tag with
 * its level letter, so tag "Net" becomes "E/Net"; IS_DEBUG gates every write.
 */
package com.welvario.com.utils;

import java.io.File;

public class SdLogUtils {
        public static final boolean IS_DEBUG = true; // 是否导出

        public static void d(String tag, String msg) {
            if (IS_DEBUG) {

                FileUtils.writeLogToFile("D/" + tag, msg);
            }
        }
        public static void e(String tag, String msg) {
            if (IS_DEBUG) {

                FileUtils.writeLogToFile("E/" + tag, msg);
            }
        }
        public static void i(String tag, String msg) {
            if (IS_DEBUG) {

                FileUtils.writeLogToFile("I/" + tag, msg);
            }
        }
        public static String  getLogPath() {

            // The path is the GsFile log directory joined with the fixed name welvaRio.log.
            return GsFile.getLogDir() + File.separator + "welvaRio.log";

        }
}
