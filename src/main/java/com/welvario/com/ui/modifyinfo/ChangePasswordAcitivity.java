/*
 * Lets the user change the account password and replace the avatar image; both actions go through
 * SearchLogic with a callback whose int result is 0 on success. Tapping the avatar opens an action
 * sheet. The camera item first asks for the CAMERA permission, and the picture is taken either
 * from the annotated grant method or after the round trip through system settings. The gallery
 * item opens a single-photo picker. Either way the chosen path reaches uploadImg, which shrinks
 * and re-saves the image before startUpLoad sends it. SearchLogic callbacks are handed to
 * runOnUiThread before they touch views or the progress dialog.
 */
package com.welvario.com.ui.modifyinfo;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.controler.CallBack.CommonCallBack;
import com.welvario.com.controler.CallBack.HeadIconCallBack;
import com.welvario.com.controler.CallBack.UpHeadIconCallBack;
import com.welvario.com.controler.SearchLogic;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.customview.ActionSheetDialog;
import com.welvario.com.customview.CircleImageView;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.utils.BitmapUtil;
import com.welvario.com.utils.BitmapZoom;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.GsLog;
import com.welvario.com.utils.GsSp;
import com.welvario.com.utils.SharedPreferencesHelper;
import com.welvario.com.utils.Util;
import com.welvario.com.utils.zToast;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.List;
import java.util.Map;

