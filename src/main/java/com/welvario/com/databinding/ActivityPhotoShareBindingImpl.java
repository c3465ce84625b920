/*
 * Implements the photo-share binding by pushing title, progress, count and message values into
 * their views, setting the ViewPager's adapter, and wiring the back button to a listener. Each
 * setter stores its value, sets its own dirty bit, notifies observers and requests a rebind, while
 * invalidateAll sets 0x40. executeBindings snapshots and clears the flags, then updates only the
 * views whose own bit or 0x40 is set. One lazily created OnClickListenerImpl is reused to forward
 * back clicks to whichever listener is current.
 */
package com.welvario.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ActivityPhotoShareBindingImpl extends ActivityPhotoShareBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Null means the layout has no included layouts and no views that are looked up only by
        // id.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final androidx.viewpager.widget.ViewPager mboundView3;
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    private OnClickListenerImpl onBackClickListener;

    public ActivityPhotoShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityPhotoShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order in the seven-slot array is: 0 root LinearLayout, 1 back ImageView, 2 title, 3
        // ViewPager, 4 ProgressBar, 5 count TextView, 6 message TextView.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ProgressBar) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            );
        this.ivBack.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView3 = (androidx.viewpager.widget.ViewPager) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.progressBar.setTag(null);
        this.screenTitle.setTag(null);
        this.tvPhotoCount.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x40 is the only bit that all six masks in executeBindings share, so one
                // call refreshes every view.
                mDirtyFlags = 0x40L;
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
            // Dispatches by variable id, casting the value to the matching setter's type. An
            // unknown id leaves everything unchanged and returns false.
            if (18 == variableId) {
                setTitleName((java.lang.String) variable);
            }
            else if (5 == variableId) {
                // The Integer is unboxed into the int that setProgressValue takes.
                setProgressValue((java.lang.Integer) variable);
            }
            else if (13 == variableId) {
                setProgressMsg((java.lang.String) variable);
            }
            else if (11 == variableId) {
                setProgressCount((java.lang.String) variable);
            }
            else if (12 == variableId) {
                setAdapter((com.welvario.com.ui.adapter.photo.SharePhotoAdapter) variable);
            }
            else if (3 == variableId) {
                setListener((com.welvario.com.ui.photo.listener.OnSharePhotoActivityListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setTitleName(@Nullable java.lang.String TitleName) {
        this.mTitleName = TitleName;
        // Each setter owns one bit: title 0x1, progress value 0x2, message 0x4, count 0x8, adapter
        // 0x10 and listener 0x20.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setProgressValue(int ProgressValue) {
        this.mProgressValue = ProgressValue;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }
    @Override
    public void setProgressMsg(@Nullable java.lang.String ProgressMsg) {
        this.mProgressMsg = ProgressMsg;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setProgressCount(@Nullable java.lang.String ProgressCount) {
        this.mProgressCount = ProgressCount;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setAdapter(@Nullable com.welvario.com.ui.adapter.photo.SharePhotoAdapter Adapter) {
        this.mAdapter = Adapter;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(12);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.welvario.com.ui.photo.listener.OnSharePhotoActivityListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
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
        long dirtyFlags = 0;
        // The flags are cleared under the lock, so a setter racing with this pass sets a bit that
        // is picked up by the next rebind.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String titleName = mTitleName;
        int progressValue = mProgressValue;
        java.lang.String progressMsg = mProgressMsg;
        java.lang.String progressCount = mProgressCount;
        com.welvario.com.ui.adapter.photo.SharePhotoAdapter adapter = mAdapter;
        com.welvario.com.ui.photo.listener.OnSharePhotoActivityListener listener = mListener;

        // each mask includes 0x40, the bit set by invalidateAll()
        if ((dirtyFlags & 0x60L) != 0) {

            // For example, after setListener(l) the flags are 0x20, so 0x60 matches and the shared
            // OnClickListenerImpl is pointed at l. A null listener removes the click handler
            // instead.
            this.ivBack.setOnClickListener(((listener) == (null)) ? (android.view.View.OnClickListener) null : (((onBackClickListener == null) ? (onBackClickListener = new OnClickListenerImpl()) : onBackClickListener).setValue(listener)));
        }
        // If only setAdapter ran (flags 0x10), this is the only block that runs, and the other
        // views keep their current content.
        if ((dirtyFlags & 0x50L) != 0) {

            this.mboundView3.setAdapter(adapter);
        }
        if ((dirtyFlags & 0x44L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, progressMsg);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            this.progressBar.setProgress(progressValue);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.screenTitle, titleName);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvPhotoCount, progressCount);
        }
    }
    /**
     * Holds the current listener. setValue returns null for a null value, so the caller can clear
     * the view's click handler in a single expression.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.welvario.com.ui.photo.listener.OnSharePhotoActivityListener value;
        public OnClickListenerImpl setValue(com.welvario.com.ui.photo.listener.OnSharePhotoActivityListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null here, because this instance is installed as the click handler only
            // when setValue returned it.
            this.value.onBack(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
