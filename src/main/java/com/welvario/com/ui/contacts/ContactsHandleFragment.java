/*
 * Shows a list of address-book backup files with pull-to-refresh and a no-data panel. After the
 * activity exists, an adapter is attached over addressList and a refresh listener is registered;
 * autoRefresh then triggers getBackupList. That method asks GsJniManager for files, and its
 * callback refills addressList from GsDataManager's address-book entry. The callback then posts
 * message 1, and mHandler refreshes the adapter, stops the spinner and toggles the no-data panel.
 * addressList is shared with the adapter, so only its contents change and the list object is never
 * replaced.
 */
package com.welvario.com.ui.contacts;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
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
public class ContactsHandleFragment extends BaseFragment {
    public static final String TAG = "ContactsHandleFragment";

    private View mRootView;
    private Context mContext;

    @BindView(R.id.srl)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.listview)
    ListView listview;
    @BindView(R.id.rl_no_data)
    RelativeLayout rl_no_data;

    private ContactsHandleAdapter mAdapter;

    /**
     * The adapter holds this same list instance, so entries added or cleared here appear after
     * notifyDataSetChanged.
     */
    private List<GsFileModule.FileEntity> addressList = new ArrayList<>();

    private boolean isRefresh = true;

    private static boolean in_progress_all_files = false;


    @Override
    public void updateTitle(String url) {
    }

    @Override
    public void releaseMemory() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        mContext = getActivity();

        // A view can have only one parent, so a kept root view is detached from its old container
        // before it is returned again.
        if (mRootView != null) {
            ViewGroup mViewGroup = (ViewGroup) mRootView.getParent();
            if (null != mViewGroup) {
                mViewGroup.removeView(mRootView);
            }
            return mRootView;
        }

        View view = inflater.inflate(R.layout.fragment_contacts, container, false);

        // This fills the @BindView fields, which onActivityCreated dereferences, so it must come
        // before any use of listview or mSmartRefreshLayout.
        ButterKnife.bind(this, view);

        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);


        mAdapter = new ContactsHandleAdapter(mContext, addressList, rl_no_data);
        listview.setAdapter(mAdapter);

        mAdapter.notifyDataSetChanged();

        mSmartRefreshLayout.setOnRefreshLoadmoreListener(new OnRefreshLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                isRefresh = true;
                getBackupList();
            }
        });

        // autoRefresh fires onRefresh, so the first load runs without the user pulling.
        mSmartRefreshLayout.autoRefresh();
        // Load-more is turned off, which matches the empty onLoadmore.
        mSmartRefreshLayout.setEnableLoadmore(false);


    }

    public void getBackupList() {
        GsJniManager.getInstance().getFileByType(4, 4, 0, 0, 0, new GsCallBack<GsSimpleResponse>() {
            @Override
            public void onResult(GsSimpleResponse simple) {
                // The list is cleared before the result is checked, so a failed fetch leaves it
                // empty and the handler shows the no-data panel.
                addressList.clear();

                if (simple.bresult) {


                    List<GsFileModule.FileEntity> list = new ArrayList<>();

                    // A missing map or missing address-book entry leaves list empty rather than
                    // failing.
                    if (GsDataManager.getInstance().fileMaps != null && GsDataManager.getInstance().fileMaps.get(Constants.ADDRESSBOOK.ADDRESSBOOK_MAP_ID) != null) {
                        List<GsFileModule.FileEntity> temp = GsDataManager.getInstance().fileMaps.get(Constants.ADDRESSBOOK.ADDRESSBOOK_MAP_ID).fileList;
                        if (temp != null && temp.size() > 0) {
                            list.addAll(temp);
                        }
                    }

                    for (int i = 0; i < list.size(); i++) {
                        GsFileModule.FileEntity wFileBean = list.get(i);
                        String subFileName = wFileBean.FileName;
                        // The test uses contains, not a suffix check, so a name like a.madr.bak is
                        // kept as well as a.madr.
                        if (subFileName.contains(".madr")) {
                            addressList.add(wFileBean);
                        }
                    }
                } else {
                    Log.e(TAG, " 获取手动备份通讯录失败");
                }
                // View updates are left to mHandler, which runs on the looper of the thread that
                // created this fragment.
                mHandler.sendEmptyMessage(1);
            }
        });
    }


    @SuppressLint("HandlerLeak")
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                mAdapter.notifyDataSetChanged();
                mSmartRefreshLayout.finishRefresh();
                mSmartRefreshLayout.finishLoadmore();
                // An empty list shows the panel. Otherwise the panel is made INVISIBLE, so it
                // still takes up its layout space.
                if (addressList.size() <= 0) {
                    rl_no_data.setVisibility(View.VISIBLE);
                }else {
                    rl_no_data.setVisibility(View.INVISIBLE);
                }
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter!=null) {
            // mAdapter is null until onActivityCreated runs, hence the check. Otherwise the
            // adapter is redrawn on each return to the screen.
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

}
