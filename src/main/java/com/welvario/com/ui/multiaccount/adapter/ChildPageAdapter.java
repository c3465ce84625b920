/*
 * Keeps its own copy of a list of AccountInfo entries behind a RecyclerView adapter; the
 * constructor hands the incoming list to setData, which replaces that copy and notifies observers.
 */
package com.welvario.com.ui.multiaccount.adapter;

import android.view.ViewGroup;

import com.welvario.com.ui.adapter.BaseRecyclerAdapter;
import com.welvario.com.ui.multiaccount.model.AccountInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * @Des 二级页面适配器
 */
public class ChildPageAdapter extends BaseRecyclerAdapter {


    private List<AccountInfo> mDatas = new ArrayList<>();
    public ChildPageAdapter(List<AccountInfo> datas){
        setData(datas);
    }


    /**
     * Clearing first means each call replaces rather than appends, and a null list leaves the copy
     * empty but still notifies observers.
     */
    public void setData(List<AccountInfo> datas){
        mDatas.clear();
        if(datas !=  null){
            mDatas.addAll(datas);
        }
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
