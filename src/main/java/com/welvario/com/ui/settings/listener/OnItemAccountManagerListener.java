/*
 * Per-row callbacks for the account list: delete, open, settings and modify, each given the row's
 * UserDeviceViewModel. The delete callback also receives the swipe layout and its menu view.
 */
package com.welvario.com.ui.settings.listener;

import android.view.View;

import com.welvario.com.ui.settings.model.UserDeviceViewModel;
import com.mcxtzhang.swipemenulib.SwipeMenuLayout;

public interface OnItemAccountManagerListener {
    void onItemDeleteAccountClick(SwipeMenuLayout swipeMenuLayout, View deleteMenuView, UserDeviceViewModel model);
    
    void onItemAccountClick(View view, UserDeviceViewModel model);

    void onItemSettingClick(View view, UserDeviceViewModel model);

    void onItemModifyClick(View view, UserDeviceViewModel model);
}
