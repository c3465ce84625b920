/*
 * Wraps a plain Dialog asking the user to confirm or cancel. build() inflates dialog_gs_delete,
 * keeps its views, installs dismiss-only handlers on both buttons and centres the window; the
 * setters need those views, so build() must come first. setHasLocal shows or hides the option row
 * and also decides, at click time, how the confirm handler turns the two checkboxes into the flags
 * it reports.
 */
package com.welvario.com.customview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.welvario.com.R;

/**
 * Two-button question (cancel / confirm). With setHasLocal(true) it also offers the choice of the
 * local copy and the device copy; confirm reports both choices (local false and device true when
 * the choice is not shown). Call build() before the setters.
 */
public class CustomDeleteDialog {
    private final Context context;
    private final Dialog dialog;
    private TextView tv_title;
    private View ll_options;
    private CheckBox cb_local;
    private CheckBox cb_cloud;
    private View bt_cancle;
    private View bt_confirm;
    /**
     * Read when confirm is pressed, not when the listener is set, so setHasLocal may be called
     * before or after setOnConfirmListener.
     */
    private boolean hasLocal;

    public interface OnDialogConfirmListener {
        void onConfirm(boolean localChecked, boolean cloudChecked);
    }

    public interface OnDialogCancleListener {
        void onCancle();
    }

    public CustomDeleteDialog(Context context) {
        this.context = context;
        dialog = new Dialog(context, R.style.CustomdialogStyle);
    }

    public CustomDeleteDialog build() {
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_gs_delete, null);
        tv_title = view.findViewById(R.id.tv_title);
        ll_options = view.findViewById(R.id.ll_options);
        cb_local = view.findViewById(R.id.cb_local);
        cb_cloud = view.findViewById(R.id.cb_cloud);
        bt_cancle = view.findViewById(R.id.bt_cancle);
        bt_confirm = view.findViewById(R.id.bt_confirm);
        // Passing null installs handlers that only dismiss, so both buttons work without any
        // listener.
        setOnCancleListener(null);
        setOnConfirmListener(null);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return this;
    }

    public CustomDeleteDialog setHasLocal(boolean hasLocal) {
        this.hasLocal = hasLocal;
        // GONE also removes the row's space from the layout.
        ll_options.setVisibility(hasLocal ? View.VISIBLE : View.GONE);
        return this;
    }

    public CustomDeleteDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        return this;
    }

    public CustomDeleteDialog setOnConfirmListener(final OnDialogConfirmListener listener) {
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Without the option row both checkboxes are ignored and the result is local
                // false, cloud true. With the row shown the boxes are used directly: only cloud
                // checked gives false, true; both give true, true; neither gives false, false.
                boolean local = hasLocal && cb_local.isChecked();
                boolean cloud = !hasLocal || cb_cloud.isChecked();
                // Both flags are read before dismissing.
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm(local, cloud);
                }
            }
        });
        return this;
    }

    public CustomDeleteDialog setOnCancleListener(final OnDialogCancleListener listener) {
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The cancel listener runs after the dialog is dismissed.
                if (listener != null) {
                    listener.onCancle();
                }
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }
}
