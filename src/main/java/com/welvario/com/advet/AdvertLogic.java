/*
 * Fetches an advert description from a fixed HTTP endpoint, parses it with Gson and decides
 * whether and where to show it. getAdvertData makes the request synchronously on the calling
 * thread. It moves to the activity's UI thread only to display the advert. isCanShow limits how
 * often adverts appear, using a last-shown timestamp kept in the App cache. The top-advert
 * listener must be set through setShowAdvertListener before an advert with map equal to 1 arrives.
 */
package com.welvario.com.advet;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.welvario.com.app.App;
import com.welvario.com.utils.image.StringUtils;

public class AdvertLogic {
    public static final String TAG = "AdvertLogic";
    /**
     * Cache key whose value is the last show time in milliseconds, stored as a decimal string.
     */
    public static final String LastShowTime = "LastShowTime";
    public AdvertLogic() {
    }
    public interface ShowTopAdvert{
        void showTopAdvert(AdvertBean bean);
    }
    private ShowTopAdvert  showTopAdvertListener;
    /**
     * Any exception from the request, the parsing or the cache read is printed and swallowed, and
     * no advert is shown.
     */
    public void getAdvertData(final Activity activity){
        try {
            String jsonString= HttpGetUtils.sendGet("http://www.banner-host.example/index.php?route=app/banner");
            Log.d(TAG,"广告json"+":"+jsonString);
            if (!TextUtils.isEmpty(jsonString)){
                Gson gson=new Gson();
                final AdvertBean advertBean=gson.fromJson(jsonString,AdvertBean.class);
                // A null parse result or a false status ends the method silently.
                if (advertBean!=null&&advertBean.isStatus()) {
                    // isCanShow stores the current time as a side effect, so the interval restarts
                    // as soon as this check passes, before the UI runnable actually runs.
                    if (isCanShow(advertBean)) {
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A map value of 1 sends the bean to the listener for the top
                                // slot. Every other value shows the dialog.
                                if (advertBean.getMap()==1){
                                    showTopAdvertListener.showTopAdvert(advertBean);
                                }else {  // 弹出框广告 展示
                                    showDialogAdvert(activity, advertBean);
                                }
                            }
                        });

                    } else {
                        Log.d(TAG, "时间间隔没到不允许显示，间隔时间为:" + advertBean.getTime());
                    }
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Returns true and stores the current time when no time is stored yet, or when more than
     * time×1000 ms have passed since the stored time. Example: time 60, stored 100000, now 150000
     * gives 50000 ms, which is not greater than 60000, so it returns false and the stored value is
     * unchanged. A stored value that is not a number makes Long.valueOf throw.
     */
    public boolean isCanShow(AdvertBean bean){
        String mLastShowTime=App.getInstance().mAcache.getAsString(LastShowTime);
        Log.d(TAG,"mLastShowTime:"+mLastShowTime);
        long nowTime=System.currentTimeMillis();
        long time = bean.getTime();
        Log.d(TAG,"time:"+time+", 跟前一次间隔时间 ,"+(mLastShowTime==null?"mLastShowTime=null  ,":nowTime-Long.valueOf(mLastShowTime)));
        if (mLastShowTime != null && nowTime - Long.valueOf(mLastShowTime) > time*1000) {
            long newTime=System.currentTimeMillis();
            Log.d(TAG,"插入数据：mLastShowTime!=null"+newTime);
            App.getInstance().mAcache.put(LastShowTime,newTime+"");
            return true;
        }else if (mLastShowTime==null){
            long newTime=System.currentTimeMillis();
            Log.d(TAG,"插入数据：mLastShowTime==null"+newTime);
            App.getInstance().mAcache.put(LastShowTime,newTime+"");
            return true;
        }
        return false;
    }
    public void showDialogAdvert(Activity activity,AdvertBean bean){
     new AdvertDialog(activity,bean).show();
    }
    public void setShowAdvertListener(ShowTopAdvert showAdvertListener) {
        this.showTopAdvertListener = showAdvertListener;
    }

    /**
     * Opens the bean's URL only when the bean and its URL are non-null and non-empty. Otherwise it
     * only logs.
     */
    public static void  goWeb(Context context, AdvertBean bean){
        Log.d(TAG,"goWeb"+bean);
        if (bean!=null&&bean.getUrl()!=null&& StringUtils.isNotEmpty(bean.getUrl())){
            MWebViewActivity.instance(context,bean.getUrl(),null);
        }
    }
    /**
     * Same check as goWeb, applied to a raw URL string instead of a bean.
     */
    public static void  goCommonWeb(Context context,String url){
        Log.d(TAG,"goWeb"+url);
        if (url!=null&& StringUtils.isNotEmpty(url)){
            MWebViewActivity.instance(context,url,null);
        }
    }
}
