/*
 * Screen that asks the user to re-enter the stored password before the forgotten-password flow can
 * go on. It shows the email saved in GsSp, and on the create button it compares the typed password
 * with the one saved under "passWord". A match opens ForgetPwdConfirmResultActivity and closes
 * this screen; an empty or different entry only shows a toast.
 */
package com.welvario.com.ui.folderencrypt;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.welvario.com.R;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.utils.GsSp;

public class ForgetPwdActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.rl_search_table)
    RelativeLayout rlSearchTable;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.ibShare)
    ImageButton ibShare;
    @BindView(R.id.iv_help)
    ImageView ivHelp;
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_tip1)
    TextView tvTip1;
    @BindView(R.id.iv_deviceid)
    ImageView ivDeviceid;
    @BindView(R.id.et_deviceid)
    TextView etDeviceid;
    @BindView(R.id.iv_pwd)
    ImageView ivPwd;
    @BindView(R.id.et_pwd)
    EditText etPwd;
    @BindView(R.id.divider_confirm_pwd)
    View dividerConfirmPwd;
    @BindView(R.id.btn_create)
    Button btnCreate;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only inside initView, so no bound field may be used before this call.
        initView();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_pwd;
    }

    @Override
    public void initView() {
        super.initView();
        // Must come before the lines below, which all use bound fields.
        ButterKnife.bind(this);
        tvTitle.setText(R.string.forget_pwd);
        ibShare.setVisibility(View.GONE);

        // The stored email is shown in the field named etDeviceid, read only and not editable
        // here.
        String account = GsSp.getInstance().getString("email");
        etDeviceid.setText(account);

    }


    @OnClick({R.id.ivBack, R.id.btn_create})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.btn_create:
                /**
                 * 检测密码
                 */
                String pwd=etPwd.getText().toString();

                String sp_pwd =GsSp.getInstance().getString("passWord");

                // Empty input is rejected before any comparison, so an empty entry never reaches
                // the match check.
                if (TextUtils.isEmpty(pwd)){
                    Toast.makeText(this,getString(R.string.pwd_is_null),Toast.LENGTH_SHORT).show();
                    return;
                }

                // String.equals makes the check exact and case-sensitive: "Abc" does not match
                // "abc".
                if (sp_pwd.equals(pwd)){//密码正确才进行下一步

                    // Calling finish right after starting the next screen means going back from it
                    // does not return here.
                    mStartActivity(ForgetPwdConfirmResultActivity.class);
                    finish();
                }else {

                    Toast.makeText(this,getString(R.string.pwd_error),Toast.LENGTH_SHORT).show();
                }

                break;
        }
    }
}
