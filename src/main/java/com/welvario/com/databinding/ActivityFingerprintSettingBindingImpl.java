/*
 * Binds a fingerprint-settings screen (a root LinearLayout, one TextView and an included
 * back-title binding) to three variables: a holder, an int hint status and a hint string. Each
 * setter stores its value, sets one bit in mDirtyFlags and requests a rebind. executeBindings
 * later copies and clears those flags under the object lock, then updates only the views whose
 * bits were set. The holder is handed to the included binding, the hint becomes the TextView's
 * text, and the status picks the TextView's color. The included binding is invalidated, checked
 * for pending work and given the lifecycle owner together with this one.
 */
package com.welvario.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.R;

public class ActivityFingerprintSettingBindingImpl extends ActivityFingerprintSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three binding slots: 0 is the root, 1 the TextView, and 2 the included title layout,
        // which sits under slot 0 and is inflated from the layout in the last array.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"setting_back_title_view"},
            new int[] {2},
            new int[] {R.layout.setting_back_title_view});
        // No view in this layout is looked up by id, so every bound view comes from the tagged
        // slots above.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @Nullable
    private final com.welvario.com.databinding.SettingBackTitleViewBinding mboundView01;

    public ActivityFingerprintSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-element array from the view tree, and the private constructor
        // reads it by slot index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityFingerprintSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView01 = (com.welvario.com.databinding.SettingBackTitleViewBinding) bindings[2];
        // Registering the include as contained lets this binding run its bindings through
        // executeBindingsOn at the end of each pass.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-rebind bit; every update mask in executeBindings (0x9, 0xa, 0xc)
                // contains it, so this one bit forces all three branches to run.
                mDirtyFlags = 0x8L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Work is pending while any bit is set here or in the included binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An unmatched id returns false so the caller knows this binding has no such variable; id
        // 21 is unboxed with (int), so a null or non-Integer value throws.
        if (16 == variableId) {
            setHolder((com.welvario.com.ui.settings.holder.BackActivityHolder) variable);
        }
        else if (21 == variableId) {
            setHintStatus((int) variable);
        }
        else if (20 == variableId) {
            setHint((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHolder(@Nullable com.welvario.com.ui.settings.holder.BackActivityHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // The lock keeps this bit from being lost if executeBindings is swapping the flags to
            // zero at the same moment.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    public void setHintStatus(int HintStatus) {
        this.mHintStatus = HintStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setHint(@Nullable java.lang.String Hint) {
        this.mHint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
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
            mDirtyFlags = 0;
        }
        com.welvario.com.ui.settings.holder.BackActivityHolder Holder = mHolder;
        int HintStatus = mHintStatus;
        java.lang.String Hint = mHint;
        int hintColor = 0;
        boolean HintStatus1 = false;

        // 0xa is the hint-status bit 0x2 or the full bit 0x8. Example: a status of 0 gives
        // home_main_text_category_color, while any other value, such as 1 or -3, gives
        // gold_trend_red_color.
        if ((dirtyFlags & 0xaL) != 0) {



                // read hintStatus == 0
                HintStatus1 = (HintStatus) == (0);
            // Records the chosen branch in the local copy of the flags only (0x20 for status 0,
            // 0x10 otherwise); mDirtyFlags is not touched.
            if((dirtyFlags & 0xaL) != 0) {
                if(HintStatus1) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read hintStatus == 0 ? @color/home_main_text_category_color : @color/gold_trend_red_color
                hintColor = ((HintStatus1) ? (getColorFromResource(mboundView1, R.color.home_main_text_category_color)) : (getColorFromResource(mboundView1, R.color.gold_trend_red_color)));
        }

        // 0x9 is the holder bit or the full bit.
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView01.setMholder(Holder);
        }
        // 0xc is the hint bit or the full bit; a null hint is passed to the text adapter
        // unchanged.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, Hint);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView1.setTextColor(hintColor);
        }
        // Runs after setMholder so the include applies the new holder in the same pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): holder
        flag 1 (0x2L): hintStatus
        flag 2 (0x4L): hint
        flag 3 (0x8L): null
        flag 4 (0x10L): hintStatus == 0 ? @color/home_main_text_category_color : @color/gold_trend_red_color
        flag 5 (0x20L): hintStatus == 0 ? @color/home_main_text_category_color : @color/gold_trend_red_color
    flag mapping end*/
}
