/*
 * Connects a RemoteFragment to its inflated layout. The constructor, reached through
 * ButterKnife.bind, finds ten views by id and assigns them into the fragment's package-private
 * fields. unbind nulls those same fields so the fragment no longer holds the views. Between the
 * two calls the instance keeps the fragment as target.
 */
package com.welvario.com.ui.main;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class RemoteFragment_ViewBinding implements Unbinder {
  private RemoteFragment target;

  @UiThread
  public RemoteFragment_ViewBinding(RemoteFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException, quoting the field description, if source lacks the
    // id or the view found has another type.
    target.rl_photo = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rl_photo'", RelativeLayout.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    target.rl_music = Utils.findRequiredViewAsType(source, R.id.rl_music, "field 'rl_music'", RelativeLayout.class);
    target.rl_doc = Utils.findRequiredViewAsType(source, R.id.rl_doc, "field 'rl_doc'", RelativeLayout.class);
    target.rl_recent = Utils.findRequiredViewAsType(source, R.id.rl_recent, "field 'rl_recent'", RelativeLayout.class);
    target.rl_address_book = Utils.findRequiredViewAsType(source, R.id.rl_address_book, "field 'rl_address_book'", RelativeLayout.class);
    target.rl_disk = Utils.findRequiredViewAsType(source, R.id.rl_disk, "field 'rl_disk'", RelativeLayout.class);
    target.tv_remain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tv_remain'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_available = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tv_available'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RemoteFragment target = this.target;
    // Because target is cleared before the fields, calling unbind twice fails here rather than
    // nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_photo = null;
    target.rl_video = null;
    target.rl_music = null;
    target.rl_doc = null;
    target.rl_recent = null;
    target.rl_address_book = null;
    target.rl_disk = null;
    target.tv_remain = null;
    target.tv_total = null;
    target.tv_available = null;
  }
}
