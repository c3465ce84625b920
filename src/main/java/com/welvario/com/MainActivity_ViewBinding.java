/*
 * Binds each view of the main screen's layout to the matching field of MainActivity, and clears
 * those fields again. The one-argument constructor passes the window's decor view to the
 * two-argument constructor. That constructor looks up every id under the given root, checks its
 * type and stores it in the activity. unbind nulls the same fields and can succeed only once per
 * binding instance. All three entry points are annotated to run on the UI thread.
 */
package com.welvario.com;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.customview.CircleImageView;
import com.welvario.com.customview.CircleProgressBar;

/**
 * A non-null target means the bindings are live, and unbind relies on that to refuse a second
 * call.
 */
public class MainActivity_ViewBinding implements Unbinder {
  /**
   * Set once in the constructor and set back to null in unbind, so it also records whether this
   * binding has been released.
   */
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Searches from the decor view, so the activity's content view must already hold every id
    // below before this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    // The target is kept only so unbind can later reach the same fields. The lookups below write
    // straight into the activity's fields, which therefore must be accessible from this package.
    this.target = target;

    // Each call finds the id under source and casts it to the given class. A missing view or a
    // view of another type throws, and the quoted text names the field in that error. So removing
    // or retyping any of these views in the layout fails here, when binding, rather than at first
    // use.
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", ProgressBar.class);
    target.tv_nickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tv_nickname'", TextView.class);
    target.ib_transmisson = Utils.findRequiredViewAsType(source, R.id.ib_transmisson, "field 'ib_transmisson'", ImageButton.class);
    target.ib_set = Utils.findRequiredViewAsType(source, R.id.ib_set, "field 'ib_set'", ImageButton.class);
    target.rl_photo = Utils.findRequiredViewAsType(source, R.id.rl_photo, "field 'rl_photo'", RelativeLayout.class);
    target.tv_photo_num = Utils.findRequiredViewAsType(source, R.id.tv_photo_num, "field 'tv_photo_num'", TextView.class);
    target.rl_video = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rl_video'", RelativeLayout.class);
    target.tv_video_num = Utils.findRequiredViewAsType(source, R.id.tv_video_num, "field 'tv_video_num'", TextView.class);
    target.rl_music = Utils.findRequiredViewAsType(source, R.id.rl_music, "field 'rl_music'", RelativeLayout.class);
    target.tv_music_num = Utils.findRequiredViewAsType(source, R.id.tv_music_num, "field 'tv_music_num'", TextView.class);
    target.rl_doc = Utils.findRequiredViewAsType(source, R.id.rl_doc, "field 'rl_doc'", RelativeLayout.class);
    target.tv_doc_num = Utils.findRequiredViewAsType(source, R.id.tv_doc_num, "field 'tv_doc_num'", TextView.class);
    target.rl_recent = Utils.findRequiredViewAsType(source, R.id.rl_recent, "field 'rl_recent'", RelativeLayout.class);
    target.tv_recent_num = Utils.findRequiredViewAsType(source, R.id.tv_recent_num, "field 'tv_recent_num'", TextView.class);
    target.rl_address_book = Utils.findRequiredViewAsType(source, R.id.rl_address_book, "field 'rl_address_book'", RelativeLayout.class);
    target.tv_address_num = Utils.findRequiredViewAsType(source, R.id.tv_address_num, "field 'tv_address_num'", TextView.class);
    target.rl_disk = Utils.findRequiredViewAsType(source, R.id.rl_disk, "field 'rl_disk'", RelativeLayout.class);
    target.tv_remain = Utils.findRequiredViewAsType(source, R.id.tv_remain, "field 'tv_remain'", TextView.class);
    target.tv_total = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'tv_total'", TextView.class);
    target.tv_available = Utils.findRequiredViewAsType(source, R.id.tv_available, "field 'tv_available'", TextView.class);
    // Here the id and the field name differ. The quoted description names the field, not the id,
    // so a rename must update both the lookup and the text.
    target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
    target.et_search_condi = Utils.findRequiredViewAsType(source, R.id.et_search_condi, "field 'et_search_condi'", EditText.class);
    // Bound as the custom CircleProgressBar type, so the layout element must be that class or a
    // subclass for the cast check to pass.
    target.cpb = Utils.findRequiredViewAsType(source, R.id.cpb, "field 'cpb'", CircleProgressBar.class);
    target.rl_back = Utils.findRequiredViewAsType(source, R.id.rl_back, "field 'rl_back'", RelativeLayout.class);
    target.screen_title = Utils.findRequiredViewAsType(source, R.id.screen_title, "field 'screen_title'", TextView.class);
    target.rl_current_user = Utils.findRequiredViewAsType(source, R.id.rl_current_user, "field 'rl_current_user'", RelativeLayout.class);
    target.tv_current_user = Utils.findRequiredViewAsType(source, R.id.tv_current_user, "field 'tv_current_user'", TextView.class);
    target.rl_email = Utils.findRequiredViewAsType(source, R.id.rl_email, "field 'rl_email'", RelativeLayout.class);
    target.tv_email = Utils.findRequiredViewAsType(source, R.id.tv_email, "field 'tv_email'", TextView.class);
    target.rl_device = Utils.findRequiredViewAsType(source, R.id.rl_device, "field 'rl_device'", RelativeLayout.class);
    target.tv_device = Utils.findRequiredViewAsType(source, R.id.tv_device, "field 'tv_device'", TextView.class);
    target.rl_ip = Utils.findRequiredViewAsType(source, R.id.rl_ip, "field 'rl_ip'", RelativeLayout.class);
    target.tv_lan_ip = Utils.findRequiredViewAsType(source, R.id.tv_lan_ip, "field 'tv_lan_ip'", TextView.class);
    target.tv_wan_ip = Utils.findRequiredViewAsType(source, R.id.tv_wan_ip, "field 'tv_wan_ip'", TextView.class);
    target.rl_clear_cache = Utils.findRequiredViewAsType(source, R.id.rl_clear_cache, "field 'rl_clear_cache'", RelativeLayout.class);
    target.tv_cache_size = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'tv_cache_size'", TextView.class);
    target.rl_help_des = Utils.findRequiredViewAsType(source, R.id.rl_help_des, "field 'rl_help_des'", RelativeLayout.class);
    target.rl_about_us = Utils.findRequiredViewAsType(source, R.id.rl_about_us, "field 'rl_about_us'", RelativeLayout.class);
    target.rl_auto_backup = Utils.findRequiredViewAsType(source, R.id.rl_auto_backup, "field 'rl_auto_backup'", RelativeLayout.class);
    target.tv_auto_backup = Utils.findRequiredViewAsType(source, R.id.tv_auto_backup, "field 'tv_auto_backup'", TextView.class);
    target.rl_float_window_set = Utils.findRequiredViewAsType(source, R.id.rl_float_window_set, "field 'rl_float_window_set'", RelativeLayout.class);
    target.rl_security_center = Utils.findRequiredViewAsType(source, R.id.rl_security_center, "field 'rl_security_center'", RelativeLayout.class);
    target.iv_connect = Utils.findRequiredViewAsType(source, R.id.iv_connect, "field 'iv_connect'", ImageView.class);
    target.tv_connect_mode = Utils.findRequiredViewAsType(source, R.id.tv_connect_mode, "field 'tv_connect_mode'", TextView.class);
    target.bt_exit = Utils.findRequiredViewAsType(source, R.id.bt_exit, "field 'bt_exit'", Button.class);
    target.ivAdvertTop = Utils.findRequiredViewAsType(source, R.id.ivAdvertTop, "field 'ivAdvertTop'", ImageView.class);
    target.rl_multi_account_manager = Utils.findRequiredViewAsType(source, R.id.rl_multi_account_manager, "field 'rl_multi_account_manager'", RelativeLayout.class);
    // The last lookup. Because every lookup is required, the constructor either binds all fields
    // or throws part-way, leaving earlier fields set.
    target.iv_encrypt_switch = Utils.findRequiredViewAsType(source, R.id.iv_encrypt_switch, "field 'iv_encrypt_switch'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local first so it can be cleared before the views are released
    // while the activity stays reachable.
    MainActivity target = this.target;
    // A second call finds target already null and throws, so callers must unbind exactly once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before nulling the views means any repeated call fails at the guard
    // above.
    this.target = null;

    // Nulls every field the constructor assigned, in the same order, so the activity no longer
    // holds the views after unbind. A field added to the constructor must also be added here.
    target.avatar = null;
    target.progress = null;
    target.tv_nickname = null;
    target.ib_transmisson = null;
    target.ib_set = null;
    target.rl_photo = null;
    target.tv_photo_num = null;
    target.rl_video = null;
    target.tv_video_num = null;
    target.rl_music = null;
    target.tv_music_num = null;
    target.rl_doc = null;
    target.tv_doc_num = null;
    target.rl_recent = null;
    target.tv_recent_num = null;
    target.rl_address_book = null;
    target.tv_address_num = null;
    target.rl_disk = null;
    target.tv_remain = null;
    target.tv_total = null;
    target.tv_available = null;
    target.drawerLayout = null;
    target.et_search_condi = null;
    target.cpb = null;
    target.rl_back = null;
    target.screen_title = null;
    target.rl_current_user = null;
    target.tv_current_user = null;
    target.rl_email = null;
    target.tv_email = null;
    target.rl_device = null;
    target.tv_device = null;
    target.rl_ip = null;
    target.tv_lan_ip = null;
    target.tv_wan_ip = null;
    target.rl_clear_cache = null;
    target.tv_cache_size = null;
    target.rl_help_des = null;
    target.rl_about_us = null;
    target.rl_auto_backup = null;
    target.tv_auto_backup = null;
    target.rl_float_window_set = null;
    target.rl_security_center = null;
    target.iv_connect = null;
    target.tv_connect_mode = null;
    target.bt_exit = null;
    target.ivAdvertTop = null;
    target.rl_multi_account_manager = null;
    target.iv_encrypt_switch = null;
  }
}
