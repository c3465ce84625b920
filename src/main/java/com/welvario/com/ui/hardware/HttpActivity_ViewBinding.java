/*
 * Binds HttpActivity to its layout with ButterKnife. The constructor looks up titleView and
 * ivState, assigns them to the activity and routes rlOpen clicks to mOnClick through a debounced
 * listener. unbind clears the two fields and that listener, and throws if run a second time.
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

public class HttpActivity_ViewBinding implements Unbinder {
  private HttpActivity target;

  private View rlOpen;

  @UiThread
  public HttpActivity_ViewBinding(HttpActivity target) {
    // Delegates with the window's decor view as the root, so every id is searched across the full
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HttpActivity_ViewBinding(final HttpActivity target, View source) {
    this.target = target;

    View view;
    target.titleView = Utils.findRequiredViewAsType(source, R.id.titleView, "field 'titleView'", IncludeTitleView.class);
    target.ivState = Utils.findRequiredViewAsType(source, R.id.ivState, "field 'ivState'", ImageView.class);
    // The row has no activity field but must still exist in the layout, and a missing id throws
    // with the method name in the message.
    view = Utils.findRequiredView(source, R.id.rlOpen, "method 'mOnClick'");
    rlOpen = view;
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
    HttpActivity target = this.target;
    // target doubles as the "still bound" flag: it is nulled on the first unbind, so this check
    // fails on a repeat.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.ivState = null;

    rlOpen.setOnClickListener(null);
    rlOpen = null;
  }
}
