/*
 * Binds one account-manager row. It copies fields of a UserDeviceViewModel into the row's texts,
 * text colors, background, progress bar and swipe switch, and routes three clicks to an
 * OnItemAccountManagerListener. Each setter stores the new value, sets a bit in mDirtyFlags under
 * the object lock and requests a rebind. executeBindings later swaps the flags out and refreshes
 * only the views tied to the bits that are set: 0x1 marks the listener, 0x2 the device and 0x4 a
 * full refresh. Clicks read the current listener and device when they fire, so changing the
 * listener needs no view refresh.
 */
package com.welvario.com.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvario.com.R;

public class ItemAccountManagerBindingImpl extends ItemAccountManagerBinding implements com.welvario.com.generated.callback.OnClickListener.Listener {

    /**
     * There are no included sub-layouts, so mapBindings gets null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // ivDelete is found by its id and placed in slot 9 of the bindings array; the constructor
        // fills its other views from slots 0 to 8.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivDelete, 9);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    /**
     * The three click wrappers are built in the constructor with ids 3, 1 and 2, which are the
     * sourceId cases handled in _internalCallbackOnClick.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    @Nullable
    private final android.view.View.OnClickListener mCallback6;
    @Nullable
    private final android.view.View.OnClickListener mCallback7;

    public ItemAccountManagerBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a ten-slot array with one entry per bound view, and the private
        // constructor casts the entries into fields: slot 0 is the root SwipeMenuLayout and slot 9
        // is ivDelete.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ItemAccountManagerBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable objects are watched, which matches
        // onFieldChange returning false.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[9]
            , (com.mcxtzhang.swipemenulib.SwipeMenuLayout) bindings[0]
            , (android.widget.ProgressBar) bindings[5]
            );
        // Each view's tag is cleared once the view has been stored in a field.
        this.imageStatus.setTag(null);
        this.layoutSwipe.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        this.progressBar.setTag(null);
        // Links the root view to this binding.
        setRootTag(root);
        // listeners
        mCallback8 = new com.welvario.com.generated.callback.OnClickListener(this, 3);
        mCallback6 = new com.welvario.com.generated.callback.OnClickListener(this, 1);
        mCallback7 = new com.welvario.com.generated.callback.OnClickListener(this, 2);
        // Must run after the click wrappers are assigned, because the first executeBindings pass
        // attaches them to the views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assignment overwrites the flags instead of ORing them, so only the
                // full-refresh bit remains. executeBindings treats that bit as both a device
                // refresh (mask 0x6) and a listener attach (mask 0x4).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true from construction until the first executeBindings clears the flags, and
            // again after any setter runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 3 and 22 are the same ids the setters pass to notifyPropertyChanged. Any other id
            // returns false and changes nothing, and a value of the wrong type fails the cast with
            // ClassCastException.
            if (3 == variableId) {
                setListener((com.welvario.com.ui.settings.listener.OnItemAccountManagerListener) variable);
            }
            else if (22 == variableId) {
                setUserDevice((com.welvario.com.ui.settings.model.UserDeviceViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setListener(@Nullable com.welvario.com.ui.settings.listener.OnItemAccountManagerListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Only bit 0x1 is set, and no branch in executeBindings tests it alone, so a listener
            // change refreshes no view; clicks pick up the new listener when they fire.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setUserDevice(@Nullable com.welvario.com.ui.settings.model.UserDeviceViewModel UserDevice) {
        this.mUserDevice = UserDevice;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so the next pass recomputes every value taken
            // from the device but does not reattach the click listeners.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so changes made inside the device model are not
        // shown until setUserDevice or invalidateAll runs again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter that runs during the rest
        // of the pass sets new bits and requests another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userDeviceDisplayNickName = null;
        java.lang.String androidStringTvDeviceUserDeviceDisplayNickName = null;
        java.lang.String androidStringTvOnlineStatusUserDeviceIsOnLineAndroidStringAccountOnLineAndroidStringAccountOffLine = null;
        android.graphics.drawable.Drawable mboundView1AndroidBackgroundUserDeviceIsconnectBgItemAccountManagerSelectedBgItemAccountManagerNormal = null;
        int mboundView3AndroidColorWhiteMboundView3AndroidColorHomeMainTextCategoryColor = 0;
        int mboundView4AndroidColorWhiteMboundView4AndroidColorHomeMainTextCategoryColor = 0;
        java.lang.String userDeviceDisplayTotalCapacity = null;
        int userDeviceIsconnectViewMboundView2AndroidColorWhiteViewMboundView2AndroidColorHomeMainTextCategoryColor = 0;
        int mboundView6AndroidColorWhiteMboundView6AndroidColorHomeMainTextCategoryColor = 0;
        java.lang.String userDeviceDisplayProgressCapacity = null;
        int userDeviceProgressCapacity = 0;
        boolean userDeviceIsconnect = false;
        int valueAccountOnLineValueAccountOffLine = 0;
        boolean userDeviceIsCanUnBind = false;
        boolean userDeviceIsOnLine = false;
        int userDeviceIsconnectViewMboundView7AndroidColorWhiteViewMboundView7AndroidColorHomeMainTextCategoryColor = 0;
        // Both variables are read once into locals so the whole pass uses one pair of values even
        // if a setter runs meanwhile.
        com.welvario.com.ui.settings.listener.OnItemAccountManagerListener listener = mListener;
        com.welvario.com.ui.settings.model.UserDeviceViewModel userDevice = mUserDevice;
        java.lang.String androidStringAccountOnLine = null;

        // This block runs when the device changed (0x2) or on a full refresh (0x4). Example: after
        // setUserDevice the flags are 0x2, and 0x2 & 0x6 is 0x2, so it runs; after only
        // setListener, 0x1 & 0x6 is 0, so it is skipped.
        if ((dirtyFlags & 0x6L) != 0) {



                // With a null device every local keeps its default: not connected, offline, not
                // unbindable and progress 0. That gives the normal background, the category text
                // color, the offline status text and a disabled swipe.
                if (userDevice != null) {
                    // read userDevice.displayNickName
                    userDeviceDisplayNickName = userDevice.getDisplayNickName();
                    // read userDevice.isconnect
                    userDeviceIsconnect = userDevice.isconnect;
                    // read userDevice.progressCapacity
                    userDeviceProgressCapacity = userDevice.progressCapacity;
                    // read userDevice.displayProgressCapacity
                    userDeviceDisplayProgressCapacity = userDevice.getDisplayProgressCapacity();
                    // read userDevice.isCanUnBind
                    userDeviceIsCanUnBind = userDevice.isCanUnBind();
                    // read userDevice.isOnLine
                    userDeviceIsOnLine = userDevice.isOnLine;
                    // read userDevice.displayTotalCapacity
                    userDeviceDisplayTotalCapacity = userDevice.getDisplayTotalCapacity();
                }
            if ((dirtyFlags & 0x6L) != 0) {
                if (userDeviceIsconnect) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (userDeviceIsCanUnBind) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            if ((dirtyFlags & 0x6L) != 0) {
                if (userDeviceIsOnLine) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }


                // read @string/tv_device_name + userDevice.displayNickName
                androidStringTvDeviceUserDeviceDisplayNickName = mboundView3.getResources().getString(R.string.tv_device_name) + userDeviceDisplayNickName;


                // read userDevice.isconnect ? @color/white : @color/home_main_text_category_color
                mboundView3AndroidColorWhiteMboundView3AndroidColorHomeMainTextCategoryColor = ((userDeviceIsconnect) ? (getColorFromResource(mboundView3, R.color.white)) : (getColorFromResource(mboundView3, R.color.home_main_text_category_color)));
                // read userDevice.isconnect ? @color/white : @color/home_main_text_category_color
                mboundView4AndroidColorWhiteMboundView4AndroidColorHomeMainTextCategoryColor = ((userDeviceIsconnect) ? (getColorFromResource(mboundView4, R.color.white)) : (getColorFromResource(mboundView4, R.color.home_main_text_category_color)));
                // read userDevice.isconnect ? @color/white : @color/home_main_text_category_color
                userDeviceIsconnectViewMboundView2AndroidColorWhiteViewMboundView2AndroidColorHomeMainTextCategoryColor = ((userDeviceIsconnect) ? (getColorFromResource(mboundView2, R.color.white)) : (getColorFromResource(mboundView2, R.color.home_main_text_category_color)));
                // read userDevice.isconnect ? @color/white : @color/home_main_text_category_color
                mboundView6AndroidColorWhiteMboundView6AndroidColorHomeMainTextCategoryColor = ((userDeviceIsconnect) ? (getColorFromResource(mboundView6, R.color.white)) : (getColorFromResource(mboundView6, R.color.home_main_text_category_color)));
                // read userDevice.isconnect ? @color/white : @color/home_main_text_category_color
                userDeviceIsconnectViewMboundView7AndroidColorWhiteViewMboundView7AndroidColorHomeMainTextCategoryColor = ((userDeviceIsconnect) ? (getColorFromResource(mboundView7, R.color.white)) : (getColorFromResource(mboundView7, R.color.home_main_text_category_color)));
                // read userDevice.isOnLine ? @string/account_on_line : @string/account_off_line
                valueAccountOnLineValueAccountOffLine = ((userDeviceIsOnLine) ? (R.string.account_on_line) : (R.string.account_off_line));
                // read @string/tv_online_status
                androidStringTvOnlineStatusUserDeviceIsOnLineAndroidStringAccountOnLineAndroidStringAccountOffLine = mboundView2.getResources().getString(R.string.tv_online_status);
                // read (userDevice.isOnLine ? @string/account_on_line : @string/account_off_line)
                androidStringAccountOnLine = mboundView2.getResources().getString(valueAccountOnLineValueAccountOffLine);
                // read @string/tv_online_status + (userDevice.isOnLine ? @string/account_on_line : @string/account_off_line)
                androidStringTvOnlineStatusUserDeviceIsOnLineAndroidStringAccountOnLineAndroidStringAccountOffLine = androidStringTvOnlineStatusUserDeviceIsOnLineAndroidStringAccountOnLineAndroidStringAccountOffLine + androidStringAccountOnLine;
                // read userDevice.isconnect ? @drawable/bg_item_account_manager_selected : @drawable/bg_item_account_manager_normal
                mboundView1AndroidBackgroundUserDeviceIsconnectBgItemAccountManagerSelectedBgItemAccountManagerNormal = ((userDeviceIsconnect) ? (getDrawableFromResource(mboundView1, R.drawable.bg_item_account_manager_selected)) : (getDrawableFromResource(mboundView1, R.drawable.bg_item_account_manager_normal)));
        }

        // Applies the values computed above: connected rows get white text on the selected
        // background, and other rows get the category color on the normal background. Swiping is
        // enabled only when isCanUnBind returned true, and mboundView7 gets a color but no text
        // here.
        if ((dirtyFlags & 0x6L) != 0) {

            this.layoutSwipe.setSwipeEnable(userDeviceIsCanUnBind);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView1, mboundView1AndroidBackgroundUserDeviceIsconnectBgItemAccountManagerSelectedBgItemAccountManagerNormal);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, androidStringTvOnlineStatusUserDeviceIsOnLineAndroidStringAccountOnLineAndroidStringAccountOffLine);
            this.mboundView2.setTextColor(userDeviceIsconnectViewMboundView2AndroidColorWhiteViewMboundView2AndroidColorHomeMainTextCategoryColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, androidStringTvDeviceUserDeviceDisplayNickName);
            this.mboundView3.setTextColor(mboundView3AndroidColorWhiteMboundView3AndroidColorHomeMainTextCategoryColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, userDeviceDisplayTotalCapacity);
            this.mboundView4.setTextColor(mboundView4AndroidColorWhiteMboundView4AndroidColorHomeMainTextCategoryColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, userDeviceDisplayProgressCapacity);
            this.mboundView6.setTextColor(mboundView6AndroidColorWhiteMboundView6AndroidColorHomeMainTextCategoryColor);
            this.mboundView7.setTextColor(userDeviceIsconnectViewMboundView7AndroidColorWhiteViewMboundView7AndroidColorHomeMainTextCategoryColor);
            // progressCapacity is passed unchanged, and ProgressBar clamps any value outside its
            // range.
            this.progressBar.setProgress(userDeviceProgressCapacity);
        }
        // Only the full-refresh bit attaches the click listeners, so this runs on the first pass
        // and after invalidateAll, not on ordinary device updates.
        if ((dirtyFlags & 0x4L) != 0) {

            this.imageStatus.setOnClickListener(mCallback8);
            this.mboundView1.setOnClickListener(mCallback6);
            this.mboundView3.setOnClickListener(mCallback7);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // userDevice
        com.welvario.com.ui.settings.model.UserDeviceViewModel userDevice = mUserDevice;
        // listener
        com.welvario.com.ui.settings.listener.OnItemAccountManagerListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;



        // imageStatus maps to 3, the background view mboundView1 to 1, and mboundView3 to 2. Each
        // case passes the clicked view and the current device, which may be null.
        switch(sourceId) {
            case 3: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                // When no listener has been set, the click does nothing.
                if (listenerJavaLangObjectNull) {



                    listener.onItemSettingClick(callbackArg_0, userDevice);
                }
                break;
            }
            case 1: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onItemAccountClick(callbackArg_0, userDevice);
                }
                break;
            }
            case 2: {
                // listener != null
                listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {



                    listener.onItemModifyClick(callbackArg_0, userDevice);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): listener
        flag 1 (0x2L): userDevice
        flag 2 (0x4L): null
    flag mapping end*/
}
