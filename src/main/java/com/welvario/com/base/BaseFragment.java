package com.welvario.com.base;

import androidx.fragment.app.Fragment;

/**
 * Base of the pages shown inside a host screen: the host can ask a page to set its title and to
 * drop what it holds.
 */
public abstract class BaseFragment extends Fragment {

    /** Sets the title the page shows for the given text. */
    public abstract void updateTitle(String title);

    /** Drops lists, adapters and other memory the page holds. */
    public abstract void releaseMemory();
}
