/*
 * Process-wide handler for uncaught exceptions. setCustomCrashHanler installs the single instance
 * and remembers the handler it replaces. On a crash it appends a header and the stack trace to the
 * app log file, starts the error-report screen, then hands the exception to the previous handler.
 * setCustomCrashHanler must run before any crash, because uncaughtException uses the stored
 * context.
 */
package com.welvario.com.app;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import com.welvario.com.ui.SendErrorReportActivity;
import com.welvario.com.utils.SdLogUtils;

import java.io.FileWriter;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 全局未捕获异常处理：把崩溃信息追加到应用日志文件（SendErrorReportActivity 分享的那个文件），
 * 打开发送错误报告的界面，然后交给系统默认的处理器。
 */
public class CustomCrashHandler implements Thread.UncaughtExceptionHandler {
    private static final String TAG = "CustomCrashHandler";

    private static final CustomCrashHandler mInstance = new CustomCrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CustomCrashHandler() {
    }

    public static CustomCrashHandler getInstance() {
        return mInstance;
    }

    public void setCustomCrashHanler(Context context) {
        mContext = context;
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // 重复设置时不把自己当作默认处理器，否则会无限递归
        if (current != this) {
            mDefaultHandler = current;
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfo(thread, ex);
        // NEW_TASK lets the screen start from a context that is not an activity, such as the
        // application.
        mContext.startActivity(new Intent(mContext, SendErrorReportActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Thread thread, Throwable ex) {
        // Append mode keeps earlier log entries. The writer is closed even when writing fails, and
        // a failure is only logged, so the report screen and the hand-on still run.
        try (PrintWriter pw = new PrintWriter(new FileWriter(SdLogUtils.getLogPath(), true))) {
            pw.println(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date())
                    + " E/" + TAG + ": crash in thread " + thread.getName());
            pw.println("package=" + (mContext == null ? "" : mContext.getPackageName())
                    + " model=" + Build.MODEL + " android=" + Build.VERSION.RELEASE);
            ex.printStackTrace(pw);
        } catch (Exception e) {
            Log.e(TAG, "saveCrashInfo failed", e);
        }
    }
}
