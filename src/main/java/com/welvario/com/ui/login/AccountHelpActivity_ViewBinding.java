/*
 * Binds AccountHelpActivity's single text view tv_more, from a given view or from the activity's
 * decor view. unbind clears it and throws if called again.
 */
package com.welvario.com.ui.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class AccountHelpActivity_ViewBinding implements Unbinder {
  private AccountHelpActivity target;

  @UiThread
  public AccountHelpActivity_ViewBinding(AccountHelpActivity target) {
    // Uses the decor view, so this must run after the activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AccountHelpActivity_ViewBinding(AccountHelpActivity target, View source) {
    this.target = target;

    target.tv_more = Utils.findRequiredViewAsType(source, R.id.tv_more, "field 'tv_more'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountHelpActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_more = null;
  }
}
