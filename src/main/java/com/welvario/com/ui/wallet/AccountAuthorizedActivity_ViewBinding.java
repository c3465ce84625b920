/*
 * Fills the eight annotated view fields of AccountAuthorizedActivity from a view tree and clears
 * them again in unbind. The one-argument constructor searches the window's decor view, and the
 * two-argument one searches any given root. unbind may run only once per binding. A second call
 * throws IllegalStateException.
 */
package com.welvario.com.ui.wallet;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welvario.com.R;

public class AccountAuthorizedActivity_ViewBinding implements Unbinder {
    private AccountAuthorizedActivity target;

    @UiThread
    public AccountAuthorizedActivity_ViewBinding(AccountAuthorizedActivity target) {
        // Uses the decor view as the search root, so the activity's content must already be set
        // when this constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AccountAuthorizedActivity_ViewBinding(AccountAuthorizedActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is missing or the view is not of the given class. The
        // quoted text names the field in that error.
        target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.ivUpload = Utils.findRequiredViewAsType(source, R.id.iv_upload, "field 'ivUpload'", ImageView.class);
        target.ibShare = Utils.findRequiredViewAsType(source, R.id.ibShare, "field 'ibShare'", ImageButton.class);
        target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", EditText.class);
        target.btnSend = Utils.findRequiredViewAsType(source, R.id.btn_send, "field 'btnSend'", Button.class);
        target.etSmsAuthorCode = Utils.findRequiredViewAsType(source, R.id.et_sms_author_code, "field 'etSmsAuthorCode'", EditText.class);
        target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AccountAuthorizedActivity target = this.target;
        // Clearing target first makes a repeated unbind fail immediately instead of writing to an
        // activity that was already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field drops the activity's references to its views once binding ends.
        target.ivBack = null;
        target.tvTitle = null;
        target.ivUpload = null;
        target.ibShare = null;
        target.etMobile = null;
        target.btnSend = null;
        target.etSmsAuthorCode = null;
        target.btnSave = null;
    }
}
