/*
 * Fills the five view fields of ChangePasswordAcitivity from the given root view, by default the
 * window's decor view, and clears them again on unbind. Utils.findRequiredViewAsType fails with an
 * exception that names the field when an id is missing or has the wrong type, so the layout must
 * hold all five.
 */
package com.welvario.com.ui.modifyinfo;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;
import com.welvario.com.customview.CircleImageView;

public class ChangePasswordAcitivity_ViewBinding implements Unbinder {
    private ChangePasswordAcitivity target;

    @UiThread
    public ChangePasswordAcitivity_ViewBinding(ChangePasswordAcitivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ChangePasswordAcitivity_ViewBinding(ChangePasswordAcitivity target, View source) {
        this.target = target;

        target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", CircleImageView.class);
        target.et_old_pwd = Utils.findRequiredViewAsType(source, R.id.et_old_pwd, "field 'et_old_pwd'", EditText.class);
        target.et_new_pwd = Utils.findRequiredViewAsType(source, R.id.et_new_pwd, "field 'et_new_pwd'", EditText.class);
        target.et_renew_pwd = Utils.findRequiredViewAsType(source, R.id.et_renew_pwd, "field 'et_renew_pwd'", EditText.class);
        target.bt_confirm = Utils.findRequiredViewAsType(source, R.id.bt_confirm, "field 'bt_confirm'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ChangePasswordAcitivity target = this.target;
        // The target is cleared first, so a second unbind throws instead of nulling the fields
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.avatar = null;
        target.et_old_pwd = null;
        target.et_new_pwd = null;
        target.et_renew_pwd = null;
        target.bt_confirm = null;
    }
}
