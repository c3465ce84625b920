/*
 * Implements the share-item binding: it locates the root layout and the image view, and accepts a
 * photo through setVariable or setPhoto. Setting the photo only stores it; nothing here marks a
 * flag or asks for a rebind. The binding pass just consumes the pending flags, so the image view's
 * content is left to whoever holds the binding. Only invalidateAll sets a flag.
 */
package com.welvario.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvario.com.R;

public class ItemPhotoShareBindingImpl extends ItemPhotoShareBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The image view has no expression, so it gets slot 1 after the root in slot 0.
        sViewsWithIds.put(R.id.ivImgBg, 1);
    }

    /**
     * Only bit 0x2 is ever set here, by invalidateAll, which replaces this all-ones start value.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Root layout from slot 0, kept so its lookup tag can be cleared.
     */
    @NonNull
    private final android.widget.RelativeLayout mRootLayout;

    public ItemPhotoShareBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills 2 slots: the root and the image view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ItemPhotoShareBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[1]
        );

        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        // Stores this binding on the root so a later bind on the same view returns it.
        setRootTag(root);

        // Leaves a pending flag, so hasPendingBindings reports true until the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the only bit this class uses.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True only between invalidateAll and the next executeBindings, since no setter sets a
            // bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 15, the photo, is accepted; every other id returns false and nothing changes.
        if (15 == variableId) {
            setPhoto((com.welvario.com.model.GsFileModule.FileEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPhoto(@Nullable com.welvario.com.model.GsFileModule.FileEntity Photo) {
        // Stores the reference only: no flag, no property notification and no rebind follow.
        this.mPhoto = Photo;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass; no view is updated from the photo.
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist, so there is nothing to handle.
        return false;
    }
}
