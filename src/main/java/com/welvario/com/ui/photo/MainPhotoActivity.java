/*
 * Drives the photo screen: it hosts either a PopFragment or a GridTypeFragment in flContent and
 * routes the delete, download, share, details, select-all and clear actions to whichever one
 * isPopView marks as shown. A long press enters batch mode through isEnabled and setMainEnabled;
 * each selection change recounts the active fragment and passes the total to setSelectedCount,
 * which also gates sharing. EventBus events and photo-loading callbacks push backup progress and
 * the number of photos still pending to each fragment created so far. onCreatePageViews registers
 * for events and shows the first fragment.
 */
package com.welvario.com.ui.photo;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.ipeer.imageselect.bean.ImageItem;
import com.ipeer.imageselect.bean.ImageSet;
import com.ipeer.imageselect.data.OnImagesLoadedListener;
import com.welvario.com.R;
import com.welvario.com.base.BaseBindingActivity;
import com.welvario.com.controler.CallBack.CommonCallBack;
import com.welvario.com.controler.CallBack.DownLoadFileCallBack;
import com.welvario.com.controler.deldownmanager.DelDownManager;
import com.welvario.com.databinding.ActivityMainPhotoBinding;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.model.EventBusEvent.GsAutoBackupEvent;
import com.welvario.com.model.EventBusEvent.PhotoAutoBackupFinishEvent;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.adapter.photo.model.PhotoParent;
import com.welvario.com.ui.dialog.PhotoDetailDialog;
import com.welvario.com.ui.dialog.PhotoShareDialog;
import com.welvario.com.ui.photo.backup.MyDataProvider;
import com.welvario.com.ui.photo.backup.NewPhotoBackupActivity1;
import com.welvario.com.ui.photo.backup.PhotoBackUpService;
import com.welvario.com.ui.photo.backup.PhotoDataCallBack;
import com.welvario.com.ui.photo.listener.OnItemMainPhotoListener;
import com.welvario.com.ui.photo.listener.OnMainPhotoActivityListener;
import com.welvario.com.utils.GsUtil;
import com.welvario.com.utils.image.ImageUtils;

