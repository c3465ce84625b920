/*
 * Implements the photo title-row binding. It maps the inflated views into the base-class fields
 * and tracks pending work in the mDirtyFlags bit mask. On each binding pass it writes the date
 * name into the date TextView. Only setDateName sets a bit and requests a rebind; the other three
 * setters just store their value. invalidateAll sets the full-refresh bit 0x10, and
 * executeBindings reads and clears the mask under the instance lock.
 */
package com.welvario.com.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.R;

public class LayoutPhotoCsglTitleHBindingImpl extends LayoutPhotoCsglTitleHBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flCheck, 2);
        sViewsWithIds.put(R.id.ivCheck, 3);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;

    public LayoutPhotoCsglTitleHBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the size of the bindings array, slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private LayoutPhotoCsglTitleHBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order: 2 is the FrameLayout, 3 the ImageView and 1 the date TextView. The count 0
        // means no observable fields are watched, which matches onFieldChange always returning
        // false.
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[1]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Clears the tags on the two bound views once they have been captured into fields.
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        setRootTag(root);
        // Runs last, so every view field is assigned before the first rebind is requested.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, so the initial all-ones mask is replaced by only the
                // full-refresh bit 0x10.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    // variable ids as assigned in the generated BR class
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes a variable id to its setter and returns false for an id this layout does not
        // declare. The (int) cast unboxes, so null for id 4 throws NullPointerException, and a
        // value of the wrong type throws ClassCastException.
        boolean variableSet = true;
        if (4 == variableId) {
            setSection((int) variable);
        }
        else if (2 == variableId) {
            setDateName((String) variable);
        }
        else if (3 == variableId) {
            setListener((com.welvario.com.ui.photo.listener.OnItemMainPhotoListener) variable);
        }
        else if (19 == variableId) {
            setIsEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSection(int Section) {
        // Only stores the value. No dirty bit is set and no rebind is requested, so views already
        // bound are not refreshed by this call.
        this.mSection = Section;
    }
    @Override
    public void setDateName(@Nullable String DateName) {
        this.mDateName = DateName;
        synchronized(this) {
            // Bit 0x2 marks the date name. Observers are then notified of property 2 and a rebind
            // is scheduled.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.welvario.com.ui.photo.listener.OnItemMainPhotoListener Listener) {
        this.mListener = Listener;
    }
    @Override
    public void setIsEnabled(@Nullable Boolean IsEnabled) {
        this.mIsEnabled = IsEnabled;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes a snapshot and clears it under the lock, so a setter called during this pass sets
        // a bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String dateName = mDateName;
        // 0x12 is the date-name bit 0x2 plus the full-refresh bit 0x10. For example, after only
        // setDateName("x") the flags are 0x2; 0x2 & 0x12 is nonzero, so the text is written. After
        // only setSection the flags stay 0 and nothing is written.
        if ((dirtyFlags & 0x12L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, dateName);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
