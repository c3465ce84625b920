/*
 * Shows and edits an account's details through a data-binding layout whose model wraps the
 * GsDevice passed in the start intent. Tapping the avatar opens a sheet with two picture sources.
 * The camera path first asks for the CAMERA permission through AndPermission, and the annotated
 * yes/no methods or a return from the settings screen decide whether the camera opens. Both
 * sources deliver to mOnHanlderResultCallback, which passes the first photo path to uploadAvatar.
 * uploadAvatar shrinks and saves the image, then uploads it through SearchLogic. On success it
 * stores the path in preferences, shows the picture and sends a local broadcast so other screens
 * can refresh.
 */
package com.welvario.com.ui.settings;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.model.PhotoInfo;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.base.BaseBindingActivity;
import com.welvario.com.controler.CallBack.UpHeadIconCallBack;
import com.welvario.com.controler.SearchLogic;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.customview.ActionSheetDialog;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.databinding.ActivityAccountDetailsBinding;
import com.welvario.com.greendaobean.GsDevice;
import com.welvario.com.ui.settings.listener.OnAccountDetailsListener;
import com.welvario.com.ui.settings.model.AccountDetailsViewModel;
import com.welvario.com.utils.BitmapUtil;
import com.welvario.com.utils.BitmapZoom;
import com.welvario.com.utils.GsLog;
import com.welvario.com.utils.SharedPreferencesHelper;
import com.welvario.com.utils.ToastUtil;
import com.welvario.com.utils.Util;
import com.welvario.com.utils.image.StringUtils;
import com.welvario.com.utils.zToast;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.util.List;

public class AccountDetailsActivity extends BaseBindingActivity<ActivityAccountDetailsBinding> implements OnAccountDetailsListener {
    /**
     * The value 100 serves both as the AndPermission request code and as the GalleryFinal camera
     * request code; the gallery uses 200.
     */
    private static final int REQUEST_CODE_PERMISSION_SINGLE = 100;
    /**
     * Request code for the system settings screen; onActivityResult checks for it to re-test the
     * camera permission.
     */
    private static final int REQUEST_CODE_SETTING = 300;

    /**
     * Key of the GsDevice parcelable the starting intent must carry; if it is absent, the model
     * holds null.
     */
    public static final String EXTRA_GS_BEAN = "EXTRA_GS_BEAN";

    AccountDetailsViewModel model;
    final int ON_UPDATE_NICK_NAME_CALL_BACK = 1;

    /**
     * Root of external storage; uploadAvatar saves the compressed avatar under its "goonzs"
     * subfolder.
     */
    private String fileDir = Environment.getExternalStorageDirectory().getPath();


