/*
 * Shows a list of GsDevice entries as data-bound rows. onCreateViewHolder inflates an
 * ItemAccountManagerBinding for each row, and onBindViewHolder does four things: it wraps the
 * device at that position in a UserDeviceViewModel, hands the shared listener to the binding, sets
 * the status image and hooks up the delete button. The adapter keeps the caller's list itself
 * rather than a copy, so any change to that list must be followed by the matching RecyclerView
 * notify call before the next layout.
 */
package com.welvario.com.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.welvario.com.R;
import com.welvario.com.databinding.ItemAccountManagerBinding;
import com.welvario.com.greendaobean.GsDevice;
import com.welvario.com.ui.settings.holder.AccountViewHolder;
import com.welvario.com.ui.settings.listener.OnItemAccountManagerListener;
import com.welvario.com.ui.settings.model.UserDeviceViewModel;

import java.util.ArrayList;

public class AccountManagerAdapter extends RecyclerView.Adapter<AccountViewHolder> {


    OnItemAccountManagerListener listener;
    //定义一个集合来储存数据
    ArrayList<GsDevice> datas;

    //定义构造方法
    public AccountManagerAdapter(OnItemAccountManagerListener listener, ArrayList<GsDevice> datas) {
        this.listener = listener;
        this.datas = datas;
    }

    @Override
    public AccountViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToParent is false because RecyclerView adds the row view to the parent itself.
        ItemAccountManagerBinding mViewDataBinding = ItemAccountManagerBinding.inflate(
                LayoutInflater.from(parent.getContext()), parent, false);
        return new AccountViewHolder(mViewDataBinding);
    }

    //将数据根据位置显示在item上：position表示位置，item的位置
    @Override
    public void onBindViewHolder(AccountViewHolder holder, final int position) {

        holder.mViewDataBinding.setUserDevice(new UserDeviceViewModel(holder.mViewDataBinding.getRoot().getContext(), datas.get(position)));

        holder.mViewDataBinding.setListener(listener);

        // This is set on every bind because rows are recycled: a row once showing
        // switch_on_defalut would keep it for a later device whose isdefalut is false.
        int img = datas.get(position).isdefalut ? R.mipmap.switch_on_defalut : R.mipmap.set_switch_off;
        ((ItemAccountManagerBinding) holder.mViewDataBinding).imageStatus.setImageResource(img);

        ((ItemAccountManagerBinding) holder.mViewDataBinding).ivDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time, so the click reports the device now at that
                // row even if rows moved without a rebind.
                int current = holder.getAdapterPosition();
                // NO_POSITION means the row is being removed or is not yet laid out, so the click
                // is dropped rather than indexing datas with -1.
                if (current == RecyclerView.NO_POSITION) {
                    return;
                }
                listener.onItemDeleteAccountClick(((ItemAccountManagerBinding) holder.mViewDataBinding).layoutSwipe,
                     v, new UserDeviceViewModel(((ItemAccountManagerBinding) holder.mViewDataBinding).getRoot().getContext(), datas.get(current)));
            }
        });

    }

    @Override
    public int getItemCount() {
        return datas.size();
    }
}
