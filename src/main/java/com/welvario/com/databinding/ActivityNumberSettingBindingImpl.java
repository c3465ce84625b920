/*
 * Binds the number-setting layout to a NumberSettingActivityHolder and drives an included
 * title-bar binding alongside it. The constructor collects the layout's four views into an array,
 * keeps the included binding, and schedules a first rebind. Setting the holder marks bit 0x1
 * dirty, and invalidateAll marks bit 0x2 and also invalidates the included binding.
 * executeBindings then writes the holder's hint text and a colour chosen from hintColor into the
 * TextView, hands the holder to the included binding, and runs that binding's pending work in the
 * same pass.
 */
package com.welvario.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvario.com.R;

public class ActivityNumberSettingBindingImpl extends ActivityNumberSettingBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 0, the root LinearLayout, hosts one included layout, and its binding is stored in
        // slot 2 of the four-slot bindings array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"setting_back_title_view"},
            new int[] {2},
            new int[] {R.layout.setting_back_title_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // The view with id numberLockView goes into slot 3, which the constructor passes to the
        // superclass.
        sViewsWithIds.put(R.id.numberLockView, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @Nullable
    private final com.welvario.com.databinding.SettingBackTitleViewBinding mboundView01;
    @NonNull
    private final android.widget.TextView mboundView1;

    public ActivityNumberSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityNumberSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.welvario.com.ui.view.NumberLockView) bindings[3]
            );
        this.mboundView01 = (com.welvario.com.databinding.SettingBackTitleViewBinding) bindings[2];
        // Registers the included binding as contained by this one, so it is treated as part of
        // this binding rather than as a standalone one.
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // This call must come after mboundView01 is assigned, because invalidateAll also calls
        // invalidateAll on the included binding.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones initial value. Bit 0x2 falls
                // inside the 0x3 mask in executeBindings, so every view is refreshed.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Bindings are pending if this binding or the included one still has dirty work.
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
        // Only variable id 16 is accepted. Any other id returns false, so the caller knows the
        // variable does not belong to this layout.
        if (16 == variableId) {
            setHolder((com.welvario.com.ui.settings.holder.NumberSettingActivityHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHolder(@Nullable com.welvario.com.ui.settings.holder.NumberSettingActivityHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Observers are notified before the rebind is requested, and both happen even when the
        // same holder is set again.
        notifyPropertyChanged(16);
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
        // The flags are copied and cleared under the lock, so a setter that runs during binding
        // sets a fresh bit for the next pass instead of having it erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String holderNumberHint = null;
        com.welvario.com.ui.settings.holder.NumberSettingActivityHolder holder = mHolder;
        boolean boolean$holderHintColorInt0$ = false;
        int holderHintColor = 0;
        int mboundView1TextColor = 0;

        // Runs when the holder was set (0x1) or everything was invalidated (0x2). With a null
        // holder, hintColor stays 0 and the hint stays null, so the TextView is cleared and gets
        // the category colour.
        if ((dirtyFlags & 0x3L) != 0) {
                    if (holder != null) {
                        // read holder.hintColor
                        holderHintColor = holder.hintColor;
                        // read holder.numberHint
                        holderNumberHint = holder.numberHint;
                    }


                    // read holder.hintColor == 0
                    boolean$holderHintColorInt0$ = (holderHintColor) == (0);
                // Bits 0x4 and 0x8 only record which colour branch was taken, in the local copy.
                // For example, hintColor 0 picks home_main_text_category_color, and any other
                // value, such as 5, picks red_new_tip.
                if((dirtyFlags & 0x3L) != 0) {
                    if(boolean$holderHintColorInt0$) {
                            dirtyFlags |= 0x4L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }


                    // read holder.hintColor == 0 ? @color/home_main_text_category_color : @color/red_new_tip
                    mboundView1TextColor = boolean$holderHintColorInt0$ ? getColorFromResource(mboundView1, R.color.home_main_text_category_color) : getColorFromResource(mboundView1, R.color.red_new_tip);
        }
        // The included binding receives the same holder object as this binding, including null.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView01.setMholder(holder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, holderNumberHint);
            this.mboundView1.setTextColor(mboundView1TextColor);
        }
        // Runs the included binding's pending updates now, so the title bar changes in the same
        // pass as this layout.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
