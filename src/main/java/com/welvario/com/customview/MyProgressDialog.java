/*
 * Keeps one shared loading dialog in static fields and manages it only through static methods.
 * getDialogInstance builds and shows a new dialog when none is showing; otherwise it only updates
 * the message of the one already showing. setDialogText, setOnProgressDlgCancelListener and
 * stopDialog act on whichever dialog is current. The dialog and its message view are held through
 * weak references, so these fields do not keep them alive. Every construction replaces the message
 * reference.
 */
package com.welvario.com.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.welvario.com.R;

import java.lang.ref.WeakReference;

public class MyProgressDialog extends Dialog {
    /**
     * Overwritten by every constructor call, so it always points at the message view of the newest
     * dialog.
     */
    private static WeakReference<TextView> tvMsg;
    public static WeakReference<MyProgressDialog> dialog;


    private MyProgressDialog(Context context) {
        this(context, true);
    }

    private MyProgressDialog(Context context, boolean flag) {
        super(context);
        setContentView(R.layout.dialog);
        setCancelable(flag);
        // A touch outside never cancels the dialog. Whether Back cancels it follows the flag.
        setCanceledOnTouchOutside(false);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        try {
            // Makes the platform title divider transparent when a view with that name exists. Any
            // failure is only logged, so construction continues.
            int divierId = context.getResources().getIdentifier("android:id/titleDivider", null, null);
            View divier = findViewById(divierId);
            if (divier != null) {
                divier.setBackgroundColor(Color.TRANSPARENT);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        MyProgressDialog.tvMsg = new WeakReference<TextView>((TextView) findViewById(R.id.id_tv_loadingmsg));
    }


    public static void setOnProgressDlgCancelListener(DialogInterface.OnCancelListener listener) {
        if (dialog != null && dialog.get() != null) {
            dialog.get().setOnCancelListener(listener);
        }
    }

    public static void setDialogText(String text) {
        if (tvMsg != null && tvMsg.get() != null) {
            tvMsg.get().setText(text);
        }
    }

    /**
     * Synchronized on the class, so concurrent calls cannot both see no dialog and create two.
     */
    public static synchronized void getDialogInstance(Context context) {
        if (context == null)
            return;
        // For example, after stopDialog() the old dialog is no longer showing, so a fresh one is
        // built here instead of reusing it.
        if ((dialog == null) || (dialog.get() == null) || (!dialog.get().isShowing())) {
            dialog = new WeakReference<MyProgressDialog>(new MyProgressDialog(context));
            // tvMsg is non-null here because the constructor just assigned it.
            if (tvMsg.get() != null) {
                tvMsg.get().setText(context.getString(R.string.loading));
            }
            // The context must be an Activity. If it is finishing, the dialog is stored but not
            // shown.
            if (!((Activity) context).isFinishing()) {
                dialog.get().show();
            }
        } else if ((dialog != null) && (dialog.get() != null) && (dialog.get().isShowing())) {
            if (tvMsg.get() != null) {
                tvMsg.get().setText(context.getString(R.string.loading));
            }
        }
    }

    public static synchronized void getDialogInstance(Context context, String text) {
        getDialogInstance(context, text, true);
    }

    /**
     * flag only applies when a new dialog is built. A dialog already showing keeps its cancelable
     * setting and only gets the new text.
     */
    public static synchronized void getDialogInstance(Context context, String text, boolean flag) {
        if (context == null)
            return;

        if ((dialog == null) || (dialog.get() == null) || (!dialog.get().isShowing())) {
            dialog = new WeakReference<MyProgressDialog>(new MyProgressDialog(context, flag));
            if (tvMsg.get() != null) {
                tvMsg.get().setText(text);
            }
            if (!((Activity) context).isFinishing()) {
                dialog.get().show();
            }
        } else if ((dialog != null) && (dialog.get() != null) && (dialog.get().isShowing())) {
            if (tvMsg.get() != null) {
                tvMsg.get().setText(text);
            }
        }
    }

    /**
     * Dismisses but keeps the weak reference, so a later getDialogInstance sees it as not showing
     * and builds a new one.
     */
    public static void stopDialog() {
        try {
            if (dialog != null && dialog.get() != null) {
                dialog.get().dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
