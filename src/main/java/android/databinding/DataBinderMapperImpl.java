/*
 * Turns layout resource ids and view tags into data-binding objects for the app's layouts, and
 * turns numeric binding-variable ids back into their names. getDataBinder checks the tag on a
 * layout's root view against the single tag string expected for that layout and builds the
 * matching binding class. getLayoutId does the reverse, mapping the same tag strings back to
 * layout ids. convertBrIdToString reads names from a fixed array in a nested holder class, where a
 * name's position in the array is its id. The tag strings in the two switches must stay identical
 * for the two directions to agree.
 */
package android.databinding;

import android.view.View;

import com.welvario.com.databinding.ActivityAccountDetailsBinding;
import com.welvario.com.databinding.ActivityAccountManagerBinding;
import com.welvario.com.databinding.ActivityAddDeviceBinding;
import com.welvario.com.databinding.ActivityFingerprintSettingBinding;
import com.welvario.com.databinding.ActivityGesturesSettingBinding;
import com.welvario.com.databinding.ActivityLockBinding;
import com.welvario.com.databinding.ActivityLockSettingBinding;
import com.welvario.com.databinding.ActivityLockTimeSettingBinding;
import com.welvario.com.databinding.ActivityMainPhotoBinding;
import com.welvario.com.databinding.ActivityNumberLockBinding;
import com.welvario.com.databinding.ActivityNumberSettingBinding;
import com.welvario.com.databinding.ActivityPhotoShareBinding;
import com.welvario.com.databinding.ActivitySecurityCenterBinding;
import com.welvario.com.databinding.ActivityVerifyLockPwdBinding;
import com.welvario.com.databinding.DialogPhotoShareSelectedBinding;
import com.welvario.com.databinding.DialogSinglePhotoDetailBinding;
import com.welvario.com.databinding.ItemAccountManagerBinding;
import com.welvario.com.databinding.ItemMainGridPhotoBinding;
import com.welvario.com.databinding.ItemMainPopoPhotoBinding;
import com.welvario.com.databinding.ItemPhotoShareBinding;
import com.welvario.com.databinding.LayoutPhotoCsglTitleHBinding;
import com.welvario.com.databinding.LayoutPhotoPopoTitleHBinding;
import com.welvario.com.databinding.SettingBackTitleViewBinding;
import com.welvario.com.databinding.ViewBackHelpTitleBarBinding;
import com.welvario.com.databinding.ViewMonstersProgressBarBinding;
import com.welvario.com.databinding.ViewNumberLockViewBinding;
import com.ui.epotcloud.R;

