/*
 * Connects SendEmailFrag's email tip, email input and button fields to the inflated layout, routes
 * button clicks to onViewClicked, and reverses all of it in unbind. Missing or wrongly typed views
 * make the constructor throw.
 */
package com.welvario.com.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class SendEmailFrag_ViewBinding implements Unbinder {
    private SendEmailFrag target;

    /**
     * Held so unbind can detach the listener it set.
     */
    private View btnSendEmailView;

    @UiThread
    public SendEmailFrag_ViewBinding(final SendEmailFrag target, View source) {
        this.target = target;

        View view;
        target.tvInputEmailTip = Utils.findRequiredViewAsType(source, R.id.tv_input_email_tip, "field 'tvInputEmailTip'", TextView.class);
        target.etEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'etEmail'", EditText.class);
        // Looked up untyped first, so the same view serves as both the cast field and the listener
        // target.
        view = Utils.findRequiredView(source, R.id.btn_send_email, "field 'btnSendEmail' and method 'onViewClicked'");
        target.btnSendEmail = Utils.castView(view, R.id.btn_send_email, "field 'btnSendEmail'", Button.class);
        btnSendEmailView = view;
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
        SendEmailFrag target = this.target;
        // The binding can be cleared only once; a repeat call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.tvInputEmailTip = null;
        target.etEmail = null;
        target.btnSendEmail = null;

        // Removing the listener stops a late click from reaching a cleared target.
        btnSendEmailView.setOnClickListener(null);
        btnSendEmailView = null;
    }
}
