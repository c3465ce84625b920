/*
 * Holder whose item view is inflated from a layout id into the parent without attaching it, since
 * RecyclerView attaches it.
 */
package com.welvario.com.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

public class BaseHolder<T> extends RecyclerView.ViewHolder {
    public BaseHolder(int resId, ViewGroup parent, int viewType) {
        super(((LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(resId, parent, false));
    }

    /**
     * Empty hook for subclasses to override.
     */
    public void refreshData(T data, int position) {
    }
}
