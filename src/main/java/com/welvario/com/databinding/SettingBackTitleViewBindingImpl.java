/*
 * Implements the settings back-title binding. It shows the holder's titleName in a TextView and
 * sends clicks on an inner RelativeLayout to the holder's onBackClick. setMholder sets bit 0x1 and
 * requests a rebind, and invalidateAll sets the full-refresh bit 0x2. executeBindings applies both
 * values whenever either bit is set. A single OnClickListenerImpl is created lazily and reused,
 * with its target holder swapped on each pass.
 */
package com.welvario.com.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.ui.settings.holder.BackActivityHolder;

public class SettingBackTitleViewBindingImpl extends SettingBackTitleViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are looked up by id; all three are located from the layout itself.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final RelativeLayout mboundView1;
    @NonNull
    private final TextView mboundView2;
    // variables
    private OnClickListenerImpl mMholderOnBackClickAndroidViewViewOnClickListener;

    public SettingBackTitleViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are three slots: 0 is the root, 1 the clickable RelativeLayout and 2 the title
        // TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private SettingBackTitleViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns the full-refresh bit 0x2, replacing the initial all-ones mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable id as assigned in the generated BR class
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only id 9 is recognised; any other id returns false and changes nothing.
        boolean variableSet = true;
        if (9 == variableId) {
            setMholder((com.welvario.com.ui.settings.holder.BackActivityHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setMholder(@Nullable BackActivityHolder Mholder) {
        this.mMholder = Mholder;
        synchronized(this) {
            // Bit 0x1 marks a new holder. Observers are notified of property 9 and a rebind is
            // scheduled.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears it under the lock, so a setMholder call during the pass is
        // kept for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvario.com.ui.settings.holder.BackActivityHolder mholder = mMholder;
        java.lang.String mholderTitleName = null;
        OnClickListenerImpl mholderOnBackClickAndroidViewViewOnClickListener = null;

        // 0x3 is the holder bit 0x1 plus the full-refresh bit 0x2. When the holder is null, both
        // the title and the listener stay null.
        if ((dirtyFlags & 0x3L) != 0) {



                if (mholder != null) {
                    // read mholderTitleName
                    mholderTitleName = mholder.titleName;
                    // read mholder::onBackClick
                    mholderOnBackClickAndroidViewViewOnClickListener = (((mMholderOnBackClickAndroidViewViewOnClickListener == null) ? (mMholderOnBackClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mMholderOnBackClickAndroidViewViewOnClickListener).setValue(mholder));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // A null holder passes a null listener here, so clicks on this row are no longer
            // forwarded.
            this.mboundView1.setOnClickListener(mholderOnBackClickAndroidViewViewOnClickListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mholderTitleName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private BackActivityHolder value;
        public OnClickListenerImpl setValue(BackActivityHolder value) {
            this.value = value;
            // Returns null for a null holder, so the caller installs no listener rather than one
            // holding no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the current holder's onBackClick.
            this.value.onBackClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mholder
        flag 1 (0x2L): null
    flag mapping end*/
}
