/*
 * A bottom-anchored dialog for confirming a video deletion, where the user can tick cloud deletion
 * and, when a local file exists, local deletion before confirming. The constructor sets the text
 * and the starting selection. onCreate inflates the layout, applies any custom labels and draws
 * each tick from isSelCloud and isSelLocal. onClick flips those flags and their icons. Cancel and
 * confirm report the current flags and hasLocalFile to the caller's listener, and pass the dialog
 * itself so the caller can act on it.
 */
package com.welvario.com.ui.video;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.welvario.com.R;

public class DeleteDialogTip extends BaseDialog implements View.OnClickListener {

    TextView tv_content;
    TextView tvCloud;
    TextView tvLocal;
    String cancelStr;
    String confirmStr;
    String title;
    OnDoubleButtonClickListener listener;
    TextView btn_confim;
    TextView btn_cancel;
    /**
     * Both selections start on; the first constructor then resets isSelLocal to match
     * hasLocalFile.
     */
    boolean isSelLocal = true;
    boolean isSelCloud = true;
    View ll;
    private boolean hasLocalFile = false;

    /**
     * hasLocalFile is unboxed here, so it must not be null. Local deletion starts selected only
     * when a local file exists, while cloud deletion starts selected. The button labels keep their
     * layout text because cancelStr and confirmStr are null.
     */
    public DeleteDialogTip(Context context, Boolean hasLocalFile,String content, OnDoubleButtonClickListener listener) {
        super(context, R.style.base_dialog);
        this.title = content;
        this.cancelStr = null;
        this.confirmStr = null;
        this.listener = listener;
        this.hasLocalFile = hasLocalFile;
        if (hasLocalFile){
            isSelLocal = true;
        }else {
            isSelLocal = false;
        }
    }

    /**
     * hasLocalFile stays false, so the local row is hidden, while both selection flags keep their
     * default of true.
     */
    public DeleteDialogTip(Context context, String content, String cancelStr, String confirmStr, OnDoubleButtonClickListener listener) {
        super(context, R.style.base_dialog);
        this.title = content;
        this.cancelStr = cancelStr;
        this.confirmStr = confirmStr;
        this.listener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_delete_dailog);
        windowDeploy(Gravity.BOTTOM);
        btn_confim = (TextView) findViewById(R.id.tvSure);
        btn_cancel = (TextView) findViewById(R.id.tvCancel);
        tv_content = (TextView) findViewById(R.id.tvContent);
        tvCloud = (TextView) findViewById(R.id.tvCloud);
        tvLocal = (TextView) findViewById(R.id.tvLocal);
        ll = findViewById(R.id.ll);
        // A null string means the layout's own text is kept for that view.
        if (cancelStr != null){
            btn_cancel.setText(cancelStr);
        }
        if (confirmStr != null){
            btn_confim.setText(confirmStr);
        }
        if (title != null){
            tv_content.setText(title);
        }
        // The selection row is hidden when there is no local file.
        ll.setVisibility(hasLocalFile?View.VISIBLE:View.GONE);
        btn_cancel.setOnClickListener(this);
        btn_confim.setOnClickListener(this);
        tvLocal.setOnClickListener(this);
        tvCloud.setOnClickListener(this);

        // The ticks are drawn from the flags here because the views exist only after
        // setContentView; onClick keeps them in step afterwards.
        if (isSelCloud){
            tvCloud.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sel,0,0,0);
        }else {
            tvCloud.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_usel,0,0,0);
        }

        if (isSelLocal){
            tvLocal.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sel,0,0,0);
        }else {
            tvLocal.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_usel,0,0,0);
        }
    }

    public interface OnDoubleButtonClickListener {
        void onDoubleButtonClick(boolean isSure, Dialog dialog, boolean isSelLocal , boolean isSelCloud,boolean hasLocalFile);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tvCancel) {
            // Cancel reports isSure as false and passes the flags as they stand, without checking
            // them.
            if (listener != null) listener.onDoubleButtonClick(false, this,isSelLocal ,isSelCloud,hasLocalFile);
        }else if (v.getId() == R.id.tvSure) {
            if (listener != null) {
                // With both types unticked, confirm shows a toast asking for a deletion type and
                // does not call the listener. With no listener, confirm does nothing at all.
                if (isSelLocal || isSelCloud) {
                    listener.onDoubleButtonClick(true, this, isSelLocal, isSelCloud,hasLocalFile);
                }else {
                    showToast("请先选择删除类型");
                }
            }
        }else if (v.getId() == R.id.tvCloud) {
            // Each tap flips the flag and swaps the icon together. For example, cloud starts on;
            // one tap gives false with ic_usel, and a second tap gives true with ic_sel.
            if (isSelCloud) {
                isSelCloud = false;
                tvCloud.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_usel, 0, 0, 0);
            }else {
                isSelCloud = true;
                tvCloud.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sel, 0, 0, 0);
            }
        }else if (v.getId() == R.id.tvLocal) {

            if (isSelLocal) {
                isSelLocal = false;
                tvLocal.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_usel, 0, 0, 0);
            }else {
                isSelLocal = true;
                tvLocal.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_sel, 0, 0, 0);
            }
        }

    }

}
