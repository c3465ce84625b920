/*
 * Fills the five view fields of RetrievePasswordAcitivity from the given root view, by default the
 * window's decor view. Utils.findRequiredViewAsType throws with the field name if an id is missing
 * or of the wrong type. unbind nulls the target first, then every field, so a second call throws
 * IllegalStateException instead of running twice.
 */
package com.welvario.com.ui.modifyinfo;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class RetrievePasswordAcitivity_ViewBinding implements Unbinder {
  private RetrievePasswordAcitivity target;

  @UiThread
  public RetrievePasswordAcitivity_ViewBinding(RetrievePasswordAcitivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePasswordAcitivity_ViewBinding(RetrievePasswordAcitivity target, View source) {
    this.target = target;

    target.tv_des = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tv_des'", TextView.class);
    target.tvCServer = Utils.findRequiredViewAsType(source, R.id.tvCServer, "field 'tvCServer'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btnCancel, "field 'btnCancel'", Button.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btnSure, "field 'btnSure'", Button.class);
    target.llBtn = Utils.findRequiredViewAsType(source, R.id.llBtn, "field 'llBtn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrievePasswordAcitivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_des = null;
    target.tvCServer = null;
    target.btnCancel = null;
    target.btnSure = null;
    target.llBtn = null;
  }
}
