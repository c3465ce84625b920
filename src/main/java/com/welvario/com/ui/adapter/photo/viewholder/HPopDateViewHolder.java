/*
 * Holder for a date title row built on LayoutPhotoPopoTitleHBinding; it only hands the binding to
 * BaseViewHolder and adds no behavior.
 */
package com.welvario.com.ui.adapter.photo.viewholder;

import com.welvario.com.databinding.LayoutPhotoPopoTitleHBinding;
import com.welvario.com.ui.adapter.BaseViewHolder;

public class HPopDateViewHolder extends BaseViewHolder<LayoutPhotoPopoTitleHBinding> {
    public HPopDateViewHolder(LayoutPhotoPopoTitleHBinding viewDataBinding) {
        super(viewDataBinding);

    }



}