    @Override
    protected void onCreatePageViews() {
        super.onCreatePageViews();
        mViewDataBinding.setTitleName(getString(R.string.account_details));
        mViewDataBinding.setListener(this);
        GsDevice gsDevice = getIntent().getParcelableExtra(EXTRA_GS_BEAN);
        model = new AccountDetailsViewModel(gsDevice,this);
        mViewDataBinding.setModel(model);
        // Places the cursor after the nickname already in the field.
        mViewDataBinding.edNickName.setSelection(mViewDataBinding.edNickName.getText().length());
        mViewDataBinding.edNickName.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Returning false leaves the editor action to its default handling.
                return false;
            }
        });
    }

    @Override
    public void onBack(View view) {
        onBackPressed();
    }

    @Override
    public void onHelp(View view) {

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_details;
    }

    @Override
    public void onAvatarClick(View view) {
        // Taps are ignored silently when there is no model, no device, or the device is offline.
        if(model==null) {
            return;
        }
        if (model.getGsDevice()==null){
            return;
        }
        if (!model.getGsDevice().isOnLine){
            return;
        }
        showPicDialog();
    }

    private void onUpdateNickNameAction(boolean isFinish) {
        if (model==null) return;
        // Edits are ignored for an offline device.
        if (!model.getGsDevice().isOnLine) {
            return;
        }
        String editName = mViewDataBinding.edNickName.getText().toString();
        //名字未改变，不用修改
        if (model.getGsDevice().nickname.equals(editName)) {
            return;
        }
        if (isFinish) {
            MyProgressDialog.getDialogInstance(this, getString(R.string.loading));
        }
    }

    private void onUpdateNickNameCallback() {
        // Skips touching the dialog once the activity is finishing.
        if (isFinishing()) return;
        MyProgressDialog.stopDialog();
    }

    /**
     * 上传头像
     */
    private void uploadAvatar(String path) {
        if (StringUtils.isEmpty(path)) {
            return;
        }
        // Decodes the picture with 300 by 300 as the target size, then compresses it before
        // saving.
        Bitmap bitmap = Util.getSmallBitmap(path, 300, 300);
        bitmap = BitmapZoom.compressImage(bitmap);
        // The saved file name is appended to fileDir + "/goonzs/". The same string is later
        // stored, displayed and broadcast, so the three always agree.
        final String tmpPath = (fileDir+"/goonzs/"+ BitmapUtil.saveBitmap2file(bitmap));
        SearchLogic.getInstance().uploadHeadIcon(GPFManager.getUpLoadGpf(0), tmpPath, new UpHeadIconCallBack() {
            @Override
            public void onCallBack(final int result) {
                GsLog.d("上传的结果  " + result);
                // The upload result is handled on the UI thread, because views, toasts and the
                // dialog are touched below.
                AccountDetailsActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The progress dialog is stopped for every result, successful or not.
                        MyProgressDialog.stopDialog();
                        // Only result 0 counts as success; any other value shows the failure toast
                        // and changes nothing.
                        if (result == 0) {
                            ToastUtil.showLong(getContext(), R.string.upload_headicon_success);
                            SharedPreferencesHelper.getInstance(App.getInstance()).setString(SharedPreferencesHelper.AVATAR, tmpPath);
                            Drawable drawable = Drawable.createFromPath(tmpPath);
                            mViewDataBinding.avatar.setImageDrawable(drawable);
                            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
                            Intent intent = new Intent();
                            // The action is the package name with "flushAvatar" appended and no
                            // separator, for example "a.bflushAvatar" for package "a.b". Receivers
                            // must match it and read the "avatar" extra.
                            intent.setAction(getPackageName() + "flushAvatar");
                            intent.putExtra("avatar", tmpPath);
                            localBroadcastManager.sendBroadcast(intent);
                        } else {
                            ToastUtil.showLong(getContext(), R.string.upload_headicon_fail);
                        }
                    }
                });
            }
        });

    }

    private void showPicDialog() {
        ActionSheetDialog.OnSheetItemClickListener cameraListener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int position) {
                // The camera is not opened here. The permission outcome arrives at getSingleYes or
                // getSingleNo through REQUEST_CODE_PERMISSION_SINGLE.
                AndPermission.with(AccountDetailsActivity.this.getContext())
                        .requestCode(REQUEST_CODE_PERMISSION_SINGLE) // 请求码
                        .permission(Manifest.permission.CAMERA) // 要申请的权限
                        .callback(AccountDetailsActivity.this.getContext())
                        .rationale(new RationaleListener() {   // 拒绝提示框
                            @Override
                            public void showRequestPermissionRationale(int requestCode, Rationale rationale) {
                                // Shown when the library reports that a rationale is due after an
                                // earlier refusal.
                                AndPermission.rationaleDialog(AccountDetailsActivity.this.getContext(), rationale).show();  // 拒绝提示框
                            }
                        }).start();
            }
        };

        ActionSheetDialog.OnSheetItemClickListener galleryListener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int position) {
                // Opens single-image gallery selection; request code 200 routes the result through
                // the same callback as the camera.
                GalleryFinal.openGallerySingle(200, mOnHanlderResultCallback);
            }
        };
        //拍照，图片选择对话框。
        ActionSheetDialog mActionSheetDialog = new ActionSheetDialog(this)
                .builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照", ActionSheetDialog.SheetItemColor.Pink,
                        cameraListener)
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Pink,
                        galleryListener);
        // The sheet can be dismissed with back or an outside tap, which leaves the avatar
        // unchanged.
        mActionSheetDialog.show();
    }


    //GalleryFinal 回调监听
    GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {

        @Override
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            String path;
            // Camera (100) and gallery (200) are handled the same way and use only the first
            // result; other codes are ignored.
            switch (reqeustCode) {
                case 100:
                    path = resultList.get(0).getPhotoPath();
                    uploadAvatar(path);
                    break;
                case 200:
                    path = resultList.get(0).getPhotoPath();
                    uploadAvatar(path);
                    break;
                default:
                    break;
            }
        }

        // A failed pick is ignored, with no message and no upload.
        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    // 申请权限成功
    @PermissionYes(REQUEST_CODE_PERMISSION_SINGLE)
    private void getSingleYes(@NonNull List<String> grantedPermissions) {
        // Runs once CAMERA is granted; request code 100 sends the photo to the shared callback.
        GalleryFinal.openCamera(100, mOnHanlderResultCallback);
    }

    // 申请权限失败
    @PermissionNo(REQUEST_CODE_PERMISSION_SINGLE)
    private void getSingleNo(@NonNull List<String> deniedPermissions) {
        // For a permanent denial, a settings dialog is offered that returns with
        // REQUEST_CODE_SETTING; otherwise only a toast is shown.
        if (AndPermission.hasAlwaysDeniedPermission(this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(this, REQUEST_CODE_SETTING)
                    .setNegativeButton(R.string.permission_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            zToast.showLong(getContext(), getString(R.string.reject_access_camera_permission));
                        }
                    })
                    .show();
        } else {
            zToast.showLong(getContext(), getString(R.string.reject_access_camera_permission));
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Coming back from settings, the permission is checked again: still denied shows a toast
        // and closes the screen, granted opens the camera.
        if (requestCode == REQUEST_CODE_SETTING) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showLong(getContext(), getString(R.string.reject_access_camera_permission));
                finish();
            }else{
                GalleryFinal.openCamera(100, mOnHanlderResultCallback);
            }
        }
    }
}
