/*
 * Connects MainHelpActivity to its layout. tvUnicorn is stored in the activity's field, and all
 * eight help entries get a debounced click listener that calls the activity's mOnClick with the
 * tapped view. The binder keeps its own reference to each clickable view so that unbind can detach
 * every listener. unbind also clears tvUnicorn and may run only once.
 */
package com.welvario.com.ui.help;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class MainHelpActivity_ViewBinding implements Unbinder {
  private MainHelpActivity target;

  /**
   * These eight references exist only so unbind can reach each clickable view and clear its
   * listener after target has been dropped.
   */
  private View tvUnicornView;

  private View tvCsglView;

  private View tvLjyjView;

  private View tvYcclView;

  private View tvGsjdView;

  private View tvDxysView;

  private View tvJsrmView;

  private View tvCsrjView;

  @UiThread
  public MainHelpActivity_ViewBinding(MainHelpActivity target) {
    // Binds against the decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainHelpActivity_ViewBinding(final MainHelpActivity target, View source) {
    this.target = target;

    View view;
    // tvUnicorn is found once as a plain View, cast for the activity's field, and reused as the
    // click target, so the field and the listener share one instance.
    view = Utils.findRequiredView(source, R.id.tvUnicorn, "field 'tvUnicorn' and method 'mOnClick'");
    target.tvUnicorn = Utils.castView(view, R.id.tvUnicorn, "field 'tvUnicorn'", TextView.class);
    tvUnicornView = view;
    // The debouncing listener ignores a click that arrives before the previous one has been
    // handled on the main thread, so a double tap cannot open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    // The other seven entries have no field in the activity; the description string in each lookup
    // names only the method, for the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.tvCsgl, "method 'mOnClick'");
    tvCsglView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvLjyj, "method 'mOnClick'");
    tvLjyjView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvYccl, "method 'mOnClick'");
    tvYcclView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvGsjd, "method 'mOnClick'");
    tvGsjdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDxys, "method 'mOnClick'");
    tvDxysView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvJsrm, "method 'mOnClick'");
    tvJsrmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tvCsrj, "method 'mOnClick'");
    tvCsrjView = view;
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
    MainHelpActivity target = this.target;
    // Throws on a second call instead of touching views that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUnicorn = null;

    // Removing each listener drops the anonymous listener's hold on the activity, so the views no
    // longer keep it reachable.
    tvUnicornView.setOnClickListener(null);
    tvUnicornView = null;
    tvCsglView.setOnClickListener(null);
    tvCsglView = null;
    tvLjyjView.setOnClickListener(null);
    tvLjyjView = null;
    tvYcclView.setOnClickListener(null);
    tvYcclView = null;
    tvGsjdView.setOnClickListener(null);
    tvGsjdView = null;
    tvDxysView.setOnClickListener(null);
    tvDxysView = null;
    tvJsrmView.setOnClickListener(null);
    tvJsrmView = null;
    tvCsrjView.setOnClickListener(null);
    tvCsrjView = null;
  }
}
