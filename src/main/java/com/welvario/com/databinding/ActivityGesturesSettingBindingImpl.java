/*
 * Binds the gestures-setting layout (a root LinearLayout, a hint TextView, an included back-title
 * binding and a GestureLockView) to a single holder variable. Unlike the fingerprint screen, this
 * class reads the hint text and hint status from the holder's fields during executeBindings.
 * Nothing watches those fields, so changing them alone leaves the views as they are; only
 * setHolder or invalidateAll sets the bits that refresh the views. The holder also goes to the
 * included title binding, whose bindings run at the end of every pass.
 */
package com.welvario.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.R;

public class ActivityGesturesSettingBindingImpl extends ActivityGesturesSettingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Four slots: 0 is the root, 1 the TextView, 2 the include attached under the root, and 3
        // the GestureLockView.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"setting_back_title_view"},
            new int[] {2},
            new int[] {R.layout.setting_back_title_view});
        sViewsWithIds = new android.util.SparseIntArray();
        // glv has an id but no binding expression, so it is found by id and stored in slot 3.
        sViewsWithIds.put(R.id.glv, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @Nullable
    private final com.welvario.com.databinding.SettingBackTitleViewBinding mboundView01;

    public ActivityGesturesSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ActivityGesturesSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (com.gestureslock.lib.GestureLockView) bindings[3]
            );
        this.mboundView01 = (com.welvario.com.databinding.SettingBackTitleViewBinding) bindings[2];
        setContainedBinding(this.mboundView01);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; together with the holder bit 0x1 it forms the 0x3
                // mask that gates every update below.
                mDirtyFlags = 0x2L;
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
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 16 is accepted; any other id returns false and changes nothing.
        if (16 == variableId) {
            setHolder((com.welvario.com.ui.settings.holder.GesturesSettingActivityHolder) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setHolder(@Nullable com.welvario.com.ui.settings.holder.GesturesSettingActivityHolder Holder) {
        this.mHolder = Holder;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String holderGesturesHint = null;
        com.welvario.com.ui.settings.holder.GesturesSettingActivityHolder Holder = mHolder;
        int holderGesturesHintStatus = 0;
        int hintColor = 0;
        boolean holderGesturesHintStatus1 = false;

        // Example: a holder with gesturesHintStatus 0 colors the hint
        // home_main_text_category_color, and a status of 2 colors it gold_trend_red_color.
        if ((dirtyFlags & 0x3L) != 0) {


            // A null holder leaves the hint null and the status 0, so the text is cleared and the
            // color falls back to home_main_text_category_color.
            if (Holder != null) {
                // read Holder.gesturesHint
                holderGesturesHint = Holder.gesturesHint;
                // read Holder.gesturesHintStatus
                holderGesturesHintStatus = Holder.gesturesHintStatus;
            }


                // read Holder.gesturesHintStatus == 0
                holderGesturesHintStatus1 = (holderGesturesHintStatus) == (0);
            // Sets bit 0x8 or 0x4 in the local copy only, to record which color branch was taken.
            if((dirtyFlags & 0x3L) != 0) {
                if(holderGesturesHintStatus1) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }


                // read Holder.gesturesHintStatus == 0 ? @color/home_main_text_category_color : @color/gold_trend_red_color
                hintColor = ((holderGesturesHintStatus1) ? (getColorFromResource(mboundView1, R.color.home_main_text_category_color)) : (getColorFromResource(mboundView1, R.color.gold_trend_red_color)));
        }

        // Holder, text and color are written together because they all depend on the same two
        // bits.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mboundView01.setMholder(Holder);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, holderGesturesHint);
            this.mboundView1.setTextColor(hintColor);
        }
        // Applies the holder passed by setMholder to the included views in this same pass.
        executeBindingsOn(mboundView01);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): holder
        flag 1 (0x2L): null
        flag 2 (0x4L): Holder.gesturesHintStatus == 0 ? @color/home_main_text_category_color : @color/gold_trend_red_color
        flag 3 (0x8L): Holder.gesturesHintStatus == 0 ? @color/home_main_text_category_color : @color/gold_trend_red_color
    flag mapping end*/
}
