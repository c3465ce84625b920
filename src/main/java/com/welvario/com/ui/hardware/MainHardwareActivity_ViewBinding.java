/*
 * Binds MainHardwareActivity for ButterKnife and only looks up views. It assigns the title view
 * and the six IncludeHardwareView entries to the activity's fields and registers no click
 * listeners, since the activity attaches its own in setListener. unbind nulls the same seven
 * fields and throws if called twice.
 */
package com.welvario.com.ui.hardware;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;
import com.welvario.com.ui.view.IncludeHardwareView;
import com.welvario.com.ui.view.IncludeTitleView;

public class MainHardwareActivity_ViewBinding implements Unbinder {
  private MainHardwareActivity target;

  @UiThread
  public MainHardwareActivity_ViewBinding(MainHardwareActivity target) {
    // Uses the decor view as the search root, so the layout must already be inflated into the
    // window.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is not final here, unlike in the bindings that wire clicks, because no anonymous
   * listener captures it.
   */
  @UiThread
  public MainHardwareActivity_ViewBinding(MainHardwareActivity target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field when the id is absent or the view
    // is not the expected type, so a layout mismatch fails when binding rather than on first use.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", IncludeTitleView.class);
    target.hdSamba = Utils.findRequiredViewAsType(source, R.id.hdSamba, "field 'hdSamba'", IncludeHardwareView.class);
    target.hdFTP = Utils.findRequiredViewAsType(source, R.id.hdFTP, "field 'hdFTP'", IncludeHardwareView.class);
    target.hdHTTP = Utils.findRequiredViewAsType(source, R.id.hdHTTP, "field 'hdHTTP'", IncludeHardwareView.class);
    target.hdWebDAVE = Utils.findRequiredViewAsType(source, R.id.hdWebDAVE, "field 'hdWebDAVE'", IncludeHardwareView.class);
    target.hdDLNA = Utils.findRequiredViewAsType(source, R.id.hdDLNA, "field 'hdDLNA'", IncludeHardwareView.class);
    target.hdSSH = Utils.findRequiredViewAsType(source, R.id.hdSSH, "field 'hdSSH'", IncludeHardwareView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainHardwareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // ibHelp is left untouched because this binding never set it.
    target.titleView = null;
    target.hdSamba = null;
    target.hdFTP = null;
    target.hdHTTP = null;
    target.hdWebDAVE = null;
    target.hdDLNA = null;
    target.hdSSH = null;
  }
}
