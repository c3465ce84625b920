/*
 * Drives the app's home screen: it logs in to a proxy, connects to the user's default device, and
 * then fills the screen and settings drawer with file counts, storage capacity, IP addresses,
 * avatar and folder-encryption state. getConnectedMode runs on GsThreadPool, retries once through
 * reConnOnError and reLogin, and on success calls refreshData, which also starts transfers and
 * backups. A one-second Timer feeds App's current connect mode into onModeChanged, which keeps the
 * connection icon and App's connect flag in step. Most tiles open other screens only while App
 * reports a connection and otherwise show a connecting state. Worker-thread results reach the
 * views through runOnUiThread or mHandler.
 */
package com.welvario.com;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.WorkerThread;
import androidx.core.app.ActivityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amitshekhar.DebugDB;
import com.welvario.com.advet.AdvertBean;
import com.welvario.com.advet.AdvertLogic;
import com.welvario.com.app.App;
import com.welvario.com.base.BaseActivity;
import com.welvario.com.bean.FileCounts;
import com.welvario.com.config.Constants;
import com.welvario.com.controler.CallBack.HeadIconCallBack;
import com.welvario.com.controler.GsFileHelper;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.controler.SearchLogic;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.customview.CircleImageView;
import com.welvario.com.customview.CircleProgressBar;
import com.welvario.com.customview.CustomBottomDialog;
import com.welvario.com.customview.CustomConfirmDialog;
import com.welvario.com.customview.CustomDeleteDialog;
import com.welvario.com.customview.DoubleCustomConfirmDialog;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.downupload1.UpLoadThumbManager;
import com.welvario.com.glide.GlideUtil;
import com.welvario.com.greendao.EntityManager;
import com.welvario.com.greendaobean.GsDevice;
import com.welvario.com.model.EventBusEvent.AddDeviceConEvent;
import com.welvario.com.model.EventBusEvent.GsAutoBackupEvent;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.music.MusicListActivity;
import com.welvario.com.service.FloatWindowService;
import com.welvario.com.service.ProguardService;
import com.welvario.com.ui.cloud.CloudFileListActivity;
import com.welvario.com.ui.cloud.RecentFileListActivity;
import com.welvario.com.ui.contacts.ContactsListActivity;
import com.welvario.com.ui.doc.DocumentActivity;
import com.welvario.com.ui.folderencrypt.ForgetPwdActivity;
import com.welvario.com.ui.folderencrypt.folderlogic.FolderEncryptLogic;
import com.welvario.com.ui.folderencrypt.folderlogic.callback.OnCommonCb;
import com.welvario.com.ui.folderencrypt.folderlogic.callback.OnQueryEncryptStatusCb;
import com.welvario.com.ui.help.MainHelpActivity;
import com.welvario.com.ui.photo.MainPhotoActivity;
import com.welvario.com.ui.photo.backup.PhotoBUpServiceUtils;
import com.welvario.com.ui.photo.backup.PhotoBackUpService;
import com.welvario.com.ui.search.SearchHisActivity;
import com.welvario.com.ui.settings.AboutGoonasActivity;
import com.welvario.com.ui.settings.AccountManagerActivity;
import com.welvario.com.ui.settings.AddDeviceActivity;
import com.welvario.com.ui.settings.AutoBackUpActivity;
import com.welvario.com.ui.settings.BindMailActivity;
import com.welvario.com.ui.settings.ClearCacheActivity;
import com.welvario.com.ui.settings.FloatWindowGrantActivity;
import com.welvario.com.ui.settings.SecurityCenterActivity;
import com.welvario.com.ui.transmanage.TransManageActivity;
import com.welvario.com.ui.video.MainVideoActivity;
import com.welvario.com.ui.wallet.UserInfoActivity;
import com.welvario.com.updateapk.UpdateApk;
import com.welvario.com.utils.ACache;
import com.welvario.com.utils.GsFile;
import com.welvario.com.utils.GsLog;
import com.welvario.com.utils.GsSp;
import com.welvario.com.utils.GsUtil;
import com.welvario.com.utils.MtaUtils;
import com.welvario.com.utils.SharedPreferencesHelper;
import com.welvario.com.utils.Util;
import com.welvario.com.utils.ViewUtils;
import com.welvario.com.utils.image.DeviceUtils;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.utils.network.IPv4Util;
import com.welvario.com.utils.zLog;
import com.welvario.com.utils.zToast;
import com.tencent.stat.StatService;

import java.io.File;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import static android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP;

