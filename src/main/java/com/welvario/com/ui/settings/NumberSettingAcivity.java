/*
 * Sets a numeric lock password in two rounds. The first complete input is kept as the candidate in
 * pwd and the hint switches to asking for confirmation. The second input must equal it and be at
 * least four characters. Then savePwd stores it through UserLock, returns result 10001 and
 * finishes. When started with forget_lock_pwd set, it also opens MainActivity first.
 */
package com.welvario.com.ui.settings;

import android.content.Intent;

import com.welvario.com.MainActivity;
import com.welvario.com.R;
import com.welvario.com.base.BaseBindingActivity;
import com.welvario.com.bean.UserLock;
import com.welvario.com.databinding.ActivityNumberSettingBinding;
import com.welvario.com.ui.settings.holder.NumberSettingActivityHolder;
import com.welvario.com.ui.view.NumberLockView;
import com.welvario.com.utils.ToastUtil;

public class NumberSettingAcivity extends BaseBindingActivity<ActivityNumberSettingBinding> implements NumberLockView.OnNumberLockListener {

    public String pwd;
    NumberSettingActivityHolder holder;
    /**
     * This is 0 before the first entry and 1 after it. It is never reset to 0, so a mismatch keeps
     * the first candidate and only asks for the confirmation again.
     */
    int passCount = 0;
    public String tempPwd;
    boolean isForgetLockPwd = false;

    @Override
    protected void onCreatePageViews() {
        super.onCreatePageViews();
        isForgetLockPwd = getIntent().getBooleanExtra("forget_lock_pwd", false);

        holder = new NumberSettingActivityHolder();
        holder.titleName = getString(R.string.lock_simple_password);
        mViewDataBinding.setHolder(holder);
        mViewDataBinding.numberLockView.setOnNumberLockListener(this);
        mViewDataBinding.numberLockView.openInputMethod(this);
    }

    @Override
    public void onInputComplete(String input) {
        // Null or empty input is ignored and does not count as a round.
        if (input == null || "".equals(input)) {
            return;
        }
        if (passCount == 0) {
            passCount = 1;
            pwd = input;
            // passCount was set to 1 just above, so the confirmation hint is the branch that runs.
            if (passCount > 0) {
                holder.numberHint = getString(R.string.lock_pwd_confirm_hint);
            } else {
                holder.numberHint = "";
            }
            mViewDataBinding.setHolder(holder);
        } else {
            // Both the length and the match are checked only on confirmation. For example, a first
            // entry of 1234 confirmed with 1234 is saved, while 123 confirmed with 123 takes the
            // error branch.
            if (input.length() >= 4 && pwd.equals(input)) {
                savePwd(input);
            } else {
                passCount = 1;
                // The binding picks up hintColor and the new hint text only when setHolder is
                // called again, on the next line.
                holder.hintColor = 1;
                holder.numberHint = getString(R.string.lock_confirm_pwd_error_hint);
                mViewDataBinding.setHolder(holder);
                ToastUtil.showShort(this,R.string.lock_confirm_pwd_error_hint);
            }
        }

    }

    public void savePwd(String pwd) {
        // The launching intent is handed back as the result data.
        setResult(10001, getIntent());
        UserLock.setNumberLockPwd(pwd);
        // In the forgot-password flow the user goes on to the main screen instead of back to a
        // settings page.
        if (isForgetLockPwd){
            Intent intent = new Intent(this,MainActivity.class);
            startActivity(intent);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_number_setting;
    }
}
