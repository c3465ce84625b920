/*
 * Fills the seven annotated view fields of InviteFriendActivity by id and routes clicks on ivBack
 * to onViewClicked. unbind clears the fields, detaches that click listener and may run only once.
 * The one-argument constructor searches the window's decor view, and the other any given root.
 */
package com.welvario.com.ui.wallet;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class InviteFriendActivity_ViewBinding implements Unbinder {
    private InviteFriendActivity target;

    /**
     * Keeps the back view so unbind can detach its listener after target.ivBack has been nulled.
     */
    private View view2131362969;

    @UiThread
    public InviteFriendActivity_ViewBinding(InviteFriendActivity target) {
        // The decor view is the search root, so the content view must be set before construction.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public InviteFriendActivity_ViewBinding(final InviteFriendActivity target, View source) {
        this.target = target;

        View view;
        // Finds the view first and casts it separately, so the same reference can be both stored
        // and given the click listener. The message names both the field and the method for a
        // missing id.
        view = Utils.findRequiredView(source, R.id.ivBack, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.ivBack, "field 'ivBack'", ImageView.class);
        view2131362969 = view;
        // DebouncingOnClickListener ignores clicks arriving in quick succession, so a fast double
        // tap does not step back twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls through the captured target, so the listener keeps a reference to the
                // activity until unbind removes it.
                target.onViewClicked();
            }
        });
        // Each remaining lookup throws if the id is missing or the view has another class.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rlSearchTable = Utils.findRequiredViewAsType(source, R.id.rl_search_table, "field 'rlSearchTable'", RelativeLayout.class);
        target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
        target.ibShare = Utils.findRequiredViewAsType(source, R.id.ibShare, "field 'ibShare'", ImageButton.class);
        target.rlSearchTitle = Utils.findRequiredViewAsType(source, R.id.rl_search_title, "field 'rlSearchTitle'", LinearLayout.class);
        target.layoutContent = Utils.findRequiredViewAsType(source, R.id.layout_content, "field 'layoutContent'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        InviteFriendActivity target = this.target;
        // Clearing target first makes a second unbind throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.rlSearchTable = null;
        target.ivUpload = null;
        target.ibShare = null;
        target.rlSearchTitle = null;
        target.layoutContent = null;

        // Removing the listener breaks the view's link to the activity through the anonymous
        // listener.
        view2131362969.setOnClickListener(null);
        view2131362969 = null;
    }
}
