/*
 * A centred, full-width dialog for editing a name, with the text field prefilled from the given
 * content, that returns the edited text. onCreate inflates the layout, sizes the window through
 * the overridden windowDeploy, applies optional labels, wires cancel, confirm and a clear icon,
 * and opens the soft keyboard on the field. A click on cancel or confirm closes the keyboard and
 * passes isSure and the field's current text to the listener.
 */
package com.welvario.com.ui.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvario.com.R;
import com.welvario.com.utils.KeyBoardUtils;

public class RenameDialogTip extends BaseDialog implements View.OnClickListener {

    EditText tv_content;
    TextView tvCloud;
    TextView tvLocal;
    String cancelStr;
    String confirmStr;
    String content;
    OnDoubleButtonClickListener listener;
    TextView btn_confim;
    TextView btn_cancel;
    ImageView ivClear;
    Context mContext;
    boolean isSelLocal = false;
    boolean isSelCloud = false;
    View ll;
    /**
     * This flag only controls whether the ll row is shown.
     */
    private boolean hasLocalFile = false;

    /**
     * hasLocalFile is unboxed here, so it must not be null. mContext is kept for the keyboard
     * calls in onCreate and onClick.
     */
    public RenameDialogTip(Context context, Boolean hasLocalFile,String content, OnDoubleButtonClickListener listener) {
        super(context, R.style.base_dialog);
        this.content = content;
        this.cancelStr = null;
        this.confirmStr = null;
        this.listener = listener;
        this.hasLocalFile = hasLocalFile;
        this.mContext = context;
    }

    /**
     * This constructor sets custom button labels; hasLocalFile stays false, so the ll row is
     * hidden.
     */
    public RenameDialogTip(Context context, String content, String cancelStr, String confirmStr, OnDoubleButtonClickListener listener) {
        super(context, R.style.base_dialog);
        this.content = content;
        this.cancelStr = cancelStr;
        this.confirmStr = confirmStr;
        this.listener = listener;
    }

    @Override
    public void windowDeploy(int gravity) {
        Window window = getWindow();
        WindowManager.LayoutParams wl = window.getAttributes();
        // The width is the display's full width, and the height stays as the window attributes had
        // it.
        wl.width = window.getWindowManager().getDefaultDisplay().getWidth();
        wl.gravity = gravity;
        window.setAttributes(wl);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_video_rename_dailog);
        windowDeploy(Gravity.CENTER);
        btn_confim = (TextView) findViewById(R.id.tvSure);
        btn_cancel = (TextView) findViewById(R.id.tvCancel);
        tv_content = (EditText) findViewById(R.id.tvContent);
        tvCloud = (TextView) findViewById(R.id.tvCloud);
        tvLocal = (TextView) findViewById(R.id.tvLocal);
        ivClear = (ImageView) findViewById(R.id.ivClear);
        ll = findViewById(R.id.ll);
        if (cancelStr != null) {
            btn_cancel.setText(cancelStr);
        }
        if (confirmStr != null) {
            btn_confim.setText(confirmStr);
        }
        if (content != null) {
            tv_content.setText(content);
        }
        // ll is shown only when hasLocalFile is true.
        ll.setVisibility(hasLocalFile ? View.VISIBLE : View.GONE);
        btn_cancel.setOnClickListener(this);
        btn_confim.setOnClickListener(this);
        ivClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing leaves the field empty, so a confirm straight afterwards reports an
                // empty string.
                tv_content.setText(null);
            }
        });
        // The keyboard opens at creation so the user can type at once; onClick closes it again
        // before the listener runs.
        KeyBoardUtils.openKeybord(tv_content, mContext);
    }

    public interface OnDoubleButtonClickListener {
        void onDoubleButtonClick(boolean isSure, Dialog dialog, String content);
    }

    @Override
    public void onClick(View v) {
        // isSure stays false for every view except tvSure, so cancel gives false and confirm gives
        // true.
        boolean isSure = false;
        if (v.getId() == R.id.tvCancel) {
            isSure = false;
        } else if (v.getId() == R.id.tvSure) {
            isSure = true;
        } else if (v.getId() == R.id.tvCloud) {
            if (isSelLocal) {
                isSelCloud = false;
                tvCloud.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_usel, 0, 0, 0);
            } else {
                isSelCloud = true;
                tvCloud.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sel, 0, 0, 0);
            }
        } else if (v.getId() == R.id.tvLocal) {

            if (isSelLocal) {
                isSelLocal = false;
                tvLocal.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_usel, 0, 0, 0);
            } else {
                isSelLocal = true;
                tvLocal.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sel, 0, 0, 0);
            }
        }
        // The listener gets the text exactly as typed, untrimmed and possibly empty. With no
        // listener the click does nothing and the keyboard stays open.
        if (listener != null) {
            KeyBoardUtils.closeKeybord(tv_content, mContext);
            listener.onDoubleButtonClick(isSure, this, tv_content.getText().toString());
        }

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
