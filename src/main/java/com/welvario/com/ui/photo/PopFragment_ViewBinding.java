/*
 * Binds three views from PopFragment's layout into its fields and clears them again. The
 * constructor finds each view by id under source and casts it to the expected widget type.
 * Butterknife's findRequiredViewAsType throws if a view is missing. After the constructor, unbind
 * must run exactly once.
 */
package com.welvario.com.ui.photo;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class PopFragment_ViewBinding implements Unbinder {
  private PopFragment target;

  @UiThread
  public PopFragment_ViewBinding(PopFragment target, View source) {
    this.target = target;

    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.tvTopOption = Utils.findRequiredViewAsType(source, R.id.tv_top_option, "field 'tvTopOption'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PopFragment target = this.target;
    // A null target means unbind has already run, so a second call throws instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.refreshLayout = null;
    target.tvTopOption = null;
  }
}
