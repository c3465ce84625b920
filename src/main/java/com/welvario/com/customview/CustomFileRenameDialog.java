/*
 * Wraps a plain Dialog that reuses the dialog_gs_edit layout with a fixed title to ask for a
 * folder name. build() keeps the input field and buttons, installs dismiss-only handlers and
 * centres the window; the setters replace those handlers, so build() must come first. Confirm
 * reads and trims the text, dismisses, then hands the text to the listener.
 */
package com.welvario.com.customview;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.welvario.com.R;

/**
 * Asks for a new folder's name: confirm hands the trimmed text to the listener and closes the
 * dialog, cancel just closes it. Call build() before the setters.
 */
public class CustomFileRenameDialog {
    private final Activity activity;
    private final Dialog dialog;
    private EditText et_input;
    private View bt_cancle;
    private View bt_confirm;

    public interface OnDialogConfirmListener {
        void onConfirm(String content);
    }

    public interface OnDialogCancleListener {
        void onCancle();
    }

    public CustomFileRenameDialog(Activity activity) {
        this.activity = activity;
        dialog = new Dialog(activity, R.style.CustomdialogStyle);
    }

    public CustomFileRenameDialog build() {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_gs_edit, null);
        ((TextView) view.findViewById(R.id.tv_title)).setText("New folder");
        // Kept so the confirm handler can read the typed name when pressed.
        et_input = view.findViewById(R.id.et_input);
        bt_cancle = view.findViewById(R.id.bt_cancle);
        bt_confirm = view.findViewById(R.id.bt_confirm);
        // Null listeners make both buttons close the dialog even if no setter is called.
        setOnCancleListener(null);
        setOnConfirmListener(null);
        dialog.setContentView(view);
        dialog.getWindow().setGravity(Gravity.CENTER);
        return this;
    }

    public CustomFileRenameDialog setOnConfirmListener(final OnDialogConfirmListener listener) {
        bt_confirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leading and trailing whitespace is dropped, for example "  docs " becomes
                // "docs". Blank input reaches the listener as an empty string and is not rejected
                // here.
                String content = et_input.getText().toString().trim();
                // The dialog closes before the listener runs, whatever the text is.
                dialog.dismiss();
                if (listener != null) {
                    listener.onConfirm(content);
                }
            }
        });
        return this;
    }

    public CustomFileRenameDialog setOnCancleListener(final OnDialogCancleListener listener) {
        bt_cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel never reads the input field.
                dialog.dismiss();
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
