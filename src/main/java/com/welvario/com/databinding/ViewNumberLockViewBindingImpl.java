/*
 * Concrete binding for the number lock view. It turns the length of tempPwd into the visibility of
 * four image views, so they appear in order as characters are added. setTempPwd and invalidateAll
 * set bits in a mask under the object's lock and request a rebind. executeBindings takes and
 * clears the mask, counts the characters and compares the count with thresholds 0 through 3. The
 * EditText is located by id and exposed, but nothing here reads or writes it.
 */
package com.welvario.com.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.R;

public class ViewNumberLockViewBindingImpl extends ViewNumberLockViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the EditText has an id entry, at slot 5. Slots 0 to 4 hold the root and the four
        // images, so the array holds six entries.
        sViewsWithIds.put(R.id.mEdAuthCode, 5);
    }
    // views
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @NonNull
    private final ImageView mboundView2;
    @NonNull
    private final ImageView mboundView3;
    @NonNull
    private final ImageView mboundView4;

    public ViewNumberLockViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ViewNumberLockViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is passed up as the EditText; the root and the four images stay private here,
        // each with its tag cleared after capture.
        super(bindingComponent, root, 0
            , (EditText) bindings[5]
            );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (ImageView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-refresh bit, replacing any pending bits, so the next pass
                // recomputes every visibility.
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
        // Accepts id 14 only. A value of the wrong type throws ClassCastException at the cast; an
        // unknown id returns false.
        if (14 == variableId) {
            setTempPwd((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTempPwd(@Nullable String TempPwd) {
        this.mTempPwd = TempPwd;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Property observers are told now; the images change only when the scheduled rebind runs.
        notifyPropertyChanged(14);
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
            mDirtyFlags = 0;
        }
        String tempPwd = mTempPwd;
        int tempPwdLength = 0;
        int mboundView1Visibility = 0;
        int mboundView2Visibility = 0;
        int mboundView3Visibility = 0;
        int mboundView4Visibility = 0;

        // Both the value bit 0x1 and the refresh bit 0x2 lead here, so the first pass after
        // construction also sets the images.
        if ((dirtyFlags & 0x3L) != 0) {
                // A null tempPwd counts as length zero, which hides all four images.
                if (tempPwd != null) {
                    // read tempPwd.length()
                    tempPwdLength = tempPwd.length();
                }
                // Each image has its own threshold. For tempPwd "12", length 2 passes the >0 and
                // >1 tests, so the first two images show and the third and fourth are invisible.
                boolean tempPwdLengthGreaterThan2 = tempPwdLength > 2;
                boolean tempPwdLengthGreaterThan0 = tempPwdLength > 0;
                boolean tempPwdLengthGreaterThan3 = tempPwdLength > 3;
                boolean tempPwdLengthGreaterThan1 = tempPwdLength > 1;
            if((dirtyFlags & 0x3L) != 0) {
                // Each comparison's outcome is marked as one bit of a pair in the local mask copy,
                // from 0x4 up to 0x200; mDirtyFlags itself is not touched.
                if(tempPwdLengthGreaterThan2) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(tempPwdLengthGreaterThan0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(tempPwdLengthGreaterThan3) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(tempPwdLengthGreaterThan1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

                // one dot per typed digit; the rest stay hidden but keep their space
                mboundView3Visibility = tempPwdLengthGreaterThan2 ? View.VISIBLE : View.INVISIBLE;
                mboundView1Visibility = tempPwdLengthGreaterThan0 ? View.VISIBLE : View.INVISIBLE;
                mboundView4Visibility = tempPwdLengthGreaterThan3 ? View.VISIBLE : View.INVISIBLE;
                mboundView2Visibility = tempPwdLengthGreaterThan1 ? View.VISIBLE : View.INVISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // All four visibilities are applied together whenever the mask test passes, even if
            // only some of them changed.
            this.mboundView1.setVisibility(mboundView1Visibility);
            this.mboundView2.setVisibility(mboundView2Visibility);
            this.mboundView3.setVisibility(mboundView3Visibility);
            this.mboundView4.setVisibility(mboundView4Visibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): tempPwd
        flag 1 (0x2L): null
    flag mapping end*/
}