/**
 * Acts as the click listener for every tile and drawer row, and as the peer-state listener whose
 * onModeChanged is also driven by the local Timer. The retry counters below are static, so they
 * are shared by every instance of this activity in the process.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, GsDownUploadManager.OnConnectPeerStateChangedListener {
    /**
     * Set in init and used there to register FlushAvatarReceiver for the avatar refresh action.
     */
    public LocalBroadcastManager localBroadcastManager;
    UpdateApk manager;
    /**
     * Broadcast action that makes ChangeAccoutReceiver rerun refreshData with the current connect
     * mode; senders must use exactly this string.
     */
    public static final String ACTION_REFRESH_ACCOUNT_DATA = "action_refresh_action_data";
    /**
     * Views filled by ButterKnife.bind in onCreate; they are null until that call, so nothing may
     * touch them earlier.
     */
    @BindView(R.id.drawer_layout) DrawerLayout drawerLayout;
    @BindView(R.id.avatar) CircleImageView avatar;
    @BindView(R.id.cpb) CircleProgressBar cpb;
    @BindView(R.id.ib_set) ImageButton ib_set;
    @BindView(R.id.ib_transmisson) ImageButton ib_transmisson;
    @BindView(R.id.rl_back) RelativeLayout rl_back;
    @BindView(R.id.screen_title) TextView screen_title;
    @BindView(R.id.rl_current_user) RelativeLayout rl_current_user;
    @BindView(R.id.tv_current_user) TextView tv_current_user;
    @BindView(R.id.rl_email) RelativeLayout rl_email;
    @BindView(R.id.rl_ip) RelativeLayout rl_ip;
    @BindView(R.id.tv_email) TextView tv_email;
    @BindView(R.id.rl_about_us) RelativeLayout rl_about_us;
    @BindView(R.id.rl_help_des) RelativeLayout rl_help_des;
    @BindView(R.id.rl_clear_cache) RelativeLayout rl_clear_cache;
    @BindView(R.id.rl_float_window_set) RelativeLayout rl_float_window_set;
    @BindView(R.id.rl_device) RelativeLayout rl_device;
    @BindView(R.id.tv_device) TextView tv_device;
    @BindView(R.id.rl_multi_account_manager) RelativeLayout rl_multi_account_manager;
    @BindView(R.id.rl_photo) RelativeLayout rl_photo;
    @BindView(R.id.rl_video) RelativeLayout rl_video;
    @BindView(R.id.rl_music) RelativeLayout rl_music;
    @BindView(R.id.rl_doc) RelativeLayout rl_doc;
    @BindView(R.id.rl_recent) RelativeLayout rl_recent;
    @BindView(R.id.rl_address_book) RelativeLayout rl_address_book;
    @BindView(R.id.rl_disk) RelativeLayout rl_disk;
    @BindView(R.id.rl_security_center) RelativeLayout rl_security_center;
    @BindView(R.id.tv_photo_num) TextView tv_photo_num;
    @BindView(R.id.tv_video_num) TextView tv_video_num;
    @BindView(R.id.tv_music_num) TextView tv_music_num;
    @BindView(R.id.tv_doc_num) TextView tv_doc_num;
    @BindView(R.id.tv_address_num) TextView tv_address_num;
    @BindView(R.id.tv_recent_num) TextView tv_recent_num;
    @BindView(R.id.tv_nickname) TextView tv_nickname;
    @BindView(R.id.iv_connect) ImageView iv_connect;
    @BindView(R.id.tv_connect_mode) TextView tv_connect_mode;
    @BindView(R.id.tv_available) TextView tv_available;
    @BindView(R.id.tv_total) TextView tv_total;
    @BindView(R.id.tv_remain) TextView tv_remain;
    @BindView(R.id.bt_exit) Button bt_exit;
    @BindView(R.id.et_search_condi) EditText et_search_condi;
    @BindView(R.id.tv_lan_ip) TextView tv_lan_ip;
    @BindView(R.id.tv_wan_ip) TextView tv_wan_ip;
    @BindView(R.id.progress) ProgressBar progress;
    @BindView(R.id.rl_auto_backup) RelativeLayout rl_auto_backup;
    @BindView(R.id.tv_auto_backup) TextView tv_auto_backup;
    @BindView(R.id.tv_cache_size) TextView tv_cache_size;
    @BindView(R.id.ivAdvertTop) ImageView ivAdvertTop;//图片
    @BindView(R.id.iv_encrypt_switch) ImageView iv_encrypt_switch;
    private Context mContext;
    /**
     * Guards registerReceiver so ChangeAccoutReceiver is registered at most once per activity
     * instance.
     */
    private boolean mReceiverReg;
    private ChangeAccoutReceiver mReceiver;
    /**
     * Last raw JSON returned by getCounts, kept as received even when parsing it fails.
     */
    private String mFileCountJson;
    private DoubleCustomConfirmDialog mDoubleCustomConfirmDialog;
    private FlushAvatarReceiver mflushAvatarReceiver;
    /**
     * Holds the last dialog built by showMessageOKCancel; each call replaces it.
     */
    private AlertDialog mReqFloatWindowPermissionDlg;
    /**
     * Set while refreshData runs, so a call that arrives in the meantime returns at once instead
     * of repeating the whole refresh.
     */
    private boolean mIsRefreshingData;
    /**
     * Becomes true after the first complete refreshData; onModeChanged calls refreshData only
     * while it is false, and nothing in this class sets it back to false.
     */
    private boolean mRefreshDataFinish;
    private int max = 100;
    private int myProgress = 0;

    /**
     * Counts connect retries and is compared with MAX_RETRY_NUM; mReloginNum does the same for
     * login retries.
     */
    private static int mReconnNum;
    private static int mReloginNum;
    /**
     * With the value 1, a failed connect is retried once and a failed reLogin once; the next
     * failure resets the counter to 0 and stops retrying.
     */
    private static final int MAX_RETRY_NUM = 1;

    /**
     * Registers ChangeAccoutReceiver with the context for ACTION_REFRESH_ACCOUNT_DATA; onDestroy
     * unregisters it, which requires this to have run first.
     */
    private void registerReceiver() {
        if(!mReceiverReg) {
            mReceiver = new ChangeAccoutReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction(ACTION_REFRESH_ACCOUNT_DATA);
            registerReceiver(mReceiver, filter);
            mReceiverReg = true;
        }
    }

    /**
     * Handles the account refresh broadcast by rerunning refreshData on a pool thread, because
     * refreshData makes blocking device calls such as gsGetCapacity and getCounts.
     */
    private class ChangeAccoutReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            if(ACTION_REFRESH_ACCOUNT_DATA.equals(intent.getAction())) {
                Log.d(TAG, "onReceive: ACTION_REFRESH_ACCOUNT_DATA");
                GsThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // Uses the mode App holds when the task runs, not one captured at
                        // broadcast time; refreshData skips the work if another refresh is in
                        // progress.
                        refreshData(App.getInstance().getmConnectPeerMode());
                    }
                });
            }
        }
    }

    /**
     * Sets up views and helpers, starts the first connect attempt through init, begins the
     * one-second mode poll and, after 6 s, checks the install-packages permission.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Binding must come first, because init and every click handler dereference the bound
        // views.
        ButterKnife.bind(this);
        mContext = this;
        // App.mAcache is shared app-wide and must be set before the folder-password and
        // auto-backup code reads it.
        App.mAcache = ACache.get(this);
            // advertLogic has to exist before init, which installs the advert listener on it.
            advertLogic = new AdvertLogic();
        init();

        getDebugDatabaseUrl();
        ProguardService.start(this);
        // The isRegistered check keeps EventBus from throwing on a second register of the same
        // subscriber.
        if(!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }


        manager = new UpdateApk(this);
        // Starts the Timer that feeds onModeChanged every second.
        refreshConnMode();

        try {
            // The permission check waits 6000 ms and then runs on the main thread through
            // mHandler.
            mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    checkIsAndroidO();
                }
            }, 6000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        registerReceiver();
    }
    /**
     * Request code for the unknown-sources settings screen; onActivityResult matches it to run
     * checkIsAndroidO again.
     */
    private static final int GET_UNKNOWN_APP_SOURCES = 2306;
    /**
     * Builds and shows a two-button dialog: OK runs okListener, Cancel only closes it. The dialog
     * is kept in mReqFloatWindowPermissionDlg.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
        mReqFloatWindowPermissionDlg = new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", okListener)
                .setNegativeButton("Cancel", null)
                .create();
        mReqFloatWindowPermissionDlg.show();
    }

    private static final String INSTALL_PKG_PERMISSION = Manifest.permission.REQUEST_INSTALL_PACKAGES;
    /**
     * Request code passed to requestPermissions and matched in onRequestPermissionsResult.
     */
    private int INSTALL_PKG_PERMISSION_REQ_CODE = 1680;

    /**
     * Handles only the install-packages request. Denied with no rationale allowed means the user
     * chose not to be asked again, so the settings screen is offered; denied with rationale asks
     * again; an empty result array, which the platform reports when the request is interrupted,
     * also leads to the settings offer.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if(requestCode == INSTALL_PKG_PERMISSION_REQ_CODE) {
            if(grantResults.length > 0) {
                if(grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if(!ActivityCompat.shouldShowRequestPermissionRationale(this,
                            INSTALL_PKG_PERMISSION)) {
                        String msg = getString(R.string.tip_req_install_pkg_permission);
                        openSettingActivity(msg);
                    }
                    else {
                        shouldShowRationale(INSTALL_PKG_PERMISSION_REQ_CODE, INSTALL_PKG_PERMISSION);
                    }
                }
            }
            else {
                String msg = getString(R.string.tip_req_install_pkg_permission);
                openSettingActivity(msg);
            }
        }
    }

    /**
     * Sends the permission request again for the given code; it shows no rationale text itself.
     */
    private void shouldShowRationale(int requestCode, String permission) {
        ActivityCompat.requestPermissions(this,
                new String[]{permission},
                requestCode);
    }

    /**
     * Shows the message in an OK/Cancel dialog; OK opens the unknown-app-sources settings screen
     * for a result, so onActivityResult can check again on return.
     */
    private void openSettingActivity(String message) {
        showMessageOKCancel(message,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // startActivityForResult throws ActivityNotFoundException when no activity
                        // matches the action, so the try block keeps a missing settings screen
                        // from crashing the activity.
                        try {
                            Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
                            startActivityForResult(intent, GET_UNKNOWN_APP_SOURCES);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
    /**
     * Installing from unknown sources needs this permission from Android O on; on older versions
     * it is logged as granted. On O and later, canRequestPackageInstalls decides whether a request
     * is made.
     */
    private void checkIsAndroidO() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean b = getPackageManager().canRequestPackageInstalls();
            if (b) {
                Log.d(TAG, "checkIsAndroidO: granted");
            } else {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.REQUEST_INSTALL_PACKAGES}, INSTALL_PKG_PERMISSION_REQ_CODE);
            }
        } else {
            Log.d(TAG, "checkIsAndroidO: granted");
        }
    }
    /**
     * Returning from the settings screen checks the permission again, so the request repeats until
     * it is granted or the user cancels a dialog.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == GET_UNKNOWN_APP_SOURCES){
            checkIsAndroidO();
        }
    }

    /**
     * Folder-password dialog that is currently shown; setEncryptState closes it when the identity
     * moves to -1 or 1.
     */
    private CustomBottomDialog mConfimDlg;

    /**
     * Replaces any running Timer with a new one whose task runs at once and then every 1000 ms on
     * the Timer thread, passing App's connect mode to onModeChanged. Cancelling the old timer
     * first keeps two pollers from running side by side.
     */
    private void refreshConnMode() {
        if(mTimer != null) {
            mTimer.cancel();
        }
        mTimer = new Timer();
        TimerTask task = new TimerTask() {
            @Override
            public void run() {
                onModeChanged(App.getInstance().getmConnectPeerMode());
            }
        };
        mTimer.schedule(task, 0, 1000);
    }

    /**
     * Polling Timer; onDestroy cancels it so no further task reaches the views after the activity
     * is gone.
     */
    Timer mTimer;
    /**
     * Tears down before calling super: EventBus first, then the timer, the account receiver and
     * any open confirm dialog.
     */
    @Override
    protected void onDestroy() {
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if(mTimer != null) {
            mTimer.cancel();
        }
        // Requires registerReceiver to have run in onCreate; unregistering a receiver that was
        // never registered throws IllegalArgumentException.
        unregisterReceiver(mReceiver);
        if(mDoubleCustomConfirmDialog != null) {
            try {
                mDoubleCustomConfirmDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        super.onDestroy();
    }

    /**
     * When the activity is brought back with a new intent, pending share files held by App are
     * opened or uploaded, depending on App's share type, and then cleared. Without a connection
     * they stay in App, and getConnectedMode handles them after a successful connect.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.d(TAG, "onNewIntent: ");
        if(App.getInstance().getConnect()) {
            if(App.getInstance().getShareFiles().size() != 0) {
                ArrayList<GsFileModule.FileEntity> files = new ArrayList<>();
                files.addAll(App.getInstance().getShareFiles());
                if(App.getInstance().getShareType() == App.SHARE_TYPE.SHARE_OPEN) {
                    GsUtil.openShareFiles(mContext, files);
                }
                else if(App.getInstance().getShareType() == App.SHARE_TYPE.SHARE_SEND) {
                    GsUtil.uploadLocalShareFiles(mContext, files);
                }
                App.getInstance().clearShareFiles();
            }
        }
        else {
            Log.d(TAG, "onNewIntent: not connect");
        }
    }

    /**
     * Time in ms of the last back press that showed the exit hint; 0 means none yet.
     */
    private long exitTime = 0;
    /**
     * On a pool thread, releases the transfer manager and then ends the process, leaving the main
     * thread free to show the exiting dialog meanwhile.
     */
    private void onExitApp() {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                GsDownUploadManager.getInstance().releaseDownUploadOnExit();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }

    private void fromOtherAppData() {
        Intent intent = getIntent();
        String action = intent.getAction();
        String type = intent.getType();
        if(Intent.ACTION_SEND.equals(action) && type != null) {
            if(type.equals("image/*")) {
                Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
                if(uri != null) {
                    String localFile = uri.getPath();
                    String picName;
                    // A path with a dot after its first character is taken as a file path
                    // directly, for example /storage/a.jpg; any other path is first resolved by
                    // Util.getRealPathFromUri, and the name is taken from the result.
                    if(uri.getPath().contains(".") && uri.getPath().indexOf(".") > 0) {
                        localFile = uri.getPath();
                        picName = GsFileHelper.getFileNameFromLocalPath(uri.getPath());
                    } else {
                        localFile = Util.getRealPathFromUri(mContext, uri);
                        picName = GsFileHelper.getFileNameFromLocalPath(localFile);
                    }
                    // The remote path is //Photo/ plus the file name, so a shared a.jpg lands at
                    // //Photo/a.jpg.
                    String remoteDir = "//Photo/" + picName;
                    MyProgressDialog.getDialogInstance(mContext,getResources().getString(R.string.gs_uploading));
                    GsJniManager.getInstance().uploadFile(
                            0x00,
                            "00000000-0000-0000-0000-000000000000",
                            localFile,
                            remoteDir, new GsCallBack<GsSimpleResponse>() {
                                @Override
                                public void onResult(GsSimpleResponse object) {
                                    GsLog.d("上传的结果  " + object.result);
                                    // Result 0 counts as success; any other value is reported as a
                                    // failure with the file's name, and the progress dialog is
                                    // closed either way.
                                    if (object.result == 0) {
                                        Toast.makeText(mContext, picName + mGetString(R.string.upload_success), Toast.LENGTH_SHORT).show();
                                    } else {
                                        Toast.makeText(mContext, picName + mGetString(R.string.upload_fail), Toast.LENGTH_SHORT).show();
                                    }
                                    MyProgressDialog.stopDialog();
                                }
                            });
                }
            }
        }
        else if(Intent.ACTION_SEND_MULTIPLE.equals(action) && type != null) {
            if(type.equals("image/*")) {
                ArrayList<Uri> imageUris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
                if(imageUris != null && imageUris.size() > 0) {
                    // Each image is resolved and uploaded on its own, with the same path rules as
                    // the single case and its own result callback.
                    for(int i = 0; i < imageUris.size(); i++) {
                        Uri uri = imageUris.get(i);
                        String localFile = uri.getPath();
                        String picName;
                        if(imageUris.get(i).getPath().contains(".") && imageUris.get(i).getPath().indexOf(".") > 0) {
                            localFile = uri.getPath();
                            picName = GsFileHelper.getFileNameFromLocalPath(imageUris.get(i).getPath());
                        } else {
                            localFile = Util.getRealPathFromUri(mContext, uri);
                            picName = GsFileHelper.getFileNameFromLocalPath(localFile);
                        }
                        String remoteDir = "//Photo/" + picName;
                        MyProgressDialog.getDialogInstance(mContext,getResources().getString(R.string.gs_uploading));
                        GsJniManager.getInstance().uploadFile(
                                0x00,
                                "00000000-0000-0000-0000-000000000000",
                                localFile,
                                remoteDir, new GsCallBack<GsSimpleResponse>() {
                                    @Override
                                    public void onResult(GsSimpleResponse object) {
                                        GsLog.d("上传的结果  " + object.result);
                                        if (object.result == 0) {
                                            Toast.makeText(mContext,picName + "发送成功",Toast.LENGTH_SHORT).show();
                                        } else {
                                            Toast.makeText(mContext,picName + "发送失败",Toast.LENGTH_SHORT).show();
                                        }
                                        MyProgressDialog.stopDialog();
                                    }
                                });
                    }
                }
            }
        }
    }


    /**
     * Wires click listeners, the search box, the advert listener and the avatar receiver, and
     * starts the first connect attempt through getConnectedMode. The drawer is closed and its
     * title set here because its views belong to this layout.
     */
    void init() {
        drawerLayout.closeDrawers();
        avatar.setOnClickListener(this);
        ib_transmisson.setOnClickListener(this);
        ib_set.setOnClickListener(this);
        rl_multi_account_manager.setOnClickListener(this);
        rl_photo.setOnClickListener(this);
        rl_video.setOnClickListener(this);
        rl_music.setOnClickListener(this);
        rl_doc.setOnClickListener(this);
        rl_recent.setOnClickListener(this);
        rl_address_book.setOnClickListener(this);
        rl_disk.setOnClickListener(this);
        rl_security_center.setOnClickListener(this);
        rl_device.setOnClickListener(this);
        iv_encrypt_switch.setOnClickListener(this);
        // Search opens SearchHisActivity with TYPE "4" when connected; otherwise it shows the same
        // connecting state as the other tiles.
        et_search_condi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
	            //打站点事件(搜索)
	        	StatService.trackCustomKVEvent(App.getInstance(), "index_search", null);
                if (App.getInstance().getConnect()) {
                    Intent intent = new Intent(MainActivity.this, SearchHisActivity.class);
                    intent.putExtra("TYPE", "4");
                    startActivity(intent);
                } else {
                    // Disconnected branch shared by most tiles: a toast, the spinner made visible
                    // and the nickname row set to the connecting text, which onModeChanged
                    // replaces once it sees mode 1, 2 or 3.
                    showToast(getResources().getString(R.string.connect_peer_fail));
                    if(progress.getVisibility() == View.GONE){
                        progress.setVisibility(View.VISIBLE);
                    }
                    tv_nickname.setText(getResources().getString(R.string.connecting));
                }

            }
        });

        // Shows the top advert image, keeps the bean for the click handler, and hides the image
        // after the bean's continued seconds, with 0 treated as 5. For example continued 3 hides
        // it after 3000 ms and continued 0 after 5000 ms.
        advertLogic.setShowAdvertListener(new AdvertLogic.ShowTopAdvert() {
            @Override
            public void showTopAdvert(AdvertBean bean) {//展示广告
                GlideUtil.displayDefaultImg(MainActivity.this, bean.getImage(), ivAdvertTop);
                ivAdvertTop.setVisibility(View.VISIBLE);
                int continued = bean.getContinued();
                MainActivity.this.bean = bean;
                if(continued == 0){
                    continued = 5;
                }
                mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        ivAdvertTop.setVisibility(View.GONE);

                    }
                }, continued * 1000);

            }
        });
        // Starts the first connect attempt in the background; its results reach the views through
        // runOnUiThread.
        getConnectedMode();
        rl_back.setVisibility(View.INVISIBLE);
        screen_title.setText(getResources().getText(R.string.settings));
        rl_current_user.setOnClickListener(this);
        rl_email.setOnClickListener(this);
        rl_clear_cache.setOnClickListener(this);
        rl_about_us.setOnClickListener(this);
        rl_help_des.setOnClickListener(this);

        rl_about_us.setOnClickListener(this);
        rl_auto_backup.setOnClickListener(this);
        rl_float_window_set.setOnClickListener(this);
        bt_exit.setOnClickListener(this);
        ivAdvertTop.setOnClickListener(this);
        // The drawer shows the saved username, or an empty string when none is stored.
        String currentAccount = SharedPreferencesHelper.getInstance(App.getInstance()).getString("username", "");
        tv_current_user.setText(currentAccount);
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        mflushAvatarReceiver = new FlushAvatarReceiver();
        // Listens on the local action made of the package name plus flushAvatar;
        // FlushAvatarReceiver then swaps the avatar image.
        localBroadcastManager.registerReceiver(mflushAvatarReceiver, new IntentFilter(getPackageName() + "flushAvatar"));
    }

    /**
     * One switch handles every listener set in init. Most tiles open their screen only when App
     * reports a connection; clear cache, about, help, device, multi-account, float window and exit
     * work without one.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivAdvertTop://广告
                // The advert is hidden before its link is opened, so it is not showing on return.
                ivAdvertTop.setVisibility(View.GONE);
                AdvertLogic.goWeb(MainActivity.this, bean);
                break;
            case R.id.iv_encrypt_switch:
                // 文件夹加密
                if (App.getInstance().getConnect()) {
                    // The action depends on App's user identity: -1 does nothing, 0 asks for the
                    // folder password to switch to 1, and 1 switches back to 0 without a password.
                    switch (App.getInstance().getUserIdentity()) {
                        case -1:
                            break;
                        case 0:
                            // Shows the password dialog and moves the keyboard to its input field.
                            mConfimDlg = ViewUtils.showVerifyEncryptFolderPwdDialog(MainActivity.this, R.layout.layout_verify_encrypt_folder_pwd);
                            final EditText et = mConfimDlg.getContentView().findViewById(R.id.et_input_pwd);
                            ViewUtils.showKeyboard(MainActivity.this, et);
                            final Button button = mConfimDlg.getContentView().findViewById(R.id.btn_confirm);
                            final TextView errorTv = mConfimDlg.getContentView().findViewById(R.id.tv_error_tip);
                            et.addTextChangedListener(new TextWatcher() {
                                @Override
                                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                                }

                                @Override
                                public void onTextChanged(CharSequence s, int start, int before, int count) {

                                }

                                @Override
                                public void afterTextChanged(Editable s) {
                                    // Any edit hides the error tip left from an earlier attempt.
                                    errorTv.setVisibility(View.GONE);
                                }
                            });
                            final TextView forgetPwdView = mConfimDlg.getContentView().findViewById(R.id.tv_forget_pwd);
                            ImageView closeIv = mConfimDlg.getContentView().findViewById(R.id.iv_close);
                            closeIv.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    mConfimDlg.dismiss();
                                }
                            });
                            forgetPwdView.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    startActivity(new Intent(MainActivity.this,ForgetPwdActivity.class));
                                }
                            });
                            button.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    final String pwd = et.getText().toString();
                                    // Empty input is rejected with a toast and no request is sent.
                                    if (TextUtils.isEmpty(pwd)) {
                                        Toast.makeText(MainActivity.this,getString(R.string.pwd_is_null),Toast.LENGTH_SHORT).show();
                                        return;
                                    }
                                    String pwdFa = "" + App.getInstance().getconnectdeviceid();
                                    App.mAcache.getAsString(pwdFa);
                                        MyProgressDialog.getDialogInstance(MainActivity.this,getString(R.string.loading));
                                        GsThreadPool.getInstance().execute(new Runnable() {
                                            @Override
                                            public void run() {
                                                Log.d(TAG, "set status pwd");
                                                // Runs on a pool thread because
                                                // setCurrentEncryptStatus talks to the device; it
                                                // sends status 1 with the entered password.
                                                FolderEncryptLogic.setCurrentEncryptStatus(pwd, 1, new OnCommonCb() {
                                                    @Override
                                                    public void onCallback(final int result) {
                                                        // The progress dialog is closed on the main thread
                                                        // whatever the result.
                                                        runOnUiThread(new Runnable() {
                                                            @Override
                                                            public void run() {
                                                                MyProgressDialog.stopDialog();
                                                            }
                                                        });
                                                        if (result == 0) {
                                                            // On success the password is cached under the
                                                            // connected device id as key, the identity becomes 1
                                                            // and the dialog closes; on failure the dialog stays
                                                            // open for another try.
                                                            App.mAcache.put("" + App.getInstance().getconnectdeviceid(), pwd);
                                                            App.getInstance().setUserIdentity(1);
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    if (mConfimDlg != null) {
                                                                        mConfimDlg.dismiss();
                                                                    }
                                                                    iv_encrypt_switch.setImageResource(R.mipmap.folder_open);
                                                                }
                                                            });
                                                        } else {
                                                            runOnUiThread(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    Toast.makeText(MainActivity.this,getString(R.string.set_user_identity_fail),Toast.LENGTH_SHORT).show();
                                                                }
                                                            });
                                                        }

                                                    }
                                                });
                                            }
                                        });
                                }
                            });
                            break;
                        case 1:
                            MyProgressDialog.getDialogInstance(MainActivity.this,getString(R.string.loading));
                            GsThreadPool.getInstance().execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Switching back sends status 0 with an empty password; only
                                    // on success do the identity return to 0 and the icon to
                                    // folder_close. Both branches close the progress dialog on the
                                    // main thread.
                                    FolderEncryptLogic.setCurrentEncryptStatus("", 0, new OnCommonCb() {
                                        @Override
                                        public void onCallback(final int result) {
                                           if (result == 0) {
                                               runOnUiThread(new Runnable() {
                                                   @Override
                                                   public void run() {
                                                       MyProgressDialog.stopDialog();
                                                       iv_encrypt_switch.setImageResource(R.mipmap.folder_close);
                                                       App.getInstance().setUserIdentity(0);
                                                       ViewUtils.showCustomToast();
                                                   }
                                               });
                                           } else {
                                               runOnUiThread(new Runnable() {
                                                   @Override
                                                   public void run() {
                                                       MyProgressDialog.stopDialog();
                                                       Toast.makeText(MainActivity.this,getString(R.string.hide_folder_encrypt_fail),Toast.LENGTH_SHORT).show();
                                                   }
                                               });

                                           }
                                        }
                                    });
                                }
                            });
                            break;
                            default:break;
                    }
                } else {
                    showToast(getResources().getString(R.string.connect_peer_fail));
                    if(progress.getVisibility() == View.GONE){
                        progress.setVisibility(View.VISIBLE);
                    }
                    tv_nickname.setText(getResources().getString(R.string.connecting));
                }
                break;
            case R.id.ib_set:
                // Opening the drawer also refreshes the IP rows when connected.
                openDrawer();
                break;
            case R.id.ib_transmisson:
                if(App.getInstance().getConnect()) {
                    Intent intent = new Intent(mContext,TransManageActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of the target in the
                    // task and closes the screens above it, instead of stacking a second copy.
                    intent.addFlags(FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent);
                }else{
                    showToast(getResources().getString(R.string.connect_peer_fail));
                    if(progress.getVisibility() == View.GONE){
                        progress.setVisibility(View.VISIBLE);
                    }
                    tv_nickname.setText(getResources().getString(R.string.connecting));
                }
                break;
            // Both the avatar and the user row open user info when an email is bound, passing
            // mCurrentDevice with the capacity and icon path filled by setSdSize and
            // downloadPhoto; otherwise they open BindMailActivity.
            case R.id.avatar:
            case R.id.rl_current_user:
                if(App.getInstance().getConnect()) {
                    Intent intent2 = new Intent();
                    if (FileUtil.isBindEmail()) {
                        intent2.setClass(this,UserInfoActivity.class);
                        intent2.putExtra("EXTRA_GS_BEAN", mCurrentDevice);
                    } else {
                        intent2.setClass(this,BindMailActivity.class);
                        intent2.addFlags(FLAG_ACTIVITY_CLEAR_TOP);
                    }
                    startActivity(intent2);
                }else{
                    showToast(getResources().getString(R.string.connect_peer_fail));
                    if(progress.getVisibility() == View.GONE){
                        progress.setVisibility(View.VISIBLE);
                    }
                    tv_nickname.setText(getResources().getString(R.string.connecting));
                }
                break;
            case R.id.rl_recent:
                if(App.getInstance().getConnect()) {
                    // Identity 0 may not see recent history, so a toast replaces the screen and
                    // return leaves onClick at once.
                    if (App.getInstance().getUserIdentity() == 0) {
                        Toast.makeText(mContext, getResources().getString(R.string.tourist_has_no_permission_see_recent_history), Toast.LENGTH_SHORT).show();
                        return;
                    }
                    Intent intent1 = new Intent(mContext,RecentFileListActivity.class);
                    intent1.addFlags(FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent1);
                }else{
                    showToast(getResources().getString(R.string.connect_peer_fail));
                    if(progress.getVisibility() == View.GONE){
                        progress.setVisibility(View.VISIBLE);
                    }
                    tv_nickname.setText(getResources().getString(R.string.connecting));
                }
                break;
            case R.id.rl_photo:
                if(App.getInstance().getConnect()) {
                    Intent intent_photo = new Intent(mContext,MainPhotoActivity.class);
                    intent_photo.addFlags(FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent_photo);
                }else{
                    showToast(getResources().getString(R.string.connect_peer_fail));
                    if(progress.getVisibility() == View.GONE){
                        progress.setVisibility(View.VISIBLE);
                    }
                    tv_nickname.setText(getResources().getString(R.string.connecting));
                }
                break;
            case R.id.rl_video:
                if(App.getInstance().getConnect()) {
                    Intent intent_video = new Intent(mContext,MainVideoActivity.class);
                    intent_video.addFlags(FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent_video);
                }else{
                    showToast(getResources().getString(R.string.connect_peer_fail));
                    if(progress.getVisibility() == View.GONE){
                        progress.setVisibility(View.VISIBLE);
                    }
                    tv_nickname.setText(getResources().getString(R.string.connecting));
                }
                break;

            case R.id.rl_music:
                if(App.getInstance().getConnect()) {
                    Intent intent_music = new Intent(mContext,MusicListActivity.class);
                intent_music.addFlags(FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_music);
                }else{
                    showToast(getResources().getString(R.string.connect_peer_fail));
                    if(progress.getVisibility() == View.GONE){
                        progress.setVisibility(View.VISIBLE);
                    }
                    tv_nickname.setText(getResources().getString(R.string.connecting));
                }
                break;
            case R.id.rl_doc:
                if(App.getInstance().getConnect()) {
                    Intent intent_doc = new Intent(mContext,DocumentActivity.class);
                    intent_doc.addFlags(FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent_doc);
                }else{
                    showToast(getResources().getString(R.string.connect_peer_fail));
                    if(progress.getVisibility() == View.GONE){
                        progress.setVisibility(View.VISIBLE);
                    }
                    tv_nickname.setText(getResources().getString(R.string.connecting));
                }
                break;
            case R.id.rl_address_book:
                if(App.getInstance().getConnect()) {
                    Intent intent_contacts = new Intent(mContext,ContactsListActivity.class);
                    intent_contacts.addFlags(FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent_contacts);
                }else{
                    showToast(getResources().getString(R.string.connect_peer_fail));
                    if(progress.getVisibility() == View.GONE){
                        progress.setVisibility(View.VISIBLE);
                    }
                    tv_nickname.setText(getResources().getString(R.string.connecting));
                }
                break;
            case R.id.rl_disk:
                if(App.getInstance().getConnect()) {
                    Intent intent_disk = new Intent(mContext,CloudFileListActivity.class);
                    intent_disk.addFlags(FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent_disk);
                }else{
                    showToast(getResources().getString(R.string.connect_peer_fail));
                    if(progress.getVisibility() == View.GONE){
                        progress.setVisibility(View.VISIBLE);
                    }
                    tv_nickname.setText(getResources().getString(R.string.connecting));
                }
                break;
            case R.id.rl_security_center:
                if(App.getInstance().getConnect()) {
                    Intent intent4 = new Intent(this,SecurityCenterActivity.class);
                    intent4.addFlags(FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent4);
                }else{
                    showToast(getResources().getString(R.string.connect_peer_fail));
                    if(progress.getVisibility() == View.GONE){
                        progress.setVisibility(View.VISIBLE);
                    }
                    tv_nickname.setText(getResources().getString(R.string.connecting));
                }
                break;
            // The device row needs no connection: it opens account management when an email is
            // bound, else the email binding screen.
            case R.id.rl_device:

                    Intent intent5;
                    if (FileUtil.isBindEmail()) {
                        intent5 = new Intent(this, AccountManagerActivity.class);
                        intent5.addFlags(FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent5);
                    } else {
                        intent5 = new Intent(this, BindMailActivity.class);
                        intent5.addFlags(FLAG_ACTIVITY_CLEAR_TOP);
                        startActivity(intent5);
                    }

                break;
            case R.id.bt_exit:
                // Logout is confirmed first; on confirm a progress dialog is shown and
                // GsUtil.exitLogin runs on a pool thread.
                new CustomDeleteDialog(mContext).build()
                        .setHasLocal(false)
                        .setTitle(mContext.getResources().getString(R.string.tv_exit_login))
                        .setOnConfirmListener(new CustomDeleteDialog.OnDialogConfirmListener() {
                            @Override
                            public void onConfirm(boolean isonlylocal, boolean remove_contract) {
                                MyProgressDialog.getDialogInstance(mContext,getString(R.string.login_out));
                                GsThreadPool.getInstance().execute(new Runnable() {
                                    @Override
                                    public void run() {
                                GsUtil.exitLogin(MainActivity.this);
                                    }
                                });
                            }
                        })
                        .setOnCancleListener(new CustomDeleteDialog.OnDialogCancleListener() {
                            @Override
                            public void onCancle() {
                            }
                        }).show();
                break;
            case R.id.rl_email:
                if(App.getInstance().getConnect()) {
                    Intent intent_email = new Intent(this,BindMailActivity.class);
                    intent_email.addFlags(FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent_email);
                }else{
                    showToast(getResources().getString(R.string.connect_peer_fail));
                    if(progress.getVisibility() == View.GONE){
                        progress.setVisibility(View.VISIBLE);
                    }
                    tv_nickname.setText(getResources().getString(R.string.connecting));
                }

                break;
            case R.id.rl_clear_cache:
                Intent intent6 = new Intent(this,ClearCacheActivity.class);
                intent6.addFlags(FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent6);

                break;
            // The about and help rows both report a custom StatService event before opening their
            // screens.
            case R.id.rl_about_us:
            	//打站点事件
            	StatService.trackCustomKVEvent(this, "settings_about_feedback", null);
                Intent intent2 = new Intent(this,AboutGoonasActivity.class);
                intent2.addFlags(FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent2);

                break;
            case R.id.rl_help_des:
            	//打站点事件
            	StatService.trackCustomKVEvent(this, "settings_help", null);
                Intent intent3 = new Intent(this,MainHelpActivity.class);
                intent3.addFlags(FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent3);
                break;
            case R.id.rl_auto_backup:
                if(App.getInstance().getConnect()) {
                    Intent intent_backup = new Intent(this,AutoBackUpActivity.class);
                    intent_backup.addFlags(FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(intent_backup);
                }else{
                    showToast(getResources().getString(R.string.connect_peer_fail));
                    if(progress.getVisibility() == View.GONE){
                        progress.setVisibility(View.VISIBLE);
                    }
                    tv_nickname.setText(getResources().getString(R.string.connecting));
                }
                break;
            case R.id.rl_multi_account_manager:
                // Opens multi-account management with no connection check and without CLEAR_TOP.
                startActivity(new Intent(this, com.welvario.com.ui.multiaccount.MultiAccountActivity.class));
                break;
            case R.id.rl_float_window_set:
                Intent intent_float_window = new Intent(this,FloatWindowGrantActivity.class);
                intent_float_window.addFlags(FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent_float_window);

                break;

        }
    }


    /**
     * IPs are fetched on a pool thread because gsGetPeerLocalIp and gsGetPeerInternetIp call into
     * the socket layer; the drawer opens at once and the rows update when setIpLogic posts to the
     * main thread. The null check guards use before binding.
     */
    protected void openDrawer() {
        if(App.getInstance().getConnect()) {
            GsThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    setIpLogic();
                }
            });
        }

        if(drawerLayout == null) {
            return;
        }
        drawerLayout.openDrawer(Gravity.END);
    }




    /**
     * Closes the END-side drawer, the same side openDrawer uses.
     */
    void closeDrawer() {
        if(drawerLayout == null) {
            return;
        }
        drawerLayout.closeDrawer(Gravity.END);
    }

    /**
     * Back first closes an open drawer; otherwise it goes through the two-press exit in
     * deleteConfirm.
     */
    @Override
    public void onBackPressed() {
        if(drawerLayout.isDrawerOpen(Gravity.END)) {
            closeDrawer();
        }
        else {
            deleteConfirm();
        }
    }

    /**
     * Names activity_main as this screen's layout.
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Last result code from queryEncryptStatus or from the follow-up setCurrentEncryptStatus; -1
     * until a query has answered. getConnectedMode needs it to be 0 to count the connect as good.
     */
    private int mQueryEncryptStatus = -1;

    /**
     * Runs the whole connect sequence on a pool thread: proxy init with the stored email and
     * password, lookup of the default device, peer connect, GPF init and an encryption-status
     * query. Success ends in refreshData; failures retry once through reConnOnError and then show
     * the reconnect tip. Without usable credentials it opens AddDeviceActivity, and
     * onAddDeviceConEvent later calls this method again.
     */
    private void getConnectedMode() {
        GsThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {

                final String email = GsSp.getInstance().getString("email");
                final String password = GsSp.getInstance().getString("passWord");
                // isDeviceConEmail decides whether the stored email and password can be used; if
                // not, the else branch at the end opens the add-device screen.
                if (GsUtil.isDeviceConEmail(email, password)) {
                    final boolean result = GsSocketManager.getInstance().gsGproxyInit(Constants.ProxyInitCfg.MAIN_IP, 8190, email, password);
                    Log.d(TAG, "gsGproxyInit: " + result);
                    // Proxy failure: report code 257, mark the app disconnected, then retry once.
                    // With MAX_RETRY_NUM 1, the first failure sees 0, sets 1 and retries; the
                    // second sees 1, resets to 0 and shows the tip.
                    if (!result) {
                        MtaUtils.trackConnectErrorEvent(257);
                        App.getInstance().setConnect(false);
                        if (mReconnNum < MAX_RETRY_NUM) {
                            ++mReconnNum;
                            reConnOnError();
                        } else {
                            mReconnNum = 0;
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    GsUtil.showReconnTip(App.getInstance());
                                }
                            });
                        }
                        // Returning here skips FloatWindowService and everything below when the
                        // proxy could not start.
                        return;
                    }
                    // -1 means no default device; connMode then stays 5, so the UI shows the
                    // device-not-online toast and the offline state.
                    long deviceId = GsUtil.getDefaultLoginDeviceId(email,password);
                    Log.d(TAG, "getConnectedMode: deviceId " + deviceId);
                    int connMode = 5;
                    if (deviceId != -1) {
                        connMode = GsSocketManager.getInstance().gsConnectPeerEx(deviceId);
                    } else {
                        connMode = 5;
                        MtaUtils.trackConnectErrorEvent(258);
                    }
                    Log.d(TAG, "connMode=" + connMode);
                    final int connMode_ = connMode;
                    // Maps the mode to icon and label on the main thread: 1 P2P, 2 transfer, 3
                    // LAN, anything else offline, with 5 also showing a device-not-online toast.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (connMode_ == 1) {
                                iv_connect.setImageResource(R.mipmap.set_link);
                                tv_connect_mode.setText(R.string.tv_connect_mode_p2p);
                            } else if (connMode_ == 2) {
                                iv_connect.setImageResource(R.mipmap.set_link);
                                tv_connect_mode.setText(R.string.tv_connect_mode_transfer);
                            } else if (connMode_ == 3) {
                                iv_connect.setImageResource(R.mipmap.set_link);
                                tv_connect_mode.setText(R.string.tv_connect_mode_lan);
                            } else {
                                if (connMode_ == 5) {
                                    Toast.makeText(mContext,getResources().getString(R.string.device_not_online),Toast.LENGTH_SHORT).show();
                                }
                                iv_connect.setImageResource(R.mipmap.set_unlink);
                                tv_connect_mode.setText(R.string.tv_connect_mode_offline);
                            }
                        }
                    });

                    // Only modes 1, 2 and 3 count as connected, matching the branches in
                    // onModeChanged.
                    if (connMode == 1 || connMode == 2 || connMode == 3) {

                        // GPF init comes before the status query, and both must succeed before
                        // refreshData runs.
                        boolean isOk = GPFManager.initAllGPF();
                        // The callback maps the device's status[0] to App's identity: 0 stays 0,
                        // -1 becomes -1, and 1 is switched back to 0 through
                        // setCurrentEncryptStatus, so a fresh connect starts from identity 0 when
                        // that call succeeds.
                        FolderEncryptLogic.queryEncryptStatus(new OnQueryEncryptStatusCb() {
                            @Override
                            public void onCallBack(int result, int[] status) {
                                Log.d(TAG, "queryEncryptStatus: result " + result + ",status " + (status != null && status.length > 0 ? String.valueOf(status[0]) : "none"));
                                mQueryEncryptStatus = result;
                                if (result == 0) {
                                    if (status != null && status.length > 0) {
                                        switch (status[0]) {
                                            case 0:
                                                App.getInstance().setUserIdentity(0);
                                                break;
                                            case 1:
                                                FolderEncryptLogic.setCurrentEncryptStatus("", 0, new OnCommonCb() {
                                                    @Override
                                                    public void onCallback(int result) {
                                                        // The follow-up result replaces the query result in
                                                        // mQueryEncryptStatus, and setEncryptState redraws
                                                        // the switch even when the call failed.
                                                        mQueryEncryptStatus = result;
                                                        if (result == 0) {
                                                            App.getInstance().setUserIdentity(0);
                                                        }
                                                        setEncryptState();
                                                        Log.d(TAG, "setCurrentEncryptStatus: " + result);
                                                    }
                                                });
                                                break;
                                            case -1:
                                                App.getInstance().setUserIdentity(-1);
                                                break;
                                            default:
                                                break;
                                        }
                                    }
                                } else {
                                    // A failed query marks the connection lost and shows the
                                    // reconnect tip, without a retry from here.
                                    App.getInstance().setConnect(false);
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            GsUtil.showReconnTip(App.getInstance());
                                        }
                                    });
                                }
                            }
                        });
                        // Both the GPF init and the stored encryption status must succeed; then
                        // the device id is saved, the data refreshed, the retry state cleared and
                        // adverts fetched for locales DeviceUtils.isZh accepts.
                        if (isOk && mQueryEncryptStatus == 0) {
                            App.getInstance().setconnectdeviceid(deviceId);
                            refreshData(connMode);
                            mReconnNum = 0;
                            App.getInstance().setReconning(false);
                            if (DeviceUtils.isZh(MainActivity.this)) {
                                advertLogic.getAdvertData(MainActivity.this);//拉取广告
                            }
                            // Share files that arrived before the connection existed are handled
                            // now on the main thread and then cleared from App.
                            if(App.getInstance().getShareFiles().size() != 0) {
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        ArrayList<GsFileModule.FileEntity> files = new ArrayList<>();
                                        files.addAll(App.getInstance().getShareFiles());
                                        if(App.getInstance().getShareType() == App.SHARE_TYPE.SHARE_OPEN) {
                                            GsUtil.openShareFiles(mContext, files);
                                        }
                                        else if(App.getInstance().getShareType() == App.SHARE_TYPE.SHARE_SEND) {
                                            GsUtil.uploadLocalShareFiles(mContext, files);
                                        }
                                        App.getInstance().clearShareFiles();
                                    }
                                });
                            }
                        } else {
                            // Codes 259 and 260 tell the two failure causes apart in the tracking
                            // event.
                            if (!isOk) {
                                MtaUtils.trackConnectErrorEvent(259);
                            } else if (mQueryEncryptStatus != 0) {
                                MtaUtils.trackConnectErrorEvent(260);
                            }
                            // Mode -1 is stored so the next Timer tick in onModeChanged shows the
                            // offline state while the retry runs.
                            App.getInstance().setConnect(false);
                            App.getInstance().setConnectPeerMode(-1);
                            if (mReconnNum < MAX_RETRY_NUM) {
                                ++mReconnNum;
                                reConnOnError();
                            } else {
                                mReconnNum = 0;
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        GsUtil.showReconnTip(App.getInstance());
                                    }
                                });
                            }
                        }

                    } else {
                        // Any other peer mode, including 5 from a missing device, marks the app
                        // disconnected and shows the tip without a retry.
                        App.getInstance().setConnect(false);
                        App.getInstance().setConnectPeerMode(-1);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                GsUtil.showReconnTip(App.getInstance());
                            }
                        });

                    }
                    // Reached whenever proxy init succeeded, whatever peer mode followed.
                    FloatWindowService.start(mContext);
                } else {
                    // Without usable credentials the add-device screen opens, with an extra naming
                    // this activity as the caller.
                    Intent intent = new Intent(MainActivity.this, AddDeviceActivity.class);
                    intent.putExtra("from_mainactivity", "from_mainactivity");
                    startActivity(intent);
                }
            }
        });

    }

    /**
     * Draws the folder switch from App's identity on the main thread: -1 hides it, 0 shows the
     * closed icon, 1 the open icon. Moving to -1 or 1 also closes any open password dialog, since
     * it no longer applies.
     */
    private void setEncryptState() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (App.getInstance().getUserIdentity()) {
                    case -1:
                        iv_encrypt_switch.setVisibility(View.INVISIBLE);
                        if (mConfimDlg != null && mConfimDlg.isShowing()) {
                            mConfimDlg.dismiss();
                        }
                        break;
                    case 0:
                        iv_encrypt_switch.setVisibility(View.VISIBLE);
                        iv_encrypt_switch.setImageResource(R.mipmap.folder_close);
                        break;
                    case 1:
                        iv_encrypt_switch.setVisibility(View.VISIBLE);
                        iv_encrypt_switch.setImageResource(R.mipmap.folder_open);
                        if (mConfimDlg != null && mConfimDlg.isShowing()) {
                            mConfimDlg.dismiss();
                        }
                        break;
                        default:break;
                }
            }
        });
    }

    /**
     * Fills the screen after a good connection and starts background work. It is called from a
     * pool thread, the Timer thread or the account receiver's task, so every view change inside
     * goes through runOnUiThread or mHandler. A call made while mIsRefreshingData is set returns
     * without doing anything.
     */
    private void refreshData(final int connMode_) {
        if (!mIsRefreshingData) {
            Log.d(TAG, "refreshData: ");
            mIsRefreshingData = true;
            setEncryptState();
            setIpLogic();
            setFileCount();
            setSdSize();
            mHandler.post(new Runnable() {
                @Override
                public void run() {
                    // setPhoto is posted to mHandler so the head-icon request starts from the main
                    // thread.
                    setPhoto();
                }
            });
            // The connect flag and mode are set after the counts and capacity are read; then the
            // transfer and thumbnail workers are woken and the backup services started.
            App.getInstance().setConnect(true);
            App.getInstance().setConnectPeerMode(connMode_);
            GsDownUploadManager.getInstance().notifyWork();
            UpLoadThumbManager.getInstance().notifyWork();
            App.getInstance().startAutoBackUpIntentService();
            PhotoBUpServiceUtils.getInsance().startService(null);
            setDescription();
            // From here on onModeChanged no longer calls refreshData.
            mRefreshDataFinish = true;
            mIsRefreshingData = false;
        }
    }

    /**
     * Entry to the retry path, called on a worker thread. App's reconning flag lets only one retry
     * run at a time, since a second caller finds it set and returns. It closes the socket handle
     * and starts reLogin with a fresh counter; getConnectedMode clears the flag after a successful
     * connect.
     */
    @WorkerThread
    private void reConnOnError() {
        Log.d(TAG, "reConnOnError: ");
        App.getInstance().setConnect(false);
        if (!App.getInstance().isReconning()) {
            App.getInstance().setReconning(true);
            mReloginNum = 0;
            GsSocketManager.getInstance().gsCloseHandle();
            reLogin();
        }
    }

    /**
     * Tries GsUtil.reLogin and on success starts getConnectedMode again. On failure it calls
     * itself once more, so with MAX_RETRY_NUM 1 there are at most two login attempts: counter 0
     * fails and becomes 1, the second failure sees 1, resets to 0 and stops.
     */
    private void reLogin() {
        boolean res = GsUtil.reLogin();
        Log.d(TAG, "reLogin: " + res);
        if (res) {
            getConnectedMode();
        } else {
            if (mReloginNum < MAX_RETRY_NUM) {
                ++mReloginNum;
                reLogin();
            } else {
                mReloginNum = 0;
            }
        }
    }

    /**
     * One-element arrays that gsGetCapacity fills with byte counts, because Java cannot pass
     * primitives back through parameters.
     */
    private long total[] = new long[]{0};
    private long free[] = new long[]{0};
    /**
     * Device details shown or passed on: setSdSize fills online state and capacity, downloadPhoto
     * the icon path, and the user tile hands it to UserInfoActivity.
     */
    GsDevice mCurrentDevice = new GsDevice();
    /**
     * Reads capacity in bytes, stores it in GiB on mCurrentDevice, then updates the storage rows
     * and ring. Example: total 68719476736 and free 17179869184 bytes give 64.00G and 16.00G, used
     * 100 - 16/64*100 = 75%, and ring progress 360 - 0.25*360 = 270. Returns the device's result
     * code; only 0 changes anything.
     */
    public int setSdSize() {
        int result_ = GsSocketManager.getInstance().gsGetCapacity(GPFManager.getUpLoadGpf(4), total, free);
        Log.d(TAG, "setSdSize: result " + result_);
        if(0 == result_) {
            mCurrentDevice.isOnLine = true;
            mCurrentDevice.totalCapacity = (double) total[0] / (1024.0 * 1024.0 * 1024.0);
            mCurrentDevice.residueCapacity = (double) free[0] / (1024.0 * 1024.0 * 1024.0);
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // A total of 0 opens a dialog with the no-SD-card text, and the rows below are
                    // still written; the 0/0 ratio is NaN in double arithmetic, which the int cast
                    // turns into 0 for the ring.
                    if (total[0] == 0) {
                        new CustomConfirmDialog(MainActivity.this).buildCentenr().setTitle(getString(R.string.no_sdcard_des))
                                .setOnConfirmListener(new CustomConfirmDialog.OnDialogConfirmListener() {
                                    @Override
                                    public void onConfirm() {

                                    }
                                }).show();
                    }
                    tv_available.setText(String.format("%.2fG", mCurrentDevice.residueCapacity));
                    tv_total.setText(String.format("%.2fG", mCurrentDevice.totalCapacity));
                    tv_remain.setText(Util.DoubleTwoDecimal(100 - (mCurrentDevice.residueCapacity / mCurrentDevice.totalCapacity) * 100) + "%");
                    GsLog.d("磁盘已使用" + (int) (360 - (mCurrentDevice.residueCapacity / mCurrentDevice.totalCapacity) * 360));
                    cpb.setProgress((int) (360 - (mCurrentDevice.residueCapacity / mCurrentDevice.totalCapacity) * 360));
                }
            });
        }
        return result_;
    }

    /**
     * Reads the peer's LAN and internet IPv4 addresses as ints and shows them dotted through
     * IPv4Util.intToIp, with 0 shown as 0.0.0.0. Both reads block, so callers here run it off the
     * main thread; each result is posted separately, so the LAN row can update before the internet
     * read returns.
     */
    public void setIpLogic() {
        int lanIp = GsSocketManager.getInstance().gsGetPeerLocalIp();
        Log.d(TAG, "lanIp="+lanIp);
        String lanIptoHex = Integer.toHexString(lanIp);
        Log.d(TAG, "lanIptoHex="+lanIptoHex);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (lanIp != 0) {
                    String ip = IPv4Util.intToIp(lanIp);
                    Log.d(TAG, "lanIp=" + ip);
                    tv_lan_ip.setText(ip);
                } else {
                    tv_lan_ip.setText("0.0.0.0");
                }
            }
        });


        final int ipInternet = GsSocketManager.getInstance().gsGetPeerInternetIp();
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (ipInternet != 0) {
                    String ip = IPv4Util.intToIp(ipInternet);
                    Log.d(TAG, "ipInternet=" + ip);
                    tv_wan_ip.setText(ip);
                } else {
                    tv_wan_ip.setText("0.0.0.0");
                }
            }
        });

    }


    /**
     * Shared between setFileCount, which fills it on a worker thread, and mHandler, which reads it
     * on the main thread for message 1.
     */
    private FileCounts fileCounts = new FileCounts();

    /**
     * Created during construction on the main thread with the no-argument constructor, so it is
     * bound to the main looper and runs posted work and messages there. Message 1 copies
     * fileCounts into the five count labels as (n).
     */
    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {

            switch(msg.what) {
                case 1:
                    tv_photo_num.setText("(" + fileCounts.getPicFiles() + ")");
                    tv_video_num.setText("(" + fileCounts.getVideoFiles() + ")");
                    tv_music_num.setText("(" + fileCounts.getMusicFiles() + ")");
                    tv_doc_num.setText("(" + fileCounts.getDocFiles() + ")");
                    tv_address_num.setText("(" + fileCounts.getAbFiles() + ")");
                    break;
            }

            super.handleMessage(msg);
        }

    };

    /**
     * Reads a JSON object of counts from the device, stores each field in fileCounts and asks
     * mHandler to show them. Missing keys read as 0 through optInt; text that is not JSON is
     * logged and the labels keep their old values. Example: {"picFiles":12,"docFiles":3} shows
     * (12) photos, (3) documents and (0) for the rest.
     */
    private void setFileCount() {

                if(GPFManager.isGpfOk(4)) {
                    String fileCountStr = GsJniManager.getInstance().getCounts(4);
                    mFileCountJson = fileCountStr;
                    Log.d(TAG, "fileCountStr:" + fileCountStr);
                    JSONObject result = null;
                    try {
                        result = new JSONObject(fileCountStr);
                        fileCounts.setPicFiles(result.optInt("picFiles"));
                        fileCounts.setVideoFiles(result.optInt("videoFiles"));
                        fileCounts.setMusicFiles(result.optInt("musicFiles"));
                        fileCounts.setDocFiles(result.optInt("docFiles"));
                        fileCounts.setAbFiles(result.optInt("abFiles"));
                        mHandler.sendEmptyMessage(1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
    }


    /**
     * Two back presses within 2000 ms exit. A first press at 10000 ms shows the hint and stores
     * 10000; a press at 11500 is 1500 ms later and exits, one at 12500 is 2500 ms later and only
     * shows the hint again. exitTime starting at 0 makes the first press show the hint.
     */
    private void deleteConfirm() {
        if (System.currentTimeMillis() - exitTime > 2000) {
            Toast.makeText(getApplicationContext(), getResources().getText(R.string.tv_again_click_to_exit), Toast.LENGTH_SHORT).show();
            exitTime = System.currentTimeMillis();
        } else {
            MyProgressDialog.getDialogInstance(this,getString(R.string.exiting_app));
            onExitApp();
        }
    }

    private void setPhoto() {
            downloadPhoto();
    }

    /**
     * Asks SearchLogic to fetch the head icon into the photo directory as the stored email plus
     * .png. On result 0 the avatar shows that file if it exists; any other result restores the
     * default icon; result 0 with no file leaves the avatar unchanged.
     */
    private void downloadPhoto() {
        String email = GsSp.getInstance().getString("email");
        SearchLogic.getInstance().queryHeadIcon(4, GsFile.getPhotoDir() + email + ".png", new HeadIconCallBack() {
            @Override
            public void onCallBack(int ret, String strLocalFile) {
                Log.d(TAG, "下载的结果  " + ret);
                // The path is stored on mCurrentDevice before the result is checked.
                mCurrentDevice.iconPath = strLocalFile;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if(ret == 0) {
                            File file = new File(mCurrentDevice.iconPath);
                            if(file.isFile() && file.exists()) {
                                Drawable drawable = Drawable.createFromPath(mCurrentDevice.iconPath);
                                avatar.setImageDrawable(drawable);
                            }
                        }else {
                            avatar.setImageResource(R.mipmap.home_user);
                        }
                    }
                });
            }
        });
    }
    /**
     * Counts recent-file rows in the local database on the calling thread and posts the label to
     * the main thread, capped at 30. Example: 45 rows show (30), 12 show (12), 0 shows (0). The
     * null check returns early if binding has not happened.
     */
    private void getRecentFileNum() {
        if(tv_recent_num == null) {
            return;
        }
        final long count = EntityManager.getInstance().getRecentFileDao().count();
        Log.d(TAG, "database-count:" + count);
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                if (count > 0) {
                                    if (count >= 30) {
                                        tv_recent_num.setText("(30)");
                                    } else {
                                        tv_recent_num.setText("(" + count + ")");
                                    }
                                } else {
                                    tv_recent_num.setText("(0)");
                                }
                            }
                        });
    }

    /**
     * On each return to the screen the switch and backup label are redrawn on the main thread,
     * while the database count and, when connected, device file counts are read on a pool thread.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setEncryptState();
        isEnableAutoBackup();
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                            getRecentFileNum();
                        if(App.getInstance().getConnect()) {
                            setFileCount();
                        }
                }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Called every second from the Timer thread and also as the OnConnectPeerStateChangedListener
     * callback. If the app is connected and no refresh has finished, it runs refreshData on the
     * calling thread. Then, on the main thread, it sets App's connect flag from the mode and draws
     * icon and label; spinner and nickname change only when no backup is running and photo backup
     * has finished, so progress text from onAutoBackupEvent is kept.
     */
    @Override
    public void onModeChanged(final int connPeerMode) {
       // 连接模式P2P状态为1，局域网状态为3， 中转为2
        if(App.getInstance().getConnect() && !mRefreshDataFinish) {
            refreshData(connPeerMode);
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (connPeerMode == 1) {
                    App.getInstance().setConnect(true);
                    iv_connect.setImageResource(R.mipmap.set_link);
                    tv_connect_mode.setText(R.string.tv_connect_mode_p2p);
                    if(!GsUtil.isBackuping() && PhotoBackUpService.mPhotoBackUpFinish){
                    if(progress.getVisibility()==View.VISIBLE){
                        progress.setVisibility(View.GONE);
                    }
                    tv_nickname.setText(getResources().getString(R.string.my_private_space));
                    tv_device.setText(getResources().getString(R.string.office_disk));
                    }
                } else if (connPeerMode == 2) {
                    App.getInstance().setConnect(true);
                    iv_connect.setImageResource(R.mipmap.set_link);
                    tv_connect_mode.setText(R.string.tv_connect_mode_transfer);
                    if(!GsUtil.isBackuping() && PhotoBackUpService.mPhotoBackUpFinish){
                        if(progress.getVisibility()==View.VISIBLE){
                            progress.setVisibility(View.GONE);
                        }
                        tv_nickname.setText(getResources().getString(R.string.my_private_space));
                        tv_device.setText(getResources().getString(R.string.office_disk));
                    }
                } else if (connPeerMode == 3) {
                    App.getInstance().setConnect(true);
                    iv_connect.setImageResource(R.mipmap.set_link);
                    tv_connect_mode.setText(R.string.tv_connect_mode_lan);
                    if(!GsUtil.isBackuping() && PhotoBackUpService.mPhotoBackUpFinish){
                        if(progress.getVisibility()==View.VISIBLE){
                            progress.setVisibility(View.GONE);
                        }
                        tv_nickname.setText(getResources().getString(R.string.my_private_space));
                        tv_device.setText(getResources().getString(R.string.office_disk));
                    }
                } else {
                    // Any other mode is offline; 5 adds a long device-not-online toast, and the
                    // spinner returns with the connecting text.
                    if(connPeerMode == 5) {
                        zToast.showLong(mContext, getResources().getString(R.string.device_not_online));
                    }
                    App.getInstance().setConnect(false);
                    iv_connect.setImageResource(R.mipmap.set_unlink);
                    tv_connect_mode.setText(R.string.tv_connect_mode_offline);
                    if(!GsUtil.isBackuping() && PhotoBackUpService.mPhotoBackUpFinish){
                        if(progress.getVisibility()==View.GONE){
                            progress.setVisibility(View.VISIBLE);
                        }
                        tv_nickname.setText(getResources().getString(R.string.connecting));
                    }
                }
            }
        });

    }

    /**
     * Calls DebugDB.getAddressLog, which logs the address of the debug database viewer.
     */
    private void getDebugDatabaseUrl() {
        DebugDB.getAddressLog();
    }

    /**
     * The label reads enabled when any of the photo, address book or video flags in App.mAcache is
     * the string true; missing keys count as off.
     */
    private void isEnableAutoBackup() {

        if((App.mAcache.getAsString("isEnableAutoBackUpPhoto") != null && App.mAcache.getAsString("isEnableAutoBackUpPhoto").equals("true"))
            || (App.mAcache.getAsString("isEnableAutoBackUpAddressBook") != null && App.mAcache.getAsString("isEnableAutoBackUpAddressBook").equals("true"))
            || (App.mAcache.getAsString("isEnableAutoBackUpVideo") != null && App.mAcache.getAsString("isEnableAutoBackUpVideo").equals("true"))) {
            tv_auto_backup.setText(R.string.tv_auto_backup_enable);
        } else {
            tv_auto_backup.setText(R.string.tv_auto_backup_unable);
        }

    }

    /**
     * Delivered on the main thread by EventBus. currentIndex -1 ends the backup display, hiding
     * the spinner and restoring the private-space text; 0 shows the address-book backup label
     * while GsUtil reports a backup. Other indexes show type, index and total: with type T, index
     * 3 and total 10 the text ends in ( T3/10). Photo events show it even when isBackuping is
     * false.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAutoBackupEvent(GsAutoBackupEvent _event) {
        Log.e(TAG, "GsAutoBackupEvent:" + _event.toString());
        if (_event.getCurrentIndex() == -1) {
            progress.setVisibility(View.GONE);
            tv_nickname.setText(getResources().getString(R.string.my_private_space));
        } else if (_event.getCurrentIndex() == 0) {
            if (GsUtil.isBackuping()) {
                if(progress.getVisibility()!=View.VISIBLE){
                    progress.setVisibility(View.VISIBLE);
                }
                tv_nickname.setText(getResources().getString(R.string.tv_auto_backup)+" ( " + getResources().getString(R.string.tv_address_backup) +")");
            }
        } else {
            if (_event.isPhotoBackup) {
                if(progress.getVisibility()!=View.VISIBLE){
                    progress.setVisibility(View.VISIBLE);
                }
                tv_nickname.setText(getResources().getString(R.string.tv_auto_backup)+" ( "+_event.getType() + _event.getCurrentIndex() + "/" + _event.getTotal() + ")");
            } else if (GsUtil.isBackuping()) {
                if(progress.getVisibility()!=View.VISIBLE){
                    progress.setVisibility(View.VISIBLE);
                }
                tv_nickname.setText(getResources().getString(R.string.tv_auto_backup)+" ( "+_event.getType() + _event.getCurrentIndex() + "/" + _event.getTotal() + ")");
            }
        }

    }

    /**
     * After a device is added elsewhere, the connect sequence runs again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddDeviceConEvent(AddDeviceConEvent _event) {
        getConnectedMode();
    }
    /**
     * Last step of refreshData: hides the spinner and sets both the nickname and device rows to
     * the private-space text on the main thread.
     */
    private void setDescription(){
        Log.e(TAG, "setDescription");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(progress.getVisibility()==View.VISIBLE){
                    progress.setVisibility(View.GONE);
                }
                tv_nickname.setText(getResources().getString(R.string.my_private_space));
                tv_device.setText(getResources().getString(R.string.my_private_space));
            }
        });

    }
    /**
     * Created in onCreate before init; init installs the listener that shows adverts, and
     * getConnectedMode asks it for advert data.
     */
    private AdvertLogic advertLogic;
    /**
     * Advert last shown by the listener; clicking the advert opens its link.
     */
    private AdvertBean bean;//广告


    /**
     * Receives the local avatar broadcast registered in init and shows the image at the path in
     * the avatar extra. LocalBroadcastManager delivers on the main thread, so the view can be set
     * directly.
     */
    class FlushAvatarReceiver extends BroadcastReceiver {


        @Override
        public void onReceive(Context context, Intent intent) {
            zLog.e(TAG, "收到刷新列表广播");
            Drawable drawable = Drawable.createFromPath(intent.getStringExtra("avatar"));
            avatar.setImageDrawable(drawable);
            return;
        }
    }

}
