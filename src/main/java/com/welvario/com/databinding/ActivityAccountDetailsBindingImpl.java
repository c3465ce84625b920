/*
 * Fills the account details layout from three variables and keeps it current with a bit set of
 * dirty flags. Setting model, title name or listener stores the value, sets its bit (0x1, 0x2,
 * 0x4) and requests a rebind. invalidateAll sets only 0x8. executeBindings takes and clears the
 * flags under the lock, then refreshes only the groups whose masks overlap: 0x9 for the model's
 * texts, drawable, progress and editor state, 0xa for the title, and 0xc for the two click
 * handlers.
 */
package com.welvario.com.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.R;
import com.welvario.com.ui.settings.listener.OnAccountDetailsListener;

public class ActivityAccountDetailsBindingImpl extends ActivityAccountDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only image_status is found by id, landing in slot 11 of the 12-entry bindings array; the
        // other slots come from the layout's binding tags, which the constructor then clears with
        // setTag(null).
        sViewsWithIds.put(R.id.image_status, 11);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView8;
    @NonNull
    private final android.widget.TextView mboundView9;
    // variables
    private OnClickListenerImpl mListenerOnBackAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mListenerOnAvatarClickAndroidViewViewOnClickListener;

    /**
     * Starts with every bit set; the constructor's invalidateAll then replaces this with 0x8.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ActivityAccountDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the number of binding slots, indices 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    /**
     * Slot mapping: 3 avatar, 7 nickname editor, 11 status image, 10 progress bar. Slots 0, 1, 2,
     * 4, 5, 6, 8 and 9 go to the private mboundView fields. The local field count is 0 because no
     * observable fields are watched.
     */
    private ActivityAccountDetailsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.welvario.com.customview.CircleImageView) bindings[3]
            , (android.widget.EditText) bindings[7]
            , (android.widget.ImageView) bindings[11]
            , (android.widget.ProgressBar) bindings[10]
            );
        this.avatar.setTag(null);
        this.edNickName.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView8 = (android.widget.TextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (android.widget.TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.progressBar.setTag(null);
        // The root view is tagged with this binding so it can be looked up from the view.
        // invalidateAll then schedules the first full bind.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x8 overlaps every mask used in executeBindings
                // (0x9, 0xa, 0xc), so this one bit forces every view group to refresh.
                mDirtyFlags = 0x8L;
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
        // The ids are the same ones each setter passes to notifyPropertyChanged. An unknown id
        // changes nothing and returns false, so the caller can tell the variable does not belong
        // to this layout.
        if (10 == variableId) {
            setModel((com.welvario.com.ui.settings.model.AccountDetailsViewModel) variable);
        }
        else if (18 == variableId) {
            setTitleName((java.lang.String) variable);
        }
        else if (3 == variableId) {
            setListener((com.welvario.com.ui.settings.listener.OnAccountDetailsListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.welvario.com.ui.settings.model.AccountDetailsViewModel Model) {
        this.mModel = Model;
        synchronized(this) {
            // Bit 0x1 makes the next executeBindings read every model getter again.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setTitleName(@Nullable java.lang.String TitleName) {
        this.mTitleName = TitleName;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(18);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.welvario.com.ui.settings.listener.OnAccountDetailsListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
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
        synchronized(this) {
            // Because the flags are copied and cleared under the lock, a setter that runs during
            // this pass sets a fresh bit and gets its own rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int Model_DisplayProgressValue = 0;
        java.lang.String Model_DisplayNickName = null;
        com.welvario.com.greendaobean.GsDevice gsDevice = null;
        java.lang.String Model_DisplayOnLineStatus = null;
        java.lang.String Model_DisplayProgressCapacity = null;
        java.lang.String Model_DisplayUId = null;
        boolean gsDeviceIsOnLine = false;
        java.lang.String Model_DisplayTotalCapacity = null;
        android.graphics.drawable.Drawable Model_DisplayDeviceDrawable = null;
        java.lang.String formatMboundView6ResourcesString = null;
        com.welvario.com.ui.settings.model.AccountDetailsViewModel Model = mModel;
        java.lang.String TitleName = mTitleName;
        com.welvario.com.ui.settings.listener.OnAccountDetailsListener Listener = mListener;

        // The mask 0x9 matches either a new model (0x1) or a full invalidate (0x8); for example,
        // after setTitleName alone the flags are 0x2, so this block and the model views are
        // skipped.
        long dirtyFlagsAndModel = dirtyFlags & 0x9L;
        if (dirtyFlagsAndModel != 0) {

            // With a null model the getters are skipped, so texts and the drawable stay null,
            // progress stays 0 and the nickname editor ends up disabled.
            if (Model != null) {
                // read Model.DisplayNickName
                Model_DisplayNickName = Model.getDisplayNickName();
                // read Model.gsDevice
                gsDevice = Model.getGsDevice();
                // read Model.DisplayOnLineStatus
                Model_DisplayOnLineStatus = Model.getDisplayOnLineStatus();
                // read Model.DisplayTotalCapacity
                Model_DisplayTotalCapacity = Model.getDisplayTotalCapacity();
                // read Model.DisplayDeviceDrawable
                Model_DisplayDeviceDrawable = Model.getDisplayDeviceDrawable();
                // read Model.DisplayUId
                Model_DisplayUId = Model.getDisplayUId();
                // read Model.DisplayProgressValue
                Model_DisplayProgressValue = Model.getDisplayProgressValue();
                // read Model.DisplayProgressCapacity
                Model_DisplayProgressCapacity = Model.getDisplayProgressCapacity();
            }


            // read @string/tv_device_name
            java.lang.String androidStringTvDeviceName = mboundView6.getResources().getString(R.string.tv_device_name);
            // read (@string/tv_device_name) + (Model.DisplayNickName)
            formatMboundView6ResourcesString = androidStringTvDeviceName + Model_DisplayNickName;
            // read Model.gsDevice.isOnLine
            if (gsDevice != null) {
                // A null device, or one whose isOnLine is false, leaves the flag false, which
                // disables the nickname editor further down.
                gsDeviceIsOnLine = gsDevice.isOnLine;
            }
        }

        // 0xa matches a new title (0x2) or a full invalidate.
        long dirtyFlagsAndTitleName = dirtyFlags & 0xaL;

        long dirtyFlagsAndListener = dirtyFlags & 0xcL;
        View.OnClickListener ListenerOnAvatarClickAndroidViewViewOnClickListener = null;
        View.OnClickListener ListenerOnBackAndroidViewViewOnClickListener = null;
        // Each click wrapper is created once and reused for later listeners. When Listener is
        // null, both handlers stay null and the views' click handlers are cleared below.
        if (dirtyFlagsAndListener != 0) {



                if (Listener != null) {
                    // read Listener::onBack
                    ListenerOnBackAndroidViewViewOnClickListener = (((mListenerOnBackAndroidViewViewOnClickListener == null) ? (mListenerOnBackAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mListenerOnBackAndroidViewViewOnClickListener).setValue(Listener));
                }
                if (Listener != null) {
                    // read Listener::onAvatarClick
                    ListenerOnAvatarClickAndroidViewViewOnClickListener = (((mListenerOnAvatarClickAndroidViewViewOnClickListener == null) ? (mListenerOnAvatarClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mListenerOnAvatarClickAndroidViewViewOnClickListener).setValue(Listener));
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.avatar.setOnClickListener(ListenerOnAvatarClickAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(ListenerOnBackAndroidViewViewOnClickListener);
        }
        // All model-derived views are refreshed together, even if only one getter's value changed.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.avatar, Model_DisplayDeviceDrawable);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.edNickName, Model_DisplayNickName);
            this.edNickName.setEnabled(gsDeviceIsOnLine);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, Model_DisplayUId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, Model_DisplayOnLineStatus);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, formatMboundView6ResourcesString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, Model_DisplayTotalCapacity);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView9, Model_DisplayProgressCapacity);
            this.progressBar.setProgress(Model_DisplayProgressValue);
        }
        // The title text view is refreshed only on a title change or a full invalidate.
        if (dirtyFlagsAndTitleName != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, TitleName);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private OnAccountDetailsListener value;
        /**
         * Returning null for a null listener lets the caller clear a view's click handler instead
         * of installing a wrapper with nothing to call.
         */
        public OnClickListenerImpl setValue(OnAccountDetailsListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to the view in slot 1, so a click there reaches onBack on the listener set
            // most recently.
            value.onBack(arg0);
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private OnAccountDetailsListener value;
        public OnClickListenerImpl1 setValue(OnAccountDetailsListener value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Attached to the avatar, so tapping it reaches onAvatarClick on the current listener.
            value.onAvatarClick(arg0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): titleName
        flag 2 (0x4L): listener
        flag 3 (0x8L): null
    flag mapping end*/
}
