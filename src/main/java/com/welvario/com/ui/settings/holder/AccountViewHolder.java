/*
 * Ties the account-manager list item binding to the shared view-holder base by handing that
 * binding to the superclass constructor.
 */
package com.welvario.com.ui.settings.holder;

import com.welvario.com.databinding.ItemAccountManagerBinding;
import com.welvario.com.ui.adapter.BaseViewHolder;

public class AccountViewHolder extends BaseViewHolder<ItemAccountManagerBinding> {

    public AccountViewHolder(ItemAccountManagerBinding binding) {
        super(binding);
    }
}
