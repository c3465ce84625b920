/*
 * Butter Knife view binding for DocumentFileListActivity. The constructor looks up each required
 * view by id inside a source view and assigns it to the activity's package-private @BindView
 * fields. unbind later clears those fields, and it may be called only once.
 */
package com.welvario.com.ui.cloud;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DocumentFileListActivity_ViewBinding implements Unbinder {
  private DocumentFileListActivity target;

  @UiThread
  public DocumentFileListActivity_ViewBinding(DocumentFileListActivity target) {
    // The window's decor view is used as the default source, so ids are found anywhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DocumentFileListActivity_ViewBinding(DocumentFileListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an error naming the quoted field if the id is missing or
    // the view has another type, so a layout change surfaces here.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'mRecyclerView'", RecyclerView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.rl_seach_table = Utils.findRequiredViewAsType(source, R.id.rl_seach_table, "field 'rl_seach_table'", RelativeLayout.class);
    target.ib_menu = Utils.findRequiredViewAsType(source, R.id.ib_menu, "field 'ib_menu'", ImageButton.class);
    target.ib_delete = Utils.findRequiredViewAsType(source, R.id.ib_delete, "field 'ib_delete'", ImageButton.class);
    target.ib_download = Utils.findRequiredViewAsType(source, R.id.ib_download, "field 'ib_download'", ImageButton.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.rl_select_all = Utils.findRequiredViewAsType(source, R.id.rl_select_all, "field 'rl_select_all'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentFileListActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's view references; activity code that runs after this sees these fields
    // as null.
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.rl_no_data = null;
    target.rl_seach_table = null;
    target.ib_menu = null;
    target.ib_delete = null;
    target.ib_download = null;
    target.rl_back = null;
    target.rl_select_all = null;
  }
}
