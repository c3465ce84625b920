/*
 * Binds SendEmailResultFrag's result text, two clickable text links and two plain divider views
 * from the inflated layout. Clicks on either link go to the single onViewClicked(View) method.
 * unbind clears every field and both listeners, and works only once.
 */
package com.welvario.com.ui.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class SendEmailResultFrag_ViewBinding implements Unbinder {
    private SendEmailResultFrag target;

    /**
     * Each clickable view is kept so unbind can remove its listener.
     */
    private View tvBackView;

    private View tvContinueInviteView;

    @UiThread
    public SendEmailResultFrag_ViewBinding(final SendEmailResultFrag target, View source) {
        this.target = target;

        View view;
        target.tvSendRes = Utils.findRequiredViewAsType(source, R.id.tv_send_res, "field 'tvSendRes'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_back, "field 'tvBack' and method 'onViewClicked'");
        target.tvBack = Utils.castView(view, R.id.tv_back, "field 'tvBack'", TextView.class);
        tvBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // The clicked view is passed on so onViewClicked can tell the two links apart by
                // id.
                target.onViewClicked(p0);
            }
        });
        // Divider views are bound as plain View with no cast, since no subtype is declared for
        // them.
        target.tvUnderline1 = Utils.findRequiredView(source, R.id.tv_underline1, "field 'tvUnderline1'");
        view = Utils.findRequiredView(source, R.id.tv_continue_invite, "field 'tvContinueInvite' and method 'onViewClicked'");
        target.tvContinueInvite = Utils.castView(view, R.id.tv_continue_invite, "field 'tvContinueInvite'", TextView.class);
        tvContinueInviteView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.tvDivider2 = Utils.findRequiredView(source, R.id.tv_divider2, "field 'tvDivider2'");
    }

    @Override
    @CallSuper
    public void unbind() {
        SendEmailResultFrag target = this.target;
        // A second unbind throws, because the first one set target to null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvSendRes = null;
        target.tvBack = null;
        target.tvUnderline1 = null;
        target.tvContinueInvite = null;
        target.tvDivider2 = null;

        // Both listeners are detached so neither view keeps a reference to the fragment.
        tvBackView.setOnClickListener(null);
        tvBackView = null;
        tvContinueInviteView.setOnClickListener(null);
        tvContinueInviteView = null;
    }
}
