/*
 * ButterKnife binding for BindMailActivity. The constructor looks up eleven views by id, including
 * the ClearEditTextTable input, the confirm button, and the text views and layouts that show
 * switches between, and stores each in the matching activity field. The lookups need a view root
 * that already contains the inflated layout. unbind nulls every field and throws if it runs twice.
 */
package com.welvario.com.ui.settings;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;
import com.welvario.com.customview.ClearEditTextTable;

public class BindMailActivity_ViewBinding implements Unbinder {
  private BindMailActivity target;

  @UiThread
  public BindMailActivity_ViewBinding(BindMailActivity target) {
    // The decor view is the lookup root, so the content view must be set before this constructor
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindMailActivity_ViewBinding(BindMailActivity target, View source) {
    this.target = target;

    // Each lookup requires both the id and the declared class to match the layout. A missing id or
    // a wrong type throws instead of leaving the field null.
    target.et_bind = Utils.findRequiredViewAsType(source, R.id.et_bind, "field 'et_bind'", ClearEditTextTable.class);
    target.bt_confirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
    target.tvHasBinding = Utils.findRequiredViewAsType(source, R.id.tvHasBinding, "field 'tvHasBinding'", TextView.class);
    target.llNoBind = Utils.findRequiredViewAsType(source, R.id.llNoBind, "field 'llNoBind'", LinearLayout.class);
    target.tvReSet = Utils.findRequiredViewAsType(source, R.id.tvReSet, "field 'tvReSet'", TextView.class);
    target.tvUnBind = Utils.findRequiredViewAsType(source, R.id.tvUnBind, "field 'tvUnBind'", TextView.class);
    target.tvUnDindTip = Utils.findRequiredViewAsType(source, R.id.tvUnDindTip, "field 'tvUnDindTip'", TextView.class);
    target.rl_unbind = Utils.findRequiredViewAsType(source, R.id.rl_unbind, "field 'rl_unbind'", RelativeLayout.class);
    target.rlBindSuccess = Utils.findRequiredViewAsType(source, R.id.rlBindSuccess, "field 'rlBindSuccess'", RelativeLayout.class);
    target.llBinding = Utils.findRequiredViewAsType(source, R.id.llBinding, "field 'llBinding'", LinearLayout.class);
    target.llUnBind = Utils.findRequiredViewAsType(source, R.id.llUnBind, "field 'llUnBind'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindMailActivity target = this.target;
    // The cleared target makes any unbind after the first fail right away instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field drops the activity's references to its views, and any later use of
    // these fields fails with a NullPointerException.
    target.et_bind = null;
    target.bt_confirm = null;
    target.tvHasBinding = null;
    target.llNoBind = null;
    target.tvReSet = null;
    target.tvUnBind = null;
    target.tvUnDindTip = null;
    target.rl_unbind = null;
    target.rlBindSuccess = null;
    target.llBinding = null;
    target.llUnBind = null;
  }
}
