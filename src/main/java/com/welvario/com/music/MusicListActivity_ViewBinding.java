/*
 * Binds the music list activity's views to its fields and releases them again. Each view is found
 * by id under a source view and cast to the field's type. The one-argument constructor searches
 * the activity's whole window. unbind nulls every field and drops the activity reference, so it
 * may run only once per binding.
 */
package com.welvario.com.music;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;
import com.welvario.com.ui.view.navgview.IncludeBottomToolsView;
import com.welvario.com.ui.view.navgview.IncludeToolsBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MusicListActivity_ViewBinding implements Unbinder {
  private MusicListActivity target;

  @UiThread
  public MusicListActivity_ViewBinding(MusicListActivity target) {
    // The decor view is the root of the whole window, so this constructor must run after the
    // activity's layout is set, or the lookups below find nothing.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MusicListActivity_ViewBinding(MusicListActivity target, View source) {
    this.target = target;

    // Each lookup throws, naming the field in the message, if the id is missing or the view has
    // another type.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.toolBarView = Utils.findRequiredViewAsType(source, R.id.toolBarView, "field 'toolBarView'", IncludeToolsBarView.class);
    target.bottomToolsView = Utils.findRequiredViewAsType(source, R.id.bottomToolsView, "field 'bottomToolsView'", IncludeBottomToolsView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a second unbind call fails the null check above instead
    // of nulling the fields again.
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mListView = null;
    target.rl_no_data = null;
    target.toolBarView = null;
    target.bottomToolsView = null;
  }
}
