/*
 * Runs the login screen. A login tap checks that both fields are non-empty and shows a progress
 * dialog. A pool thread then posts the online flag, account and password to mHandler. mHandler
 * calls the native login, and its callback clears cached file lists, saves the credentials on
 * success and calls afterLogin. afterLogin chooses the next screen from the lock mode and the
 * forgot-lock-password flag, resets the transfer managers and finishes this activity. On creation
 * the class asks for storage permission and then phone-state permission in turn, and it creates
 * the settings database when the file is absent.
 */
package com.welvario.com.ui.login;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.MainActivity;
import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.bean.UserLock;
import com.welvario.com.config.Constants;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.customview.ClearEditTextTable;
import com.welvario.com.customview.CustomConfirmDialog;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.downupload1.UpLoadThumbManager;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.sqlite.welvaRioDBHelper.welvaRioDBHelper;
import com.welvario.com.ui.help.starthelp.StartHelpActivity;
import com.welvario.com.ui.modifyinfo.RetrievePasswordAcitivity;
import com.welvario.com.ui.settings.GesturesSettingActivity;
import com.welvario.com.ui.settings.NumberSettingAcivity;
import com.welvario.com.utils.GsLog;
import com.welvario.com.utils.GsSp;
import com.welvario.com.utils.SharedPreferencesHelper;
import com.welvario.com.utils.Util;
import com.welvario.com.utils.ViewScrollUtils;
import com.welvario.com.utils.image.DeviceUtils;
import com.welvario.com.utils.image.StringUtils;
import com.welvario.com.utils.zToast;
import com.tencent.stat.StatService;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Intent extra key. It is read in onCreate and forwarded to the next screen in afterLogin, so
     * that screen knows the user came here to reset a lock password.
     */
    public static final String EX_FORGET_LOCK_PWD = "forget_lock_pwd";

    private static final int MSG_LOGIN = 0x6f;
    /**
     * MSG_ONLINE marks the message whose obj is the map built by the login worker in onClick.
     */
    private static final int MSG_ONLINE = 0x70;

    /**
     * Request codes matched in onRequestPermissionsResult. Phone state is requested only after
     * storage is already granted.
     */
    public static final int READ_EXTERNAL_STORAGE_REQUEST_CODE = 0;
    public static final int READ_PHONE_STATE_REQUEST_CODE = 1;

    @BindView(R.id.rl_login)
    RelativeLayout rl_login;
    /**图标*/
    @BindView(R.id.iv_photo)
    ImageView iv_photo;
    @BindView(R.id.et_username)
    ClearEditTextTable et_username;
    @BindView(R.id.et_password)
    ClearEditTextTable et_password;
    @BindView(R.id.bt_login)
    Button bt_login;
    @BindView(R.id.tv_forget)
    TextView tv_forget;
    /**账号帮助*/
    @BindView(R.id.tv_account_help)
    TextView tv_account_help;
    @BindView(R.id.cb_eye)
    CheckBox cb_eye;

    private Context mContext;

    /**
     * Lengths of the trimmed fields from the last login tap; a zero in either one stops the login.
     */
    private int accountLength;

    private int pwdLength;

    private String from;

    /**
     * Both start as "" so they are never null. The login worker reads them when it runs, and
     * afterLogin saves userName.
     */
    private String userName = "";

    private String passWord = "";

    /**
     * Comes from the EX_FORGET_LOCK_PWD extra and is false when the extra is absent.
     */
    boolean isForGetLockPwd;

    /**
     * Carries the worker thread's result back to the thread that built this activity, which is
     * where the login call is started.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler(){

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what){
                case MSG_LOGIN:
                    break;
                case MSG_ONLINE:
                    // The keys and value types must match those put by the worker in onClick;
                    // isOnline is unboxed, so a missing entry throws here.
                    Map map = (Map) msg.obj;
                    boolean isOnline = (boolean) map.get("isOnline");
                    final String emailStr = (String) map.get("emailStr");
                    final String passwordStr = (String) map.get("passwordStr");
                    Log.d(TAG, "是否在线 "+isOnline);
                    // Logs in against the main proxy address with the typed credentials;
                    // response.bresult tells whether it succeeded.
                    GsJniManager.getInstance().login(Constants.ProxyInitCfg.MAIN_IP,
                            8190, emailStr, passwordStr,
                            new GsCallBack<GsSimpleResponse>(){
                                @Override
                                public void onResult(GsSimpleResponse response) {

                                    // These cached entries are wiped before the result is checked,
                                    // so they are cleared even when the login fails.
                                    GsSp.getInstance().putString("files","");
                                    GsSp.getInstance().putString("photos","");
                                    GsSp.getInstance().putString("recentFile","");
                                    GsSp.getInstance().putString("medias","");
                                    GsSp.getInstance().putString("peersdkversion","");
                                    GsSp.getInstance().clearFileMap();

                                    if (response.bresult) {
                                        // Only a successful login overwrites the saved
                                        // credentials; the email is prefilled into the account
                                        // field by init on the next visit.
                                        GsSp.getInstance().putString("email", emailStr);
                                        GsSp.getInstance().putString("passWord", passwordStr);
                                    }

                                    // afterLogin always dismisses the progress dialog, whatever
                                    // the result.
                                    afterLogin(response.bresult);
                                }
                            });
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        from = getIntent().getStringExtra("from");
        isForGetLockPwd = getIntent().getBooleanExtra(EX_FORGET_LOCK_PWD, false);
    }

    void init() {
        // The BindView fields stay null until this call, and every step below uses them.
        ButterKnife.bind(this);
        mContext = this;
        bt_login.setOnClickListener(this);
        tv_forget.setOnClickListener(this);
        tv_account_help.setOnClickListener(this);
        cb_eye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                // Checked shows the password in plain text and unchecked masks it. Either way the
                // cursor is moved back to the end after the transformation changes.
                if (isChecked) {
                    et_password.setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
                    et_password.setSelection(et_password.getText().length());
                } else {
                    et_password.setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
                    et_password.setSelection(et_password.getText().length());
                }
            }
        });

        // 先判断是否有读取存储权限
        if (ActivityCompat.checkSelfPermission(getApplicationContext(),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            GsLog.d("fail");

            // A request is made only when no rationale is due; when one is due, nothing is
            // requested at this point.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.READ_EXTERNAL_STORAGE)
            ) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                        .READ_EXTERNAL_STORAGE},
                        READ_EXTERNAL_STORAGE_REQUEST_CODE);
            }
        } else {

            // Phone state is checked here only when storage is already granted. Otherwise
            // onRequestPermissionsResult asks for it after the storage grant.
            if (ActivityCompat.checkSelfPermission(getApplicationContext(),
                    Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                GsLog.d("fail");

                if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.READ_PHONE_STATE)
                ) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission
                                    .READ_PHONE_STATE},
                            READ_PHONE_STATE_REQUEST_CODE);
                }
            } else {
                GsLog.d("ok");
            }
            GsLog.d("ok");
        }

        //创建设置数据库
        createSettingDatabase();

        // Prefills the email saved by the last successful login.
        et_username.setText(GsSp.getInstance().getString("email"));

        et_password.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                Log.d(TAG, "beforeTextChanged password length:"+ s.length());
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {}
            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                Log.d(TAG, "password length:"+ str.length());
            }
        });

    }

    @Override protected void onResume() {
        super.onResume();
        // The keyboard listener is added on resume and removed on pause, so it is attached only
        // while the screen is in front.
        ViewScrollUtils.addKeyBoardShowListener(rl_login, bt_login);
    }

    @Override protected void onPause() {
        super.onPause();
        ViewScrollUtils.removeKeyBoardShowListener(rl_login);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.bt_login:
                // Ignores rapid repeated taps so that one tap starts one login worker.
                if (Util.isFastDoubleClick()) {
                    return;
                }

                // Input is trimmed first, so a field of only spaces counts as length 0 and shows
                // the hint toast instead of logging in.
                userName = et_username.getText().toString().trim();
                passWord = et_password.getText().toString().trim();
                accountLength = userName.length();
                pwdLength = passWord.length();

                if (accountLength == 0) {
                    zToast.showLong(mContext, getResources().getString(R.string
                            .hint_account));
                    return;
                }
                if (pwdLength == 0) {
                    zToast.showLong(mContext, getResources().getString(R.string
                            .hint_pwd));
                    return;
                }

                // The progress dialog stays up until afterLogin calls stopDialog.
                MyProgressDialog.getDialogInstance(mContext, getResources().getString(R.string.loging_in));

                GsThreadPool.getInstance().execute(new Runnable() {
                    @Override public void run() {
                        // The online check runs on the pool thread rather than the UI thread.
                        boolean isOnline = GsSocketManager.getInstance().gsOnline();

                        // userName and passWord are read when this task runs, not when it was
                        // queued.
                        Map map = new HashMap();
                        map.put("isOnline",isOnline);
                        map.put("emailStr",userName);
                        map.put("passwordStr",passWord);
                        Message msg = new Message();
                        msg.what = MSG_ONLINE;
                        msg.obj = map;
                        // Hands the result to mHandler, which starts the native login.
                        mHandler.sendMessage(msg);
                    }
                });

                break;
            case R.id.tv_forget:
                userName = et_username.getText().toString().trim();

                // Password recovery needs the account, which the next screen receives as the
                // "email" extra.
                if (StringUtils.isEmpty(userName)) {
                    showToast(getString(R.string.login_input_account_first));
                } else {
                    Intent forgetIntent = new Intent(mContext,
                            RetrievePasswordAcitivity.class);
                    forgetIntent.putExtra("email",userName);
                    startActivity(forgetIntent);
                }

                break;

            case R.id.tv_account_help:
                // Records a custom statistics event with no properties, then opens help.
                StatService.trackCustomKVEvent(App.getInstance(), "login_help", null);
                startActivity(new Intent(mContext,StartHelpActivity.class));
                break;
        }
    }

    /**
     * Completes a login attempt. The dialog is always stopped, and a failed attempt simply leaves
     * the user on this screen.
     */
    private void afterLogin(boolean isLoginSuccess) {
        MyProgressDialog.stopDialog();
        if (!isLoginSuccess) {
            return;
        }

        /* 根据加锁方式选择跳转页面 */
        UserLock userLock = UserLock.getUserLock();
        Class<?> targetActivity = null;
        if (isForGetLockPwd && userLock != null && userLock.mode != 3) {
            targetActivity = (userLock.mode == 1) ? GesturesSettingActivity.class :
                    NumberSettingAcivity.class;
        }
        if (targetActivity == null) {
            targetActivity = MainActivity.class;
        }

        Toast.makeText(LoginActivity.this, getString(R.string.login_success), Toast.LENGTH_SHORT).show();

        UserLock.closeLock();

        // Saves the account in a second preference store, apart from GsSp.
        SharedPreferencesHelper.getInstance(App.getInstance()).setString("username",userName);
        DeviceUtils.setHasShowGuideActity();

        // Both transfer managers reload their data for the newly logged-in account before the next
        // screen opens.
        GsDownUploadManager.getInstance().initData();
        UpLoadThumbManager.getInstance().initData();

        Intent intent = new Intent(LoginActivity.this, targetActivity);
        intent.putExtra(EX_FORGET_LOCK_PWD, isForGetLockPwd);
        startActivity(intent);
        // Finishing keeps back navigation from returning to the login form.
        finish();
    }

    /**
     * An empty grantResults counts as a denial, just like a refusal. Each denial shows a dialog
     * whose confirm button ends the process.
     */
    @Override public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                                     int[] grantResults) {
        switch (requestCode) {
            case READ_EXTERNAL_STORAGE_REQUEST_CODE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager
                        .PERMISSION_GRANTED) {

                    // A storage grant leads straight into the phone-state request, keeping the
                    // same order as init.
                    if (ActivityCompat.checkSelfPermission(getApplicationContext(),
                            Manifest.permission.READ_PHONE_STATE)
                            != PackageManager.PERMISSION_GRANTED) {
                        if (!ActivityCompat.shouldShowRequestPermissionRationale(this,
                                Manifest.permission.READ_PHONE_STATE)) {
                            ActivityCompat.requestPermissions(this,
                                    new String[]{Manifest
                                            .permission.READ_PHONE_STATE},
                                    READ_PHONE_STATE_REQUEST_CODE);
                        }
                    } else {
                        GsLog.d("ok");
                    }

                } else {
                    new CustomConfirmDialog(mContext)
                            .build()
                            .setTitle(getResources().getString(R.string.has_not_storage_permission_app_will_exit))
                            .setOnConfirmListener(new CustomConfirmDialog.OnDialogConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    // System.exit(0) ends the whole process, not just this
                                    // activity.
                                    System.exit(0);
                                }
                            })
                            .show();
                }
                break;

            case READ_PHONE_STATE_REQUEST_CODE:
                // A grant needs no further action.
                if (grantResults.length > 0 && grantResults[0] == PackageManager
                        .PERMISSION_GRANTED) {
                } else {
                    new CustomConfirmDialog(mContext)
                            .build()
                            .setTitle(getResources().getString(R.string.has_not_read_phone_state_permission_app_will_exit))
                            .setOnConfirmListener(new CustomConfirmDialog.OnDialogConfirmListener() {
                                @Override
                                public void onConfirm() {
                                    System.exit(0);
                                }
                            })
                            .show();
                }
                break;

            default:
                break;
        }
    }

    /*************************************************************************
     * 创建数据库
     */
    public void createSettingDatabase() {

        PackageManager packageManager = this.getPackageManager();

        String pkgName = this.getPackageName();

        // 取不到数据目录时退回使用包名
        String dstPath = pkgName;

        PackageInfo info = null;

        try {

            info = packageManager.getPackageInfo(pkgName, 0);

            dstPath = info.applicationInfo.dataDir;  // /data/data/包名

        } catch (PackageManager.NameNotFoundException e) {

            GsLog.d("2222222" + e);

        }

        // This path must name the same database file ("ipeerclouddb") that the helper below
        // creates.
        File destPsthFile = new File(dstPath + "/databases/ipeerclouddb");

        if (!destPsthFile.exists()) {

            GsLog.d("创建基本数据库");
            welvaRioDBHelper dbHelper = new welvaRioDBHelper(this, "ipeerclouddb", null, 1);
            dbHelper.getReadableDatabase().close();

        } else {

            GsLog.d("本地有数据库");

        }

    }

}
