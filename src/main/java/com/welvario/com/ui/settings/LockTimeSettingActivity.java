/*
 * Lets the user pick the auto-lock delay. The radio group starts from the stored UserLock time
 * through the binding. Each checked change maps the chosen button to a delay in milliseconds and
 * saves it at once. Leaving the page reports result 1001 to the caller.
 */
package com.welvario.com.ui.settings;

import android.view.View;
import android.widget.RadioGroup;

import com.welvario.com.R;
import com.welvario.com.base.BaseBindingActivity;
import com.welvario.com.bean.UserLock;
import com.welvario.com.databinding.ActivityLockTimeSettingBinding;
import com.welvario.com.ui.settings.holder.BackActivityHolder;

public class LockTimeSettingActivity extends BaseBindingActivity<ActivityLockTimeSettingBinding> implements RadioGroup.OnCheckedChangeListener {

    @Override
    protected void onCreatePageViews() {
        super.onCreatePageViews();
        // The title-bar back button is routed through onBackPressed so it also sets the 1001
        // result.
        BackActivityHolder holder = new BackActivityHolder() {
            @Override
            public void onBackClick(View view) {
                LockTimeSettingActivity.this.onBackPressed();
            }
        };
        holder.titleName = getString(R.string.lock_auto_lock);
        mViewDataBinding.radioGroup.setOnCheckedChangeListener(this);
        mViewDataBinding.setHolder(holder);
        mViewDataBinding.setTime(UserLock.getUserLock().time);
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int i) {
        // An id that no case matches keeps LOCK_DEFAULT_TIME, so a valid value is always saved.
        // For example, rb_4 gives 1000 * 60 * 5 = 300000 ms, which is five minutes.
        long time = UserLock.LOCK_DEFAULT_TIME;
        switch (i) {
            case R.id.rb_1:
                time = 1000 * 10;
                break;
            case R.id.rb_2:
                time = 1000 * 30;
                break;
            case R.id.rb_3:
                time = 1000 * 60;
                break;
            case R.id.rb_4:
                time = 1000 * 60 * 5;
                break;
            case R.id.rb_5:
                time = 1000 * 60 * 10;
                break;
            case R.id.rb_6:
                time = 1000 * 60 * 30;
                break;

        }
        // The value is stored on every change, with no separate confirm step, so leaving the page
        // needs no save.
        UserLock.setLockTime(time);
    }

    @Override
    public void onBackPressed() {
        // The result is set before super.onBackPressed finishes the activity, so the caller
        // receives it.
        setResult(1001);
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_lock_time_setting;
    }

}
