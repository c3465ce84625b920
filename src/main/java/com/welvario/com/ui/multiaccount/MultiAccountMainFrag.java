/*
 * Fragment shown under TAG_MAIN; both of its base-fragment overrides do nothing.
 */
package com.welvario.com.ui.multiaccount;

import com.welvario.com.base.BaseFragment;

public class MultiAccountMainFrag extends BaseFragment {

    @Override
    public void releaseMemory() {

    }

    @Override
    public void updateTitle(String keyWord) {

    }

}
