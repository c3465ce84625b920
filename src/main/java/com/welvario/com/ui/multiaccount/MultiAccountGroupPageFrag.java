/*
 * Fragment shown under TAG_MANAGE_GROUP_PAGE. It inflates its layout and binds rvGroupPage,
 * keeping the Unbinder that ButterKnife returns. releaseMemory and updateTitle are empty
 * overrides, and onDestroyView only calls super.
 */
package com.welvario.com.ui.multiaccount;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.welvario.com.R;
import com.welvario.com.base.BaseFragment;

public class MultiAccountGroupPageFrag extends BaseFragment {

    /**
     * Calling unbind on this clears rvGroupPage and cannot be repeated.
     */
    Unbinder unbinder;
    @BindView(R.id.rv_group_page)
    RecyclerView rvGroupPage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_multi_account_group_pagt, null);
        // Binding runs after inflation, because it looks up rv_group_page inside root.
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    @Override
    public void releaseMemory() {

    }

    @Override
    public void updateTitle(String keyWord) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

    }
}
