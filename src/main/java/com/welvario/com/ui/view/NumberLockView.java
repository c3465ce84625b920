/*
 * A RelativeLayout that collects a four-character code through the EditText in its binding and
 * watches that field itself. Each edit copies the text into the binding's tempPwd. When the length
 * reaches four, it sets isOver, saves the code, and 500 ms later clears the field and passes the
 * code to OnNumberLockListener. isOver blocks further handling until clearView resets it.
 * openInputMethod focuses the field and asks the activity's window to keep the soft keyboard
 * visible.
 */
package com.welvario.com.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.welvario.com.databinding.ViewNumberLockViewBinding;

/**
 * 数字密码解锁
 */
public class NumberLockView extends RelativeLayout implements TextWatcher {
    ViewNumberLockViewBinding viewBinding;
    String inputText;
    boolean isOver;
    String pwd;
    /**
     * 空间解耦渲染，空间释放，在界面onDestroy时，请释放setOnNumberLockListener
     */
    OnNumberLockListener onNumberLockListener;

    public NumberLockView(Context context) {
        super(context);
        onCreateViews();
    }

    public NumberLockView(Context context, AttributeSet attrs) {
        super(context, attrs);
        onCreateViews();
    }

    public NumberLockView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        onCreateViews();
    }

    void onCreateViews() {
        viewBinding = ViewNumberLockViewBinding.inflate(LayoutInflater.from(getContext()), this, true);
        // This view registers itself as the field's watcher, so every change in the field runs the
        // three TextWatcher methods below.
        viewBinding.mEdAuthCode.addTextChangedListener(this);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    public void openInputMethod(Activity activity) {
        viewBinding.mEdAuthCode.setFocusable(true);
        viewBinding.mEdAuthCode.setFocusableInTouchMode(true);
        viewBinding.mEdAuthCode.requestFocus();
        activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        inputText = s.toString();
    }

    @Override
    public void afterTextChanged(Editable s) {

        // While isOver is set, text typed during the 500 ms wait is neither copied into tempPwd
        // nor submitted.
        if(isOver)return;
        viewBinding.setTempPwd(inputText);
        // The match is exact, so a single edit that jumps from three to five characters skips this
        // branch.
        if(inputText.length() == 4){
            isOver = true;
            pwd = inputText;
            // handleMessage does not check what, so any message posted to this handler clears the
            // field and fires the callback.
            mHandler.sendEmptyMessageDelayed(1,500);
        }

    }

    Handler mHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // clearView runs before the callback, so the listener receives the saved pwd while the
            // field is already empty.
            clearView();
            if (onNumberLockListener != null){
                onNumberLockListener.onInputComplete(pwd);
            }
        }
    };

    /**
     * 清除输入框文本
     */
    public void clearView(){
        // isOver must be reset before setText. Otherwise the afterTextChanged that setText
        // triggers would be ignored and tempPwd would keep showing the old code.
        isOver = false;
        viewBinding.mEdAuthCode.setText("");
    }


    /**
     * 密码输入完成回调
     */
    public interface OnNumberLockListener{
        void onInputComplete(String pwd);
    }

    /**
     * Passing null detaches the listener. A pending delayed message still clears the field but
     * then skips the callback.
     */
    public void setOnNumberLockListener(OnNumberLockListener onNumberLockListener) {
        this.onNumberLockListener = onNumberLockListener;
    }
}
