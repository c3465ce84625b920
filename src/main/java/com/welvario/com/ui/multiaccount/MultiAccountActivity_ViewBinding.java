/*
 * Fills MultiAccountActivity's view fields from a view tree and clears them again. The
 * one-argument constructor searches the activity's decor view. The two-argument constructor looks
 * up each id, casts the view to the field's type, and fails if a required view is missing or has
 * the wrong type. ivBack also gets a debouncing click listener that forwards to onViewClicked, and
 * that view is kept so unbind can detach the listener. unbind can run only once.
 */
package com.welvario.com.ui.multiaccount;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class MultiAccountActivity_ViewBinding implements Unbinder {
  private MultiAccountActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View ivBackView;

  @UiThread
  public MultiAccountActivity_ViewBinding(MultiAccountActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MultiAccountActivity_ViewBinding(final MultiAccountActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so finish is not triggered twice by a
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rlSearchTable = Utils.findRequiredViewAsType(source, R.id.rl_search_table, "field 'rlSearchTable'", RelativeLayout.class);
    target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
    target.ibShare = Utils.findRequiredViewAsType(source, R.id.ibShare, "field 'ibShare'", ImageButton.class);
    target.rlSearchTitle = Utils.findRequiredViewAsType(source, R.id.rl_search_title, "field 'rlSearchTitle'", LinearLayout.class);
    target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
    target.right_tv = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'right_tv'", TextView.class);
    target.left_tv = Utils.findRequiredViewAsType(source, R.id.tv_left, "field 'left_tv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MultiAccountActivity target = this.target;
    // target is nulled right after this check, so a second unbind call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.rlSearchTable = null;
    target.ivUpload = null;
    target.ibShare = null;
    target.rlSearchTitle = null;
    target.layoutContent = null;
    target.right_tv = null;
    target.left_tv = null;

    // Detaching the listener drops its reference to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
