/*
 * Shows a toast on the main thread whichever thread calls it. The short and long forms pass the
 * matching Toast duration to show.
 */
package com.welvario.com.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * Plain toasts that may be asked for from any thread; they are shown on the main thread.
 */
public class zToast {

    public static void show(final Context context, final String msg, final int duration) {
        // A null context shows nothing.
        if (context == null) {
            return;
        }
        // A caller already on the main thread gets the toast shown at once, without posting.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, msg, duration).show();
        } else {
            // Other threads post the toast to the main looper, where it shows later, so the caller
            // does not wait for it.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(context, msg, duration).show();
                }
            });
        }
    }

    public static void showShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void showLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }
}
