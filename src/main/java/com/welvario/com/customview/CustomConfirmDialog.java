/*
 * Wraps a plain Dialog holding a one-button notice. A build method inflates one of two layouts,
 * keeps the title and button views, installs a dismiss-only handler and sets the window gravity.
 * The setters depend on the views that build kept, so build must come first. setOnConfirmListener
 * replaces the default handler with one that dismisses and then calls back.
 */
package com.welvario.com.customview;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.welvario.com.R;

/**
 * One-button notice: a title and an OK button that reports to the listener and closes the dialog.
 * Call build() (bottom) or buildCentenr() (centre) before the setters.
 */
public class CustomConfirmDialog {
    /**
     * The dialog is created once in the constructor and reused by every build.
     */
    private final Dialog dialog;
    private final LayoutInflater inflater;
    private TextView tv_title;
    private Button bt_confirm;

    public interface OnDialogConfirmListener {
        void onConfirm();
    }

    public CustomConfirmDialog(Context context) {
        dialog = new Dialog(context, R.style.CustomdialogStyle);
        inflater = LayoutInflater.from(context);
    }

    public CustomConfirmDialog build() {
        // BOTTOM combined with CENTER_HORIZONTAL places the dialog at the screen's bottom edge,
        // centred across its width.
        return build(R.layout.confirm_dialog_custom, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
    }

    public CustomConfirmDialog buildCentenr() {
        return build(R.layout.confirm_dialog_custom_center, Gravity.CENTER);
    }

    /**
     * Calling build again inflates a fresh view, replaces the content and rebinds the fields,
     * dropping any earlier listener.
     */
    private CustomConfirmDialog build(int layout, int gravity) {
        View view = inflater.inflate(layout, null);
        tv_title = (TextView) view.findViewById(R.id.tv_title);
        bt_confirm = (Button) view.findViewById(R.id.bt_confirm);
        // Without a listener OK still closes the dialog.
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // The layout is inflated with no parent, so the dialog becomes its parent here.
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setGravity(gravity);
        return this;
    }

    /** A null or empty title keeps the layout's text. */
    public CustomConfirmDialog setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        return this;
    }

    public CustomConfirmDialog setOnConfirmListener(final OnDialogConfirmListener listener) {
        // This replaces the handler from build; dismissing still happens even when the listener is
        // null.
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is already dismissed when onConfirm runs.
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm();
                }
            }
        });
        return this;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
