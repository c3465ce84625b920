/*
 * Fragment that lists local camera photos not yet backed up, in a single date section, and lets
 * the user select some and start a backup. processLogic calls getDatas, which loads photos through
 * MyDataProvider on a pool thread, drops those already tied to a transfer task in changeDataGroup,
 * and then on the UI thread fills the adapter, shows the total and posts an UpdateSelectBtnState
 * event. Selection lives in the isSelect flag of each ImageItem inside mPhotoParentList, the same
 * objects the adapter shows, so the select-all, query and collect methods all read or write that
 * shared state. The upload button collects selected items, refuses when none are chosen or a
 * backup is already running, closes the screen and hands the items to PhotoBUpServiceUtils.
 */
package com.welvario.com.ui.photo.backup;

import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.ipeer.imageselect.bean.ImageItem;
import com.welvario.com.R;
import com.welvario.com.base.fragmentation.BaseFragment;
import com.welvario.com.bean.PhotoDateParent;
import com.welvario.com.bean.UpdateSelectBtnState;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.downupload.GsDownUploadManager;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.view.SpacesItemDecoration;
import com.welvario.com.utils.DensityUtils;
import com.welvario.com.utils.GsUtil;
import com.welvario.com.utils.LongToDate;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class NeedBackupPhotoFg1 extends BaseFragment {

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.tvUpload)
    TextView tvUpload;
    Unbinder unbinder;
    @BindView(R.id.ivSelectAll)
    ImageView ivSelectAll;
    @BindView(R.id.tvTotal)
    TextView tvTotal;
    @BindView(R.id.flParent)
    FrameLayout flParent;
    private NeedBackupPhotoAdapter mNeedBackupPhotoAdapter;
    private GridLayoutManager layoutManager;
    private SpacesItemDecoration itemDecoration;
    /**
     * Starts empty so the adapter built in initView has a list; getDatas later reassigns this
     * field, and the adapter only sees the new list through setImages.
     */
    private List<PhotoDateParent> mPhotoParentList=new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_need_backup_photo1;
    }
    @Override
    public void initView(View view) {
        ButterKnife.bind(this,view);
        //禁止上拉加载更多
        refreshLayout.setEnableLoadmore(false);

        refreshLayout.setEnableFooterFollowWhenLoadFinished(false);


        refreshLayout.setEnableFooterTranslationContent(false);

        mNeedBackupPhotoAdapter=new NeedBackupPhotoAdapter(getContext(),mPhotoParentList);
        // Four spans match the quarter-screen cell width used by NeedBackupPhotoAdapter.
        layoutManager = new GridLayoutManager(getContext(),4);
        layoutManager.setOrientation(GridLayoutManager.VERTICAL);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(layoutManager);
        itemDecoration=new SpacesItemDecoration(DensityUtils.dip2px(getContext(),3));
        recyclerview.addItemDecoration(itemDecoration);
        recyclerview.setAdapter(mNeedBackupPhotoAdapter);
        // Hands span sizing to the sectioned adapter so headers and photo cells can take different
        // widths in the four-column grid.
        SectionedSpanSizeLookup lookup = new SectionedSpanSizeLookup(mNeedBackupPhotoAdapter, layoutManager);
        layoutManager.setSpanSizeLookup(lookup);
        mNeedBackupPhotoAdapter.notifyDataSetChanged();

    }

    @Override
    public void setListener() {
        tvUpload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //启动service进行备份
                List<ImageItem> selList = getSelectListImageItem();

                Log.d(TAG, "选中列表 size："+ selList.size());
                // Checks run in order: no selection shows a hint, a running backup shows a wait
                // message, and only then is the screen closed and the service started.
                if (selList==null|| selList.size()==0){
                    showToastShort(getString(R.string.please_choice_image_des));
                    return;
                }
                if(GsUtil.isBackuping()){
                    showToastShort("后台有任务正在备份，请稍等.");
                    return;
                }
                if (getActivity()!=null){
                    // The selected list was collected before this, so closing the screen does not
                    // lose it.
                    getActivity().onBackPressed();
                }

                PhotoBUpServiceUtils.getInsance().startService(selList);

            }
        });
    }

    @Override
    public void processLogic() {

        getDatas();
    }

    public void getDatas() {
        // Paired with stopDialog in the callback once data arrives.
        MyProgressDialog.getDialogInstance(getActivity());

        MyDataProvider.getLocalPhotoList(getContext(), new PhotoDataCallBack() {
            @Override
            public void onPhotoDatCallBack(List<ImageItem> imageItems) {


                // Runs on the pool thread, so the field is reassigned before the UI update is
                // posted.
                mPhotoParentList = changeDataGroup(imageItems);

                // UI work happens only while the fragment is still attached to an activity.
                if (getActivity()!=null){
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            MyProgressDialog.stopDialog();
                            refreshLayout.finishRefresh();
                            refreshLayout.finishLoadmore(true);
                            // changeDataGroup always returns one section, so get(0) holds every
                            // item; if every photo already has a transfer task or none were found,
                            // the section is empty and the panel is hidden.
                            if (mPhotoParentList ==null || imageItems ==null|| mPhotoParentList.get(0).getChildList()==null || mPhotoParentList.get(0).getChildList().size()==0) {
                                flParent.setVisibility(View.GONE);
                            }else {
                                flParent.setVisibility(View.VISIBLE);
                                //设置备份数量
                                tvTotal.setText(getString(R.string.need_back_total) +mPhotoParentList.get(0).getChildList().size()+getString(R.string.need_backup_unit));
                                // The adapter gets the new list only in the non-empty case.
                                mNeedBackupPhotoAdapter.setImages(mPhotoParentList);
                                //更新是否上传按钮的状态
                                EventBus.getDefault().post(new UpdateSelectBtnState());
                            }


                        }
                    });



                }


            }
        });

    }

    /**
     * Converts each selected ImageItem into a new FileEntity copying name, path, size and
     * selection, leaving other fields at their defaults; it relies on every section having a child
     * list, which changeDataGroup provides.
     */
    public List<GsFileModule.FileEntity> getSelectList(){

        List<GsFileModule.FileEntity> strings = new ArrayList<>();
        for (int i=0;i<mPhotoParentList.size();i++){
            List<ImageItem> imageItems=mPhotoParentList.get(i).getChildList();
            for(int i1 = 0; i1< imageItems.size(); i1++){
                ImageItem imageItem = imageItems.get(i1);
                if(imageItem.isSelect){
                    GsFileModule.FileEntity file = new GsFileModule.FileEntity();
                    file.FileName = imageItem.name;
                    file.localPath = imageItem.path;
                    file.FileSize = imageItem.size;
                    file.isSelect = imageItem.isSelect;
                    strings.add(file);
                }
            }
        }
        return strings;
    }


    /**
     * Returns the selected ImageItem objects themselves, in section then item order.
     */
    public List<ImageItem> getSelectListImageItem(){



        List<ImageItem> strings = new ArrayList<>();
        for (int i=0;i<mPhotoParentList.size();i++){
            List<ImageItem> imageItems=mPhotoParentList.get(i).getChildList();
            for(int i1 = 0; i1< imageItems.size(); i1++){
                ImageItem imageItem = imageItems.get(i1);
                if(imageItem.isSelect){

                    strings.add(imageItem);
                }
            }
        }
        return strings;
    }

    /**
     * Marks every section and every item as selected, skipping sections without a child list, then
     * redraws the whole grid.
     */
    public void setSelectAll() {
        for (int i=0;i<mPhotoParentList.size();i++){
            PhotoDateParent photoParent=mPhotoParentList.get(i);
            List<ImageItem> imageItems=photoParent.getChildList();
            photoParent.setSelect(true);
            if (imageItems==null){
                continue;
            }
            for(int i1 = 0; i1< imageItems.size(); i1++){
                ImageItem imageItem = imageItems.get(i1);
                imageItem.isSelect=true;
            }
        }
        mNeedBackupPhotoAdapter.notifyDataSetChanged();
    }

    /**
     * Mirror of setSelectAll that clears every section and item flag.
     */
    public void cancelSelectAll() {
        for (int i=0;i<mPhotoParentList.size();i++){
            PhotoDateParent photoParent=mPhotoParentList.get(i);
            List<ImageItem> imageItems=photoParent.getChildList();
            photoParent.setSelect(false);
            if (imageItems==null){
                continue;
            }
            for(int i1 = 0; i1< imageItems.size(); i1++){
                ImageItem imageItem = imageItems.get(i1);
                imageItem.isSelect=false;
            }
        }
        mNeedBackupPhotoAdapter.notifyDataSetChanged();
    }

    /**
     * Returns true at the first selected item and false for an empty list.
     */
    public boolean isHasSelect(){
        for (int i=0;i<mPhotoParentList.size();i++){
            PhotoDateParent photoParent=mPhotoParentList.get(i);
            List<ImageItem> imageItems=photoParent.getChildList();
            if (imageItems==null){
                continue;
            }
            for(int i1 = 0; i1< imageItems.size(); i1++){
                ImageItem imageItem = imageItems.get(i1);
                if (imageItem.isSelect){
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Keeps items whose task state is 0; with three photos where one has a nonzero state, two
     * remain. Every kept item goes into one section dated now, so photos are not grouped by their
     * own dates.
     */
    public List<PhotoDateParent> changeDataGroup(List<ImageItem> photoData) {
        //新数据处理
        List<ImageItem> datas = new ArrayList<>();
        for (int i = 0; i < photoData.size(); i++) {
            ImageItem imageItem = photoData.get(i);
            // only items without an existing transfer task are offered for backup
            if (GsDownUploadManager.getInstance().getTaskState(imageItem.path) != 0){
                continue;
            }
            datas.add(imageItem);
        }

        String dateNew = LongToDate.getLongPointDate(System.currentTimeMillis());

        List<PhotoDateParent> list = new ArrayList<>();
        PhotoDateParent photoParent1 = new PhotoDateParent();
        photoParent1.setDate(dateNew);
        photoParent1.setChildList(datas);
        list.add(photoParent1);
        return list;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (unbinder!=null){
            unbinder.unbind();
        }

    }
}
