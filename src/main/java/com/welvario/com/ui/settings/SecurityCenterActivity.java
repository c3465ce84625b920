/*
 * Security settings menu. The holder gets this activity as its listener, so its click bindings
 * reach the four on...Click handlers. Most targets open through goToPage, which shows a toast
 * instead of navigating while App reports no connection. onRestart reloads the lock state into the
 * holder and rebinds, so coming back from the lock pages shows current values.
 */
package com.welvario.com.ui.settings;

import android.content.Intent;
import android.view.View;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.base.BaseBindingActivity;
import com.welvario.com.databinding.ActivitySecurityCenterBinding;
import com.welvario.com.ui.folderencrypt.CreateFolderPwdResultActivity;
import com.welvario.com.ui.folderencrypt.FolderEncryptActivity;
import com.welvario.com.ui.hardware.MainHardwareActivity;
import com.welvario.com.ui.modifyinfo.ChangePasswordAcitivity;
import com.welvario.com.ui.settings.holder.SecurityActivityHolder;
import com.welvario.com.ui.settings.listener.SecurityActivityListener;
import com.welvario.com.utils.image.FileUtil;
import com.tencent.stat.StatService;

public class SecurityCenterActivity extends BaseBindingActivity<ActivitySecurityCenterBinding> implements SecurityActivityListener {

    SecurityActivityHolder holder;

    @Override
    protected void onCreatePageViews() {
        super.onCreatePageViews();
        holder = new SecurityActivityHolder();
        holder.titleName = getString(R.string.security_setting);
        holder.mListener = this;
        mViewDataBinding.setHolder(holder);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        holder.getUserLock();
        mViewDataBinding.setHolder(holder);
    }

    private void goToPage(Class<?> cls) {
        if (cls == null) return;
        // 判断是否已经联通过网络
        if (!App.getInstance().getConnect()) {
            // 提示"链接主机失败"
            showToast(getResources().getString(R.string.connect_peer_fail));
            return;
        }

        Intent intent = new Intent(SecurityCenterActivity.this, cls);
        // With CLEAR_TOP, if the target is already in the task, the activities above it are
        // cleared instead of stacking a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
    }

    @Override
    public void onLockSettingClick(View view) {
        // The analytics event is recorded before navigation, so it counts even when the connection
        // check then blocks the page.
        StatService.trackCustomKVEvent(this,"settings_security_lock",null);
        goToPage(LockSettingActivity.class);
    }

    @Override
    public void onPasswordSettingClick(View view) {
        // Only the change-password page goes through the connection check; the bind-mail page
        // opens directly even when offline.
        if (FileUtil.isBindEmail()) {
            goToPage(ChangePasswordAcitivity.class);
        } else {
            Intent intent = new Intent(this, BindMailActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }
    }

    @Override
    public void onFolderEncryptClick(View view) {
        // An identity of -1 opens the folder-encryption setup and 1 opens the result page. Any
        // other value does nothing.
        if (App.getInstance().getUserIdentity() == -1){
            goToPage(FolderEncryptActivity.class);
        } else if (App.getInstance().getUserIdentity() == 1){
            goToPage(CreateFolderPwdResultActivity.class);
        }

    }

    @Override
    public void onHardwareSettingClick(View view) {
        goToPage(MainHardwareActivity.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_center;
    }
}
