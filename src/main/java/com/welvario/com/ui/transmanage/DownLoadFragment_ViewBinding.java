/*
 * Implements ButterKnife's Unbinder for DownLoadFragment: the constructor looks up each of the
 * fragment's seven bound views by id in the inflated layout and assigns it, and unbind clears
 * them.
 */
package com.welvario.com.ui.transmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class DownLoadFragment_ViewBinding implements Unbinder {
  private DownLoadFragment target;

  @UiThread
  public DownLoadFragment_ViewBinding(DownLoadFragment target, View source) {
    this.target = target;

    // The description string names the field in the error raised when the id is missing from the
    // layout or has another view type.
    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.rl_pay_pause = Utils.findRequiredViewAsType(source, R.id.rl_pay_pause, "field 'rl_pay_pause'", RelativeLayout.class);
    target.iv_play_pause = Utils.findRequiredViewAsType(source, R.id.iv_play_pause, "field 'iv_play_pause'", ImageView.class);
    target.rl_delete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rl_delete'", RelativeLayout.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.iv_plus = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'iv_plus'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLoadFragment target = this.target;
    // Clearing target first makes a second unbind fail here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the fragment's references to views of the layout being torn down.
    target.mListView = null;
    target.rl_no_data = null;
    target.rl_pay_pause = null;
    target.iv_play_pause = null;
    target.rl_delete = null;
    target.iv_delete = null;
    target.iv_plus = null;
  }
}
