/*
 * Connects InviteFriendFrag's annotated fields and click handler to views in the inflated layout,
 * and undoes that in unbind. The constructor fails fast if a required view is missing or has the
 * wrong type.
 */
package com.welvario.com.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class InviteFriendFrag_ViewBinding implements Unbinder {
    private InviteFriendFrag target;

    /**
     * Kept so unbind can remove the click listener from the same view.
     */
    private View btnSendEmailView;

    @UiThread
    public InviteFriendFrag_ViewBinding(final InviteFriendFrag target, View source) {
        this.target = target;

        View view;
        target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
        target.tvInviteCode = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'tvInviteCode'", TextView.class);
        target.tvUsedNum = Utils.findRequiredViewAsType(source, R.id.tv_used_num, "field 'tvUsedNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_send_email, "field 'btnSendEmail' and method 'onViewClicked'");
        target.btnSendEmail = Utils.castView(view, R.id.btn_send_email, "field 'btnSendEmail'", Button.class);
        btnSendEmailView = view;
        // A debounced listener, so rapid repeated taps do not each call onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFriendFrag target = this.target;
        // A second unbind throws instead of silently doing nothing, because the first one cleared
        // target.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvTip = null;
        target.tvInviteCode = null;
        target.tvUsedNum = null;
        target.btnSendEmail = null;

        // Detaching the listener drops the reference to the fragment that it holds through target.
        btnSendEmailView.setOnClickListener(null);
        btnSendEmailView = null;
    }
}
