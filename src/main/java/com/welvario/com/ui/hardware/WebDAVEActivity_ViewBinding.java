/*
 * Connects a WebDAVEActivity to its views. The constructor fills titleView and ivState from the
 * layout and sends debounced rlOpen clicks to the activity's mOnClick. It keeps the rlOpen view so
 * that unbind can remove the listener. unbind nulls the activity's fields and may be called only
 * once.
 */
package com.welvario.com.ui.hardware;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvario.com.R;
import com.welvario.com.ui.view.IncludeTitleView;

public class WebDAVEActivity_ViewBinding implements Unbinder {
  private WebDAVEActivity target;

  private View rlOpenView;

  @UiThread
  public WebDAVEActivity_ViewBinding(WebDAVEActivity target) {
    // Uses the decor view, so the activity's content must be set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebDAVEActivity_ViewBinding(final WebDAVEActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", IncludeTitleView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    // rlOpen has no field in the activity; it is looked up only so the click listener can be
    // attached.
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
    WebDAVEActivity target = this.target;
    // Guards against a second unbind, which would otherwise call setOnClickListener on an
    // rlOpenView that is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.ivState = null;

    rlOpenView.setOnClickListener(null);
    rlOpenView = null;
  }
}
