/*
 * Static helpers that tie the app's screens to its native socket layer and to the global App
 * state. They confirm and run file deletes and renames, log in and reconnect to a storage device,
 * and turn share and view intents into FileEntity lists. They also wipe local data on logout.
 * Deletes and renames show a dialog first, then hand the work to GsJniManager or GsSocketManager
 * and report back through the caller's callback. Connection code reads and writes shared flags on
 * App (connected, device id, peer mode, reconnecting) and two static retry counters, so
 * reConnOnError, reLoginAndConn and getConnectedMode form one retry loop that must run off the
 * main thread.
 */
package com.welvario.com.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.annotation.WorkerThread;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.config.Constants;
import com.welvario.com.controler.CallBack.DeleteLocalFileCallBack;
import com.welvario.com.controler.CallBack.DeleteRemoteFileCallBack;
import com.welvario.com.controler.GsFileHelper;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.controler.GsThreadPoolBackup;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.customview.CustomDeleteDialog;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.downupload1.UpLoadThumbManager;
import com.welvario.com.greendao.DaoManager;
import com.welvario.com.interfaces.GsResponseObject;
import com.welvario.com.interfaces.HttpResponseObject;
import com.welvario.com.model.DeviceJsonData;
import com.welvario.com.model.GsFileModule.FileEntity;
import com.welvario.com.service.AutoBackUpService;
import com.welvario.com.service.FloatWindowService;
import com.welvario.com.sqlite.welvaRioDBHelper.welvaRioDBHelper;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.ui.ReconnectTipActiviity;
import com.welvario.com.ui.localshare.LocalShareActivity;
import com.welvario.com.ui.login.LoginActivity;
import com.welvario.com.ui.photo.backup.PhotoBackUpService;
import com.welvario.com.ui.search.OpenFileUtils;
import com.welvario.com.ui.video.RenameDialogTip;
import com.welvario.com.utils.image.FileUtil;
import com.welvario.com.viewimages.ViewImagesActivity;
import com.itextpdf.text.Document;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.pdf.PdfWriter;
import com.itextpdf.tool.xml.XMLWorkerHelper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

public class GsUtil {

    private static final String TAG = "GsUtil";

    /**
     * Cap on extra attempts in each retry loop. Counting the first try, reLoginAndConn makes up to
     * six login calls before it gives up.
     */
    private static final int MAX_RETRY_NUM = 5;
    /**
     * Login retries in the current reconnect. reConnOnError resets it at the start, and
     * reLoginAndConn resets it when the cap is reached.
     */
    private static int mReloginNum = 0;
    /**
     * Connect retries, shared across nested reConnOnError calls. reConnOnError does not reset it,
     * so it limits the whole chain; it is cleared only on success or when the cap is reached.
     */
    private static int mReconnNum = 0;

