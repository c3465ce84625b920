/*
 * Fragment shown under TAG_MANAGE_CHILD_PAGE; changeFrag hands it an argument bundle with a
 * priority level under KEY_PRIORITY_LELVEL. It inflates its layout, runs initView, and then binds
 * rvChildPage, keeping the Unbinder. As an OnItemSelectListener it can be passed to the activity's
 * updateTitleLayoutOnItemSelect. Its select callbacks, releaseMemory and updateTitle are empty.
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

public class MultiAccoutChildPageFrag extends BaseFragment implements OnItemSelectListener {

    /**
     * Bundle key whose int value is one of the PriorityLevel constants.
     */
    public static final String KEY_PRIORITY_LELVEL = "priority_level";

    Unbinder unbinder;
    @BindView(R.id.rv_child_page)
    RecyclerView rvChildPage;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.frag_multi_account_child_page, null);
        // initView runs before binding, so rvChildPage is still null inside it.
        this.initView();
        unbinder = ButterKnife.bind(this, root);
        return root;
    }

    public void initView() {

    }

    @Override
    public void onSelAll() {

    }

    @Override
    public void onCancelSelAll() {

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
