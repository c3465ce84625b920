/*
 * Connects LocalShareActivity's @BindView fields to views under a root and disconnects them again.
 * The constructor looks up each id and assigns it to the matching field; unbind clears the target
 * and then every field, and works only once.
 */
package com.welvario.com.ui.localshare;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;
import com.welvario.com.ui.view.IncludeTitleView;

public class LocalShareActivity_ViewBinding implements Unbinder {
  private LocalShareActivity target;

  @UiThread
  public LocalShareActivity_ViewBinding(LocalShareActivity target) {
    // Without an explicit root the lookup starts at the window's decor view, so the activity's
    // content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LocalShareActivity_ViewBinding(LocalShareActivity target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing or the view has another class; the quoted
    // field name labels that error.
    target.ivShareIcon = Utils.findRequiredViewAsType(source, R.id.iv_share_icon, "field 'ivShareIcon'", ImageView.class);
    target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tvFileName'", TextView.class);
    target.tvFileSize = Utils.findRequiredViewAsType(source, R.id.tv_file_size, "field 'tvFileSize'", TextView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", Button.class);
    target.ivFileIcon = Utils.findRequiredViewAsType(source, R.id.iv_file_icon, "field 'ivFileIcon'", ImageView.class);
    target.includeTitleView = Utils.findRequiredViewAsType(source, R.id.includeTitleView, "field 'includeTitleView'", IncludeTitleView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LocalShareActivity target = this.target;
    // Clearing target first makes a second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivShareIcon = null;
    target.tvFileName = null;
    target.tvFileSize = null;
    target.tvSave = null;
    target.ivFileIcon = null;
    target.includeTitleView = null;
  }
}
