package com.welvario.com.base;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.app.App;

/**
 * Base of the data-binding screens: the layout of getLayoutId() is inflated into mViewDataBinding,
 * then onCreatePageViews and onAfterCreateViews run.
 */
public abstract class BaseBindingActivity<T extends ViewDataBinding> extends BaseActivity {

    public T mViewDataBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // super.onCreate calls the overridden setContentLayout, so mViewDataBinding is set before
        // the hooks run.
        super.onCreate(savedInstanceState);
        onCreatePageViews();
        onAfterCreateViews();
    }

    @Override
    void setContentLayout() {
        mViewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        // With a lifecycle owner, LiveData bound in the layout updates only while the screen is
        // active.
        mViewDataBinding.setLifecycleOwner(this);
    }

    /** Hook: fill the binding's variables and set up the views. */
    protected void onCreatePageViews() {
    }

    /** Hook: runs after onCreatePageViews. */
    public void onAfterCreateViews() {
    }

    public void openSimpleActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    /** Leaves the app: finishes every screen App keeps in its task stack. */
    public void onCloseApp() {
        App.getInstance().finishAllActivity();
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null when onCreate failed before inflation.
        if (mViewDataBinding != null) {
            mViewDataBinding.unbind();
        }
    }
}
