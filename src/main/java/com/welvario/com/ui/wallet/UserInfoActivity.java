/*
 * Shows the account screen: account name, bound mobile number (its row is hidden when there is
 * none), and the current device's nickname and avatar. The mobile number comes from the MOBILE_NUM
 * extra, and only when that is empty does the activity fetch user info, with the same single retry
 * on -111. Tapping the avatar opens an action sheet. The camera goes through an AndPermission
 * CAMERA request whose code 100 handlers open the camera, while the gallery opens with code 200.
 * Both photo results reach mOnHanlderResultCallback, which passes the path to uploadAvatar. A
 * successful upload saves the path to preferences, shows it and announces it by local broadcast.
 */
package com.welvario.com.ui.wallet;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.welvario.com.bean.usercenter.GetUserInfoResp;
import com.welvario.com.controler.CallBack.UpHeadIconCallBack;
import com.welvario.com.controler.SearchLogic;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.customview.ActionSheetDialog;
import com.welvario.com.customview.CircleImageView;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.greendaobean.GsDevice;
import com.welvario.com.ui.wallet.logic.UserCenterLogic;
import com.welvario.com.ui.wallet.logic.callback.GetUserInfoCallBack;
import com.welvario.com.utils.BitmapUtil;
import com.welvario.com.utils.BitmapZoom;
import com.welvario.com.utils.GsLog;
import com.welvario.com.utils.SharedPreferencesHelper;
import com.welvario.com.utils.ToastUtil;
import com.welvario.com.utils.Util;
import com.welvario.com.utils.image.DeviceUtils;
import com.welvario.com.utils.image.StringUtils;
import com.welvario.com.utils.zToast;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionNo;
import com.yanzhenjie.permission.PermissionYes;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;

import java.io.File;
import java.util.List;

public class UserInfoActivity extends BaseActivity {

