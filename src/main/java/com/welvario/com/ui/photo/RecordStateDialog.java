/*
 * Dialog in the base_dialog1 style that shows the dailog_record_state layout, placed at the bottom
 * of the window through BaseDialog.windowDeploy when it is created.
 */
package com.welvario.com.ui.photo;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;

import com.welvario.com.R;
import com.welvario.com.ui.video.BaseDialog;

public class RecordStateDialog extends BaseDialog {
    public RecordStateDialog(Context context) {
        super(context, R.style.base_dialog1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dailog_record_state);
        windowDeploy(Gravity.BOTTOM);
    }
}
