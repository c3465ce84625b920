/*
 * Concrete binding for the monsters progress bar. Its only bound value, hit, is written into a
 * TextView; the four images and their group are just located by id so callers can use them
 * directly. setHit and invalidateAll mark bits in a mask under the object's lock and request a
 * rebind. executeBindings takes and clears the mask, then sets the text if the hit bit 0x1 or the
 * full-refresh bit 0x2 is present.
 */
package com.welvario.com.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welvario.com.R;

public class ViewMonstersProgressBarBindingImpl extends ViewMonstersProgressBarBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Pairs each view id with its slot in the bindings array. Slots 0 and 1 hold the root and
        // text views, which have no id entry here, so the array needs seven entries.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageGroup, 2);
        sViewsWithIds.put(R.id.image_b, 3);
        sViewsWithIds.put(R.id.image_c, 4);
        sViewsWithIds.put(R.id.image_d, 5);
        sViewsWithIds.put(R.id.image_a, 6);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final TextView mboundView1;

    public ViewMonstersProgressBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ViewMonstersProgressBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order matters: image A comes from slot 6, images B to D from slots 3 to 5, and the
        // group from slot 2, as registered above.
        super(bindingComponent, root, 0
            , (ImageView) bindings[6]
            , (ImageView) bindings[3]
            , (ImageView) bindings[4]
            , (ImageView) bindings[5]
            , (LinearLayout) bindings[2]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the full-refresh bit, so the next pass rewrites
                // the text.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 7 is accepted; any other id returns false and the value is ignored.
        if (7 == variableId) {
            setHit((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHit(@Nullable String Hit) {
        this.mHit = Hit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers of id 7 hear of the change now, while the TextView is updated only when the
        // rebind runs.
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the mask is cleared under the lock, a setHit during this pass schedules a
            // new rebind instead of being dropped.
            mDirtyFlags = 0;
        }
        String hit = mHit;

        // Mask 0x3 covers both bits: setHit alone leaves 0x1, construction leaves 0x2, and either
        // one writes the text.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, hit);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): hit
        flag 1 (0x2L): null
    flag mapping end*/
}