    /**
     * Asks the user what to delete for one file. The local option is offered only when the file's
     * own state is 3; otherwise any confirm deletes the cloud copy, whatever the dialog returns.
     * When both boxes are checked, the two deletes run separately, so deleteCallback can receive
     * both a local and a remote result. Cancel does nothing.
     */
    public static void deleteSingleFile(final Context mContext, final String strToken, FileEntity file
            , HttpResponseObject deleteCallback) {
        new CustomDeleteDialog(mContext).build()
                .setHasLocal(hasDownLoadedDelete(file))
                .setOnConfirmListener(new CustomDeleteDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm(boolean isDelLocal, boolean isDelCloud) {
                        if (hasDownLoadedDelete(file)) {
                            if (isDelLocal) {
                                GsUtil.deleteLocalFile(mContext, strToken, file, deleteCallback);
                            }
                            if (isDelCloud) {
                                GsUtil.deleteRemoteFile(mContext, strToken, file, deleteCallback);
                            }
                        } else {
                            GsUtil.deleteRemoteFile(mContext, strToken, file, deleteCallback);
                        }
                    }
                })
                .setOnCancleListener(new CustomDeleteDialog.OnDialogCancleListener() {
                    @Override
                    public void onCancle() {
                    }
                })
                .show();
    }

    /**
     * Checks the entity's own state field, whereas hasDownLoadedDeletes asks GsDownUploadManager
     * for the task state by Id.
     */
    private static boolean hasDownLoadedDelete(FileEntity file) {
        if (file.state == 3) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Wraps the single file in a new list because the native manager only takes lists. The result
     * picks the local success or fail callback, and the message is dropped.
     */
    public static void deleteLocalFile(Context context
            , String strToken, FileEntity file, HttpResponseObject deleteCallback) {
        List<FileEntity> list = new ArrayList<FileEntity>();
        list.add(file);
        GsJniManager.getInstance().deleteLocalList(list, new DeleteLocalFileCallBack() {
            @Override
            public void onDeleteLocal(Boolean IsSuccessful, String Msg) {
                if (IsSuccessful) {
                    deleteCallback.onDeleteLocalSuccess();
                } else {
                    deleteCallback.onDeleteLocalFail();
                }
            }
        });
    }

    /**
     * The per-file result list from the native side is not read; only the overall flag picks the
     * remote success or fail callback.
     */
    public static void deleteRemoteFile(final Context context
            , String strToken, FileEntity file, HttpResponseObject deleteCallback) {
        List<FileEntity> list = new ArrayList<FileEntity>();
        list.add(file);
        GsJniManager.getInstance().deleteRemoteFilesList(list, new DeleteRemoteFileCallBack() {
            @Override
            public void onDeleteRemoteFile(Boolean isSuccessful
                    , List<FileEntity> listDeleteRemoteFileResultEntry) {
                if (isSuccessful) {
                    deleteCallback.onDeleteRemoteSuccess();
                } else {
                    deleteCallback.onDeleteRemoteFail();
                }
            }
        });
    }

    /**
     * Multi-file version of deleteSingleFile. The progress dialog opens on confirm and closes
     * either on cancel or inside whichever delete callback returns first. If both local and cloud
     * are chosen, the first delete to finish closes the dialog while the other may still be
     * running.
     */
    public static void deleteMutiFile(final Context mContext
            , final List<FileEntity> mSelectList, HttpResponseObject deleteCallback) {
        new CustomDeleteDialog(mContext).build()
                .setHasLocal(hasDownLoadedDeletes(mSelectList))
                .setOnConfirmListener(new CustomDeleteDialog.OnDialogConfirmListener() {
                    @Override
                    public void onConfirm(boolean isDelLocal, boolean isDelCloud) {
                        MyProgressDialog.getDialogInstance(mContext, mContext.getString(R.string.deleting));
                        if (hasDownLoadedDeletes(mSelectList)) {
                            if (isDelLocal) {
                                GsUtil.deleteLocalFiles(mContext, mSelectList, deleteCallback);
                            }
                            if (isDelCloud) {
                                GsUtil.deleteRemoteFiles(mContext, mSelectList, deleteCallback);
                            }
                        } else {
                            GsUtil.deleteRemoteFiles(mContext, mSelectList, deleteCallback);
                        }
                    }
                })
                .setOnCancleListener(new CustomDeleteDialog.OnDialogCancleListener() {
                    @Override
                    public void onCancle() {
                        MyProgressDialog.stopDialog();
                    }
                })
                .show();
    }

    /**
     * Returns true as soon as any selected file's download task is in state 3, so one local copy
     * is enough to offer local deletion for the whole selection. An empty list returns false.
     */
    private static boolean hasDownLoadedDeletes(List<FileEntity> mSelectList) {
        for (int i = 0; i < mSelectList.size(); i++) {
            FileEntity entity = mSelectList.get(i);
            int state = GsDownUploadManager.getInstance().getTaskState(entity.Id);
            if (state == 3) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the selection so that later edits to the caller's list don't change what the native
     * delete receives. The shared progress dialog is stopped before the result is reported.
     */
    public static void deleteLocalFiles(Context context, List<FileEntity> mSelectList, HttpResponseObject deleteCallback) {
        List<FileEntity> list = new ArrayList<FileEntity>();
        list.addAll(mSelectList);
        GsJniManager.getInstance().deleteLocalList(list, new DeleteLocalFileCallBack() {
            @Override
            public void onDeleteLocal(Boolean IsSuccessful, String Msg) {
                MyProgressDialog.stopDialog();
                if (IsSuccessful) {
                    deleteCallback.onDeleteLocalSuccess();
                } else {
                    deleteCallback.onDeleteLocalFail();
                }
            }
        });
    }

    /**
     * Same pattern as deleteLocalFiles, for the cloud: copy the list, delete, stop the dialog,
     * then report one overall result.
     */
    public static void deleteRemoteFiles(final Context context
            , List<FileEntity> mSelectList, HttpResponseObject deleteCallback) {
        List<FileEntity> list = new ArrayList<FileEntity>();
        list.addAll(mSelectList);
        GsJniManager.getInstance().deleteRemoteFilesList(list, new DeleteRemoteFileCallBack() {
            @Override
            public void onDeleteRemoteFile(Boolean isSuccessful
                    , List<FileEntity> listDeleteRemoteFileResultEntry) {
                MyProgressDialog.stopDialog();
                if (isSuccessful) {
                    deleteCallback.onDeleteRemoteSuccess();
                } else {
                    deleteCallback.onDeleteRemoteFail();
                }
            }
        });
    }

    /**
     * Lets the user edit only the base name; the old extension is kept. For example, "trip.mp4"
     * shows "trip" in the dialog, and typing "beach" sends "beach.mp4". Empty or special-character
     * input fails with code "0" and a message, and the cancel button fails with code "-2".
     */
    public static void renameFile(final Context context, final FileEntity fileItem
            , final GsResponseObject callBack) {
        final String postfix = FileUtils.getExtFromFilename(fileItem.FileName);
        RenameDialogTip mRenameData = new RenameDialogTip(context, false
                , FileUtil.getFileNameOnly(fileItem.FileName), new RenameDialogTip.OnDoubleButtonClickListener() {
            @Override
            public void onDoubleButtonClick(boolean isSure, final Dialog dialog, String content) {
                if (isSure) {
                    if (TextUtils.isEmpty(content)) {
                        // Validation failures leave the original name as it was, and no socket
                        // call is made.
                        callBack.onFailure("0"
                                , context.getResources().getString(R.string.file_rename_cannot_null));
                    } else if (FileUtil.isSpecialChar(content)) {
                        MyProgressDialog.stopDialog();
                        callBack.onFailure("0", context.getString(R.string.canot_include_specail_char));
                    } else {
                        final String newName = content + "." + postfix;
                        // The socket rename runs on GsThreadPool. As a result, onSuccess and the
                        // rename failure arrive on a worker thread, and callers must switch to the
                        // UI thread themselves.
                        GsThreadPool.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // A result of 0 is the only success; any other value reports the
                                // generic rename failure.
                                int res = GsSocketManager.getInstance().gsRenameFileID(4, fileItem.Id, newName);
                                if (res == 0) {
                                    callBack.onSuccess(newName);
                                } else {
                                    callBack.onFailure("0"
                                            , context.getResources().getString(R.string.rename_fail));
                                }
                            }
                        });
                    }
                } else {
                    callBack.onFailure("-2", "取消");
                }
                // Dismissed in every branch, including the failures above, so the dialog never
                // stays open after a button press even while the worker rename is still running.
                dialog.dismiss();
            }
        });
        mRenameData.show();
    }

    /**
     * 是否正在备份
     *
     * @return true:正在备份
     */
    public static boolean isBackuping() {
        //通讯录备份是否开启
        if (!TextUtils.isEmpty(App.mAcache.getAsString("isEnableAutoBackUpAddressBook"))) {
            //通讯录是否正在备份中
            if (!AutoBackUpService.mAddrBackupFinish) {
                // A backup type counts only when its enable flag in App.mAcache is non-empty and
                // AutoBackUpService still reports it unfinished. Address book, photo and video are
                // checked in that order, and the first active one returns true.
                return true;
            }
        }
        //相册备份是否正在备份中
        if (!TextUtils.isEmpty(App.mAcache.getAsString("isEnableAutoBackUpPhoto"))) {
            //是否正在备份相册
            if (!AutoBackUpService.mPhotoBackUpFinish) {
                return true;
            }
        }
        if (!TextUtils.isEmpty(App.mAcache.getAsString("isEnableAutoBackUpVideo"))) {
            //是否正在备份视频
            if (!AutoBackUpService.mVideoBackupFinish) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reads PhotoBackUpService's finish flag rather than AutoBackUpService's, and ignores the
     * enable flags that isBackuping checks.
     */
    public static boolean isBackupPhotoing() {
        if (!PhotoBackUpService.mPhotoBackUpFinish) {
            return true;
        }
        return false;
    }

    /**
     * Logs in again with the credentials that login saved under "email" and "passWord"; if either
     * is missing, it returns false without any network call. It is synchronized on the class, like
     * reConnOnError, which calls it through reLoginAndConn, so reconnect attempts from several
     * threads never log in at the same time.
     */
    public synchronized static boolean reLogin() {
        String mEmail = GsSp.getInstance().getString("email");
        String mPwd = GsSp.getInstance().getString("passWord");
        if (!TextUtils.isEmpty(mEmail) && !TextUtils.isEmpty(mPwd)) {
            return login(Constants.ProxyInitCfg.MAIN_IP
                    , 8190, mEmail, mPwd);
        } else {
            return false;
        }
    }


    /**
     * 默认启用新的接口
     */
    private static boolean login(String ip, int port, String uid, String upwd) {
        //新接口
        boolean isLoginS = loginLogic(ip, port, uid, upwd);
        // Credentials are saved only on success, which lets reLogin and getConnectedMode reuse
        // them later; a failed attempt leaves the previous values in place.
        if (isLoginS) {
            Log.d(TAG, "login success!");
            GsSp.getInstance().putString("email", uid);
            GsSp.getInstance().putString("passWord", upwd);
            SharedPreferencesHelper.getInstance(App.getInstance()).setString("username", uid);
        } else {
            Log.d(TAG, "login fail!");
        }
        return isLoginS;
    }

    /**
     * Defaults to no toast, but the failure code is still tracked.
     */
    public static boolean loginLogic(final String ip, final int port
            , final String uid, final String upwd) {
        return loginLogic(ip, port, uid, upwd, false);
    }


    //老接口
    public static boolean loginLogicOldApi(final String ip, final int port, final String uid, final String upwd) {
        return loginLogicOldApi(ip, port, uid, upwd, false);
    }

    /**
     * Runs three steps in order: init the proxy with the account, reset the stored user name and
     * password (that result is only logged), then connect. A negative connect code fails the login
     * and posts a toast to the main handler for the codes listed below; any other negative value
     * fails without a message.
     */
    public static boolean loginLogicOldApi(final String ip, final int port
            , final String uid, final String upwd, final boolean isTips) {
        boolean isLoginS = GsSocketManager.getInstance().gsGproxyInit(ip, port, uid, upwd);
        if (isLoginS) {
            Log.d(TAG, "login: gproxyInit success");
            boolean reRestRlt = GsSocketManager.getInstance().gsResetUserNameAndPassword(uid, upwd);
            Log.d(TAG, "reRestRlt:" + reRestRlt);
            final int connectServer = GsSocketManager.getInstance().gsConnectServer();
            Log.d(TAG, "login: connectServer :" + connectServer);
            if (connectServer >= 0) {
                Log.d(TAG, "login: connectServer true");
                return true;
            } else {
                Log.d(TAG, "login: connectServer fail");
                GsDownUploadManager.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        if (connectServer == -1) {
                            zToast.showShort(App.getInstance()
                                    , App.getInstance().getString(R.string.unknow_error));
                        } else if (connectServer == -2) {
                            zToast.showShort(App.getInstance()
                                    , App.getInstance().getString(R.string.server_error));
                        } else if (connectServer == -3) {
                            zToast.showShort(App.getInstance()
                                    , App.getInstance().getString(R.string.p2p_error));
                        } else if (connectServer == -64) {
                            zToast.showShort(App.getInstance()
                                    , App.getInstance().getString(R.string.other_error));
                        } else if (connectServer == -65) {
                            zToast.showShort(App.getInstance()
                                    , App.getInstance().getString(R.string.name_pwd_error));
                        } else if (connectServer == -70) {
                            zToast.showShort(App.getInstance()
                                    , App.getInstance().getString(R.string.user_exist));
                        } else if (connectServer == -69) {
                            zToast.showShort(App.getInstance()
                                    , App.getInstance().getString(R.string.device_id_invide));
                        } else if (connectServer == -71) {
                            zToast.showShort(App.getInstance()
                                    , App.getInstance().getString(R.string.account_not_exit));
                        }
                    }
                });
                return false;
            }
        } else {
            Log.d(TAG, "login: gproxyInit fail");
        }
        return false;
    }

    /**
     * Queries the user on the server in one call, and any non-negative result counts as success.
     * On failure the code is always sent to MtaUtils. A toast is posted to the main thread only
     * when isTips is true, with the message chosen by code; for example, -65 shows name_pwd_error.
     * Codes not listed show nothing.
     */
    public static boolean loginLogic(final String ip, final int port
            , final String uid, final String upwd, final boolean isTips) {
        final int connectServer = GsSocketManager.getInstance().gsGQueryUser(ip
                , port, uid, upwd);

        if (connectServer >= 0) {
            Log.d(TAG, "login: gsGQueryUser true");
            return true;
        } else {
            Log.d(TAG, "login: gsGQueryUser fail");
            MtaUtils.trackLoginErrorEvent(connectServer);
            if (!isTips) {
                return false;
            }
            GsDownUploadManager.getInstance().getMainHandler().post(new Runnable() {
                @Override
                public void run() {

                    if (connectServer == -1) {
                        zToast.showShort(App.getInstance()
                                , App.getInstance().getString(R.string.unknow_error));
                    } else if (connectServer == -2) {
                        zToast.showShort(App.getInstance()
                                , App.getInstance().getString(R.string.server_error));
                    } else if (connectServer == -3) {
                        zToast.showShort(App.getInstance()
                                , App.getInstance().getString(R.string.p2p_error));
                    } else if (connectServer == -64) {
                        zToast.showShort(App.getInstance()
                                , App.getInstance().getString(R.string.other_error));
                    } else if (connectServer == -65) {
                        zToast.showShort(App.getInstance()
                                , App.getInstance().getString(R.string.name_pwd_error));
                    } else if (connectServer == -70) {
                        zToast.showShort(App.getInstance()
                                , App.getInstance().getString(R.string.user_exist));
                    } else if (connectServer == -69) {
                        zToast.showShort(App.getInstance()
                                , App.getInstance().getString(R.string.device_id_invide));
                    } else if (connectServer == -71) {
                        zToast.showShort(App.getInstance()
                                , App.getInstance().getString(R.string.account_not_exit));
                    }
                }
            });
        }
        return false;
    }

    /**
     * Picks the device to connect to, in this order: the id App is connected to now, the id cached
     * under "defalutid", then the first common device the server returns. A cached value that
     * doesn't parse as a long falls through to the server query. No device, or a server id that
     * doesn't parse, gives -1. It blocks on a socket call, so it runs only on a worker thread.
     */
    @WorkerThread
    public static long getDefaultLoginDeviceId(String uid, String upwd) {
        Log.d(TAG, "getDefaultLoginDeviceId: user " + uid);
        String deviceId = "";
        long loginedId = App.getInstance().getconnectdeviceid();
        Log.d(TAG, "getDefaultLoginDeviceId: loginedId " + loginedId);
        // resetApplicationValues sets this id to 0, so after a reset the lookup always moves past
        // this check.
        if (loginedId != 0) {
            return loginedId;
        } else {
            deviceId = GsSp.getInstance().getString("defalutid");
            if (!TextUtils.isEmpty(deviceId)) {
                try {
                    long lDeviceId = Long.parseLong(deviceId);
                    Log.d(TAG, "getDefaultLoginDeviceId: deviceId " + deviceId);
                    return lDeviceId;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            String response = GsSocketManager.getInstance()
                    .gsGetDevice2(Constants.ProxyInitCfg.MAIN_IP,
                            8190, uid, upwd);
            Log.d(TAG, "gsGetDevice2: " + response);
            DeviceJsonData data = GsonUtil.parseFromJson(response, DeviceJsonData.class);
            // A null parse result, a missing list or an empty list leaves deviceId empty, which
            // returns -1 below.
            if (data != null && data.common != null && data.common.size() > 0) {
                // Only the first common device is used, in the order the server sent them.
                deviceId = data.common.get(0).DeviceId;
            }
            if (TextUtils.isEmpty(deviceId)) {
                return -1;
            }

            try {
                long lDeviceId = Long.parseLong(deviceId);
                Log.d(TAG, "getDefaultLoginDeviceId: " + lDeviceId);
                return lDeviceId;
            } catch (Exception e) {
                e.printStackTrace();
                return -1;
            }
        }
    }

    /**
     * True when the server lists at least one common device for the account; a response that
     * parses to null counts as false.
     */
    public static boolean isDeviceConEmail(String uid, String upwd) {
        String response = GsSocketManager.getInstance()
                .gsGetDevice2(Constants.ProxyInitCfg.MAIN_IP,
                        8190, uid, upwd);
        Log.d(TAG, "gsGetDevice2: " + response);
        DeviceJsonData data = GsonUtil.parseFromJson(response, DeviceJsonData.class);

        return data != null && data.common != null && data.common.size() > 0;
    }

    /**
     * Entry point for recovery after a lost connection. The guard lets only one chain start: it
     * runs only when App is neither connected nor already reconnecting, and it marks reconnecting
     * before closing the old socket handle. mReloginNum is reset here but mReconnNum is not, so
     * nested calls from getConnectedMode share one connect budget.
     */
    @WorkerThread
    public synchronized static void reConnOnError() {
        Log.d(TAG, "reConnOnError: ");
        if (!App.getInstance().getConnect() && !App.getInstance().isReconning()) {
            App.getInstance().setReconning(true);
            GsSocketManager.getInstance().gsCloseHandle();
            mReloginNum = 0;
            reLoginAndConn();
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is required because callers pass the application context, not an
     * Activity, when they start the tip screen.
     */
    public static void showReconnTip(Context context) {
        if (context == null) return;
        Intent intent = new Intent(context, ReconnectTipActiviity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Retries login by recursion: the first call plus up to MAX_RETRY_NUM retries, with no delay
     * between them. On the last failure it clears the reconnecting flag, so a later reConnOnError
     * can start again, and shows the reconnect tip.
     */
    private static void reLoginAndConn() {
        Log.d(TAG, "reLoginAndConn: ");
        boolean reLoginRlt = reLogin();
        if (reLoginRlt) {
            getConnectedMode();
        } else {
            if (mReloginNum < MAX_RETRY_NUM) {
                mReloginNum++;
                reLoginAndConn();
            } else {
                mReloginNum = 0;
                App.getInstance().setReconning(false);
                showReconnTip(App.getInstance());
            }
        }
    }

    /**
     * 连接默认设备并更新连接状态，失败时重试（5表示设备不在线）
     */
    private static void getConnectedMode() {
        // Proxy init runs before the peer connect, and only the connect mode below decides the
        // outcome.
        String uid = GsSp.getInstance().getString("email");
        String upwd = GsSp.getInstance().getString("passWord");
        GsSocketManager.getInstance().gsGproxyInit(Constants.ProxyInitCfg.MAIN_IP
                , 8190, uid, upwd);

        long deviceId = GsUtil.getDefaultLoginDeviceId(uid, upwd);
        // Starts at 5, the not-online value, so a missing default device (-1) takes the same path
        // as an offline device: a toast and the reconnect tip, with no further retry.
        int connMode = 5;
        if (deviceId != -1) {
            connMode = GsSocketManager.getInstance().gsConnectPeerEx(deviceId);
        }
        Log.d(TAG, "connMode=" + connMode);
        // Modes 1, 2 and 3 are the only ones treated as connected, here and in changeDevice and
        // changeAccount.
        if (connMode == 1
                || connMode == 2
                || connMode == 3) {
            // A peer link alone is not enough: the GPF layer must also initialise before App is
            // marked connected with the device id and mode.
            boolean isOK = GPFManager.initAllGPF();
            if (isOK) {
                App.getInstance().setconnectdeviceid(deviceId);
                App.getInstance().setConnect(true);
                App.getInstance().setConnectPeerMode(connMode);
                App.getInstance().setReconning(false);
                mReconnNum = 0;
                Log.d(TAG, "initAllGPF ok");
            } else {
                //连接失败，重新尝试连接...
                App.getInstance().setConnect(false);
                App.getInstance().setConnectPeerMode(-1);
                // Reconnecting must be cleared before reConnOnError is called, or its guard would
                // skip the retry.
                App.getInstance().setReconning(false);
                Log.d(TAG, "initAllGPF false");
                // For example, with the counter at 4, this failure raises it to 5 and retries; the
                // next failure finds 5, resets it to 0 and shows the tip instead.
                if (mReconnNum < MAX_RETRY_NUM) {
                    mReconnNum++;
                    reConnOnError();
                } else {
                    mReconnNum = 0;
                    showReconnTip(App.getInstance());
                }
            }
        } else {
            App.getInstance().setConnect(false);
            App.getInstance().setConnectPeerMode(-1);
            App.getInstance().setReconning(false);
            if (mReconnNum < MAX_RETRY_NUM) {
                mReconnNum++;
                // Other failure modes retry the whole chain, while mode 5 stops at once with a
                // toast and the tip. Either way the counter has already been raised.
                if (connMode != 5) {
                    GsUtil.reConnOnError();
                } else {
                    GsDownUploadManager.getInstance().getMainHandler().post(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(App.getInstance()
                                    , App.getInstance().getString(R.string.device_not_online), Toast.LENGTH_SHORT).show();
                        }
                    });
                    showReconnTip(App.getInstance());
                }
            } else {
                mReconnNum = 0;
                showReconnTip(App.getInstance());
            }
        }
    }

    /**
     * Turns an incoming intent into share files stored on App. ACTION_SEND prefers the text extra
     * over the stream and needs a MIME type; ACTION_VIEW reads the data URI; ACTION_SEND_MULTIPLE
     * converts each stream URI. A text share becomes a single remote-path entity with share type
     * open, and stream shares become local entities with share type send.
     */
    public static void openFromOtherApp(Intent intent, Context context) {
        if (intent == null || context == null) {
            return;
        }
        String action = intent.getAction();
        String type = intent.getType();
        Log.d(TAG, "openFromOtherApp: action " + action + ",type " + type);
        if (action != null && type != null && action.equals(Intent.ACTION_SEND)) {
            Uri uri = intent.getParcelableExtra(Intent.EXTRA_STREAM);
            String uriHtml = intent.getStringExtra(Intent.EXTRA_TEXT);
            Log.d(TAG, "openFromOtherApp: ACTION_SEND uri " + uri + ",uriHtml " + uriHtml);
            ArrayList<FileEntity> list = new ArrayList<FileEntity>();
            FileEntity entity = new FileEntity();
            if (uriHtml != null) {
                if (uriHtml.indexOf("http://") != -1) {
                    uriHtml = uriHtml.substring(uriHtml.lastIndexOf("http://"), uriHtml.length());
                } else if (uriHtml.indexOf("https://") != -1) {
                    uriHtml = uriHtml.substring(uriHtml.lastIndexOf("https://"), uriHtml.length());
                }
                Log.d(TAG, "openFromOtherApp: uriHtml.substring " + uriHtml);
                entity.remotePath = uriHtml;
                list.add(entity);
                App.getInstance().setShareFiles(list);
                App.getInstance().setShareType(App.SHARE_TYPE.SHARE_OPEN);

            } else if (uri != null) {
                String fileUrl = Util.getRealPathFromUri(context, uri);
                if (!TextUtils.isEmpty(fileUrl)) {
                    entity.FileName = GsFileHelper.getFileNameFromLocalPath(fileUrl);
                    entity.FileSize = new File(fileUrl).length();
                    entity.localPath = fileUrl;
                    Log.d(TAG, "openFromOtherApp: fileUrl " + fileUrl);
                    list.add(entity);
                    App.getInstance().setShareFiles(list);
                }
                // The share type is set to send even when the path could not be resolved and no
                // files were stored.
                App.getInstance().setShareType(App.SHARE_TYPE.SHARE_SEND);
            }
        } else if (action != null && action.equals(Intent.ACTION_VIEW)) {
            Uri uri = intent.getData();
            if (uri != null) {
                ArrayList<FileEntity> list = new ArrayList<FileEntity>();
                FileEntity entity = new FileEntity();
                String fileName;
                String entityFilePath = uri.getPath();
                Log.d(TAG, "openFromOtherApp: ACTION_VIEW path " + entityFilePath);
                // A URI whose path exists as a file is used directly; anything else, such as a
                // content URI, is resolved to a real path through Util.
                if (new File(entityFilePath).exists()) {
                    fileName = GsFileHelper.getFileNameFromLocalPath(entityFilePath);
                } else {
                    entityFilePath = Util.getRealPathFromUri(context, uri);
                    fileName = GsFileHelper.getFileNameFromLocalPath(entityFilePath);
                }
                Log.d(TAG, "openFromOtherApp: ACTION_VIEW realpath " + entityFilePath);
                entity.FileName = fileName;
                // File.length returns 0 for a path that doesn't exist, so an unresolved file gets
                // size 0 rather than an error.
                entity.FileSize = new File(entityFilePath).length();
                entity.localPath = entityFilePath;
                list.add(entity);
                App.getInstance().setShareFiles(list);
                App.getInstance().setShareType(App.SHARE_TYPE.SHARE_OPEN);
            }
        } else if (action != null && action.equals(Intent.ACTION_SEND_MULTIPLE)) {
            ArrayList<Uri> uris = intent.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
            Log.d(TAG, "openFromOtherApp: ACTION_SEND_MULTIPLE " + uris.toString());
            ArrayList<FileEntity> list = convertFileEntityFromUri(context, uris);
            App.getInstance().setShareFiles(list);
            App.getInstance().setShareType(App.SHARE_TYPE.SHARE_SEND);
        }
    }

    /**
     * Resolves each URI the same way as the ACTION_VIEW branch. Null entries are skipped, and a
     * null or empty list gives an empty result, never null.
     */
    private static ArrayList<FileEntity> convertFileEntityFromUri(Context context, ArrayList<Uri> uris) {
        ArrayList<FileEntity> out = new ArrayList<FileEntity>();
        if (context == null || uris == null || uris.size() == 0) {
            return out;
        }
        for (int i = 0; i < uris.size(); i++) {
            Uri uri = uris.get(i);
            if (uri != null) {
                FileEntity entity = new FileEntity();
                String fileName;
                String entityFilePath = uri.getPath();
                Log.d(TAG, "convertFileEntityFromUri path " + entityFilePath);
                if (new File(entityFilePath).exists()) {
                    fileName = GsFileHelper.getFileNameFromLocalPath(entityFilePath);
                } else {
                    entityFilePath = Util.getRealPathFromUri(context, uri);
                    fileName = GsFileHelper.getFileNameFromLocalPath(entityFilePath);
                }
                Log.d(TAG, "convertFileEntityFromUri realpath " + entityFilePath);
                entity.FileName = fileName;
                entity.FileSize = new File(entityFilePath).length();
                entity.localPath = entityFilePath;
                out.add(entity);
            }
        }
        return out;
    }

    /**
     * Passes the list to LocalShareActivity as an intent extra; a null context or an empty list
     * does nothing.
     */
    public static void uploadLocalShareFiles(Context context, ArrayList<FileEntity> list) {
        if (context == null || list == null || list.size() == 0) {
            return;
        }
        Intent intent = new Intent(context, LocalShareActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("local_share", list);
        context.startActivity(intent);
    }

    /**
     * Chooses the viewer from the first entity's file name only and hands the whole list to it, so
     * a mixed list opens with the first file's type. Photos open at index 0. Other files open as a
     * URL when the remote path contains "http:" or "https:", and otherwise as a file.
     */
    public static void openShareFiles(Context context, ArrayList<FileEntity> list) {
        if (list == null || list.size() <= 0) {
            return;
        }
        FileEntity entity = list.get(0);
        if (entity == null) {
            return;
        }
        if (FileUtils.isVideo(entity.FileName)) {
            MediaUtils.playVideo(context, list);
        } else if (FileUtils.isMusic(entity.FileName)) {
            MediaUtils.playMusics(context, list);
        } else if (FileUtils.isPhoto(entity.FileName)) {
            Intent intent = new Intent(context, ViewImagesActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            Log.d(TAG, "openShareFiles: entities " + list);
            intent.putExtra("msgOPicUrls", list);
            intent.putExtra("index", 0);
            context.startActivity(intent);
        } else {
            // A null remote path means a local file, which opens with openFile.
            if (entity.remotePath != null) {
                if (entity.remotePath.indexOf("http:") != -1
                        || entity.remotePath.indexOf("https:") != -1) {
                    OpenFileUtils.openUrl(context, entity);
                } else {
                    OpenFileUtils.openFile(context, entity);
                }
            } else {
                OpenFileUtils.openFile(context, entity);
            }
        }
    }

    /**
     * 创建PDF文档
     *
     * @param path         PDF文件保存路径
     * @param inputStream 内容数据
     * @throws DocumentException
     * @throws IOException
     */
    public static void createPdf(String path, InputStream inputStream)
            throws DocumentException, IOException {
        // Null arguments return silently without writing a file. The document must be opened
        // before XHTML is parsed into it, and closing it finishes the PDF. The input is read as
        // UTF-8 and the stream is closed here, so callers must not reuse it.
        if (path == null || inputStream == null) {
            return;
        }
        Document doc = new Document();
        PdfWriter writer = PdfWriter.getInstance(doc, new FileOutputStream(path));
        doc.open();

        XMLWorkerHelper.getInstance().parseXHtml(writer, doc, inputStream, Charset.forName("UTF-8"));
        doc.close();
        inputStream.close();
    }

    /**
     * Removes the photo database file, empties the recents table in ipeerclouddb and deletes the
     * direct entries of five external storage folders. File.delete removes only files and empty
     * folders, so nothing is deleted recursively; thumb/video and thumb/audio are emptied by their
     * own passes after the thumb pass.
     */
    public static void clearUserCache(Context context) {
        //获得应用程序包的PackageManager对象

        PackageManager pm = context.getPackageManager();

        //获取应用程序的包名

        String packageName = context.getPackageName();

        //应用程序对应的数据包名路径，获取失败时使用包名

        String packagePath = packageName;

        try {

            // Uses the app's data directory. If the lookup fails, the bare package name is used
            // instead and the paths below become relative.
            packagePath = pm.getPackageInfo(packageName, 0).applicationInfo.dataDir;

        } catch (PackageManager.NameNotFoundException e) {

            GsLog.d("yourtag" + e);

        }

        String path = packagePath + "/databases/photodatabase";

        //删除照片数据库
        File dbfile = null;

        dbfile = new File(path);

        // The delete result is not checked, so a missing database file is simply left missing.
        dbfile.delete();

        welvaRioDBHelper dbHelper = new welvaRioDBHelper(context, "ipeerclouddb", null, 1);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from recents";
        // Only the rows are removed; the recents table itself stays in place.
        db.execSQL(sql);
        db.close();
        //删除缩略图，音乐
        String fileName = Environment.getExternalStorageDirectory() + "/thumb";

        File dirFile = new File(fileName);

        if (dirFile.isDirectory()) {
            String[] children = dirFile.list();
            // list returns bare entry names, so each one is rebuilt against dirFile before it is
            // deleted.
            for (int i = 0; i < children.length; i++) {
                new File(dirFile, children[i]).delete();
            }
        }

        fileName = Environment.getExternalStorageDirectory() + "/thumb/video";
        dirFile = new File(fileName);
        if (dirFile.isDirectory()) {
            String[] children = dirFile.list();
            for (int i = 0; i < children.length; i++) {
                new File(dirFile, children[i]).delete();
            }
        }

        fileName = Environment.getExternalStorageDirectory() + "/thumb/audio";
        dirFile = new File(fileName);
        if (dirFile.isDirectory()) {
            String[] children = dirFile.list();
            for (int i = 0; i < children.length; i++) {
                new File(dirFile, children[i]).delete();
            }
        }
        fileName = Environment.getExternalStorageDirectory() + "/welvaRio";
        dirFile = new File(fileName);
        if (dirFile.isDirectory()) {
            String[] children = dirFile.list();
            for (int i = 0; i < children.length; i++) {
                new File(dirFile, children[i]).delete();
            }
        }

        fileName = Environment.getExternalStorageDirectory() + "/cache";
        dirFile = new File(fileName);
        if (dirFile.isDirectory()) {
            String[] children = dirFile.list();
            for (int i = 0; i < children.length; i++) {
                new File(dirFile, children[i]).delete();
            }
        }
    }

    /**
     * Puts App back into the logged-out state. A device id of 0 makes getDefaultLoginDeviceId skip
     * the old device next time.
     */
    public static void resetApplicationValues() {
        App.getInstance().setConnect(false);
        App.getInstance().setconnectdeviceid(0);
        App.getInstance().setConnectPeerMode(-1);
        App.getInstance().setReconning(false);
        App.getInstance().setUserIdentity(-1);
    }

    /**
     * Interrupts the backup pool's tasks first, then stops the service that feeds them.
     */
    public static void stopAutoBackService() {
        GsThreadPoolBackup.getInstance().shutdownNow();
        Intent autoBackupIntent = new Intent(App.getInstance(), AutoBackUpService.class);
        App.getInstance().stopService(autoBackupIntent);
    }

    /**
     * Stops the floating window service and then shuts down GsThreadPool, the pool that renameFile
     * and onExitApp also submit to.
     */
    public static void stopFloatWindowService() {
        App.getInstance().stopService(new Intent(App.getInstance(), FloatWindowService.class));
        GsThreadPool.getInstance().shutdownNow();
    }

    /**
     * Full logout. It clears the cached default device id, wipes the same local data as
     * clearUserCache and stops background work. It then logs out of GsDataManager, resets App
     * state, releases the database, thumbnail and transfer managers, finishes all activities and
     * opens the login screen. A null activity does nothing.
     */
    public static void exitLogin(Activity activity) {
        if (activity == null) {
            return;
        }

        // Cleared first so that the next login does not reuse the old account's device.
        GsSp.getInstance().clearString("defalutid");

        //获得应用程序包的PackageManager对象

        PackageManager pm = activity.getPackageManager();

        //获取应用程序的包名

        String packageName = activity.getPackageName();

        //应用程序对应的数据包名路径，获取失败时使用包名

        String packagePath = packageName;

        try {

            packagePath = pm.getPackageInfo(packageName, 0).applicationInfo.dataDir;

        } catch (PackageManager.NameNotFoundException e) {

            GsLog.d("yourtag" + e);

        }

        String path = packagePath + "/databases/photodatabase";

        //删除照片数据库
        File dbfile = null;

        dbfile = new File(path);

        dbfile.delete();

        welvaRioDBHelper dbHelper = new welvaRioDBHelper(activity, "ipeerclouddb", null, 1);
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        String sql = "delete from recents";
        db.execSQL(sql);
        db.close();
        //删除缩略图，音乐
        String fileName = Environment.getExternalStorageDirectory() + "/thumb";

        File dirFile = new File(fileName);

        if (dirFile.isDirectory()) {
            String[] children = dirFile.list();
            for (int i = 0; i < children.length; i++) {
                new File(dirFile, children[i]).delete();
            }
        }

        fileName = Environment.getExternalStorageDirectory() + "/thumb/video";
        dirFile = new File(fileName);
        if (dirFile.isDirectory()) {
            String[] children = dirFile.list();
            for (int i = 0; i < children.length; i++) {
                new File(dirFile, children[i]).delete();
            }
        }

        fileName = Environment.getExternalStorageDirectory() + "/thumb/audio";
        dirFile = new File(fileName);
        if (dirFile.isDirectory()) {
            String[] children = dirFile.list();
            for (int i = 0; i < children.length; i++) {
                new File(dirFile, children[i]).delete();
            }
        }
        fileName = Environment.getExternalStorageDirectory() + "/welvaRio";
        dirFile = new File(fileName);
        if (dirFile.isDirectory()) {
            String[] children = dirFile.list();
            for (int i = 0; i < children.length; i++) {
                new File(dirFile, children[i]).delete();
            }
        }

        fileName = Environment.getExternalStorageDirectory() + "/cache";
        dirFile = new File(fileName);
        if (dirFile.isDirectory()) {
            String[] children = dirFile.list();
            for (int i = 0; i < children.length; i++) {
                new File(dirFile, children[i]).delete();
            }
        }

        // Background work is stopped before the data manager logs out and the connection state is
        // reset.
        stopAutoBackService();
        stopFloatWindowService();
        GsDataManager.getInstance().loginOut();
        resetApplicationValues();
        DaoManager.getInstance().releaseDaoManager();
        UpLoadThumbManager.getInstance().releaseUploadThumb();
        GsDownUploadManager.getInstance().releaseDownUploadOnExit();
        App.getInstance().finishAllActivity();
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }

    /**
     * Switches the connection to another device. Backup and transfers are released first so no
     * task keeps running against the old device. When the connect mode counts as connected and GPF
     * initialises, it stores the new id and mode and returns true. Any failure clears the
     * connected state, hands recovery to reConnOnError and returns false; mode 5 also posts a
     * not-online toast.
     */
    @WorkerThread
    public static boolean changeDevice(long deviceId) {
        stopAutoBackService();
        GsDownUploadManager.getInstance().releaseDownUpload();
        UpLoadThumbManager.getInstance().releaseUploadThumb();

        Log.d(TAG, "changeDevice: deviceId " + deviceId);

        GsSp.getInstance().getString("email");
        GsSp.getInstance().getString("passWord");

        int connMode = GsSocketManager.getInstance().gsConnectPeerEx(deviceId);
        Log.d(TAG, "connMode=" + connMode);
        if (connMode == 1
                || connMode == 2
                || connMode == 3) {
            boolean isOK = GPFManager.initAllGPF();
            if (isOK) {
                Log.d(TAG, "changeDevice: initAllGpf true");
                App.getInstance().setconnectdeviceid(deviceId);
                App.getInstance().setConnect(true);
                App.getInstance().setConnectPeerMode(connMode);
                return true;
            } else {
                Log.d(TAG, "changeDevice: initAllGpf false");
                App.getInstance().setConnect(false);
                App.getInstance().setConnectPeerMode(-1);
                GsUtil.reConnOnError();
                return false;
            }
        } else {
            if (connMode == 5) {
                GsDownUploadManager.getInstance().getMainHandler().post(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(App.getInstance()
                                , App.getInstance().getString(R.string.device_not_online), Toast.LENGTH_SHORT).show();
                    }
                });
            }
            App.getInstance().setConnect(false);
            App.getInstance().setConnectPeerMode(-1);
            Log.d(TAG, "changeDevice: connMode " + connMode);
            GsUtil.reConnOnError();
            return false;
        }
    }

    /**
     * Logs out of the current session, logs in with the new credentials (which login saves on
     * success) and connects with the no-argument gsConnectPeerEx. Returns true only when login,
     * the connect mode and GPF init all succeed. Blank arguments or a null context return false
     * before anything is torn down. Unlike changeDevice, it neither stores a device id nor starts
     * a reconnect.
     */
    @WorkerThread
    public static boolean changeAccount(Context context, String uid, String upwd) {
        if (context == null || TextUtils.isEmpty(uid) || TextUtils.isEmpty(upwd)) {
            return false;
        }
        GsDataManager.getInstance().loginOut();
        GsDownUploadManager.getInstance().releaseDownUploadOnExit();
        boolean isLoginS, isSucess = false;
        isLoginS = GsUtil.login(Constants.ProxyInitCfg.MAIN_IP
                , 8190, uid, upwd);

        if (isLoginS) {
            int connMode = GsSocketManager.getInstance().gsConnectPeerEx();
            Log.d(TAG, "connMode=" + connMode);

            if (connMode == 1
                    || connMode == 2
                    || connMode == 3) {
                boolean isOK = GPFManager.initAllGPF();
                if (isOK) {
                    App.getInstance().setConnect(true);
                    App.getInstance().setConnectPeerMode(connMode);
                    isSucess = true;
                } else {
                    App.getInstance().setConnect(false);
                    App.getInstance().setConnectPeerMode(-1);
                    isSucess = false;
                }
            } else {
                App.getInstance().setConnect(false);
                App.getInstance().setConnectPeerMode(-1);
                isSucess = false;
            }
        }

        return isSucess;
    }

    /**
     * Resolves a host name through DNS, so the call blocks and belongs off the main thread. An
     * unknown host returns an empty string instead of throwing.
     */
    public static String getInetAddress(String host) {
        try {
            return InetAddress.getByName(host).getHostAddress();
        } catch (UnknownHostException e) {
            e.printStackTrace();
        }

        return "";
    }

    /**
     * Releases transfers on a pool thread and then ends the process. The calling thread returns at
     * once, and the app ends when the task runs.
     */
    public static void onExitApp() {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                GsDownUploadManager.getInstance().releaseDownUploadOnExit();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
        });
    }


}
