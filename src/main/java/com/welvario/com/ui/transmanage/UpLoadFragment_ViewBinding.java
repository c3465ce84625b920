/*
 * Assigns the fragment's seven bound view fields from the inflated view passed to the constructor
 * and nulls them again in unbind. Each lookup finds the view by id and casts it to the field type;
 * if the view is missing, it throws with the field's name in the message.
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

public class UpLoadFragment_ViewBinding implements Unbinder {
  private UpLoadFragment target;

  @UiThread
  public UpLoadFragment_ViewBinding(UpLoadFragment target, View source) {
    this.target = target;

    target.mListView = Utils.findRequiredViewAsType(source, R.id.listview, "field 'mListView'", ListView.class);
    target.rl_no_data = Utils.findRequiredViewAsType(source, R.id.rl_no_data, "field 'rl_no_data'", RelativeLayout.class);
    target.rl_pay_pause = Utils.findRequiredViewAsType(source, R.id.rl_pay_pause, "field 'rl_pay_pause'", RelativeLayout.class);
    target.iv_play_pause = Utils.findRequiredViewAsType(source, R.id.iv_play_pause, "field 'iv_play_pause'", ImageView.class);
    target.rl_delete = Utils.findRequiredViewAsType(source, R.id.rl_delete, "field 'rl_delete'", RelativeLayout.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.iv_plus = Utils.findRequiredViewAsType(source, R.id.iv_plus, "field 'iv_plus'", ImageView.class);
  }

  /**
   * Calling unbind twice throws because target is already null. After the first call, the
   * fragment's view fields are null and must not be used.
   */
  @Override
  @CallSuper
  public void unbind() {
    UpLoadFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mListView = null;
    target.rl_no_data = null;
    target.rl_pay_pause = null;
    target.iv_play_pause = null;
    target.rl_delete = null;
    target.iv_delete = null;
    target.iv_plus = null;
  }
}