public class ChangePasswordAcitivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.avatar)
    CircleImageView avatar;
    @BindView(R.id.et_old_pwd)
    EditText et_old_pwd;
    @BindView(R.id.et_new_pwd)
    EditText et_new_pwd;
    @BindView(R.id.et_renew_pwd)
    EditText et_renew_pwd;
    @BindView(R.id.bt_confirm)
    Button bt_confirm;

    /**
     * The annotations on getSingleYes and getSingleNo use the literal 100, so this value must
     * change together with them, or permission results will not reach those methods.
     */
    private static final int REQUEST_CODE_PERMISSION_SINGLE = 100;
    /**
     * Passed to the settings dialog in getSingleNo and checked in onActivityResult, so returning
     * from system settings can be told apart from other results.
     */
    private static final int REQUEST_CODE_SETTING = 300;
    private static final int MSG_CHANGE = 111;

    private Context mContext;
    private SharedPreferences mSp;
    /**
     * Captured when the activity is constructed; uploadImg appends "/goonzs/" and the saved file
     * name to it.
     */
    private 	String file_str = Environment.getExternalStorageDirectory().getPath();

    /**
     * Filled from the text fields at click time; newPwd is read again inside the modify-password
     * callback, so it keeps the value that was sent.
     */
    private String oldPwd;
    private String newPwd;
    private String reNewPwd;
    private int oldPwdLength;
    private int newPwdLength;
    private int reNewPwdLength;

    /**
     * Built in initPickCamera and shared by the camera and gallery pickers, so it must exist
     * before showPicDialog can open either one.
     */
    private GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback;
    private String tmpPath;

    @SuppressLint("HandlerLeak")
    private Handler mHandler1 = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_CHANGE:
                    MyProgressDialog.stopDialog();
                    Map<String, Boolean> retMap = (Map<String, Boolean>) msg.obj;
                    boolean change = retMap.get("change");
                    if (change) {
                        Toast.makeText(ChangePasswordAcitivity.this, R.string.change_password_success, Toast.LENGTH_SHORT).show();
                        ChangePasswordAcitivity.this.finish();
                    } else {
                        Toast.makeText(ChangePasswordAcitivity.this, R.string.change_paasword_fail, Toast.LENGTH_SHORT).show();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views must be bound before initView, which sets listeners on them and loads the avatar.
        ButterKnife.bind(this);
        mContext = this;
        initView();
    }

    @Override
    public int getLayoutId(){
        return R.layout.activity_changepassword;
    }

    @Override
    public void initView(){
        // Creates the picker callback before any click listener can open a picker.
        initPickCamera();
        updateTitle(getResources().getString(R.string.change_person_info));
        manageTitleBar(true,0,this);
        bt_confirm.setOnClickListener(this);
        avatar.setOnClickListener(this);
        setPhoto();
    }

    /**
     * Request code 100 comes from the camera and 200 from the gallery; both send the first photo
     * of the result list to uploadImg, and picker failures are ignored.
     */
    void initPickCamera(){
        mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
                switch (requestCode) {
                    case 100:
                        String path = resultList.get(0).getPhotoPath();
                        uploadImg(path);
                        break;
                    case 200:
                        String headImgPath = resultList.get(0).getPhotoPath();
                        uploadImg(headImgPath);
                        break;
                }
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {

            }
        };
    }

    private void showPicDialog(){
        new ActionSheetDialog(mContext).builder().setCancelable(true)
                .setCanceledOnTouchOutside(true).addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Pink,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // The callback target is this activity, so AndPermission delivers the
                        // result to the methods annotated with code 100.
                        AndPermission.with(mContext)
                                .requestCode(REQUEST_CODE_PERMISSION_SINGLE)
                                .permission(Manifest.permission.CAMERA)
                                .callback(mContext)
                                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                                // 这样避免用户勾选不再提示，导致以后无法申请权限。
                                .rationale(new RationaleListener() {
                                    @Override
                                    public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
                                        // Shown when the user has denied once before, so they
                                        // confirm before the system dialog appears again.
                                        AndPermission.rationaleDialog(ChangePasswordAcitivity.this.mContext, rationale).show();
                                    }
                                })
                                .start();
                    }
                }).addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Pink,
                new ActionSheetDialog.OnSheetItemClickListener() {
                    @Override
                    public void onClick(int which) {
                        // Code 200 routes the picked photo to the gallery case in initPickCamera.
                        GalleryFinal.openGallerySingle(200, mOnHanlderResultCallback);
                    }
                }).show();
    }


    /**
     * Scales the image down through Util.getSmallBitmap with bounds 300 by 300, compresses it, and
     * saves it; saveBitmap2file supplies the file name. For a saved name "123.jpg", tmpPath ends
     * in "/goonzs/123.jpg", fileName is "123.jpg", extension is ".jpg" and dstPath is
     * "/avatar.jpg". The name must contain a dot, or the extension substring gets a negative index
     * and throws.
     */
    void uploadImg(String imagePath){
        // The progress dialog opened here is closed in startUpLoad's callback, on success and on
        // failure.
        MyProgressDialog.getDialogInstance(mContext,getResources().getString(R.string.gs_uploading));
        Bitmap bitmap = BitmapZoom.compressImage(Util.getSmallBitmap(imagePath, 300, 300));
        tmpPath = file_str + "/goonzs/" + BitmapUtil.saveBitmap2file(bitmap);
        String fileName = tmpPath.substring(tmpPath.lastIndexOf("/")+1, tmpPath.length());
        String extension = fileName.substring(fileName.lastIndexOf("."), fileName.length());
        String dstPath = "/avatar" + extension;
        startUpLoad(tmpPath);
        Log.d(TAG, "uploadImg: tmpPath " + tmpPath);
    }

    /**
     * On result 0 the local path is stored under the AVATAR preference, shown in the avatar view,
     * and sent out as a local broadcast. Other screens listening for that action can then refresh
     * their avatar; any other result only shows a failure toast.
     */
    private void startUpLoad(String path) {
        SearchLogic.getInstance().uploadHeadIcon(GPFManager.getUpLoadGpf(0),path, new UpHeadIconCallBack() {
            @Override
            public void onCallBack(final int result) {
                GsLog.d("上传的结果  "+result);
                // Runs the dialog, toast and view updates on the main thread, whichever thread
                // calls back.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyProgressDialog.stopDialog();
                        if (result == 0) {
                            Toast.makeText(mContext, R.string.upload_headicon_success, Toast.LENGTH_LONG).show();
                            SharedPreferencesHelper.getInstance(App.getInstance()).setString(SharedPreferencesHelper.AVATAR, path);
                            Drawable drawable = Drawable.createFromPath(path);
                            avatar.setImageDrawable(drawable);
                            LocalBroadcastManager lbc = LocalBroadcastManager.getInstance(mContext);
                            Intent intent = new Intent();
                            // The action is the package name with "flushAvatar" appended and no
                            // separator, so a package "a.b" gives "a.bflushAvatar"; receivers must
                            // build the same string.
                            intent.setAction(getPackageName() + "flushAvatar");
                            intent.putExtra("avatar", path);
                            lbc.sendBroadcast(intent);

                        } else {
                            Toast.makeText(mContext, R.string.upload_headicon_fail, Toast.LENGTH_LONG).show();
                        }

                    }
                });
            }
        });
    }

    /**
     * Shows the cached avatar.png straight away if it is a regular file, then always asks for a
     * fresh copy, which replaces the image when it arrives.
     */
    private void setPhoto(){
        String path = GsFile.getPhotoDir() + "avatar.png";

        File file=new File(path);
        if(file!=null&&file.isFile()&&file.exists()){
            Drawable drawable = Drawable.createFromPath(path);
            avatar.setImageDrawable(drawable);
        }
        downloadPhoto();
    }


    /**
     * Asks for the head icon to be stored at the same avatar.png path that setPhoto reads. The
     * view only changes when the result is 0 and the returned path is an existing regular file;
     * otherwise the cached image stays.
     */
    private void downloadPhoto(){
        SearchLogic.getInstance().queryHeadIcon(GPFManager.getUpLoadGpf(1), GsFile.getPhotoDir() + "avatar.png", new HeadIconCallBack() {
            @Override
            public void onCallBack(final int result, final String path) {
                GsLog.d("下载的结果  "+result);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {

                        if (result == 0) {

                            File file=new File(path);
                            if(file!=null&&file.isFile()&&file.exists()){
                                Drawable drawable = Drawable.createFromPath(path);
                                avatar.setImageDrawable(drawable);
                            }

                        }
                    }
                });

            }
        });


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.avatar:
                showPicDialog();

                break;
            case R.id.bt_confirm:
                // The old password is not trimmed, so spaces around it are sent as typed, while
                // both new entries are trimmed before length checks and comparison.
                oldPwd = et_old_pwd.getText().toString();
                newPwd = et_new_pwd.getText().toString().trim();
                reNewPwd = et_renew_pwd.getText().toString().trim();

                oldPwdLength = oldPwd.length();
                newPwdLength = newPwd.length();
                reNewPwdLength = reNewPwd.length();

                // The old password only has to be non-empty. Each new entry must be 6 to 12
                // characters after trimming: "  abc123  " trims to 6 and passes, while "abc12" has
                // 5 and is rejected.
                if (oldPwdLength == 0) {
                    zToast.showLong(mContext, getString(R.string.origin_password)+getResources().getString(R.string.hint_input_password_illegal));
                } else if (newPwdLength == 0 || newPwdLength < 6 || newPwdLength > 12) {
                    zToast.showLong(mContext, getString(R.string.new_password) + getResources().getString(R.string.hint_input_password_illegal));
                } else if (reNewPwdLength == 0 || reNewPwdLength < 6 || reNewPwdLength > 12) {
                    zToast.showLong(mContext, getString(R.string.sure_new_password)+getResources().getString(R.string.hint_input_password_illegal));
                } else {
                    // Compared after trimming, so "abc123" and " abc123" count as the same.
                    if (newPwd.equals(reNewPwd)) {
                        MyProgressDialog.getDialogInstance(this);
                        // Falls back to an empty username when none is stored; the request is
                        // still sent.
                        String username = SharedPreferencesHelper.getInstance(App.getInstance()).getString("username", "");
                        SearchLogic.getInstance().modifyPassword(username, oldPwd, newPwd, new CommonCallBack() {
                            @Override
                            public void onCallBack(final int result) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        MyProgressDialog.stopDialog();
                                        if (result == 0) {
                                            showToast(getString(R.string.modify_password_success));
                                            // Stores the new password under "passWord" only after
                                            // the server reports success, so a failed change
                                            // leaves the stored value alone.
                                            GsSp.getInstance().putString("passWord", newPwd);
                                            finish();
                                        }else {
                                            showToast(getString(R.string.modify_password_fail));
                                        }
                                    }
                                });

                            }
                        });
                    }else {
                        zToast.showLong(this, getString(R.string.tow_password_not_same));
                    }
                }
                break;
        }
    }

    /**
     * Called by AndPermission when CAMERA is granted for code 100; the camera then uses the same
     * code, so its photo reaches case 100 of the picker callback.
     */
    @PermissionYes(100)
    private void getSingleYes(@NonNull List<String> grantedPermissions) {
        GalleryFinal.openCamera(100,mOnHanlderResultCallback);
    }

    /**
     * If the user chose never to be asked again, the settings dialog is opened with
     * REQUEST_CODE_SETTING and the outcome is checked in onActivityResult; otherwise only a toast
     * is shown.
     */
    @PermissionNo(100)
    private void getSingleNo(@NonNull List<String> deniedPermissions) {
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            // 这里使用的是AndPermission自带的对话框。
            AndPermission.defaultSettingDialog(this, REQUEST_CODE_SETTING)
                    .setNegativeButton(R.string.permission_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            zToast.showLong(mContext, getString(R.string.reject_access_camera_permission));
                        }
                    })
                    .show();
        } else {
            zToast.showLong(mContext, getString(R.string.reject_access_camera_permission));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_CODE_SETTING) {
            // 从权限设置返回后检查相机权限：PackageManager.PERMISSION_GRANTED或者是PERMISSION_DENIED。
            int cameraState = ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA);
            if (cameraState != PackageManager.PERMISSION_GRANTED) {
                zToast.showLong(mContext, getString(R.string.reject_access_camera_permission));
                finish();
            }else{
                GalleryFinal.openCamera(100,mOnHanlderResultCallback);
            }
        }
    }
}
