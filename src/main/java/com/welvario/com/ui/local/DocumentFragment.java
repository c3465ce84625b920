/*
 * Lists local documents in a vertical list, with a check flag on each row and a select-all bar.
 * getDatas loads the documents through DocumentUtils and carries over each document's previous
 * check state by its local path. On the UI thread it then replaces the shared entities list,
 * sorted newest first, and refreshes the adapter. A row click either opens the file or toggles its
 * flag; checking a row slides in and shakes the select-all bar, which hides again once nothing is
 * checked. Every change to the checks posts an OnLocalDocCheckEvent, and getCheckFile returns the
 * documents currently checked.
 */
package com.welvario.com.ui.local;

import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.OvershootInterpolator;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.base.fragmentation.BaseFragment;
import com.welvario.com.controler.CallBack.CommonDataCallBack;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.ui.adapter.BaseRecyclerAdapter;
import com.welvario.com.ui.search.OpenFileUtils;
import com.welvario.com.utils.document.DocumentUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class DocumentFragment extends BaseFragment implements BaseRecyclerAdapter.OnItemChildClickListener {

    private UploadDocumentListAdapter documentListAdapter;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.rl_select_all)
    RelativeLayout selectAll;


    /**
     * Backing list shared with the adapter. It is cleared and refilled in place, so the adapter
     * keeps seeing the same instance.
     */
    private List<GsFileModule.FileEntity> entities = new ArrayList<>();
    /**
     * False until the first onResume, so the first resume does not reload and every later one
     * does.
     */
    Boolean isLoading = false;

    public static DocumentFragment newInstance() {
        Bundle args = new Bundle();
        DocumentFragment fragment = new DocumentFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_upload_doc;
    }

    @Override
    public void initView(View view) {
        ButterKnife.bind(this, view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerview.setLayoutManager(layoutManager);
        documentListAdapter = new UploadDocumentListAdapter(getContext(), entities);
        recyclerview.setAdapter(documentListAdapter);
        documentListAdapter.setOnItemChildClickListener(this);
        // Only pull-to-refresh is active. Load-more is turned off here and again in setListener.
        refreshLayout.setEnableLoadmore(false);
    }


    @Override
    public void setListener() {
        // Both gestures run the same full reload; nothing is paged.
        refreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                getDatas();
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                getDatas();
            }
        });

        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setFooterHeightPx(1);

        // Works as a three-way toggle. With some rows checked but not all, it checks every row.
        // With all rows checked, it clears them and hides the bar. With none checked, it clears
        // them and hides the bar.
        selectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Acts only while the bar is visible.
                if (selectAll.getVisibility() == View.VISIBLE) {
                    if (isHasCheck(entities)) {
                        if (isAllCheck(entities)) {
                            setSelectAll(false);
                            stopAnim();
                        } else {
                            setSelectAll(true);
                        }
                        EventBus.getDefault().post(new OnLocalDocCheckEvent());
                    } else {
                        setSelectAll(false);
                        EventBus.getDefault().post(new OnLocalDocCheckEvent());
                        stopAnim();
                    }

                    isHasCheck(entities);
                    // Any row's checkbox may have changed, so the whole list is redrawn.
                    documentListAdapter.notifyDataSetChanged();
                }


            }
        });

    }


    /**
     * Returns true at the first checked entry; an empty list gives false.
     */
    public boolean isHasCheck(List<GsFileModule.FileEntity> entities) {
        for (int i = 0; i < entities.size(); i++) {
            GsFileModule.FileEntity fileEntity = entities.get(i);
            if (fileEntity.isSelect) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the same flag on every entry. isCheck is unboxed, so it must not be null.
     */
    public void setSelectAll(Boolean isCheck) {
        for (GsFileModule.FileEntity entity : entities) {
            if (isCheck) {
                entity.isSelect = true;
            } else {
                entity.isSelect = false;
            }
        }
    }


    /**
     * Stops at the first unchecked entry. An empty list returns false, so having no rows never
     * counts as all checked.
     */
    public boolean isAllCheck(List<GsFileModule.FileEntity> entities) {
        Boolean isAllCheck = false;
        for (GsFileModule.FileEntity entity : entities) {
            if (entity.isSelect) {
                isAllCheck = true;
            } else {
                isAllCheck = false;
                break;
            }
        }
        return isAllCheck;
    }

    @Override
    public void processLogic() {
        // Obtains the progress dialog before the first load; getDatas calls stopDialog once the
        // result has been applied.
        MyProgressDialog.getDialogInstance(getActivity());
        getDatas();
    }

    public void getDatas() {
        // The callback may arrive off the main thread, so changes to the list and the views are
        // posted to the UI thread below.
        DocumentUtils.getDocumentListData(getContext(), new CommonDataCallBack() {
            @Override
            public void onCallBack(int result, List<GsFileModule.FileEntity> filesEntity) {
                // Drops the result if the fragment is no longer attached to an activity.
                if (getActivity() == null) {
                    return;
                }

                //获取文档当前选择状态.
                Map<String, Boolean> documentSateMap = getListDocumentSateMap();

                if (filesEntity != null) {
                    for (GsFileModule.FileEntity entity : filesEntity) {
                        // With an empty snapshot, entries keep whatever isSelect value the loader
                        // gave them.
                        if (documentSateMap != null && documentSateMap.size() > 0) {
                            // A path missing from the old map yields null here, which is treated
                            // as unselected.
                            entity.isSelect = Boolean.TRUE.equals(documentSateMap.get(entity.localPath));
                        }
                    }
                }

                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        refreshLayout.finishLoadmore();
                        refreshLayout.finishRefresh();
                        // A result of 0 is treated as success; any other code empties the list.
                        if (result == 0) {
                            entities.clear();
                            // DateComparator puts the newest date first.
                            Collections.sort(filesEntity, new DateComparator());

                            entities.addAll(filesEntity);
                            documentListAdapter.notifyDataSetChanged();
                        } else {

                            entities.clear();
                            documentListAdapter.notifyDataSetChanged();
                        }

                        // Dismisses the dialog on both success and failure.
                        MyProgressDialog.stopDialog();
                    }
                });
            }
        });
    }

    /**
     * 获取当前文档列表的选择状态 Map.
     */
    private Map<String, Boolean> getListDocumentSateMap() {
        // Maps each document's local path to its check flag. If two entries share a path, the
        // later one wins.
        Map<String, Boolean> map = new HashMap<>();
        for (int i = 0; i < entities.size(); i++) {
            GsFileModule.FileEntity fileEntity = entities.get(i);
            map.put(fileEntity.localPath, fileEntity.isSelect);
        }
        return map;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The first resume only sets the flag, and every later resume reloads the list from
        // DocumentUtils.
        if (isLoading) {
            getDatas();
        }
        isLoading = true;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onItemChildClick(BaseRecyclerAdapter adapter, BaseRecyclerAdapter.ViewHolder holder, View view, int position) {
        // The position indexes entities directly, which matches the adapter because both use the
        // same list.
        GsFileModule.FileEntity entity = entities.get(position);
        // Tapping the row body opens the file; tapping the flag icon toggles its check.
        if (view.getId() == R.id.rl_content) {
            OpenFileUtils.openFile(getContext(), entity);
        } else if (view.getId() == R.id.iv_flag) {
            if (entity.isSelect) {
                entity.isSelect = false;
                // Hides the select-all bar only when this was the last checked row.
                if (!isHasCheck(entities)) {
                    stopAnim();
                }
                EventBus.getDefault().post(new OnLocalDocCheckEvent());
            } else {
                entity.isSelect = true;
                // startAnim does nothing if the bar is already visible.
                startAnim();
                EventBus.getDefault().post(new OnLocalDocCheckEvent());
            }
            // Only this row is redrawn.
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Sorts by date, newest first. If o1 has an earlier date than o2, o2.compareTo(o1) is
     * positive, so o1 sorts after o2.
     */
    class DateComparator implements Comparator<GsFileModule.FileEntity> {
        @Override
        public int compare(GsFileModule.FileEntity o1, GsFileModule.FileEntity o2) {
            return o2.getDate().compareTo(o1.getDate());
        }
    }

    /**
     * Returns a new list of the checked entries in display order; it is empty when nothing is
     * checked.
     */
    public List<GsFileModule.FileEntity> getCheckFile() {
        List<GsFileModule.FileEntity> filesEntity = new ArrayList<>();
        for (GsFileModule.FileEntity fileEntity:
                entities) {
            if(fileEntity.isSelect){
                filesEntity.add(fileEntity);
            }
        }
        return filesEntity;
    }


    public void stopAnim() {
        // INVISIBLE rather than GONE, so the bar keeps its layout space.
        if (selectAll.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_right);
            selectAll.setAnimation(animation);
            selectAll.setVisibility(View.INVISIBLE);
        }
    }

    public void startAnim() {
        // Shows the bar and slides it in, then shakes it sideways.
        if (selectAll.getVisibility() != View.VISIBLE) {
            selectAll.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_right);

            selectAll.setAnimation(animation);

            // Moves the view from 3 px right to 3 px left of its place. Each pass takes 100 ms,
            // and 4 repeats in reverse mode give five passes, 500 ms in total.
            TranslateAnimation translateAnimation = new TranslateAnimation(3, -3, 0, 0);
            translateAnimation.setInterpolator(new OvershootInterpolator());

            translateAnimation.setDuration(100);

            translateAnimation.setRepeatCount(4);

            translateAnimation.setRepeatMode(Animation.REVERSE);

            selectAll.startAnimation(translateAnimation);
        }
    }
}