/**
 * Stateless mapper: every method works only on its arguments and on the static name array, so one
 * instance can be shared and its methods called in any order.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  public DataBinderMapperImpl() {
  }

  /**
   * Builds the binding for a single-root layout. The layout id picks a switch case, and the root
   * view's tag must then equal "layout/" + layout name + "_0" before the binding class is
   * constructed. Three outcomes are possible: a new binding, an exception when the id is known but
   * the tag is missing or wrong, or null when the id is not one of these layouts.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Each case is wrapped in its own braces so that every case can declare a local named tag
    // without clashing with the others.
    switch (layoutId) {
        case R.layout.activity_account_details:
          {
            // The tag is read before any binding object exists, so a failed check never leaves a
            // half-built binding behind.
            final Object tag = view.getTag();
            // A view with no tag at all fails here with RuntimeException, before the string
            // comparison, so it is reported differently from a view that has the wrong tag.
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            // equals is called on the literal, not on the tag, so a tag of some non-String type
            // simply fails to match instead of throwing ClassCastException. Example: with layoutId
            // R.layout.activity_account_details and tag "layout/activity_account_details_0", an
            // ActivityAccountDetailsBinding is returned.
            if("layout/activity_account_details_0".equals(tag)) {
              return new ActivityAccountDetailsBinding(bindingComponent, view);
            }
            // A tag that belongs to a different layout, such as "layout/activity_lock_0" arriving
            // with the account-details id, ends here, and the message includes the tag that was
            // received.
            throw new IllegalArgumentException("The tag for activity_account_details is invalid. Received: " + tag);
          }
        // Every case from here on repeats the same three steps (null check, exact tag match,
        // construct), so adding a layout means adding a full case block here and a matching entry
        // in getLayoutId.
        case R.layout.activity_account_manager:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if("layout/activity_account_manager_0".equals(tag)) {
              return new ActivityAccountManagerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_account_manager is invalid. Received: " + tag);
          }
        case R.layout.activity_add_device:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if("layout/activity_add_device_0".equals(tag)) {
              return new ActivityAddDeviceBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_add_device is invalid. Received: " + tag);
          }
        case R.layout.activity_fingerprint_setting:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if("layout/activity_fingerprint_setting_0".equals(tag)) {
              return new ActivityFingerprintSettingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_fingerprint_setting is invalid. Received: " + tag);
          }
        case R.layout.activity_gestures_setting:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if("layout/activity_gestures_setting_0".equals(tag)) {
              return new ActivityGesturesSettingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_gestures_setting is invalid. Received: " + tag);
          }
        case R.layout.activity_lock:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if("layout/activity_lock_0".equals(tag)) {
              return new ActivityLockBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_lock is invalid. Received: " + tag);
          }
        case R.layout.activity_lock_setting:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if("layout/activity_lock_setting_0".equals(tag)) {
              return new ActivityLockSettingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_lock_setting is invalid. Received: " + tag);
          }
        case R.layout.activity_lock_time_setting:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if("layout/activity_lock_time_setting_0".equals(tag)) {
              return new ActivityLockTimeSettingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_lock_time_setting is invalid. Received: " + tag);
          }
        // The tag suffix is "_0" for every layout in this switch, and each case accepts exactly
        // one tag string.
        case R.layout.activity_main_photo:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if("layout/activity_main_photo_0".equals(tag)) {
              return new ActivityMainPhotoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_main_photo is invalid. Received: " + tag);
          }
        case R.layout.activity_number_lock:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if("layout/activity_number_lock_0".equals(tag)) {
              return new ActivityNumberLockBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_number_lock is invalid. Received: " + tag);
          }
        case R.layout.activity_number_setting:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if("layout/activity_number_setting_0".equals(tag)) {
              return new ActivityNumberSettingBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_number_setting is invalid. Received: " + tag);
          }
        case R.layout.activity_photo_share:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if("layout/activity_photo_share_0".equals(tag)) {
              return new ActivityPhotoShareBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_photo_share is invalid. Received: " + tag);
          }
        case R.layout.activity_security_center:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if("layout/activity_security_center_0".equals(tag)) {
              return new ActivitySecurityCenterBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_security_center is invalid. Received: " + tag);
          }
        case R.layout.activity_verify_lock_pwd:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if("layout/activity_verify_lock_pwd_0".equals(tag)) {
              return new ActivityVerifyLockPwdBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for activity_verify_lock_pwd is invalid. Received: " + tag);
          }
        // Layouts whose names begin with dialog_ go through the same tag check as the activity
        // layouts; nothing in this switch handles them differently.
        case R.layout.dialog_photo_share_selected:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if("layout/dialog_photo_share_selected_0".equals(tag)) {
              return new DialogPhotoShareSelectedBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_photo_share_selected is invalid. Received: " + tag);
          }
        case R.layout.dialog_single_photo_detail:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if("layout/dialog_single_photo_detail_0".equals(tag)) {
              return new DialogSinglePhotoDetailBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for dialog_single_photo_detail is invalid. Received: " + tag);
          }
        // Layouts whose names begin with item_ are also checked one root view at a time, so each
        // view passed in must carry its own tag.
        case R.layout.item_account_manager:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if("layout/item_account_manager_0".equals(tag)) {
              return new ItemAccountManagerBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_account_manager is invalid. Received: " + tag);
          }
        case R.layout.item_main_grid_photo:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if("layout/item_main_grid_photo_0".equals(tag)) {
              return new ItemMainGridPhotoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_main_grid_photo is invalid. Received: " + tag);
          }
        case R.layout.item_main_popo_photo:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if("layout/item_main_popo_photo_0".equals(tag)) {
              return new ItemMainPopoPhotoBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_main_popo_photo is invalid. Received: " + tag);
          }
        case R.layout.item_photo_share:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if("layout/item_photo_share_0".equals(tag)) {
              return new ItemPhotoShareBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for item_photo_share is invalid. Received: " + tag);
          }
        // The tag text is taken from the layout name exactly as written, including segments such
        // as csgl and the trailing h, so renaming the layout file means changing both the case
        // label and this string.
        case R.layout.layout_photo_csgl_title_h:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if("layout/layout_photo_csgl_title_h_0".equals(tag)) {
              return new LayoutPhotoCsglTitleHBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_photo_csgl_title_h is invalid. Received: " + tag);
          }
        case R.layout.layout_photo_popo_title_h:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if("layout/layout_photo_popo_title_h_0".equals(tag)) {
              return new LayoutPhotoPopoTitleHBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for layout_photo_popo_title_h is invalid. Received: " + tag);
          }
        case R.layout.setting_back_title_view:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if("layout/setting_back_title_view_0".equals(tag)) {
              return new SettingBackTitleViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for setting_back_title_view is invalid. Received: " + tag);
          }
        case R.layout.view_back_help_title_bar:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if("layout/view_back_help_title_bar_0".equals(tag)) {
              return new ViewBackHelpTitleBarBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_back_help_title_bar is invalid. Received: " + tag);
          }
        // The exception message repeats the layout name so that a tag mismatch can be traced to
        // the case that rejected it.
        case R.layout.view_monsters_progress_bar:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if("layout/view_monsters_progress_bar_0".equals(tag)) {
              return new ViewMonstersProgressBarBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_monsters_progress_bar is invalid. Received: " + tag);
          }
        // Last known layout. Any id after this point falls out of the switch to the null return
        // below.
        case R.layout.view_number_lock_view:
          {
            final Object tag = view.getTag();
            if(tag == null) {
              throw new RuntimeException("view must have a tag");
            }
            if("layout/view_number_lock_view_0".equals(tag)) {
              return new ViewNumberLockViewBinding(bindingComponent, view);
            }
            throw new IllegalArgumentException("The tag for view_number_lock_view is invalid. Received: " + tag);
          }
    }
    // Null here means the layout id is not one this mapper knows. A known id with a bad tag never
    // reaches this line, because its case always returns or throws.
    return null;
  }

  /**
   * Overload for layouts built from several root views. It returns null for every layout id, so
   * callers passing an array of views get no binding from this mapper.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Reverse of the tag check above: it maps a root-view tag string to its layout resource id, and
   * returns 0 for anything it does not recognise.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null guard is needed because a Java switch on a null String throws NullPointerException.
    // Returning 0 gives null the same result as an unknown tag.
    if (tag == null) {
      return 0;
    }
    // A String switch compares by hashCode and then equals, so the order of these cases has no
    // effect on the result. Example: "layout/activity_lock_0" returns R.layout.activity_lock.
    switch(tag) {
      case "layout/item_main_popo_photo_0":
        return R.layout.item_main_popo_photo;
      case "layout/dialog_single_photo_detail_0":
        return R.layout.dialog_single_photo_detail;
      case "layout/view_monsters_progress_bar_0":
        return R.layout.view_monsters_progress_bar;
      case "layout/activity_main_photo_0":
        return R.layout.activity_main_photo;
      case "layout/activity_account_details_0":
        return R.layout.activity_account_details;
      case "layout/activity_lock_setting_0":
        return R.layout.activity_lock_setting;
      case "layout/dialog_photo_share_selected_0":
        return R.layout.dialog_photo_share_selected;
      case "layout/view_number_lock_view_0":
        return R.layout.view_number_lock_view;
      case "layout/activity_verify_lock_pwd_0":
        return R.layout.activity_verify_lock_pwd;
      case "layout/activity_number_lock_0":
        return R.layout.activity_number_lock;
      case "layout/layout_photo_csgl_title_h_0":
        return R.layout.layout_photo_csgl_title_h;
      case "layout/layout_photo_popo_title_h_0":
        return R.layout.layout_photo_popo_title_h;
      case "layout/activity_lock_0":
        return R.layout.activity_lock;
      case "layout/activity_gestures_setting_0":
        return R.layout.activity_gestures_setting;
      case "layout/activity_number_setting_0":
        return R.layout.activity_number_setting;
      case "layout/view_back_help_title_bar_0":
        return R.layout.view_back_help_title_bar;
      case "layout/activity_add_device_0":
        return R.layout.activity_add_device;
      case "layout/item_account_manager_0":
        return R.layout.item_account_manager;
      case "layout/item_photo_share_0":
        return R.layout.item_photo_share;
      case "layout/activity_fingerprint_setting_0":
        return R.layout.activity_fingerprint_setting;
      case "layout/activity_security_center_0":
        return R.layout.activity_security_center;
      case "layout/item_main_grid_photo_0":
        return R.layout.item_main_grid_photo;
      case "layout/setting_back_title_view_0":
        return R.layout.setting_back_title_view;
      case "layout/activity_lock_time_setting_0":
        return R.layout.activity_lock_time_setting;
      case "layout/activity_photo_share_0":
        return R.layout.activity_photo_share;
      case "layout/activity_account_manager_0":
        return R.layout.activity_account_manager;
      // Tags that match no case, including ones that differ only in the suffix such as
      // "layout/activity_lock_1", fall through to the 0 result.
      default:
        break;
    }
    // 0 is the "not found" value, so callers must check for it before using the result as a layout
    // id.
    return 0;
  }

  /**
   * Maps a binding-variable id to its name by indexing the array directly, and returns null when
   * the id is out of range. Example: 0 gives "_all", 19 gives "pwd", 28 gives "userDevice"; -1 and
   * 29 both give null, because the array has 29 entries.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Both bounds are checked before indexing, so a negative or overly large id returns null
    // instead of throwing ArrayIndexOutOfBoundsException.
    if (localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      return InnerBrLookup.sKeys[localId];
    }
    return null;
  }

  /**
   * Holder class for the name array. The JVM initialises a nested class only when it is first
   * used, so the array is built on the first call to convertBrIdToString and not when the mapper
   * is created.
   */
  private static class InnerBrLookup {
    /**
     * A name's position in this array is its id: "_all" sits at index 0, and the names after it
     * are in alphabetical order. Inserting or removing an entry shifts the index of every later
     * name, which changes the result convertBrIdToString returns for each of those ids.
     */
    static String[] sKeys = new String[]{
      "_all"
      ,"account"
      ,"adapter"
      ,"dateName"
      ,"dialog"
      ,"forgetHolder"
      ,"hint"
      ,"hintStatus"
      ,"hit"
      ,"holder"
      ,"isEnabled"
      ,"listener"
      ,"mholder"
      ,"model"
      ,"photo"
      ,"position"
      ,"progressCount"
      ,"progressMsg"
      ,"progressValue"
      ,"pwd"
      ,"section"
      ,"selectedCount"
      ,"shareEnabled"
      ,"tempPwd"
      ,"time"
      ,"titleName"
      ,"tvHint"
      ,"tvHintStatus"
      ,"userDevice"};
  }
}
