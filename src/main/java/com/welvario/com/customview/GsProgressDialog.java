package com.welvario.com.customview;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.welvario.com.R;

/**
 * Progress dialog for a running transfer: the message followed by the percentage, over a bar.
 */
public class GsProgressDialog extends Dialog {

    private final String mMessage;
    private final TextView mTvMsg;
    private final ProgressBar mProgressBar;

    public GsProgressDialog(Context context, String message) {
        super(context, R.style.CustomdialogStyle);
        // A null message shows as just " 0%".
        mMessage = message == null ? "" : message;
        setContentView(R.layout.dialog_gs_progress);
        setCanceledOnTouchOutside(false);
        mTvMsg = findViewById(R.id.tv_msg);
        mProgressBar = findViewById(R.id.pb_progress);
        setProgress(0);
    }

    /** Shows percent (0 to 100) in the bar and after the message. */
    public void setProgress(int percent) {
        // Clamped, so 150 shows 100 and -5 shows 0.
        int p = Math.max(0, Math.min(100, percent));
        mProgressBar.setProgress(p);
        mTvMsg.setText(mMessage + " " + p + "%");
    }

    @Override
    public void show() {
        // Showing again always starts from 0.
        setProgress(0);
        super.show();
    }
}
