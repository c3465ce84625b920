/*
 * Wires an SshActivity to its layout. The constructor looks up the title view, state icon,
 * password field and tvAcState by id and stores them in the activity's fields. Clicks on tvAcState
 * and rlOpen are routed to the activity's mOnClick. The binder keeps its own references to those
 * two clickable views so that unbind can detach their listeners; unbind may run only once, and
 * afterwards the activity's bound fields are null.
 */
package com.welvario.com.ui.hardware;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvario.com.R;
import com.welvario.com.customview.ClearEditTextTable;
import com.welvario.com.ui.view.IncludeTitleView;

public class SshActivity_ViewBinding implements Unbinder {
  private SshActivity target;

  private View tvAcStateView;

  private View rlOpenView;

  @UiThread
  public SshActivity_ViewBinding(SshActivity target) {
    // Binds against the window's decor view, so the activity's content must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SshActivity_ViewBinding(final SshActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, and the quoted string names the field in the error message.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", IncludeTitleView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    target.password = Utils.findRequiredViewAsType(source, R.id.password, "field 'password'", ClearEditTextTable.class);
    // tvAcState is both a bound field and a click target, so the raw view is found once, cast for
    // the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.tvAcState, "field 'tvAcState' and method 'mOnClick'");
    target.tvAcState = Utils.castView(view, R.id.tvAcState, "field 'tvAcState'", TextView.class);
    tvAcStateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rlOpen, "method 'mOnClick'");
    rlOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SshActivity target = this.target;
    // A second unbind finds target already null and throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.ivState = null;
    target.password = null;
    target.tvAcState = null;

    tvAcStateView.setOnClickListener(null);
    tvAcStateView = null;
    rlOpenView.setOnClickListener(null);
    rlOpenView = null;
  }
}
