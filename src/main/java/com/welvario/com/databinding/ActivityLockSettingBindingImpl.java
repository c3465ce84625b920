/*
 * Maps the views of the lock-setting layout, fills them from a LockSettingActivityHolder and sends
 * their clicks back to that holder. The constructor maps twelve view slots, attaches the included
 * title-view binding, clears the view tags and marks everything dirty. setHolder and invalidateAll
 * set dirty bits and request a rebind. executeBindings later takes and clears those bits under the
 * lock, reads the holder's fields, works out the texts and the visibility, and writes them to the
 * views. Five reusable listener stubs each keep the current holder and pass a click to one holder
 * method.
 */
package com.welvario.com.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.R;

public class ActivityLockSettingBindingImpl extends ActivityLockSettingBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // Twelve slots in total: indexes 0 to 9 hold the tagged views, 10 the included title view and
    // 11 the image_status view found by id.
    sIncludes = new ViewDataBinding.IncludedLayouts(12);
    // The layout included inside root slot 0 gets its own binding, which mapBindings stores at
    // bindings[10].
    sIncludes.setIncludes(0, 
        new String[] {"setting_back_title_view"},
        new int[] {10},
        new int[] {R.layout.setting_back_title_view});
    sViewsWithIds = new SparseIntArray();
    // image_status has an id but no expression, so it is found by id and placed in slot 11.
    sViewsWithIds.put(R.id.image_status, 11);
  }
  // views
  @Nullable
  private final com.welvario.com.databinding.SettingBackTitleViewBinding mboundView0;
  @NonNull
  private final android.widget.LinearLayout mboundView01;
  @NonNull
  private final android.widget.RelativeLayout mboundView1;
  @NonNull
  private final android.widget.TextView mboundView2;
  @NonNull
  private final android.widget.RelativeLayout mboundView3;
  @NonNull
  private final android.widget.TextView mboundView4;
  @NonNull
  private final android.widget.RelativeLayout mboundView5;
  @NonNull
  private final android.widget.TextView mboundView6;
  @NonNull
  private final android.widget.RelativeLayout mboundView7;
  @NonNull
  private final android.widget.TextView mboundView8;
  @NonNull
  private final android.widget.RelativeLayout mboundView9;
  // listeners
  private OnClickListenerImpl mHolderOnLockTimeClickAndroidViewViewOnClickListener;
  private OnClickListenerImpl1 mHolderOnLockfingerClickAndroidViewViewOnClickListener;
  private OnClickListenerImpl2 mHolderOnLockOpenClickAndroidViewViewOnClickListener;
  private OnClickListenerImpl3 mHolderOnLockNumClickAndroidViewViewOnClickListener;
  private OnClickListenerImpl4 mHolderOnLockClickAndroidViewViewOnClickListener;

  public ActivityLockSettingBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings walks the root view once and returns the 12-slot array that the private
    // constructor unpacks.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
  }
  private ActivityLockSettingBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable fields are watched, which is why onFieldChange
    // always returns false.
    super(bindingComponent, root, 0
      , (android.widget.ImageView) bindings[11]
      );
    this.mboundView0 = (com.welvario.com.databinding.SettingBackTitleViewBinding) bindings[10];
    // Registers the included binding as a child of this one so the two are handled together.
    setContainedBinding(this.mboundView0);
    this.mboundView01 = (android.widget.LinearLayout) bindings[0];
    // Clears the tag the view carried for mapping; the views below are cleared the same way.
    this.mboundView01.setTag(null);
    this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (android.widget.RelativeLayout) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (android.widget.TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (android.widget.RelativeLayout) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (android.widget.TextView) bindings[6];
    this.mboundView6.setTag(null);
    this.mboundView7 = (android.widget.RelativeLayout) bindings[7];
    this.mboundView7.setTag(null);
    this.mboundView8 = (android.widget.TextView) bindings[8];
    this.mboundView8.setTag(null);
    this.mboundView9 = (android.widget.RelativeLayout) bindings[9];
    this.mboundView9.setTag(null);
    // Stores this binding on the root view, so a later bind(view) finds it there instead of
    // mapping the views again.
    setRootTag(root);
    // Marks everything dirty so the first executeBindings fills every view.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x2 is the invalidate-all bit. It replaces the all-ones value mDirtyFlags starts with, and
      // it falls inside the 0x3 mask that executeBindings tests, so every view is rebound.
      mDirtyFlags = 0x2L;
    }
    // The included binding is invalidated too, so it refreshes along with this one.
    mboundView0.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Read under the lock because setHolder and executeBindings change mDirtyFlags inside
      // synchronized blocks.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // With no flags of its own set, this still reports pending work if the included binding has
    // any.
    if (mboundView0.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 16 is the generated variable id of "holder"
    if (16 == variableId) {
      setHolder((com.welvario.com.ui.settings.holder.LockSettingActivityHolder) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setHolder(@Nullable com.welvario.com.ui.settings.holder.LockSettingActivityHolder Holder) {
    // The field is written before the dirty bit is set, so the bind pass this change triggers
    // reads the new holder.
    this.mHolder = Holder;
    synchronized(this) {
      // OR keeps any pending invalidate-all bit instead of overwriting it.
      mDirtyFlags |= 0x1L;
    }
    // Tells property listeners on this binding that the holder changed. requestRebind then
    // schedules executeBindings instead of running it here.
    notifyPropertyChanged(16);
    super.requestRebind();
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // The included binding gets the same lifecycle owner.
    mboundView0.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Always false, because no observable local fields are registered.
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock. A change that arrives during this pass sets
    // fresh bits and causes another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String holderLockTime = null;
    boolean androidDatabindingViewVisibleIsFinger = false;
    int androidDatabindingViewVisibleIsFingerViewVISIBLEViewGONE = 0;
    com.welvario.com.ui.settings.holder.LockSettingActivityHolder holder = mHolder;
    java.lang.String stringValueOfLrenJavaLangStringMboundView6LockScreenLockMode = null;
    com.welvario.com.bean.User holderMUser = null;
    java.lang.String stringValueOfLrenJavaLangStringMboundView2LockScreenLockMode = null;
    int holderMUserUserLockMode = 0;
    android.view.View.OnClickListener holderOnLockTimeClickAndroidViewViewOnClickListener = null;
    boolean holderMUserUserLockModeInt2 = false;
    android.view.View.OnClickListener holderOnLockClickAndroidViewViewOnClickListener = null;
    boolean holderMUserUserLockModeInt3 = false;
    boolean holderMUserUserLockModeInt1 = false;
    com.welvario.com.bean.UserLock holderMUserUserLock = null;
    android.view.View.OnClickListener holderOnLockfingerClickAndroidViewViewOnClickListener = null;
    java.lang.String stringValueOfLrenJavaLangStringMboundView4LockScreenLockMode = null;
    android.view.View.OnClickListener holderOnLockOpenClickAndroidViewViewOnClickListener = null;
    android.view.View.OnClickListener holderOnLockNumClickAndroidViewViewOnClickListener = null;

    // Both 0x1 (holder set) and 0x2 (invalidate all) pass this test. Every view expression depends
    // on the holder, so they all share one mask.
    if ((dirtyFlags & 0x3L) != 0) {



        // With a null holder the locals keep their defaults: no listeners, isFinger false,
        // lockTime null and mode 0. Every row then loses its click listener, row 5 is hidden, and
        // all three mode texts get tx_empty.
        if (holder != null) {
          // read holder.onLockTimeClick(null)
          holderOnLockTimeClickAndroidViewViewOnClickListener = (((mHolderOnLockTimeClickAndroidViewViewOnClickListener == null) ? (mHolderOnLockTimeClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mHolderOnLockTimeClickAndroidViewViewOnClickListener).setValue(holder));
          // read holder.isFinger
          androidDatabindingViewVisibleIsFinger = holder.isFinger;
          // read holder.onLockfingerClick(null)
          holderOnLockfingerClickAndroidViewViewOnClickListener = (((mHolderOnLockfingerClickAndroidViewViewOnClickListener == null) ? (mHolderOnLockfingerClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mHolderOnLockfingerClickAndroidViewViewOnClickListener).setValue(holder));
          // read holder.lockTime
          holderLockTime = holder.lockTime;
          // read holder.onLockOpenClick(null)
          holderOnLockOpenClickAndroidViewViewOnClickListener = (((mHolderOnLockOpenClickAndroidViewViewOnClickListener == null) ? (mHolderOnLockOpenClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mHolderOnLockOpenClickAndroidViewViewOnClickListener).setValue(holder));
          // read holder.mUser
          holderMUser = holder.mUser;
          // read holder.onLockNumClick(null)
          holderOnLockNumClickAndroidViewViewOnClickListener = (((mHolderOnLockNumClickAndroidViewViewOnClickListener == null) ? (mHolderOnLockNumClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mHolderOnLockNumClickAndroidViewViewOnClickListener).setValue(holder));
          // read holder.onLockClick(null)
          holderOnLockClickAndroidViewViewOnClickListener = (((mHolderOnLockClickAndroidViewViewOnClickListener == null) ? (mHolderOnLockClickAndroidViewViewOnClickListener = new OnClickListenerImpl4()) : mHolderOnLockClickAndroidViewViewOnClickListener).setValue(holder));
        }
      // In the local flag copy, 0x20 records the true branch of the isFinger choice and 0x10 the
      // false branch.
      if((dirtyFlags & 0x3L) != 0) {
        if(androidDatabindingViewVisibleIsFinger) {
            dirtyFlags |= 0x20L;
        }
        else {
            dirtyFlags |= 0x10L;
        }
      }


        // read (androidDatabindingViewVisibleIsFinger) ? (View.VISIBLE) : (View.GONE)
        androidDatabindingViewVisibleIsFingerViewVISIBLEViewGONE = ((androidDatabindingViewVisibleIsFinger) ? (android.view.View.VISIBLE) : (android.view.View.GONE));

        // A null mUser or a null userLock leaves the mode at its default of 0, which matches none
        // of the checks for 1, 2 or 3.
        if (holderMUser != null) {
          // read holder.mUser.userLock
          holderMUserUserLock = holderMUser.userLock;
        }


        if (holderMUserUserLock != null) {
          // read holder.mUser.userLock.mode
          holderMUserUserLockMode = holderMUserUserLock.mode;
        }


        // read (holder.mUser.userLock.mode) == (3)
        holderMUserUserLockModeInt3 = (holderMUserUserLockMode) == (3);
        // read (holder.mUser.userLock.mode) == (2)
        holderMUserUserLockModeInt2 = (holderMUserUserLockMode) == (2);
        // read (holder.mUser.userLock.mode) == (1)
        holderMUserUserLockModeInt1 = (holderMUserUserLockMode) == (1);
      // Bits 0x80 and 0x40 record the result of the mode-equals-3 test in the local copy.
      if((dirtyFlags & 0x3L) != 0) {
        if(holderMUserUserLockModeInt3) {
            dirtyFlags |= 0x80L;
        }
        else {
            dirtyFlags |= 0x40L;
        }
      }
      // Bits 0x8 and 0x4 record the result of the mode-equals-1 test.
      if((dirtyFlags & 0x3L) != 0) {
        if(holderMUserUserLockModeInt1) {
            dirtyFlags |= 0x8L;
        }
        else {
            dirtyFlags |= 0x4L;
        }
      }
      // Bits 0x200 and 0x100 record the result of the mode-equals-2 test.
      if((dirtyFlags & 0x3L) != 0) {
        if(holderMUserUserLockModeInt2) {
            dirtyFlags |= 0x200L;
        }
        else {
            dirtyFlags |= 0x100L;
        }
      }


        // read (holderMUserUserLockModeInt3) ? (@string/lock_screen_lock_mode) : (@string/tx_empty)
        stringValueOfLrenJavaLangStringMboundView6LockScreenLockMode = ((holderMUserUserLockModeInt3) ? (mboundView6.getResources().getString(R.string.lock_screen_lock_mode)) : (mboundView6.getResources().getString(R.string.tx_empty)));
        // read (holderMUserUserLockModeInt1) ? (@string/lock_screen_lock_mode) : (@string/tx_empty)
        stringValueOfLrenJavaLangStringMboundView2LockScreenLockMode = ((holderMUserUserLockModeInt1) ? (mboundView2.getResources().getString(R.string.lock_screen_lock_mode)) : (mboundView2.getResources().getString(R.string.tx_empty)));
        // read (holderMUserUserLockModeInt2) ? (@string/lock_screen_lock_mode) : (@string/tx_empty)
        stringValueOfLrenJavaLangStringMboundView4LockScreenLockMode = ((holderMUserUserLockModeInt2) ? (mboundView4.getResources().getString(R.string.lock_screen_lock_mode)) : (mboundView4.getResources().getString(R.string.tx_empty)));
    }
    // Example: with mode 2, mboundView4 shows lock_screen_lock_mode while mboundView2 and
    // mboundView6 show tx_empty. A mode matches at most one value, so at most one of the three
    // texts shows the mode string.
    if ((dirtyFlags & 0x3L) != 0) {

      // The included title binding gets the same holder, or null.
      this.mboundView0.setMholder(holder);
      this.mboundView1.setOnClickListener(holderOnLockClickAndroidViewViewOnClickListener);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, stringValueOfLrenJavaLangStringMboundView2LockScreenLockMode);
      this.mboundView3.setOnClickListener(holderOnLockNumClickAndroidViewViewOnClickListener);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, stringValueOfLrenJavaLangStringMboundView4LockScreenLockMode);
      this.mboundView5.setOnClickListener(holderOnLockfingerClickAndroidViewViewOnClickListener);
      // GONE hides row 5 and also removes the space it would take.
      this.mboundView5.setVisibility(androidDatabindingViewVisibleIsFingerViewVISIBLEViewGONE);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, stringValueOfLrenJavaLangStringMboundView6LockScreenLockMode);
      this.mboundView7.setOnClickListener(holderOnLockTimeClickAndroidViewViewOnClickListener);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView8, holderLockTime);
      this.mboundView9.setOnClickListener(holderOnLockOpenClickAndroidViewViewOnClickListener);
    }
    // Runs on every pass, even when this binding's own flags are clear, so changes in the included
    // binding are still applied.
    androidx.databinding.ViewDataBinding.executeBindingsOn(mboundView0);
  }
  // Listener Stub Implementations
  public static class OnClickListenerImpl implements android.view.View.OnClickListener{
    /**
     * The holder that clicks are sent to. It is replaced on every bind that has a holder.
     */
    private com.welvario.com.ui.settings.holder.LockSettingActivityHolder value;
    public OnClickListenerImpl setValue(com.welvario.com.ui.settings.holder.LockSettingActivityHolder value) {
      this.value = value;
      // Returns null for a null holder, so the caller ends up with no listener rather than one
      // that would call through null.
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      // Passes the clicked view to the holder. value is non-null whenever this stub was attached,
      // because setValue returns this only for a non-null holder.
      this.value.onLockTimeClick(arg0); 
    }
  }
  /**
   * Works like OnClickListenerImpl but sends the click to onLockfingerClick.
   */
  public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
    private com.welvario.com.ui.settings.holder.LockSettingActivityHolder value;
    public OnClickListenerImpl1 setValue(com.welvario.com.ui.settings.holder.LockSettingActivityHolder value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onLockfingerClick(arg0); 
    }
  }
  /**
   * Works like OnClickListenerImpl but sends the click to onLockOpenClick.
   */
  public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
    private com.welvario.com.ui.settings.holder.LockSettingActivityHolder value;
    public OnClickListenerImpl2 setValue(com.welvario.com.ui.settings.holder.LockSettingActivityHolder value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onLockOpenClick(arg0); 
    }
  }
  /**
   * Works like OnClickListenerImpl but sends the click to onLockNumClick.
   */
  public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
    private com.welvario.com.ui.settings.holder.LockSettingActivityHolder value;
    public OnClickListenerImpl3 setValue(com.welvario.com.ui.settings.holder.LockSettingActivityHolder value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onLockNumClick(arg0); 
    }
  }
  /**
   * Works like OnClickListenerImpl but sends the click to onLockClick.
   */
  public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
    private com.welvario.com.ui.settings.holder.LockSettingActivityHolder value;
    public OnClickListenerImpl4 setValue(com.welvario.com.ui.settings.holder.LockSettingActivityHolder value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(android.view.View arg0) {
      this.value.onLockClick(arg0); 
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
