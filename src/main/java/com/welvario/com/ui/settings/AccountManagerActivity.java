/*
 * Lists the devices bound to the stored account and lets the user switch to, rename, unbind, mark
 * as default or add a device. A pool thread fetches the list with a blocking socket request. It
 * parses the "common" JSON array into GsDevice items, adds capacity figures to connected ones, and
 * swaps the result into the adapter's list on the UI thread. Item taps store the chosen model in
 * itemmodel, which the later confirm, switch and unbind steps read. Closing the unbind result
 * screen with result 101 runs onUnbindResultActivityFinish, and closing the add screen with result
 * 201 reloads the list.
 */
package com.welvario.com.ui.settings;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.WorkerThread;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.welvario.com.R;
import com.welvario.com.app.App;
import com.welvario.com.base.BaseBindingActivity;
import com.welvario.com.config.Constants;
import com.welvario.com.controler.CallBack.CommonCallBack;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.controler.SearchLogic;
import com.welvario.com.controler.bpfmanager.GPFManager;
import com.welvario.com.customview.CustomAlterDialog;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.customview.MyProgressDialog1;
import com.welvario.com.databinding.ActivityAccountManagerBinding;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.greendaobean.GsDevice;
import com.welvario.com.model.EventBusEvent.UnbindResultFinishEvent;
import com.welvario.com.ui.adapter.AccountManagerAdapter;
import com.welvario.com.ui.settings.listener.OnAccountManagerListener;
import com.welvario.com.ui.settings.listener.OnItemAccountManagerListener;
import com.welvario.com.ui.settings.model.UserDeviceViewModel;
import com.welvario.com.ui.video.DeleteDialogTip;
import com.welvario.com.utils.GsSp;
import com.welvario.com.utils.GsUtil;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

