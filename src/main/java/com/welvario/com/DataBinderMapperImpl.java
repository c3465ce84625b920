/*
 * Connects the androidx data binding library to this module's layouts. It turns layout resource
 * ids into binding objects, binding tags back into layout ids, and BR ids into property names.
 * getDataBinder first turns an R.layout id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. That number picks a switch case, which checks the root view's tag
 * against one exact "layout/<name>_0" string and then builds the matching binding Impl.
 * getLayoutId and convertBrIdToString do the reverse lookups through two nested holder classes.
 * All tables are static, filled once in static initializers, and only read afterwards.
 */
package com.welvario.com;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.welvario.com.databinding.ActivityAccountDetailsBindingImpl;
import com.welvario.com.databinding.ActivityAccountManagerBindingImpl;
import com.welvario.com.databinding.ActivityAddDeviceBindingImpl;
import com.welvario.com.databinding.ActivityFingerprintSettingBindingImpl;
import com.welvario.com.databinding.ActivityGesturesSettingBindingImpl;
import com.welvario.com.databinding.ActivityLockBindingImpl;
import com.welvario.com.databinding.ActivityLockSettingBindingImpl;
import com.welvario.com.databinding.ActivityLockTimeSettingBindingImpl;
import com.welvario.com.databinding.ActivityMainPhotoBindingImpl;
import com.welvario.com.databinding.ActivityNumberLockBindingImpl;
import com.welvario.com.databinding.ActivityNumberSettingBindingImpl;
import com.welvario.com.databinding.ActivityPhotoShareBindingImpl;
import com.welvario.com.databinding.ActivitySecurityCenterBindingImpl;
import com.welvario.com.databinding.ActivityVerifyLockPwdBindingImpl;
import com.welvario.com.databinding.DialogPhotoShareSelectedBindingImpl;
import com.welvario.com.databinding.DialogSinglePhotoDetailBindingImpl;
import com.welvario.com.databinding.ItemAccountManagerBindingImpl;
import com.welvario.com.databinding.ItemMainGridPhotoBindingImpl;
import com.welvario.com.databinding.ItemMainPopoPhotoBindingImpl;
import com.welvario.com.databinding.ItemPhotoShareBindingImpl;
import com.welvario.com.databinding.LayoutPhotoCsglTitleHBindingImpl;
import com.welvario.com.databinding.LayoutPhotoPopoTitleHBindingImpl;
import com.welvario.com.databinding.SettingBackTitleViewBindingImpl;
import com.welvario.com.databinding.ViewBackHelpTitleBarBindingImpl;
import com.welvario.com.databinding.ViewMonstersProgressBarBindingImpl;
import com.welvario.com.databinding.ViewNumberLockViewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds three lookup tables that must agree with each other: resource id to local number, tag
 * string to resource id, and BR id to name. Adding or renaming a layout means adding a constant, a
 * put in INTERNAL_LAYOUT_ID_LOOKUP, a switch case with its tag literal, and a put in
 * InnerLayoutIdLookup, or one direction of the mapping will miss it.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local layout numbers run from 1 to 26 with no gaps and no repeats. 0 is never used because
   * SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as "not one of these
   * layouts".
   */
  private static final int LAYOUT_ACTIVITYACCOUNTDETAILS = 1;

  private static final int LAYOUT_ACTIVITYACCOUNTMANAGER = 2;

  private static final int LAYOUT_ACTIVITYADDDEVICE = 3;

  private static final int LAYOUT_ACTIVITYFINGERPRINTSETTING = 4;

  private static final int LAYOUT_ACTIVITYGESTURESSETTING = 5;

  private static final int LAYOUT_ACTIVITYLOCK = 6;

  private static final int LAYOUT_ACTIVITYLOCKSETTING = 7;

  private static final int LAYOUT_ACTIVITYLOCKTIMESETTING = 8;

  private static final int LAYOUT_ACTIVITYMAINPHOTO = 9;

  private static final int LAYOUT_ACTIVITYNUMBERLOCK = 10;

  private static final int LAYOUT_ACTIVITYNUMBERSETTING = 11;

  private static final int LAYOUT_ACTIVITYPHOTOSHARE = 12;

  private static final int LAYOUT_ACTIVITYSECURITYCENTER = 13;

  private static final int LAYOUT_ACTIVITYVERIFYLOCKPWD = 14;

  private static final int LAYOUT_DIALOGPHOTOSHARESELECTED = 15;

  private static final int LAYOUT_DIALOGSINGLEPHOTODETAIL = 16;

  private static final int LAYOUT_ITEMACCOUNTMANAGER = 17;

  private static final int LAYOUT_ITEMMAINGRIDPHOTO = 18;

  private static final int LAYOUT_ITEMMAINPOPOPHOTO = 19;

  private static final int LAYOUT_ITEMPHOTOSHARE = 20;

  private static final int LAYOUT_LAYOUTPHOTOCSGLTITLEH = 21;

  private static final int LAYOUT_LAYOUTPHOTOPOPOTITLEH = 22;

  private static final int LAYOUT_SETTINGBACKTITLEVIEW = 23;

  private static final int LAYOUT_VIEWBACKHELPTITLEBAR = 24;

  private static final int LAYOUT_VIEWMONSTERSPROGRESSBAR = 25;

  private static final int LAYOUT_VIEWNUMBERLOCKVIEW = 26;

  /**
   * Keys are R.layout resource ids and values are the local numbers above. The initial capacity of
   * 26 equals the number of layout constants, so the array does not need to grow while the static
   * block fills it.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(26);

  static {
    // Runs once when the class is initialized, so every getDataBinder call sees the full table.
    // Each resource id appears once, so no put overwrites another.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.activity_account_details, LAYOUT_ACTIVITYACCOUNTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.activity_account_manager, LAYOUT_ACTIVITYACCOUNTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.activity_add_device, LAYOUT_ACTIVITYADDDEVICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.activity_fingerprint_setting, LAYOUT_ACTIVITYFINGERPRINTSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.activity_gestures_setting, LAYOUT_ACTIVITYGESTURESSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.activity_lock, LAYOUT_ACTIVITYLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.activity_lock_setting, LAYOUT_ACTIVITYLOCKSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.activity_lock_time_setting, LAYOUT_ACTIVITYLOCKTIMESETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.activity_main_photo, LAYOUT_ACTIVITYMAINPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.activity_number_lock, LAYOUT_ACTIVITYNUMBERLOCK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.activity_number_setting, LAYOUT_ACTIVITYNUMBERSETTING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.activity_photo_share, LAYOUT_ACTIVITYPHOTOSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.activity_security_center, LAYOUT_ACTIVITYSECURITYCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.activity_verify_lock_pwd, LAYOUT_ACTIVITYVERIFYLOCKPWD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.dialog_photo_share_selected, LAYOUT_DIALOGPHOTOSHARESELECTED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.dialog_single_photo_detail, LAYOUT_DIALOGSINGLEPHOTODETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.item_account_manager, LAYOUT_ITEMACCOUNTMANAGER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.item_main_grid_photo, LAYOUT_ITEMMAINGRIDPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.item_main_popo_photo, LAYOUT_ITEMMAINPOPOPHOTO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.item_photo_share, LAYOUT_ITEMPHOTOSHARE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.layout_photo_csgl_title_h, LAYOUT_LAYOUTPHOTOCSGLTITLEH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.layout_photo_popo_title_h, LAYOUT_LAYOUTPHOTOPOPOTITLEH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.setting_back_title_view, LAYOUT_SETTINGBACKTITLEVIEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.view_back_help_title_bar, LAYOUT_VIEWBACKHELPTITLEBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.view_monsters_progress_bar, LAYOUT_VIEWMONSTERSPROGRESSBAR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.welvario.com.R.layout.view_number_lock_view, LAYOUT_VIEWNUMBERLOCKVIEW);
  }

  /**
   * Builds the binding for a single root view in four steps: resource id, then local number, then
   * switch case, then a tag check. For example, R.layout.activity_lock looks up to 6 and selects
   * case LAYOUT_ACTIVITYLOCK. That case returns a new ActivityLockBindingImpl only if the view's
   * tag is exactly "layout/activity_lock_0". A resource id that is not in the table gives null, a
   * known id with a null tag throws RuntimeException, and a known id with any other tag throws
   * IllegalArgumentException.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get returns 0 for a key it does not hold, so any resource id outside the 26
    // layouts comes back as 0 here.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only ids that are in the table go on to the tag check. For any other id, the tag is never
    // read and the method falls through to return null.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch, so a missing tag fails the same way for every layout in
      // the table.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case either returns a new binding or throws, so no case falls through to the next one
      // or reaches the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTDETAILS: {
          // equals is called on the string literal, not on the tag, so a tag that is not a String
          // fails the comparison and ends in the IllegalArgumentException below instead of a
          // ClassCastException. Only the "_0" suffix is accepted, so a tag with any other suffix
          // is rejected.
          if ("layout/activity_account_details_0".equals(tag)) {
            return new ActivityAccountDetailsBindingImpl(component, view);
          }
          // The message includes the tag that was received, which shows which layout file the view
          // was really inflated from when the ids and tags disagree.
          throw new IllegalArgumentException("The tag for activity_account_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYACCOUNTMANAGER: {
          if ("layout/activity_account_manager_0".equals(tag)) {
            return new ActivityAccountManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_account_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYADDDEVICE: {
          if ("layout/activity_add_device_0".equals(tag)) {
            return new ActivityAddDeviceBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_add_device is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFINGERPRINTSETTING: {
          if ("layout/activity_fingerprint_setting_0".equals(tag)) {
            return new ActivityFingerprintSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_fingerprint_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYGESTURESSETTING: {
          if ("layout/activity_gestures_setting_0".equals(tag)) {
            return new ActivityGesturesSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_gestures_setting is invalid. Received: " + tag);
        }
        // Same pattern as every other case: the local number 6 comes from R.layout.activity_lock
        // in the static table, and the literal here must match the key put for it in
        // InnerLayoutIdLookup.
        case  LAYOUT_ACTIVITYLOCK: {
          if ("layout/activity_lock_0".equals(tag)) {
            return new ActivityLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKSETTING: {
          if ("layout/activity_lock_setting_0".equals(tag)) {
            return new ActivityLockSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOCKTIMESETTING: {
          if ("layout/activity_lock_time_setting_0".equals(tag)) {
            return new ActivityLockTimeSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_lock_time_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMAINPHOTO: {
          if ("layout/activity_main_photo_0".equals(tag)) {
            return new ActivityMainPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_main_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNUMBERLOCK: {
          if ("layout/activity_number_lock_0".equals(tag)) {
            return new ActivityNumberLockBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_number_lock is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYNUMBERSETTING: {
          if ("layout/activity_number_setting_0".equals(tag)) {
            return new ActivityNumberSettingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_number_setting is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPHOTOSHARE: {
          if ("layout/activity_photo_share_0".equals(tag)) {
            return new ActivityPhotoShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_photo_share is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSECURITYCENTER: {
          if ("layout/activity_security_center_0".equals(tag)) {
            return new ActivitySecurityCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_security_center is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYVERIFYLOCKPWD: {
          if ("layout/activity_verify_lock_pwd_0".equals(tag)) {
            return new ActivityVerifyLockPwdBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_verify_lock_pwd is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPHOTOSHARESELECTED: {
          if ("layout/dialog_photo_share_selected_0".equals(tag)) {
            return new DialogPhotoShareSelectedBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_photo_share_selected is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGSINGLEPHOTODETAIL: {
          if ("layout/dialog_single_photo_detail_0".equals(tag)) {
            return new DialogSinglePhotoDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_single_photo_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMACCOUNTMANAGER: {
          if ("layout/item_account_manager_0".equals(tag)) {
            return new ItemAccountManagerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_account_manager is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINGRIDPHOTO: {
          if ("layout/item_main_grid_photo_0".equals(tag)) {
            return new ItemMainGridPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_grid_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMMAINPOPOPHOTO: {
          if ("layout/item_main_popo_photo_0".equals(tag)) {
            return new ItemMainPopoPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_main_popo_photo is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPHOTOSHARE: {
          if ("layout/item_photo_share_0".equals(tag)) {
            return new ItemPhotoShareBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_photo_share is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPHOTOCSGLTITLEH: {
          if ("layout/layout_photo_csgl_title_h_0".equals(tag)) {
            return new LayoutPhotoCsglTitleHBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_photo_csgl_title_h is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPHOTOPOPOTITLEH: {
          if ("layout/layout_photo_popo_title_h_0".equals(tag)) {
            return new LayoutPhotoPopoTitleHBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_photo_popo_title_h is invalid. Received: " + tag);
        }
        case  LAYOUT_SETTINGBACKTITLEVIEW: {
          if ("layout/setting_back_title_view_0".equals(tag)) {
            return new SettingBackTitleViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for setting_back_title_view is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWBACKHELPTITLEBAR: {
          if ("layout/view_back_help_title_bar_0".equals(tag)) {
            return new ViewBackHelpTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_back_help_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWMONSTERSPROGRESSBAR: {
          if ("layout/view_monsters_progress_bar_0".equals(tag)) {
            return new ViewMonstersProgressBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_monsters_progress_bar is invalid. Received: " + tag);
        }
        // Last case, local number 26. A new layout needs a new constant above 26 and its own case
        // in this switch.
        case  LAYOUT_VIEWNUMBERLOCKVIEW: {
          if ("layout/view_number_lock_view_0".equals(tag)) {
            return new ViewNumberLockViewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_number_lock_view is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, because every case
    // for a known id returns or throws.
    return null;
  }

  /**
   * Handles a binding whose roots are several views. It first checks that the array is usable,
   * then checks the tag of the first view only. The switch below has no cases, so every call that
   * passes the tag check ends by returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, which avoids a
    // NullPointerException or an ArrayIndexOutOfBoundsException.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same resource-id-to-local-number lookup as the single-view overload, with 0 for ids not in
    // the table.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only views[0] supplies the tag; the tags of the other views are never read.
      final Object tag = views[0].getTag();
      // A known layout whose first view has a null tag still throws here, even though no case
      // below could return a binding.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // With no cases, control always leaves the switch without returning.
      switch(localizedLayoutId) {
      }
    }
    // Returned for unknown ids and, after the tag check, for known ones too.
    return null;
  }

  /**
   * The reverse of the tag check in getDataBinder: turns a tag string into its R.layout resource
   * id. For example, "layout/activity_lock_0" gives R.layout.activity_lock. A null tag or a tag
   * not in the table gives 0, which matches the "not found" value of INTERNAL_LAYOUT_ID_LOOKUP.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns early on null, so HashMap.get never sees a null key.
    if (tag == null) {
      return 0;
    }
    // The result is kept as an Integer, not an int, because unboxing a missing (null) entry
    // straight into an int would throw a NullPointerException.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a BR id into its property name through InnerBrLookup. For example, 5 gives
   * "progressValue" and 0 gives "_all". An id outside 0 to 28 gives null, because SparseArray.get
   * returns null for a missing key and no default is applied here.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a list with one new base adapters mapper from the data binding library as this
   * mapper's only dependency. Each call builds a new list and a new mapper instance.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 1 matches the single entry added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  /**
   * A nested holder class, so its table is filled only when sKeys is first used, which under
   * Java's class initialization rules means the first convertBrIdToString call. The table holds 29
   * entries with keys 0 to 28 and no gaps, inside a starting capacity of 30.
   */
  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      // Key 0 is "_all", the name that key 0 turns into, unlike the layout tables, where 0 means
      // "not found".
      sKeys.put(0, "_all");
      sKeys.put(1, "shareEnabled");
      sKeys.put(2, "dateName");
      sKeys.put(3, "listener");
      sKeys.put(4, "section");
      sKeys.put(5, "progressValue");
      sKeys.put(6, "dialog");
      sKeys.put(7, "hit");
      sKeys.put(8, "tvHintStatus");
      sKeys.put(9, "mholder");
      sKeys.put(10, "model");
      sKeys.put(11, "progressCount");
      sKeys.put(12, "adapter");
      sKeys.put(13, "progressMsg");
      sKeys.put(14, "tempPwd");
      sKeys.put(15, "photo");
      sKeys.put(16, "holder");
      sKeys.put(17, "selectedCount");
      sKeys.put(18, "titleName");
      sKeys.put(19, "isEnabled");
      sKeys.put(20, "hint");
      sKeys.put(21, "hintStatus");
      sKeys.put(22, "userDevice");
      sKeys.put(23, "tvHint");
      sKeys.put(24, "forgetHolder");
      sKeys.put(25, "time");
      sKeys.put(26, "position");
      sKeys.put(27, "pwd");
      // The highest BR key is 28, so convertBrIdToString returns null for 29 and above.
      sKeys.put(28, "account");
    }
  }

  /**
   * Maps each root-view tag string to its R.layout id for getLayoutId. It is filled on first use
   * of sKeys, like InnerBrLookup. Its 26 keys are the same literals the getDataBinder switch
   * compares against, so the two must be edited together.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(26);

    static {
      // Each tag is "layout/" plus the layout file name plus "_0", the only suffix that
      // getDataBinder accepts.
      sKeys.put("layout/activity_account_details_0", com.welvario.com.R.layout.activity_account_details);
      sKeys.put("layout/activity_account_manager_0", com.welvario.com.R.layout.activity_account_manager);
      sKeys.put("layout/activity_add_device_0", com.welvario.com.R.layout.activity_add_device);
      sKeys.put("layout/activity_fingerprint_setting_0", com.welvario.com.R.layout.activity_fingerprint_setting);
      sKeys.put("layout/activity_gestures_setting_0", com.welvario.com.R.layout.activity_gestures_setting);
      sKeys.put("layout/activity_lock_0", com.welvario.com.R.layout.activity_lock);
      sKeys.put("layout/activity_lock_setting_0", com.welvario.com.R.layout.activity_lock_setting);
      sKeys.put("layout/activity_lock_time_setting_0", com.welvario.com.R.layout.activity_lock_time_setting);
      sKeys.put("layout/activity_main_photo_0", com.welvario.com.R.layout.activity_main_photo);
      sKeys.put("layout/activity_number_lock_0", com.welvario.com.R.layout.activity_number_lock);
      sKeys.put("layout/activity_number_setting_0", com.welvario.com.R.layout.activity_number_setting);
      sKeys.put("layout/activity_photo_share_0", com.welvario.com.R.layout.activity_photo_share);
      sKeys.put("layout/activity_security_center_0", com.welvario.com.R.layout.activity_security_center);
      sKeys.put("layout/activity_verify_lock_pwd_0", com.welvario.com.R.layout.activity_verify_lock_pwd);
      sKeys.put("layout/dialog_photo_share_selected_0", com.welvario.com.R.layout.dialog_photo_share_selected);
      sKeys.put("layout/dialog_single_photo_detail_0", com.welvario.com.R.layout.dialog_single_photo_detail);
      sKeys.put("layout/item_account_manager_0", com.welvario.com.R.layout.item_account_manager);
      sKeys.put("layout/item_main_grid_photo_0", com.welvario.com.R.layout.item_main_grid_photo);
      sKeys.put("layout/item_main_popo_photo_0", com.welvario.com.R.layout.item_main_popo_photo);
      sKeys.put("layout/item_photo_share_0", com.welvario.com.R.layout.item_photo_share);
      sKeys.put("layout/layout_photo_csgl_title_h_0", com.welvario.com.R.layout.layout_photo_csgl_title_h);
      sKeys.put("layout/layout_photo_popo_title_h_0", com.welvario.com.R.layout.layout_photo_popo_title_h);
      sKeys.put("layout/setting_back_title_view_0", com.welvario.com.R.layout.setting_back_title_view);
      sKeys.put("layout/view_back_help_title_bar_0", com.welvario.com.R.layout.view_back_help_title_bar);
      sKeys.put("layout/view_monsters_progress_bar_0", com.welvario.com.R.layout.view_monsters_progress_bar);
      // Last of the 26 entries; the HashMap's starting capacity of 26 equals this count.
      sKeys.put("layout/view_number_lock_view_0", com.welvario.com.R.layout.view_number_lock_view);
    }
  }
}
