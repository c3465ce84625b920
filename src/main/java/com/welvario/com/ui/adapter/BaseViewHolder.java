/*
 * Holder that keeps a data binding whose root becomes the item view; subclasses reach row views
 * through mViewDataBinding.
 */
package com.welvario.com.ui.adapter;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    public T mViewDataBinding;

    public BaseViewHolder(T viewDataBinding) {
        super(viewDataBinding.getRoot());
        mViewDataBinding = viewDataBinding;
    }
}
