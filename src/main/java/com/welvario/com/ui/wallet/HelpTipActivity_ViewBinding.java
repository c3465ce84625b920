/*
 * Fills the six annotated view fields of HelpTipActivity by id and clears them in unbind. The
 * one-argument constructor searches the window's decor view, and the two-argument one searches a
 * given root. Fields the activity never uses, such as rlSearchTable and ivUpload, are still
 * required, so the layout must contain every id.
 */
package com.welvario.com.ui.wallet;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class HelpTipActivity_ViewBinding implements Unbinder {
    private HelpTipActivity target;

    @UiThread
    public HelpTipActivity_ViewBinding(HelpTipActivity target) {
        // Uses the decor view as the search root, so the activity's content must already be set
        // when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public HelpTipActivity_ViewBinding(HelpTipActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is absent or the view has another class. The
        // quoted field name appears in that message.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.rlSearchTable = Utils.findRequiredViewAsType(source, R.id.rl_search_table, "field 'rlSearchTable'", RelativeLayout.class);
        target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
        target.ibShare = Utils.findRequiredViewAsType(source, R.id.ibShare, "field 'ibShare'", ImageButton.class);
        target.rlSearchTitle = Utils.findRequiredViewAsType(source, R.id.rl_search_title, "field 'rlSearchTitle'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HelpTipActivity target = this.target;
        // Clearing target first means a repeated unbind throws instead of touching a released
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Releases each view reference so the activity holds none after unbinding.
        target.ivBack = null;
        target.tvTitle = null;
        target.rlSearchTable = null;
        target.ivUpload = null;
        target.ibShare = null;
        target.rlSearchTitle = null;
    }
}