import dr.android.utils.LogUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainPhotoActivity extends BaseBindingActivity<ActivityMainPhotoBinding> implements OnImagesLoadedListener, OnMainPhotoActivityListener, OnItemMainPhotoListener {

    /**
     * Both fragments are created lazily by showFragment and kept once made, so either can be null
     * until first shown; the backup-count methods below null-check each one and update every
     * fragment that exists.
     */
    GridTypeFragment  mGirdTypeFragment;
    PopFragment mPopFragment;

    /**
     * isEnabled is batch-selection mode; isPopView is true while the PopFragment sits in flContent
     * and starts false, so the first showFragment call picks the PopFragment.
     */
    boolean isEnabled;
    boolean isPopView;
    /**
     * Sharing ceiling, enforced both in setSelectedCount, which turns the share state off above
     * it, and in onShareClick.
     */
    final int MAX_SHARE_PHOTO_COUNT = 9;
    @Override
    protected void onCreatePageViews() {
        super.onCreatePageViews();

        // The binding starts with isEnabled false, so batch controls stay off until a long press.
        mViewDataBinding.setIsEnabled(isEnabled);
        mViewDataBinding.setListener(this);
        // Registration lets the two @Subscribe methods below receive backup events on the main
        // thread.
        registerEventBus();
        processLogic();
    }

    /**
     * 返回按钮
     * @param view
     */
    @Override
    public void onBackClick(View view) {
        finish();
    }

    /**
     * 删除
     * @param view
     */
    @Override
    public void onDeleteClick(View view) {
        // Does nothing when nothing is selected; once DelDownManager reports back, whatever the
        // code, the active fragment reloads.
        List<GsFileModule.FileEntity> datas = getSelectedDatas();
        if(datas != null && datas.size() > 0){
            new DelDownManager().deleteFileLogic(this, datas, new CommonCallBack(){
                @Override
                public void onCallBack(int code) {
                    onRefresh();
                }
            });
        }
    }

    /**
     * 下载
     * @param view
     */
    @Override
    public void onDownloadClick(View view) {
        List<GsFileModule.FileEntity> datas = getSelectedDatas();
        if(datas != null && datas.size() > 0){
            // Each callback refreshes the active fragment regardless of the code or entity it
            // carries.
            new DelDownManager().downloadFilesLogic(this, datas, new DownLoadFileCallBack() {
                @Override
                public void onDownLoadCallBack(int code, GsFileModule.FileEntity entity) {
                    onRefresh();

                }
            });
        }
    }

    /**
     * 点击时间按钮进行切换时间排序 还是类型排序
     * @param view
     */
    @Override
    public void onSwitchClick(View view) {
        // showFragment toggles, so each tap swaps between the two fragments.
        showFragment();
    }

    /**
     * 取消全部选择并退出批量操作
     * @param view
     */
    @Override
    public void onClearClick(View view) {

        // selectAll returns the resulting selection count, which goes straight to the counter
        // before batch mode is switched off.
        setSelectedCount(isPopView? mPopFragment.selectAll(false) : mGirdTypeFragment.selectAll(false));
        isEnabled = false;
        setMainEnabled(isEnabled);
    }

    /**
     * 长按的时候批量操作
     * @param view
     */
    @Override
    public boolean onItemLongClick(View view, GsFileModule.FileEntity entity) {
        // Only the first long press does work: while batch mode is on the event is just consumed,
        // otherwise isEnabled flips to true; returning true in both cases marks the long press as
        // handled.
        if(isEnabled){
            return true;
        }
        isEnabled = !isEnabled;
        setMainEnabled(isEnabled);
        return true;
    }

    /**
     * 用来处理单独一个的时候 的数据
     * @param view
     * @param section
     * @param position
     * @param entity
     */
    @Override
    public void onItemCheckedChanged(View view, int section, int position, GsFileModule.FileEntity entity) {
        if(entity == null){
            return;
        }
        // The new state is the inverse of the entity's current isSelect; the fragment applies it
        // and the count is re-read from the fragment rather than adjusted by one.
        boolean selected = !entity.isSelect;
        if(isPopView){
            mPopFragment.setSelected(section,position,selected);
        }else{
            mGirdTypeFragment.setSelected(section, position,selected);
        }
        setSelectedCount(getSelectedDatas().size());
        LogUtil.d(" section :"+section +" index:" + position + " selectedCount:"+getSelectedDatas().size());
    }

    /**
     * 设置组统一项
     * @param view
     * @param section
     * @param model
     */
    @Override
    public void onItemGroupCheckedChanged(View view, int section, PhotoParent model) {
        if(model == null){
            return;
        }
        // Group toggles go only to the grid fragment and invert the group's current selection; the
        // count is then recomputed from whichever fragment isPopView marks.
        boolean selected = !model.isSelect();
        mGirdTypeFragment.setGroupSelected(section, selected);
        setSelectedCount(getSelectedDatas().size());
    }

    /**
     * 分享选中的照片
     * @param view
     */
    @Override
    public void onShareClick(View view) {
        final List<GsFileModule.FileEntity> datas = getSelectedDatas();
        // Rejects a null list or more than nine photos, the same ceiling setSelectedCount uses for
        // the share state.
        if(datas == null || datas.size() > MAX_SHARE_PHOTO_COUNT){
            return;
        }
        // The Intent is filled before the dialog opens; the dialog's choice only adds the
        // photo_box flag and starts SharePhotoActivity, so nothing launches unless that callback
        // runs.
        final Intent mIntent = new Intent(this, SharePhotoActivity.class);
        // The whole selection travels as one Serializable extra under the key photo.
        mIntent.putExtra("photo", (Serializable) datas);
        PhotoShareDialog mShareDialog = new PhotoShareDialog(this);
        mShareDialog.setCallback(new PhotoShareDialog.OnPhotoShareDialogCallback(){
            @Override
            public void onCallback(boolean isShareToPeerCloudBox) {
                mIntent.putExtra("photo_box", isShareToPeerCloudBox);
                startActivity(mIntent);
            }
        });
        mShareDialog.show();
    }

    /**
     * 全选
     * @param view
     */
    @Override
    public void onSelectAllClick(View view) {
        // Selecting all returns the new total, which feeds both the counter and the share limit,
        // so selecting more than nine turns sharing off.
        setSelectedCount(isPopView? mPopFragment.selectAll(true) : mGirdTypeFragment.selectAll(true));
    }

    @Override
    public void onDetailsClick(View view) {

        // Passes the current selection, which may be empty, straight to the details dialog.
        new PhotoDetailDialog(this, getSelectedDatas(),true).show();
    }

    @Override
    public void onUploadCloudClick(View view) {

        /**
         * 备份
         * 检查当前是否正在备份图片，如果
         * 备份中，弹出提示框
         * 备份完成，跳转到云相册设置页
         */
        if(PhotoBackUpService.mPhotoBackUpFinish){
            // PhotoBackUpService.mPhotoBackUpFinish is read here as shared static state; this
            // screen never sets it.
            mStartActivity(NewPhotoBackupActivity1.class);
        }else {
            showToast(getString(R.string.backuping_des));
        }

        LogUtil.d("备份上传");
    }

    @Override
    public void onRefreshCallback() {
        // Lets a fragment resync the counter after it reloads its data.
        setSelectedCount(getSelectedDatas().size());
    }

    /**
     * Only the fragment active at the time receives the new mode, while the binding flag is
     * updated in either case.
     */
    void  setMainEnabled(boolean isEnabled){
        if(isPopView){
            mPopFragment.setFragmentEnabled(isEnabled);
        }else{
            mGirdTypeFragment.setFragmentEnabled(isEnabled);
        }
        mViewDataBinding.setIsEnabled(isEnabled);
    }

    void onRefresh(){
        if(isPopView){
            mPopFragment.onRefresh();
        }else{
            mGirdTypeFragment.onRefresh();
        }
    }
    /**
     * Every action and count reads the active fragment's selection, so after switching fragments
     * the counter reflects the new one on its next update.
     */
    List<GsFileModule.FileEntity> getSelectedDatas(){

        return isPopView? mPopFragment.getSelectedDatas() : mGirdTypeFragment.getSelectedDatas();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main_photo;
    }

    @Override
    public void processLogic() {
        super.processLogic();
        showFragment();
        ImageUtils.downLoadHeadIcon(this);
    }

    /**
     * With isPopView false it shows the PopFragment and sets isPopView true, otherwise it shows
     * the GridTypeFragment and sets it false, creating each only on first use. replace swaps
     * whatever is in flContent, and commit schedules the change rather than running it at once.
     */
    public void showFragment(){
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        if(isPopView == false){
            if(mPopFragment == null){
                mPopFragment = PopFragment.newInstance(this);
            }
            fragmentTransaction.replace(R.id.flContent, mPopFragment);
            isPopView = true;
        }else{
            if((mGirdTypeFragment == null)){
                mGirdTypeFragment = GridTypeFragment.newInstance(this);
            }
            fragmentTransaction.replace(R.id.flContent, mGirdTypeFragment);
            isPopView = false;
        }
        fragmentTransaction.commit();
    }
    void setSelectedCount(int count){
        // Share is enabled only for 1 to 9 photos: both 0 and 10 turn it off while the counter
        // still shows the number.
        mViewDataBinding.setShareEnabled(count > 0 && count <= MAX_SHARE_PHOTO_COUNT);
        mViewDataBinding.setSelectedCount(count);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    //接收事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGsAutoBackupEvent(GsAutoBackupEvent event) {
        // Runs on the main thread; only photo-backup events are forwarded, to each fragment that
        // exists.
        if (event.isPhotoBackup()){
            if (mPopFragment != null){
                mPopFragment.setHaveBackupImageSize(event);
            }

            if (mGirdTypeFragment != null){
                // Forwards progress to the grid fragment as well.
                mGirdTypeFragment.setHaveBackupImageSize(event);
            }
        }
    }


    /**
     * When backup finishes, local photos are loaded asynchronously and the count still pending is
     * pushed to both fragments; a null or empty list pushes zero.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPhotoAutoBackupFinishEventt(PhotoAutoBackupFinishEvent event) {
        MyDataProvider.getLocalPhotoList(MainPhotoActivity.this, new PhotoDataCallBack(){
            @Override
            public void onPhotoDatCallBack(final List<ImageItem> imageItems) {
                // runOnUiThread keeps fragment updates on the UI thread whatever thread delivers
                // the list.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (imageItems == null ||imageItems.size() ==0){

                            if (mPopFragment != null){
                                mPopFragment.setBackupImageSize(0);
                            }

                            if (mGirdTypeFragment != null){
                                mGirdTypeFragment.setBackupImageSize(0);
                            }

                            return;
                        }
                        int size =0;

                        if (imageItems != null && imageItems.size() >0){
                            size = getDatasSize(imageItems);
                        }

                        if (mPopFragment != null){
                            mPopFragment.setBackupImageSize(size);
                        }

                        if (mGirdTypeFragment != null){
                            mGirdTypeFragment.setBackupImageSize(size);
                        }
                    }
                });
            }
        });
    }


    /**
     * Picks one of three sources: while GsUtil reports a backup in progress the count is hidden;
     * once the service flags completion the pending count is recomputed from local photos;
     * otherwise progress is rebuilt from the service's currentPhotoIndex and
     * totalNeedBackupPhotoNum.
     */
    public void getBackupImageSize(){
        if (GsUtil.isBackuping()){

            if (mPopFragment != null){
                mPopFragment.setBackupImageSizeVisible(false);
            }

            if (mGirdTypeFragment != null){
                mGirdTypeFragment.setBackupImageSizeVisible(false);
            }

        }else if (PhotoBackUpService.mPhotoBackUpFinish){
            MyDataProvider.getLocalPhotoList(MainPhotoActivity.this, new PhotoDataCallBack(){
                @Override
                public void onPhotoDatCallBack(final List<ImageItem> imageItems) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (imageItems == null || imageItems.size() == 0) {
                                if (mPopFragment != null) {
                                    mPopFragment.setBackupImageSize(0);
                                }

                                if (mGirdTypeFragment != null) {
                                    mGirdTypeFragment.setBackupImageSize(0);
                                }
                                return;
                            }

                            int size = 0;  //手机中需要备份的照片个数
                            if (imageItems != null && imageItems.size() > 0) {
                                size = getDatasSize(imageItems);
                            }

                            if (mPopFragment != null) {
                                mPopFragment.setBackupImageSize(size);
                            }

                            if (mGirdTypeFragment != null) {
                                mGirdTypeFragment.setBackupImageSize(size);
                            }
                        }
                    });
                }
            });
        }else {
            PhotoBackUpService backUpService = PhotoBackUpService.getIntance();
            // The event is built locally from the service singleton's counters and goes through
            // the same isPhotoBackup check as a posted one.
            GsAutoBackupEvent event = new GsAutoBackupEvent(getResources().getString(R.string.tv_photo_backup),backUpService.currentPhotoIndex,backUpService.totalNeedBackupPhotoNum,true);
            if (event.isPhotoBackup()){
                if (mPopFragment != null){
                    mPopFragment.setHaveBackupImageSize(event);
                }
                if (mGirdTypeFragment != null){
                    mGirdTypeFragment.setHaveBackupImageSize(event);
                }
            }
        }
    }


    @Override
    public void onImagesLoaded(final List<ImageSet> imageSetList) {
        // Delivered through runOnUiThread so fragment updates happen on the UI thread.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Only the first image set is counted; a null or empty list counts as zero.
                if (imageSetList == null || imageSetList.isEmpty() || imageSetList.get(0) == null ) {
                    if (mPopFragment != null) {
                        mPopFragment.setBackupImageSize(0);
                    }

                    if (mGirdTypeFragment != null) {
                        mGirdTypeFragment.setBackupImageSize(0);
                    }
                    return;
                }

                int size = 0;
                if (imageSetList != null && imageSetList.size() >0){
                    size = getDatasSize(imageSetList.get(0).imageItems);
                }

                if (mPopFragment != null) {
                    mPopFragment.setBackupImageSize(size);
                }

                if (mGirdTypeFragment != null) {
                    mGirdTypeFragment.setBackupImageSize(size);
                }
            }
        });
    }


    /**
     * Counts items whose path has task state 0 in GsDownUploadManager, one getTaskState lookup per
     * item; for example five items where two report 0 yield 2.
     */
    public int getDatasSize(List<ImageItem> imageLists){
        List<ImageItem> datas = new ArrayList<>();
        for (int i = 0; i < imageLists.size(); i++) {
            ImageItem imageItem = imageLists.get(i);
            int taskState = GsDownUploadManager.getInstance().getTaskState(imageItem.path);
            if (taskState ==0){
                datas.add(imageItem);
            }
        }
        return datas.size();
    }
}
