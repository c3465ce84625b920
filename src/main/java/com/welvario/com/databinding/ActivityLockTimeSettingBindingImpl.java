/*
 * Binds a settings screen with six radio buttons and an included back-title layout. A Long time in
 * milliseconds decides which button is checked, and a BackActivityHolder is passed on to the title
 * binding. Setters store the value, set a dirty bit under the object lock and request a rebind.
 * executeBindings later takes and clears those bits and updates only the views whose inputs
 * changed. The included title binding is invalidated, checked for pending work, given the
 * lifecycle owner and executed together with this binding.
 */
package com.welvario.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.welvario.com.R;
import com.welvario.com.ui.settings.holder.BackActivityHolder;

public class ActivityLockTimeSettingBindingImpl extends ActivityLockTimeSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // One layout is included: at root index 0 the back-title layout is inflated and its
        // binding stored in slot 7 of the nine-slot bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(0, 
            new String[] {"setting_back_title_view"},
            new int[] {7},
            new int[] {com.welvario.com.R.layout.setting_back_title_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // The radio group has an id but no binding expression, so it is mapped to slot 8 by id
        // alone.
        sViewsWithIds.put(R.id.radioGroup, 8);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.welvario.com.databinding.SettingBackTitleViewBinding mboundView01;

    public ActivityLockTimeSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ActivityLockTimeSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots filled by mapBindings: 0 is the root layout, 1 to 6 are the radio buttons, 7 is
        // the included title binding and 8 is the radio group.
        super(bindingComponent, root, 0
            , (android.widget.RadioGroup) bindings[8]
            , (android.widget.RadioButton) bindings[1]
            , (android.widget.RadioButton) bindings[2]
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            );
        this.mboundView01 = (com.welvario.com.databinding.SettingBackTitleViewBinding) bindings[7];
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        // Clearing the tags removes the markers that mapBindings used to locate these views.
        this.mboundView0.setTag(null);
        this.rb1.setTag(null);
        this.rb2.setTag(null);
        this.rb3.setTag(null);
        this.rb4.setTag(null);
        this.rb5.setTag(null);
        this.rb6.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pushes the initial holder and time.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full rebind. It replaces any pending bits rather than adding to
                // them, and both masks in executeBindings (0x5 and 0x6) include it.
                mDirtyFlags = 0x4L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The included title binding counts too, so pending work there reports true even when this
        // binding's own flags are clear.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 16 (holder) and 25 (time) are accepted. Any other id changes nothing and
        // returns false.
        if (16 == variableId) {
            setHolder((BackActivityHolder) variable);
        }
        else if (25 == variableId) {
            setTime((Long) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(@Nullable BackActivityHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            // Bit 0x1 marks the holder dirty. The lock keeps this update from racing with
            // executeBindings swapping out the flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
    @Override
    public void setTime(long Time) {
        this.mTime = Time;
        synchronized(this) {
            // Bit 0x2 marks the time dirty, which makes the next pass recompute all six checked
            // states.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count passed to super is 0), so no
        // field change ever triggers a rebind here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and reset atomically, so a setter called during binding leaves a
        // fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.welvario.com.ui.settings.holder.BackActivityHolder Holder = mHolder;
        long Time = mTime;
        boolean rb6Checked = false;
        boolean rb5Checked = false;
        boolean rb1Checked = false;
        boolean rb3Checked = false;
        boolean rb2Checked = false;
        boolean rb4Checked = false;

        // Mask 0x6 means the time changed or a full rebind is due. Time is compared for exact
        // equality in milliseconds: 30000 checks only rb2 and 600000 only rb6, while 45000 matches
        // none and leaves all six unchecked.
        if ((dirtyFlags & 0x6L) != 0) {
                    // read time == 10min
                    rb6Checked = (Time) == (10*60*1000L);
                    // read time == 30min
                    rb5Checked = (Time) == (30*60*1000L);
                    // read time == 10s
                    rb1Checked = (Time) == (10*1000L);
                    // read time == 60s
                    rb3Checked = (Time) == (60*1000L);
                    // read time == 30s
                    rb2Checked = (Time) == (30*1000L);
                    // read time == 5min
                    rb4Checked = (Time) == (5*60*1000L);
                if((dirtyFlags & 0x6L) != 0) {
                    if(rb6Checked) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(rb5Checked) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(rb1Checked) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(rb3Checked) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(rb2Checked) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                if((dirtyFlags & 0x6L) != 0) {
                    if(rb4Checked) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
        }
        // Mask 0x5 means the holder changed or a full rebind is due. The holder, possibly null, is
        // handed to the title binding.
        if ((dirtyFlags & 0x5L) != 0) {
                this.mboundView01.setMholder(Holder);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rb1, rb1Checked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rb2, rb2Checked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rb3, rb3Checked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rb4, rb4Checked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rb5, rb5Checked);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.rb6, rb6Checked);
        }
        // Runs the included binding's own pending updates after this binding has set its holder.
        executeBindingsOn(mboundView01);
    }
    /**
     * Starts with every bit set. The constructor's invalidateAll then replaces this value with
     * 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
