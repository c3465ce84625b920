/*
 * Looks up the refresh layout, list and no-data panel of ContactsAutoFragment by id in the source
 * view and stores them in the fragment's fields. unbind later clears them. The constructor has to
 * run before the fragment reads those fields, and each binding can be unbound only once.
 */
package com.welvario.com.ui.contacts;

import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ContactsAutoFragment_ViewBinding implements Unbinder {
  private ContactsAutoFragment target;

  @UiThread
  public ContactsAutoFragment_ViewBinding(ContactsAutoFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.listview = Utils.findRequiredViewAsType(source, R.id.listview, "field 'listview'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactsAutoFragment target = this.target;
    // Calling unbind a second time finds target already null and throws, so the fields are cleared
    // at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.listview = null;
    target.rl_no_data = null;
  }
}