    @BindView(R.id.ibShare)
    ImageButton ibShare;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.iv_upload)
    ImageView ivUpload;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tv_account)
    TextView tvAccount;
    @BindView(R.id.tv_mobile)
    TextView tvMobile;
    @BindView(R.id.tv_modify)
    TextView tvModify;
    @BindView(R.id.tv_current_device)
    TextView tvCurrentDevice;
    @BindView(R.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R.id.layout_mobile_ebay)
    RelativeLayout layout_mobile_ebay;

    /**
     * UserCenterActivity puts the mobile number under this key when it opens this screen.
     */
    public static final String MOBILE_NUM = "mobleNum";
    private String mMobileNum;
    private UserCenterLogic mUserCenterLogic = new UserCenterLogic();
    /**
     * Root of external storage; uploadAvatar writes its scaled copy under the "/goonzs/" folder
     * below it.
     */
    private String fileDir = Environment.getExternalStorageDirectory().getPath();
    /**
     * Taken from the "EXTRA_GS_BEAN" extra; its nickname and iconPath fill the device name and
     * avatar.
     */
    private GsDevice mGsDevice;
    @Override
    public int getLayoutId() {
        return R.layout.activity_user_info;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
        initView();
        setListener();
        processLogic();
    }

    @Override
    public void initView() {
        super.initView();
        mGsDevice = getIntent().getParcelableExtra("EXTRA_GS_BEAN");
        setBack();
        ibShare.setVisibility(View.GONE);
        tvTitle.setText(R.string.user_info_title);
        mMobileNum = getIntent().getStringExtra(MOBILE_NUM);
        // Called first so the mobile row is hidden when the extra is empty; a successful getData
        // reply can show it later.
        setMobileNum(mMobileNum);
        if(StringUtils.isEmpty(mMobileNum)){
            getData();
        }
        String account = DeviceUtils.getUserAccount();
        tvAccount.setText(account);

        String currentDeviceName = mGsDevice.nickname;
        // A blank nickname falls back to the my_private_space string.
        if (StringUtils.isEmpty(currentDeviceName)) {
            currentDeviceName = getString(R.string.my_private_space);
        }
        tvCurrentDevice.setText(currentDeviceName);
        ivAvatar.setImageDrawable(getDisplayDeviceDrawable(mGsDevice));
    }

    /**
     * Keeps mMobileNum, the row's visibility and its text in step. It is called both from initView
     * and from dealResult, so it sets visibility both ways.
     */
    public void setMobileNum(String mobileNum) {
        mMobileNum = mobileNum;
        if (StringUtils.isNotEmpty(mobileNum)) {
            layout_mobile_ebay.setVisibility(View.VISIBLE);
            tvMobile.setText(mobileNum);
        } else {
            layout_mobile_ebay.setVisibility(View.GONE);
        }
    }

    /**
     * Falls back to the account_portrait_a_1 mipmap when the device is null, iconPath is empty,
     * the path is not an existing file, or Drawable.createFromPath cannot decode it and returns
     * null.
     */
    public Drawable getDisplayDeviceDrawable(GsDevice gsDevice) {
        Drawable drawable = null;
        if (gsDevice != null
                && !StringUtils.isEmpty(gsDevice.iconPath)) {
            File file = new File(gsDevice.iconPath);
            if (file.isFile() && file.exists()) {
                drawable = Drawable.createFromPath(gsDevice.iconPath);
            }
        }
        if(drawable == null) {
            return getResources().getDrawable(R.mipmap.account_portrait_a_1);
        }
        return drawable;
    }

    @Override
    public void setListener() {
        super.setListener();
        ivAvatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPicDialog();
            }
        });
    }

    @Override
    public void processLogic() {
        super.processLogic();
    }

    /**
     * 请求用户信息
     */
    private void getData() {
        // Only reached when no mobile number came in the intent; the dialog is stopped on every
        // callback path.
        MyProgressDialog.getDialogInstance(UserInfoActivity.this);
        mUserCenterLogic.getUserInfoReq(new GetUserInfoCallBack() {
            @Override
            public void userInfoCallBack(GetUserInfoResp resp) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyProgressDialog.stopDialog();
                        if (resp.getSuccess()) {
                            dealResult(resp);
                        } else {
                            // Error -111 gets one retry through reReqLogic; other failures go to
                            // dealResult, which ignores them.
                            if (resp.getErrcode() == -111) {
                                // 错误码 -111 时重新请求一次
                                reReqLogic();
                            } else {
                                dealResult(resp);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 重新获取
     */
    public void reReqLogic() {
        // Passes every response to dealResult without checking -111, so at most one retry follows
        // the first request.
        MyProgressDialog.getDialogInstance(UserInfoActivity.this);
        mUserCenterLogic.getUserInfoReq(new GetUserInfoCallBack() {
            @Override
            public void userInfoCallBack(GetUserInfoResp resp) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyProgressDialog.stopDialog();
                        dealResult(resp);
                    }
                });
            }
        });
    }

    /**
     * 用户信息返回结果处理
     * 
     * @param resp
     */
    private void dealResult(GetUserInfoResp resp) {
        // Failed responses change nothing, so the mobile row stays as initView left it.
        if (resp.getSuccess()) {
            setMobileNum(resp.getMobilephone());
        }
    }

    /**
     * An empty path returns before any bitmap work or upload.
     */
    private void uploadAvatar(String filePath) {
        if (StringUtils.isEmpty(filePath)) {
            return;
        }
        // The picture is first loaded at up to 300 by 300 and then compressed, so the upload and
        // the saved copy are the reduced image rather than the original file.
        Bitmap bitmap = Util.getSmallBitmap(filePath, 300, 300);
        bitmap = BitmapZoom.compressImage(bitmap);
        // Final because the upload callback later stores, shows and broadcasts this same path.
        final String tmpPath = fileDir + "/goonzs/" + BitmapUtil.saveBitmap2file(bitmap);
        //上传
        SearchLogic.getInstance().uploadHeadIcon(GPFManager.getUpLoadGpf(0), tmpPath, new UpHeadIconCallBack() {
            @Override
            public void onCallBack(final int result) {
                GsLog.d("上传的结果  " + result);
                // The upload result may arrive off the main thread, and the handling touches views
                // and shows toasts.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 停止进度框
                        MyProgressDialog.stopDialog();
                        // Only result 0 counts as success. Any other value shows the failure toast
                        // and keeps the current avatar and saved path.
                        if (result == 0) {
                            ToastUtil.showLong(getContext(), R.string.upload_headicon_success);
                            // Saving under the AVATAR key keeps the new avatar path across
                            // restarts.
                            SharedPreferencesHelper.getInstance(App.getInstance()).setString(
                                    SharedPreferencesHelper.AVATAR,
                                    tmpPath);
                            Drawable drawable = Drawable.createFromPath(tmpPath);
                            ivAvatar.setImageDrawable(drawable);
                            LocalBroadcastManager localBroadcastManager = LocalBroadcastManager
                                    .getInstance(getContext());
                            Intent intent = new Intent();
                            // Receivers must match this action, the package name followed by
                            // "flushAvatar", and read the path from the "avatar" extra; the local
                            // broadcast stays inside the app.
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

    /**
     * 显示照片选择
     */
    private void showPicDialog() {
        // Asks for CAMERA with REQUEST_CODE_PERMISSION_SINGLE (100); the @PermissionYes(100) and
        // @PermissionNo(100) methods below handle that code.
        ActionSheetDialog.OnSheetItemClickListener cameraListener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                AndPermission.with(getContext())
                        .requestCode(REQUEST_CODE_PERMISSION_SINGLE)
                        .permission(Manifest.permission.CAMERA)
                        .callback(getContext())
                        .rationale(new RationaleListener() {
                            @Override
                            public void showRequestPermissionRationale(int requestCode,
                                                                       Rationale rationale) {
                                // Shown when the system asks for an explanation before requesting
                                // the permission again.
                                AndPermission.rationaleDialog(getContext(), rationale).show();
                            }
                        }).start();
            }
        };
        ActionSheetDialog.OnSheetItemClickListener galleryListener = new ActionSheetDialog.OnSheetItemClickListener() {
            @Override
            public void onClick(int which) {
                // The gallery uses request code 200 with the same result callback that the camera
                // uses.
                GalleryFinal.openGallerySingle(200, mOnHanlderResultCallback);
            }
        };
        // Both items share the same colour; the sheet closes on back or on an outside tap without
        // choosing anything.
        ActionSheetDialog dialog = new ActionSheetDialog(this).builder()
                .setCancelable(true)
                .setCanceledOnTouchOutside(true)
                .addSheetItem("拍照",
                        ActionSheetDialog.SheetItemColor.Pink,
                        cameraListener)
                .addSheetItem("从相册选择", ActionSheetDialog.SheetItemColor.Pink,
                        galleryListener);
        dialog.show();
    }

    /**
     * The request code tells the source apart: 100 for the camera and 200 for the gallery. Both
     * upload the first photo, other codes are ignored, and a failure does nothing.
     */
    GalleryFinal.OnHanlderResultCallback mOnHanlderResultCallback = new GalleryFinal.OnHanlderResultCallback() {
        @Override
        public void onHanlderSuccess(int requestCode, List<PhotoInfo> resultList) {
            switch (requestCode) {
                case 100:
                    PhotoInfo photoInfo = resultList.get(0);
                    String filePath = photoInfo.getPhotoPath();
                    uploadAvatar(filePath);
                    break;
                case 200:
                    PhotoInfo imageInfo = resultList.get(0);
                    String path = imageInfo.getPhotoPath();
                    uploadAvatar(path);
                    break;
            }
        }

        @Override
        public void onHanlderFailure(int requestCode, String errorMsg) {
        }
    };

    /**
     * Request code for the system settings screen; onActivityResult rechecks the camera permission
     * when that screen returns.
     */
    private static final int REQUEST_CODE_SETTING = 300;
    private static final int REQUEST_CODE_PERMISSION_SINGLE = 100;

    /**
     * 申请权限成功
     */
    @PermissionYes(100)
    private void getSingleYes(@NonNull List<String> grantedPermissions) {
        // The camera opens with code 100, which the result callback's case 100 turns into an
        // upload.
        GalleryFinal.openCamera(100, mOnHanlderResultCallback);
    }

    /**
     * 失败
     */
    @PermissionNo(100)
    private void getSingleNo(@NonNull List<String> deniedPermissions) {
        // If the user chose never to be asked again, a settings dialog opens with code 300 and its
        // cancel button shows the rejection toast; otherwise only the toast is shown.
        if (AndPermission.hasAlwaysDeniedPermission(UserInfoActivity.this, deniedPermissions)) {
            AndPermission.defaultSettingDialog(UserInfoActivity.this, REQUEST_CODE_SETTING)
                    .setNegativeButton(R.string.permission_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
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
        // Only the return from the settings screen is handled. If the camera is still denied, the
        // activity shows a toast and closes; if it is granted, the camera opens as if permission
        // had just been given.
        if (requestCode == REQUEST_CODE_SETTING) {
            int checkSelfPermission = ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.CAMERA);
            if (checkSelfPermission != PackageManager.PERMISSION_GRANTED) {
                ToastUtil.showLong(getContext(), getString(R.string.reject_access_camera_permission));
                finish(); //强制退出当前activity
            } else {
                GalleryFinal.openCamera(100, mOnHanlderResultCallback);
            }
        }
    }
}
