/*
 * Builds a centred input dialog from dialog_gs_edit. Builder setters only record values. create()
 * makes a new dialog, fills the title, input line and button labels, wires both buttons and
 * returns the dialog without showing it. Each button calls its listener with the dialog and
 * BUTTON_POSITIVE or BUTTON_NEGATIVE. A button with no listener simply dismisses. The Builder
 * keeps the created input field so getedittext() can read what was typed, typically from inside
 * the positive listener.
 */
package com.welvario.com.customview;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.welvario.com.R;

/**
 * Dialog with a title, one input line and two buttons, made through its Builder. The buttons call
 * their listeners with this dialog; the listeners close it.
 */
public class CustomAlterDialog extends Dialog {

    public CustomAlterDialog(Activity activity) {
        // Every instance uses the CustomdialogStyle theme.
        super(activity, R.style.CustomdialogStyle);
    }

    public static class Builder {
        private final Activity activity;
        private String title;
        private String etText;
        private String etHint;
        /**
         * -1 means no type was set, so create() leaves the layout's own input type in place.
         */
        private int etType = -1;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Set by create(). Each create() call replaces it, so getedittext() reads the field of the
         * most recently created dialog.
         */
        private EditText editText;

        public Builder(Activity activity) {
            this.activity = activity;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setEttext(String text) {
            this.etText = text;
            return this;
        }

        public Builder setEthint(String hint) {
            this.etHint = hint;
            return this;
        }

        /** An InputType value for the input line. */
        public Builder setEttexttype(int type) {
            this.etType = type;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /** The current text of the input line; empty before create(). */
        public String getedittext() {
            return editText == null ? "" : editText.getText().toString();
        }

        public CustomAlterDialog create() {
            // A new dialog and a new view are made on every call; builder values are reused, not
            // the views.
            final CustomAlterDialog dialog = new CustomAlterDialog(activity);
            View view = LayoutInflater.from(activity).inflate(R.layout.dialog_gs_edit, null);
            ((TextView) view.findViewById(R.id.tv_title)).setText(title);
            editText = view.findViewById(R.id.et_input);
            // The input type is applied before the hint and text are set.
            if (etType != -1) {
                editText.setInputType(etType);
            }
            // The hint is applied unconditionally, whereas the text is only applied when set.
            editText.setHint(etHint);
            if (etText != null) {
                editText.setText(etText);
                // This puts the caret after the preset text; for example "photos" gives selection
                // 6.
                editText.setSelection(etText.length());
            }
            // The positive button is the view with id bt_confirm.
            bindButton((Button) view.findViewById(R.id.bt_confirm), positiveText, positiveListener, DialogInterface.BUTTON_POSITIVE, dialog);
            // The negative button is the view with id bt_cancle.
            bindButton((Button) view.findViewById(R.id.bt_cancle), negativeText, negativeListener, DialogInterface.BUTTON_NEGATIVE, dialog);
            dialog.setContentView(view);
            // The window is centred after the content view is set.
            dialog.getWindow().setGravity(Gravity.CENTER);
            return dialog;
        }

        /**
         * A null label keeps the layout's text. When a listener is given, it replaces the default
         * dismiss, so the dialog stays open unless that listener closes it.
         */
        private static void bindButton(Button button, String text, final DialogInterface.OnClickListener listener,
                                       final int which, final CustomAlterDialog dialog) {
            if (text != null) {
                button.setText(text);
            }
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // The listener receives this dialog and the constant of the pressed
                        // button.
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
