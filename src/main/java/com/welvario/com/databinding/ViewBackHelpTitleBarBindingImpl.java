/*
 * Concrete binding for the back/help title bar. It records which of the title and listener changed
 * in a bit mask and copies them to the views in executeBindings. Setters and invalidateAll set
 * bits under the object's lock and request a rebind. executeBindings swaps the mask to zero under
 * the same lock, writes the title into the TextView, and wires the back and help views to the
 * listener's onBack and onHelp through two reusable click adapters. Bit 0x4 marks a full refresh
 * and is part of every mask test, so the first pass after construction writes every view.
 */
package com.welvario.com.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvario.com.ui.settings.listener.OnBackHelpListener;

public class ViewBackHelpTitleBarBindingImpl extends ViewBackHelpTitleBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // cached click handlers
    private OnClickListenerImpl mBackClickHandler;
    private OnClickListenerImpl1 mHelpClickHandler;

    public ViewBackHelpTitleBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: index 0 is the root, 1 the back view, 2 the title text and 3 the help icon,
        // matching the casts below. No ids or includes are mapped.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ViewBackHelpTitleBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            );
        // Each view's tag is cleared after capture, the root is then tagged with this binding, and
        // invalidateAll runs last so the first rebind fills every view.
        this.ivHelp.setTag(null);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This is an assignment, not an OR: any pending bits are replaced by the
                // full-refresh bit, which every mask test in executeBindings covers.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any dirty bit remains; it only becomes false after executeBindings has
            // taken the mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unknown id returns false, so a caller setting variables by id can tell this layout
        // lacks that variable. A value of the wrong type throws ClassCastException at the cast.
        if (18 == variableId) {
            setTitleName((String) variable);
        }
        else if (3 == variableId) {
            setListener((OnBackHelpListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitleName(@Nullable String TitleName) {
        this.mTitleName = TitleName;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of id 18 are notified before the rebind is scheduled; the TextView itself
        // changes only in executeBindings.
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable OnBackHelpListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The mask is read and cleared under the lock, so a setter racing with this pass sets a
        // fresh bit and schedules another rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String titleName = mTitleName;
        OnBackHelpListener listener = mListener;
        OnClickListenerImpl backListenerOnClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 helpListenerOnClickAndroidViewViewOnClickListener = null;

        // With a listener set, each adapter is created once and later reused, only swapping its
        // target. With a null listener, both locals stay null.
        if ((dirtyFlags & 0x6L) != 0) {
                if (listener != null) {
                    // read back::onBack
                    backListenerOnClickAndroidViewViewOnClickListener = (((mBackClickHandler == null) ? (mBackClickHandler = new OnClickListenerImpl()) : mBackClickHandler).setValue(listener));
                    // read help::onHelp
                    helpListenerOnClickAndroidViewViewOnClickListener = (((mHelpClickHandler == null) ? (mHelpClickHandler = new OnClickListenerImpl1()) : mHelpClickHandler).setValue(listener));
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs on the listener bit 0x2 or the full-refresh bit 0x4. A null listener leaves
            // both views with no click handler.
            this.ivHelp.setOnClickListener(helpListenerOnClickAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(backListenerOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs only on the title bit or a full refresh. For example, setTitleName alone gives
            // mask 0x1, which passes 0x5 but fails 0x6, so the click handlers are left untouched.
            TextViewBindingAdapter.setText(this.mboundView2, titleName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private OnBackHelpListener value;
        public OnClickListenerImpl setValue(OnBackHelpListener value) {
            this.value = value;
            // Returns null for a null target, so the view ends up with no click listener;
            // otherwise it returns this same instance.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            value.onBack(view);
        }
    }
    /**
     * Works like the back adapter above, but forwards clicks to onHelp instead.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private OnBackHelpListener value;
        public OnClickListenerImpl1 setValue(OnBackHelpListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View view) {
            value.onHelp(view);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): titleName
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
    flag mapping end*/
}
