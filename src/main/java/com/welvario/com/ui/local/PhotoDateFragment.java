/*
 * Shows local photos in a four-column RecyclerView, grouped into sections by date. processLogic
 * starts a refresh, and the refresh listener calls getDatas, which asks LocalDataSource for media.
 * onImagesLoaded takes the first ImageSet and regroups its items by day through changeDataGroup.
 * It then passes the result to the adapter on the UI thread. Between reloads, each photo's
 * selection is carried over by path from the previous mPhotoParentList. initView must run first,
 * because it binds the views and creates dataSource, and getDatas does nothing while dataSource is
 * null.
 */
package com.welvario.com.ui.local;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ipeer.imageselect.bean.ImageItem;
import com.ipeer.imageselect.bean.ImageSet;
import com.ipeer.imageselect.data.DataSource;
import com.ipeer.imageselect.data.OnImagesLoadedListener;
import com.ipeer.imageselect.data.impl.LocalDataSource;
import com.welvario.com.R;
import com.welvario.com.base.fragmentation.BaseFragment;
import com.welvario.com.bean.PhotoDateParent;
import com.welvario.com.ui.adapter.photo.model.OnClickCheckEvent;
import com.welvario.com.ui.view.SpacesItemDecoration;
import com.welvario.com.utils.DensityUtils;
import com.welvario.com.utils.LongToDate;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;
import com.sectionedrecyclerview.SectionedSpanSizeLookup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PhotoDateFragment extends BaseFragment implements OnImagesLoadedListener {
    private GridLayoutManager layoutManager;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;

    private List<PhotoDateParent> mPhotoParentList = new ArrayList<PhotoDateParent>();
    private DateImageGrideAdapter gridPhotoAdapter;
    private SpacesItemDecoration itemDecoration;
    DataSource dataSource = null;

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        // Load-more is switched off, so refresh is the only way data is requested.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setEnableFooterFollowWhenLoadFinished(false);
        refreshLayout.setEnableFooterTranslationContent(false);
        registerEventBus();
        gridPhotoAdapter = new DateImageGrideAdapter(getContext(), mPhotoParentList);
        layoutManager = new GridLayoutManager(getContext(), 4);
        layoutManager.setOrientation(RecyclerView.VERTICAL);
        recyclerview.setHasFixedSize(true);
        recyclerview.setLayoutManager(layoutManager);
        itemDecoration = new SpacesItemDecoration(DensityUtils.dip2px(getContext(), 3));
        recyclerview.addItemDecoration(itemDecoration);
        recyclerview.setAdapter(gridPhotoAdapter);
        SectionedSpanSizeLookup lookup = new SectionedSpanSizeLookup(gridPhotoAdapter, layoutManager);
        layoutManager.setSpanSizeLookup(lookup);
        gridPhotoAdapter.notifyDataSetChanged();

        // Created last, so any refresh that fires before this point finds dataSource null and
        // loads nothing.
        dataSource = new LocalDataSource(getActivity());

    }

    @Override
    public void setListener() {
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout layout) {
            }

            @Override
            public void onRefresh(RefreshLayout layout) {
                getDatas();
            }
        });


    }


    @Override
    public void processLogic() {
        // The first load goes through onRefresh and getDatas, the same path as a manual pull.
        refreshLayout.autoRefresh();

    }

    public void getDatas() {
        if(dataSource!=null)
            dataSource.provideMediaItems(PhotoDateFragment.this);
    }


    @Override
    public void onImagesLoaded(List<ImageSet> imageSetList) {

        Log.d("TAG", "PhoDateFragment:" + imageSetList.size());

        // UI work is posted to the main thread because this callback may arrive on another thread.
        // The refresh indicator is stopped whether or not any data came back.
        if(getActivity()!=null)
            getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshLayout.finishRefresh();
                refreshLayout.finishLoadmore();
                refreshLayout.finishLoadmore(true);
            }
        });
        // Only the first ImageSet is used. If it is missing or empty, mPhotoParentList keeps its
        // previous groups.
        if (imageSetList != null && imageSetList.size() != 0 && imageSetList.get(0) != null) {
            List<ImageItem> imageItems = imageSetList.get(0).imageItems;
            if (imageItems.size() > 0) {
                // Grouping runs on the calling thread, and mPhotoParentList is replaced before the
                // adapter update is posted below.
                mPhotoParentList = changeDataGroup(imageItems);
            }
        }

        if(getActivity()!=null)
            getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (imageSetList != null && imageSetList.size() != 0 && imageSetList.get(0) != null) {
                    gridPhotoAdapter.setImages(mPhotoParentList);
                }
            }
        });
    }

    /**
     * Builds one PhotoDateParent per date key, with each item's selection restored from the
     * previous list where its path matched. The HashMap's own order does not matter, because the
     * parents are sorted afterwards. For example, three photos spread over two days give two
     * parents, holding two photos and one photo.
     */
    public List<PhotoDateParent> changeDataGroup(List<ImageItem> imageItems) {
        Map<String, List<ImageItem>> resultListMap = new HashMap<>();
        // Must be read before onImagesLoaded overwrites mPhotoParentList, since that list is the
        // only source of the old flags.
        Map<String, Boolean> lastSelectState = getLastSelectState(imageItems);
        for (ImageItem item : imageItems) {
            // item.time is multiplied as seconds into milliseconds, and the long literal keeps the
            // product from overflowing int: 1,700,000,000 times 1000 is far beyond the int range.
            String key = LongToDate.getLongPointDate(item.time * 1000L);
            if (lastSelectState != null && lastSelectState.size() > 0) {
                // Photos that were not listed before keep their current state
                Boolean lastSelect = lastSelectState.get(item.path);
                if (lastSelect != null) {
                    item.isSelect = lastSelect;
                }
            }
            // Adds the item to the existing list for its day, or starts a new list for that day.
            if (resultListMap.containsKey(key)) {
                List<ImageItem> objList = resultListMap.get(key);
                objList.add(item);
            } else {
                List<ImageItem> objList = new ArrayList<>();
                objList.add(item);
                resultListMap.put(key, objList);
            }
        }

        List<PhotoDateParent> parentList = new ArrayList<>();

        if (resultListMap.size() > 0) {
            Iterator<String> keyIter = resultListMap.keySet().iterator();
            while (keyIter.hasNext()) {
                String key = keyIter.next();
                PhotoDateParent parent = new PhotoDateParent();
                parent.setDate(key);
                parent.setChildList(resultListMap.get(key));
                parentList.add(parent);
            }
        }

        // Sorted with DateComparator, so the order follows the string comparison of the date keys.
        Collections.sort(parentList, new DateComparator());

        return parentList;
    }

    /**
     * Flattens the current groups into a map from path to isSelect. If a path appears twice, the
     * later entry wins. The map is empty when nothing is loaded yet.
     */
    private Map<String, Boolean> getLastSelectState(List<ImageItem> imageItems) {

        Map<String, Boolean> resultListMap = new HashMap<>();

        List<PhotoDateParent> parentList = new ArrayList<>();
        if (mPhotoParentList != null && mPhotoParentList.size() > 0) {
            parentList.addAll(mPhotoParentList);
        }

        if (parentList.size() > 0) {
            for (int i = 0; i < parentList.size(); i++) {
                List<ImageItem> imageItems_temp = parentList.get(i).getChildList();
                for (int j = 0; j < imageItems_temp.size(); j++) {
                    ImageItem item = imageItems_temp.get(j);
                    resultListMap.put(item.path, item.isSelect);
                }
            }
        }

        return resultListMap;
    }

    /**
     * Delivered on the main thread. It scans the groups in order, and break outer leaves both
     * loops at the first selected photo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onOnClickCheckEvent(OnClickCheckEvent event) {

        outer:
        for (PhotoDateParent parent : mPhotoParentList) {
            for (ImageItem entity : parent.getChildList()) {
                if (entity.isSelect) {
                    break outer;
                }
            }
        }

    }


    /**
     * Compares r2 against r1 to reverse the natural string order. When r1's date string sorts
     * lower, the result is positive and r1 is placed after r2.
     */
    class DateComparator implements Comparator<PhotoDateParent> {
        @Override
        public int compare(PhotoDateParent r1, PhotoDateParent r2) {
            return r2.getDate().compareTo(r1.getDate());
        }
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_photo;
    }


    public List<PhotoDateParent> getmPhotoParentList() {
        return mPhotoParentList;
    }

    /**
     * Replaces only the field: the adapter is not told, and nothing is redrawn.
     */
    public void setmPhotoParentList(List<PhotoDateParent> mPhotoParentList) {
        this.mPhotoParentList = mPhotoParentList;
    }
}
