package com.welvario.com.ui.folderencrypt;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.welvario.com.R;
import com.welvario.com.ui.folderencrypt.folderlogic.FolderEncryptLogic;
import com.welvario.com.app.App;
import com.welvario.com.base.BaseActivity;

/**
 * Password gate in front of an encrypted folder. The folder itself stays with the caller: this
 * screen only checks the folder password and answers RESULT_OK when it matches, after which the
 * cloud list opens the folder.
 */
public class ViewFolderActivity extends BaseActivity {

    private EditText etInputPwd;

    @Override
    public int getLayoutId() {
        return R.layout.activity_view_folder;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    public void initView() {
        super.initView();
        updateTitle(getString(R.string.label_folder_name));
        setBack();
        etInputPwd = findViewById(R.id.et_input_pwd);
        findViewById(R.id.btn_confirm).setOnClickListener(this);
        findViewById(R.id.tv_forget_pwd).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        if (v.getId() == R.id.btn_confirm) {
            checkPassword();
        } else if (v.getId() == R.id.tv_forget_pwd) {
            startActivity(new Intent(this, ForgetPwdActivity.class));
            finish();
        }
    }

    private void checkPassword() {
        String pwd = etInputPwd.getText().toString();
        if (TextUtils.isEmpty(pwd)) {
            showToast(getString(R.string.pwd_is_null));
            return;
        }
        // The folder password hash of the connected device, as saved when it was set.
        String savedPwd = App.mAcache.getAsString(App.getInstance().getconnectdeviceid() + "");
        if (TextUtils.isEmpty(savedPwd)) {
            showToast(getString(R.string.unset_pwd));
            return;
        }
        if (!savedPwd.equals(FolderEncryptLogic.pwdDigest(pwd))) {
            showToast(getString(R.string.pwd_is_error));
            return;
        }
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }
}