import dr.android.utils.LogUtil;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AccountManagerActivity extends BaseBindingActivity<ActivityAccountManagerBinding> implements OnAccountManagerListener, OnItemAccountManagerListener {

    /**
     * Message codes that handler dispatches to onGetDataCallback and onChangeAcccountCallback.
     */
    final int ON_GET_DATA_CALL_BACK = 1;
    final int ON_CHANGE_ACCOUNT_CALL_BACK = 2;

    /**
     * List shared with the adapter; getlistdata fills a separate list and copies it in here on the
     * UI thread before notifying.
     */
    ArrayList<GsDevice> devicesArr=new ArrayList<>();
    public static final int MSG_GET_DEVICES=9029;
    AccountManagerAdapter adapter;
    /**
     * Id of the device being unbound, parsed from the model just before the unbind request.
     */
    private long removeId;
    /**
     * Single-element arrays used as out-parameters: gsGetCapacity writes the total and free byte
     * counts into index 0.
     */
    private long[] total = new long[]{0};
    private long[] free = new long[]{0};
    UserDeviceViewModel itemmodel;

    /**
     * Capacities in GiB from the last successful getsize call; a failed query leaves the previous
     * values in place.
     */
    double rediscapic,totalcapic;
    @SuppressLint("HandlerLeak")
    protected Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case ON_GET_DATA_CALL_BACK:
                    onGetDataCallback(null);
                    break;
                case ON_CHANGE_ACCOUNT_CALL_BACK:
                    onChangeAcccountCallback();
                    break;
            }
        }
    };

    @Override
    protected void onCreatePageViews() {
        super.onCreatePageViews();

        mViewDataBinding.setTitleName(getString(R.string.tv_device));
        mViewDataBinding.setListener(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mViewDataBinding.recyclerView.setLayoutManager(layoutManager);
        adapter = new AccountManagerAdapter(this, devicesArr);
        mViewDataBinding.recyclerView.setAdapter(adapter);
        // Starts the first load once the adapter is attached, so the refresh has a view to update.
        mRequestData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the shared loading dialog so it does not remain after the screen is gone.
        MyProgressDialog.stopDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * getlistdata blocks on a socket request, so it is queued on the thread pool instead of
     * running on the UI thread.
     */
    public void mRequestData() {
        GsThreadPool.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                getlistdata();
            }
        });

    }

    private void getsize(){
        // 判断是否已经连接设备
        if (!App.getInstance().getConnect()) return;
        // A status of 0 means the out-arrays were filled; only then are they converted.
        int gsGetCapacity = GsSocketManager.getInstance().gsGetCapacity(GPFManager.getUpLoadGpf(4), total, free);
        System.out.println("======sssss=====" + gsGetCapacity);
        if (gsGetCapacity == 0) {
            // 1024.00 makes the division floating point, e.g. total[0] = 3221225472 bytes gives
            // 3221225472/1024/1024/1024 = 3.0 GiB.
            totalcapic=total[0]/1024.00/1024/1024;
            rediscapic=free[0]/1024.00/1024/1024;
        }
    }

    /**
     * Must run off the UI thread. It shows the loading dialog through runOnUiThread, and every
     * exit path closes it again on the UI thread.
     */
    @WorkerThread
    private void getlistdata() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                MyProgressDialog.getDialogInstance(AccountManagerActivity.this, getString(R.string.loading));
            }
        });
        String email=GsSp.getInstance().getString("email");
        String password = GsSp.getInstance().getString("passWord");
        // Blocking request to the main server on port 8190 with the stored credentials; an empty
        // response takes the else branch below.
        String respStr = GsSocketManager.getInstance().gsGetDevice2(Constants.ProxyInitCfg.MAIN_IP, 8190,email,password);
        Log.d(TAG, "email:" + email + "getlistdata: " + respStr);
        if(respStr.length()>0){
            try {
                JSONObject jsnobject = new JSONObject(respStr);
                JSONArray jsonArray = jsnobject.getJSONArray("common");
                // Built apart and swapped in on the UI thread, so the adapter's list only changes there.
                final ArrayList<GsDevice> list = new ArrayList<>();
                // An empty array clears the shown list so that devices removed on the server
                // disappear.
                if(jsonArray.length()<=0){
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyProgressDialog.stopDialog();
                            devicesArr.clear();
                            adapter.notifyDataSetChanged();
                        }
                    });
                    return;
                }
                for (int i = 0; i < jsonArray.length(); i++) {
                    GsDevice item = new GsDevice(jsonArray.get(i).toString());
                    // Read on each pass so that a value written when i is 0 is seen by later
                    // items. With no stored default and three devices, only the first is saved and
                    // flagged as default.
                    String deviceid= GsSp.getInstance().getString("defalutid");
                    if(TextUtils.isEmpty(deviceid)&&i==0){
                        deviceid=item.deviceId;
                        GsSp.getInstance().putString("defalutid",deviceid);
                        item.isdefalut=true;
                    }
                    // getsize queries the currently connected device, so each connected item
                    // receives the same totals.
                    if(item.isconnect){
                        getsize();
                        item.totalCapacity=totalcapic;
                        item.residueCapacity=rediscapic;
                    }
                    list.add(item);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyProgressDialog.stopDialog();
                        devicesArr.clear();
                        devicesArr.addAll(list);
                        adapter.notifyDataSetChanged();
                    }
                });
            } catch (JSONException e) {
                // On a parse error the previous list is kept; only the dialog is closed and the
                // view is refreshed.
                e.printStackTrace();
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        MyProgressDialog.stopDialog();
                        adapter.notifyDataSetChanged();
                    }
                });
            }
        }
        else{
            // An empty response also keeps the existing list.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    MyProgressDialog.stopDialog();
                    adapter.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public void onBack(View v) {
        finish();
    }

    @Override
    public void onAddDeviceClick(View v) {
        Intent intent = new Intent(this, AddDeviceActivity.class);
        // Request code 200 is matched with result 201 in onActivityResult, which reloads the list.
        startActivityForResult(intent,200);
    }

    @Override
    public void onHelp(View v) {
        openSimpleActivity(DeveiceManagerHelpActivity.class);
    }

    /****切换设备*/
    @Override
    public void onItemAccountClick(View v, UserDeviceViewModel model) {
        // Parsing the model's id as a long throws NumberFormatException for a non-numeric id.
        // Tapping the device that is already connected only shows a toast.
        long connectedDeviceId=App.getInstance().getconnectdeviceid();
        long deviceId=Long.parseLong(model.deviceId);
        if (model == null || deviceId > 0 && connectedDeviceId > 0 && connectedDeviceId == deviceId) {
            Toast.makeText(this,getString(R.string.current_device_connected), Toast.LENGTH_SHORT).show();
        } else {
            // Stored because the switch runs later, after the confirm dialog, and onChangeAccount
            // reads the device id from here.
            itemmodel=model;
            // While transfers are running, the dialog shows the task warning; that text later
            // causes the uploads to be cancelled before the switch.
            if (GsDownUploadManager.getInstance().hasRinningTask()) {
                showRunningTaskDialog();
            } else {
                showChangeAccountDialog(getString(R.string.change_account_hit,model.nickname));
            }
        }
    }

    @Override
    public void onItemDeleteAccountClick(final SwipeMenuLayout swipeMenuLayout, View v, final UserDeviceViewModel model) {
        // Whether or not the user confirms, the swipe menu is closed and the dialog dismissed
        // after the click.
        DialogUnbindDevice dialog=new DialogUnbindDevice(this, false, new DialogUnbindDevice.MyOnclick() {
            @Override
            public void onClick(Dialog dialog, Boolean btn) {
                // 确定
                if (btn) {
                    itemmodel=model;
                    MyProgressDialog.getDialogInstance(AccountManagerActivity.this);
                    // Buffer passed to unbindDevice; on success its bytes are read back as a
                    // string and handed to the result screen as the new account.
                    byte[] datas = new byte[6];
                    removeId = Long.parseLong(model.deviceId);
                    SearchLogic.getInstance().unbindDevice(GsSp.getInstance().getString("email"), GsSp.getInstance().getString("passWord"), removeId, datas, new CommonCallBack() {
                        @Override
                        public void onCallBack(final int result) {
                            // Moves to the UI thread before touching dialogs, preferences or
                            // starting an activity.
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Log.d(TAG, " unbindDevice result:" + result);
                                    MyProgressDialog.stopDialog();
                                    if (result == 0) {
                                        // 解绑成功后进入解绑结果页面
                                        String email=new String(datas);
                                        // When the last device is unbound, the stored credentials
                                        // are replaced by the returned account and a fixed
                                        // password.
                                        if (devicesArr!=null && devicesArr.size()==1) {
                                            GsSp.getInstance().putString("email",email);
                                            GsSp.getInstance().putString("passWord","000000");

                                        }
                                        // Clearing the default id lets the next load mark the
                                        // first listed device as default again.
                                        if(GsSp.getInstance().getString("defalutid").equals(model.deviceId))
                                            GsSp.getInstance().putString("defalutid","");
                                        Intent intent = new Intent(AccountManagerActivity.this, UnbindResultActivity.class);
                                        intent.putExtra("TAG_newAccount",email);
                                        // Request code 100 is matched with result 101 in
                                        // onActivityResult, which leads to
                                        // onUnbindResultActivityFinish.
                                        startActivityForResult(intent,100);

                                    } else {
                                        showToast(getString(R.string.unbind_fail_des));
                                    }
                                }
                            });
                        }
                    });
                }
                // 收起侧滑菜单并关闭对话框
                swipeMenuLayout.quickClose();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onItemSettingClick(View v, UserDeviceViewModel model) {
        Log.d(TAG, "onItemSettingClick: "+model.isdefalut);
        // The tapped flag is toggled, then every flag is cleared and the new value is copied to
        // the matching entry, so at most one item stays marked.
        if (model.isdefalut) {
            model.isdefalut = false;
        } else {
            model.isdefalut = true;
        }
        for (int i = 0; i < devicesArr.size(); i++) {
            devicesArr.get(i).isdefalut = false;
        }
        for (int i = 0; i < devicesArr.size(); i++) {
            if (model.deviceId == devicesArr.get(i).deviceId) {
                devicesArr.get(i).isdefalut = model.isdefalut;
                break;
            }
        }
        // The id is stored even when the toggle has just cleared the flag.
        GsSp.getInstance().putString("defalutid",model.deviceId);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemModifyClick(View v, final UserDeviceViewModel model) {
        // Only online devices can be renamed; an empty nickname pre-fills the default space label
        // instead.
        if (model==null || !model.isOnLine) return;
        String oldname = model.nickname.length() > 0 ? model.nickname : getString(R.string.my_private_space);

        final CustomAlterDialog.Builder builder = new CustomAlterDialog.Builder(this);
        builder.setTitle("设备名称");
        builder.setEttexttype(InputType.TYPE_CLASS_TEXT);
        builder.setEttext(oldname);
        builder.setEthint("请输入设备名称");
        // Keeps the original text so that a blank name or an unchanged name sends no request.
        final String ettext=oldname;
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                final String title = builder.getedittext().trim();
                if(!title.equals(""))
                {
                    if(!ettext.equals(title)){
                        GsThreadPool.getInstance().execute(new Runnable() {

                            @Override
                            public void run() {
                                GsSocketManager.getInstance().gsModifyDeviceName(Constants.ProxyInitCfg.MAIN_IP, 8190,
                                        GsSp.getInstance().getString("email"),GsSp.getInstance().getString("passWord"), Long.parseLong(model.deviceId), title);
                                // Reloads on the same pool thread after the rename, since
                                // getlistdata blocks and opens its own dialog.
                                getlistdata();

                            }
                        });
                    }
                }
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * The tip text marks the running-task case; showChangeAccountDialog compares titleName with
     * this string to decide whether to cancel uploads first.
     */
    private void showRunningTaskDialog() {
        String tip = getString(R.string.change_account_task_hit);
        showChangeAccountDialog(tip);
    }

    /**
     * 弹出切换账号的提示.
     *
     * @param titleName 提示语
     */
    protected void showChangeAccountDialog(final String titleName) {
        Boolean isVideo = false;

        DeleteDialogTip builder = new DeleteDialogTip(this, isVideo, titleName, new DeleteDialogTip.OnDoubleButtonClickListener() {
            @Override
            public void onDoubleButtonClick(boolean isCancel, Dialog dialog, boolean isRename, boolean isWriteChar, boolean isWriteNumber) {
                dialog.dismiss();
                // The switch goes ahead only when isCancel is true, which is the branch logged as
                // the confirm action.
                if (isCancel) {
                    LogUtil.d(" 确定----> ");
                    if (titleName.equals(getString(R.string.change_account_task_hit))) {
                        // Cancelling uploads may block, so it runs on the pool before the switch
                        // is started back on the UI thread.
                        GsThreadPool.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                // 取消所有上传任务后再切换
                                GsDownUploadManager.getInstance().cancelAllUploadingTasks();
                                runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        onChangeAccount();
                                    }
                                });
                            }
                        });
                    } else {
                        onChangeAccount();
                    }
                }
            }
        });
        builder.show();
    }

    /***
     *  切换账户操作
     */
    protected void onChangeAccount() {
        // On success the dialog is closed by the stopDialog inside getlistdata; on failure it is
        // closed below.
        MyProgressDialog.getDialogInstance(this, getResources().getString(R.string.change_account_running_hit));
        GsThreadPool.getInstance().execute(new Runnable() {

            @Override
            public void run() {
                // Blocking switch to the chosen device. The list is reloaded before the broadcast
                // so that the connected flags are up to date when other screens refresh.
                boolean changeDeviceRes = GsUtil.changeDevice(Long.parseLong(itemmodel.deviceId));
                Log.d(TAG, "onChangeAccount: changeDeviceRes " + changeDeviceRes);
                if (changeDeviceRes) {
                    getlistdata();
                }
                runOnUiThread(new Runnable() {
                    public void run() {
                        if (changeDeviceRes) {
                            sendBroadcast(new Intent("action_refresh_action_data"));
                        } else {
                            Toast.makeText(AccountManagerActivity.this, getString(R.string.change_device_fail), Toast.LENGTH_SHORT).show();
                            MyProgressDialog.stopDialog();
                        }
                    }
                });
            }
        });
    }

    /**
     * Handler target for ON_GET_DATA_CALL_BACK; the list argument is not read.
     */
    void onGetDataCallback(ArrayList<GsDevice> devList) {
        MyProgressDialog.stopDialog();
    }

    /**
     * Handler target for ON_CHANGE_ACCOUNT_CALL_BACK.
     */
    void onChangeAcccountCallback() {
        MyProgressDialog.stopDialog();
        sendBroadcast(new Intent("action_refresh_action_data"));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_account_manager;
    }

    /**
     * Handles the return from the unbind result screen. If one device was listed, the user is
     * logged out. If the unbound device was not connected, the list is simply reloaded. Otherwise
     * the entry is dropped and the app switches to the first remaining device. For example,
     * unbinding connected A from A, B, C removes A and switches to B.
     */
    public void onUnbindResultActivityFinish(UnbindResultFinishEvent event) {
        if (devicesArr!=null && devicesArr.size()==1) {
            MyProgressDialog.getDialogInstance(this, getString(R.string.login_out));
            GsThreadPool.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    GsUtil.exitLogin(AccountManagerActivity.this);
                }
            });
        } else {
            if (itemmodel == null || !itemmodel.isconnect) {
                mRequestData();
            } else {
                GsThreadPool.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {

                        // Removes the unbound entry so that index 0 refers to a device that is
                        // still bound.
                        Iterator<GsDevice> it = devicesArr.iterator();
                        while (it.hasNext()) {
                            GsDevice x = it.next();
                            if (x.deviceId.equals(itemmodel.deviceId)) {
                                it.remove();
                                break;
                            }
                        }
                        // With nothing left to switch to, the flow stops without cancelling
                        // uploads or switching.
                        if (devicesArr == null || devicesArr.size() == 0) {
                            Log.d(TAG, "devicesArr==0" );
                            return;
                        }
                        // Uploads are cancelled before the switch, as in the manual switch path.
                        GsDownUploadManager.getInstance().cancelAllUploadingTasks();
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Uses a different dialog class from the one getlistdata opens and
                                // closes; it is closed explicitly below.
                                MyProgressDialog1.getDialogInstance(AccountManagerActivity.this, AccountManagerActivity.this.getResources().getString(R.string.change_account_running_hit));
                            }
                        });
                        final boolean changeDeviceRes = GsUtil.changeDevice(Long.parseLong(devicesArr.get(0).deviceId));
                        Log.d(TAG, "onChangeAccount: changeDeviceRes " + changeDeviceRes);
                        if (changeDeviceRes) {
                            getlistdata();
                        }
                        Log.d(TAG, "changeDeviceRes=runmain ui");
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MyProgressDialog1.stopDialog();
                                if(changeDeviceRes){
                                    sendBroadcast(new Intent("action_refresh_action_data"));
                                }else{
                                    Toast.makeText(AccountManagerActivity.this, getString(R.string.change_device_fail), Toast.LENGTH_SHORT).show();
                                }

                            }
                        });
                    }
                });
            }
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Log.d(TAG, "onActivityResult: "+"reqCode"+requestCode+"respcode:"+resultCode);
        // The pairs 100/101 (unbind finished) and 200/201 (add screen closed) select the
        // follow-up; the event argument is not read, so null is passed.
        if(requestCode==100 && resultCode==101){//退出绑定结束
            onUnbindResultActivityFinish(null);
        }else if(requestCode==200 && resultCode==201){//增加设备结束 刷新页面
            mRequestData();
        }
    }
}
