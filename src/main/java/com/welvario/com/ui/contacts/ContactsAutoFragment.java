/*
 * Lists address-book backup files, meaning entries whose name contains ".aadr", in a
 * pull-to-refresh ListView. onActivityCreated attaches ContactsAutoAdapter to the shared
 * addressList and starts an automatic refresh. The refresh calls getBackupList, which asks
 * GsJniManager for files. Its callback rebuilds addressList from GsDataManager's address-book map.
 * It then posts message 1, so mHandler ends the refresh animation and shows or hides the no-data
 * panel. Loading more is switched off.
 */
package com.welvario.com.ui.contacts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvario.com.R;
import com.welvario.com.base.BaseFragment;
import com.welvario.com.config.Constants;
import com.welvario.com.controler.GsJniManager;
import com.welvario.com.customview.MyProgressDialog;
import com.welvario.com.model.GsCallBack;
import com.welvario.com.model.GsFileModule;
import com.welvario.com.model.GsSimpleResponse;
import com.welvario.com.store.GsDataManager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("ValidFragment")
public class ContactsAutoFragment extends BaseFragment {
    private View mRootView;
    @BindView(R.id.srl)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;
    private Context mContext;
    private ContactsAutoAdapter mAdapter;
    private boolean isRefresh = true;
    /**
     * The adapter holds this same list instance, so it is cleared and refilled in place and never
     * replaced.
     */
    private List<GsFileModule.FileEntity> addressList = new ArrayList<>();
    public static final String TAG = "ContactsHandleFragment";

    /**
     * A Handler created without a Looper uses the looper of the thread that builds the fragment.
     * The file-list callback posts here for the view updates.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mAdapter.notifyDataSetChanged();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadmore();
                // An empty list shows the no-data panel; otherwise the panel is hidden but still
                // takes up its space.
                if (addressList.size() <= 0) {
                    rl_no_data.setVisibility(View.VISIBLE);
                } else {
                    rl_no_data.setVisibility(View.INVISIBLE);
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mContext = getActivity();
        if (mRootView != null) {
            ViewGroup parent = (ViewGroup) mRootView.getParent();
            if (parent != null) {
                parent.removeView(mRootView);
            }
            return mRootView;
        }
        View inflate = inflater.inflate(R.layout.fragment_contacts, container, false);
        // Binding has to happen here, because onActivityCreated uses listview, rl_no_data and
        // mSmartRefreshLayout.
        ButterKnife.bind(this, inflate);
        return inflate;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter also gets rl_no_data, alongside the shared list.
        mAdapter = new ContactsAutoAdapter(mContext, addressList, rl_no_data);
        listview.setAdapter(mAdapter);
        mAdapter.notifyDataSetChanged();

        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Setting isRefresh makes the callback clear the old entries before adding new
                // ones.
                isRefresh = true;
                getBackupList();
            }

            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
        });

        // autoRefresh fires onRefresh, so the first load happens without the user pulling.
        // Load-more is disabled because its handler is empty.
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setEnableLoadmore(false);
    }


    @Override
    public void updateTitle(String title) {

    }


    public void getBackupList() {
        GsJniManager.getInstance().getFileByType(4, 4, 0, 0, 0, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse data) {
                // The shared progress dialog is stopped whatever the response contains.
                MyProgressDialog.stopDialog();
                boolean bresult = data.bresult;
                if (isRefresh) {
                    addressList.clear();
                }
                List<GsFileModule.FileEntity> fileList = new ArrayList<>();
                // If the map or its address-book entry is missing, the list stays as cleared and
                // the no-data panel appears.
                if (GsDataManager.getInstance().fileMaps != null && GsDataManager.getInstance().fileMaps.get(Constants.ADDRESSBOOK.ADDRESSBOOK_MAP_ID) != null) {
                    List<GsFileModule.FileEntity> addresslist = GsDataManager.getInstance().fileMaps.get(Constants.ADDRESSBOOK.ADDRESSBOOK_MAP_ID).fileList;
                    if (addresslist != null && addresslist.size() > 0) {
                        fileList.addAll(addresslist);
                    }
                    for (int i = 0; i < fileList.size(); i++) {
                        GsFileModule.FileEntity fileEntity = fileList.get(i);
                        // This is a substring test, so "a.aadr" is kept and "a.jpg" is skipped.
                        if (fileEntity.FileName.contains(".aadr")) {
                            addressList.add(fileEntity);
                        }
                    }
                }

                mAdapter.notifyDataSetChanged();
                // Message 1 finishes both the refresh and load-more animations and updates the
                // no-data panel.
                mHandler.sendEmptyMessage(1);
            }

        });
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // mAdapter is null here if onActivityCreated never ran.
        if (mAdapter != null) {
            mAdapter.onDestory();
        }
    }

    @Override
    public void releaseMemory() {

    }
}
