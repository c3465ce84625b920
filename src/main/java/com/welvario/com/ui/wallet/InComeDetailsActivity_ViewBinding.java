/*
 * Fills the eight annotated view fields of InComeDetailsActivity by id and clears them in unbind.
 * The one-argument constructor searches the window's decor view, and the other takes any root.
 * Every listed id must exist in the layout with the stated class, or construction throws. A second
 * unbind throws IllegalStateException.
 */
package com.welvario.com.ui.wallet;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class InComeDetailsActivity_ViewBinding implements Unbinder {
    private InComeDetailsActivity target;

    @UiThread
    public InComeDetailsActivity_ViewBinding(InComeDetailsActivity target) {
        // The decor view is the search root, so the content view must be set before this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InComeDetailsActivity_ViewBinding(InComeDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or of the wrong class. The quoted text names the
        // field in the error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
        target.ibShare = Utils.findRequiredViewAsType(source, R.id.ibShare, "field 'ibShare'", ImageButton.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
        target.tvIncomeStatus = Utils.findRequiredViewAsType(source, R.id.tvIncomeStatus, "field 'tvIncomeStatus'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tvTime, "field 'tvTime'", TextView.class);
        target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tvStatus, "field 'tvStatus'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InComeDetailsActivity target = this.target;
        // Clearing target first makes a double unbind fail at once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Drops every view reference the activity held through these fields.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivUpload = null;
        target.ibShare = null;
        target.tvMoney = null;
        target.tvIncomeStatus = null;
        target.tvTime = null;
        target.tvStatus = null;
    }
}
