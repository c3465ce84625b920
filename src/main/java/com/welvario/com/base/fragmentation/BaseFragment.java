package com.welvario.com.base.fragmentation;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * Base of the list pages: the view is inflated from getLayoutId(), then initView, setListener and
 * processLogic run in that order. An EventBus registration made through registerEventBus is undone
 * when the view is destroyed.
 */
public abstract class BaseFragment extends Fragment {

    protected final String TAG = getClass().getSimpleName();

    /** Creates a page of the given class with the given arguments (null for none). */
    public static BaseFragment newInstance(Class<? extends BaseFragment> cls, Bundle args) {
        try {
            // The page class needs a public no-argument constructor; any failure is rethrown
            // naming the class.
            BaseFragment fragment = cls.newInstance();
            // Arguments are never null, so pages can read getArguments() without a check.
            fragment.setArguments(args != null ? args : new Bundle());
            return fragment;
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create " + cls.getName(), e);
        }
    }

    public abstract int getLayoutId();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the view itself.
        return inflater.inflate(getLayoutId(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The hooks run on every view creation, so a page returning from the back stack runs them
        // again.
        initView(view);
        setListener();
        processLogic();
    }

    /** Hook: bind and set up the views of the inflated layout. */
    public void initView(View view) {
    }

    /** Hook: attach listeners to the views. */
    public void setListener() {
    }

    /** Hook: load the page's data. */
    public void processLogic() {
    }

    public void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    public void showToastShort(String msg) {
        // Skipped once the page is detached and has no context.
        if (getContext() != null) {
            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onDestroyView() {
        // Tied to the view, so a page whose view is recreated must register again.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }
}
