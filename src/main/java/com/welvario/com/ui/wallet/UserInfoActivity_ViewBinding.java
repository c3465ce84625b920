/*
 * Finds ten views by resource id in a UserInfoActivity's layout and stores them in that activity's
 * fields, then sets the same ten fields to null on unbind. The constructor must run after the
 * layout is in place, and unbind may run only once per binding.
 */
package com.welvario.com.ui.wallet;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;
import com.welvario.com.customview.CircleImageView;

public class UserInfoActivity_ViewBinding implements Unbinder {
    private UserInfoActivity target;

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target){
        // Uses the window's decor view as the root, so the layout must already be set on the
        // activity or the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UserInfoActivity_ViewBinding(UserInfoActivity target, View source){
        this.target = target;

        // Each lookup throws if the id is missing from source or the view is not of the given
        // class; the quoted string names the field in that error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
        target.ibShare = Utils.findRequiredViewAsType(source, R.id.ibShare, "field 'ibShare'", ImageButton.class);

        target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
        target.tvModify = Utils.findRequiredViewAsType(source, R.id.tv_modify, "field 'tvModify'", TextView.class);
        target.tvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'tvAccount'", TextView.class);
        target.tvCurrentDevice = Utils.findRequiredViewAsType(source, R.id.tv_current_device, "field 'tvCurrentDevice'", TextView.class);
        target.tvMobile = Utils.findRequiredViewAsType(source, R.id.tv_mobile, "field 'tvMobile'", TextView.class);
        target.layout_mobile_ebay = Utils.findRequiredViewAsType(source, R.id.layout_mobile_ebay, "field 'layout_mobile_ebay'", RelativeLayout.class);

    }
    @Override
    @CallSuper
    public void unbind() {
        UserInfoActivity target = this.target;
        // A second unbind call fails here because target was set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Dropping the reference before clearing the fields means this binding no longer holds the
        // activity once unbind returns.
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.ivUpload = null;
        target.ibShare = null;

        target.ivAvatar = null;
        target.tvModify = null;
        target.tvAccount = null;
        target.tvCurrentDevice = null;
        target.tvMobile = null;

        target.layout_mobile_ebay = null;

    }
}
