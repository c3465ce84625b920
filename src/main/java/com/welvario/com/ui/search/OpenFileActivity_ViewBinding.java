/*
 * ButterKnife view binding for OpenFileActivity. The constructor looks up thirteen views by
 * resource id inside a root view and writes each into the matching field of the activity. unbind
 * clears the same thirteen fields so the activity no longer holds view references. The binding can
 * be cleared only once, because its target reference is dropped on the first unbind.
 */
package com.welvario.com.ui.search;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.barteksc.pdfviewer.PDFView;
import com.welvario.com.R;
import com.welvario.com.ui.view.IncludeTitleView;
import com.welvario.com.ui.view.MonstersProgressBar;

public class OpenFileActivity_ViewBinding implements Unbinder {
    private OpenFileActivity target;

    @UiThread
    public OpenFileActivity_ViewBinding(OpenFileActivity target) {
        // With no root view given, the window's decor view is used, so every id below must exist
        // somewhere in the activity's inflated content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OpenFileActivity_ViewBinding(OpenFileActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails with an exception naming the field if the id is missing or
        // the view cannot be cast to the given class. A layout change that drops or retypes any of
        // these views therefore fails here, at bind time.
        target.includeTitleView = Utils.findRequiredViewAsType(source, R.id.includeTitleView, "field 'includeTitleView'", IncludeTitleView.class);
        target.monstersProgressBar = Utils.findRequiredViewAsType(source, R.id.monstersProgressBar, "field 'monstersProgressBar'", MonstersProgressBar.class);
        // flProgress, and flPdf and flTxt further down, are looked up as LinearLayout, while
        // flError and flNoOpen are FrameLayout. The layout, these class arguments and the
        // activity's field types must all agree.
        target.flProgress = Utils.findRequiredViewAsType(source, R.id.flProgress, "field 'flProgress'", LinearLayout.class);
        target.tvRetrain = Utils.findRequiredViewAsType(source, R.id.tvRetrain, "field 'tvRetrain'", TextView.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tvCancel, "field 'tvCancel'", TextView.class);
        target.flError = Utils.findRequiredViewAsType(source, R.id.flError, "field 'flError'", FrameLayout.class);
        target.tvOther = Utils.findRequiredViewAsType(source, R.id.tvOther, "field 'tvOther'", TextView.class);
        target.flNoOpen = Utils.findRequiredViewAsType(source, R.id.flNoOpen, "field 'flNoOpen'", FrameLayout.class);
        target.tvFileName = Utils.findRequiredViewAsType(source, R.id.tvFileName, "field 'tvFileName'", TextView.class);
        target.pdfView = Utils.findRequiredViewAsType(source, R.id.pdfView, "field 'pdfView'", PDFView.class);
        target.flPdf = Utils.findRequiredViewAsType(source, R.id.flPdf, "field 'flPdf'", LinearLayout.class);
        target.flTxt = Utils.findRequiredViewAsType(source, R.id.flTxt, "field 'flTxt'", LinearLayout.class);
        target.llWebView = Utils.findRequiredViewAsType(source, R.id.llWebView, "field 'llWebView'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OpenFileActivity target = this.target;
        // A second unbind call fails fast instead of silently clearing fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target reference is dropped before the fields are nulled, so the binding object
        // itself also stops holding the activity.
        this.target = null;

        target.includeTitleView = null;
        target.monstersProgressBar = null;
        target.flProgress = null;
        target.tvRetrain = null;
        target.tvCancel = null;
        target.flError = null;
        target.tvOther = null;
        target.flNoOpen = null;
        target.tvFileName = null;
        target.pdfView = null;
        target.flPdf = null;
        target.flTxt = null;
        target.llWebView = null;
    }
}
