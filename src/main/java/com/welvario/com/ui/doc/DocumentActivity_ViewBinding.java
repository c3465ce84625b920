/*
 * Binds the views of DocumentActivity's layout into the activity's fields, and clears them again
 * in unbind. The one-argument constructor searches the activity window's decor view. The
 * two-argument constructor does the actual lookups, and each lookup throws if its id is missing or
 * the view has the wrong type. A binding can be unbound only once.
 */
package com.welvario.com.ui.doc;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;
import com.welvario.com.ui.view.navgview.IncludeBottomToolsView;
import com.welvario.com.ui.view.navgview.IncludeToolsBarView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DocumentActivity_ViewBinding implements Unbinder {
  private DocumentActivity target;

  @UiThread
  public DocumentActivity_ViewBinding(DocumentActivity target) {
    // The decor view is the search root, so the activity's content view must already be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentActivity_ViewBinding(DocumentActivity target, View source) {
    this.target = target;

    // These lookups have no click handlers, so the binding keeps no view of its own to clean up
    // later.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.ivTip = Utils.findRequiredViewAsType(source, R.id.ivTip, "field 'ivTip'", ImageView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tvContent, "field 'tvContent'", TextView.class);
    target.rlNoData = Utils.findRequiredViewAsType(source, R.id.rlNoData, "field 'rlNoData'", RelativeLayout.class);
    target.bottomToolsView = Utils.findRequiredViewAsType(source, R.id.bottomToolsView, "field 'bottomToolsView'", IncludeBottomToolsView.class);
    target.toolBarView = Utils.findRequiredViewAsType(source, R.id.toolBarView, "field 'toolBarView'", IncludeToolsBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes any later unbind hit the check above.
    this.target = null;

    // Nulling each field drops the activity's references to the views of its layout.
    target.recyclerview = null;
    target.refreshLayout = null;
    target.ivTip = null;
    target.tvContent = null;
    target.rlNoData = null;
    target.bottomToolsView = null;
    target.toolBarView = null;
  }
}
