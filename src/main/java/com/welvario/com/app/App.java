/*
 * App is the process-wide Application object. onCreate publishes it as the static instance and
 * registers it on EventBus. It starts analytics and builds a main-thread Handler for three
 * deferred actions, then moves image loader, gallery, crash report and data recovery setup onto a
 * thread pool while the rest of the setup runs on the calling thread. Other code shares session
 * state through its accessors: connection, device id, reconnect and user identity use the App
 * monitor, while share files, network type and the current activity use plain fields. onTrimMemory
 * with the UI hidden and the next activity resume form a pair: the first hides the floating video
 * and music windows and stamps backTime; the second restores them and may show the lock screen.
 */
package com.welvario.com.app;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.StrictMode;
import android.util.Log;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import cn.finalteam.galleryfinal.CoreConfig;
import cn.finalteam.galleryfinal.FunctionConfig;
import cn.finalteam.galleryfinal.GalleryFinal;
import cn.finalteam.galleryfinal.ThemeConfig;

import com.welvario.com.R;
import com.welvario.com.bean.ShowToastEvent;
import com.welvario.com.bean.UserLock;
import com.welvario.com.controler.GsJniCallback;
import com.welvario.com.controler.GsSocketManager;
import com.welvario.com.controler.GsThreadPool;
import com.welvario.com.controler.GsThreadPoolBackup;
import com.welvario.com.customview.CustomTaskFailActivityDialog;
import com.welvario.com.customview.UILImageLoader;
import com.welvario.com.downupload.DownUploadTask;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.music.MusicPicInPicMgr;
import com.welvario.com.service.AutoBackUpService;
import com.welvario.com.store.GsDataManager;
import com.welvario.com.ui.lock.LockActivity;
import com.welvario.com.utils.ACache;
import com.welvario.com.utils.PermissionUtils;
import com.welvario.com.utils.ToastUtil;
import com.welvario.com.utils.zPathUtil;
import com.welvario.com.video.MobileNetworkReceiver;
import com.welvario.com.video.VideoPicInPicMgr;
import com.nostra13.universalimageloader.cache.disc.DiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiskCache;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.HashCodeFileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.WeakMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFOptions;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.smtt.sdk.QbSdk;
import com.tencent.smtt.sdk.TbsListener;
import com.tencent.stat.MtaSDkException;
import com.tencent.stat.StatService;
import com.zhy.http.okhttp.OkHttpUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Stack;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class App extends MultiDexApplication {
    /**
     * Guard for onEventShowToas; that method sets it and resets it to false before returning, so
     * it is false again between events.
     */
    boolean isShow ;
    /**
     * -1 means no pending lock check; onTrimMemory stamps it on every UI hide, and it goes back to
     * -1 only when the lock screen is launched.
     */
    long backTime = -1L;//用于识别应用最小化并不被回收所需的时间，主要用于手势锁功能，参见listenAppBackToFront()函数。

    public static final String TAG = "app";
    public static final boolean isDebug = true;
    public static final int EXIT_TIME = 2000;
    /**
     * Created in onCreate with no Looper argument, so it is bound to the looper of the thread
     * running onCreate; getmHandler returns null until then.
     */
    private Handler mHandler;//应用内消息处理
    /**
     * These are the distinct what codes handled by mHandler; MSG_SHOW_WIFI_TO_MOBILE is public so
     * other code can post it through getmHandler.
     */
    private static final int MSG_START_AUTOBACKUP_SERVICE = 0x200;//开始自动备份服务
    private static final int MSG_SHOW_DOWNUPLOAD_FAIL_TIP = 409;//显示上下载失败提示
    public static final int MSG_SHOW_WIFI_TO_MOBILE = 513;//显示wifi切换到移动网络提示
    private static final String MTA_APP_KEY = "YOUR_MTA_APP_KEY";

    /**
     * mUserIdentity starts at -1, which equals USER_IDENTITY_COMMON, so identity reads as common
     * until setUserIdentity is called.
     */
    public static final int USER_IDENTITY_ADMIN = 1;
    public static final int USER_IDENTITY_COMMON = -1;
    public static final int USER_IDENTITY_TOURIST = 0;


    /**
     * Set at the start of onCreate, so getInstance returns the running application from then on.
     */
    public static App instance;  //唯一实例
    /**
     * Both fields stay null until the background task started in onCreate has built them, so early
     * readers get null.
     */
    public static ImageLoader imageLoader;  //图片显示控件
    public static DisplayImageOptions options;  //图片显示的选项
    public static ACache mAcache;  //数据缓存
    /**
     * Static and created lazily by addActivity; addActivity, removeActivity and finishAllActivity
     * keep it, with no locking.
     */
    private static Stack<Activity> activityStack;  //任务栈
    private Context mContext;

    /**
     * Holds -1 until setConnectPeerMode is called; the getter logs every read.
     */
    private int mConnectPeerMode = -1;//连接设备模式
    //设备连接success标记
    private Boolean isConnect = false;
    //设备重连标记
    private boolean mReconning = false;
    //当前连接设备的id
    private long connectdeviceid;
    // 分享文件列表
    private ArrayList<GsFileModule.FileEntity> mShareFiles = new ArrayList<>();

    /**
     * Starts as SHARE_NONE until setShareType is called.
     */
    private SHARE_TYPE mShareType = SHARE_TYPE.SHARE_NONE;//分享类型

    // 用户身份
    private int mUserIdentity = -1;

    // 当前手机的网络状态
    private NETWORK_TYPE mCurrentNetworkType;

    /**
     * Set true only on TRIM_MEMORY_UI_HIDDEN and cleared by the next resumed activity, so it marks
     * one background stay at a time.
     */
    private boolean mBackgroundFlag;//表示当前app是否在后台


    private MobileNetworkReceiver receiver;//网络广播接收者
    /**
     * Written only from the QbSdk onViewInitFinished callback and stays false until that callback
     * reports success.
     */
    private Boolean isInitX5Success=false;//X5内核是否加载完毕


    /**
     * Defaults to false until setEnableUseMobileData is called.
     */
    private boolean mEnableUseMobileData;//流量开关状态

    // 当前正在显示的ui
    private Activity mCurrentShowingAct;

    // 是否有平台悬浮框的权限
    private boolean mFloatPermissionGranted;

    private Activity mMainAct;

    /**
     * The identity, device id, connect, reconnect and peer-mode accessors all synchronize on this
     * App, so a write from one thread is seen by reads on another.
     */
    public synchronized void setUserIdentity(int userIdentity) {
        mUserIdentity = userIdentity;
    }

    public synchronized int getUserIdentity() {
        return mUserIdentity;
    }

    public void setCurrentNetworkType(NETWORK_TYPE networkType) {
        mCurrentNetworkType = networkType;
    }

    public NETWORK_TYPE getCurrentNetworkType() {
        return mCurrentNetworkType;
    }

    public void setShareType(SHARE_TYPE shareType) {
        mShareType = shareType;
    }

    public SHARE_TYPE getShareType() {
        return mShareType;
    }


    public synchronized long getconnectdeviceid() {
        return connectdeviceid;
    }
    public synchronized void setconnectdeviceid(long deviceid) {
        connectdeviceid = deviceid;
    }
    /**
     * Returns the boxed flag, which starts as false.
     */
    public synchronized Boolean getConnect() {
        return isConnect;
    }
    public synchronized void setConnect(Boolean result) {
        isConnect = result;
    }
    public synchronized void setReconning(boolean reconning) {
        mReconning = reconning;
    }
    public synchronized boolean isReconning() {
        return mReconning;
    }


    public void setCurrentShowingAct(Activity currentAct) {
        mCurrentShowingAct = currentAct;
    }

    public Activity getCurrentShowingAct() {
        return mCurrentShowingAct;
    }

    public void setFloatPermissionGranted(boolean floatPermissionGranted) {
        this.mFloatPermissionGranted = floatPermissionGranted;
    }

    public boolean getFloatPermissionGranted() {
        return mFloatPermissionGranted;
    }

    public Context getContext() {
        return mContext;
    }

public synchronized int getmConnectPeerMode() {
    Log.d(TAG, "getmConnectPeerMode: "+mConnectPeerMode);
       return  mConnectPeerMode;
    }

   /**
    * Stores the mode, then reports one analytics event for it; for example setConnectPeerMode(3)
    * stores 3 and reports connect_type_lan.
    */
   public synchronized void setConnectPeerMode(int mode) {
       Log.d(TAG, "setConnectPeerMode: "+mode);
       mConnectPeerMode = mode;

       // 根据连接方式埋点(1正常UDP直连；2UDPP2P转发；3TCP局域网；其他无效)
       switch (mConnectPeerMode) {
           case 1://正常UDP直连
               StatService.trackCustomKVEvent(this, "connect_type_p2p", null);
               break;
           case 2://UDPP2P转发
               StatService.trackCustomKVEvent(this, "connect_type_turn", null);
               break;
           case 3:
               StatService.trackCustomKVEvent(this, "connect_type_lan", null);
            break;
           // Any other value, including the initial -1 or 0, is reported as connect_type_err.
           default:
               StatService.trackCustomKVEvent(this, "connect_type_err", null);
       }
    }


    /**
     * 设置流量开关状态
     *
     * @param enableUseMobileData true允许使用移动网络，false禁止使用移动网络
     */
    public void setEnableUseMobileData(boolean enableUseMobileData) {
        // Plain field with no synchronization, unlike the connection accessors above.
        mEnableUseMobileData = enableUseMobileData;
    }

    /**
     * 获取流量开关状态
     *
     * @return true允许使用移动网络，false禁止使用移动网络
     */
    public boolean isEnableUseMobileData() {
        return mEnableUseMobileData;
    }

    /**
     * 设置分享列表
     *
     * @param list 分享的文件
     */
    public void setShareFiles(List<GsFileModule.FileEntity> list) {
        // Clearing first makes this a replace, not an append; for example two calls with lists of
        // 3 and 2 files leave 2. A null list leaves the share list empty.
        mShareFiles.clear();
        if (list != null) {
            mShareFiles.addAll(list);
        }
    }

    /**
     * Returns null if called before onCreate has created the handler.
     */
    public Handler getmHandler(){
        return mHandler;
    }

    /**
     * 清空分享的文件列表
     */
    public void clearShareFiles() {
        mShareFiles.clear();
    }

    /**
     * 得到当前分享列表
     *
     * @return 分享列表
     */
    public ArrayList<GsFileModule.FileEntity> getShareFiles() {
        // Returns the internal list itself, so callers that change it change the shared share
        // list.
        return mShareFiles;
    }

    @SuppressLint("HandlerLeak")
    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before any other setup so that callbacks calling getInstance() during onCreate
        // already get this object.
        instance = this;
        mContext = this;

        // The check avoids registering twice; registration is what delivers ShowToastEvent to
        // onEventShowToas.
        if (!EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().register(this);
        }
        //初始化刷新控件文字
        initClassicsFooterTxt();
        try {
            //启动腾讯MTA统计
            int startStatServiceRes = StatService.startStatService(this, MTA_APP_KEY, "3.3.1");
            Log.d(TAG, "onCreate: startStatServiceRes "+startStatServiceRes);

        } catch (MtaSDkException e) {
            e.printStackTrace();
        }
        // The handler must exist before registerGlobalDownUploadListener and
        // startAutoBackUpIntentService, because both post messages to it.
        mHandler = new Handler() {
            @Override
            public void handleMessage(Message message) {
                super.handleMessage(message);
                switch (message.what){
                    // Posted by startAutoBackUpIntentService with a 2 s delay.
                    case MSG_START_AUTOBACKUP_SERVICE:
                        //启动自动备份的service
                        Intent intent = new Intent(mContext, AutoBackUpService.class);
                        startService(intent);
                        break;
                    case MSG_SHOW_WIFI_TO_MOBILE:
                        // getInstance().getContext() is this App here, since mContext was set
                        // above.
                        ToastUtil.showShort(getInstance().getContext(), getInstance().getContext().getString(R.string.wifi_to_mobile_tip));
                        break;
                    case MSG_SHOW_DOWNUPLOAD_FAIL_TIP:
                        // Posted 1.5 s after a transfer failure by the global listener.
                        showTaskFailDialog();
                        break;
                    default:
                        break;
                }
            }
        };

        // Checked once at startup; later changes reach this field only through
        // setFloatPermissionGranted.
        mFloatPermissionGranted = PermissionUtils.checkFloatPermission(this);

        // Runs off the main thread, so the work below can finish after onCreate returns; the data
        // recovery call runs last, after the image loader and gallery are set up.
        GsThreadPool.getInstance().execute(new Runnable() {  //在线程池中异步执行耗时的初始化
            @Override
            public void run() {
                InitializeService.start(mContext);

                // 图片缓存框架的初始化
                options = new DisplayImageOptions.Builder()
                        .cacheInMemory(true)
                        .cacheOnDisc(true)
                        .cacheOnDisk(true)
                        .imageScaleType(ImageScaleType.IN_SAMPLE_INT)
                        .bitmapConfig(Bitmap.Config.RGB_565)
                        .showImageOnLoading(R.mipmap.icon_default_load)
                        .showImageForEmptyUri(R.mipmap.icon_default_load)
                        .showImageOnFail(R.mipmap.icon_default_load)
                        .build();
                // The disk cache is capped at 50 Mb and 1000 files. It falls back to an unlimited
                // cache only if the capped cache cannot be opened.
                File cacheDir = new File(zPathUtil.CACHE_IMG);
                DiskCache diskCache;
                try {
                    diskCache = new LruDiskCache(cacheDir, null, new HashCodeFileNameGenerator(), 50 * 1024 * 1024, 1000);
                } catch (IOException e) {
                    e.printStackTrace();
                    diskCache = new UnlimitedDiskCache(cacheDir);
                }
                // discCacheSize and discCacheFileCount repeat the limits of the LruDiskCache. The
                // memory cache holds weak references within 2 * 1024 * 1024 = 2,097,152 bytes,
                // with cached images capped at 480 by 800.
                ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(mContext)
                        .diskCache(diskCache)//自定义缓存路径
                        .memoryCacheExtraOptions(480, 800)
                        .memoryCache(new WeakMemoryCache())
                        .memoryCacheSize(2 * 1024 * 1024)
                        .discCacheSize(50 * 1024 * 1024)// 50 Mb
                        .discCacheFileCount(1000) // 最多缓存1000个文件
                        .defaultDisplayImageOptions(options)
                        .build();
                // init configures the shared ImageLoader singleton, so the static field gets an
                // instance that is already configured.
                ImageLoader.getInstance().init(config);
                imageLoader = ImageLoader.getInstance();

                // Installs a VM policy built with no detections, which replaces any earlier VM
                // policy, so checks such as file URI exposure are off.
                StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
                //GalleryFinal配置
                initGalleryFinal();
                // The last argument turns on debug mode for the crash report SDK.
                CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", true);
                // Runs after the loaders above are configured.
                GsDataManager.getInstance().recoverData();  //恢复数据
            }
        });


        //自定义崩溃管理
        initCrashHandler();

        // Must be registered before activities resume so that the first return from background is
        // caught.
        listenAppBackToFront();

        initOkHttpUtils();  //初始化OkHttp客户端

        // The listener posts to mHandler, which is already assigned at this point.
        registerGlobalDownUploadListener();

        // 设置JNI回调
        GsSocketManager.getInstance().setJniCb(new GsJniCallback());

        // The receiver listens for Wi-Fi state, network state and connectivity broadcasts through
        // the application context.
        IntentFilter filter = new IntentFilter();
        filter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        receiver = new MobileNetworkReceiver();
        // receiver is assigned only here, so the listener register and unregister methods below
        // must be called after onCreate.
        mContext.registerReceiver(receiver, filter);

        //初始化腾讯X5内核
        initTbs();
        //初始化七鱼客服系统
        initUnicorn();
    }

    //注册用于监听从wifi变为移动网的接口
    public void registerOnChangeWifiToMobileNetListener(MobileNetworkReceiver.OnChangeWifiToMobileNetListener changeWifiToMobileNetListener){
        // A null listener is ignored.
        if(changeWifiToMobileNetListener!=null){
            receiver.registerOnChangeWifiToMobileNetListener(changeWifiToMobileNetListener);
        }
    }

    //解除监听从wifi变为移动网的接口
    public void unregisterOnChangeWifiToMobileNetListener(MobileNetworkReceiver.OnChangeWifiToMobileNetListener changeWifiToMobileNetListener){
        if (changeWifiToMobileNetListener!=null){
            receiver.unregisterOnChangeWifiToMobileNetListener(changeWifiToMobileNetListener);
        }
    }



    /**
     * 初始化刷新布局的加载
     */
    public void initClassicsFooterTxt() {
        // Overwrites the footer's static labels from resources; calling this again on return to
        // foreground re-reads them for the current configuration.
        ClassicsFooter.REFRESH_FOOTER_PULLUP = this.getString(R.string.refresh_footer_pullup);
        ClassicsFooter.REFRESH_FOOTER_RELEASE = this.getString(R.string.refresh_footer_release);
        ClassicsFooter.REFRESH_FOOTER_LOADING = this.getString(R.string.refresh_footer_loading);
        ClassicsFooter.REFRESH_FOOTER_REFRESHING = this.getString(R.string.refresh_footer_refreshing);
        ClassicsFooter.REFRESH_FOOTER_FINISH = this.getString(R.string.refresh_footer_finish);
        ClassicsFooter.REFRESH_FOOTER_FAILED = this.getString(R.string.refresh_footer_failed);
        ClassicsFooter.REFRESH_FOOTER_ALLLOADED = this.getString(R.string.refresh_footer_allloaded);
    }
    //注册一个全局的上下载回调，非自动备份任务失败时弹出提示
    private void registerGlobalDownUploadListener() {
        // Only onResult does any work; progress and start callbacks are empty.
        GsDownUploadManager.getInstance().registerGlobalDownUploadListener(new DownUploadTask.DownUploadCallback() {

            @Override
            public void updateProgress(long sendLen, long totalLen, String key) {
            }

            @Override
            public void onResult(int result, String uploadKey, String downloadKey) {
                Log.d(TAG, "onResult: ");
                // A result of 0 counts as success and is ignored; any other value is handled as a
                // failure.
                if(result == 0) {
                    return ;
                }
                //任务未暂停且不是自动备份任务时，延迟显示失败提示
                if(GsDownUploadManager.getInstance().getAllDownloadMaps().containsKey(downloadKey)
                        && GsDownUploadManager.getInstance().getTaskState(downloadKey) != 4
                        && ((DownUploadTask)GsDownUploadManager.getInstance().getAllDownloadMaps().get(downloadKey)).getmIsautobackup() == 0) {//下载
                    Log.d(TAG, "onResult: download fail");
                    // Removing the pending message before posting a new one coalesces failures:
                    // failures at 0 s and 1.0 s give one dialog at about 2.5 s.
                    mHandler.removeMessages(MSG_SHOW_DOWNUPLOAD_FAIL_TIP);
                    Message message = mHandler.obtainMessage(MSG_SHOW_DOWNUPLOAD_FAIL_TIP);
                    mHandler.sendMessageDelayed(message, 1500L);
                }else if(GsDownUploadManager.getInstance().getAllUploadMaps().containsKey(uploadKey)
                        && GsDownUploadManager.getInstance().getTaskState(uploadKey) != 4
                        && ((DownUploadTask)GsDownUploadManager.getInstance().getAllUploadMaps().get(uploadKey)).getmIsautobackup() == 0){//上传
                    // Same coalescing as the download branch, using uploadKey in the upload map;
                    // this branch does not log.
                    mHandler.removeMessages(MSG_SHOW_DOWNUPLOAD_FAIL_TIP);
                    Message message = mHandler.obtainMessage(MSG_SHOW_DOWNUPLOAD_FAIL_TIP);
                    mHandler.sendMessageDelayed(message, 1500L);
                }
            }

            @Override
            public void onStart(String transKey, String sessionName) {
            }
        });
    }

    private void showTaskFailDialog() {
        Intent intent = new Intent(this, CustomTaskFailActivityDialog.class);
        // NEW_TASK is required because the activity is started from the application context, not
        // from an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public boolean isBackgroundFlag() {
        return mBackgroundFlag;
    }

    //由于是整个应用的实例,因此重写此方法用于监听应用是否进入后台
    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // Only TRIM_MEMORY_UI_HIDDEN marks the app as backgrounded; other trim levels do nothing
        // here.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            mBackgroundFlag = true;
            Log.i("App", "APP遁入后台");
            //如果视频窗口存在而且不是全屏状态则隐藏视频窗口
            if(VideoPicInPicMgr.getInstance().isVideoWindowExist() && !VideoPicInPicMgr.getInstance().isFullScreen()){
                VideoPicInPicMgr.getInstance().hideVideoWindow();
                // The playing state is read after the window is hidden, and is only updated when a
                // non-fullscreen video window exists.
                mIsVideoPlayingOnUiHidden = VideoPicInPicMgr.getInstance().isVideoPlaying();
            }
            //如果音乐窗口存在则隐藏音乐窗口
            if(MusicPicInPicMgr.getInstance().isMusicWindowExist()){
                MusicPicInPicMgr.getInstance().hideMusicWindow();
                // Updated only when a music window exists; otherwise the earlier value remains.
                mIsMusicPlayingOnUiHidden = MusicPicInPicMgr.getInstance().isMusicPlaying();
            }
            // Stamped on every UI hide, even when the lock is off; onActivityResumed compares
            // against it.
            backTime = System.currentTimeMillis();
        }
    }

    public void initOkHttpUtils(){
        // Both connect and read time out after 10000 ms, which is 10 s.
        OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        OkHttpUtils.initClient(okHttpClient);
    }

    //监听应用处于后台还是前台
    private boolean mIsVideoPlayingOnUiHidden = false;//在UI隐藏时视频是否正在播放
    private boolean mIsMusicPlayingOnUiHidden = false;//在UI隐藏时音乐是否正在播放

    private void listenAppBackToFront() {
        // Only onActivityResumed has a body; the other callbacks are empty.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(Activity activity) {
                // The flag makes the restore run once per return from background, not on every
                // activity resume.
                if (mBackgroundFlag) {
                    mBackgroundFlag = false;
                    Log.i("App", "APP回到了前台");
                    initClassicsFooterTxt();//刷新布局
                    //如果视频窗口存在且不是全屏状态则显示视频窗口
                    if (VideoPicInPicMgr.getInstance().isVideoWindowExist() && !VideoPicInPicMgr.getInstance().isFullScreen()) {
                        VideoPicInPicMgr.getInstance().showVideoWindow();
                        //如果遁入后台时视频是播放的，则此时恢复播放
                        if (mIsVideoPlayingOnUiHidden) {
                            VideoPicInPicMgr.getInstance().playVideo();
                        }
                    }
                    //如果音乐窗口存在则显示音乐窗口
                    if (MusicPicInPicMgr.getInstance().isMusicWindowExist()) {
                        MusicPicInPicMgr.getInstance().showMusicWindow();
                        //如果遁入后台时音乐是播放的，则此时恢复播放
                        if (mIsMusicPlayingOnUiHidden) {
                            MusicPicInPicMgr.getInstance().playMusic();
                        }
                    }
                    //手势锁判断：在后台停留超过设定时间则显示锁屏界面
                    UserLock userLock = UserLock.getUserLock();
                    // Needs a stamped backTime and a nonzero lock mode. For example backTime =
                    // 10,000 ms, now = 70,000 ms and userLock.time = 30,000 give 60,000 > 30,000,
                    // so the lock shows and backTime is reset to -1. If the time has not passed,
                    // backTime is kept.
                    if (backTime >= 0 && userLock.mode != 0) {
                        if (System.currentTimeMillis() - backTime > userLock.time) {
                            backTime = -1;
                            Intent intent = new Intent(activity, LockActivity.class);
                            // startActivity here resolves to App's own method, so NEW_TASK is
                            // needed even though an activity is passed to the Intent.
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            startActivity(intent);
                        }
                    }
                }
            }
            @Override
            public void onActivityCreated(Activity activity, Bundle bundle) {
            }
            @Override
            public void onActivityStarted(Activity activity) {
            }
            @Override
            public void onActivityPaused(Activity activity) {
            }
            @Override
            public void onActivityStopped(Activity activity) {
            }
            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            }
            @Override
            public void onActivityDestroyed(Activity activity) {
            }
        });
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can be loaded during startup.
        MultiDex.install(this);
    }

    /**
     * Returns the instance set by onCreate; if there is none yet, it builds a bare App that has no
     * base context and has not run onCreate.
     */
    public static App getInstance() {
        if (null == instance) {
            instance = new App();
        }
        return instance;

    }

    // 向栈中添加一个activity

    public void addActivity(Activity activity) {

        // The stack is static, so every App object shares it.
        if (activityStack == null) {
            activityStack = new Stack<Activity>();
        }
        activityStack.add(activity);
    }

    public void removeActivity(Activity act) {
        if (activityStack != null) {
            // Removes the first entry equal to act; an activity not in the stack is a no-op.
            activityStack.remove(act);
        }
    }

    public void finishAllActivity() {
        if (null != activityStack) {
            // Walks by index up to the size captured at the start, skipping null entries, then
            // clears the stack so no finished activity stays referenced.
            int size = activityStack.size();
            for (int i = 0; i < size; i++) {
                if (null != activityStack.get(i)) {
                    activityStack.get(i).finish();
                }
            }
            activityStack.clear();
        }

    }

    //初始化GalleryFinal图片控件
    void initGalleryFinal() {
        //配置功能
        FunctionConfig functionConfig = new FunctionConfig.Builder()
                .setEnableCamera(true)
                .setEnablePreview(true)
                .setEnableEdit(true)
                .setEnableCrop(true)
                .setEnableRotate(true)
                .setCropSquare(true)
                .setEnablePreview(true)
                .build();
        //配置imageloader
        UILImageLoader imageloader = new UILImageLoader();
        // The gallery uses the dark theme, no animations and the function options above, with
        // images loaded through UILImageLoader.
        CoreConfig coreConfig = new CoreConfig.Builder(this, imageloader, ThemeConfig.DARK)
                .setFunctionConfig(functionConfig).setNoAnimcation(true)
                .build();
        GalleryFinal.init(coreConfig);
    }

    /**
     * 异常处理器初始化工作
     */
    protected void initCrashHandler() {
        //捕获全局未捕获异常
        CustomCrashHandler.getInstance().setCustomCrashHanler(getApplicationContext());
    }

    //启动自动备份的intentservice
    public void startAutoBackUpIntentService() {
        // Stops the backup pool at once before scheduling the service start.
        GsThreadPoolBackup.getInstance().shutdownNow();
        // Removing any pending start debounces the calls: calls at 0 s and 1.5 s start the service
        // once, at about 3.5 s.
        mHandler.removeMessages(MSG_START_AUTOBACKUP_SERVICE);
        Message msg = new Message();
        msg.what = MSG_START_AUTOBACKUP_SERVICE;
        mHandler.sendMessageDelayed(msg, 2000L);
    }

    public enum SHARE_TYPE {
        SHARE_SEND,
        SHARE_OPEN,
        SHARE_NONE//默认分享
    }

    public enum NETWORK_TYPE {
        MOBILE,//移动网络联网方式
        NONE,//其他类型
        WIFI//无线网络
    }

    //qq x5相关
    public Boolean getInitX5Status(){
        // Stays false until onViewInitFinished reports true.
        return isInitX5Success;
    }
    public void initTbs(){
        //x5加载回调接口
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                Log.d(TAG, " onViewInitFinished is " + b);
                // Records whether the QbSdk view setup succeeded; a false result leaves the status
                // false.
                isInitX5Success = b;
            }

            @Override
            public void onCoreInitFinished() {
                Log.d(TAG, " onCoreInitFinished  " );
            }
        };
        //x5内核下载安装监听
        QbSdk.setTbsListener(new TbsListener() {
            @Override
            public void onDownloadFinish(int i) {
                Log.d(TAG, "onDownloadFinish: ");
            }

            @Override
            public void onInstallFinish(int i) {
                Log.d(TAG, "on InstallFinish: ");
            }

            @Override
            public void onDownloadProgress(int i) {
                Log.d(TAG, "onDownloadProgress: "+i);
            }
        });

        // Allows the kernel download on networks other than Wi-Fi.
        QbSdk.setDownloadWithoutWifi(true);
        // Results arrive later through cb and the listener above, not when this call returns.
        QbSdk.initX5Environment(this.getApplicationContext(), cb);
    }

    //七鱼客服系统初始化
    public void initUnicorn(){
        // options() here calls the private method below, not the static DisplayImageOptions field
        // of the same name.
        Unicorn.init(this, "YOUR_UNICORN_APP_KEY", options(), new GlideImageLoader(this));
    }

    /**
     * Builds default options with only a new status bar notification config set.
     */
    private YSFOptions options() {
        YSFOptions options = new YSFOptions();
        options.statusBarNotificationConfig = new StatusBarNotificationConfig();
        return options;
    }
    /**
     * Time of the last toast shown, read from event.getTime(); it starts at 0, so the first event
     * with a time over 2000 shows a toast.
     */
    Long  lastTime=0L;
    /**
     * Delivered on the main thread, so calls never overlap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventShowToas(ShowToastEvent event){
        if(!isShow) {
            isShow = true;
            Long eventTime = event.getTime();
            Log.d(TAG, "eeeetime:" + eventTime);
            // Throttles the toast to one per 2000 units of event time: with lastTime = 5000, an
            // event at 6500 gives 1500 and is skipped, while one at 7100 gives 2100, shows the
            // toast and sets lastTime to 7100.
            if (eventTime - lastTime > 2000) {
                Log.d(TAG, "eeeelastTime:" + event.getTime());
                lastTime = event.getTime();
                ToastUtil.showShort(getInstance().getContext(), getInstance().getContext().getString(R.string.wifi_to_mobile_tip));
                isShow = false;
            }
            // Reset on every path, so the next event is always checked.
            isShow =false;
        }
    }


}
